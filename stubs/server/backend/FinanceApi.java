// A small working stand-in for the app's backend (which can't be had), for tests and the start command.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Comparator;

import static backend.Router.Auth.LOGIN;
import static backend.Router.Reply.ok;

/**
 * A station keeper's money: the account ("userMoneys": UserMoney bean plus userId), its history
 * ("moneyHistories": MoneyHistory plus userId, hs 1 = out) and cash-out applications ("moneyApplies":
 * MoneyApply plus userId, applyStatus 0 under review, 1 paid out, 2 refused). The head office reviews
 * applications; the app only applies.
 */
final class FinanceApi {

    static void routes(Router r) {
        r.get("v1/finance/info", LOGIN, c -> ok(account(c).deepCopy()));
        r.get("v1/finance/history", LOGIN, c -> ok(newest(c, "moneyHistories")));
        r.get("v1/finance/apply_list", LOGIN, c -> ok(newest(c, "moneyApplies")));
        r.post("finance/apply/begin", LOGIN, FinanceApi::apply);
    }

    /** The caller's account (an empty one if they have none yet); station keepers (userType "1") only. */
    private static JsonObject account(Router.Call c) {
        if (!"1".equals(Backend.str(c.user, "userType"))) {
            throw new Router.Fail("仅驿站人员可使用财务功能");
        }
        JsonObject a = c.db.byId("userMoneys", "userId", c.userId());
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", c.userId());
            for (String k : new String[]{"total", "money", "freezeMoney", "revenue"}) {
                a.addProperty(k, BigDecimal.ZERO);
            }
        }
        return a;
    }

    private static JsonArray newest(Router.Call c, String name) {
        account(c);
        JsonArray out = new JsonArray();
        c.db.list(name).stream().filter(x -> Backend.num(x, "userId") == c.userId())
                .sorted(Comparator.comparing((JsonObject x) -> String.valueOf(Backend.str(x, "createTime"))).reversed())
                .forEach(x -> {
                    JsonObject v = x.deepCopy();
                    v.remove("userId");
                    out.add(v);
                });
        return out;
    }

    /**
     * Body {applyMoney}: more than 0, at most 2 decimals and at most the money that can be taken out; the
     * amount is frozen until the head office decides. Answers the application.
     */
    private static Router.Reply apply(Router.Call c) {
        JsonObject a = account(c);
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.field("applyMoney"));
        } catch (RuntimeException e) {
            throw new Router.Fail("请输入正确的金额");
        }
        BigDecimal money = a.get("money").getAsBigDecimal();
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw new Router.Fail("请输入正确的金额");
        }
        if (amount.compareTo(money) > 0) {
            throw new Router.Fail("提现金额超过可提金额");
        }
        a.addProperty("money", money.subtract(amount));
        a.addProperty("freezeMoney", a.get("freezeMoney").getAsBigDecimal().add(amount));
        JsonObject apply = new JsonObject();
        apply.addProperty("applyId", c.db.nextId("moneyApplies", "applyId"));
        apply.addProperty("userId", c.userId());
        apply.addProperty("applyMoney", amount);
        apply.addProperty("applyStatus", 0);
        apply.addProperty("createTime", Backend.now());
        c.db.all("moneyApplies").add(apply);
        return new Router.Reply(200, "提现申请已提交", apply.deepCopy());
    }
}
