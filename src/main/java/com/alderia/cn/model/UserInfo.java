/*
 * Holds one user record: UserInfo wraps a single UserBean. The bean carries numeric counters and
 * ids as ints, text values such as name, mobile, balance, city and login details as strings, and a
 * list of integer tags. None of the classes here is Serializable, unlike the entries in Task and
 * Verified, so a UserBean cannot be used where a Serializable is required. Every value is a plain
 * field with a getter and setter and no checks.
 */
package com.alderia.cn.model;

import java.util.List;

public class UserInfo {

    /**
     * Null until setUser is called; getUser then returns null, so callers must check it before
     * reading any field.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * No constructor is declared, so the default one leaves the ints at 0 and the Strings and tag
     * at null until the setters run.
     */
    public static class UserBean {

        /**
         * All numeric values are int primitives: a value never set reads 0, so an absent value and
         * a real 0 look the same.
         */
        private int id;
        private int role;
        private int sex;
        private int score;
        private int gold;
        private int honor;
        private int status;
        private int invite_status;
        private int actives;
        private int charm;
        private int earn;
        private int level;
        /**
         * c_f_id, c_s_id and c_t_id are three separate ints. Only c_f_id and c_s_id have matching
         * name fields further down; c_t_id has none.
         */
        private int c_f_id;
        private int c_s_id;
        private int c_t_id;
        /**
         * Text values default to null; unlike the int fields, an unset one shows up as null.
         */
        private String name;
        private String mobile;
        /**
         * balance is held as a String while gold and score are ints, so any arithmetic on it needs
         * parsing first.
         */
        private String balance;
        private String avatar;
        /**
         * birthday is an unparsed string, as is last_login_time below; comparing or formatting
         * either needs parsing first.
         */
        private String birthday;
        private String first_trade;
        private String last_trade;
        private String province;
        private String city;
        private String invite;
        private String c_f_name;
        private String c_s_name;
        private String company_name;
        private String last_login_ip;
        private String last_login_time;
        private String latest_version;
        /**
         * A list of Integer, so its elements are boxed and may be null; the field itself is null
         * until setTag is called.
         */
        private List<Integer> tag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getHonor() {
            return honor;
        }

        public void setHonor(int honor) {
            this.honor = honor;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getInvite_status() {
            return invite_status;
        }

        public void setInvite_status(int invite_status) {
            this.invite_status = invite_status;
        }

        public int getActives() {
            return actives;
        }

        public void setActives(int actives) {
            this.actives = actives;
        }

        public int getCharm() {
            return charm;
        }

        public void setCharm(int charm) {
            this.charm = charm;
        }

        public int getEarn() {
            return earn;
        }

        public void setEarn(int earn) {
            this.earn = earn;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getC_f_id() {
            return c_f_id;
        }

        public void setC_f_id(int c_f_id) {
            this.c_f_id = c_f_id;
        }

        public int getC_s_id() {
            return c_s_id;
        }

        public void setC_s_id(int c_s_id) {
            this.c_s_id = c_s_id;
        }

        public int getC_t_id() {
            return c_t_id;
        }

        public void setC_t_id(int c_t_id) {
            this.c_t_id = c_t_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getFirst_trade() {
            return first_trade;
        }

        public void setFirst_trade(String first_trade) {
            this.first_trade = first_trade;
        }

        public String getLast_trade() {
            return last_trade;
        }

        public void setLast_trade(String last_trade) {
            this.last_trade = last_trade;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getC_f_name() {
            return c_f_name;
        }

        public void setC_f_name(String c_f_name) {
            this.c_f_name = c_f_name;
        }

        public String getC_s_name() {
            return c_s_name;
        }

        public void setC_s_name(String c_s_name) {
            this.c_s_name = c_s_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getLast_login_ip() {
            return last_login_ip;
        }

        public void setLast_login_ip(String last_login_ip) {
            this.last_login_ip = last_login_ip;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public String getLatest_version() {
            return latest_version;
        }

        public void setLatest_version(String latest_version) {
            this.latest_version = latest_version;
        }

        /**
         * Returns the same list instance that was set, not a copy, so changes made through it show
         * up in this bean.
         */
        public List<Integer> getTag() {
            return tag;
        }

        public void setTag(List<Integer> tag) {
            this.tag = tag;
        }
    }
}
