/*
 * Parses the firmware version check response. The outer bean holds only the nested upgrade, and
 * the nested bean holds a code, a version number and the download address. Callers must check
 * getWristbandUpgrade for null before reading from it.
 */
package com.torravel.foreign.wrist.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 手环固件版本检查返回数据bean；没有更新的固件时 wristbandUpgrade 为 null
 */
public class WristVersionBean {

    @SerializedName("wristband_upgrade")
    private WristbandUpgradeBean wristbandUpgrade;

    public WristbandUpgradeBean getWristbandUpgrade() {
        return wristbandUpgrade;
    }

    @Override
    public String toString() {
        // Prints "wristbandUpgrade=null" when no upgrade came back; otherwise it uses the nested
        // bean's own toString.
        return "WristVersionBean{" +
                "wristbandUpgrade=" + wristbandUpgrade +
                '}';
    }

    /**
     * 可升级的固件：版本号与下载地址
     */
    public static class WristbandUpgradeBean {

        /**
         * Both code and version are plain ints; nothing here compares them with an installed
         * version.
         */
        @SerializedName("code")
        private int code;

        @SerializedName("version")
        private int version;

        @SerializedName("down_url")
        private String downUrl;

        public int getCode() {
            return code;
        }

        public int getVersion() {
            return version;
        }

        public String getDownUrl() {
            return downUrl;
        }

        @Override
        public String toString() {
            return "WristbandUpgradeBean{" +
                    "code=" + code +
                    ", version=" + version +
                    ", downUrl='" + downUrl + '\'' +
                    '}';
        }
    }
}
