/*
 * Keeps the logged-in user's profile and session token, plus app-start flags, in two
 * SharedPreferences files through static getters and setters. saveUser writes a whole profile at
 * once and marks the session logged in, and clearUser wipes the user file. The start file holds
 * flags and cached values that survive logout. Getters return fixed defaults, such as 0 or an
 * empty string, for keys never written.
 */
package com.alderia.cn.util;

import android.content.SharedPreferences;

import com.jude.utils.JTimeTransform;
import com.jude.utils.JUtils;
import com.alderia.cn.model.UserInfo;
import com.tendcloud.tenddata.TCAgent;

public class UserStore {
    /**
     * Holds the profile, token and login flag; clearUser wipes this whole file.
     */
    private static SharedPreferences userPrefs = JUtils.getSharedPreference("user_info");
    /**
     * Holds first-start, guide and version flags plus cached values; clearUser leaves this file
     * untouched.
     */
    private static SharedPreferences startPrefs = JUtils.getSharedPreference("start_app");

    public static void saveUser(UserInfo.UserBean bean) {
        if (bean != null) {
            String birthday = bean.getBirthday();
            if (birthday != null) {
                // The birthday is parsed as yyyy-MM-dd and written back in the same pattern; if
                // parsing yields null, the key keeps any earlier value.
                JTimeTransform jTimeTransform = new JTimeTransform().parse("yyyy-MM-dd", birthday);
                if (jTimeTransform != null) {
                    String date = jTimeTransform.toString("yyyy-MM-dd");
                    userPrefs.edit().putString("birthday", date).apply();
                }
            }
            int id = bean.getId();
            int c_f_id = bean.getC_f_id();
            String mobile = bean.getMobile();
            // The id, c_f_id and mobile are also set as TCAgent global key-values, so they travel
            // with later analytics events.
            TCAgent.setGlobalKV("id", id);
            TCAgent.setGlobalKV("c_f_id", c_f_id);
            TCAgent.setGlobalKV("mobile", mobile);

            // All profile keys go through one editor and one apply, and is_login is set true in
            // the same write, so isLogin turns true together with the stored profile.
            userPrefs.edit()
                    .putInt("id", id)
                    .putInt("role", bean.getRole())
                    .putString("name", bean.getName())
                    .putString("mobile", mobile)
                    .putInt("sex", bean.getSex())
                    .putString("balance", bean.getBalance())
                    .putInt("score", bean.getScore())
                    .putInt("gold", bean.getGold())
                    .putInt("honor", bean.getHonor())
                    .putString("avatar", bean.getAvatar())
                    .putString("first_trade", bean.getFirst_trade())
                    .putString("last_trade", bean.getLast_trade())
                    .putInt("status", bean.getStatus())
                    .putInt("invite_status", bean.getInvite_status())
                    .putString("province", bean.getProvince())
                    .putString("city", bean.getCity())
                    .putString("invite", bean.getInvite())
                    .putInt("actives", bean.getActives())
                    .putInt("charm", bean.getCharm())
                    .putInt("earn", bean.getEarn())
                    .putInt("level", bean.getLevel())
                    .putString("c_f_name", bean.getC_f_name())
                    .putString("c_s_name", bean.getC_s_name())
                    .putString("company_name", bean.getCompany_name())
                    .putInt("c_f_id", c_f_id)
                    .putInt("c_s_id", bean.getC_s_id())
                    .putInt("c_t_id", bean.getC_t_id())
                    .putString("last_login_ip", bean.getLast_login_ip())
                    .putString("last_login_time", bean.getLast_login_time())
                    .putString("latest_version", bean.getLatest_version())
                    .putBoolean("is_login", true)
                    .apply();
        }
    }

    /**
     * Package-private reader for any int key in the user file, with 0 for a missing key.
     */
    static int getInt(String keyId) {
        return userPrefs.getInt(keyId, 0);
    }

    public static void saveToken(String token) {
        // Stored apart from saveUser, so a profile save leaves the token as it was; clearUser
        // removes it.
        userPrefs.edit().putString("token", token).apply();
    }

    public static String getToken() {
        return userPrefs.getString("token", "");
    }

    public static String getCompanyName() {
        return userPrefs.getString("company_name", "");
    }

    public static String getName() {
        return userPrefs.getString("name", "");
    }

    public static String getProvince() {
        return userPrefs.getString("province", "");
    }

    public static String getCity() {
        return userPrefs.getString("city", "");
    }

    public static String getBirthday() {
        return userPrefs.getString("birthday", "");
    }

    public static String getFirstTrade() {
        return userPrefs.getString("first_trade", "");
    }

    public static String getLastTrade() {
        return userPrefs.getString("last_trade", "");
    }

    public static String getAvatar() {
        return userPrefs.getString("avatar", "");
    }

    public static int getRole() {
        return userPrefs.getInt("role", 0);
    }

    public static int getSex() {
        // Defaults to -1 rather than 0, so an unsaved sex can be told apart from a stored 0.
        return userPrefs.getInt("sex", -1);
    }

    public static int getActives() {
        return userPrefs.getInt("actives", 0);
    }

    public static void saveSignTime(String value) {
        userPrefs.edit().putString("sign_time", value).apply();
    }

    public static String getSignTime() {
        return userPrefs.getString("sign_time", "");
    }

    public static String getCFName() {
        return userPrefs.getString("c_f_name", "");
    }

    public static String getCSName() {
        return userPrefs.getString("c_s_name", "");
    }

    public static int getCFId() {
        return userPrefs.getInt("c_f_id", 0);
    }

    public static int getCSId() {
        return userPrefs.getInt("c_s_id", 0);
    }

    public static int getCTId() {
        return userPrefs.getInt("c_t_id", 0);
    }

    public static void saveAvatar(String value) {
        userPrefs.edit().putString("avatar", value).apply();
    }

    public static void saveGold(int value) {
        userPrefs.edit().putInt("gold", value).apply();
    }

    public static int getGold() {
        return userPrefs.getInt("gold", 0);
    }

    public static int getHonor() {
        return userPrefs.getInt("honor", 0);
    }

    public static String getBalance() {
        return userPrefs.getString("balance", "");
    }

    public static void saveBalance(String value) {
        userPrefs.edit().putString("balance", value).apply();
    }

    public static int getId() {
        return userPrefs.getInt("id", 0);
    }

    public static String getMobile() {
        return userPrefs.getString("mobile", "");
    }

    public static boolean isLogin() {
        // False by default, and again after clearUser, since only saveUser writes true.
        return userPrefs.getBoolean("is_login", false);
    }

    public static void clearUser() {
        userPrefs.edit().clear().apply();
    }

    public static void saveInterfaces(String json) {
        // Kept in the start file so the cached JSON survives logout.
        startPrefs.edit().putString("interfaces", json).apply();
    }

    public static String getInterfaces() {
        return startPrefs.getString("interfaces", "");
    }

    public static void saveIdentifiedName(String value) {
        startPrefs.edit().putString("identified_name", value).apply();
    }

    public static String getIdentifiedName() {
        return startPrefs.getString("identified_name", "");
    }

    public static void saveIdentifiedId(String value) {
        startPrefs.edit().putString("identified_id", value).apply();
    }

    public static String getIdentifiedId() {
        return startPrefs.getString("identified_id", "");
    }

    public static void setFirstStartApp(boolean value) {
        startPrefs.edit().putBoolean("first_start_app", value).apply();
    }

    public static boolean isFirstStartApp() {
        // Defaults to true, so a fresh install counts as a first start until
        // setFirstStartApp(false) is called.
        return startPrefs.getBoolean("first_start_app", true);
    }

    public static void setVersionFlag(boolean value) {
        // The key is the current app version name, so after an update the flag reads false again
        // until it is set for the new version.
        startPrefs.edit().putBoolean(JUtils.getAppVersionName(), value).apply();
    }

    public static boolean isVersionFlag() {
        return startPrefs.getBoolean(JUtils.getAppVersionName(), false);
    }

    public static void setPartnerGuide(boolean value) {
        startPrefs.edit().putBoolean("partner_guide", value).apply();
    }

    public static boolean isPartnerGuide() {
        // Defaults to false until setPartnerGuide(true) records it in the start file.
        return startPrefs.getBoolean("partner_guide", false);
    }
}
