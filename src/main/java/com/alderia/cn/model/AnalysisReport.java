/*
 * Holds the per-ad rows of an analysis reply under the analysis key. The field and accessor names
 * use snake_case so that, through JavaBean naming, each property equals its JSON key; renaming one
 * breaks the binding of that value. Each row is Serializable and can travel in an Intent.
 */
package com.alderia.cn.model;

import java.io.Serializable;
import java.util.List;

public class AnalysisReport {

    /**
     * Null when the reply has no analysis key.
     */
    private List<AnalysisBean> analysis;

    public List<AnalysisBean> getAnalysis() {
        return analysis;
    }

    public void setAnalysis(List<AnalysisBean> analysis) {
        this.analysis = analysis;
    }

    public static class AnalysisBean implements Serializable {

        /**
         * The underscore in the names keeps each property name equal to its JSON key.
         */
        private String ad_name;
        private String ad_type;
        private String ad_condition;
        /**
         * Currency and the cost values are kept as strings as received; nothing here parses or
         * computes with them.
         */
        private String currency;
        /**
         * End time kept as an unparsed string.
         */
        private String end_at;
        private String cost;
        private String read_cost;
        /**
         * The counts are ints, so a missing key leaves 0 rather than null.
         */
        private int done_count;
        private int exposure;
        private int read_count;

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getAd_condition() {
            return ad_condition;
        }

        public void setAd_condition(String ad_condition) {
            this.ad_condition = ad_condition;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getRead_cost() {
            return read_cost;
        }

        public void setRead_cost(String read_cost) {
            this.read_cost = read_cost;
        }

        public int getDone_count() {
            return done_count;
        }

        public void setDone_count(int done_count) {
            this.done_count = done_count;
        }

        public int getExposure() {
            return exposure;
        }

        public void setExposure(int exposure) {
            this.exposure = exposure;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }
    }
}
