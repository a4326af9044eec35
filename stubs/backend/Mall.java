// Stand-in for the app server's mall endpoints (goods, express cost, addresses, orders) and for the courier tracking API that CourierActivity queries.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

class Mall {
    static final String EBUSINESS_ID = "YOUR_EBUSINESS_ID";
    static final String APP_KEY = "YOUR_APP_KEY";
    static final int PAGE = 10;
    private static final String[] STATUSES = {"未支付", "已付款", "已发货"};

    static void install() {
        Backend.open("GET", "/malls.json", r -> new JSONObject().fluentPut("malls", Backend.table("malls")));
        Backend.open("GET", "/malls/{id}.json", r -> new JSONObject().fluentPut("mall", mall(r.var("id"))));
        Backend.route("GET", "/malls/{id}/express.json", r -> new JSONObject()
                .fluentPut("cost", money(express(mall(r.var("id")), Math.max(1, r.intParam("quantity", 1))))));
        Backend.route("POST", "/malls/{id}/cart.json", Mall::order);
        Backend.route("GET", "/addresses.json", r -> new JSONObject()
                .fluentPut("useraddresses", Backend.where("addresses", "user_id", r.user.get("id"))));
        Backend.route("POST", "/addresses.json", Mall::addAddress);
        Backend.route("PUT", "/addresses/{id}.json", Mall::editAddress);
        Backend.route("PUT", "/addresses/{id}/tacitly.json", Mall::defaultAddress);
        Backend.route("GET", "/users/{mobile}/orders.json", Mall::orders);
        Backend.route("GET", "/orders/{id}/details.json", r -> new JSONObject().fluentPut("order", view(own(r))));
        Backend.route("PUT", "/orders/{id}/cancel.json", Mall::cancel);
        Backend.route("PUT", "/orders/{id}/pay.json", Mall::pay);
        Backend.open("POST", "/Ebusiness/EbusinessOrderHandle.aspx", Mall::track);
    }

    private static JSONObject mall(String id) {
        JSONObject mall = Backend.find("malls", "id", id);
        if (mall == null) throw Backend.fail(404, "商品不存在");
        return mall;
    }

    /** Express cost in yuan: the first piece, then each further one; express_id 0 ships free. */
    static double express(JSONObject mall, int quantity) {
        JSONObject express = Backend.find("expresses", "id", mall.get("express_id"));
        if (express == null) return 0;
        return express.getDoubleValue("first") + (quantity - 1) * express.getDoubleValue("extra");
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JSONObject address(Backend.Req r) {
        JSONObject address = Backend.find("addresses", "id", r.var("id"));
        if (address == null || !address.get("user_id").equals(r.user.get("id"))) throw Backend.fail(404, "地址不存在");
        return address;
    }

    private static JSONObject fill(JSONObject address, Backend.Req r) {
        for (String key : new String[]{"name", "phone", "province", "city", "address"}) address.put(key, r.need(key));
        return address;
    }

    private static Object addAddress(Backend.Req r) {
        List<JSONObject> mine = Backend.where("addresses", "user_id", r.user.get("id"));
        if (mine.size() >= 3) throw Backend.fail(422, "最多只能添加3个地址哦");
        JSONObject address = fill(new JSONObject(), r).fluentPut("user_id", r.user.get("id"))
                .fluentPut("status", mine.isEmpty() ? "默认" : "备选");
        return new JSONObject().fluentPut("useraddress", Backend.insert("addresses", address));
    }

    private static Object editAddress(Backend.Req r) {
        return new JSONObject().fluentPut("useraddresses", fill(address(r), r));
    }

    private static Object defaultAddress(Backend.Req r) {
        JSONObject chosen = address(r);
        for (JSONObject address : Backend.where("addresses", "user_id", r.user.get("id"))) {
            address.put("status", address == chosen ? "默认" : "备选");
        }
        return new JSONObject().fluentPut("useraddresses", chosen);
    }

    /** Places an order: total from count, price and express cost, paid first by coins, then cash balance, the rest by Alipay. */
    private static Object order(Backend.Req r) {
        JSONObject mall = mall(r.var("id"));
        JSONObject user = r.user;
        if (!"销售中".equals(mall.getString("sale_status"))) throw Backend.fail(422, "商品" + mall.getString("sale_status"));
        int count = r.intParam("count", 0);
        if (count < 1) throw Backend.fail(422, "数量不能小于1");
        if (count > mall.getIntValue("count") - mall.getIntValue("order_count")) throw Backend.fail(422, "库存不足");
        int bought = count;
        for (JSONObject o : Backend.where("orders", "user_id", user.get("id"))) {
            if (o.get("mall_id").equals(mall.get("id")) && !"取消".equals(o.getString("status"))) bought += o.getIntValue("count");
        }
        int quota = mall.getIntValue("quota");
        if (quota > 0 && bought > quota) throw Backend.fail(422, "每人限购" + quota + "件");
        JSONObject address = Backend.find("addresses", "id", r.intParam("address_id", 0));
        boolean entity = "entity".equals(mall.getString("types"));
        if (entity && (address == null || !address.get("user_id").equals(user.get("id")))) throw Backend.fail(422, "请先添加收货地址");
        String identifiedName = r.param("identified_name"), identifiedId = r.param("identified_id");
        if (mall.getBooleanValue("identified") && (isEmpty(identifiedName) || isEmpty(identifiedId))) {
            throw Backend.fail(422, "请补全身份信息");
        }

        String currency = mall.getString("currency");
        boolean coins = "金币".equals(currency), points = "积分".equals(currency);
        // the express cost is in yuan: coin-priced goods count it at 100 coins a yuan
        double fee = express(mall, count) * (coins ? 100 : 1);
        double total = round(mall.getDoubleValue("price") * count + fee);
        int payment = r.intParam("payment", -1);
        int jb = 0;
        double rmb = 0, cash;
        if (points) {
            if (payment != 5) throw Backend.fail(422, "积分商品只能用积分兑换");
            if (user.getIntValue("honor") < total) throw Backend.fail(422, "积分不足");
            user.put("honor", user.getIntValue("honor") - (int) Math.ceil(total));
            cash = 0;
        } else {
            if (payment != 0 && payment != 1 && payment != 3 && payment != 4) throw Backend.fail(422, "支付方式不正确");
            // what is left to pay, in yuan
            double left = coins ? total / 100 : total;
            if (payment == 1 || payment == 4) {
                jb = (int) Math.min(user.getIntValue("gold"), Math.ceil(round(left * 100)));
                left = Math.max(0, round(left - jb / 100.0));
            }
            if (payment == 3 || payment == 4) {
                rmb = Math.min(user.getDoubleValue("balance"), left);
                left = round(left - rmb);
            }
            cash = left;
            if (cash > 0 && !mall.getBooleanValue("alipay")) throw Backend.fail(422, "活动商品，请用金币与现金余额购买。");
            user.put("gold", user.getIntValue("gold") - jb);
            user.put("balance", money(user.getDoubleValue("balance") - rmb));
        }
        mall.put("order_count", mall.getIntValue("order_count") + count);

        JSONObject order = new JSONObject();
        order.put("user_id", user.get("id"));
        order.put("mall_id", mall.get("id"));
        order.put("mall_name", mall.getString("name"));
        order.put("mall_icon", mall.getString("icon"));
        order.put("types", mall.getString("types"));
        order.put("currency", currency);
        order.put("count", count);
        order.put("mall_price", mall.getString("price"));
        order.put("courier_fees", (float) fee);
        order.put("total_price", money(total));
        order.put("jb", jb);
        order.put("rmb", money(rmb));
        order.put("cash", money(cash));
        order.put("payment", payment);
        order.put("identified_name", identifiedName);
        order.put("identified_id", identifiedId);
        order.put("name", address == null ? "" : address.getString("name"));
        order.put("mobile", address == null ? "" : address.getString("phone"));
        order.put("address", address == null ? "" : address.getString("province") + address.getString("city") + address.getString("address"));
        order.put("courier", "");
        order.put("courier_code", "");
        order.put("number", "");
        order.put("created_at", Backend.now());
        order.put("status", "未支付");
        if (cash == 0) paid(order);
        return new JSONObject().fluentPut("order", view(Backend.insert("orders", order)));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Marks the order paid; virtual goods get their code now. */
    private static void paid(JSONObject order) {
        order.put("status", "已付款");
        if (!"entity".equals(order.getString("types"))) {
            order.put("number", UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
        }
    }

    private static JSONObject view(JSONObject order) {
        JSONObject copy = (JSONObject) order.clone();
        copy.remove("traces");
        copy.remove("state");
        return copy;
    }

    private static JSONObject own(Backend.Req r) {
        JSONObject order = Backend.find("orders", "id", r.var("id"));
        if (order == null || !order.get("user_id").equals(r.user.get("id"))) throw Backend.fail(404, "订单不存在");
        return order;
    }

    /** The user's orders, newest first, ten a page by offset; status 0/1/2, or s=-1 for all. */
    private static Object orders(Backend.Req r) {
        if (!r.user.getString("mobile").equals(r.var("mobile"))) throw Backend.fail(403, "无权查看其他用户的订单");
        int status = r.intParam("status", -1);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : Backend.where("orders", "user_id", r.user.get("id"))) {
            if (status < 0 || status < STATUSES.length && STATUSES[status].equals(order.getString("status"))) {
                mine.add(0, view(order));
            }
        }
        int from = Math.max(0, r.intParam("offset", 0)) * PAGE;
        List<JSONObject> page = from >= mine.size() ? new ArrayList<>() : mine.subList(from, Math.min(mine.size(), from + PAGE));
        return new JSONObject().fluentPut("orders", page);
    }

    private static Object cancel(Backend.Req r) {
        JSONObject order = own(r);
        if (!"未支付".equals(order.getString("status"))) throw Backend.fail(422, "只有未支付的订单可以取消");
        JSONObject user = r.user;
        user.put("gold", user.getIntValue("gold") + order.getIntValue("jb"));
        user.put("balance", money(user.getDoubleValue("balance") + order.getDoubleValue("rmb")));
        JSONObject mall = Backend.find("malls", "id", order.get("mall_id"));
        if (mall != null) mall.put("order_count", mall.getIntValue("order_count") - order.getIntValue("count"));
        order.put("status", "取消");
        return new JSONObject().fluentPut("success", 1);
    }

    /** The app reports the cash part paid by the payment service. */
    private static Object pay(Backend.Req r) {
        JSONObject order = own(r);
        if (!"未支付".equals(order.getString("status"))) throw Backend.fail(422, "订单无需支付");
        order.put("paid_by", r.need("payment"));
        paid(order);
        return new JSONObject().fluentPut("order", view(order));
    }

    /** The courier API (request type 1002, tracking by shipper and number): signed with base64(md5(data + key)). */
    private static Object track(Backend.Req r) throws Exception {
        String data = URLDecoder.decode(r.need("RequestData"), "UTF-8");
        String sign = URLDecoder.decode(r.need("DataSign"), "UTF-8");
        JSONObject reply = new JSONObject().fluentPut("EBusinessID", r.param("EBusinessID")).fluentPut("Success", false);
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((data + APP_KEY).getBytes(StandardCharsets.UTF_8))));
        if (!EBUSINESS_ID.equals(r.param("EBusinessID")) || !Base64.getEncoder().encodeToString(md5.getBytes(StandardCharsets.UTF_8)).equals(sign)) {
            return reply.fluentPut("Reason", "数据签名错误");
        }
        if (!"1002".equals(r.param("RequestType"))) return reply.fluentPut("Reason", "不支持的请求类型");
        JSONObject query = JSON.parseObject(data);
        String shipper = query.getString("ShipperCode"), number = query.getString("LogisticCode");
        reply.fluentPut("ShipperCode", shipper).fluentPut("LogisticCode", number).fluentPut("OrderCode", "");
        for (JSONObject order : Backend.where("orders", "number", number)) {
            if (shipper.equals(order.getString("courier_code"))) {
                JSONArray traces = order.getJSONArray("traces");
                return reply.fluentPut("Success", true).fluentPut("State", order.getIntValue("state"))
                        .fluentPut("Traces", traces == null ? new JSONArray() : traces);
            }
        }
        return reply.fluentPut("Reason", "暂无轨迹信息");
    }
}
