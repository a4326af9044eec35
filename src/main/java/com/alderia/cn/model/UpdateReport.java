/*
 * Holds one report object wrapping a single RenewsBean of update counters, company identity and
 * rank, plus preformatted scale and rate strings. Every member is a plain field with a getter and
 * setter and no validation, so values are stored and returned exactly as set.
 */
package com.alderia.cn.model;

public class UpdateReport {

    /**
     * Null until setRenews is called, so getRenews returns null before that and callers reading
     * the nested counters must check it first.
     */
    private RenewsBean renews;

    public RenewsBean getRenews() {
        return renews;
    }

    public void setRenews(RenewsBean renews) {
        this.renews = renews;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing UpdateReport instance.
     */
    public static class RenewsBean {

        /**
         * Counts are primitive ints, so an unset count reads as 0 and cannot be told apart from a
         * real zero.
         */
        private int day_update_sum;
        /**
         * Scale and rate values are kept as Strings and never parsed here; unlike the int counts
         * beside them, they stay null until set.
         */
        private String day_update_sum_scale;

        /**
         * The oa_ and unoa_ groups mirror the day_update_sum / update_sum / *_scale trio, and
         * nothing here checks that the two groups add up to the overall totals.
         */
        private int oa_day_update_sum;
        private int oa_update_sum;
        private String oa_update_sum_scale;

        private int unoa_day_update_sum;
        private int unoa_update_sum;
        private String unoa_update_sum_scale;

        private int company_id;
        private int update_sum_rank;
        private String company_name;
        private int update_sum;
        private String update_sum_scale;
        private String update_sum_rate;


        /**
         * Accessor names keep the underscore spelling, so under JavaBeans introspection the
         * property for getUpdate_sum_rank is named update_sum_rank, matching the field.
         */
        public int getUpdate_sum_rank() {
            return update_sum_rank;
        }

        public void setUpdate_sum_rank(int update_sum_rank) {
            this.update_sum_rank = update_sum_rank;
        }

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

        public int getDay_update_sum() {
            return day_update_sum;
        }

        public void setDay_update_sum(int day_update_sum) {
            this.day_update_sum = day_update_sum;
        }

        public String getDay_update_sum_scale() {
            return day_update_sum_scale;
        }

        public void setDay_update_sum_scale(String day_update_sum_scale) {
            this.day_update_sum_scale = day_update_sum_scale;
        }

        public int getOa_day_update_sum() {
            return oa_day_update_sum;
        }

        public void setOa_day_update_sum(int oa_day_update_sum) {
            this.oa_day_update_sum = oa_day_update_sum;
        }

        public int getOa_update_sum() {
            return oa_update_sum;
        }

        public void setOa_update_sum(int oa_update_sum) {
            this.oa_update_sum = oa_update_sum;
        }

        public String getOa_update_sum_scale() {
            return oa_update_sum_scale;
        }

        public void setOa_update_sum_scale(String oa_update_sum_scale) {
            this.oa_update_sum_scale = oa_update_sum_scale;
        }

        public int getUnoa_day_update_sum() {
            return unoa_day_update_sum;
        }

        public void setUnoa_day_update_sum(int unoa_day_update_sum) {
            this.unoa_day_update_sum = unoa_day_update_sum;
        }

        public int getUnoa_update_sum() {
            return unoa_update_sum;
        }

        public void setUnoa_update_sum(int unoa_update_sum) {
            this.unoa_update_sum = unoa_update_sum;
        }

        public String getUnoa_update_sum_scale() {
            return unoa_update_sum_scale;
        }

        public void setUnoa_update_sum_scale(String unoa_update_sum_scale) {
            this.unoa_update_sum_scale = unoa_update_sum_scale;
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

        public String getUpdate_sum_scale() {
            return update_sum_scale;
        }

        public void setUpdate_sum_scale(String update_sum_scale) {
            this.update_sum_scale = update_sum_scale;
        }
    }
}
