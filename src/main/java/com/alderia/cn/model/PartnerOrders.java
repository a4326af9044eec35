/*
 * Holds a list of PartnerOrdersBean records in partner_orders. The list starts null until
 * setPartner_orders is called, so reading it before then gives null rather than an empty list.
 * Each PartnerOrdersBean is a mutable record of twelve fields, with paired getters and setters
 * that pass values through unchanged.
 */
package com.alderia.cn.model;

import java.util.List;

public class PartnerOrders {
    private List<PartnerOrdersBean> partner_orders;

    public List<PartnerOrdersBean> getPartner_orders() {
        return partner_orders;
    }

    public void setPartner_orders(List<PartnerOrdersBean> partner_orders) {
        this.partner_orders = partner_orders;
    }

    /**
     * Each field is private with a matching get/set pair whose name keeps the field's underscore,
     * e.g. user_id pairs with getUser_id and setUser_id.
     */
    public static class PartnerOrdersBean {

        private int id;
        private int user_id;

        /**
         * partner_mobile is a String, so leading zeros or a plus sign survive where an int would
         * drop them.
         */
        private String partner_mobile;
        /**
         * reference_id and reference_type are separate fields, and nothing here checks that they
         * agree with each other.
         */
        private int reference_id;

        private String reference_type;

        private String partner_icon;
        private String partner_name;

        /**
         * future_price, got_price and failure_price are all text, not numbers. Summing or
         * comparing them requires parsing, and the caller must handle a null or non-numeric value.
         */
        private String future_price;
        private String got_price;

        private String failure_price;

        /**
         * status is free text, with no allowed-value check in this class.
         */
        private String status;
        private String partner_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getPartner_mobile() {
            return partner_mobile;
        }

        public void setPartner_mobile(String partner_mobile) {
            this.partner_mobile = partner_mobile;
        }

        public int getReference_id() {
            return reference_id;
        }

        public void setReference_id(int reference_id) {
            this.reference_id = reference_id;
        }

        public String getReference_type() {
            return reference_type;
        }

        public void setReference_type(String reference_type) {
            this.reference_type = reference_type;
        }

        public String getPartner_icon() {
            return partner_icon;
        }

        public void setPartner_icon(String partner_icon) {
            this.partner_icon = partner_icon;
        }

        public String getPartner_name() {
            return partner_name;
        }

        public void setPartner_name(String partner_name) {
            this.partner_name = partner_name;
        }

        public String getFuture_price() {
            return future_price;
        }

        public void setFuture_price(String future_price) {
            this.future_price = future_price;
        }

        public String getGot_price() {
            return got_price;
        }

        public void setGot_price(String got_price) {
            this.got_price = got_price;
        }

        public String getFailure_price() {
            return failure_price;
        }

        public void setFailure_price(String failure_price) {
            this.failure_price = failure_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPartner_at() {
            return partner_at;
        }

        public void setPartner_at(String partner_at) {
            this.partner_at = partner_at;
        }
    }

}
