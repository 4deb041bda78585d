/*
 * Fixed build and identity values, exposed as compile-time constants. LEGACY_PACKAGE_NAME holds
 * the same string as PACKAGE_NAME, and both flags are false.
 */
package scale.config;

public final class ScaleConstants {
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.dravanex.scale";
    public static final String PACKAGE_NAME = "com.dravanex.scale";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    /**
     * DEFAULT_TYPE has the same value as FIRST_TYPE.
     */
    public static final int DEFAULT_TYPE = 1;
    public static final String MODEL_CODE = "01F1";
    public static final String FIRMWARE_CODE = "005C";
    public static final String CHIP_CODE = "4718";
    public static final String DEFAULT_CODE = "0000";
    public static final String PRODUCT_CODE = "0080";
    public static final String VERSION_NAME = "1.0";
    public static final boolean LOG_ENABLED = false;
    public static final boolean DEBUG = false;
}
