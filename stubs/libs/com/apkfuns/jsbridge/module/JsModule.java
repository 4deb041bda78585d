// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JsModule: a group of methods that page JavaScript calls as <bridge>.<moduleName>.<method>(...).
package com.apkfuns.jsbridge.module;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsModule {
    protected WebView mWebView;

    public abstract String getModuleName();

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }

    /** Answers the page with no value. */
    protected void responseOK(JBCallback callback) {
        if (callback != null) callback.apply();
    }

    /** Answers the page with the value as it is. */
    protected void responseOK(JBCallback callback, Object data) {
        if (callback != null) callback.apply(data);
    }

    /** Answers the page with an error object {"code": code}. */
    protected void responseError(JBCallback callback, int code) {
        if (callback == null) return;
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
        } catch (JSONException ignored) {
        }
        callback.apply(error);
    }
}
