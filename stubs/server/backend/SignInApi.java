// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Auth.NONE;
import static backend.Router.Reply.ok;

/**
 * The daily check-in: signConfig, signRecords {userId, signTime}, streak rewards signRewards {id, days, integral}
 * drawn once per streak (signDraws {userId, rewardId, streakStart}), and the points record.
 */
final class SignInApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void routes(Router r) {
        r.get("v1/sign/config", NONE, c -> ok(c.db.one("signConfig")));
        r.get("v1/sign/user", LOGIN, SignInApi::user);
        r.get("v1/sign/day", LOGIN, SignInApi::day);
        r.get("v1/sign/draw/{id}", LOGIN, SignInApi::draw);
        r.get("v1/sign/point/record/{pageIndex}/{pageSize}", LOGIN, SignInApi::pointRecord);
    }

    private static Set<LocalDate> signedDays(Backend db, long userId) {
        return db.list("signRecords").stream().filter(s -> Backend.num(s, "userId") == userId)
                .map(s -> LocalDate.parse(Backend.str(s, "signTime").substring(0, 10))).collect(Collectors.toSet());
    }

    /** The first day of the streak that ends today, or yesterday when today is not signed yet; null when none. */
    private static LocalDate streakStart(Set<LocalDate> days) {
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        if (!days.contains(day)) {
            return null;
        }
        while (days.contains(day.minusDays(1))) {
            day = day.minusDays(1);
        }
        return day;
    }

    private static int streak(Set<LocalDate> days) {
        LocalDate start = streakStart(days);
        if (start == null) {
            return 0;
        }
        LocalDate end = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        return (int) (end.toEpochDay() - start.toEpochDay()) + 1;
    }

    private static boolean drawn(Backend db, long userId, long rewardId, LocalDate start) {
        return start != null && db.list("signDraws").stream().anyMatch(d -> Backend.num(d, "userId") == userId
                && Backend.num(d, "rewardId") == rewardId && start.toString().equals(Backend.str(d, "streakStart")));
    }

    /** UserSignVo: streak, whether today is signed, this month's sign records, the rewards with their state. */
    private static Router.Reply user(Router.Call c) {
        long me = c.userId();
        Set<LocalDate> days = signedDays(c.db, me);
        int streak = streak(days);
        LocalDate start = streakStart(days);
        LocalDate today = LocalDate.now();
        JsonArray records = new JsonArray();
        for (JsonObject s : c.db.list("signRecords")) {
            LocalDate d = LocalDate.parse(Backend.str(s, "signTime").substring(0, 10));
            if (Backend.num(s, "userId") == me && d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) {
                JsonObject o = new JsonObject();
                o.addProperty("signTime", Backend.str(s, "signTime"));
                records.add(o);
            }
        }
        JsonArray rewards = new JsonArray();
        c.db.list("signRewards").stream().sorted(Comparator.comparingLong(w -> Backend.num(w, "days"))).forEach(w -> {
            JsonObject o = w.deepCopy();
            // SIGN_STATE: 1 may be drawn, 2 drawn in this streak, 0 not reached yet.
            o.addProperty("signState", drawn(c.db, me, Backend.num(w, "id"), start) ? 2
                    : streak >= Backend.num(w, "days") ? 1 : 0);
            rewards.add(o);
        });
        JsonObject vo = new JsonObject();
        vo.addProperty("signDays", streak);
        vo.addProperty("signed", days.contains(today) ? 1 : 0);
        vo.add("signRecordList", records);
        vo.add("signDaysList", rewards);
        return ok(vo);
    }

    /** Signs today once, for the config's dayIntegral points. */
    private static Router.Reply day(Router.Call c) {
        JsonObject config = c.db.one("signConfig");
        if (config == null || Backend.num(config, "signEnable") == 0) {
            throw new Router.Fail("签到功能未开启");
        }
        if (signedDays(c.db, c.userId()).contains(LocalDate.now())) {
            throw new Router.Fail("今天已经签到过了");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", c.userId());
        record.addProperty("signTime", Backend.now());
        c.db.all("signRecords").add(record);
        long points = Backend.num(config, "dayIntegral");
        MyApi.addPoints(c.db, c.user, points, "每日签到");
        JsonObject out = new JsonObject();
        out.addProperty("integral", points);
        out.addProperty("signDays", streak(signedDays(c.db, c.userId())));
        return new Router.Reply(200, "签到成功", out);
    }

    /** Draws a streak reward: once per streak, when the streak has reached its days. */
    private static Router.Reply draw(Router.Call c) {
        JsonObject reward = c.db.byId("signRewards", "id", c.id("id"));
        if (reward == null) {
            throw new Router.Fail("奖励不存在");
        }
        Set<LocalDate> days = signedDays(c.db, c.userId());
        LocalDate start = streakStart(days);
        if (streak(days) < Backend.num(reward, "days")) {
            throw new Router.Fail("连续签到" + Backend.num(reward, "days") + "天才能领取");
        }
        if (drawn(c.db, c.userId(), Backend.num(reward, "id"), start)) {
            throw new Router.Fail("奖励已领取");
        }
        JsonObject d = new JsonObject();
        d.addProperty("userId", c.userId());
        d.addProperty("rewardId", Backend.num(reward, "id"));
        d.addProperty("streakStart", start.toString());
        c.db.all("signDraws").add(d);
        MyApi.addPoints(c.db, c.user, Backend.num(reward, "integral"), "连续签到" + Backend.num(reward, "days") + "天奖励");
        JsonObject out = new JsonObject();
        out.addProperty("integral", Backend.num(reward, "integral"));
        return ok(out);
    }

    /** BBCPointRecordVo: the caller's points and one page of their points log (times in epoch seconds). */
    private static Router.Reply pointRecord(Router.Call c) {
        List<JsonObject> logs = MyApi.integralLogs(c.db, c.userId());
        JsonArray datas = new JsonArray();
        for (JsonObject l : Backend.page(logs, c.num("pageIndex", 1), c.num("pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("pl_points", Backend.num(l, "integralNumber"));
            o.addProperty("pl_desc", Backend.str(l, "desc"));
            o.addProperty("pl_addtime", String.valueOf(LocalDateTime.parse(Backend.str(l, "createTime"), TIME)
                    .atZone(ZoneId.systemDefault()).toEpochSecond()));
            datas.add(o);
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("integrate", Backend.num(c.user, "integral"));
        vo.add("datas", datas);
        return ok(vo);
    }
}
