// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Router.Auth.NONE;
import static backend.Router.Reply.ok;

/** Publishers: the page's configuration, the publishers, their goods classifies and goods (BBC product ids). */
final class PublisherApi {

    static void routes(Router r) {
        r.get("v1/publisher/conf", NONE, c -> ok(c.db.one("publisherConf")));
        r.get("v1/publisher/list", NONE, c -> ok(c.db.all("publishers")));
        r.get("v1/publisher/{id}", NONE, c -> {
            JsonObject p = c.db.byId("publishers", "id", c.id("id"));
            if (p == null) {
                throw new Router.Fail("出版社不存在");
            }
            return ok(p);
        });
        r.get("v1/publisher/classify/{id}", NONE, c -> ok(Backend.array(c.db.list("publisherClassifies").stream()
                .filter(k -> Backend.num(k, "publisherId") == c.id("id"))
                .sorted(Comparator.comparingLong(k -> Backend.num(k, "classifySort")))
                .collect(Collectors.toList()))));
        // The id is the classify's: the screen asks for the goods of one classify tab.
        r.get("v1/publisher/goods/{id}/{pageIndex}/{pageSize}", NONE, c -> {
            List<JsonObject> goods = c.db.list("publisherGoods").stream()
                    .filter(g -> Backend.num(g, "classifyId") == c.id("id")).collect(Collectors.toList());
            return ok(Backend.array(Backend.page(goods, c.num("pageIndex", 1), c.num("pageSize", 10))));
        });
    }
}
