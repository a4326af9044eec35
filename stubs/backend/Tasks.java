// Stand-in for the app server's share-task endpoints: task list, grab, read/retweet, screenshots, missions, red packets and their ranking, partner share links of forward ads.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;


class Tasks {
    static final int PAGE = 10;
    private static final Random random = new Random();
    private static final String[] TASK_FIELDS = {"id", "reference_id", "partner_id", "level", "reward_type", "name",
            "icon", "cover", "summary", "ad_type", "reference_type", "original_link", "redirect_link", "retweet",
            "start_at", "end_at", "adimages"};
    private static final String[] MISSION_FIELDS = {"id", "ad_id", "reward_type", "wechat_id", "amount",
            "upper_limit", "name", "ad_name", "created_at", "currency", "price", "status", "types", "total_price"};

    static void install() {
        Backend.route("GET", "/ads.json", Tasks::list);
        Backend.route("POST", "/{site}/{id}/grab.json", Tasks::grab);
        Backend.route("POST", "/{site}/{id}/read.json", r -> share(r, "read"));
        Backend.route("POST", "/{site}/{id}/retweet.json", r -> share(r, "retweet"));
        Backend.route("POST", "/missions/confirm.json", Tasks::confirm);
        Backend.route("GET", "/missions/{id}.json", r -> new JSONObject().fluentPut("mission", view(own(r, r.var("id")))));
        Backend.route("GET", "/wechats/{id}/receipt.json", Tasks::receipt);
        Backend.route("GET", "/wechats/{id}/red_packet.json", Tasks::ranking);
        Backend.route("GET", "/wechats/{id}/my_red_packet.json", Tasks::myRank);
        Backend.route("GET", "/users/{mobile}/wechat.json", r -> history(r, "Wechat", "wechat"));
        Backend.route("GET", "/users/{mobile}/weibo.json", r -> history(r, "Weibo", "weibo"));
        Backend.route("GET", "/partners/{id}/ad.json", Tasks::shareLink);
    }

    private static int page(Backend.Req r) {
        int offset = r.intParam("offset", 0);
        if (offset < 0) throw Backend.fail(422, "页码不正确");
        return offset;
    }

    private static List<JSONObject> slice(List<JSONObject> all, int offset) {
        return all.subList(Math.min(all.size(), offset * PAGE), Math.min(all.size(), (offset + 1) * PAGE));
    }

    private static boolean expired(JSONObject task) {
        return task.getString("end_at").compareTo(Backend.now()) < 0;
    }

    private static JSONObject mission(JSONObject user, JSONObject task) {
        for (JSONObject m : Backend.where("missions", "task_id", task.get("id"))) {
            if (user.get("id").equals(m.get("user_id"))) return m;
        }
        return null;
    }

    /** Started tasks, newest first, each with the user's status: run, screenshot, completed or expired. */
    private static Object list(Backend.Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (int i = 0; i < Backend.table("tasks").size(); i++) {
            JSONObject task = Backend.table("tasks").getJSONObject(i);
            if (task.getString("start_at").compareTo(Backend.now()) <= 0) all.add(task);
        }
        all.sort(Comparator.comparing((JSONObject t) -> t.getString("start_at")).reversed());
        JSONArray wechats = new JSONArray();
        for (JSONObject task : slice(all, page(r))) {
            JSONObject view = new JSONObject();
            for (String key : TASK_FIELDS) view.put(key, task.get(key));
            JSONObject mission = mission(r.user, task);
            String status = mission == null ? "run" : "待截图".equals(mission.getString("status")) ? "screenshot" : "completed";
            view.put("status", expired(task) && !"screenshot".equals(status) ? "expired" : status);
            view.put("completed_count", Backend.where("missions", "task_id", task.get("id")).size());
            wechats.add(view);
        }
        return new JSONObject().fluentPut("wechats", wechats);
    }

    /** The task named by the path, whose site (wechats or weibo) must match its platform. */
    private static JSONObject task(Backend.Req r) {
        JSONObject task = Backend.find("tasks", "id", r.var("id"));
        String site = "Wechat".equals(task == null ? null : task.getString("reference_type")) ? "wechats" : "weibo";
        if (task == null || !site.equals(r.var("site"))) throw Backend.fail(404, "任务不存在");
        return task;
    }

    private static Object grab(Backend.Req r) {
        JSONObject task = task(r);
        if (expired(task)) throw Backend.fail(422, "任务已结束");
        if (mission(r.user, task) != null) throw Backend.fail(422, "你已经分享过该任务");
        List<JSONObject> grabs = Backend.where("grabs", "task_id", task.get("id"));
        for (JSONObject grab : grabs) {
            if (r.user.get("id").equals(grab.get("user_id"))) return new JSONObject().fluentPut("success", 1);
        }
        if (grabs.size() >= task.getIntValue("quota")) throw Backend.fail(422, "任务已被抢完");
        Backend.insert("grabs", new JSONObject().fluentPut("task_id", task.get("id")).fluentPut("user_id", r.user.get("id")));
        return new JSONObject().fluentPut("success", 1);
    }

    /** Reports a grabbed task as shared: WeChat read tasks report "read", all others "retweet". */
    private static Object share(Backend.Req r, String action) {
        JSONObject task = task(r);
        boolean wechat = "Wechat".equals(task.getString("reference_type"));
        if (!action.equals(wechat && "read".equals(task.getString("ad_type")) ? "read" : "retweet")) {
            throw Backend.fail(422, "任务类型不符");
        }
        if (mission(r.user, task) != null) throw Backend.fail(422, "你已经分享过该任务");
        boolean grabbed = false;
        for (JSONObject grab : Backend.where("grabs", "task_id", task.get("id"))) {
            grabbed |= r.user.get("id").equals(grab.get("user_id"));
        }
        if (!grabbed) throw Backend.fail(422, "请先抢任务");
        JSONObject m = new JSONObject().fluentPut("user_id", r.user.get("id")).fluentPut("task_id", task.get("id"))
                .fluentPut("ad_id", task.get("id")).fluentPut("wechat_id", wechat ? task.get("reference_id") : 0)
                .fluentPut("platform", task.getString("reference_type")).fluentPut("name", task.getString("name"))
                .fluentPut("ad_name", task.getString("name")).fluentPut("types", task.getString("types"))
                .fluentPut("reward_type", task.getIntValue("reward_type")).fluentPut("currency", task.getString("currency"))
                .fluentPut("price", task.getString("price")).fluentPut("upper_limit", task.getIntValue("upper_limit"))
                .fluentPut("amount", 0).fluentPut("created_at", Backend.now());
        BigDecimal price = new BigDecimal(task.getString("price"));
        if (task.getIntValue("reward_type") == 1) {
            // a red packet of a random whole amount from 1 to twice the price, opened later by receipt
            int max = Math.max(1, price.multiply(BigDecimal.valueOf(2)).intValue());
            m.fluentPut("status", "拆红包").fluentPut("total_price", (1 + random.nextInt(max)) + ".00");
        } else if ("效果".equals(task.getString("types"))) {
            m.fluentPut("status", "进行中").fluentPut("total_price", "0.00");
        } else if ("晒单".equals(task.getString("types"))) {
            m.fluentPut("status", "待截图").fluentPut("total_price", price.setScale(2).toPlainString());
        } else {
            m.fluentPut("status", "已完成").fluentPut("total_price", price.setScale(2).toPlainString());
            credit(r.user, m);
        }
        return new JSONObject().fluentPut("mission", view(Backend.insert("missions", m)));
    }

    /** Pays the mission's total to the user's balance, gold or honor by its currency. */
    private static void credit(JSONObject user, JSONObject m) {
        BigDecimal total = new BigDecimal(m.getString("total_price"));
        if ("人民币".equals(m.getString("currency"))) {
            user.put("balance", new BigDecimal(user.getString("balance")).add(total).setScale(2).toPlainString());
        } else {
            String key = "荣誉值".equals(m.getString("currency")) ? "honor" : "gold";
            user.put(key, user.getIntValue(key) + total.intValue());
        }
    }

    private static JSONObject view(JSONObject m) {
        JSONObject view = new JSONObject();
        for (String key : MISSION_FIELDS) view.put(key, m.get(key));
        return view;
    }

    /** A mission of the signed-in user, or 404. */
    private static JSONObject own(Backend.Req r, String id) {
        JSONObject m = Backend.find("missions", "id", id);
        if (m == null || !r.user.get("id").equals(m.get("user_id"))) throw Backend.fail(404, "任务记录不存在");
        return m;
    }

    /** The screenshot (file pyq) of a shown-off task (wechat_id = task id); the mission then waits for review. */
    private static Object confirm(Backend.Req r) {
        JSONObject task = Backend.find("tasks", "id", r.need("wechat_id"));
        JSONObject m = task == null ? null : mission(r.user, task);
        if (m == null || !"待截图".equals(m.getString("status"))) throw Backend.fail(422, "该任务无需上传截图");
        Backend.Part pyq = r.files.get("pyq");
        if (pyq == null || pyq.data.length == 0) throw Backend.fail(422, "请选择截图");
        m.fluentPut("screenshot", Backend.store(pyq)).fluentPut("status", "审核中");
        return new JSONObject().fluentPut("mission", view(m));
    }

    private static Object receipt(Backend.Req r) {
        JSONObject m = own(r, r.var("id"));
        if (!"拆红包".equals(m.getString("status"))) throw Backend.fail(422, "红包已经拆过了");
        m.fluentPut("status", "已完成").fluentPut("opened_at", Backend.now());
        credit(r.user, m);
        return new JSONObject().fluentPut("success", 1);
    }

    /** The red packets of one WeChat task, opened ones by amount (ranked), unopened ones after them at 0. */
    private static List<JSONObject> packets(String wechatId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : Backend.where("missions", "wechat_id", wechatId)) {
            if (m.getIntValue("reward_type") == 1) list.add(m);
        }
        list.sort(Comparator.comparing((JSONObject m) -> m.containsKey("opened_at"))
                .thenComparing(m -> new BigDecimal(m.getString("total_price"))).reversed());
        return list;
    }

    private static JSONObject rankView(JSONObject m, int rank) {
        JSONObject user = Backend.find("users", "id", m.get("user_id"));
        boolean opened = m.containsKey("opened_at");
        return new JSONObject().fluentPut("total_price", opened ? m.getString("total_price") : "0")
                .fluentPut("currency", m.getString("currency"))
                .fluentPut("user", new JSONObject().fluentPut("headshot", user.getString("avatar"))
                        .fluentPut("name", user.getString("name")).fluentPut("mobile", user.getString("mobile"))
                        .fluentPut("rank", opened ? rank : 0));
    }

    private static Object ranking(Backend.Req r) {
        List<JSONObject> all = packets(r.var("id"));
        JSONArray missions = new JSONArray();
        for (JSONObject m : slice(all, page(r))) missions.add(rankView(m, all.indexOf(m) + 1));
        return new JSONObject().fluentPut("missions", missions);
    }

    private static Object myRank(Backend.Req r) {
        List<JSONObject> all = packets(r.var("id"));
        for (JSONObject m : all) {
            if (r.user.get("id").equals(m.get("user_id"))) {
                return new JSONObject().fluentPut("mission", rankView(m, all.indexOf(m) + 1));
            }
        }
        return new JSONObject().fluentPut("mission", null);
    }

    /** The user's own missions on one platform, newest first, a page at a time. */
    private static Object history(Backend.Req r, String platform, String key) {
        if (!r.user.getString("mobile").equals(r.var("mobile"))) throw Backend.fail(403, "无权查看其他用户的任务");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject m : Backend.where("missions", "user_id", r.user.get("id"))) {
            if (platform.equals(m.getString("platform"))) all.add(m);
        }
        all.sort(Comparator.comparing((JSONObject m) -> m.getString("created_at"))
                .thenComparingInt(m -> m.getIntValue("id")).reversed());
        JSONArray page = new JSONArray();
        for (JSONObject m : slice(all, page(r))) page.add(view(m));
        return new JSONObject().fluentPut(key, page);
    }

    /** A forward ad's share link through a partner package, carrying the member's code (as partner.json does for the package). */
    private static Object shareLink(Backend.Req r) {
        JSONObject partner = Backend.find("partners", "id", r.var("id"));
        if (partner == null) throw Backend.fail(404, "套餐不存在");
        JSONObject member = Backend.find("partner_members", "user_id", r.user.get("id"));
        if (member == null) throw Backend.fail(422, "请先注册");
        return new JSONObject().fluentPut("share_link",
                "https://www.partner-app.example/ads/" + partner.get("id") + "?code=" + member.getString("code"));
    }
}
