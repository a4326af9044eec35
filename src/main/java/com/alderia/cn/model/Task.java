/*
 * Holds a list of task entries. Each entry is a WechatsBean carrying ids, counts, text fields,
 * links, time strings and a list of image covers. Task is only the outer holder, and its list
 * stays null until setWechats is called. Each entry and its Cover elements implement Serializable,
 * so one entry can be passed on as a serialized object; Task itself is not Serializable.
 */
package com.alderia.cn.model;

import java.io.Serializable;
import java.util.List;

public class Task {

    /**
     * Null until set, so code that iterates it must handle null rather than expect an empty list.
     */
    private List<WechatsBean> wechats;

    public List<WechatsBean> getWechats() {
        return wechats;
    }

    public void setWechats(List<WechatsBean> wechats) {
        this.wechats = wechats;
    }

    /**
     * Serializable so a single entry can be stored or passed on its own. Serializing it also
     * serializes adimages, which works only because Cover is Serializable and the List instance
     * held is itself serializable.
     */
    public static class WechatsBean implements Serializable {

        /**
         * Numeric fields are primitives, so an entry that was never filled in reads 0 rather than
         * null, and an unset 0 cannot be told apart from a real zero.
         */
        private int id;
        private int reference_id;
        private int partner_id;
        private int level;
        private int reward_type;
        private int completed_count;
        /**
         * Text fields stay null until set. status, ad_type and reference_type are kept as raw
         * strings, so any comparison must match the exact text.
         */
        private String name;
        private String icon;
        private String cover;
        private String summary;
        private String status;
        private String ad_type;
        private String reference_type;
        private String original_link;
        private String redirect_link;
        private String retweet;
        /**
         * start_at and end_at are plain strings, not parsed times, so ordering or comparing them
         * needs parsing first.
         */
        private String start_at;
        private String end_at;
        /**
         * Each Cover wraps a single cover string; this list is separate from the entry's own cover
         * field above.
         */
        private List<Cover> adimages;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accessor names keep the fields' underscores, as in getReference_id, so any tool that
         * derives property names from accessors sees these exact spellings.
         */
        public int getReference_id() {
            return reference_id;
        }

        public void setReference_id(int reference_id) {
            this.reference_id = reference_id;
        }

        public int getPartner_id() {
            return partner_id;
        }

        public void setPartner_id(int partner_id) {
            this.partner_id = partner_id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getReward_type() {
            return reward_type;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        public int getCompleted_count() {
            return completed_count;
        }

        public void setCompleted_count(int completed_count) {
            this.completed_count = completed_count;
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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getReference_type() {
            return reference_type;
        }

        public void setReference_type(String reference_type) {
            this.reference_type = reference_type;
        }

        public String getOriginal_link() {
            return original_link;
        }

        public void setOriginal_link(String original_link) {
            this.original_link = original_link;
        }

        public String getRedirect_link() {
            return redirect_link;
        }

        public void setRedirect_link(String redirect_link) {
            this.redirect_link = redirect_link;
        }

        public String getRetweet() {
            return retweet;
        }

        public void setRetweet(String retweet) {
            this.retweet = retweet;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        /**
         * Returns the stored list itself, or null if it was never set.
         */
        public List<Cover> getAdimages() {
            return adimages;
        }

        public void setAdimages(List<Cover> adimages) {
            this.adimages = adimages;
        }

        /**
         * Serializable so that adimages can be serialized along with its WechatsBean.
         */
        public static class Cover implements Serializable {

            private String cover;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
