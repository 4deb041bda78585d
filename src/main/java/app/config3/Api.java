/*
 * APP_ID holds the same value as ApiConfig.appName: both are AppConfig.PRODUCT_NAME.
 */
package app.config3;

import app.config.AppConfig;

/**
 * The app's id towards the help centre and its pages' back link.
 */
public final class Api {

    public static final String APP_ID = AppConfig.PRODUCT_NAME;

    private Api() {
    }
}
