/*
 * Carries one order: the Order holder wraps a single OrderBean under the order property. OrderBean
 * holds the order's ids, count, fee, status, courier and contact strings and several price
 * strings. All accessors store and return values unchanged, with no checks or copying, and
 * getOrder returns null until setOrder is called.
 */
package com.alderia.cn.model;

import java.io.Serializable;

public class Order {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * OrderBean implements Serializable but Order does not, so the bean can be serialized on its
     * own; its fields are ints, a float and Strings, all serializable.
     */
    public static class OrderBean implements Serializable {

        private int id;
        /**
         * mall_id, mall_name, mall_icon and mall_price hold item details inside the order itself;
         * they are separate fields and nothing here keeps them in step with any MallsBean.
         */
        private int mall_id;
        private int count;
        private int jb;
        /**
         * courier_fees is the only float field, while mall_price, total_price, cash and rmb are
         * strings. Combining the fee with them therefore needs parsing, and float values carry
         * binary rounding; for example, 0.1f is stored as about 0.100000001.
         */
        private float courier_fees;
        /**
         * status and types are plain strings with no allowed values defined here.
         */
        private String status;
        private String number;
        /**
         * courier and courier_code are independent strings, and either stays null until set.
         */
        private String courier;
        private String courier_code;
        private String currency;
        private String created_at;
        private String mall_name;
        private String mall_icon;
        private String name;
        /**
         * name, mobile and address hold contact strings exactly as given; nothing here formats or
         * validates them.
         */
        private String mobile;
        private String address;
        private String types;
        private String mall_price;
        private String total_price;
        private String cash;
        private String rmb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMall_id() {
            return mall_id;
        }

        public void setMall_id(int mall_id) {
            this.mall_id = mall_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getJb() {
            return jb;
        }

        public void setJb(int jb) {
            this.jb = jb;
        }

        public float getCourier_fees() {
            return courier_fees;
        }

        public void setCourier_fees(float courier_fees) {
            this.courier_fees = courier_fees;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCourier() {
            return courier;
        }

        public void setCourier(String courier) {
            this.courier = courier;
        }

        public String getCourier_code() {
            return courier_code;
        }

        public void setCourier_code(String courier_code) {
            this.courier_code = courier_code;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMall_name() {
            return mall_name;
        }

        public void setMall_name(String mall_name) {
            this.mall_name = mall_name;
        }

        public String getMall_icon() {
            return mall_icon;
        }

        public void setMall_icon(String mall_icon) {
            this.mall_icon = mall_icon;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public String getRmb() {
            return rmb;
        }

        public void setRmb(String rmb) {
            this.rmb = rmb;
        }
    }
}
