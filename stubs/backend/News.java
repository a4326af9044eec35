// Stand-in for the app server's news endpoints: channels, posts by channel and their reads, submissions and their review.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class News {
    static final int PAGE = 10;
    /** Indexes of the interfaces table that allow recommending and reviewing. */
    static final int RECOMMEND = 10;
    static final int REVIEW = 9;

    static void install() {
        Backend.open("GET", "/posts/channel.json", r -> new JSONObject().fluentPut("channels", Backend.table("channels")));
        Backend.open("GET", "/posts.json", r -> page(r, "posts", Backend.where("posts", "channel_id", channel(r.need("channel_id")).get("id"))));
        Backend.open("GET", "/posts/{id}.json", News::read);
        Backend.route("POST", "/articles/submission.json", News::submit);
        Backend.route("GET", "/users/{mobile}/articles.json", r -> page(r, "articles", mine(r, "articles", "pending")));
        Backend.route("GET", "/users/{mobile}/posts.json", r -> page(r, "posts", mine(r, "posts", null)));
        Backend.route("GET", "/articles.json", r -> page(r, "articles", Backend.where("articles", "status", "pending")));
        Backend.route("GET", "/articles/{id}", News::article);
        Backend.route("POST", "/articles/{id}/denied.json", News::deny);
        Backend.route("POST", "/articles/{id}/pass.json", News::pass);
    }

    private static JSONObject channel(Object id) {
        JSONObject channel = Backend.find("channels", "id", id);
        if (channel == null) throw Backend.fail(422, "资讯栏目不存在");
        return channel;
    }

    /** Whether the user's attribute is among the values of that row of the interfaces table. */
    static boolean allowed(JSONObject user, int index) {
        JSONObject row = Backend.find("interfaces", "interface_name", index);
        if (row == null) return false;
        String value = String.valueOf(user.get(row.getString("user_attribute")));
        for (String v : row.getString("user_values").split(",")) {
            if (v.trim().equals(value)) return true;
        }
        return false;
    }

    /** Page `offset` (from 0) of PAGE records, newest first, under the key; an empty page ends paging. */
    private static Object page(Backend.Req r, String key, List<JSONObject> all) {
        int offset = r.intParam("offset", 0);
        if (offset < 0) throw Backend.fail(422, "页码不正确");
        all.sort(Comparator.comparing((JSONObject o) -> o.getString("created_at"))
                .thenComparingInt(o -> o.getIntValue("id")).reversed());
        JSONArray page = new JSONArray();
        for (int i = offset * PAGE; i < all.size() && i < (offset + 1) * PAGE; i++) page.add(view(all.get(i)));
        return new JSONObject().fluentPut(key, page);
    }

    /** A record as PostInfo.PostBean reads it: the channel name and the author's name and avatar added. */
    private static JSONObject view(JSONObject record) {
        JSONObject view = (JSONObject) record.clone();
        JSONObject channel = Backend.find("channels", "id", record.get("channel_id"));
        view.put("channel", channel == null ? "" : channel.getString("name"));
        JSONObject user = Backend.find("users", "id", record.get("user_id"));
        if (user != null) {
            view.put("user", new JSONObject().fluentPut("name", user.get("name")).fluentPut("avatar", user.get("avatar")));
        }
        return view;
    }

    private static List<JSONObject> mine(Backend.Req r, String table, String status) {
        if (!r.user.getString("mobile").equals(r.var("mobile"))) throw Backend.fail(403, "无权查看其他用户的推荐");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject record : Backend.where(table, "user_id", r.user.get("id"))) {
            if (status == null || status.equals(record.getString("status"))) list.add(record);
        }
        return list;
    }

    /** A published post; each fetch counts one read. */
    private static Object read(Backend.Req r) {
        JSONObject post = Backend.find("posts", "id", r.var("id"));
        if (post == null) throw Backend.fail(404, "资讯不存在");
        post.put("hits", post.getIntValue("hits") + 1);
        return new JSONObject().fluentPut("article", view(post));
    }

    private static Object submit(Backend.Req r) {
        if (!allowed(r.user, RECOMMEND)) throw Backend.fail(403, "你不能推荐资讯");
        JSONObject channel = channel(r.need("channel_id"));
        String link = r.need("link");
        if (!link.startsWith("http")) throw Backend.fail(422, "链接不正确");
        Document doc = Jsoup.parseBodyFragment(r.need("body"));
        JSONArray images = new JSONArray();
        for (Element img : doc.select("img[src]")) images.add(img.attr("src"));
        Element heading = doc.selectFirst("h1, h2");
        String text = heading != null ? heading.text() : doc.text();
        String title = text.isEmpty() ? link : text.substring(0, Math.min(30, text.length()));
        Backend.insert("articles", new JSONObject().fluentPut("user_id", r.user.get("id"))
                .fluentPut("channel_id", channel.get("id")).fluentPut("link", link).fluentPut("body", r.need("body"))
                .fluentPut("title", title).fluentPut("author", r.user.get("name")).fluentPut("images", images)
                .fluentPut("status", "pending").fluentPut("created_at", Backend.now()));
        return new JSONObject().fluentPut("success", 1);
    }

    /** A submission, for its author or a reviewer. */
    private static Object article(Backend.Req r) {
        JSONObject article = Backend.find("articles", "id", r.var("id"));
        if (article == null) throw Backend.fail(404, "推荐不存在");
        if (!r.user.get("id").equals(article.get("user_id")) && !allowed(r.user, REVIEW)) throw Backend.fail(403, "无权查看该推荐");
        return new JSONObject().fluentPut("article", view(article));
    }

    /** The pending submission under review; the reply names the new status. */
    private static JSONObject review(Backend.Req r) {
        if (!allowed(r.user, REVIEW)) throw Backend.fail(403, "你没有审核权限");
        JSONObject article = Backend.find("articles", "id", r.var("id"));
        if (article == null) throw Backend.fail(404, "推荐不存在");
        if (!"pending".equals(article.getString("status"))) throw Backend.fail(422, "该推荐已审核");
        article.fluentPut("reviewer_id", r.user.get("id")).fluentPut("reviewed_at", Backend.now());
        return article;
    }

    private static Object deny(Backend.Req r) {
        review(r).put("status", "denied");
        return new JSONObject().fluentPut("article", "denied");
    }

    private static Object pass(Backend.Req r) {
        JSONObject article = review(r);
        JSONObject channel = channel(r.need("channel_id"));
        Backend.Part icon = r.files.get("icon");
        if (icon == null || icon.data.length == 0) throw Backend.fail(422, "请选择封面");
        JSONObject post = new JSONObject();
        for (String key : new String[]{"user_id", "title", "author", "body", "link"}) post.put(key, article.get(key));
        post.fluentPut("article_id", article.get("id")).fluentPut("channel_id", channel.get("id"))
                .fluentPut("icon", Backend.store(icon)).fluentPut("hits", 0).fluentPut("likes_count", 0)
                .fluentPut("tweets_count", 0).fluentPut("release_at", Backend.now()).fluentPut("created_at", Backend.now());
        Backend.insert("posts", post);
        article.fluentPut("status", "pass").fluentPut("post_id", post.get("id"));
        return new JSONObject().fluentPut("article", "pass");
    }
}
