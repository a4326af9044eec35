/*
 * Holds a list of reminders, each a RemindBean with an id, a target id and target type, a title, a
 * pull_at time string and a status flag. The list is stored and returned as given and is null
 * until set.
 */
package com.alderia.cn.model;

import java.util.List;

public class Remind {

    private List<RemindBean> remind;

    public List<RemindBean> getRemind() {
        return remind;
    }

    public void setRemind(List<RemindBean> remind) {
        this.remind = remind;
    }

    public static class RemindBean {

        private int id;
        /**
         * target and target_type are stored independently; nothing here checks that they agree.
         */
        private int target;
        private String target_type;
        private String title;
        /**
         * pull_at is kept as a string, so any time comparison needs parsing first.
         */
        private String pull_at;
        /**
         * status is a boolean, so its getter is isStatus under the bean convention, and it reads
         * false when unset.
         */
        private boolean status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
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
