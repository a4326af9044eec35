/*
 * Holds the conversions list of a reply; each row has a gold count, a create_at string and a price
 * string, bound through JavaBean names.
 */
package com.alderia.cn.model;

import java.util.List;

public class Conversion {

    private List<ConversionsBean> conversions;

    public List<ConversionsBean> getConversions() {
        return conversions;
    }

    public void setConversions(List<ConversionsBean> conversions) {
        this.conversions = conversions;
    }

    public static class ConversionsBean {

        /**
         * An int, so a missing key leaves 0.
         */
        private int gold_count;
        private String create_at;
        /**
         * Kept as a string as received; nothing here parses it.
         */
        private String price;

        public int getGold_count() {
            return gold_count;
        }

        public void setGold_count(int gold_count) {
            this.gold_count = gold_count;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
