// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JBArray: a JavaScript array passed to a module method.
package com.apkfuns.jsbridge.module;

public interface JBArray {
    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    long getLong(int index);

    String getString(int index);

    JBArray getJBArray(int index);

    JBMap getJBMap(int index);

    JBCallback getCallback(int index);

    String toJsonString();
}
