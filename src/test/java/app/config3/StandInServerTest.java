/*
 * Checks that ApiConfig points at the shared local CloudServer and walks the account calls.
 * Requests go through an OkHttpClient whose only interceptor is the app's HeaderInterceptor, with
 * bodies and queries built by RequestParams. The server and client are created once for the class,
 * so accounts and session settings can carry over between tests. That is why the session test
 * resets the session in a finally block.
 */
package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import app.base.activity.ApiResult;
import app.config3.interceptor.HeaderInterceptor;
import app.config3.json.GsonHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.cloud.CloudServer;

/**
 * The base URL setting and the stand-in server, spoken to with the app's own RequestParams and
 * HeaderInterceptor.
 */
public class StandInServerTest {

    /**
     * Static and started once, so every test talks to the same server and sees the accounts
     * already made.
     */
    private static CloudServer server;
    private static OkHttpClient client;

    @BeforeClass
    public static void startServer() {
        server = CloudServer.shared();
        // HeaderInterceptor is the only path by which ApiConfig's session reaches the server,
        // which the list_user calls below depend on.
        client = new OkHttpClient.Builder().addInterceptor(new HeaderInterceptor()).build();
    }

    @Test
    public void baseUrlsComeFromTheSetting() {
        assertTrue(ApiConfig.BASE_URL.startsWith("http://127.0.0.1:"));
        assertEquals(server.url() + "/api/v2/", ApiConfig.baseUrlV2);
        assertEquals(server.url() + "/api/v3/", ApiConfig.baseUrlV3);
        // toServer keeps the path of an outside URL and moves it onto the local server's address.
        assertEquals(server.url() + "/notice.json", ApiConfig.toServer("http://monitor.example/notice.json"));
    }

    @Test
    public void registerThenSignInCarriesTheSession() throws Exception {
        RequestParams signUp = new RequestParams()
                .put("email", "ann@example.org").put("password", "secret").put("account_name", "Ann")
                .put("height", 165.0f).put("gender", 0);
        JsonObject registered = post(ApiConfig.baseUrlV2 + "users/sign_up.json", signUp);
        // 20000 is what the server returns for a successful sign-up here, and the saved height
        // comes back with it.
        assertEquals(20000, registered.get("status_code").getAsInt());
        assertEquals(165, registered.get("height").getAsInt());

        JsonObject wrong = post(ApiConfig.baseUrlV2 + "users/sign_in.json",
                new RequestParams().put("email", "ann@example.org").put("password", "nope"));
        // A refused sign-in is parsed through the app's own ApiResult to check the code and
        // message the app would see.
        ApiResult refused = GsonHelper.fromJson(wrong, ApiResult.class);
        assertEquals(40000, refused.getCode());
        assertEquals("wrong email or password", refused.getStatusMessage());

        JsonObject signedIn = post(ApiConfig.baseUrlV2 + "users/sign_in.json",
                new RequestParams().put("email", "ann@example.org").put("password", "secret"));
        // Signing in returns the account made above, identified by the same id.
        assertEquals(registered.get("id").getAsLong(), signedIn.get("id").getAsLong());
        String session = signedIn.get("terminal_user_session_key").getAsString();
        assertFalse(session.isEmpty());

        // Any area code is replaced with an empty one while the session is set.
        ApiConfig.setSessionAndAreaCode(session, "");
        try {
            JsonObject users = get(ApiConfig.baseUrlV3 + "users/list_user.json", new RequestParams());
            assertEquals(20000, users.get("status_code").getAsInt());
            // A new account has no local users yet.
            assertTrue(users.get("local_users").getAsJsonArray().size() == 0);
        } finally {
            // Reset even on failure, so the following request and later tests go out without a
            // session.
            ApiConfig.setSessionAndAreaCode("", "");
        }
        JsonObject noSession = get(ApiConfig.baseUrlV3 + "users/list_user.json", new RequestParams());
        // Without a session, the same call returns 40302 instead of 20000.
        assertEquals(40302, noSession.get("status_code").getAsInt());
    }

    private static JsonObject post(String url, RequestParams params) throws Exception {
        Request request = new Request.Builder().url(url).post(params.toRequestBody()).build();
        // The body is parsed as a JSON object, so a non-object response makes the test throw.
        return JsonParser.parseString(client.newCall(request).execute().body().string()).getAsJsonObject();
    }

    private static JsonObject get(String url, RequestParams params) throws Exception {
        // A "?" is always appended, even when the query string is empty.
        Request request = new Request.Builder().url(url + "?" + params.toQueryString()).build();
        return JsonParser.parseString(client.newCall(request).execute().body().string()).getAsJsonObject();
    }
}
