// Stand-in for the app server's notice endpoints: bulletins, reminders, read state per user, unread counts, and the interfaces table.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class Notices {
    static final int PAGE = 10;

    static void install() {
        Backend.open("GET", "/interfaces.json", r -> new JSONObject().fluentPut("interfaces", interfaces()));
        Backend.route("GET", "/notices/unread.json", r -> new JSONObject()
                .fluentPut("notice", unread(r, "bulletin").size()).fluentPut("apprise", unread(r, "remind").size()));
        Backend.route("GET", "/notices/bulletin.json", r -> page(r, "bulletin"));
        Backend.route("GET", "/notices/remind.json", r -> page(r, "remind"));
        Backend.route("GET", "/notices/remove_bulletin.json", r -> readAll(r, "bulletin"));
        Backend.route("GET", "/notices/remove_remind.json", r -> readAll(r, "remind"));
        Backend.route("GET", "/notices/{id}/clear.json", Notices::clear);
        Backend.route("GET", "/notices/{id}.json", Notices::detail);
    }

    private static JSONArray interfaces() {
        JSONArray list = (JSONArray) Backend.table("interfaces").clone();
        list.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("interface_name")));
        return list;
    }

    /** The notices of the kind the user sees (bulletins for all, reminders his own), newest first. */
    private static List<JSONObject> visible(Backend.Req r, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject notice : Backend.where("notices", "kind", kind)) {
            if ("bulletin".equals(kind) || r.user.get("id").equals(notice.get("user_id"))) list.add(notice);
        }
        list.sort(Comparator.comparing((JSONObject n) -> n.getString("pull_at"))
                .thenComparingInt(n -> n.getIntValue("id")).reversed());
        return list;
    }

    private static List<JSONObject> unread(Backend.Req r, String kind) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject notice : visible(r, kind)) {
            if (!read(r, notice)) list.add(notice);
        }
        return list;
    }

    private static boolean read(Backend.Req r, JSONObject notice) {
        JSONArray readBy = notice.getJSONArray("read_by");
        return readBy != null && readBy.contains(r.user.get("id"));
    }

    private static void markRead(Backend.Req r, JSONObject notice) {
        if (read(r, notice)) return;
        if (notice.getJSONArray("read_by") == null) notice.put("read_by", new JSONArray());
        notice.getJSONArray("read_by").add(r.user.get("id"));
    }

    private static JSONObject view(Backend.Req r, JSONObject notice) {
        JSONObject view = new JSONObject().fluentPut("id", notice.get("id")).fluentPut("title", notice.get("title"))
                .fluentPut("pull_at", notice.get("pull_at")).fluentPut("status", read(r, notice));
        if ("remind".equals(notice.getString("kind"))) {
            view.fluentPut("target", notice.get("target")).fluentPut("target_type", notice.get("target_type"));
        }
        return view;
    }

    /** Page number `offset` (from 0) of PAGE notices; an empty page ends paging. */
    private static Object page(Backend.Req r, String kind) {
        int offset = r.intParam("offset", 0);
        if (offset < 0) throw Backend.fail(422, "页码不正确");
        List<JSONObject> all = visible(r, kind);
        JSONArray page = new JSONArray();
        for (int i = offset * PAGE; i < all.size() && i < (offset + 1) * PAGE; i++) page.add(view(r, all.get(i)));
        return new JSONObject().fluentPut(kind, page);
    }

    private static Object readAll(Backend.Req r, String kind) {
        List<JSONObject> list = unread(r, kind);
        for (JSONObject notice : list) markRead(r, notice);
        return new JSONObject().fluentPut("count", list.size());
    }

    /** A notice the user may see, or 404. */
    private static JSONObject notice(Backend.Req r) {
        JSONObject notice = Backend.find("notices", "id", r.var("id"));
        if (notice == null || "remind".equals(notice.getString("kind")) && !r.user.get("id").equals(notice.get("user_id"))) {
            throw Backend.fail(404, "消息不存在");
        }
        return notice;
    }

    private static Object clear(Backend.Req r) {
        JSONObject notice = notice(r);
        markRead(r, notice);
        return new JSONObject().fluentPut(notice.getString("kind"), view(r, notice));
    }

    private static Object detail(Backend.Req r) {
        JSONObject notice = notice(r);
        markRead(r, notice);
        return new JSONObject().fluentPut("notice", new JSONObject().fluentPut("id", notice.get("id"))
                .fluentPut("title", notice.get("title")).fluentPut("body", notice.getString("body"))
                .fluentPut("link", notice.getString("link")));
    }
}
