// Stand-in for the app server's account endpoints: codes, sign-up/sign-in, profile, avatar, daily sign-in, WeChat/Weibo binding, interest tags, company picker.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * Registers the account handlers with Backend. Sign-up accepts the verification only if it equals
 * the code sendCode last kept for that mobile. It then clears that code, reuses or creates the
 * user, fills name and avatar only while they are empty and returns a fresh token; view hands out
 * copies without it. Profile and avatar changes go through self, so the path mobile must be the
 * caller's own. update checks every field before putAll, so a rejected request changes nothing.
 * Daily sign-in continues the count only from yesterday's newest registration, and binding
 * replaces this user's record for the platform.
 */
class Users {
    static final int SIGN_SCORE = 1;
    static final int SIGN_GOLD = 10;
    static final int SIGN_ACTIVES = 1;
    private static final Random random = new Random();

    static void install() {
        Backend.open("POST", "/users/verification_code.json", Users::sendCode);
        Backend.open("POST", "/users/register.json", Users::register);
        Backend.route("GET", "/users.json", r -> view(r.user));
        Backend.route("PUT", "/users/{mobile}.json", Users::update);
        Backend.route("POST", "/users/{mobile}/portrait.json", Users::portrait);
        Backend.route("POST", "/registrations.json", Users::signIn);
        Backend.route("POST", "/medium/{platform}.json", Users::bind);
        Backend.route("GET", "/tags.json", r -> new JSONObject().fluentPut("tags", Backend.table("tags")));
        Backend.route("GET", "/companies/subsidiary.json", Users::subsidiaries);
    }

    /** {user: {...}} without the token. */
    static JSONObject view(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("token");
        return new JSONObject().fluentPut("user", copy);
    }

    private static String mobile(Backend.Req r) {
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) throw Backend.fail(422, "请输入正确的手机号");
        return mobile;
    }

    private static Object sendCode(Backend.Req r) {
        String code = String.format("%06d", random.nextInt(1000000));
        Backend.keepCode(mobile(r), code);
        return new JSONObject().fluentPut("success", 1);
    }

    private static Object register(Backend.Req r) {
        String mobile = mobile(r);
        if (!r.need("verification").equals(Backend.lastCode(mobile))) throw Backend.fail(422, "验证码错误");
        Backend.keepCode(mobile, null);
        JSONObject user = Backend.find("users", "mobile", mobile);
        if (user == null) user = Backend.insert("users", newUser(mobile));
        String name = r.param("name");
        if (name != null && !name.isEmpty() && user.getString("name").isEmpty()) user.put("name", name);
        Backend.Part avatar = r.files.get("avatar");
        if (avatar != null && user.getString("avatar").isEmpty()) user.put("avatar", Backend.store(avatar));
        for (String key : new String[]{"systems", "brand", "jpush", "last_login_ip"}) {
            if (r.param(key) != null) user.put(key, r.param(key));
        }
        user.put("last_login_time", Backend.now());
        String token = UUID.randomUUID().toString().replace("-", "");
        user.put("token", token);
        return new JSONObject().fluentPut("token", token);
    }

    private static JSONObject newUser(String mobile) {
        JSONObject user = new JSONObject();
        user.put("sex", -1);
        for (String key : new String[]{"score", "gold", "honor", "invite_status", "actives", "charm",
                "earn", "level", "c_f_id", "c_s_id", "c_t_id"}) {
            user.put(key, 0);
        }
        for (String key : new String[]{"name", "avatar", "first_trade", "last_trade", "province", "city",
                "c_f_name", "c_s_name", "company_name", "latest_version"}) {
            user.put(key, "");
        }
        user.put("role", 1);
        user.put("status", 1);
        user.put("mobile", mobile);
        user.put("balance", "0.00");
        user.put("invite", Long.toString(Math.abs(random.nextLong()) % 2176782336L, 36).toUpperCase());
        user.put("tag", new JSONArray());
        user.put("created_at", Backend.now());
        return user;
    }

    /** The signed-in user, who may only change himself. */
    private static JSONObject self(Backend.Req r) {
        if (!r.user.getString("mobile").equals(r.var("mobile"))) throw Backend.fail(403, "无权修改其他用户的资料");
        return r.user;
    }

    private static Object update(Backend.Req r) {
        JSONObject user = self(r);
        JSONObject changes = new JSONObject();
        for (String key : new String[]{"name", "birthday", "province", "city", "first_trade", "last_trade"}) {
            if (r.param(key) != null) changes.put(key, r.param(key).trim());
        }
        if ("".equals(changes.getString("name"))) throw Backend.fail(422, "昵称不能为空");
        if (changes.containsKey("birthday") && !changes.getString("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw Backend.fail(422, "生日格式不正确");
        }
        if (r.param("sex") != null) {
            int sex = r.intParam("sex", -1);
            if (sex != 0 && sex != 1) throw Backend.fail(422, "性别不正确");
            changes.put("sex", sex);
        }
        if (r.param("c_s_id") != null) {
            JSONObject branch = company(r.intParam("c_s_id", 0), 2, -1);
            JSONObject top = company(branch.getIntValue("parent_id"), 1, -1);
            changes.fluentPut("c_s_id", branch.getIntValue("id")).fluentPut("c_s_name", branch.getString("name"))
                    .fluentPut("c_f_id", top.getIntValue("id")).fluentPut("c_f_name", top.getString("name"))
                    .fluentPut("c_t_id", 0).fluentPut("company_name", "");
        }
        if (r.param("c_t_id") != null) {
            int branchId = changes.containsKey("c_s_id") ? changes.getIntValue("c_s_id") : user.getIntValue("c_s_id");
            JSONObject department = company(r.intParam("c_t_id", 0), 3, branchId);
            changes.fluentPut("c_t_id", department.getIntValue("id")).fluentPut("company_name", department.getString("name"));
        }
        if (r.param("user_tag") != null) {
            JSONArray tags = new JSONArray();
            for (String id : r.param("user_tag").split(",")) {
                if (id.trim().isEmpty()) continue;
                JSONObject tag = Backend.find("tags", "id", id.trim());
                if (tag == null) throw Backend.fail(422, "兴趣标签不存在");
                if (!tags.contains(tag.getIntValue("id"))) tags.add(tag.getIntValue("id"));
            }
            changes.put("tag", tags);
        }
        user.putAll(changes);
        return view(user);
    }

    /** A company record of the level (1 company, 2 branch, 3 department), under parent unless parent < 0. */
    private static JSONObject company(int id, int level, int parent) {
        JSONObject company = Backend.find("companies", "id", id);
        if (company == null || company.getIntValue("level") != level
                || parent >= 0 && company.getIntValue("parent_id") != parent) {
            throw Backend.fail(422, level == 3 ? "部门不存在" : "公司不存在");
        }
        return company;
    }

    /** Branches of a city, or the departments under a branch (manager_id). */
    private static Object subsidiaries(Backend.Req r) {
        JSONArray companies = new JSONArray();
        if (r.param("manager_id") != null) {
            company(r.intParam("manager_id", 0), 2, -1);
            companies.addAll(Backend.where("companies", "parent_id", r.param("manager_id")));
        } else {
            for (JSONObject branch : Backend.where("companies", "city", r.need("city"))) {
                if (branch.getIntValue("level") == 2) companies.add(branch);
            }
        }
        return new JSONObject().fluentPut("companies", companies);
    }

    private static Object portrait(Backend.Req r) {
        JSONObject user = self(r);
        Backend.Part avatar = r.files.get("avatar");
        if (avatar == null || avatar.data.length == 0) throw Backend.fail(422, "请选择头像");
        user.put("avatar", Backend.store(avatar));
        return view(user);
    }

    private static Object signIn(Backend.Req r) {
        JSONObject user = r.user;
        JSONObject last = null;
        for (JSONObject registration : Backend.where("registrations", "user_id", user.get("id"))) {
            if (last == null || registration.getIntValue("id") > last.getIntValue("id")) last = registration;
        }
        String lastDay = last == null ? "" : last.getString("sign_at").substring(0, 10);
        if (lastDay.equals(Backend.day(0))) throw Backend.fail(422, "今天已经签到过了");
        int count = lastDay.equals(Backend.day(-1)) ? last.getIntValue("sign_count") + 1 : 1;
        JSONObject registration = Backend.insert("registrations", new JSONObject()
                .fluentPut("user_id", user.get("id")).fluentPut("sign_count", count).fluentPut("sign_at", Backend.now()));
        user.put("score", user.getIntValue("score") + SIGN_SCORE);
        user.put("gold", user.getIntValue("gold") + SIGN_GOLD);
        user.put("actives", user.getIntValue("actives") + SIGN_ACTIVES);
        return new JSONObject().fluentPut("registration", registration);
    }

    private static Object bind(Backend.Req r) {
        String platform = r.var("platform");
        if (!"wechat".equals(platform) && !"weibo".equals(platform)) throw Backend.fail(404, "接口不存在");
        String openid = r.need("openid");
        JSONObject media = null;
        for (JSONObject m : Backend.where("media", "openid", openid)) {
            if (!platform.equals(m.getString("platform"))) continue;
            if (!r.user.get("id").equals(m.get("user_id"))) throw Backend.fail(422, "该账号已绑定其他用户");
            media = m;
        }
        for (JSONObject m : Backend.where("media", "user_id", r.user.get("id"))) {
            if (platform.equals(m.getString("platform"))) media = m;
        }
        if (media != null) Backend.table("media").remove(media);
        media = new JSONObject();
        media.putAll(r.params);
        Backend.insert("media", media);
        media.fluentPut("platform", platform).fluentPut("user_id", r.user.get("id")).fluentPut("bound_at", Backend.now());
        return new JSONObject().fluentPut("media", media);
    }
}
