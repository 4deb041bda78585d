/*
 * Reads the report display settings from SystemConfigStore and judges a measurement against them.
 * Each getter falls back to 0 or false when its key was never saved. A fresh install therefore
 * gets the default items, the day palette, the standard range and no detailed report.
 */
package com.torravel.foreign.service.util;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import app.measure.indicate.adapter2.ShareInfoData;
import app.system.config.SystemConfigStore;

/**
 * How the measurement report is shown: the table mode, the colour mode and the detailed and
 * eight-electrode reports.
 */
public class DisplaySettings {

    public static final String KEY_DISPLAY_MODE = "key_report_display_mode";
    public static final String KEY_COLOR_MODE = "key_report_color_mode";
    public static final String KEY_DETAILED_MODE = "key_report_detailed_mode";
    public static final String KEY_RANGE_TYPE = "key_report_range_type";

    /** 0 the default items, 1 and 2 the two table variants. */
    public static int getDisplayMode() {
        return SystemConfigStore.INSTANCE.getIntValue(KEY_DISPLAY_MODE, 0, 0L);
    }

    /** 1 the night palette, else the day palette. */
    public static int getMode() {
        return SystemConfigStore.INSTANCE.getIntValue(KEY_COLOR_MODE, 0, 0L);
    }

    /** The detailed report is chosen in the settings and needs a measurement with impedance. */
    public static boolean isDetailedMode(MeasuredDataModel data) {
        // Both the impedance and the setting are needed: a weight-only measurement (resistance 0)
        // never gets the detailed report, whatever is saved.
        return data != null && data.getResistance() > 0
                && SystemConfigStore.INSTANCE.getBooleanValue(KEY_DETAILED_MODE, false, 0L);
    }

    /** A measurement of an eight-electrode scale carries the body fat of the limbs and trunk. */
    public static boolean isEightElectrodesReport(MeasuredDataModel data) {
        // Either value above zero is enough; a measurement whose trunk and left-arm body fat are
        // both 0 counts as a normal report.
        return data != null && (data.getBodyfatTrunk() > 0 || data.getBodyfatLeftArm() > 0);
    }

    /** Which thresholds bound the goal bar: 0 the standard range, 1 or 2 one of the other pairs. */
    public static int getRangeType() {
        return SystemConfigStore.INSTANCE.getIntValue(KEY_RANGE_TYPE, 0, 0L);
    }

    /** The picture a shared comparison ends with; this build has none, so no row is added. */
    public static ShareInfoData getShareInfoData() {
        return null;
    }

    /** The goal bar of a measurement is drawn on the standard range unless another range is chosen. */
    public static boolean isStandardRange(MeasuredDataModel data) {
        // A null measurement always counts as standard; otherwise only the saved range type
        // decides.
        return data == null || getRangeType() == 0;
    }
}
