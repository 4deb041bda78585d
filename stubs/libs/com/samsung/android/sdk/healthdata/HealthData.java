// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthData (one record: named values and its source device).
package com.samsung.android.sdk.healthdata;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HealthData {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private String sourceDevice;
    private String uuid = UUID.randomUUID().toString();

    public void setSourceDevice(String deviceUuid) {
        this.sourceDevice = deviceUuid;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public String getUuid() {
        return uuid;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putBlob(String key, byte[] value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public int getInt(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public float getFloat(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    public double getDouble(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0d;
    }

    public byte[] getBlob(String key) {
        Object v = values.get(key);
        return v instanceof byte[] ? (byte[]) v : null;
    }

    public Set<String> getKeySet() {
        return Collections.unmodifiableSet(values.keySet());
    }

    Object get(String key) {
        return values.get(key);
    }
}
