// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.stream.Collectors;

import static backend.Router.Auth.NONE;
import static backend.Router.Reply.ok;

/** Reading videos (ReadingVideo beans plus "recommend"), the page template, play counts. */
final class ReadingApi {

    static void routes(Router r) {
        r.get("v1/reading/template", NONE, c -> c.db.one("readingTemplate") == null
                ? Router.Reply.done("暂无模板") : ok(c.db.one("readingTemplate")));
        r.get("v1/reading/list", NONE, c -> ok(Backend.array(c.db.list("readingVideos").stream()
                .sorted(Comparator.comparingLong((JsonObject v) -> Backend.num(v, "id")).reversed())
                .collect(Collectors.toList()))));
        r.get("v1/reading/info/{id}", NONE, c -> ok(video(c)));
        r.get("v1/reading/recommend", NONE, ReadingApi::recommend);
        r.get("v1/reading/play/{id}", NONE, ReadingApi::play);
    }

    private static JsonObject video(Router.Call c) {
        JsonObject v = c.db.byId("readingVideos", "id", c.id("id"));
        if (v == null) {
            throw new Router.Fail("视频不存在");
        }
        return v;
    }

    /** The newest video marked recommend 1; no data when none is. */
    private static Router.Reply recommend(Router.Call c) {
        return c.db.list("readingVideos").stream().filter(v -> Backend.num(v, "recommend") == 1)
                .max(Comparator.comparingLong(v -> Backend.num(v, "id")))
                .map(Router.Reply::ok).orElse(Router.Reply.done("今日暂无推荐"));
    }

    /** Counts a play; answers the new count. */
    private static Router.Reply play(Router.Call c) {
        JsonObject v = video(c);
        v.addProperty("playCount", Backend.num(v, "playCount") + 1);
        JsonObject out = new JsonObject();
        out.addProperty("playCount", Backend.num(v, "playCount"));
        return ok(out);
    }
}
