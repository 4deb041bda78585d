package app.config3;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.config.AppConfig;
import app.config3.download.factory.DownloadRequestFactory;
import app.config3.download.callback.DownloadCallback;
import app.config3.interceptor.HeaderInterceptor;
import app.config3.filter.url.GsonUtils;
import app.debug.DebugLog;
import app.domain.user.repository.UserManager;
import app.system.config.SPHelper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.HttpResponseErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.domain.base.exception.UrlInterceptException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import k.c0;
import k.d0;
import k.e0;
import k.e_2;
import k.f_2;
import k.z;

import n.h_2;

public class FitbitApiClient {

    private UserManager networkChecker;
    private static FitbitApiClient instance;
    public final Context context;
    private final z client;
    private AppConfig config;
    private JsonParser jsonParser;
    public final z downloadClient;
    private static final String ENCODING = "UTF-8";
    private static boolean debugMode;

    /**
     * Builds two clients. The shared one carries HeaderInterceptor and a second interceptor set to
     * BODY, with two 30 s timeouts. The download client has no interceptors and allows 20 s and
     * 300 s, so long downloads are not held to the 30 s limits.
     */
    private FitbitApiClient(Context context) {
        z.b builder = new z.b();
        builder.a(new HeaderInterceptor());
        k.l0.a interceptor = new k.l0.a();
        interceptor.a(k.l0.a.a_2.BODY);

        builder.a(interceptor);
        builder.b(30l, TimeUnit.SECONDS);
        builder.d(30l, TimeUnit.SECONDS);
        client = builder.a();
        jsonParser = new JsonParser();
        this.context = context;
        z.b downloadBuilder = new z.b();
        downloadBuilder.b(20l, TimeUnit.SECONDS);
        downloadBuilder.d(300l, TimeUnit.SECONDS);
        this.downloadClient = downloadBuilder.a();
        networkChecker = new UserManager();
    }

    /**
     * Each call replaces the singleton, and getInstance returns null until init has run. config is
     * assigned after construction, so the constructor must not read it.
     */
    public static FitbitApiClient init(Context context, AppConfig config) {
        instance = new FitbitApiClient(context);
        instance.config = config;
        return instance;
    }

    public void ignore(String url) {

    }

    public static FitbitApiClient getInstance() {
        return instance;
    }

    /**
     * Always adds "?". For example, "a/b" and "x=1" give "a/b?x=1", and empty params give "a/b?".
     */
    public static String buildUrl(String url, RequestParams params) {
        String paramStr = params.toQueryString();
        String realUrl = url + "?" + paramStr;
        return realUrl;
    }

    public com.google.gson.JsonObject get(String url, RequestParams params) {
        return request(url, "GET", params, true);
    }

    public com.google.gson.JsonObject getChecked(String url, RequestParams params, boolean needCheck) {
        return request(url, "GET", params, needCheck);
    }

    public JsonObject postChecked(String url, RequestParams params, boolean needCheck) {
        return request(url, "POST", params, needCheck);
    }

    public JsonObject post2(String url, RequestParams params) {
        return request(url, "POST", params, true);
    }

    public JsonObject put(String url, RequestParams params) {
        return request(url, "PUT", params, true);
    }

    /**
     * Throws RuntimeException for any method other than GET, POST or PUT before any network work.
     * GET sends params in the URL; POST and PUT send them in the body.
     */
    private JsonObject request(String url, String method, RequestParams params, boolean needCheck) {
        c0.a builder = new c0.a();
        String realUrl = url;
        switch (method) {
            case "GET": {
                realUrl = buildUrl(url, params);
                break;
            }
            case "POST": {
                builder.c(params.toRequestBody());
                break;
            }
            case "PUT": {
                builder.d(params.toRequestBody());
                break;
            }
            default: {
                throw new RuntimeException("方法错误");
            }
        }
        try {
            // The request goes out if any one test passes: a whitelisted URL, a signed-in account,
            // or a URL not on the block list. It is refused with UrlInterceptException only when
            // all three fail.
            if (GsonUtils.isWhiteListUrl(url) || networkChecker.hasAccountUser() || !GsonUtils.isBlockedUrl(url)) {

                // realUrl already holds the query string for GET. For POST and PUT it equals url.
                builder.b(realUrl).a((Object) realUrl);
                //整个请求
                c0 httpRequest = builder.a();
                //客户端+请求
                e0 response = client.a(httpRequest).e();
                int statusCode = response.f();
                if (statusCode == 200) {
                    String respBody = response.a().i();

                    JsonObject json = jsonParser.parse(respBody).getAsJsonObject();
                    // With needCheck false the body's status_code is never read, but any HTTP
                    // status other than 200 still throws.
                    if (needCheck) {
                        int code = json.getAsJsonPrimitive("status_code").getAsInt();
                        // Status 20000 is the success code; the parsed body falls through and is
                        // returned.
                        if (code == 20000) {

                        } else if (code == 40302) {
                            //---------------------------------- 返回到登录界面 -------------------------------------
                            DebugLog.logDebug("he", "session失效，需要返回登陆界面");
                            // Code 40302 ends the session. A logout broadcast carries the server
                            // message, and the call returns null instead of throwing, so checked
                            // callers must handle a null result.
                            Intent intent = new Intent("kit_new_action_user_logout");
                            intent.putExtra("key_other_login", true);
                            intent.putExtra("key_other_login_message", json.get("status_message").getAsString());
                            e.s.b.a.a(context).a(intent);
                            return null;
                        } else {
                            // Any other status_code is reported and thrown as BizErrorException.
                            // The message is empty when the body has no status_message.
                            String statusMsg = "";
                            if (json.has("status_message")) {
                                statusMsg = json.get("status_message").getAsString();
                            }
                            reportError(code, statusMsg, realUrl);
                            throw new BizErrorException(code, statusMsg);
                        }
                    }
                    return json;
                } else {
                    // A non-200 HTTP status is reported and thrown as HttpResponseErrorException,
                    // and the body is not parsed.
                    reportError(statusCode, response.r(), realUrl);
                    throw new HttpResponseErrorException(statusCode);
                }
            } else {
                DebugLog.logDebug("网络被拦截     :" + url);
                throw new UrlInterceptException("网络被拦截");
            }

        } catch (IOException e) {
            DebugLog.logDebug("he", "出现网络异常" + e.getMessage());
            reportError(0, e.getMessage(), realUrl);
            throw new MyNetworkException(e);
        }
    }

    /**
     * Signs with the app-wide ApiConfig.fitbitAuthorization, not a user token. Only 200 succeeds.
     * Any other status or an IOException broadcasts DEAL_FITBIT_SWITCH false and returns null.
     */
    public JsonObject refreshAccessToken(final String url, RequestParams params) {
        // A fresh client is built per call instead of the shared one, so the interceptors and
        // timeouts set in the constructor do not apply here.
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Authorization", ApiConfig.fitbitAuthorization)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            if (response.f() == 200) {
                String respBody = response.a().i();
                DebugLog.logDebug("he", "refreshAccessToken");
                return jsonParser.parse(respBody).getAsJsonObject();
            } else {
                DebugLog.logFitbit("refreshAccessToken:"+response.a().i());
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {

            e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));
            DebugLog.logFitbit("refreshAccessToken:"+e1.getMessage());
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 撤销授权
     */
    public JsonObject revokeFitbit(final String url, RequestParams params) {
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Authorization", ApiConfig.fitbitAuthorization)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            if (response.o()) {
                String respBody = response.a().i();
                DebugLog.logDebug("he", "revokeFitbit" + respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            } else {
                DebugLog.logFitbit("revokeFitbit:"+response.a().i());
                // Unlike the other Fitbit calls, a failed revoke broadcasts DEAL_FITBIT_SWITCH as
                // true rather than false.
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", true));
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", true));
            DebugLog.logFitbit("revokeFitbit:"+e1.getMessage());
        }
        return null;
    }

    /**
     * 撤销googlefit授权
     */
    public JsonObject revokeGoogleToken(final String url, RequestParams params) {
        // Only 200 counts as success. Any other status or an IOException returns null and, unlike
        // the Fitbit calls, sends no broadcast.
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Content-Type", "application/x-www-form-urlencoded")
                .a();
        try {
            e0 response = client.a(httpRequest).e();
             if (response.f() == 200) {
                String respBody = response.a().i();
                DebugLog.logDebug("revokeGoogleToken", "revokeGoogleToken" + respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * 获取用户信息
     */
    public JsonObject getProfile(final String url, RequestParams params, String accessToken, String tokenType) {
        // Authorization is tokenType, a space and accessToken; "Bearer" and "abc" give "Bearer
        // abc". Both 200 and 201 count as success. Anything else broadcasts DEAL_FITBIT_SWITCH
        // false and returns null.
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .b("Authorization", tokenType + " " + accessToken)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            DebugLog.logDebug("getProfile", "response" + response);
            if (response.f() == 200 || response.f() == 201) {
                String respBody = response.a().i();
                DebugLog.logDebug("getProfile", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("getProfile:"+response.a().i());
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            DebugLog.logFitbit("getProfile:"+e1.getMessage());
            e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));

        }
        return null;
    }
    /**
     * 更新用户信息
     */
    public JsonObject updateProfile(final String url, RequestParams params,String accessToken,String tokenType) {
        // Signs with ApiConfig.fitbitAuthorization, not the accessToken argument. A failed status
        // broadcasts DEAL_FITBIT_SWITCH false, but an IOException only logs and returns null.
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Authorization", ApiConfig.fitbitAuthorization)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            if (response.o()) {
                String respBody = response.a().i();
                DebugLog.logDebug("he", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("updateProfile:"+response.a().i());
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            DebugLog.logFitbit("updateProfile:"+e1.getMessage());
            e1.printStackTrace();
        }
        return null;
    }
    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * Does nothing unless setDebugMode(true) was called. The flag is static, so it is shared by
     * every instance.
     */
    private void reportError(int code, String msg, String url) {
        if (debugMode) {
            e.s.b.a manager = e.s.b.a.a(context);
            Intent intent = new Intent("broadcast_debug_error");
            intent.putExtra("extra_error_code", code);
            intent.putExtra("extra_error_msg", msg);
            intent.putExtra("extra_error_url", url);
            manager.a(intent);
        }
    }

    /**
     * Uses the caller's token, not the app-wide one. Both 200 and 201 count as success.
     */
    public JsonObject fitbitRequest(final String url, RequestParams params, String accessToken, String tokenType) {
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Authorization", tokenType + " " + accessToken)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            DebugLog.logDebug("he", "response" + response);
            if (response.f() == 200 || response.f() == 201) {
                String respBody = response.a().i();
                DebugLog.logDebug("he", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("fitbitRequest:"+response.a().i());
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));

                return null;
            }

        } catch (IOException e1) {
            DebugLog.logFitbit("fitbitRequest:"+e1.getMessage());
            e1.printStackTrace();
            e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));

        }
        return null;
    }

    public JsonObject fitbitUploadValue(final String url, RequestParams params, String accessToken, String tokenType) {
        z client = new z();

        // The stored area sets the Accept-Language value. "US" stays "US", "GB" becomes "UK", and
        // every other value, including the empty default, becomes "METRIC".
        String area = SPHelper.readString("sp_key_language_area", "", 0L);
        String languageArea;
        if (!area.equals("US")) {
            if (area.equals("GB")) {
                languageArea = "UK";
            } else {
                languageArea = "METRIC";
            }
        } else {
            languageArea = "US";
        }
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Authorization", tokenType + " " + accessToken)
                .b("Accept-Language", languageArea)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            DebugLog.logDebug("he", "response" + response);
            if (response.f() == 200 || response.f() == 201) {
                String respBody = response.a().i();
                DebugLog.logDebug("he", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("fitbitUploadValue:"+response.a().i());
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            DebugLog.logFitbit("fitbitUploadValue:"+e1.getMessage());
            e1.printStackTrace();
            e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));
        }
        return null;
    }

    /**
     * A failed status or an IOException broadcasts DEAL_FITBIT_SWITCH false and returns null.
     */
    public JsonObject fitbitGetAuthentication(final String url, RequestParams params) {
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Authorization", ApiConfig.fitbitAuthorization)
                .a("Content-Type","application/x-www-form-urlencoded")
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            if (response.o()) {
                String respBody = response.a().i();
                DebugLog.logDebug("he", "fitbitGetAuthentication");
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("fitbitGetAuthentication:"+response.a().i());
                e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            e.s.b.a.a(context).a(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));
            DebugLog.logFitbit("fitbitGetAuthentication:"+e1.getMessage());
        }
        return null;
    }


    /**
     * Same handling as revokeGoogleToken: null on any failure, with no broadcast.
     */
    public JsonObject getGoogleToken(final String url, RequestParams params) {
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("POST", params.toRequestBody())
                .b("Content-Type", "application/x-www-form-urlencoded")
                .a();
        try {
            e0 response = client.a(httpRequest).e();
             if (response.f() == 200) {
                String respBody = response.a().i();
                DebugLog.logDebug("getGoogleToken", "getGoogleToken");
                return jsonParser.parse(respBody).getAsJsonObject();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * The accessToken is sent as the whole Authorization value with no token type added, so the
     * caller must include any prefix it needs.
     */
    public JsonObject getGoogleInfo(final String url,String accessToken) {
        z client = new z();
        c0 httpRequest = new c0.a()
                .b(url)
                .a("GET", (d0) null)
                .b("Content-Type", "application/json")
                .b("Authorization", accessToken)
                .a();
        try {
            e0 response = client.a(httpRequest).e();
            if (response.f() == 200) {
                String respBody = response.a().i();
                DebugLog.logDebug("getGoogleInfo", "getGoogleInfo" + respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    public z getClient() {
        return client;
    }

    public AppConfig getConfig() {
        return config;
    }

    /**
     * Failures are posted to the main thread, but the file is written on the callback's thread.
     * Missing parent folders are created, and any existing file at path is deleted before writing.
     */
    public e_2 downloadFile(final String url, final String path, final DownloadCallback callback) {
        c0 request = new c0.a().b(url).a();
        e_2 call = DownloadRequestFactory.create(callback).a(request);
        //给我们的Call对象添加回调以监听返回状态
        call.a(new f_2() {
            @Override
            public void onFailure(e_2 call, final IOException e) {
                //网络访问失败,执行对应的回调方法
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(e_2 call, e0 response) throws IOException {
                DebugLog.logDebug("http", "文件路径是：", path);
                File customFile = new File(path);
                File parentFile = customFile.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (customFile.exists()) {
                    customFile.delete();
                }
                FileOutputStream fos = new FileOutputStream(customFile);
                // Copies in 4 KB chunks (4096 bytes) until read returns 0 or less.
                byte[] realBytes = new byte[1024 * 4];
                int len;
                InputStream inputStream = response.a().a();
                while ((len = inputStream.read(realBytes)) > 0) {
                    fos.write(realBytes, 0, len);
                }
                inputStream.close();
                fos.flush();
                fos.close();
            }
        });
        return call;
    }


    /**
     * Every response, whatever its status, is passed to observer.onNext on the callback thread
     * with the body stream still open. This method never closes that stream, so the observer owns
     * it. Failures instead go to onError on the main thread.
     */
    public void fetchStream(String url, final h_2<InputStream> observer) {

        c0 request = new c0.a().b(url).a();

        client.a(request).a(new f_2() {
            @Override
            public void onFailure(e_2 call, final IOException e) {
                //网络访问失败,执行对应的回调方法
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(e_2 call, e0 response) {
                InputStream result = response.a().a();
                observer.onNext(result);
                observer.onCompleted();
            }

        });
    }
}
