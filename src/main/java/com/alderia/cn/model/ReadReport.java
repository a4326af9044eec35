/*
 * Holds one ReadsBean under reads. The nested ReadsBean is a mutable record of thirteen fields,
 * each with a getter and setter that store and return the value unchanged. Sums, averages and the
 * rank are ints, while every rate field and init_at is a String.
 */
package com.alderia.cn.model;

public class ReadReport {

    /**
     * Stays null until setReads is called, and getReads does not create a default bean.
     */
    private ReadsBean reads;

    public ReadsBean getReads() {
        return reads;
    }

    public void setReads(ReadsBean reads) {
        this.reads = reads;
    }

    public static class ReadsBean {

        private int company_id;
        private String company_name;
        private int read_sum;
        /**
         * read_avg is an int, so it cannot hold a fractional average; a value such as 12.7 would
         * have to be rounded or truncated before being passed to setRead_avg.
         */
        private int read_avg;
        /**
         * read_rate is a String while the sums and averages are ints, so it can carry any text
         * formatting it is given and needs parsing before arithmetic.
         */
        private String read_rate;
        /**
         * An unset read_rank reads back as 0, which cannot be told apart from a stored 0.
         */
        private int read_rank;
        /**
         * The oa_ and unoa_ prefixes each repeat the sum, rate and average trio. Nothing in this
         * class relates those values to read_sum or to each other, so each must be set on its own.
         */
        private int oa_read_sum;
        private String oa_read_rate;
        private int oa_read_avg;
        private int unoa_read_sum;
        private String unoa_read_rate;
        private int unoa_read_avg;
        /**
         * init_at is kept as a String and is not parsed or checked here.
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

        public int getRead_sum() {
            return read_sum;
        }

        public void setRead_sum(int read_sum) {
            this.read_sum = read_sum;
        }

        public int getRead_avg() {
            return read_avg;
        }

        public void setRead_avg(int read_avg) {
            this.read_avg = read_avg;
        }

        public String getRead_rate() {
            return read_rate;
        }

        public void setRead_rate(String read_rate) {
            this.read_rate = read_rate;
        }

        public int getRead_rank() {
            return read_rank;
        }

        public void setRead_rank(int read_rank) {
            this.read_rank = read_rank;
        }

        public int getOa_read_sum() {
            return oa_read_sum;
        }

        public void setOa_read_sum(int oa_read_sum) {
            this.oa_read_sum = oa_read_sum;
        }

        public String getOa_read_rate() {
            return oa_read_rate;
        }

        public void setOa_read_rate(String oa_read_rate) {
            this.oa_read_rate = oa_read_rate;
        }

        public int getOa_read_avg() {
            return oa_read_avg;
        }

        public void setOa_read_avg(int oa_read_avg) {
            this.oa_read_avg = oa_read_avg;
        }

        public int getUnoa_read_sum() {
            return unoa_read_sum;
        }

        public void setUnoa_read_sum(int unoa_read_sum) {
            this.unoa_read_sum = unoa_read_sum;
        }

        public String getUnoa_read_rate() {
            return unoa_read_rate;
        }

        public void setUnoa_read_rate(String unoa_read_rate) {
            this.unoa_read_rate = unoa_read_rate;
        }

        public int getUnoa_read_avg() {
            return unoa_read_avg;
        }

        public void setUnoa_read_avg(int unoa_read_avg) {
            this.unoa_read_avg = unoa_read_avg;
        }

        public String getInit_at() {
            return init_at;
        }

        public void setInit_at(String init_at) {
            this.init_at = init_at;
        }
    }
}
