// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JsStaticModule: a module whose methods sit on the bridge object itself (<bridge>.<method>(...)).
package com.apkfuns.jsbridge.module;

public abstract class JsStaticModule extends JsModule {
    public static final String STATIC_METHOD_NAME = "__static__";

    @Override
    public final String getModuleName() {
        return STATIC_METHOD_NAME;
    }
}
