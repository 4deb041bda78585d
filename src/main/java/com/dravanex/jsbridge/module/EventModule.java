/*
 * Exposed to the page as the module "event". sendEvent wraps the given action string in an
 * otherwise empty Intent and sends it through LocalBroadcastManager. Only receivers registered in
 * this app for that action get it.
 */
package com.dravanex.jsbridge.module;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;

/**
 * Lets the page send an app event (a local broadcast), such as closing or reloading the H5 pages.
 */
public class EventModule extends JsModule {
    private final Context context;

    public EventModule(Context context) {
        this.context = context;
    }

    @Override
    public String getModuleName() {
        return "event";
    }

    @JSBridgeMethod
    public void sendEvent(String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
