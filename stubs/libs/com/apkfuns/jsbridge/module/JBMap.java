// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JBMap: a JavaScript object passed to a module method.
package com.apkfuns.jsbridge.module;

import java.util.Set;

public interface JBMap {
    boolean hasKey(String name);

    boolean isNull(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    long getLong(String name);

    String getString(String name);

    JBArray getJBArray(String name);

    JBMap getJBMap(String name);

    JBCallback getCallback(String name);

    Set<String> keySet();

    String toJsonString();
}
