/*
 * Holds two lists of history entries, wechat and weibo, which share the nested WechatBean type, so
 * one entry class describes records from both lists. The outer holder only stores and returns the
 * list references it is given. Nothing is copied, and each list stays null until its setter is
 * called. Each entry is a flat set of ints and strings with plain accessors and no validation.
 */
package com.alderia.cn.model;

import java.io.Serializable;
import java.util.List;

public class HistoryTask {

    private List<WechatBean> wechat;
    /**
     * Typed as WechatBean too, so any field added to WechatBean appears in entries of both lists.
     */
    private List<WechatBean> weibo;

    public List<WechatBean> getWechat() {
        return wechat;
    }

    public void setWechat(List<WechatBean> wechat) {
        this.wechat = wechat;
    }

    public List<WechatBean> getWeibo() {
        return weibo;
    }

    public void setWeibo(List<WechatBean> weibo) {
        this.weibo = weibo;
    }

    /**
     * Implements Serializable while the outer HistoryTask does not, so single entries can be
     * serialized but the holder cannot; every field is an int or a String, which keeps that
     * serialization working.
     */
    public static class WechatBean implements Serializable {

        /**
         * Unset int fields read as 0, so a missing id cannot be told apart from an id of 0.
         */
        private int id;
        private int ad_id;
        private int reward_type;
        private int wechat_id;
        private int amount;
        private int upper_limit;
        private String name;
        private String ad_name;
        private String created_at;
        private String currency;
        /**
         * price and total_price are strings returned exactly as stored, so arithmetic on them
         * needs parsing first, while amount and upper_limit are ints.
         */
        private String price;
        private String status;
        private String types;
        private String total_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getReward_type() {
            return reward_type;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        public int getWechat_id() {
            return wechat_id;
        }

        public void setWechat_id(int wechat_id) {
            this.wechat_id = wechat_id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getUpper_limit() {
            return upper_limit;
        }

        public void setUpper_limit(int upper_limit) {
            this.upper_limit = upper_limit;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypes() {
            return types;
        }

        public void setTypes(String types) {
            this.types = types;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
