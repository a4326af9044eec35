/*
 * Holds a set of user and charge statistics as plain data: BossReport wraps one BossBean under the
 * boss property, and the bean has a getter and setter per field. Counts are ints, while rates and
 * charge amounts are Strings; all are stored and returned unchanged, with no parsing, totals or
 * cross-checks between fields. The overall, new and update user counts are each split further into
 * prefixed or platform fields that are set on their own.
 */
package com.alderia.cn.model;

public class BossReport {

    /**
     * Null until setBoss is called, so callers reading the bean need a null check.
     */
    private BossBean boss;

    public BossBean getBoss() {
        return boss;
    }

    public void setBoss(BossBean boss) {
        this.boss = boss;
    }

    public static class BossBean {

        /**
         * Unset int counts read as 0, so a zero cannot be told apart from a field that never
         * arrived.
         */
        private int all_users;
        private int new_users;
        /**
         * The per-prefix new-user counts, plus other_new_users and hainan_new_users, are stored
         * independently; nothing here makes them add up to new_users.
         */
        private int scdx_new_users;
        private int hndx_new_users;
        private int xzdx_new_users;
        private int other_new_users;
        private int registration_users;
        /**
         * A String, not a number: callers wanting arithmetic must parse it themselves, and it is
         * null when never set.
         */
        private String registration_rate;
        /**
         * Update-user figures are split two ways: by the same prefixes as the new users and,
         * further down, by android and ios. Neither split is checked against update_users.
         */
        private int update_users;
        private int scdx_update_users;
        private int hndx_update_users;
        private int xzdx_update_users;
        private String update_users_rate;
        private int android_update_users;
        private int ios_update_users;
        /**
         * Holds one int, not a collection, so only a count is kept here.
         */
        private int task_mission_user_ids;
        private String update_user_done_task_mission_rate;
        /**
         * The three charge values are all Strings passed through as given; no summing or number
         * handling happens here.
         */
        private String charge_sum_price;
        private String charge;
        private String sum_charge;
        /**
         * Per-prefix user totals, with hainan_users declared further down; like the other splits,
         * they are not checked against all_users.
         */
        private int scdx_users;
        private int hndx_users;
        private int xzdx_users;

        public int getScdx_users() {
            return scdx_users;
        }

        public void setScdx_users(int scdx_users) {
            this.scdx_users = scdx_users;
        }

        public int getHndx_users() {
            return hndx_users;
        }

        public void setHndx_users(int hndx_users) {
            this.hndx_users = hndx_users;
        }

        public int getXzdx_users() {
            return xzdx_users;
        }

        public void setXzdx_users(int xzdx_users) {
            this.xzdx_users = xzdx_users;
        }
        /**
         * Declared after some accessors but still ordinary instance fields of BossBean, since
         * member order does not affect access in Java; their getters and setters sit at the end of
         * the class.
         */
        private int hainan_users;
        private int hainan_new_users;
        private int hainan_update_users;

        /**
         * Each accessor pair only reads or writes its own field, with no validation, so negative
         * counts or malformed rate texts are stored exactly as given.
         */
        public int getAll_users() {
            return all_users;
        }

        public void setAll_users(int all_users) {
            this.all_users = all_users;
        }

        public int getNew_users() {
            return new_users;
        }

        public void setNew_users(int new_users) {
            this.new_users = new_users;
        }

        public int getScdx_new_users() {
            return scdx_new_users;
        }

        public void setScdx_new_users(int scdx_new_users) {
            this.scdx_new_users = scdx_new_users;
        }

        public int getHndx_new_users() {
            return hndx_new_users;
        }

        public void setHndx_new_users(int hndx_new_users) {
            this.hndx_new_users = hndx_new_users;
        }

        public int getXzdx_new_users() {
            return xzdx_new_users;
        }

        public void setXzdx_new_users(int xzdx_new_users) {
            this.xzdx_new_users = xzdx_new_users;
        }

        public int getOther_new_users() {
            return other_new_users;
        }

        public void setOther_new_users(int other_new_users) {
            this.other_new_users = other_new_users;
        }

        public int getRegistration_users() {
            return registration_users;
        }

        public void setRegistration_users(int registration_users) {
            this.registration_users = registration_users;
        }

        public String getRegistration_rate() {
            return registration_rate;
        }

        public void setRegistration_rate(String registration_rate) {
            this.registration_rate = registration_rate;
        }

        public int getUpdate_users() {
            return update_users;
        }

        public void setUpdate_users(int update_users) {
            this.update_users = update_users;
        }

        public int getScdx_update_users() {
            return scdx_update_users;
        }

        public void setScdx_update_users(int scdx_update_users) {
            this.scdx_update_users = scdx_update_users;
        }

        public int getHndx_update_users() {
            return hndx_update_users;
        }

        public void setHndx_update_users(int hndx_update_users) {
            this.hndx_update_users = hndx_update_users;
        }

        public int getXzdx_update_users() {
            return xzdx_update_users;
        }

        public void setXzdx_update_users(int xzdx_update_users) {
            this.xzdx_update_users = xzdx_update_users;
        }

        public String getUpdate_users_rate() {
            return update_users_rate;
        }

        public void setUpdate_users_rate(String update_users_rate) {
            this.update_users_rate = update_users_rate;
        }

        public int getAndroid_update_users() {
            return android_update_users;
        }

        public void setAndroid_update_users(int android_update_users) {
            this.android_update_users = android_update_users;
        }

        public int getIos_update_users() {
            return ios_update_users;
        }

        public void setIos_update_users(int ios_update_users) {
            this.ios_update_users = ios_update_users;
        }

        public int getTask_mission_user_ids() {
            return task_mission_user_ids;
        }

        public void setTask_mission_user_ids(int task_mission_user_ids) {
            this.task_mission_user_ids = task_mission_user_ids;
        }

        public String getUpdate_user_done_task_mission_rate() {
            return update_user_done_task_mission_rate;
        }

        public void setUpdate_user_done_task_mission_rate(String update_user_done_task_mission_rate) {
            this.update_user_done_task_mission_rate = update_user_done_task_mission_rate;
        }

        public String getCharge_sum_price() {
            return charge_sum_price;
        }

        public void setCharge_sum_price(String charge_sum_price) {
            this.charge_sum_price = charge_sum_price;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getSum_charge() {
            return sum_charge;
        }

        public void setSum_charge(String sum_charge) {
            this.sum_charge = sum_charge;
        }

        public int getHainan_users() {
            return hainan_users;
        }

        public void setHainan_users(int hainan_users) {
            this.hainan_users = hainan_users;
        }

        public int getHainan_new_users() {
            return hainan_new_users;
        }

        public void setHainan_new_users(int hainan_new_users) {
            this.hainan_new_users = hainan_new_users;
        }

        public int getHainan_update_users() {
            return hainan_update_users;
        }

        public void setHainan_update_users(int hainan_update_users) {
            this.hainan_update_users = hainan_update_users;
        }
    }
}
