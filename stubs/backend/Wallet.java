// Stand-in for the app server's wallet endpoints: verification, pay account, gold conversion, wage/honour/conversion/withdrawal bills, withdrawal.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Registers the wallet handlers with Backend; for reads, the path mobile must be the caller's own,
 * while verify, payAccount, convert and withdraw act on r.user. Withdrawals need the record made
 * by verify and use its account. Gold converts only in whole hundreds: asking 250 takes 200 gold
 * and adds 2.00, and the balance is kept as a two-decimal string. Bills list newest first, ten per
 * page, with offset as the page number: offset 1 with 25 records gives records 14 down to 5.
 */
class Wallet {
    static final int PAGE = 10;
    static final int GOLD_PER_YUAN = 100;

    static void install() {
        Backend.route("GET", "/users/{mobile}/verified.json", r -> verifiedView(verified(self(r))));
        Backend.route("POST", "/verifieds.json", Wallet::verify);
        Backend.route("POST", "/verifieds/pay_account.json", Wallet::payAccount);
        Backend.route("POST", "/conversions.json", Wallet::convert);
        Backend.route("GET", "/users/{mobile}/conversions.json", r -> page(r, "conversions"));
        Backend.route("GET", "/users/{mobile}/wages.json", r -> page(r, "wages"));
        Backend.route("GET", "/users/{mobile}/honors.json", r -> page(r, "honors"));
        Backend.route("GET", "/users/{mobile}/withdrawals.json", r -> page(r, "withdrawals"));
        Backend.route("POST", "/withdrawals.json", Wallet::withdraw);
    }

    /** The signed-in user, who may only see his own wallet. */
    private static JSONObject self(Backend.Req r) {
        if (!r.user.getString("mobile").equals(r.var("mobile"))) throw Backend.fail(403, "无权查看其他用户的钱包");
        return r.user;
    }

    private static JSONObject verified(JSONObject user) {
        return Backend.find("verifieds", "user_id", user.get("id"));
    }

    private static JSONObject verifiedView(JSONObject verified) {
        return new JSONObject().fluentPut("verified", verified);
    }

    private static Object verify(Backend.Req r) {
        if (verified(r.user) != null) throw Backend.fail(422, "您已实名认证");
        String name = r.need("name");
        String idCard = r.need("id_card").toUpperCase();
        if (!idCard.matches("\\d{17}[\\dX]")) throw Backend.fail(422, "身份证号码不正确");
        String account = r.need("account");
        return verifiedView(Backend.insert("verifieds", new JSONObject().fluentPut("user_id", r.user.get("id"))
                .fluentPut("name", name).fluentPut("id_card", idCard).fluentPut("account", account)
                .fluentPut("created_at", Backend.now())));
    }

    private static Object payAccount(Backend.Req r) {
        JSONObject verified = verified(r.user);
        if (verified == null) throw Backend.fail(422, "请先实名认证");
        verified.put("account", r.need("account"));
        return verifiedView(verified);
    }

    /** Whole hundreds of gold become cash at 100:1; the rest stays gold. */
    private static Object convert(Backend.Req r) {
        JSONObject user = r.user;
        int asked = r.intParam("gold_count", -1);
        if (asked < 0) throw Backend.fail(422, "金币数量不正确");
        int gold = asked / GOLD_PER_YUAN * GOLD_PER_YUAN;
        if (gold == 0) throw Backend.fail(422, "金币数量不能少于" + GOLD_PER_YUAN);
        if (gold > user.getIntValue("gold")) throw Backend.fail(422, "金币余额不足");
        BigDecimal price = new BigDecimal(gold / GOLD_PER_YUAN).setScale(2);
        user.put("gold", user.getIntValue("gold") - gold);
        user.put("balance", balance(user).add(price).toPlainString());
        JSONObject conversion = Backend.insert("conversions", new JSONObject().fluentPut("user_id", user.get("id"))
                .fluentPut("gold_count", gold).fluentPut("price", price.toPlainString())
                .fluentPut("create_at", Backend.now()));
        return new JSONObject().fluentPut("conversion", conversion);
    }

    private static Object withdraw(Backend.Req r) {
        JSONObject user = r.user;
        JSONObject verified = verified(user);
        if (verified == null) throw Backend.fail(422, "请先实名认证");
        BigDecimal price;
        try {
            price = new BigDecimal(r.need("price"));
        } catch (NumberFormatException e) {
            throw Backend.fail(422, "提现金额不正确");
        }
        if (price.signum() <= 0 || price.stripTrailingZeros().scale() > 2) throw Backend.fail(422, "提现金额不正确");
        BigDecimal balance = balance(user);
        if (price.compareTo(balance) > 0) throw Backend.fail(422, "余额不足");
        user.put("balance", balance.subtract(price).setScale(2, RoundingMode.UNNECESSARY).toPlainString());
        JSONObject withdrawal = Backend.insert("withdrawals", new JSONObject().fluentPut("user_id", user.get("id"))
                .fluentPut("price", price.setScale(2).toPlainString()).fluentPut("account", verified.getString("account"))
                .fluentPut("status", "审核中").fluentPut("updated_at", Backend.now()));
        return new JSONObject().fluentPut("withdrawal", withdrawal).fluentPut("balance", user.getString("balance"));
    }

    private static BigDecimal balance(JSONObject user) {
        return new BigDecimal(user.getString("balance")).setScale(2, RoundingMode.HALF_UP);
    }

    /** One page of the user's records, newest first; offset is the page number and an empty page ends paging. */
    private static Object page(Backend.Req r, String table) {
        List<JSONObject> records = Backend.where(table, "user_id", self(r).get("id"));
        JSONArray page = new JSONArray();
        int from = Math.max(0, r.intParam("offset", 0)) * PAGE;
        for (int i = records.size() - 1 - from; i >= 0 && page.size() < PAGE; i--) page.add(records.get(i));
        return new JSONObject().fluentPut(table, page);
    }
}
