// Stand-in for Samsung Health's com.samsung.android.sdk.healthdata.HealthPermissionManager: nothing is granted unless a test grants it.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {
    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        public PermissionType getPermissionType() {
            return permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) return false;
            PermissionKey k = (PermissionKey) o;
            return dataType.equals(k.dataType) && permissionType == k.permissionType;
        }

        @Override
        public int hashCode() {
            return dataType.hashCode() * 31 + permissionType.hashCode();
        }
    }

    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            super(STATUS_SUCCESSFUL, resultMap.size());
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    private static final Set<PermissionKey> granted = new HashSet<>();
    private static boolean grantOnRequest;

    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        this.store = store;
    }

    /** For tests: grant these permissions now. */
    public static void setStandInGranted(Set<PermissionKey> keys) {
        granted.clear();
        if (keys != null) granted.addAll(keys);
    }

    /** For tests: whether the user accepts when the app asks (default: declines). */
    public static void setStandInGrantOnRequest(boolean grant) {
        grantOnRequest = grant;
    }

    public static Set<PermissionKey> getStandInGranted() {
        return Collections.unmodifiableSet(granted);
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> permissionKeys) {
        if (!store.isConnected()) throw new IllegalStateException("Health data service is not connected");
        Map<PermissionKey, Boolean> result = new HashMap<>();
        for (PermissionKey key : permissionKeys) {
            result.put(key, granted.contains(key));
        }
        return result;
    }

    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> permissionKeys, Activity activity) {
        if (!store.isConnected()) throw new IllegalStateException("Health data service is not connected");
        // No dialog is shown and the activity is ignored in this stub: the answer comes at once
        // from the test's setting, whereas Samsung Health asks the user and reports the choice
        // later.
        if (grantOnRequest) granted.addAll(permissionKeys);
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(permissionKeys)));
    }
}
