/*
 * Sends the app's HTTP calls through OkHttp and turns their JSON answers into Gson objects, in
 * three styles. The get, post and put helpers all go through request, which runs on the shared
 * client, passes the URL through a gate built from GsonUtils and the account check, unwraps a
 * status_code envelope and turns failures into exceptions or a logout broadcast. The token and
 * profile methods each build a fresh default client, set their own Authorization header, and
 * signal failure by returning null, most of them also broadcasting DEAL_FITBIT_ACTION.
 * downloadFile and fetchStream run asynchronously and deliver errors on the main thread. init must
 * run before getInstance, which otherwise returns null, and the context it receives addresses
 * every local broadcast.
 */
package app.config3;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torravel.foreign.base.config.AppConfig;
import app.config3.download.factory.DownloadRequestFactory;
import app.config3.download.callback.DownloadCallback;
import app.config3.interceptor.HeaderInterceptor;
import app.config3.filter.url.GsonUtils;
import app.debug.DebugLog;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;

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

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import rx.Observer;

public class FitbitApiClient {

    /**
     * Consulted only by request's URL gate: a user account lets a call through even when GsonUtils
     * blocks its URL.
     */
    private UserRepository userRepository;
    /**
     * Set by init and returned by getInstance; each init call replaces it with a new object
     * holding new clients, so references taken earlier keep the old ones.
     */
    private static FitbitApiClient instance;
    /**
     * The context passed to init; every LocalBroadcastManager broadcast in this class is addressed
     * through it.
     */
    public final Context context;
    /**
     * Shared client behind request, getClient and fetchStream, so those calls get
     * HeaderInterceptor, the logging interceptor and the 30 s timeouts described on the
     * constructor.
     */
    private final OkHttpClient client;
    /**
     * Assigned by init right after construction and only handed back by getConfig.
     */
    private AppConfig config;
    /**
     * One Gson parser reused for every response body parsed in this class.
     */
    private JsonParser jsonParser;
    public final OkHttpClient downloadClient;
    private static final String ENCODING = "UTF-8";
    /**
     * Static, so it holds across init calls; when true, reportError broadcasts failures from
     * request. It is separate from the debuggable flag that picks the log level.
     */
    private static boolean debugMode;

    /**
     * Builds two clients. The shared one carries HeaderInterceptor and a second interceptor set to
     * BODY in debuggable builds and NONE otherwise, with two 30 s timeouts. The download client
     * has no interceptors and allows 20 s and
     * 300 s, so long downloads are not held to the 30 s limits.
     */
    private FitbitApiClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // FLAG_DEBUGGABLE comes from the installed application's info, so the log level follows
        // the build and not setDebugMode.
        boolean debuggable = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

        builder.addInterceptor(interceptor);
        builder.connectTimeout(30l, TimeUnit.SECONDS);
        builder.readTimeout(30l, TimeUnit.SECONDS);
        client = builder.build();
        jsonParser = new JsonParser();
        this.context = context;
        OkHttpClient.Builder downloadBuilder = new OkHttpClient.Builder();
        downloadBuilder.connectTimeout(20l, TimeUnit.SECONDS);
        downloadBuilder.readTimeout(300l, TimeUnit.SECONDS);
        this.downloadClient = downloadBuilder.build();
        userRepository = new UserRepository();
    }

    /**
     * Builds the singleton from the context and stores config on it; getInstance returns null
     * until this has run at least once.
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

    public static String buildUrl(String url, RequestParams params) {
        String paramStr = params.toQueryString();
        String realUrl = url + "?" + paramStr;
        return realUrl;
    }

    /**
     * Envelope is always checked, so a status_code other than 20000 ends in the logout broadcast
     * or a BizErrorException.
     */
    public com.google.gson.JsonObject get(String url, RequestParams params) {
        return request(url, "GET", params, true);
    }

    /**
     * With needCheck false the parsed body is returned as soon as the HTTP status is 200, whatever
     * status_code it carries.
     */
    public com.google.gson.JsonObject getChecked(String url, RequestParams params, boolean needCheck) {
        return request(url, "GET", params, needCheck);
    }

    public JsonObject postChecked(String url, RequestParams params, boolean needCheck) {
        return request(url, "POST", params, needCheck);
    }

    public JsonObject post(String url, RequestParams params) {
        return request(url, "POST", params, true);
    }

    /**
     * PUT always checks the envelope; only GET and POST have variants that let the caller skip it.
     */
    public JsonObject put(String url, RequestParams params) {
        return request(url, "PUT", params, true);
    }

    /**
     * Synchronous: execute blocks the calling thread, so on Android this must run off the main
     * thread. The result is the parsed object, null after a 40302 logout broadcast, or a thrown
     * exception.
     */
    private JsonObject request(String url, String method, RequestParams params, boolean needCheck) {
        Request.Builder builder = new Request.Builder();
        String realUrl = url;
        // GET puts params in the URL and keeps the builder's default GET method; POST and PUT send
        // them as a body and keep url as given. Any other method string throws before the try
        // block, so no network call or reportError happens.
        switch (method) {
            case "GET": {
                realUrl = buildUrl(url, params);
                break;
            }
            case "POST": {
                builder.post(params.toRequestBody());
                break;
            }
            case "PUT": {
                builder.put(params.toRequestBody());
                break;
            }
            default: {
                throw new RuntimeException("方法错误");
            }
        }
        try {
            // The gate tests the plain url, not realUrl, so GET query params never affect it. A
            // call passes if GsonUtils whitelists the URL, a user account exists, or GsonUtils
            // does not block it; only a blocked, non-whitelisted URL with no account is refused.
            if (GsonUtils.isWhiteListUrl(url) || userRepository.hasAccountUser() || !GsonUtils.isBlockedUrl(url)) {

                builder.url(realUrl).tag((Object) realUrl);
                //整个请求
                Request httpRequest = builder.build();
                //客户端+请求
                Response response = client.newCall(httpRequest).execute();
                int statusCode = response.code();
                // Only exactly 200 counts; other 2xx codes such as 201 or 204 go to the error
                // branch and throw HttpResponseErrorException.
                if (statusCode == 200) {
                    // string() reads the whole body into memory and closes it, so the body cannot
                    // be read again.
                    String respBody = response.body().string();

                    // The body must be a JSON object; a JSON array or primitive makes
                    // getAsJsonObject throw.
                    JsonObject json = jsonParser.parse(respBody).getAsJsonObject();
                    if (needCheck) {
                        // status_code must be present and numeric when checking; 20000 means
                        // success and falls through to return json.
                        int code = json.getAsJsonPrimitive("status_code").getAsInt();
                        if (code == 20000) {

                        } else if (code == 40302) {
                            //---------------------------------- 返回到登录界面 -------------------------------------
                            DebugLog.logDebug("he", "session失效，需要返回登陆界面");
                            // Code 40302 ends the session: the broadcast carries key_other_login
                            // true and the server's status_message, and the method returns null
                            // instead of throwing, so callers of checked requests must handle
                            // null.
                            Intent intent = new Intent("kit_new_action_user_logout");
                            intent.putExtra("key_other_login", true);
                            intent.putExtra("key_other_login_message", json.get("status_message").getAsString());
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            return null;
                        } else {
                            // status_message is optional here and defaults to an empty string;
                            // e.g. status_code 40001 with no message reports (40001, "", realUrl)
                            // and throws BizErrorException(40001, "").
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
                    // The HTTP reason phrase from OkHttp is what gets reported, not the body.
                    reportError(statusCode, response.message(), realUrl);
                    throw new HttpResponseErrorException(statusCode);
                }
            } else {
                DebugLog.logDebug("网络被拦截     :" + url);
                throw new UrlInterceptException("网络被拦截");
            }

        } catch (IOException e) {
            // Only IOException from execute or reading the body lands here; reportError gets code
            // 0 to set transport failures apart from HTTP and envelope codes, and the cause is
            // wrapped in MyNetworkException.
            DebugLog.logDebug("he", "出现网络异常" + e.getMessage());
            reportError(0, e.getMessage(), realUrl);
            throw new MyNetworkException(e);
        }
    }

    /**
     * Uses a new default client, so the shared interceptors and 30 s timeouts do not apply, and
     * signs with the static ApiConfig.fitbitAuthorization value instead of a user token. Any
     * status but 200, and any IOException, broadcasts DEAL_FITBIT_SWITCH false and yields null.
     */
    public JsonObject refreshAccessToken(final String url, RequestParams params) {
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Authorization", ApiConfig.fitbitAuthorization)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            if (response.code() == 200) {
                String respBody = response.body().string();
                DebugLog.logDebug("he", "refreshAccessToken");
                return jsonParser.parse(respBody).getAsJsonObject();
            } else {
                // Reading the error body for the log also closes it.
                DebugLog.logFitbit("refreshAccessToken:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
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
        // Same shape as refreshAccessToken, but any 2xx counts as success and a failure broadcasts
        // DEAL_FITBIT_SWITCH true rather than false, so receivers see the opposite switch value
        // after a failed revoke.
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Authorization", ApiConfig.fitbitAuthorization)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            if (response.isSuccessful()) {
                String respBody = response.body().string();
                DebugLog.logDebug("he", "revokeFitbit" + respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            } else {
                DebugLog.logFitbit("revokeFitbit:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", true));
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", true));
            DebugLog.logFitbit("revokeFitbit:"+e1.getMessage());
        }
        return null;
    }

    /**
     * 撤销googlefit授权
     */
    public JsonObject revokeGoogleToken(final String url, RequestParams params) {
        // Posts form data with no Authorization header and sends no broadcast: any status but 200,
        // and any IOException, just give null.
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
             if (response.code() == 200) {
                String respBody = response.body().string();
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
        // No method or body is set, so OkHttp sends a GET. The header joins tokenType and
        // accessToken with one space, e.g. "Bearer" and "abc" give "Bearer abc". 200 and 201 count
        // as success; other statuses and IOException broadcast DEAL_FITBIT_SWITCH false and return
        // null.
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .header("Authorization", tokenType + " " + accessToken)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            // Response.toString shows protocol, code, message and URL, not the body.
            DebugLog.logDebug("getProfile", "response" + response);
            if (response.code() == 200 || response.code() == 201) {
                String respBody = response.body().string();
                DebugLog.logDebug("getProfile", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("getProfile:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            DebugLog.logFitbit("getProfile:"+e1.getMessage());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));

        }
        return null;
    }
    /**
     * 更新用户信息
     */
    public JsonObject updateProfile(final String url, RequestParams params,String accessToken,String tokenType) {
        // Signs with the user's token, like getProfile. A failed status
        // broadcasts DEAL_FITBIT_SWITCH false, but an IOException only logs and returns null.
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Authorization", tokenType + " " + accessToken)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            // Any 2xx is success here, unlike the exact 200 or 201 check in getProfile.
            if (response.isSuccessful()) {
                String respBody = response.body().string();
                DebugLog.logDebug("he", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("updateProfile:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            DebugLog.logFitbit("updateProfile:"+e1.getMessage());
            e1.printStackTrace();
        }
        return null;
    }
    /**
     * Static switch read by reportError; it outlives init and the constructor never touches it.
     */
    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * Only request calls this, and nothing is sent unless debugMode is true. The code extra holds
     * an HTTP status, an envelope status_code, or 0 for I/O failures, next to the message and the
     * full URL.
     */
    private void reportError(int code, String msg, String url) {
        if (debugMode) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager manager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
            Intent intent = new Intent("broadcast_debug_error");
            intent.putExtra("extra_error_code", code);
            intent.putExtra("extra_error_msg", msg);
            intent.putExtra("extra_error_url", url);
            manager.sendBroadcast(intent);
        }
    }

    /**
     * POSTs params signed with tokenType and accessToken as in getProfile; success is exactly 200
     * or 201, and both a failed status and an IOException broadcast DEAL_FITBIT_SWITCH false and
     * return null.
     */
    public JsonObject fitbitRequest(final String url, RequestParams params, String accessToken, String tokenType) {
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Authorization", tokenType + " " + accessToken)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            DebugLog.logDebug("he", "response" + response);
            if (response.code() == 200 || response.code() == 201) {
                String respBody = response.body().string();
                DebugLog.logDebug("he", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("fitbitRequest:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));

                return null;
            }

        } catch (IOException e1) {
            DebugLog.logFitbit("fitbitRequest:"+e1.getMessage());
            e1.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));

        }
        return null;
    }

    public JsonObject fitbitUploadValue(final String url, RequestParams params, String accessToken, String tokenType) {
        OkHttpClient client = new OkHttpClient();

        // Reads the stored language area with an empty string as its default.
        String area = SystemConfigStore.INSTANCE.getStringValue("sp_key_language_area", "", 0L);
        String languageArea;
        // Maps the area to the Accept-Language value: US stays US, GB becomes UK, and anything
        // else, including the empty default, becomes METRIC; e.g. DE gives METRIC.
        if (!area.equals("US")) {
            if (area.equals("GB")) {
                languageArea = "UK";
            } else {
                languageArea = "METRIC";
            }
        } else {
            languageArea = "US";
        }
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Authorization", tokenType + " " + accessToken)
                .header("Accept-Language", languageArea)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            DebugLog.logDebug("he", "response" + response);
            if (response.code() == 200 || response.code() == 201) {
                String respBody = response.body().string();
                DebugLog.logDebug("he", respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("fitbitUploadValue:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            DebugLog.logFitbit("fitbitUploadValue:"+e1.getMessage());
            e1.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));
        }
        return null;
    }

    /**
     * Posts form data signed with ApiConfig.fitbitAuthorization; addHeader appends a Content-Type
     * line rather than replacing one. Any 2xx succeeds; otherwise DEAL_FITBIT_SWITCH false is
     * broadcast and null returned.
     */
    public JsonObject fitbitGetAuthentication(final String url, RequestParams params) {
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Authorization", ApiConfig.fitbitAuthorization)
                .addHeader("Content-Type","application/x-www-form-urlencoded")
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            if (response.isSuccessful()) {
                String respBody = response.body().string();
                DebugLog.logDebug("he", "fitbitGetAuthentication");
                return jsonParser.parse(respBody).getAsJsonObject();
            }else {
                DebugLog.logFitbit("fitbitGetAuthentication:"+response.body().string());
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                        .putExtra("DEAL_FITBIT_SWITCH", false));
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("DEAL_FITBIT_ACTION")
                    .putExtra("DEAL_FITBIT_SWITCH", false));
            DebugLog.logFitbit("fitbitGetAuthentication:"+e1.getMessage());
        }
        return null;
    }


    public JsonObject getGoogleToken(final String url, RequestParams params) {
        // Same shape as revokeGoogleToken: form POST with no Authorization, and null without any
        // broadcast on any status but 200 or on IOException.
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("POST", params.toRequestBody())
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
             if (response.code() == 200) {
                String respBody = response.body().string();
                DebugLog.logDebug("getGoogleToken", "getGoogleToken");
                return jsonParser.parse(respBody).getAsJsonObject();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public JsonObject getGoogleInfo(final String url,String accessToken) {
        // accessToken becomes the whole Authorization value, so the caller must include any scheme
        // prefix. GET gets a null body because OkHttp rejects a request body on GET.
        OkHttpClient client = new OkHttpClient();
        Request httpRequest = new Request.Builder()
                .url(url)
                .method("GET", (RequestBody) null)
                .header("Content-Type", "application/json")
                .header("Authorization", accessToken)
                .build();
        try {
            Response response = client.newCall(httpRequest).execute();
            if (response.code() == 200) {
                String respBody = response.body().string();
                DebugLog.logDebug("getGoogleInfo", "getGoogleInfo" + respBody);
                return jsonParser.parse(respBody).getAsJsonObject();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }


    /**
     * Hands out the shared client so other code can issue calls with the same interceptors and
     * timeouts.
     */
    public OkHttpClient getClient() {
        return client;
    }

    public AppConfig getConfig() {
        return config;
    }

    /**
     * Returns the enqueued Call so the caller can cancel it. The call comes from
     * DownloadRequestFactory built around the callback, not from downloadClient or client.
     */
    public Call downloadFile(final String url, final String path, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        Call call = DownloadRequestFactory.create(callback).newCall(request);
        //给我们的Call对象添加回调以监听返回状态
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //网络访问失败,执行对应的回调方法
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DebugLog.logDebug("http", "文件路径是：", path);
                // An error answer is no file: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    response.close();
                    // Calling onFailure directly reuses its main-thread post, e.g. a 404 reaches
                    // callback.onError as an IOException with the message "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                File customFile = new File(path);
                File parentFile = customFile.getParentFile();
                // Missing parent directories are created first, since FileOutputStream fails when
                // the folder does not exist.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // Any old file at the path is removed so the download replaces it.
                if (customFile.exists()) {
                    customFile.delete();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(customFile);
                    // Copies in 4 KiB chunks; read returns -1 at end of stream, which ends the
                    // loop.
                    byte[] realBytes = new byte[1024 * 4];
                    int len;
                    InputStream inputStream = response.body().byteStream();
                    while ((len = inputStream.read(realBytes)) > 0) {
                        fos.write(realBytes, 0, len);
                    }
                    // Closing the body stream releases the response; the output is flushed and
                    // closed once the whole body is written.
                    inputStream.close();
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // A file that could not be written fails the download too.
                    onFailure(call, e);
                }
            }
        });
        return call;
    }


    /**
     * Uses the shared client, so the HeaderInterceptor, logging and 30 s timeouts apply, unlike
     * downloadFile.
     */
    public void fetchStream(String url, final Observer<InputStream> observer) {

        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                //网络访问失败,执行对应的回调方法
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on OkHttp's worker thread, unlike onError, and passes the open body stream
                // on whatever the status code. Nothing here closes the response, so the observer
                // owns the stream and must close it; onCompleted follows at once, before the
                // observer has necessarily read it.
                InputStream result = response.body().byteStream();
                observer.onNext(result);
                observer.onCompleted();
            }

        });
    }
}
