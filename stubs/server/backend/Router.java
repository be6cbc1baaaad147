// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Method + path pattern ("v1/post/like/{postId}") to handler. Paths are matched segment by segment
 * after the optional "prod-api" prefix, so every route answers both under the base URL and at the root.
 */
final class Router {

    /** NONE ignores the caller; OPTIONAL serves anonymous callers too (an unknown token counts as none); LOGIN answers 401 without a known token. */
    enum Auth { NONE, OPTIONAL, LOGIN }

    interface Handler {
        Reply handle(Call c);
    }

    /** The envelope the app reads: {code, msg, data}. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Reply ok(Object data) {
            return new Reply(200, "操作成功", data);
        }

        /** Success without data: the app takes it as "done, nothing to show". */
        static Reply done(String msg) {
            return new Reply(200, msg, null);
        }
    }

    /** Thrown by handlers for a refused request; becomes {code, msg, null}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(500, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A part of a multipart body: a file (with its filename) or a text field. */
    static final class Part {
        final String filename;
        final String type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** One request as a handler sees it. */
    static final class Call {
        final Backend db;
        final JsonObject user;
        final Map<String, String> params;
        final Map<String, String> query;
        final JsonElement body;
        /** The parts of a multipart body by name (a repeated name: name, name#1, ...); empty otherwise. */
        final Map<String, Part> parts;

        Call(Backend db, JsonObject user, Map<String, String> params, Map<String, String> query, JsonElement body,
             Map<String, Part> parts) {
            this.db = db;
            this.user = user;
            this.params = params;
            this.query = query;
            this.body = body;
            this.parts = parts;
        }

        String param(String name) {
            return params.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }

        int num(String name, int dflt) {
            String v = params.containsKey(name) ? params.get(name) : query.get(name);
            try {
                return v == null ? dflt : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }

        /** A string field of the JSON body (or a text part of a multipart body), or null. */
        String field(String name) {
            if (body == null || !body.isJsonObject()) {
                Part p = parts.get(name);
                return p == null || p.filename != null ? null : p.text();
            }
            JsonElement e = body.getAsJsonObject().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long userId() {
            return user.get("userId").getAsLong();
        }
    }

    static final class Match {
        final Auth auth;
        final Handler handler;
        final Map<String, String> params;

        Match(Auth auth, Handler handler, Map<String, String> params) {
            this.auth = auth;
            this.handler = handler;
            this.params = params;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Auth auth;
        final Handler handler;

        Route(String method, String path, Auth auth, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void get(String path, Auth auth, Handler h) {
        routes.add(new Route("GET", path, auth, h));
    }

    void post(String path, Auth auth, Handler h) {
        routes.add(new Route("POST", path, auth, h));
    }

    /**
     * The route whose literal segments all match, preferring the one with the most literal segments
     * (so "v1/post/hot" wins over "v1/post/{postId}"); a {name} segment takes any value.
     */
    Match match(String method, List<String> segs) {
        Match best = null;
        int bestLiterals = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != segs.size()) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < r.parts.length && ok; i++) {
                String p = r.parts[i];
                if (p.startsWith("{")) {
                    params.put(p.substring(1, p.length() - 1), segs.get(i));
                } else {
                    ok = p.equals(segs.get(i));
                }
            }
            int literals = r.parts.length - params.size();
            if (ok && literals > bestLiterals) {
                best = new Match(r.auth, r.handler, params);
                bestLiterals = literals;
            }
        }
        return best;
    }
}
