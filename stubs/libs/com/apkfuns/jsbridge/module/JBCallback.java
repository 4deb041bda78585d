// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JBCallback: a JavaScript function passed to a module method; apply() calls it in the page.
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
