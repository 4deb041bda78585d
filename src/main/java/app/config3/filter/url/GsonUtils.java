/*
 * Decides which addresses count as API calls and which of those are exempt. apiPath strips the v2
 * or v3 base and any query, which leaves a relative path. isBlockedUrl is true for any such path,
 * and isWhiteListUrl also needs an exact match in WHITE_LIST. A white-listed address therefore
 * gives true from both methods, and an address outside both bases gives false from both.
 */
package app.config3.filter.url;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.config3.ApiConfig;

/**
 * Which requests may go out while no account user is signed in: every address under the API
 * bases is blocked then, except those that sign in, sign up, recover a password, send feedback or
 * read public information.
 */
public final class GsonUtils {

    /**
     * Entries are matched exactly, extension and case included, so list_lastest_model and
     * list_lastest_model.json each need their own entry.
     */
    private static final Set<String> WHITE_LIST = new HashSet<>(Arrays.asList(
            "users/sign_in.json",
            "users/session_sign_in.json",
            "users/sign_up.json",
            "users/sign_up_for_third.json",
            "users/password_code.json",
            "users/send_code.json",
            "users/validate_code.json",
            "users/reset_password.json",
            "users/validate_user_column.json",
            "users/validate_account.json",
            "user/home/privacy_policy",
            "third_accounts/sign_in_for_third_account",
            "third_accounts/sign_up_for_third_account",
            "third_accounts/check_third_account_status",
            "third_accounts/check_email_present",
            "apps/check_app_revision.json",
            "devices/list_lastest_model",
            "devices/list_lastest_model.json",
            "devices/get_model.json",
            "banners/list_banner_for_brand",
            "products/list_product_type.json",
            "products/list_product.json",
            "commons/save_errors.json",
            "feedbacks.json"));

    private GsonUtils() {
    }

    public static boolean isWhiteListUrl(String url) {
        String path = apiPath(url);
        // Example: baseUrlV3 + "feedbacks.json?page=2" gives the path "feedbacks.json", which is
        // listed, so the result is true.
        return path != null && WHITE_LIST.contains(path);
    }

    public static boolean isBlockedUrl(String url) {
        return apiPath(url) != null;
    }

    /**
     * The part after the v2 or v3 base, without a query; null for other addresses.
     */
    private static String apiPath(String url) {
        if (url == null) {
            return null;
        }
        String path;
        // The v2 base is tried first, and the address is cut by the first base it starts with.
        if (url.startsWith(ApiConfig.baseUrlV2)) {
            path = url.substring(ApiConfig.baseUrlV2.length());
        } else if (url.startsWith(ApiConfig.baseUrlV3)) {
            path = url.substring(ApiConfig.baseUrlV3.length());
        } else {
            return null;
        }
        // Only the query is removed; a trailing slash stays in the path, so "users/sign_in.json/"
        // matches no entry.
        int query = path.indexOf('?');
        return query >= 0 ? path.substring(0, query) : path;
    }
}
