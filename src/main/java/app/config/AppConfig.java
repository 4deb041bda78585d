/*
 * Holds the app's fixed settings as public static final int, String and boolean constants, with no
 * methods or state, so other code reads each value directly through the class name. Every field is
 * set from a literal, which makes it a compile-time constant that javac copies into each class
 * using it, so a changed value only takes effect in code recompiled along with this class.
 */
package app.config;

public final class AppConfig {
    public static final int UNIT_TYPE = 0;
    public static final String DEVICE_ID_A = "";
    public static final int BODY_FAT_MODE = 0;
    public static final int BODY_FAT_FLAG = 1;
    public static final int CHART_MODE = 0;
    public static final int CHART_FLAG = 0;
    public static final int DISPLAY_MODE = 0;
    public static final int DISPLAY_FLAG = 0;
    public static final String EXTRA_A = "";
    public static final String EXTRA_B = "";
    public static final int FRAME_COUNT = 4;
    public static final int FRAME_FLAG = 1;
    public static final String THEME_COLOR = "#52cc62";
    public static final int GUIDE_FLAG = 0;
    public static final int HEIGHT_MODE = 1;
    public static final String SCALE_TYPE = "scale";
    public static final int INDEX_A = 0;
    public static final int INDEX_FLAG = 0;
    public static final String ALIGN_LEFT = "left";
    public static final int JUMP_FLAG = 0;
    public static final String KEY_A = "";
    /**
     * Twelve hex colours separated by commas with no spaces, so splitting on ',' gives the entries
     * directly; the first entry is the same string as THEME_COLOR.
     */
    public static final String COLOR_LIST = "#52cc62,#0FBFEF,#006BAF,#D14683,#EE5B45,#9B539C,#00C99D,#FFA827,#8582A4,#F64B73,#F093BC,#2F2F89";
    public static final String LANG_A = "";
    public static final String LANG_FLAG = "";
    public static final String MODEL_A = "";
    public static final int MODEL_FLAG = 1;
    public static final String NAME_A = "";
    public static final int NOTIFY_FLAG = 0;
    public static final String OPEN_A = "";
    public static final int OPEN_FLAG = 0;
    public static final int PRIORITY = 0;
    public static final String PATH_A = "";
    public static final String QUERY_A = "";
    public static final int QUEUE_FLAG = 0;
    public static final String REGION_A = "";
    public static final int RETRY_FLAG = 0;
    public static final String SECRET_A = "";
    public static final int SCAN_MODE = 2;
    /**
     * Ends with a slash, so a relative path appended here needs none of its own, whereas
     * SERVER_URL has no trailing slash and an appended path must supply one.
     */
    public static final String H5_BASE_URL = "https://mobile-h5.example/";
    /**
     * Same value as NO_VALUE; these two are the only negative ints here, since every other int
     * constant is zero or positive.
     */
    public static final int TIMEOUT_FLAG = -1;
    public static final int USER_TYPE = 0;
    public static final int UNIT_FLAG = 0;
    public static final int VERSION_A = 0;
    public static final int VISIBLE_FLAG = 0;
    public static final int WEIGHT_MODE = 1;
    public static final int NO_VALUE = -1;
    public static final String YEAR_A = "";
    public static final int ZONE_A = 0;
    /**
     * A compile-time false constant, so javac treats code guarded by if (ENABLE_LOG) as
     * unreachable and leaves it out of the bytecode; the same holds for IS_TEST.
     */
    public static final boolean ENABLE_LOG = false;
    public static final int AGE_A = 0;
    public static final String PACKAGE_NAME = "com.example.weight_health";
    public static final int BRAND_TYPE = 3;
    public static final String BUILD_TYPE = "release";
    public static final int CONNECT_MODE = 1;
    public static final String PRODUCT_NAME = "fitscale";
    public static final int DATA_MODE = 1;
    public static final int VERSION_CODE = 11;
    public static final int ENV_FLAG = 0;
    public static final String VERSION_NAME = "1.3.5";
    public static final int FORMAT_FLAG = 0;
    public static final boolean IS_TEST = false;
    /**
     * Kept as a String rather than an int, so code that needs the number has to parse it;
     * Integer.parseInt(NUMBER_TEXT) gives 5.
     */
    public static final String NUMBER_TEXT = "5";
    public static final int HOST_ID = 1;
    /**
     * Comma-separated list of 21 codes in mixed forms, some with an underscore part and some
     * without, so each entry is best matched as a whole token rather than parsed by one pattern.
     */
    public static final String LANGUAGE_LIST = "en_US,en_GB,zh_CN,zh_TW,ko,jp,de,fa,rus,es,pt,ar,csy,it,tr,hu,pl,ro,sk,th,nl";
    public static final String SUFFIX_A = "";
    public static final int IMAGE_FLAG = 0;
    public static final String PREFIX_A = "";
    public static final String PREFIX_B = "";
    public static final int KIND_A = 0;
    public static final int KIND_FLAG = 0;
    public static final int LEVEL_A = 0;
    public static final int LEVEL_B = 2;
    public static final int MAX_A = 0;
    public static final int MAX_FLAG = 0;
    public static final int NUM_A = 1;
    public static final int NUM_FLAG = 0;
    /**
     * Equal to the last dot-separated segment of PACKAGE_NAME.
     */
    public static final String APP_KEY = "weight_health";
    public static final String SERVER_A = "";
    public static final String DEVICE_TYPE = "scale";
    public static final int POS_FLAG = 1;
    public static final int QUALITY = 0;
    public static final int QUOTA = 0;
    public static final int RESULT_A = 1;
    public static final int RATE_FLAG = 0;
    public static final int SEX_TYPE = 1;
    public static final int STATE_FLAG = 1;
    public static final int TIME_MODE = 1;
    public static final String TOKEN_A = "";
    public static final int UNIT_MODE = 0;
    public static final int UPDATE_FLAG = 1;
    public static final int MIN_AGE = 18;
    public static final String VENDOR_A = "";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final int WIFI_FLAG = 1;
    public static final int X_MODE = 0;
    public static final String SERVER_URL = "https://fitscale.cloud.example";
    public static final int YEAR_MODE = 0;
    public static final int YEAR_FLAG = 0;
    public static final int Z_MODE = 0;
    public static final String Z_TOKEN = "";
}
