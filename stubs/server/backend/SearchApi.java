// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static backend.Router.Auth.OPTIONAL;
import static backend.Router.Reply.ok;

/** The global search: one word through questions, experts, expert Q&A (dialogues), courses and posts. */
final class SearchApi {

    static void routes(Router r) {
        r.get("search/query", OPTIONAL, SearchApi::query);
    }

    /** SearchBean for ?q=: QUESTION, EXPERT, EXPERT_DIALOGUE, COURSE and DISCOVER (posts). */
    private static Router.Reply query(Router.Call c) {
        String word = c.query.get("q") == null ? "" : c.query.get("q").trim();
        if (word.isEmpty()) {
            throw new Router.Fail("请输入关键字!");
        }
        QuestionApi.searched(c.db, word);
        JsonObject out = new JsonObject();
        JsonArray questions = new JsonArray();
        QuestionApi.questions(c.db, q -> QuestionApi.matches(q, word, "title", "content"))
                .forEach(q -> questions.add(QuestionApi.view(c.db, q)));
        out.add("QUESTION", questions);

        JsonArray experts = new JsonArray();
        for (JsonObject e : c.db.list("experts")) {
            JsonObject v = e.deepCopy();
            JsonObject user = c.db.userById(Backend.num(e, "userId"));
            for (String k : new String[]{"userName", "avatar"}) {
                if (!v.has(k)) {
                    v.addProperty(k, Backend.str(user, k));
                }
            }
            if (QuestionApi.matches(v, word, "userName", "attestationTitle", "introduction", "occupation")) {
                experts.add(v);
            }
        }
        out.add("EXPERT", experts);

        JsonArray dialogues = new JsonArray();
        for (JsonObject d : c.db.list("dialogues")) {
            if (!QuestionApi.matches(d, word, "title", "desc")) {
                continue;
            }
            JsonObject from = c.db.userById(Backend.num(d, "userId"));
            JsonObject expert = c.db.userById(Backend.num(d, "expertId"));
            JsonObject v = new JsonObject();
            for (String k : new String[]{"dialogueId", "title", "desc", "time"}) {
                v.add(k, d.get(k));
            }
            v.addProperty("isOpen", Backend.num(d, "isOpen"));
            v.addProperty("isFav", Backend.has(c.user, "favDialogues", Backend.num(d, "dialogueId")) ? 1 : 0);
            v.addProperty("fromUserId", Backend.num(d, "userId"));
            v.addProperty("fromUserName", Backend.str(from, "userName"));
            v.addProperty("fromUserCover", Backend.str(from, "avatar"));
            v.addProperty("expertName", Backend.str(expert, "userName"));
            v.addProperty("expertAvatar", Backend.str(expert, "avatar"));
            dialogues.add(v);
        }
        out.add("EXPERT_DIALOGUE", dialogues);

        JsonArray courses = new JsonArray();
        c.db.list("courses").stream().filter(co -> QuestionApi.matches(co, word, "title", "author", "summary"))
                .forEach(courses::add);
        out.add("COURSE", courses);

        JsonArray posts = new JsonArray();
        c.db.list("posts").stream().filter(p -> QuestionApi.matches(p, word, "title", "content"))
                .forEach(p -> posts.add(PostApi.view(c.db, p, c.user)));
        out.add("DISCOVER", posts);
        return ok(out);
    }
}
