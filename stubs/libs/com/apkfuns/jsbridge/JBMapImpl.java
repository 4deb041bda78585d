// Stand-in for JsBridge's map of JavaScript object values (the JBMap handed to module methods).
package com.apkfuns.jsbridge;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

class JBMapImpl implements JBMap {
    private final JsBridge bridge;
    private final JSONObject json;

    JBMapImpl(JsBridge bridge, JSONObject json) {
        this.bridge = bridge;
        this.json = json;
    }

    @Override
    public boolean hasKey(String name) {
        return json.has(name);
    }

    @Override
    public boolean isNull(String name) {
        return json.isNull(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return json.optBoolean(name);
    }

    @Override
    public double getDouble(String name) {
        return json.optDouble(name, 0d);
    }

    @Override
    public int getInt(String name) {
        return json.optInt(name);
    }

    @Override
    public long getLong(String name) {
        return json.optLong(name);
    }

    @Override
    public String getString(String name) {
        return json.isNull(name) ? null : json.optString(name);
    }

    @Override
    public JBArray getJBArray(String name) {
        JSONArray a = json.optJSONArray(name);
        return a == null ? null : new JBArrayImpl(bridge, a);
    }

    @Override
    public JBMap getJBMap(String name) {
        JSONObject o = json.optJSONObject(name);
        return o == null || JsBridge.callbackId(o) != null ? null : new JBMapImpl(bridge, o);
    }

    @Override
    public JBCallback getCallback(String name) {
        return bridge.callbackFor(json.opt(name));
    }

    @Override
    public Set<String> keySet() {
        Set<String> keys = new LinkedHashSet<>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) keys.add(it.next());
        return keys;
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
