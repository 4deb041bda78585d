// Stand-in for JsBridge's list of JavaScript array values (the JBArray handed to module methods).
package com.apkfuns.jsbridge;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;

import org.json.JSONArray;
import org.json.JSONObject;

class JBArrayImpl implements JBArray {
    private final JsBridge bridge;
    private final JSONArray json;

    JBArrayImpl(JsBridge bridge, JSONArray json) {
        this.bridge = bridge;
        this.json = json;
    }

    @Override
    public int size() {
        return json.length();
    }

    @Override
    public boolean isNull(int index) {
        return json.isNull(index);
    }

    @Override
    public boolean getBoolean(int index) {
        return json.optBoolean(index);
    }

    @Override
    public double getDouble(int index) {
        return json.optDouble(index, 0d);
    }

    @Override
    public int getInt(int index) {
        return json.optInt(index);
    }

    @Override
    public long getLong(int index) {
        return json.optLong(index);
    }

    @Override
    public String getString(int index) {
        return json.isNull(index) ? null : json.optString(index);
    }

    @Override
    public JBArray getJBArray(int index) {
        JSONArray a = json.optJSONArray(index);
        return a == null ? null : new JBArrayImpl(bridge, a);
    }

    @Override
    public JBMap getJBMap(int index) {
        JSONObject o = json.optJSONObject(index);
        return o == null || JsBridge.callbackId(o) != null ? null : new JBMapImpl(bridge, o);
    }

    @Override
    public JBCallback getCallback(int index) {
        return bridge.callbackFor(json.opt(index));
    }

    @Override
    public String toJsonString() {
        return json.toString();
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
