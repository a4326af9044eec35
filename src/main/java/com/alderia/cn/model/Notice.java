/*
 * Wraps a single NoticeBean of title, body and link strings under the notice property; getNotice
 * returns null until setNotice is called, so readers check for null before reading the title or
 * body.
 */
package com.alderia.cn.model;

public class Notice {

    private NoticeBean notice;

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public static class NoticeBean {

        private String title;
        private String body;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
