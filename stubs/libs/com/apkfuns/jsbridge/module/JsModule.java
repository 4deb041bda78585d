// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JsModule: a group of methods that page JavaScript calls as <bridge>.<moduleName>.<method>(...).
package com.apkfuns.jsbridge.module;

import android.webkit.WebView;

public abstract class JsModule {
    protected WebView mWebView;

    public abstract String getModuleName();

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }
}
