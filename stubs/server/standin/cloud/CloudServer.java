// Stands in for the app's cloud API server (the ApiConfig.baseUrlV2/V3 URLs, the upload-token URL and the service notice) and the Fitbit Web API, in memory on 127.0.0.1.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A small cloud server for runs and tests. Every reply is a JSON object with status_code 20000 on
 * success and the fields the app's parsing reads; a business error has another status_code and a
 * status_message, an unknown or expired session gives 40302. Paths are the same under /api/v2/ and
 * /api/v3/, with or without ".json". The session key comes in the terminal_user_session_key header
 * (or parameter). Retrofit calls (wristbands) get their payload under "data".
 *
 * Start by hand: {@code java -cp <test classpath> standin.cloud.CloudServer [port]}; then start the
 * app with -Dweight_health.server_url=http://127.0.0.1:<port>.
 */
public class CloudServer {

    public static final String SERVER_URL_PROPERTY = "weight_health.server_url";

    public static final int OK = 20000;
    public static final int SESSION_INVALID = 40302;
    public static final int BIZ_ERROR = 40000;
    public static final int NOT_FOUND = 40400;

    private static CloudServer shared;

    private final HttpServer http;
    private final Map<String, Route> publicRoutes = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    // State, all in memory.
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<Long, String> passwords = new HashMap<>();
    /** Owner account of each user: an account owns itself and the members it created. */
    final Map<Long, Long> ownerOf = new HashMap<>();
    /** Users of other accounts that an account may see (added group users). */
    final Map<Long, Set<Long>> groupUsers = new HashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<Long, List<JsonObject>> messages = new HashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    final Map<Long, Set<Long>> readNotices = new HashMap<>();
    final Map<Long, Set<Long>> deletedNotices = new HashMap<>();
    final Map<Long, Map<String, JsonObject>> thirdAccounts = new HashMap<>();
    final Map<Long, List<JsonObject>> scaleUsers = new HashMap<>();
    final Map<Long, Map<String, JsonObject>> deviceBinds = new HashMap<>();
    /** Wi-Fi devices that have joined a network and reported to the cloud, by MAC. */
    final Map<String, JsonObject> wifiDevices = new HashMap<>();
    final Map<Long, List<JsonObject>> feedbacks = new HashMap<>();
    final Map<String, Map<Long, List<JsonObject>>> records = new HashMap<>();
    final Map<String, Map<Long, List<Long>>> deletedRecords = new HashMap<>();
    final List<JsonObject> errorLogs = new ArrayList<>();
    final List<JsonObject> bluetoothLogs = new ArrayList<>();
    final Map<Long, String> fcmTokens = new HashMap<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    /** Uploaded file keys and the namespace of the token they came with. */
    final Map<String, String> uploadedFiles = new HashMap<>();
    /** Device catalogue answered by devices/list_lastest_model; empty unless a test adds models. */
    final JsonArray deviceModels = new JsonArray();
    /** The product tab's catalogue; empty unless a test adds types and products. */
    final JsonArray productTypes = new JsonArray();
    final List<JsonObject> products = new ArrayList<>();
    /** The H5 pages under /h5/weight_health/, by file name; none unless a test adds them. */
    final Map<String, String> pages = new HashMap<>();
    static final String H5_PAGES = "/h5/weight_health/";
    final String pagesModified = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
            .format(java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withNano(0));
    String deviceListVersion = "1";
    /** The latest app revision; a request with another revision is offered this one. */
    String latestRevision = null;
    boolean forceUpdate = false;
    String downloadUrl = "";
    int serviceStatus = 0;
    String serviceNotice = "";
    /** Fitbit Web API: consent codes and tokens (to the Fitbit user), profiles and body logs. */
    final Map<String, String> fitbitCodes = new HashMap<>();
    final Map<String, String> fitbitAccessTokens = new HashMap<>();
    final Map<String, String> fitbitRefreshTokens = new HashMap<>();
    final Map<String, JsonObject> fitbitProfiles = new HashMap<>();
    final List<JsonObject> fitbitLogs = new ArrayList<>();
    /** The band's newest firmware; 0 while none is offered. */
    int wristFirmwareVersion = 0;
    String wristFirmwareUrl = "";

    public interface Route {
        JsonObject handle(Call call);
    }

    /**
     * One request: method, path, parameters from query and form body, and the signed-in user.
     */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        Long accountId;
        /** HTTP status of the reply; 200 unless a route sets another. */
        int httpStatus = 200;

        Call(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String param(String key, String fallback) {
            String value = params.get(key);
            return value == null ? fallback : value;
        }

        public long account() {
            return accountId;
        }
    }

    public CloudServer() throws IOException {
        this(0);
    }

    public CloudServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        registerRoutes();
    }

    public CloudServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", no trailing slash: the value for weight_health.server_url. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * One server for this class loader, with weight_health.server_url pointing at it. It takes the
     * port that property already names on 127.0.0.1 (the build sets one for the tests), else or
     * when that port is taken (by the server of another class loader) a free one. Call it before
     * any app class that reads ApiConfig is loaded.
     */
    public static synchronized CloudServer shared() {
        if (shared == null) {
            String set = System.getProperty(SERVER_URL_PROPERTY, "");
            String local = "http://127.0.0.1:";
            int port = 0;
            if (set.startsWith(local)) {
                try {
                    port = Integer.parseInt(set.substring(local.length()).replace("/", ""));
                } catch (NumberFormatException e) {
                    port = 0;
                }
            }
            try {
                shared = new CloudServer(port).start();
            } catch (java.net.BindException e) {
                try {
                    shared = new CloudServer(0).start();
                } catch (IOException again) {
                    throw new IllegalStateException(again);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SERVER_URL_PROPERTY, shared.url());
        return shared;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        CloudServer server = new CloudServer(port).start();
        System.out.println("Cloud stand-in on " + server.url()
                + "  (start the app with -D" + SERVER_URL_PROPERTY + "=" + server.url() + ")");
    }

    // ------------------------------------------------------------------ test helpers

    /** The last code sent to this email by users/send_code or users/password_code. */
    public synchronized String lastCode(String email) {
        return codes.get(email);
    }

    public synchronized JsonObject user(long id) {
        JsonObject user = users.get(id);
        return user == null ? null : user.deepCopy();
    }

    public synchronized Long userIdByEmail(String email) {
        return accountByEmail(email);
    }

    public synchronized void addMessage(long accountId, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ids.incrementAndGet());
        message.addProperty("content", content);
        message.addProperty("msg_type", 0);
        message.addProperty("status", 0);
        message.addProperty("deleted", 0);
        message.addProperty("host", "");
        message.addProperty("path", "");
        message.addProperty("created_at", now());
        messages.computeIfAbsent(accountId, k -> new ArrayList<>()).add(message);
    }

    public synchronized void addNotice(String title, String picture) {
        JsonObject notice = new JsonObject();
        notice.addProperty("notice_id", ids.incrementAndGet());
        notice.addProperty("title", title);
        notice.addProperty("picture", picture);
        notice.addProperty("send_at", now());
        notices.add(notice);
    }

    /** Adds a product type (id, name, image, empty_image, empty_description, jump_link) to the product tab. */
    public synchronized void addProductType(JsonObject type) {
        productTypes.add(type);
    }

    /** Adds a product (name, image, description, jump_link) of a type; gives it an id and returns it. */
    public synchronized long addProduct(long productTypeId, JsonObject product) {
        long id = ids.incrementAndGet();
        product.addProperty("id", id);
        product.addProperty("product_type_id", productTypeId);
        products.add(product);
        return id;
    }

    /**
     * A new Fitbit user consents to the app in the browser: the code that the redirect to the app
     * carries, good for one oauth2/token call.
     */
    public synchronized String fitbitConsent() {
        String userId = "FB" + ids.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("encodedId", userId);
        user.addProperty("weightUnit", "METRIC");
        user.addProperty("heightUnit", "METRIC");
        fitbitProfiles.put(userId, user);
        String code = UUID.randomUUID().toString().replace("-", "");
        fitbitCodes.put(code, userId);
        return code;
    }

    /** The body logs sent to Fitbit, oldest first: user, resource ("weight" or "fat"), date, time and the value. */
    public synchronized List<JsonObject> fitbitLogs() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject log : fitbitLogs) {
            list.add(log.deepCopy());
        }
        return list;
    }

    /** Whether Fitbit still takes this access token (not revoked, not replaced by a refresh). */
    public synchronized boolean fitbitTokenValid(String accessToken) {
        return fitbitAccessTokens.containsKey(accessToken);
    }

    /** Serves an H5 page at url() + "/h5/weight_health/" + name. */
    public synchronized void addPage(String name, String html) {
        pages.put(name, html);
    }

    public synchronized void addDeviceModel(JsonObject model) {
        deviceModels.add(model);
    }

    /** Forgets the device models added. */
    public synchronized void clearDeviceModels() {
        deviceModels.asList().clear();
    }

    /** A Wi-Fi device reports itself once it is on the network: mac, scale_name, internal_model, ... */
    public synchronized void reportWifiDevice(JsonObject device) {
        wifiDevices.put(device.get("mac").getAsString(), device.deepCopy());
    }

    public synchronized void setLatestRevision(String revision, boolean force, String url) {
        latestRevision = revision;
        forceUpdate = force;
        downloadUrl = url;
    }

    public synchronized void setWristFirmware(int version, String url) {
        wristFirmwareVersion = version;
        wristFirmwareUrl = url;
    }

    public synchronized void setServiceStatus(int status, String notice) {
        serviceStatus = status;
        serviceNotice = notice;
    }

    public synchronized List<JsonObject> messages(long accountId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages.getOrDefault(accountId, new ArrayList<>())) {
            list.add(m.deepCopy());
        }
        return list;
    }

    /** The feedback an account has sent, oldest first. */
    public synchronized List<JsonObject> feedbacks(long accountId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : feedbacks.getOrDefault(accountId, new ArrayList<>())) {
            list.add(f.deepCopy());
        }
        return list;
    }

    /** The scales bound to an account, by mac. */
    public synchronized Map<String, JsonObject> deviceBinds(long accountId) {
        return new LinkedHashMap<>(deviceBinds.getOrDefault(accountId, new LinkedHashMap<>()));
    }

    /** The third-party platforms ("facebook", "google") bound to an account. */
    public synchronized Set<String> thirdParties(long accountId) {
        return new HashSet<>(thirdAccounts.getOrDefault(accountId, new LinkedHashMap<>()).keySet());
    }

    public synchronized List<JsonObject> records(String kind, long accountId) {
        return new ArrayList<>(records.computeIfAbsent(kind, k -> new HashMap<>())
                .getOrDefault(accountId, new ArrayList<>()));
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith(H5_PAGES)) {
            servePage(exchange);
            return;
        }
        JsonObject reply;
        int httpStatus = 200;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            } else if (body.length > 0 && type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params);
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(exchange.getRequestMethod(), path, params, headers);
            reply = dispatch(call);
            httpStatus = call.httpStatus;
            if (reply == null) {
                httpStatus = 404;
                reply = status(NOT_FOUND, "no such path: " + path);
            }
        } catch (RuntimeException e) {
            httpStatus = 500;
            reply = status(50000, String.valueOf(e));
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /**
     * An H5 page as HTML with its Etag and Last-Modified; asked again with the Etag it has, the page
     * is answered 304 without a body. An unknown page is 404.
     */
    private void servePage(HttpExchange exchange) throws IOException {
        String page;
        synchronized (this) {
            page = pages.get(exchange.getRequestURI().getPath().substring(H5_PAGES.length()));
        }
        byte[] out = new byte[0];
        int httpStatus = 404;
        if (page != null) {
            String etag = "\"" + Integer.toHexString(page.hashCode()) + "\"";
            exchange.getResponseHeaders().set("Etag", etag);
            exchange.getResponseHeaders().set("Last-Modified", pagesModified);
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                httpStatus = 304;
            } else {
                httpStatus = 200;
                out = page.getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized JsonObject dispatch(Call call) {
        String key = routeKey(call.path);
        if (key == null) {
            return null;
        }
        Route route = publicRoutes.get(key);
        if (route != null) {
            call.accountId = sessionAccount(call);
            return route.handle(call);
        }
        route = routes.get(key);
        if (route == null) {
            return null;
        }
        call.accountId = sessionAccount(call);
        if (call.accountId == null) {
            return status(SESSION_INVALID, "session expired, please sign in again");
        }
        return route.handle(call);
    }

    /** "/api/v2/users/sign_in.json" gives "users/sign_in"; other paths are kept as they are. */
    static String routeKey(String path) {
        String key = path;
        if (key.startsWith("/api/v2/") || key.startsWith("/api/v3/")) {
            key = key.substring("/api/v2/".length());
        } else if (key.startsWith("/")) {
            key = key.substring(1);
        }
        // Fitbit Web API paths name the user ("-": the token's own): one route for every user.
        if (key.startsWith("1/user/") && key.indexOf('/', "1/user/".length()) > 0) {
            key = "1/user/-" + key.substring(key.indexOf('/', "1/user/".length()));
        }
        if (key.endsWith(".json")) {
            key = key.substring(0, key.length() - ".json".length());
        }
        while (key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        return key;
    }

    private Long sessionAccount(Call call) {
        String session = call.headers.get("terminal_user_session_key");
        if (session == null || session.isEmpty()) {
            session = call.params.get("terminal_user_session_key");
        }
        return session == null ? null : sessions.get(session);
    }

    // ------------------------------------------------------------------ routes

    private void pub(String key, Route route) {
        publicRoutes.put(key, route);
    }

    private void on(String key, Route route) {
        routes.put(key, route);
    }

    private void registerRoutes() {
        // Accounts and sessions.
        pub("users/sign_up", c -> signUp(c, null));
        pub("users/sign_up_for_third", c -> signUp(c, thirdParty(c)));
        pub("third_accounts/sign_up_for_third_account", c -> signUp(c, thirdParty(c)));
        pub("users/sign_in", this::signIn);
        pub("third_accounts/sign_in_for_third_account", this::signIn);
        pub("users/session_sign_in", this::sessionSignIn);
        pub("users/validate_user_column", this::validateColumn);
        pub("users/validate_account", this::retrieveAccount);
        pub("third_accounts/check_email_present", c -> {
            JsonObject r = ok();
            r.addProperty("present_flag", accountByEmail(c.param("email", "")) != null ? 1 : 0);
            return r;
        });
        pub("third_accounts/check_third_account_status", c -> {
            String[] third = thirdParty(c);
            JsonObject r = ok();
            r.addProperty("present_flag", third != null && accountByThird(third[0], third[1]) != null ? 1 : 0);
            return r;
        });
        pub("users/send_code", this::sendCode);
        pub("users/password_code", this::sendCode);
        pub("users/validate_code", c -> {
            String code = codes.get(c.param("email", ""));
            if (code == null || !code.equals(c.param("code"))) {
                return status(BIZ_ERROR, "wrong verification code");
            }
            JsonObject r = ok();
            Long id = accountByEmail(c.param("email", ""));
            r.addProperty("id", id == null ? "" : String.valueOf(id));
            return r;
        });
        pub("users/reset_password", this::resetPassword);
        pub("user/home/privacy_policy", c -> status(OK, url() + "/privacy/" + c.param("locale", "en") + ".html"));
        pub("apps/check_app_revision", this::checkRevision);
        pub("notice", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("status", serviceStatus);
            r.addProperty("notice", serviceNotice);
            return r;
        });
        pub("devices/list_lastest_model", this::latestModels);
        pub("devices/get_model", c -> {
            JsonObject r = ok();
            r.add("device_model_ary", deviceModels.deepCopy());
            return r;
        });
        pub("banners/list_banner_for_brand", c -> {
            JsonObject r = ok();
            r.add("banners", new JsonArray());
            return r;
        });
        pub("products/list_product_type", c -> {
            JsonObject r = ok();
            r.add("product_types", productTypes.deepCopy());
            return r;
        });
        pub("products/list_product", c -> {
            // Without a product_type_id: every product (the old product page).
            String type = c.param("product_type_id", "");
            JsonArray list = new JsonArray();
            long last = 0;
            for (JsonObject product : products) {
                if (type.isEmpty() || type.equals(product.get("product_type_id").getAsString())) {
                    list.add(product.deepCopy());
                }
                last = Math.max(last, product.get("id").getAsLong());
            }
            JsonObject r = ok();
            r.add("products", list);
            r.addProperty("last_product_id", last);
            return r;
        });
        pub("products/show_product", c -> {
            for (JsonObject product : products) {
                if (product.get("id").getAsString().equals(c.param("product_id", ""))) {
                    return data(product.deepCopy());
                }
            }
            return status(NOT_FOUND, "no such product");
        });
        pub("fabius_products/check_fabius_product", c -> {
            JsonObject r = ok();
            r.addProperty("new_flag", 0);
            return r;
        });
        pub("commons/save_errors", c -> {
            errorLogs.add(paramsJson(c));
            return ok();
        });
        // File storage: a multipart upload with a token from get_qiniu_uptoken; an unknown token
        // gets HTTP 401, the reply names the stored key.
        pub("", c -> {
            String token = c.param("token", "");
            if (!uploadTokens.containsKey(token)) {
                c.httpStatus = 401;
                JsonObject r = new JsonObject();
                r.addProperty("error", "bad token");
                return r;
            }
            String key = c.param("key");
            if (key == null || key.isEmpty()) {
                key = UUID.randomUUID().toString().replace("-", "") + "-" + c.param("file", "");
            }
            uploadedFiles.put(key, uploadTokens.get(token));
            JsonObject r = new JsonObject();
            r.addProperty("key", key);
            // The hash here is computed from the key, and the uploaded bytes are not kept, where
            // the storage service computes its hash from the file content.
            r.addProperty("hash", Integer.toHexString(key.hashCode()));
            return r;
        });
        pub("api/api/get_qiniu_uptoken", c -> {
            String type = c.param("upload_type", "default");
            String token = "uptoken-" + type + "-" + UUID.randomUUID();
            uploadTokens.put(token, type);
            JsonObject r = ok();
            r.addProperty("uptoken", token);
            return r;
        });

        // The signed-in account and its users.
        on("users/list_user", this::listUsers);
        on("users/create_user", c -> createMember(c, 0));
        on("users/second_user_sign_up", this::memberSignUp);
        on("users/create_baby", c -> createMember(c, 1));
        on("users/update_user", this::updateUser);
        on("users/single_second_user", c -> {
            JsonObject user = visibleUser(c, idParam(c, "user_id", "b_user_id", "id"));
            return user == null ? status(BIZ_ERROR, "no such user") : merge(ok(), user);
        });
        on("users/delete_second_user", c -> {
            long id = idParam(c, "user_id", "b_user_id", "id");
            if (id == c.account() || !Long.valueOf(c.account()).equals(ownerOf.get(id))) {
                return status(BIZ_ERROR, "no such user");
            }
            users.remove(id);
            ownerOf.remove(id);
            return ok();
        });
        on("users/reset_goal", c -> updateFields(c, c.account()));
        on("users/reset_unit", c -> updateFields(c, c.account()));
        on("users/update_user_setting", c -> updateFields(c, c.account()));
        on("users/update_index_extension", c -> updateFields(c, c.account()));
        on("users/reset_locale", c -> updateFields(c, c.account()));
        on("users/agree_or_not", c -> {
            // agreements: [{"agree_flag": 1 or 0, "timestamp": seconds, "user_id": "id"}]; the newest per user counts.
            Map<Long, Long> newest = new HashMap<>();
            for (JsonElement e : JsonParser.parseString(c.param("agreements", "[]")).getAsJsonArray()) {
                JsonObject agreement = e.getAsJsonObject();
                long id = agreement.get("user_id").getAsLong();
                long time = agreement.get("timestamp").getAsLong();
                if (users.containsKey(id) && Long.valueOf(c.account()).equals(ownerOf.get(id))
                        && time >= newest.getOrDefault(id, Long.MIN_VALUE)) {
                    newest.put(id, time);
                    users.get(id).addProperty("agree_flag", agreement.get("agree_flag").getAsInt());
                }
            }
            JsonObject r = merge(ok(), users.get(c.account()));
            String key = c.headers.get("terminal_user_session_key");
            r.addProperty("terminal_user_session_key", key == null || key.isEmpty() ? c.param("terminal_user_session_key", "") : key);
            return r;
        });
        on("users/update_password", c -> {
            String old = c.param("old_password");
            String stored = passwords.get(c.account());
            if (stored != null && !stored.isEmpty() && !stored.equals(old)) {
                return status(BIZ_ERROR, "wrong password");
            }
            passwords.put(c.account(), c.param("password", ""));
            users.get(c.account()).addProperty("password_present_flag", 1);
            return ok();
        });
        on("users/delete_account", c -> {
            long account = c.account();
            users.entrySet().removeIf(e -> Long.valueOf(account).equals(ownerOf.get(e.getKey())));
            ownerOf.values().removeIf(v -> v == account);
            sessions.values().removeIf(v -> v == account);
            passwords.remove(account);
            return ok();
        });
        on("users/request_user", c -> {
            Long id = accountByEmail(c.param("login", ""));
            if (id == null) {
                return status(BIZ_ERROR, "no such account");
            }
            if (id != c.account()) {
                // A request to share data: the asked account finds it among its messages.
                addMessage(id, string(users.get(c.account()), "email") + " asks to see your data");
                // It opens the message detail, which shows who asks and answers it.
                List<JsonObject> asked = messages.get(id);
                JsonObject request = asked.get(asked.size() - 1);
                request.addProperty("host", "user");
                request.addProperty("path", "message_detail");
                request.addProperty("sender_id", c.account());
            }
            return merge(ok(), users.get(id));
        });
        on("users/add_group_user", c -> {
            if (c.param("status") != null) {
                // The answer to a request message ("id"): 1 agrees, and both accounts see each
                // other's data; 2 refuses. An agreement gives the asking account.
                JsonObject request = null;
                for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                    if (m.has("sender_id") && m.get("id").getAsString().equals(c.param("id", ""))) {
                        request = m;
                    }
                }
                if (request == null) {
                    return status(BIZ_ERROR, "no such message");
                }
                long sender = request.get("sender_id").getAsLong();
                request.remove("sender_id");
                if (!"1".equals(c.param("status"))) {
                    return ok();
                }
                groupUsers.computeIfAbsent(sender, k -> new HashSet<>()).add(c.account());
                groupUsers.computeIfAbsent(c.account(), k -> new HashSet<>()).add(sender);
                return merge(ok(), users.get(sender));
            }
            Long id = accountByEmail(c.param("email", ""));
            if (id == null) {
                return status(BIZ_ERROR, "no such account");
            }
            groupUsers.computeIfAbsent(c.account(), k -> new HashSet<>()).add(id);
            return merge(ok(), users.get(id));
        });
        on("users/bind_for_third", c -> {
            String[] third = thirdParty(c);
            if (third != null) {
                bindThird(c.account(), third[0], third[1]);
            }
            JsonObject user = users.get(c.account());
            if (c.param("email") != null) {
                user.addProperty("email", c.param("email"));
            }
            if (c.param("password") != null) {
                passwords.put(c.account(), c.param("password"));
                user.addProperty("password_present_flag", 1);
            }
            return merge(ok(), user);
        });

        // Messages, inbox and notices.
        on("messages/list", c -> {
            long last = longParam(c, "last_id", 0);
            JsonArray list = new JsonArray();
            for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                if (m.get("deleted").getAsInt() == 0 && (last == 0 || m.get("id").getAsLong() < last)) {
                    list.add(m.deepCopy());
                }
            }
            JsonObject r = ok();
            r.add("messages", list);
            return r;
        });
        on("messages/detail", c -> {
            long id = idParam(c, "id", "message_id");
            for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                if (m.get("id").getAsLong() == id) {
                    // An opened message counts as read.
                    m.addProperty("status", 1);
                    JsonObject r = merge(ok(), m);
                    if (m.has("sender_id") && users.containsKey(m.get("sender_id").getAsLong())) {
                        r.add("user", users.get(m.get("sender_id").getAsLong()).deepCopy());
                    }
                    return r;
                }
            }
            return status(BIZ_ERROR, "no such message");
        });
        on("messages/check_new_message", c -> {
            int count = 0;
            for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                if (m.get("deleted").getAsInt() == 0 && m.get("status").getAsInt() == 0) {
                    count++;
                }
            }
            JsonObject r = ok();
            r.addProperty("new_flag", count > 0 ? 1 : 0);
            r.addProperty("count", count);
            return r;
        });
        on("messages/set_have_read", c -> {
            Set<Long> idSet = idList(c.param("ids", c.param("id", "")));
            for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                if (idSet.isEmpty() || idSet.contains(m.get("id").getAsLong())) {
                    m.addProperty("status", 1);
                }
            }
            return ok();
        });
        on("messages/multiple_delete", c -> {
            Set<Long> idSet = idList(c.param("ids", ""));
            for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                if (idSet.contains(m.get("id").getAsLong())) {
                    m.addProperty("deleted", 1);
                }
            }
            return ok();
        });
        on("inboxes/check_new_inbox", c -> {
            int unread = 0;
            for (JsonObject n : visibleNotices(c.account())) {
                if (n.get("read_flag").getAsInt() == 0) {
                    unread++;
                }
            }
            int unreadMessages = 0;
            for (JsonObject m : messages.getOrDefault(c.account(), new ArrayList<>())) {
                if (m.get("deleted").getAsInt() == 0 && m.get("status").getAsInt() == 0) {
                    unreadMessages++;
                }
            }
            JsonObject r = ok();
            r.addProperty("new_flag", unread > 0 ? 1 : 0);
            r.addProperty("count", unread);
            // the inbox has two tabs: notices and messages
            r.addProperty("new_notice_flag", unread > 0 ? 1 : 0);
            r.addProperty("new_message_flag", unreadMessages > 0 ? 1 : 0);
            return r;
        });
        on("notices/list_notice", c -> {
            long last = idParam(c, "last_notice_id", "last_id");
            int limit = (int) longParam(c, "limit", 20);
            JsonArray list = new JsonArray();
            List<JsonObject> all = visibleNotices(c.account());
            // Newest first; last_id is the notice_id of the last one already shown.
            for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
                JsonObject n = all.get(i);
                if (last == 0 || n.get("notice_id").getAsLong() < last) {
                    list.add(n);
                }
            }
            JsonObject r = ok();
            r.add("notices", list);
            return r;
        });
        on("notices/delete_notice", c -> {
            deletedNotices.computeIfAbsent(c.account(), k -> new HashSet<>()).addAll(idList(c.param("ids", "")));
            return ok();
        });
        on("notices/read_all_notice", c -> {
            Set<Long> read = readNotices.computeIfAbsent(c.account(), k -> new HashSet<>());
            for (JsonObject n : notices) {
                read.add(n.get("notice_id").getAsLong());
            }
            return ok();
        });

        // Third-party accounts.
        on("third_accounts/list_third_account", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : thirdAccounts.getOrDefault(c.account(), new LinkedHashMap<>()).values()) {
                list.add(t.deepCopy());
            }
            JsonObject r = ok();
            r.add("third_accounts", list);
            JsonObject user = users.get(c.account());
            r.addProperty("password_present_flag", user.get("password_present_flag").getAsInt());
            return r;
        });
        on("third_accounts/bind_third_account", c -> {
            String[] third = thirdParty(c);
            if (third == null) {
                return status(BIZ_ERROR, "third_party missing");
            }
            Long other = accountByThird(third[0], third[1]);
            if (other != null && other != c.account()) {
                return status(BIZ_ERROR, "this account is bound to another user");
            }
            bindThird(c.account(), third[0], third[1]);
            return ok();
        });
        on("third_accounts/unbind_third_account", c -> {
            Map<String, JsonObject> bound = thirdAccounts.getOrDefault(c.account(), new LinkedHashMap<>());
            if (bound.remove(c.param("third_party", "")) == null) {
                return status(BIZ_ERROR, "not bound");
            }
            return ok();
        });
        on("third_accounts/bind_email", c -> {
            String email = c.param("email", "");
            Long other = accountByEmail(email);
            if (other != null && other != c.account()) {
                return status(BIZ_ERROR, "this email is already registered");
            }
            JsonObject user = users.get(c.account());
            user.addProperty("email", email);
            if (c.param("password") != null) {
                passwords.put(c.account(), c.param("password"));
                user.addProperty("password_present_flag", 1);
            }
            return merge(ok(), user);
        });
        on("fcm_tokens/register_fcm_token", c -> {
            fcmTokens.put(c.account(), c.param("fcm_token", c.param("token", "")));
            return ok();
        });
        on("fcm_tokens/delete_fcm_token", c -> {
            fcmTokens.remove(c.account());
            return ok();
        });
        on("deals/show_brand_deal", c -> {
            JsonObject r = ok();
            r.addProperty("show_flag", 0);
            return r;
        });

        // Fitbit Web API: the app's client signs the token calls (Basic), a user's token the rest
        // (Bearer); refusals come with an HTTP error status.
        pub("oauth2/token", c -> {
            // Any Basic header passes in this stub; Fitbit checks the client id and secret in it
            // and answers 401 invalid_client when they are wrong.
            if (!c.headers.getOrDefault("authorization", "").startsWith("Basic ")) {
                return fitbitError(c, 401, "invalid_client");
            }
            String userId = null;
            if ("authorization_code".equals(c.param("grant_type"))) {
                userId = fitbitCodes.remove(c.param("code", ""));
            } else if ("refresh_token".equals(c.param("grant_type"))) {
                userId = fitbitRefreshTokens.remove(c.param("refresh_token", ""));
                String refreshed = userId;
                fitbitAccessTokens.values().removeIf(v -> v.equals(refreshed));
            }
            if (userId == null) {
                return fitbitError(c, 400, "invalid_grant");
            }
            String access = "fa" + UUID.randomUUID().toString().replace("-", "");
            String refresh = "fr" + UUID.randomUUID().toString().replace("-", "");
            fitbitAccessTokens.put(access, userId);
            fitbitRefreshTokens.put(refresh, userId);
            // Fitbit's token reply also names the granted scope; this reply has no scope field.
            JsonObject r = new JsonObject();
            r.addProperty("access_token", access);
            r.addProperty("refresh_token", refresh);
            r.addProperty("token_type", "Bearer");
            // In this stub the access token never expires; Fitbit refuses it after expires_in
            // seconds with 401 expired_token.
            r.addProperty("expires_in", 28800);
            r.addProperty("user_id", userId);
            return r;
        });
        pub("oauth2/revoke", c -> {
            if (!c.headers.getOrDefault("authorization", "").startsWith("Basic ")) {
                return fitbitError(c, 401, "invalid_client");
            }
            String token = c.param("token", "");
            String userId = fitbitAccessTokens.containsKey(token) ? fitbitAccessTokens.get(token) : fitbitRefreshTokens.get(token);
            if (userId != null) {
                fitbitAccessTokens.values().removeIf(v -> v.equals(userId));
                fitbitRefreshTokens.values().removeIf(v -> v.equals(userId));
            }
            return new JsonObject();
        });
        pub("1/user/-/profile", c -> {
            String userId = fitbitUser(c);
            if (userId == null) {
                return fitbitError(c, 401, "invalid_token");
            }
            JsonObject user = fitbitProfiles.get(userId);
            if ("POST".equals(c.method)) {
                for (Map.Entry<String, String> e : c.params.entrySet()) {
                    user.addProperty(e.getKey(), e.getValue());
                }
            }
            JsonObject r = new JsonObject();
            r.add("user", user.deepCopy());
            return r;
        });
        pub("1/user/-/body/log/weight", c -> fitbitBodyLog(c, "weight", "weightLog"));
        pub("1/user/-/body/log/fat", c -> fitbitBodyLog(c, "fat", "fatLog"));

        // Scale users and scales.
        on("scale_users/list_scale_user", c -> scaleUserList(c, "scale_users"));
        on("scale_users/list_scale_user_with_detail", c -> scaleUserList(c, "scale_users"));
        on("scale_users/list_need_delete_user", c -> {
            JsonObject r = ok();
            r.add("scale_users", new JsonArray());
            return r;
        });
        on("scale_users/create_scale_user", this::saveScaleUsers);
        on("scale_users/update_scale_user", this::saveScaleUsers);
        on("scale_users/delete_scale_user", c -> {
            Set<Long> idSet = idList(c.param("scale_user_ids", ""));
            String mac = c.param("mac");
            scaleUsers.getOrDefault(c.account(), new ArrayList<>()).removeIf(s ->
                    idSet.contains(s.get("id").getAsLong()) && (mac == null || mac.equals(string(s, "mac"))));
            return ok();
        });
        on("scale_users/unbind_scale_user", c -> {
            String mac = c.param("mac", "");
            String userId = c.param("user_id", "");
            scaleUsers.getOrDefault(c.account(), new ArrayList<>()).removeIf(s ->
                    mac.equals(string(s, "mac")) && userId.equals(string(s, "user_id")));
            return ok();
        });
        on("scale_users/apply_key", c -> {
            JsonObject r = ok();
            r.addProperty("key", Long.toHexString(ids.incrementAndGet() * 2654435761L));
            return r;
        });
        on("scales/update_secret_key", c -> {
            putRecords(c.account(), "scales", parseArray(c.param("scales", "[]")));
            return ok();
        });
        on("scales/apply_network_info", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("scale_name", c.param("scale_name", ""));
            info.addProperty("internal_model", c.param("internal_model", ""));
            info.addProperty("mac", c.param("mac", ""));
            info.addProperty("server_url", url());
            info.addProperty("token", UUID.randomUUID().toString());
            info.addProperty("ota_url", url() + "/ota");
            info.addProperty("secret_key", UUID.randomUUID().toString().replace("-", ""));
            JsonObject r = ok();
            r.add("data", info);
            merge(r, info);
            return r;
        });
        // Measurements a scale sent for no known user ("cache_measurements"): assigning moves them
        // into the user's measurements.
        on("cache_measurements/assign_cache_measurement", c -> {
            Set<Long> idSet = idList(c.param("ids", ""));
            JsonArray moved = new JsonArray();
            for (JsonObject rec : records(c.account(), "cache_measurements")) {
                if (idSet.contains(rec.get("id").getAsLong())) {
                    JsonObject m = rec.deepCopy();
                    m.remove("id");
                    m.addProperty("user_id", c.param("user_id", ""));
                    m.addProperty("b_user_id", c.param("user_id", ""));
                    moved.add(m);
                }
            }
            deleteRecords(c.account(), "cache_measurements", idSet);
            JsonObject r = ok();
            r.add("measurements", putRecords(c.account(), "measurements", moved));
            return r;
        });
        // What a Wi-Fi scale sends when it knows none of the users: "cache_measurements" holds a
        // JSON array of records.
        on("cache_measurements/save_cache_measurement", c -> {
            JsonObject r = ok();
            r.add("measurement_temps_ary", putRecords(c.account(), "cache_measurements", parseArray(c.param("cache_measurements", "[]"))));
            return r;
        });
        on("cache_measurements/list_cache_measurement", c -> {
            JsonArray list = new JsonArray();
            records(c.account(), "cache_measurements").forEach(rec -> list.add(rec.deepCopy()));
            JsonObject r = ok();
            r.add("measurement_temps_ary", list);
            return r;
        });
        on("cache_measurements/delete_cache_measurement", c -> {
            deleteRecords(c.account(), "cache_measurements", idList(c.param("ids", "")));
            return ok();
        });
        on("match_wifis/save_match_result", c -> {
            putRecords(c.account(), "match_wifis", arrayOf(paramsJson(c)));
            return ok();
        });

        // Devices.
        on("device_binds/bind_device", c -> {
            JsonObject bind = paramsJson(c);
            String mac = string(bind, "mac");
            bind.addProperty("id", ids.incrementAndGet());
            deviceBinds.computeIfAbsent(c.account(), k -> new LinkedHashMap<>()).put(mac, bind);
            JsonObject r = ok();
            r.add("device_binds_ary", arrayOf(bind.deepCopy()));
            return r;
        });
        on("device_binds/get_device", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject bind : deviceBinds.getOrDefault(c.account(), new LinkedHashMap<>()).values()) {
                list.add(bind.deepCopy());
            }
            JsonObject r = ok();
            r.add("device_binds_ary", list);
            return r;
        });
        on("device_binds/delete_device", c -> {
            deviceBinds.getOrDefault(c.account(), new LinkedHashMap<>()).remove(c.param("mac", ""));
            return ok();
        });
        on("wifi_devices/get_device_info", c -> {
            JsonObject device = wifiDevices.get(c.param("mac", ""));
            if (device == null) {
                return status(BIZ_ERROR, "device not online");
            }
            JsonObject r = ok();
            r.add("device_lists_ary", arrayOf(device.deepCopy()));
            return r;
        });

        // Feedback and logs.
        // The signed-out form sends feedback too, with the e-mail to answer to (kept under 0).
        pub("feedbacks", c -> {
            JsonObject feedback = paramsJson(c);
            feedback.addProperty("feedback_id", ids.incrementAndGet());
            feedback.addProperty("created_timestamp", String.valueOf(now() / 1000));
            feedback.addProperty("file_host", url() + "/files/");
            if (!feedback.has("content")) {
                feedback.addProperty("content", "");
            }
            feedbacks.computeIfAbsent(c.accountId == null ? 0L : c.accountId, k -> new ArrayList<>()).add(feedback);
            return merge(ok(), feedback);
        });
        on("feedbacks/list", this::feedbackList);
        on("feedbacks/user_feedback", this::feedbackList);
        on("bluetooth_logs/create_bluetooth_log", c -> {
            bluetoothLogs.add(paramsJson(c));
            return ok();
        });

        // Girths and girth goals.
        on("girths/create_girth", c -> {
            JsonObject r = ok();
            JsonArray saved = putRecords(c.account(), "girths", parseArray(c.param("girths", "[]")));
            r.add("girths", saved);
            r.add("girth_ids", idsOf(saved));
            return r;
        });
        on("girths/list_girth", c -> listRecords(c, "girths", "girths"));
        on("girths/delete_girth", c -> {
            deleteRecords(c.account(), "girths", idList(c.param("girth_ids", c.param("ids", ""))));
            return ok();
        });
        on("girth_goals/setup_girth_goal", c -> {
            JsonArray goals = parseArray(c.param("girth_goals", "[]"));
            JsonObject r = ok();
            JsonArray saved = putRecords(c.account(), "girth_goals", goals);
            r.add("girth_goals", saved);
            r.add("ids", idsOf(saved));
            return r;
        });
        on("girth_goals/list_girth_goal", c -> listRecords(c, "girth_goals", "girth_goals"));
        on("girth_goals/finish_girth_goal", c -> {
            Set<Long> idSet = idList(c.param("ids", c.param("id", "")));
            for (JsonObject goal : records(c.account(), "girth_goals")) {
                if (idSet.isEmpty() || idSet.contains(goal.get("id").getAsLong())) {
                    goal.addProperty("finish_flag", 1);
                    goal.addProperty("updated_at", now());
                }
            }
            return ok();
        });

        // Baby growth records.
        on("growth_records/save_growth_record", c -> {
            JsonObject r = ok();
            r.add("growth_records", putRecords(c.account(), "growth_records", parseArray(c.param("growth_records", "[]"))));
            r.add("deleted_growth_record_ids", new JsonArray());
            r.addProperty("last_updated_at", now());
            r.addProperty("finish_flag", 1);
            return r;
        });
        on("growth_records/list_growth_record", c -> {
            long since = longParam(c, "last_updated_at", 0);
            String userId = c.param("user_id");
            JsonArray list = new JsonArray();
            long last = since;
            for (JsonObject rec : records(c.account(), "growth_records")) {
                long updated = rec.get("updated_at").getAsLong();
                if (updated > since && (userId == null || userId.equals(string(rec, "user_id")))) {
                    list.add(rec.deepCopy());
                    last = Math.max(last, updated);
                }
            }
            JsonArray deleted = new JsonArray();
            for (Long id : deletedRecords.computeIfAbsent("growth_records", k -> new HashMap<>())
                    .getOrDefault(c.account(), new ArrayList<>())) {
                deleted.add(id);
            }
            JsonObject r = ok();
            r.add("growth_records", list);
            r.add("deleted_growth_record_ids", deleted);
            r.addProperty("last_updated_at", last);
            r.addProperty("finish_flag", 1);
            return r;
        });
        on("growth_records/delete_growth_record", c -> {
            deleteRecords(c.account(), "growth_records", idList(c.param("ids", "")));
            return ok();
        });
        on("growth_records/dump_growth_record", c -> {
            String userId = c.param("user_id", "");
            Set<Long> idSet = new HashSet<>();
            for (JsonObject rec : records(c.account(), "growth_records")) {
                if (userId.equals(string(rec, "user_id"))) {
                    idSet.add(rec.get("id").getAsLong());
                }
            }
            deleteRecords(c.account(), "growth_records", idSet);
            return ok();
        });

        // Measurements: "measurements" holds a JSON array of records.
        on("measurements/sync_measurements", c -> {
            JsonObject r = ok();
            r.add("measurements", putRecords(c.account(), "measurements", parseArray(c.param("measurements", "[]"))));
            return r;
        });
        on("measurements/list_measurement", c -> {
            long since = longParam(c, "last_at", 0);
            // Another account's user the caller may see (a family member): that user's records.
            long userId = longParam(c, "user_id", 0);
            long account = visibleUser(c, userId) == null ? c.account() : ownerOf.get(userId);
            JsonArray list = new JsonArray();
            long last = since;
            for (JsonObject rec : records(account, "measurements")) {
                long updated = rec.get("updated_at").getAsLong();
                if (updated > since && (account == c.account() || Long.toString(userId).equals(string(rec, "b_user_id")))) {
                    list.add(rec.deepCopy());
                    last = Math.max(last, updated);
                }
            }
            JsonArray deleted = new JsonArray();
            for (Long id : deletedRecords.computeIfAbsent("measurements", k -> new HashMap<>())
                    .getOrDefault(account, new ArrayList<>())) {
                deleted.add(id);
            }
            JsonObject r = ok();
            r.addProperty("last_at", last);
            r.addProperty("previous_at", 0);
            r.addProperty("previous_flag", 0);
            r.add("previous_ary", new JsonArray());
            r.add("last_ary", list.deepCopy());
            r.add("delete_ary", deleted);
            r.add("measurements", list);
            return r;
        });
        on("measurements/delete_measurement", c -> {
            deleteRecords(c.account(), "measurements", idList(c.param("ids", "")));
            return ok();
        });

        // Wristband (Retrofit: payload under "data").
        on("wristbands/save_wristband", c -> {
            // the phone's days come in milliseconds; records keep seconds, as list_wristband serves them
            JsonArray days = parseArray(c.param("wristband_json", "[]"));
            for (JsonElement day : days) {
                JsonObject rec = day.getAsJsonObject();
                rec.addProperty("day_time_stamp", rec.get("day_time_stamp").getAsLong() / 1000);
            }
            JsonArray saved = putRecords(c.account(), "wristbands", days);
            JsonArray idsAry = new JsonArray();
            for (JsonElement e : saved) {
                e.getAsJsonObject().addProperty("b_user_id", longParam(c, "b_user_id", 0));
                idsAry.add(e.getAsJsonObject().get("id"));
            }
            JsonObject data = new JsonObject();
            data.add("wristbands", saved);
            data.add("ids_ary", idsAry);
            return data(data);
        });
        on("wristbands/list_wristband", c -> {
            long begin = longParam(c, "search_begin_at", 0);
            long end = longParam(c, "search_end_at", Long.MAX_VALUE);
            String userId = c.param("b_user_id");
            JsonArray list = new JsonArray();
            for (JsonObject rec : records(c.account(), "wristbands")) {
                long day = rec.has("day_time_stamp") ? rec.get("day_time_stamp").getAsLong() : 0;
                if ((userId == null || userId.equals(string(rec, "b_user_id"))) && day >= begin && day <= end) {
                    list.add(rec.deepCopy());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("timestamp", now());
            data.add("wristbands", list);
            return data(data);
        });
        on("wristbands/delete_wristband_bind", c -> {
            deviceBinds.getOrDefault(c.account(), new LinkedHashMap<>()).remove(c.param("mac", ""));
            return ok();
        });
        on("wristbands/check_wristband_version", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("brand_name", c.param("brand_name", ""));
            data.addProperty("internal_model", c.param("internal_model", ""));
            data.addProperty("revision", longParam(c, "revision", 0));
            // a newer firmware than the band's revision comes as wristband_upgrade
            synchronized (this) {
                if (wristFirmwareVersion > longParam(c, "revision", 0)) {
                    JsonObject upgrade = new JsonObject();
                    // the settings' upgrade row reads the firmware version as code, the prompt as version
                    upgrade.addProperty("code", wristFirmwareVersion);
                    upgrade.addProperty("version", wristFirmwareVersion);
                    upgrade.addProperty("down_url", wristFirmwareUrl);
                    data.add("wristband_upgrade", upgrade);
                }
            }
            return data(data);
        });
    }

    // ------------------------------------------------------------------ Fitbit

    /** The Fitbit user of the call's Bearer token, when the path names that user or "-". */
    private String fitbitUser(Call call) {
        String auth = call.headers.getOrDefault("authorization", "");
        String userId = auth.startsWith("Bearer ") ? fitbitAccessTokens.get(auth.substring("Bearer ".length())) : null;
        String pathUser = call.path.split("/")[3];
        return userId != null && (pathUser.equals("-") || pathUser.equals(userId)) ? userId : null;
    }

    private JsonObject fitbitBodyLog(Call call, String resource, String replyKey) {
        String userId = fitbitUser(call);
        if (userId == null) {
            return fitbitError(call, 401, "invalid_token");
        }
        if (!"POST".equals(call.method) || call.param(resource) == null || call.param("date") == null) {
            return fitbitError(call, 400, "validation");
        }
        // The stored log adds user and resource fields and lacks the bmi and source that Fitbit's
        // weightLog entries carry.
        JsonObject log = new JsonObject();
        log.addProperty("logId", ids.incrementAndGet());
        log.addProperty("user", userId);
        log.addProperty("resource", resource);
        log.addProperty("date", call.param("date"));
        log.addProperty("time", call.param("time", ""));
        log.addProperty(resource, Float.parseFloat(call.param(resource)));
        fitbitLogs.add(log);
        call.httpStatus = 201;
        JsonObject r = new JsonObject();
        r.add(replyKey, log.deepCopy());
        return r;
    }

    private static JsonObject fitbitError(Call call, int httpStatus, String type) {
        call.httpStatus = httpStatus;
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        // Fitbit's message is readable text; this stub repeats the errorType.
        error.addProperty("message", type);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject r = new JsonObject();
        r.add("errors", errors);
        r.addProperty("success", false);
        return r;
    }

    // ------------------------------------------------------------------ accounts

    private static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList(
            "gender", "height", "height_unit", "waistline", "hip", "person_type", "category_type",
            "weight_unit", "weight_goal_unit", "index_extension", "person_body_shape", "person_goal",
            "allow_notification_flag", "password_present_flag", "weighing_mode", "dump_flag",
            "reach_goal_weight_flag", "reach_goal_bodyfat_flag", "agree_flag", "method"));
    private static final Set<String> FLOAT_FIELDS = new HashSet<>(Arrays.asList(
            "current_goal_weight", "weight_goal", "weight", "bodyfat_goal", "initial_weight",
            "initial_bodyfat"));
    private static final Set<String> NOT_USER_FIELDS = new HashSet<>(Arrays.asList(
            "password", "old_password", "terminal_user_session_key", "version", "device_version",
            "code", "third_party", "third_openid", "b_user_id", "user_id", "id", "key"));

    private JsonObject newUser(long id) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", "");
        user.addProperty("account_name", "");
        user.addProperty("nick_name", "");
        user.addProperty("gender", 1);
        user.addProperty("height", 170);
        user.addProperty("height_unit", 0);
        user.addProperty("waistline", 0);
        user.addProperty("hip", 0);
        user.addProperty("person_type", 0);
        user.addProperty("category_type", 0);
        user.addProperty("weight_unit", 0);
        user.addProperty("current_goal_weight", 0f);
        user.addProperty("weight_goal", 0f);
        user.addProperty("weight_goal_unit", 0);
        user.addProperty("avatar_url", "");
        user.addProperty("birthday", "1990-01-01");
        user.addProperty("area_code", "");
        user.addProperty("allow_notification_flag", 1);
        user.addProperty("password_present_flag", 0);
        user.addProperty("time_stamp", now() / 1000);
        return user;
    }

    /** Copies the user fields of the request onto the user, numbers as numbers. */
    private void applyFields(JsonObject user, Call call) {
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            if (NOT_USER_FIELDS.contains(key)) {
                continue;
            }
            if (key.equals("avatar")) {
                user.addProperty("avatar_url", value);
            } else if (INT_FIELDS.contains(key)) {
                user.addProperty(key, (int) Math.round(toDouble(value)));
            } else if (FLOAT_FIELDS.contains(key)) {
                user.addProperty(key, (float) toDouble(value));
            } else {
                user.addProperty(key, value);
            }
        }
        if (string(user, "nick_name").isEmpty()) {
            user.addProperty("nick_name", string(user, "account_name"));
        }
        user.addProperty("time_stamp", now() / 1000);
    }

    private JsonObject signUp(Call call, String[] third) {
        String email = call.param("email", "");
        if (third == null && email.isEmpty()) {
            return status(BIZ_ERROR, "email is required");
        }
        if (!email.isEmpty() && accountByEmail(email) != null) {
            return status(BIZ_ERROR, "this email is already registered");
        }
        if (third != null && accountByThird(third[0], third[1]) != null) {
            return status(BIZ_ERROR, "this account is already registered");
        }
        long id = ids.incrementAndGet();
        JsonObject user = newUser(id);
        applyFields(user, call);
        String password = call.param("password", "");
        passwords.put(id, password);
        user.addProperty("password_present_flag", password.isEmpty() ? 0 : 1);
        user.addProperty("agree_flag", 1);
        users.put(id, user);
        ownerOf.put(id, id);
        if (third != null) {
            bindThird(id, third[0], third[1]);
        }
        addMessage(id, "Welcome");
        return session(id);
    }

    private JsonObject signIn(Call call) {
        Long id = null;
        String[] third = thirdParty(call);
        if (third != null) {
            id = accountByThird(third[0], third[1]);
            if (id == null) {
                JsonObject r = status(BIZ_ERROR, "this account is not registered");
                r.addProperty("open_flag", -1);
                return r;
            }
        } else {
            Long byEmail = accountByEmail(call.param("email", ""));
            if (byEmail != null && passwords.getOrDefault(byEmail, "").equals(call.param("password", ""))
                    && !passwords.getOrDefault(byEmail, "").isEmpty()) {
                id = byEmail;
            }
            if (id == null) {
                return status(BIZ_ERROR, "wrong email or password");
            }
        }
        if (call.param("area_code") != null) {
            users.get(id).addProperty("area_code", call.param("area_code"));
        }
        return session(id);
    }

    private JsonObject sessionSignIn(Call call) {
        String key = call.param("terminal_user_session_key", "");
        Long id = sessions.get(key);
        if (id == null) {
            return status(SESSION_INVALID, "session expired, please sign in again");
        }
        JsonObject r = merge(ok(), users.get(id));
        r.addProperty("terminal_user_session_key", key);
        return r;
    }

    /** A new session for the account: the user's fields and the session key. */
    private JsonObject session(long id) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, id);
        JsonObject r = merge(ok(), users.get(id));
        r.addProperty("terminal_user_session_key", key);
        return r;
    }

    private JsonObject validateColumn(Call call) {
        String email = call.param("email");
        if (email != null && !email.isEmpty() && accountByEmail(email) != null) {
            return status(BIZ_ERROR, "this email is already registered");
        }
        String name = call.param("account_name");
        if (name != null && !name.isEmpty()) {
            for (Map.Entry<Long, JsonObject> e : users.entrySet()) {
                if (e.getKey().equals(ownerOf.get(e.getKey())) && name.equals(string(e.getValue(), "account_name"))) {
                    return status(BIZ_ERROR, "this name is already used");
                }
            }
        }
        return ok();
    }

    /**
     * Retrieving an account step by step: the e-mail and the profile data given so far must match
     * the account (height and weight within 1); with a password the account gets it.
     */
    private JsonObject retrieveAccount(Call call) {
        Long id = accountByEmail(call.param("email", ""));
        if (id == null) {
            return status(BIZ_ERROR, "this email is not registered");
        }
        JsonObject user = users.get(id);
        for (String key : new String[]{"account_name", "gender", "birthday"}) {
            String given = call.param(key);
            if (given != null && !given.equals(string(user, key))) {
                return status(BIZ_ERROR, "the data do not match the account");
            }
        }
        for (String key : new String[]{"height", "weight"}) {
            String given = call.param(key);
            if (given != null && user.has(key) && Math.abs(toDouble(given) - toDouble(string(user, key))) > 1) {
                return status(BIZ_ERROR, "the data do not match the account");
            }
        }
        String password = call.param("password");
        if (password != null) {
            passwords.put(id, password);
            user.addProperty("password_present_flag", 1);
        }
        return ok();
    }

    private JsonObject sendCode(Call call) {
        String email = call.param("email", "");
        if (accountByEmail(email) == null && call.path.contains("password_code")) {
            return status(BIZ_ERROR, "this email is not registered");
        }
        String code = String.format(Locale.ROOT, "%04d", ids.incrementAndGet() % 10000);
        codes.put(email, code);
        return ok();
    }

    private JsonObject resetPassword(Call call) {
        String email = call.param("email", "");
        Long id = accountByEmail(email);
        if (id == null) {
            return status(BIZ_ERROR, "this email is not registered");
        }
        String code = call.param("code");
        if (code != null && !code.equals(codes.get(email))) {
            return status(BIZ_ERROR, "wrong verification code");
        }
        passwords.put(id, call.param("password", ""));
        users.get(id).addProperty("password_present_flag", 1);
        return ok();
    }

    private JsonObject listUsers(Call call) {
        long account = call.account();
        JsonArray local = new JsonArray();
        for (Map.Entry<Long, JsonObject> e : users.entrySet()) {
            if (e.getKey() != account && Long.valueOf(account).equals(ownerOf.get(e.getKey()))) {
                local.add(e.getValue().deepCopy());
            }
        }
        JsonArray remote = new JsonArray();
        for (Long id : groupUsers.getOrDefault(account, new HashSet<>())) {
            if (users.containsKey(id)) {
                remote.add(users.get(id).deepCopy());
            }
        }
        JsonObject r = ok();
        r.addProperty("password_present_flag", users.get(account).get("password_present_flag").getAsInt());
        r.add("local_users", local);
        r.add("remote_users", remote);
        return r;
    }

    private JsonObject createMember(Call call, int categoryType) {
        long id = ids.incrementAndGet();
        JsonObject user = newUser(id);
        user.addProperty("category_type", categoryType);
        applyFields(user, call);
        users.put(id, user);
        ownerOf.put(id, call.account());
        return merge(ok(), user);
    }

    /**
     * A member of the account (or a new one) gets an account of its own: its e-mail and password
     * log in to it, and it stays in the family of the account that made it.
     */
    private JsonObject memberSignUp(Call call) {
        String email = call.param("email", "");
        String password = call.param("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return status(BIZ_ERROR, "email and password are required");
        }
        if (accountByEmail(email) != null) {
            return status(BIZ_ERROR, "this email is already registered");
        }
        long id = idParam(call, "id", "user_id", "b_user_id");
        if (id == call.account() || !Long.valueOf(call.account()).equals(ownerOf.get(id))) {
            id = createMember(call, 0).get("id").getAsLong();
        }
        JsonObject user = users.get(id);
        applyFields(user, call);
        passwords.put(id, password);
        user.addProperty("password_present_flag", 1);
        ownerOf.put(id, id);
        groupUsers.computeIfAbsent(call.account(), k -> new HashSet<>()).add(id);
        groupUsers.computeIfAbsent(id, k -> new HashSet<>()).add(call.account());
        return merge(ok(), user);
    }

    private JsonObject updateUser(Call call) {
        long id = idParam(call, "b_user_id", "user_id", "id");
        if (id == 0) {
            id = call.account();
        }
        if (!Long.valueOf(call.account()).equals(ownerOf.get(id))) {
            return status(BIZ_ERROR, "no such user");
        }
        return updateFields(call, id);
    }

    private JsonObject updateFields(Call call, long id) {
        JsonObject user = users.get(id);
        applyFields(user, call);
        return merge(ok(), user);
    }

    private JsonObject visibleUser(Call call, long id) {
        long account = call.account();
        if (Long.valueOf(account).equals(ownerOf.get(id))
                || groupUsers.getOrDefault(account, new HashSet<>()).contains(id)) {
            return users.get(id);
        }
        return null;
    }

    private Long accountByEmail(String email) {
        if (email == null || email.isEmpty()) {
            return null;
        }
        for (Map.Entry<Long, JsonObject> e : users.entrySet()) {
            if (e.getKey().equals(ownerOf.get(e.getKey())) && email.equalsIgnoreCase(string(e.getValue(), "email"))) {
                return e.getKey();
            }
        }
        return null;
    }

    /** {platform, account} from facebook/twitter/line_account or third_party + third_openid. */
    private static String[] thirdParty(Call call) {
        for (String platform : new String[]{"facebook", "twitter", "line"}) {
            String account = call.param(platform + "_account");
            if (account != null && !account.isEmpty()) {
                return new String[]{platform, account};
            }
        }
        String party = call.param("third_party");
        String openId = call.param("third_openid");
        if (party != null && !party.isEmpty() && openId != null && !openId.isEmpty()) {
            return new String[]{party, openId};
        }
        return null;
    }

    private Long accountByThird(String platform, String account) {
        for (Map.Entry<Long, Map<String, JsonObject>> e : thirdAccounts.entrySet()) {
            JsonObject bound = e.getValue().get(platform);
            if (bound != null && account.equals(string(bound, "third_openid"))) {
                return e.getKey();
            }
        }
        return null;
    }

    private void bindThird(long accountId, String platform, String account) {
        JsonObject bound = new JsonObject();
        bound.addProperty("third_party", platform);
        bound.addProperty("third_openid", account);
        bound.addProperty("created_at", now());
        thirdAccounts.computeIfAbsent(accountId, k -> new LinkedHashMap<>()).put(platform, bound);
        if (platform.equals("facebook") || platform.equals("twitter") || platform.equals("line")) {
            users.get(accountId).addProperty(platform + "_account", account);
        }
    }

    private List<JsonObject> visibleNotices(long account) {
        Set<Long> deleted = deletedNotices.getOrDefault(account, new HashSet<>());
        Set<Long> read = readNotices.getOrDefault(account, new HashSet<>());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notices) {
            long id = n.get("notice_id").getAsLong();
            if (!deleted.contains(id)) {
                JsonObject copy = n.deepCopy();
                copy.addProperty("read_flag", read.contains(id) ? 1 : 0);
                list.add(copy);
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ scale users, feedback

    private JsonObject scaleUserList(Call call, String key) {
        String mac = call.param("mac");
        JsonArray list = new JsonArray();
        for (JsonObject s : scaleUsers.getOrDefault(call.account(), new ArrayList<>())) {
            if (mac == null || mac.equals(string(s, "mac"))) {
                list.add(s.deepCopy());
            }
        }
        JsonObject r = ok();
        r.add(key, list);
        return r;
    }

    /** "scale_users" is a JSON array; an entry with a known id replaces that entry. */
    private JsonObject saveScaleUsers(Call call) {
        List<JsonObject> stored = scaleUsers.computeIfAbsent(call.account(), k -> new ArrayList<>());
        JsonArray saved = new JsonArray();
        for (JsonElement element : parseArray(call.param("scale_users", "[]"))) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("id") && !entry.get("id").isJsonNull()) {
                long id = entry.get("id").getAsLong();
                stored.removeIf(s -> s.get("id").getAsLong() == id);
            } else {
                entry.addProperty("id", ids.incrementAndGet());
            }
            stored.add(entry);
            saved.add(entry.deepCopy());
        }
        JsonObject r = ok();
        r.add("scale_users", saved);
        return r;
    }

    private JsonObject feedbackList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject f : feedbacks.getOrDefault(call.account(), new ArrayList<>())) {
            list.add(f.deepCopy());
        }
        JsonObject r = ok();
        r.add("previous_ary", list);
        r.add("feedbacks", list.deepCopy());
        return r;
    }

    private JsonObject checkRevision(Call call) {
        String revision = call.param("revision", "");
        boolean newer = latestRevision != null && !latestRevision.equals(revision);
        JsonObject r = ok();
        r.addProperty("revision", latestRevision == null ? revision : latestRevision);
        r.addProperty("title", newer ? "Version " + latestRevision : "");
        r.addProperty("download_url", newer ? downloadUrl : "");
        r.addProperty("force_update", newer && forceUpdate);
        r.addProperty("show_update", newer);
        return r;
    }

    private JsonObject latestModels(Call call) {
        JsonObject r = ok();
        r.add("device_model_ary", deviceModels.deepCopy());
        JsonObject data = new JsonObject();
        data.add("device_lists_ary", deviceModels.deepCopy());
        data.addProperty("version", deviceListVersion);
        r.add("device_data", data);
        return r;
    }

    // ------------------------------------------------------------------ record collections

    private List<JsonObject> records(long account, String kind) {
        return records.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(account, k -> new ArrayList<>());
    }

    /**
     * Stores each object of the array for the account: one with a known id replaces that record,
     * others get a new id. Each gets updated_at (and created_at when new). Returns the stored
     * copies in order.
     */
    /** The ids of saved records, in their order. */
    private static JsonArray idsOf(JsonArray records) {
        JsonArray ids = new JsonArray();
        for (JsonElement rec : records) {
            ids.add(rec.getAsJsonObject().get("id"));
        }
        return ids;
    }

    private JsonArray putRecords(long account, String kind, JsonArray array) {
        List<JsonObject> stored = records(account, kind);
        JsonArray saved = new JsonArray();
        long time = now();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject rec = element.getAsJsonObject().deepCopy();
            Long id = rec.has("id") && !rec.get("id").isJsonNull() && rec.get("id").getAsLong() > 0
                    ? rec.get("id").getAsLong() : null;
            if (id != null && stored.removeIf(s -> s.get("id").getAsLong() == id)) {
                rec.addProperty("id", id);
            } else {
                if (rec.has("id")) {
                    rec.add("local_id", rec.get("id"));
                }
                rec.addProperty("id", ids.incrementAndGet());
                rec.addProperty("created_at", time);
            }
            rec.addProperty("updated_at", time);
            stored.add(rec);
            saved.add(rec.deepCopy());
        }
        return saved;
    }

    private void deleteRecords(long account, String kind, Set<Long> idSet) {
        List<JsonObject> stored = records(account, kind);
        List<Long> deleted = deletedRecords.computeIfAbsent(kind, k -> new HashMap<>())
                .computeIfAbsent(account, k -> new ArrayList<>());
        stored.removeIf(rec -> {
            long id = rec.get("id").getAsLong();
            if (idSet.contains(id)) {
                deleted.add(id);
                return true;
            }
            return false;
        });
    }

    private JsonObject listRecords(Call call, String kind, String key) {
        long since = longParam(call, "last_updated_at", longParam(call, "last_at", 0));
        String userId = call.param("user_id", call.param("b_user_id"));
        JsonArray list = new JsonArray();
        long last = since;
        for (JsonObject rec : records(call.account(), kind)) {
            long updated = rec.get("updated_at").getAsLong();
            boolean forUser = userId == null || !rec.has("user_id") || userId.equals(string(rec, "user_id"));
            if (updated > since && forUser) {
                list.add(rec.deepCopy());
                last = Math.max(last, updated);
            }
        }
        JsonArray deleted = new JsonArray();
        for (Long id : deletedRecords.computeIfAbsent(kind, k -> new HashMap<>())
                .getOrDefault(call.account(), new ArrayList<>())) {
            deleted.add(id);
        }
        JsonObject r = ok();
        r.add(key, list);
        r.add("delete_ary", deleted);
        r.addProperty("last_updated_at", last);
        r.addProperty("finish_flag", 1);
        return r;
    }

    // ------------------------------------------------------------------ JSON and parameters

    static JsonObject status(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status_code", code);
        r.addProperty("status_message", message);
        return r;
    }

    static JsonObject ok() {
        return status(OK, "ok");
    }

    static JsonObject data(JsonElement data) {
        JsonObject r = ok();
        r.add("data", data);
        return r;
    }

    /** Adds the fields of from to into, without replacing the status fields. */
    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getKey().equals("status_code") && !e.getKey().equals("status_message")) {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return into;
    }

    static JsonArray arrayOf(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement e : elements) {
            array.add(e);
        }
        return array;
    }

    static JsonArray parseArray(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonArray() ? element.getAsJsonArray() : arrayOf(element);
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The request parameters as a JSON object: numbers as numbers, the rest as text. */
    static JsonObject paramsJson(Call call) {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            object.add(e.getKey(), value(e.getValue()));
        }
        return object;
    }

    private static JsonElement value(String text) {
        if (text == null) {
            return JsonNull.INSTANCE;
        }
        // a code with leading zeros (an internal model such as "0002") stays text
        if (text.matches("-?(0|[1-9]\\d{0,17})")) {
            return new JsonPrimitive(Long.parseLong(text));
        }
        return new JsonPrimitive(text);
    }

    static double toDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long longParam(Call call, String key, long fallback) {
        String value = call.param(key);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The first of the keys that is set, as a number; 0 when none is. */
    static long idParam(Call call, String... keys) {
        for (String key : keys) {
            long value = longParam(call, key, 0);
            if (value != 0) {
                return value;
            }
        }
        return 0;
    }

    /** "3,7,12" or "[3,7,12]" gives {3, 7, 12}. */
    static Set<Long> idList(String text) {
        Set<Long> result = new HashSet<>();
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                try {
                    result.add((long) Double.parseDouble(trimmed));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
        }
        return result;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become parameters; a file part's parameter is its file name. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> into) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String head = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(head, "name");
            if (name == null) {
                continue;
            }
            String fileName = headerValue(head, "filename");
            String value = fileName != null ? fileName
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
