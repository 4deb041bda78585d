/*
 * Rebuilds each outgoing request with identifying headers read from ApiConfig at the moment of the
 * call. A session or area code set later therefore applies to the next request without rebuilding
 * the client. The session, area code and revision are sent only when they are non-empty, while the
 * locale, app name and platform are always set.
 */
package app.config3.interceptor;

import java.io.IOException;

import app.config3.ApiConfig;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds to each request the session of the signed-in account, its area code, the app's language,
 * name and version, and the platform.
 */
public class HeaderInterceptor implements Interceptor {

    public static final String HEADER_SESSION_KEY = "terminal_user_session_key";
    public static final String HEADER_AREA_CODE = "area_code";
    public static final String HEADER_LOCALE = "locale";
    public static final String HEADER_APP_NAME = "app_name";
    public static final String HEADER_APP_REVISION = "app_revision";
    public static final String HEADER_PLATFORM = "platform";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder copies the request, and header() below replaces a value rather than adding
        // one, so any header of the same name that the caller set is overwritten.
        Request.Builder builder = chain.request().newBuilder();
        String session = ApiConfig.getSessionKey();
        if (session != null && !session.isEmpty()) {
            builder.header(HEADER_SESSION_KEY, session);
        }
        String area = ApiConfig.getAreaCode();
        if (area != null && !area.isEmpty()) {
            builder.header(HEADER_AREA_CODE, area);
        }
        builder.header(HEADER_LOCALE, ApiConfig.getLanguage());
        builder.header(HEADER_APP_NAME, ApiConfig.appName);
        if (ApiConfig.appRevision != null && !ApiConfig.appRevision.isEmpty()) {
            builder.header(HEADER_APP_REVISION, ApiConfig.appRevision);
        }
        builder.header(HEADER_PLATFORM, "android");
        return chain.proceed(builder.build());
    }
}
