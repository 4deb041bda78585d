/*
 * Holds the server addresses, client values and per-session state that requests read. The
 * addresses and the language are worked out in static initialisers. The session key and area code
 * start empty, are set by setSessionAndAreaCode after login, and are cleared on logout. toServer
 * rewrites addresses written in the code so that they follow the same server property as BASE_URL.
 */
package app.config3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URI;
import java.util.Locale;

import app.config.AppConfig;

/**
 * Addresses and values that every request shares. The server address comes from the system
 * property "weight_health.server_url" (for example http://127.0.0.1:8080); only when it is not set
 * is AppConfig.SERVER_URL used. The bases are read once, when this class loads, so the property
 * must be set before the first request class is touched.
 */
public final class ApiConfig {

    public static final String SERVER_URL_PROPERTY = "weight_health.server_url";

    /**
     * Scheme and host with no trailing slash, for example "https://host".
     */
    public static final String BASE_URL = serverUrl();

    /**
     * Both end in a slash, so a path is joined straight on.
     */
    public static final String baseUrlV2 = BASE_URL + "/api/v2/";
    public static final String baseUrlV3 = BASE_URL + "/api/v3/";

    public static final String appName = AppConfig.PRODUCT_NAME;

    /**
     * Version name of the running app, filled from the package info when the app starts.
     */
    public static String appRevision = "";

    public static final String fitbitClientId = AppConfig.CLIENT_ID;
    public static final String fitbitRedirectUri = AppConfig.PACKAGE_NAME + "://fitbit";
    /**
     * An HTTP Basic value: the client id and AppConfig.SECRET_A joined by a colon, then encoded in
     * Base64.
     */
    public static final String fitbitAuthorization = "Basic " + java.util.Base64.getEncoder().encodeToString(
            (AppConfig.CLIENT_ID + ":" + AppConfig.SECRET_A).getBytes());

    private static String sessionKey = "";
    private static String areaCode = "";
    /**
     * Read from the default locale when the class loads; refreshLanguage must be called to pick up
     * a later change.
     */
    private static String language = currentLanguage();

    private ApiConfig() {
    }

    private static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        // A blank property counts as unset.
        if (url == null || url.trim().isEmpty()) {
            url = AppConfig.SERVER_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Points an address that the code names at the configured server: with the property set, its
     * scheme, host and port are replaced by those of BASE_URL and its path is kept; without it,
     * the address is returned as it is.
     */
    public static String toServer(String url) {
        // The property is read again on each call. Without it, BASE_URL is AppConfig.SERVER_URL,
        // and addresses are left as written rather than moved onto it.
        String setting = System.getProperty(SERVER_URL_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getRawQuery() != null) {
                rest += "?" + uri.getRawQuery();
            }
            return BASE_URL + rest;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    /**
     * Kept after a login so that each later request carries the session.
     */
    public static void setSessionAndAreaCode(String session, String area) {
        // Null becomes an empty string, so getSessionKey and getAreaCode never return null.
        sessionKey = session == null ? "" : session;
        areaCode = area == null ? "" : area;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static String getAreaCode() {
        return areaCode;
    }

    public static String getLanguage() {
        return language;
    }

    /**
     * Re-reads the app's language after the user has picked another one.
     */
    public static void refreshLanguage() {
        language = currentLanguage();
    }

    private static String currentLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        // Gives, for example, en_US, or just en when the locale has no country.
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + country;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when the active network is connected and is Wi-Fi; with no active network the
        // result is false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Null when the package manager does not know the app.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
