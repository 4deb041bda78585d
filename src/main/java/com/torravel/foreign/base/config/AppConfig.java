/*
 * Holds build-fixed screen switches as static methods that return constants; it cannot be
 * instantiated.
 */
package com.torravel.foreign.base.config;

/**
 * Screen options fixed for this build.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * The weighing reminder screen shows its explanation.
     */
    public static boolean isRemindInstructionVisible() {
        return true;
    }
}
