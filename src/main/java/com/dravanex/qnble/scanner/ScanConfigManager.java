/*
 * Keeps the current ScanConfig in one eagerly created static instance. setConfig replaces it, and
 * passing null stores a freshly built default instead of null, so getConfig never returns null.
 */
package com.dravanex.qnble.scanner;

/**
 * Holds the ScanConfig that BleScanService scans with; the default one until set.
 */
public class ScanConfigManager {
    private static final ScanConfigManager INSTANCE = new ScanConfigManager();

    private ScanConfig config = ScanConfig.builder().build();

    private ScanConfigManager() {
    }

    public static ScanConfigManager getInstance() {
        return INSTANCE;
    }

    public ScanConfig getConfig() {
        return config;
    }

    public void setConfig(ScanConfig config) {
        this.config = config == null ? ScanConfig.builder().build() : config;
    }
}
