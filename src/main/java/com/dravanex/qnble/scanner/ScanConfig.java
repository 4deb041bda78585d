/*
 * Immutable scan settings made through the nested Builder: callers chain setters on builder() and
 * call build(), which copies the builder's two values into a new ScanConfig. Changing the builder
 * later does not touch a config already built. The defaults are low-latency mode and a zero
 * timeout.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.le.ScanSettings;

/**
 * How BleScanService scans: the Android scan mode and how long one scan may run before it is
 * stopped (0: until stopped).
 */
public class ScanConfig {
    private final int scanMode;
    private final long scanTimeoutMillis;

    private ScanConfig(Builder builder) {
        this.scanMode = builder.scanMode;
        this.scanTimeoutMillis = builder.scanTimeoutMillis;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getScanMode() {
        return scanMode;
    }

    public long getScanTimeoutMillis() {
        return scanTimeoutMillis;
    }

    public static class Builder {
        private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        private long scanTimeoutMillis = 0;

        public Builder setScanMode(int scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setScanTimeoutMillis(long scanTimeoutMillis) {
            this.scanTimeoutMillis = scanTimeoutMillis;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can be reused to make several configs.
         */
        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
