// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's server on 127.0.0.1: state in memory, seeded from a JSON file of collections
 * (stubs/server/data.json is the sample), served with the {code, msg, data} envelope.
 * Login tokens come from the SMS login (or the data's "tokens": {token: userId}); the codes the
 * SMS gateway would send are printed on stdout and kept in an outbox (smsCode).
 */
public final class Backend {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject db;
    private final Map<String, Long> tokens = new HashMap<>();
    /** "type:phone" to the code that sms/{type}/{tel} issued and the matching login/register takes. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    /** Uploaded files, served back at upload/{n}/{name}. */
    private final List<Router.Part> uploads = new ArrayList<>();
    private final Router router = new Router();
    private HttpServer server;

    private Backend(JsonObject data) {
        this.db = data;
        JsonObject seeded = data.has("tokens") ? data.getAsJsonObject("tokens") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
            tokens.put(e.getKey(), e.getValue().getAsLong());
        }
        AccountApi.routes(router);
        HomeApi.routes(router);
        PostApi.routes(router);
        OrderApi.routes(router);
        MallApi.routes(router);
        StationApi.routes(router);
        EquipApi.routes(router);
        CourseApi.routes(router);
        ReadingApi.routes(router);
        StoryApi.routes(router);
        PublisherApi.routes(router);
        QuestionApi.routes(router);
        SearchApi.routes(router);
        MyApi.routes(router);
        SignInApi.routes(router);
        InvitationApi.routes(router);
        AddressApi.routes(router);
        FinanceApi.routes(router);
        SettingApi.routes(router);
        ExpertApi.routes(router);
        MessageApi.routes(router);
    }

    public static Backend start(Path dataJson) throws IOException {
        return start(Files.readString(dataJson, StandardCharsets.UTF_8));
    }

    public static Backend start(String json) throws IOException {
        Backend b = new Backend(JsonParser.parseString(json).getAsJsonObject());
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        return b;
    }

    /** What the app's yizhan.host property takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/prod-api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code the SMS gateway sent to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return outbox.get(phone);
    }

    /** A copy of the user with this mobile, or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = userByMobile(phone);
        return u == null ? null : u.deepCopy();
    }

    /** A copy of a collection of the state ("posts", "postComments", ...). */
    public synchronized JsonArray collection(String name) {
        return all(name).deepCopy();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        List<String> segs = new ArrayList<>();
        for (String s : ex.getRequestURI().getRawPath().split("/")) {
            if (!s.isEmpty()) {
                segs.add(decode(s));
            }
        }
        if (!segs.isEmpty() && segs.get(0).equals("prod-api")) {
            segs.remove(0);
        }
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1).replace('+', ' ')));
                }
            }
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (method.equals("GET") && segs.size() == 3 && segs.get(0).equals("upload")) {
            sendUpload(ex, segs.get(1));
            return;
        }
        Map<String, Router.Part> parts = type != null && type.startsWith("multipart/")
                ? multipart(raw, type) : new HashMap<>();
        JsonElement body = null;
        if (type != null && type.contains("json") && raw.length > 0) {
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                send(ex, 400, new Router.Reply(400, "请求格式错误", null));
                return;
            }
        }
        Router.Match m = router.match(method, segs);
        if (m == null) {
            System.out.println("[backend] no route: " + method + " " + String.join("/", segs));
            send(ex, 404, new Router.Reply(404, "接口不存在", null));
            return;
        }
        Router.Reply reply;
        synchronized (this) {
            JsonObject user = null;
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && tokens.containsKey(token)) {
                user = userById(tokens.get(token));
            }
            if (m.auth == Router.Auth.LOGIN && user == null) {
                reply = new Router.Reply(401, "请先登录", null);
            } else {
                try {
                    reply = m.handler.handle(new Router.Call(this, m.auth == Router.Auth.NONE ? null : user,
                            m.params, query, body, parts));
                } catch (Router.Fail f) {
                    reply = new Router.Reply(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Router.Reply(500, "服务器错误: " + e, null);
                }
            }
            // Written under the lock: the reply may hold live parts of the state.
            send(ex, 200, reply);
        }
    }

    private synchronized void sendUpload(HttpExchange ex, String n) throws IOException {
        int i;
        try {
            i = Integer.parseInt(n);
        } catch (NumberFormatException e) {
            i = -1;
        }
        if (i < 0 || i >= uploads.size()) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        Router.Part p = uploads.get(i);
        ex.getResponseHeaders().set("Content-Type", p.type == null ? "application/octet-stream" : p.type);
        ex.sendResponseHeaders(200, p.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(p.bytes);
        }
    }

    /** The parts of a multipart/form-data body by name (a repeated name keeps its parts as name, name#1, ...). */
    private static Map<String, Router.Part> multipart(byte[] raw, String type) {
        Map<String, Router.Part> out = new HashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so indexes are byte offsets.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        int at = all.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + boundary, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = all.substring(start, headEnd);
            String name = headerParam(head, "name");
            if (name != null) {
                String key = name;
                for (int n = 1; out.containsKey(key); n++) {
                    key = name + "#" + n;
                }
                String contentType = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        contentType = line.substring(13).trim();
                    }
                }
                out.put(key, new Router.Part(headerParam(head, "filename"), contentType,
                        java.util.Arrays.copyOfRange(raw, headEnd + 4, next)));
            }
            at = next + 2;
        }
        return out;
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, Router.Reply r) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("code", r.code);
        env.addProperty("msg", r.msg);
        env.add("data", r.data == null ? JsonNull.INSTANCE
                : r.data instanceof JsonElement ? (JsonElement) r.data : GSON.toJsonTree(r.data));
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- state, for the handlers (called under the Backend's lock) ----

    /** A collection of the state, created empty when the data has none. */
    JsonArray all(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** A single object of the state (popup, splashAd, ...), or null. */
    JsonObject one(String name) {
        JsonElement e = db.get(name);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        all(name).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    JsonObject byId(String name, String idKey, long id) {
        for (JsonElement e : all(name)) {
            if (num(e.getAsJsonObject(), idKey) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    long nextId(String name, String idKey) {
        long max = 0;
        for (JsonElement e : all(name)) {
            max = Math.max(max, num(e.getAsJsonObject(), idKey));
        }
        return max + 1;
    }

    JsonObject userById(long id) {
        return byId("users", "userId", id);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : list("users")) {
            if (mobile.equals(str(u, "mobile"))) {
                return u;
            }
        }
        return null;
    }

    String newToken(long userId) {
        String token = String.format("%032x", new java.math.BigInteger(128, RANDOM));
        tokens.put(token, userId);
        return token;
    }

    /** Keeps an uploaded file; answers the URL it is served at. */
    String saveUpload(Router.Part p) {
        uploads.add(p);
        String name = p.filename == null || p.filename.isEmpty() ? "file" : p.filename;
        return baseUrl() + "upload/" + (uploads.size() - 1) + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8);
    }

    /** Sends a 4-digit code to the phone for a login/register/reset; the gateway log is stdout. */
    String sendCode(String type, String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(type + ":" + phone, code);
        outbox.put(phone, code);
        System.out.println("[SMS] to " + phone + ": 验证码 " + code + " (" + type + ")");
        return code;
    }

    /** Takes the code issued for type+phone; a code can be used once. */
    boolean takeCode(String type, String phone, String code) {
        String key = type + ":" + phone;
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Whether the id is in the object's id set (e.g. a user's "likePosts"). */
    static boolean has(JsonObject o, String set, long id) {
        if (o == null || !o.has(set)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(set)) {
            if (e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** Flips the id in the object's id set; answers 1 when it is now in, 0 when out. */
    static int toggle(JsonObject o, String set, long id) {
        if (!o.has(set)) {
            o.add(set, new JsonArray());
        }
        JsonArray a = o.getAsJsonArray(set);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsLong() == id) {
                a.remove(i);
                return 0;
            }
        }
        a.add(new JsonPrimitive(id));
        return 1;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Page pageIndex (from 1) of pageSize items. */
    static <T> List<T> page(List<T> items, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (pageSize <= 0 || from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    static void removeIf(JsonArray a, java.util.function.Predicate<JsonObject> test) {
        for (java.util.Iterator<JsonElement> it = a.iterator(); it.hasNext(); ) {
            if (test.test(it.next().getAsJsonObject())) {
                it.remove();
            }
        }
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Changes the live state under the lock: a test's own edit (e.g. a payment the stand-in never confirms). */
    public synchronized void edit(java.util.function.Consumer<JsonObject> change) {
        change.accept(db);
    }
}
