/*
 * Holds one RegistersBean under registers. The nested RegistersBean is a mutable record of fifteen
 * fields whose getters and setters store and return values unchanged. Counts, sums and ranks are
 * ints, and each _scale field is a String, so scale values need parsing before any arithmetic.
 */
package com.alderia.cn.model;

public class Register {


    /**
     * Stays null until setRegisters is called, and getRegisters does not create a default.
     */
    private RegistersBean registers;

    public RegistersBean getRegisters() {
        return registers;
    }

    public void setRegisters(RegistersBean registers) {
        this.registers = registers;
    }

    public static class RegistersBean {

        private int company_id;
        private String company_name;
        /**
         * oa_count is a separate int from oa_reg_sum, and neither is derived from the other here.
         */
        private int oa_count;
        private int reg_sum;
        /**
         * Each _scale field sits beside the int of the same stem, e.g. reg_sum_scale beside
         * reg_sum. No code here derives one from the other, so setting reg_sum leaves
         * reg_sum_scale as it was.
         */
        private String reg_sum_scale;
        /**
         * Rank fields default to 0 when never set, which is indistinguishable from a stored 0.
         */
        private int reg_sum_rank;
        private int oa_reg_sum;
        private String oa_reg_sum_scale;
        private int unoa_reg_sum;
        private String unoa_reg_sum_scale;
        /**
         * The day_ group mirrors the total group with its own sum, scale and rank. It has oa_ and
         * unoa_ day sums but no oa_ or unoa_ scale fields for the day values.
         */
        private int day_reg_sum;
        private String day_reg_sum_scale;
        private int day_reg_sum_rank;
        private int oa_day_reg_sum;
        private int unoa_day_reg_sum;

        /**
         * Every accessor below keeps the field's underscore in its name, so a field rename must be
         * matched in its get/set pair.
         */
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

        public int getOa_count() {
            return oa_count;
        }

        public void setOa_count(int oa_count) {
            this.oa_count = oa_count;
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

        public int getReg_sum_rank() {
            return reg_sum_rank;
        }

        public void setReg_sum_rank(int reg_sum_rank) {
            this.reg_sum_rank = reg_sum_rank;
        }

        public int getOa_reg_sum() {
            return oa_reg_sum;
        }

        public void setOa_reg_sum(int oa_reg_sum) {
            this.oa_reg_sum = oa_reg_sum;
        }

        public String getOa_reg_sum_scale() {
            return oa_reg_sum_scale;
        }

        public void setOa_reg_sum_scale(String oa_reg_sum_scale) {
            this.oa_reg_sum_scale = oa_reg_sum_scale;
        }

        public int getUnoa_reg_sum() {
            return unoa_reg_sum;
        }

        public void setUnoa_reg_sum(int unoa_reg_sum) {
            this.unoa_reg_sum = unoa_reg_sum;
        }

        public String getUnoa_reg_sum_scale() {
            return unoa_reg_sum_scale;
        }

        public void setUnoa_reg_sum_scale(String unoa_reg_sum_scale) {
            this.unoa_reg_sum_scale = unoa_reg_sum_scale;
        }

        public int getDay_reg_sum() {
            return day_reg_sum;
        }

        public void setDay_reg_sum(int day_reg_sum) {
            this.day_reg_sum = day_reg_sum;
        }

        public String getDay_reg_sum_scale() {
            return day_reg_sum_scale;
        }

        public void setDay_reg_sum_scale(String day_reg_sum_scale) {
            this.day_reg_sum_scale = day_reg_sum_scale;
        }

        public int getDay_reg_sum_rank() {
            return day_reg_sum_rank;
        }

        public void setDay_reg_sum_rank(int day_reg_sum_rank) {
            this.day_reg_sum_rank = day_reg_sum_rank;
        }

        public int getOa_day_reg_sum() {
            return oa_day_reg_sum;
        }

        public void setOa_day_reg_sum(int oa_day_reg_sum) {
            this.oa_day_reg_sum = oa_day_reg_sum;
        }

        public int getUnoa_day_reg_sum() {
            return unoa_day_reg_sum;
        }

        public void setUnoa_day_reg_sum(int unoa_day_reg_sum) {
            this.unoa_day_reg_sum = unoa_day_reg_sum;
        }
    }


}
