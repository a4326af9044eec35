/*
 * Holds a list of per-company summary rows as plain data. Gather wraps a List of GatherBean under
 * the gather property. Each bean carries a company id and name, registration, update, active and
 * read counts, each with a matching rate or scale text, and an init_at text. Values pass through
 * setters and getters unchanged.
 */
package com.alderia.cn.model;

import java.util.List;

public class Gather {
    
    /**
     * Null until set; an empty list and a missing one are separate states that callers must each
     * handle.
     */
    private List<GatherBean> gather;

    public List<GatherBean> getGather() {
        return gather;
    }

    public void setGather(List<GatherBean> gather) {
        this.gather = gather;
    }

    public static class GatherBean {

        /**
         * Rows are independent: nothing enforces unique company_id values or any order, so
         * duplicates are kept as given.
         */
        private int company_id;
        private String company_name;
        /**
         * Each int count pairs with the String after it; counts default to 0 and texts to null
         * when never set.
         */
        private int reg_sum;
        /**
         * The scale and rate texts are stored as given and never parsed or derived from the counts
         * here, so a count and its text can disagree.
         */
        private String reg_sum_scale;
        private int update_sum;
        private String update_sum_rate;
        private int active_sum;
        private String active_sum_rate;
        private int read_sum;
        private String read_sum_scale;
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

        public int getReg_sum() {
            return reg_sum;
        }

        public void setReg_sum(int reg_sum) {
            this.reg_sum = reg_sum;
        }

        public String getReg_sum_scale() {
            return reg_sum_scale;
        }

        public void setReg_sum_scale(String reg_sum_scale) {
            this.reg_sum_scale = reg_sum_scale;
        }

        public int getUpdate_sum() {
            return update_sum;
        }

        public void setUpdate_sum(int update_sum) {
            this.update_sum = update_sum;
        }

        public String getUpdate_sum_rate() {
            return update_sum_rate;
        }

        public void setUpdate_sum_rate(String update_sum_rate) {
            this.update_sum_rate = update_sum_rate;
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

        public int getRead_sum() {
            return read_sum;
        }

        public void setRead_sum(int read_sum) {
            this.read_sum = read_sum;
        }

        public String getRead_sum_scale() {
            return read_sum_scale;
        }

        public void setRead_sum_scale(String read_sum_scale) {
            this.read_sum_scale = read_sum_scale;
        }

        public String getInit_at() {
            return init_at;
        }

        public void setInit_at(String init_at) {
            this.init_at = init_at;
        }
    }
}
