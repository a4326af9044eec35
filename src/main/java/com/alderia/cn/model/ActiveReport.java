/*
 * Holds one company's activity figures as plain data. The outer ActiveReport wraps a single
 * ActivesBean under the actives property. The bean carries counts, rate texts, a rank and an
 * init_at text, each with a getter and a setter. Nothing is computed or checked: values go in
 * through setters and come back unchanged.
 */
package com.alderia.cn.model;

public class ActiveReport {

    /**
     * Stays null until setActives is called, so readers must check it before reaching into the
     * bean.
     */
    private ActivesBean actives;

    public ActivesBean getActives() {
        return actives;
    }

    public void setActives(ActivesBean actives) {
        this.actives = actives;
    }

    public static class ActivesBean {

        /**
         * Int fields default to 0 when never set, so a 0 here cannot be told apart from a value
         * that was never filled in.
         */
        private int company_id;
        private String company_name;
        private int active_sum;
        /**
         * Every rate is kept as a String and passed through as given; nothing here parses, formats
         * or derives it from the matching count, so a count and its rate text can disagree.
         */
        private String active_sum_rate;
        private int unoa_active_sum;
        private String unoa_active_sum_rate;
        private int oa_active_sum;
        private String oa_active_sum_rate;
        private int active_sum_rank;
        /**
         * Kept as text with no parsing, like the rates, and null when never set.
         */
        private String init_at;

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public int getActive_sum() {
            return active_sum;
        }

        public void setActive_sum(int active_sum) {
            this.active_sum = active_sum;
        }

        public String getActive_sum_rate() {
            return active_sum_rate;
        }

        public void setActive_sum_rate(String active_sum_rate) {
            this.active_sum_rate = active_sum_rate;
        }

        public int getUnoa_active_sum() {
            return unoa_active_sum;
        }

        public void setUnoa_active_sum(int unoa_active_sum) {
            this.unoa_active_sum = unoa_active_sum;
        }

        public String getUnoa_active_sum_rate() {
            return unoa_active_sum_rate;
        }

        public void setUnoa_active_sum_rate(String unoa_active_sum_rate) {
            this.unoa_active_sum_rate = unoa_active_sum_rate;
        }

        public int getOa_active_sum() {
            return oa_active_sum;
        }

        public void setOa_active_sum(int oa_active_sum) {
            this.oa_active_sum = oa_active_sum;
        }

        public String getOa_active_sum_rate() {
            return oa_active_sum_rate;
        }

        public void setOa_active_sum_rate(String oa_active_sum_rate) {
            this.oa_active_sum_rate = oa_active_sum_rate;
        }

        public int getActive_sum_rank() {
            return active_sum_rank;
        }

        public void setActive_sum_rank(int active_sum_rank) {
            this.active_sum_rank = active_sum_rank;
        }

        public String getInit_at() {
            return init_at;
        }

        public void setInit_at(String init_at) {
            this.init_at = init_at;
        }
    }
}
