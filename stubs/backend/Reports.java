// Stand-in for the app server's management endpoints: reports computed from users, sign-ins, shares and their visits; affiliation change requests and their audit.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

class Reports {
    static final int PAGE = 10;
    static final int REPORT = 2;
    static final int BOSS = 3;
    static final String[] STATUS = {"", "审核中", "已通过", "已拒绝"};
    private static final String[] LEVEL_FIELD = {"", "c_f_id", "c_s_id", "c_t_id"};

    static void install() {
        Backend.route("GET", "/boss.json", Reports::boss);
        Backend.route("GET", "/reports/register.json", r -> new JSONObject().fluentPut("registers", register(unit(r), Backend.day(-1))));
        Backend.route("GET", "/reports/renew.json", r -> new JSONObject().fluentPut("renews", renew(unit(r), Backend.day(-1))));
        Backend.route("GET", "/reports/active.json", r -> new JSONObject().fluentPut("actives", active(unit(r), Backend.day(-1))));
        Backend.route("GET", "/reports/read.json", r -> new JSONObject().fluentPut("reads", read(unit(r), Backend.day(-1))));
        Backend.route("GET", "/reports/gather.json", Reports::gather);
        Backend.route("GET", "/reports/gather-line.json", Reports::gatherLine);
        Backend.route("GET", "/reports/analysis.json", Reports::analysis);
        Backend.route("GET", "/companies/subsidiaries.json", Reports::subsidiaries);
        Backend.route("POST", "/promotions/apply.json", Reports::apply);
        Backend.route("GET", "/promotions/pending_review.json", Reports::pending);
        Backend.route("GET", "/promotions/{id}.json", r -> new JSONObject().fluentPut("promotion", view(promotion(r))));
        Backend.route("PUT", "/promotions/{id}/audit.json", Reports::audit);
    }

    // ---- units: a company record (level 1 company, 2 branch, 3 department) and its members

    /** The manager's unit: his department for role 2, else his branch, else his company (named "合计"). */
    private static JSONObject unit(Backend.Req r) {
        if (!News.allowed(r.user, REPORT)) throw Backend.fail(403, "无权查看报表");
        JSONObject user = r.user;
        for (int level = user.getIntValue("role") == 2 ? 3 : 2; level > 0; level--) {
            JSONObject company = Backend.find("companies", "id", user.getIntValue(LEVEL_FIELD[level]));
            if (company != null) return company;
        }
        throw Backend.fail(422, "请先设置所属公司");
    }

    private static int level(JSONObject unit) {
        return unit.getIntValue("level");
    }

    private static String name(JSONObject unit) {
        return level(unit) == 1 ? "合计" : unit.getString("name");
    }

    private static JSONObject top(JSONObject unit) {
        while (level(unit) > 1) unit = Backend.find("companies", "id", unit.getIntValue("parent_id"));
        return unit;
    }

    /** Units of the same level under the same company: the ones a rank is taken among. */
    private static List<JSONObject> peers(JSONObject unit) {
        List<JSONObject> peers = new ArrayList<>();
        for (JSONObject c : Backend.where("companies", "level", level(unit))) {
            if (top(c).get("id").equals(top(unit).get("id"))) peers.add(c);
        }
        return peers;
    }

    private static List<JSONObject> members(JSONObject unit, String table) {
        return Backend.where(table, LEVEL_FIELD[level(unit)], unit.get("id"));
    }

    private static int count(JSONObject unit, Predicate<JSONObject> p) {
        int n = 0;
        for (JSONObject u : members(unit, "users")) if (p.test(u)) n++;
        return n;
    }

    private static int rank(JSONObject unit, Predicate<JSONObject> p) {
        int mine = count(unit, p), rank = 1;
        for (JSONObject peer : peers(unit)) if (count(peer, p) > mine) rank++;
        return rank;
    }

    /** The unit's share of its whole company. */
    private static String scale(JSONObject unit, Predicate<JSONObject> p) {
        return pct(count(unit, p), count(top(unit), p));
    }

    static String pct(int part, int whole) {
        if (whole == 0) return "0.00%";
        return BigDecimal.valueOf(part * 100.0 / whole).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
    }

    // ---- what is counted of a user on a day (yyyy-MM-dd)

    private static boolean by(String time, String day) {
        return String.valueOf(time == null ? "" : time).compareTo(day + " 24") < 0;
    }

    private static boolean on(String time, String day) {
        return time != null && time.startsWith(day);
    }

    private static Predicate<JSONObject> registered(String day) {
        return u -> by(u.getString("created_at"), day);
    }

    private static Predicate<JSONObject> staff() {
        return u -> Backend.find("staff", "mobile", u.getString("mobile")) != null;
    }

    /** Runs the latest release (the app sends its version at sign-up, as last_login_ip). */
    private static Predicate<JSONObject> updated(String day) {
        String latest = "";
        for (int i = 0; i < Backend.table("releases").size(); i++) {
            JSONObject release = Backend.table("releases").getJSONObject(i);
            if (by(release.getString("released_at"), day)) latest = release.getString("version");
        }
        String version = latest;
        return u -> version.equals(u.getString("last_login_ip")) && by(u.getString("last_login_time"), day);
    }

    private static Predicate<JSONObject> updatedOn(String day) {
        return updated(day).and(u -> on(u.getString("last_login_time"), day));
    }

    /** Signed in or shared a task that day. */
    private static Predicate<JSONObject> active(String day) {
        return u -> {
            for (JSONObject s : Backend.where("registrations", "user_id", u.get("id"))) if (on(s.getString("sign_at"), day)) return true;
            return !shares(u, day, false).isEmpty();
        };
    }

    /** The user's shares (missions) of that day, of read tasks only if asked. */
    private static List<JSONObject> shares(JSONObject u, String day, boolean reads) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : Backend.where("missions", "user_id", u.get("id"))) {
            JSONObject task = Backend.find("tasks", "id", m.get("task_id"));
            if (on(m.getString("created_at"), day) && (!reads || task != null && "read".equals(task.getString("ad_type")))) found.add(m);
        }
        return found;
    }

    private static int reads(JSONObject unit, String day, Predicate<JSONObject> p) {
        int n = 0;
        for (JSONObject u : members(unit, "users")) if (p.test(u)) n += shares(u, day, true).size();
        return n;
    }

    private static Predicate<JSONObject> reader(String day) {
        return u -> !shares(u, day, true).isEmpty();
    }

    // ---- reports

    private static JSONObject head(JSONObject unit, String day) {
        return new JSONObject().fluentPut("company_id", unit.get("id")).fluentPut("company_name", name(unit)).fluentPut("init_at", day);
    }

    static JSONObject register(JSONObject unit, String day) {
        Predicate<JSONObject> reg = registered(day), dayReg = u -> on(u.getString("created_at"), day);
        int regSum = count(unit, reg), oaReg = count(unit, reg.and(staff()));
        int oaCount = members(unit, "staff").size();
        return head(unit, day).fluentPut("reg_sum", regSum).fluentPut("reg_sum_scale", scale(unit, reg))
                .fluentPut("reg_sum_rank", rank(unit, reg)).fluentPut("day_reg_sum", count(unit, dayReg))
                .fluentPut("day_reg_sum_scale", scale(unit, dayReg)).fluentPut("day_reg_sum_rank", rank(unit, dayReg))
                .fluentPut("oa_count", oaCount).fluentPut("oa_reg_sum", oaReg).fluentPut("oa_reg_sum_scale", pct(oaReg, oaCount))
                .fluentPut("unoa_reg_sum", regSum - oaReg).fluentPut("unoa_reg_sum_scale", pct(regSum - oaReg, regSum));
    }

    static JSONObject renew(JSONObject unit, String day) {
        Predicate<JSONObject> up = updated(day), reg = registered(day);
        int sum = count(unit, up), oa = count(unit, up.and(staff()));
        int regSum = count(unit, reg), oaReg = count(unit, reg.and(staff()));
        return head(unit, day).fluentPut("update_sum", sum).fluentPut("update_sum_rate", pct(sum, regSum))
                .fluentPut("update_sum_scale", scale(unit, up)).fluentPut("update_sum_rank", rank(unit, up))
                .fluentPut("day_update_sum", count(unit, updatedOn(day))).fluentPut("day_update_sum_scale", scale(unit, updatedOn(day)))
                .fluentPut("oa_update_sum", oa).fluentPut("oa_update_sum_scale", pct(oa, oaReg))
                .fluentPut("unoa_update_sum", sum - oa).fluentPut("unoa_update_sum_scale", pct(sum - oa, regSum - oaReg));
    }

    static JSONObject active(JSONObject unit, String day) {
        Predicate<JSONObject> act = active(day), reg = registered(day);
        int sum = count(unit, act), oa = count(unit, act.and(staff()));
        int regSum = count(unit, reg), oaReg = count(unit, reg.and(staff()));
        return head(unit, day).fluentPut("active_sum", sum).fluentPut("active_sum_rate", pct(sum, regSum))
                .fluentPut("active_sum_rank", rank(unit, act))
                .fluentPut("oa_active_sum", oa).fluentPut("oa_active_sum_rate", pct(oa, oaReg))
                .fluentPut("unoa_active_sum", sum - oa).fluentPut("unoa_active_sum_rate", pct(sum - oa, regSum - oaReg));
    }

    static JSONObject read(JSONObject unit, String day) {
        Predicate<JSONObject> reg = registered(day), oa = staff(), unoa = staff().negate();
        JSONObject reads = head(unit, day);
        int mine = reads(unit, day, u -> true), rank = 1;
        for (JSONObject peer : peers(unit)) if (reads(peer, day, u -> true) > mine) rank++;
        reads.put("read_rank", rank);
        String[] prefixes = {"", "oa_", "unoa_"};
        List<Predicate<JSONObject>> groups = new ArrayList<>();
        groups.add(u -> true);
        groups.add(oa);
        groups.add(unoa);
        for (int i = 0; i < 3; i++) {
            Predicate<JSONObject> g = groups.get(i);
            int sum = reads(unit, day, g), readers = count(unit, g.and(reader(day)));
            reads.fluentPut(prefixes[i] + "read_sum", sum).fluentPut(prefixes[i] + "read_avg", readers == 0 ? 0 : sum / readers)
                    .fluentPut(prefixes[i] + "read_rate", pct(readers, count(unit, g.and(reg))));
        }
        return reads;
    }

    private static JSONObject gatherRow(JSONObject unit, String day, boolean daily) {
        Predicate<JSONObject> reg = daily ? u -> on(u.getString("created_at"), day) : registered(day);
        Predicate<JSONObject> up = daily ? updatedOn(day) : updated(day);
        int regSum = count(unit, registered(day));
        return head(unit, day).fluentPut("reg_sum", count(unit, reg)).fluentPut("reg_sum_scale", scale(unit, reg))
                .fluentPut("update_sum", count(unit, up)).fluentPut("update_sum_rate", pct(count(unit, up), regSum))
                .fluentPut("active_sum", count(unit, active(day))).fluentPut("active_sum_rate", pct(count(unit, active(day)), regSum))
                .fluentPut("read_sum", reads(unit, day, u -> true)).fluentPut("read_sum_scale", pct(reads(unit, day, u -> true), reads(top(unit), day, u -> true)));
    }

    /** Yesterday's totals of the unit, then of each unit under it. */
    private static Object gather(Backend.Req r) {
        JSONObject unit = unit(r);
        JSONArray rows = new JSONArray();
        rows.add(gatherRow(unit, Backend.day(-1), false));
        for (JSONObject child : Backend.where("companies", "parent_id", unit.get("id"))) rows.add(gatherRow(child, Backend.day(-1), false));
        return new JSONObject().fluentPut("gather", rows);
    }

    /** The unit's last seven days, oldest first: new sign-ups, updates, actives and reads of each day. */
    private static Object gatherLine(Backend.Req r) {
        JSONObject unit = unit(r);
        JSONArray rows = new JSONArray();
        for (int d = -7; d <= -1; d++) rows.add(gatherRow(unit, Backend.day(d), true));
        return new JSONObject().fluentPut("gather", rows);
    }

    /** Tasks by end time, newest first, with what the unit's members did on them. */
    private static Object analysis(Backend.Req r) {
        JSONObject unit = unit(r);
        int offset = r.intParam("offset", 0);
        List<JSONObject> tasks = new ArrayList<>();
        for (int i = 0; i < Backend.table("tasks").size(); i++) tasks.add(Backend.table("tasks").getJSONObject(i));
        tasks.sort((a, b) -> b.getString("end_at").compareTo(a.getString("end_at")));
        Set<Object> ids = new HashSet<>();
        for (JSONObject u : members(unit, "users")) ids.add(u.get("id"));
        JSONArray analysis = new JSONArray();
        for (JSONObject task : tasks.subList(Math.min(tasks.size(), offset * PAGE), Math.min(tasks.size(), (offset + 1) * PAGE))) {
            int done = 0, exposure = 0;
            BigDecimal cost = BigDecimal.ZERO;
            Set<String> readers = new HashSet<>();
            for (JSONObject m : Backend.where("missions", "task_id", task.get("id"))) {
                if (!ids.contains(m.get("user_id"))) continue;
                done++;
                cost = cost.add(new BigDecimal(m.getString("total_price")));
                for (JSONObject v : Backend.where("visits", "mission_id", m.get("id"))) {
                    exposure++;
                    readers.add(v.getString("visitor"));
                }
            }
            BigDecimal readCost = readers.isEmpty() ? BigDecimal.ZERO : cost.divide(BigDecimal.valueOf(readers.size()), 2, BigDecimal.ROUND_HALF_UP);
            analysis.add(new JSONObject().fluentPut("ad_name", task.getString("name")).fluentPut("ad_type", task.getString("types"))
                    .fluentPut("ad_condition", task.getString("condition")).fluentPut("currency", task.getString("currency"))
                    .fluentPut("end_at", task.getString("end_at")).fluentPut("done_count", done).fluentPut("exposure", exposure)
                    .fluentPut("read_count", readers.size()).fluentPut("cost", cost.setScale(2).toPlainString())
                    .fluentPut("read_cost", readCost.toPlainString()));
        }
        return new JSONObject().fluentPut("analysis", analysis);
    }

    /** Platform-wide figures of today; provinces by the users' province. */
    private static Object boss(Backend.Req r) {
        if (!News.allowed(r.user, BOSS)) throw Backend.fail(403, "无权查看每日数据");
        String today = Backend.day(0);
        List<JSONObject> users = new ArrayList<>();
        for (int i = 0; i < Backend.table("users").size(); i++) users.add(Backend.table("users").getJSONObject(i));
        Predicate<JSONObject> fresh = u -> on(u.getString("created_at"), today), up = updated(today);
        Predicate<JSONObject> signed = u -> {
            for (JSONObject s : Backend.where("registrations", "user_id", u.get("id"))) if (on(s.getString("sign_at"), today)) return true;
            return false;
        };
        Predicate<JSONObject> sharing = u -> !shares(u, today, false).isEmpty();
        JSONObject boss = new JSONObject();
        String[][] provinces = {{"scdx", "四川"}, {"hndx", "湖南"}, {"xzdx", "西藏"}, {"hainan", "海南"}};
        for (String[] p : provinces) {
            Predicate<JSONObject> in = u -> String.valueOf(u.getString("province")).startsWith(p[1]);
            boss.fluentPut(p[0] + "_users", n(users, in)).fluentPut(p[0] + "_new_users", n(users, in.and(fresh)))
                    .fluentPut(p[0] + "_update_users", n(users, in.and(up)));
        }
        int all = users.size(), updates = n(users, up);
        boss.fluentPut("all_users", all).fluentPut("new_users", n(users, fresh))
                .fluentPut("other_new_users", n(users, fresh.and(u -> u.getIntValue("c_f_id") == 0)))
                .fluentPut("registration_users", n(users, signed)).fluentPut("registration_rate", pct(n(users, signed), all))
                .fluentPut("update_users", updates).fluentPut("update_users_rate", pct(updates, all))
                .fluentPut("ios_update_users", n(users, up.and(u -> String.valueOf(u.getString("systems")).startsWith("iOS"))))
                .fluentPut("android_update_users", n(users, up.and(u -> !String.valueOf(u.getString("systems")).startsWith("iOS"))))
                .fluentPut("task_mission_user_ids", n(users, sharing))
                .fluentPut("update_user_done_task_mission_rate", pct(n(users, up.and(sharing)), updates))
                .fluentPut("charge_sum_price", sum("withdrawals", "price", "updated_at", today))
                .fluentPut("charge", sum("orders", "cash", "created_at", today))
                .fluentPut("sum_charge", sum("orders", "cash", "created_at", ""));
        return new JSONObject().fluentPut("boss", boss);
    }

    private static int n(List<JSONObject> users, Predicate<JSONObject> p) {
        int n = 0;
        for (JSONObject u : users) if (p.test(u)) n++;
        return n;
    }

    private static String sum(String table, String field, String timeField, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < Backend.table(table).size(); i++) {
            JSONObject record = Backend.table(table).getJSONObject(i);
            if (on(String.valueOf(record.getString(timeField)), day)) sum = sum.add(new BigDecimal(record.getString(field)));
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---- affiliation changes

    private static Object subsidiaries(Backend.Req r) {
        JSONArray companies = new JSONArray();
        for (JSONObject c : Backend.where("companies", "parent_id", r.need("p_id"))) {
            companies.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("name", c.getString("name")));
        }
        return new JSONObject().fluentPut("companies", companies);
    }

    private static Object apply(Backend.Req r) {
        JSONObject branch = Backend.find("companies", "id", r.intParam("c_s_id", 0));
        JSONObject department = Backend.find("companies", "id", r.intParam("c_t_id", 0));
        if (branch == null || branch.getIntValue("level") != 2 || branch.getIntValue("parent_id") != r.user.getIntValue("c_f_id")) {
            throw Backend.fail(422, "分公司不存在");
        }
        if (department == null || !branch.get("id").equals(department.get("parent_id"))) throw Backend.fail(422, "部门不存在");
        if (department.get("id").equals(r.user.get("c_t_id"))) throw Backend.fail(422, "已在该部门");
        for (JSONObject p : Backend.where("promotions", "user_id", r.user.get("id"))) {
            if (p.getIntValue("status") == 1) throw Backend.fail(422, "已有申请在审核中");
        }
        JSONObject promotion = Backend.insert("promotions", new JSONObject().fluentPut("user_id", r.user.get("id"))
                .fluentPut("name", r.user.getString("name")).fluentPut("status", 1).fluentPut("reason", r.need("reason"))
                .fluentPut("c_s_id", branch.get("id")).fluentPut("c_s_name", branch.getString("name"))
                .fluentPut("c_t_id", department.get("id")).fluentPut("c_t_name", department.getString("name"))
                .fluentPut("old_c_s_id", r.user.get("c_s_id")).fluentPut("old_c_s_name", r.user.getString("c_s_name"))
                .fluentPut("old_c_t_id", r.user.get("c_t_id")).fluentPut("old_c_t_name", r.user.getString("company_name"))
                .fluentPut("created_at", Backend.now()));
        return new JSONObject().fluentPut("promotion", view(promotion));
    }

    private static JSONObject view(JSONObject promotion) {
        JSONObject view = (JSONObject) promotion.clone();
        view.put("status", STATUS[promotion.getIntValue("status")]);
        return view;
    }

    /** A request the manager may decide: one moving a user into his unit. */
    private static boolean mine(JSONObject manager, JSONObject promotion) {
        JSONObject unit = Backend.find("companies", "id", promotion.get("c_t_id"));
        int level = manager.getIntValue("role") == 2 ? 3 : 2;
        for (; unit != null; unit = Backend.find("companies", "id", unit.get("parent_id"))) {
            if (unit.getIntValue("level") <= level && unit.get("id").equals(manager.get(LEVEL_FIELD[unit.getIntValue("level")]))) return true;
        }
        return false;
    }

    private static JSONObject promotion(Backend.Req r) {
        if (!News.allowed(r.user, REPORT)) throw Backend.fail(403, "无权审核");
        JSONObject promotion = Backend.find("promotions", "id", r.var("id"));
        if (promotion == null || !mine(r.user, promotion)) throw Backend.fail(404, "申请不存在");
        return promotion;
    }

    private static Object pending(Backend.Req r) {
        if (!News.allowed(r.user, REPORT)) throw Backend.fail(403, "无权审核");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : Backend.where("promotions", "status", 1)) if (mine(r.user, p)) list.add(p);
        int offset = r.intParam("offset", 0);
        JSONArray page = new JSONArray();
        for (JSONObject p : list.subList(Math.min(list.size(), offset * PAGE), Math.min(list.size(), (offset + 1) * PAGE))) page.add(view(p));
        return new JSONObject().fluentPut("promotions", page);
    }

    private static Object audit(Backend.Req r) {
        JSONObject promotion = promotion(r);
        int status = r.intParam("status", 0);
        if (status != 2 && status != 3) throw Backend.fail(422, "审核结果不正确");
        if (promotion.getIntValue("status") != 1) throw Backend.fail(422, "该申请已审核");
        promotion.fluentPut("status", status).fluentPut("auditor_id", r.user.get("id")).fluentPut("audited_at", Backend.now());
        if (status == 2) {
            JSONObject user = Backend.find("users", "id", promotion.get("user_id"));
            user.fluentPut("c_s_id", promotion.get("c_s_id")).fluentPut("c_s_name", promotion.getString("c_s_name"))
                    .fluentPut("c_t_id", promotion.get("c_t_id")).fluentPut("company_name", promotion.getString("c_t_name"));
        }
        return new JSONObject().fluentPut("promotion", view(promotion));
    }
}
