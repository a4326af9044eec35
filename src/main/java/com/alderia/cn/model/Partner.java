/*
 * Wraps a single PartnerBean under the field partner. The nested PartnerBean is a mutable record
 * of nine fields, and each getter and setter stores or returns its value unchanged. Nothing is
 * validated, and no defaults exist beyond Java's zero for ints and null for strings.
 */
package com.alderia.cn.model;

public class Partner {

    /**
     * Stays null until setPartner is called, and getPartner does not create a default bean.
     */
    private PartnerBean partner;

    public PartnerBean getPartner() {
        return partner;
    }

    public void setPartner(PartnerBean partner) {
        this.partner = partner;
    }

    public static class PartnerBean {

        private int id;
        private String name;
        private String icon;
        /**
         * rebate is held as a String, not a number, so any arithmetic or ordering on it needs
         * parsing at the point of use.
         */
        private String rebate;
        private String introduction;
        private int read_count;
        private int volume;
        private String body;
        private String end_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * Accessor names keep the field's underscore, e.g. getEnd_at for end_at and getRead_count
         * for read_count, so renaming a field means renaming its pair as well.
         */
        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
