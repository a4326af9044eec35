/*
 * Holds the bulletin list of a reply; each item has an id, a title, a pull_at string and a boolean
 * status, bound through JavaBean names.
 */
package com.alderia.cn.model;

import java.util.List;

public class Bulletin {

    private List<BulletinBean> bulletin;

    public List<BulletinBean> getBulletin() {
        return bulletin;
    }

    public void setBulletin(List<BulletinBean> bulletin) {
        this.bulletin = bulletin;
    }

    public static class BulletinBean {

        private int id;
        private String title;
        /**
         * Kept as the raw string from the reply, not parsed into a date.
         */
        private String pull_at;
        /**
         * The getter is isStatus, the JavaBean form for a boolean, so the property is still named
         * status.
         */
        private boolean status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPull_at() {
            return pull_at;
        }

        public void setPull_at(String pull_at) {
            this.pull_at = pull_at;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
