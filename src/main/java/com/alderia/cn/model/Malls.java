/*
 * Describes a list of mall items: the Malls holder keeps one list of MallsBean entries, each a
 * flat record of ids, counts, prices and display strings. Accessors store and return values as
 * given, without copying or checks, and the list is null until setMalls is called. Any relation
 * between the fields, such as between counts and quota, is not expressed in this class.
 */
package com.alderia.cn.model;

import java.util.List;

public class Malls {

    private List<MallsBean> malls;

    public List<MallsBean> getMalls() {
        return malls;
    }

    public void setMalls(List<MallsBean> malls) {
        this.malls = malls;
    }

    public static class MallsBean {

        private int id;
        /**
         * c_f_id and c_s_id are separate ints that are never compared or combined here; both read
         * 0 when absent, as every int field does.
         */
        private int c_f_id;
        private int c_s_id;
        /**
         * quota, count and order_count are independent ints; nothing in this class relates
         * order_count to quota or count.
         */
        private int quota;
        private int express_id;
        private int count;
        private int order_count;
        private String name;
        private String icon;
        private String picture;
        /**
         * price is a string and currency sits beside it as a separate string, so an amount is only
         * complete when read together with its currency.
         */
        private String price;
        private String currency;
        private String area;
        /**
         * sale_status is a plain string; this class defines no allowed values for it.
         */
        private String sale_status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public int getExpress_id() {
            return express_id;
        }

        public void setExpress_id(int express_id) {
            this.express_id = express_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSale_status() {
            return sale_status;
        }

        public void setSale_status(String sale_status) {
            this.sale_status = sale_status;
        }
    }
}
