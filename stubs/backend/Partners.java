// Stand-in for the app server's partner endpoints: banners, partner packages and their share links, partner orders and income, posters, share records, images.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

class Partners {
    static final int PAGE = 10;
    static final String NOT_MEMBER = "请先注册";
    /** price_type 1/2/3 of the income tabs: the order status each lists and the price it counts. */
    private static final String[] STATUS = {"待收益", "已完成", "已失效"};
    private static final String[] PRICE = {"future_price", "got_price", "failure_price"};

    static void install() {
        Backend.route("GET", "/banners.json", r -> new JSONObject().fluentPut("banners", sorted("banners")));
        Backend.route("GET", "/partners.json", r -> new JSONObject().fluentPut("partners", sorted("partners")));
        Backend.route("GET", "/partners/{id}.json", r -> new JSONObject().fluentPut("partner", partner(r)));
        Backend.route("GET", "/partners/{id}/partner.json", Partners::shareLink);
        Backend.route("POST", "/partners/{id}/share.json", Partners::sharePartner);
        Backend.route("GET", "/users/{mobile}/partner_summary.json", Partners::summary);
        Backend.route("GET", "/users/{mobile}/partner_orders.json", Partners::orders);
        Backend.route("GET", "/posters.json", r -> new JSONObject().fluentPut("posters", sorted("posters")));
        Backend.route("GET", "/posters/{id}.json", Partners::poster);
        Backend.route("POST", "/posters/{id}/share/{image}.json", Partners::sharePoster);
        Backend.open("GET", "/images/{name}", Partners::image);
    }

    private static List<JSONObject> sorted(String table) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < Backend.table(table).size(); i++) list.add(Backend.table(table).getJSONObject(i));
        list.sort(Comparator.comparingInt(o -> o.getIntValue("id")));
        return list;
    }

    private static JSONObject partner(Backend.Req r) {
        JSONObject partner = Backend.find("partners", "id", r.var("id"));
        if (partner == null) throw Backend.fail(404, "套餐不存在");
        return partner;
    }

    /** The signed-in user's partner registration (made on the partner web page); without one, "请先注册". */
    private static JSONObject member(Backend.Req r) {
        JSONObject member = Backend.find("partner_members", "user_id", r.user.get("id"));
        if (member == null) throw Backend.fail(422, NOT_MEMBER);
        return member;
    }

    /** The package page carrying the member's code, so orders made through it are credited to him. */
    private static Object shareLink(Backend.Req r) {
        JSONObject partner = partner(r);
        String link = "https://www.partner-app.example/packages/" + partner.get("id") + "?code=" + member(r).getString("code");
        return new JSONObject().fluentPut("share_link", link);
    }

    private static Object sharePartner(Backend.Req r) {
        JSONObject partner = partner(r);
        member(r);
        partner.put("share_count", partner.getIntValue("share_count") + 1);
        return new JSONObject().fluentPut("share", Backend.insert("partner_shares", new JSONObject()
                .fluentPut("partner_id", partner.get("id")).fluentPut("user_id", r.user.get("id"))
                .fluentPut("created_at", Backend.now())));
    }

    private static void self(Backend.Req r) {
        if (!r.user.getString("mobile").equals(r.var("mobile"))) throw Backend.fail(403, "无权查看其他用户的收益");
    }

    private static Object summary(Backend.Req r) {
        self(r);
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JSONObject order : Backend.where("partner_orders", "user_id", r.user.get("id"))) {
            for (int i = 0; i < 3; i++) sums[i] = sums[i].add(new BigDecimal(order.getString(PRICE[i])));
        }
        JSONObject summary = new JSONObject();
        for (int i = 0; i < 3; i++) summary.put(PRICE[i], sums[i].setScale(2).toPlainString());
        return summary;
    }

    /** One page (offset = page number) of the user's orders of a price_type, newest first, with the package's name and icon. */
    private static Object orders(Backend.Req r) {
        self(r);
        int type = r.intParam("price_type", 0);
        if (type < 1 || type > 3) throw Backend.fail(422, "收益类型不正确");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : Backend.where("partner_orders", "user_id", r.user.get("id"))) {
            if (STATUS[type - 1].equals(order.getString("status"))) list.add(order);
        }
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("partner_at")).reversed());
        JSONArray page = new JSONArray();
        int from = Math.max(0, r.intParam("offset", 0)) * PAGE;
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            JSONObject order = (JSONObject) list.get(i).clone();
            JSONObject partner = Backend.find("partners", "id", order.get("reference_id"));
            order.put("partner_name", partner == null ? "" : partner.getString("name"));
            order.put("partner_icon", partner == null ? "" : partner.getString("icon"));
            page.add(order);
        }
        return new JSONObject().fluentPut("partner_orders", page);
    }

    private static JSONObject findPoster(Backend.Req r) {
        JSONObject poster = Backend.find("posters", "id", r.var("id"));
        if (poster == null) throw Backend.fail(404, "海报不存在");
        return poster;
    }

    private static Object poster(Backend.Req r) {
        JSONObject poster = (JSONObject) findPoster(r).clone();
        poster.put("link", "https://www.partner-app.example/posters/" + poster.get("id") + "?code=" + member(r).getString("code"));
        return new JSONObject().fluentPut("poster", poster);
    }

    private static Object sharePoster(Backend.Req r) {
        JSONObject poster = findPoster(r);
        member(r);
        JSONObject image = null;
        JSONArray images = poster.getJSONArray("poster_images");
        for (int i = 0; i < images.size(); i++) {
            if (r.var("image").equals(images.getJSONObject(i).getString("id"))) image = images.getJSONObject(i);
        }
        if (image == null) throw Backend.fail(404, "海报图片不存在");
        return new JSONObject().fluentPut("share", Backend.insert("poster_shares", new JSONObject()
                .fluentPut("poster_id", poster.get("id")).fluentPut("poster_image_id", image.get("id"))
                .fluentPut("user_id", r.user.get("id")).fluentPut("created_at", Backend.now())));
    }

    /** The pictures the seed names (icons, banners, covers): a PNG coloured after its name. */
    private static Object image(Backend.Req r) throws Exception {
        BufferedImage picture = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = picture.getGraphics();
        g.setColor(new Color(r.var("name").hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
