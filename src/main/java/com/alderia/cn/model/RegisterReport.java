/*
 * Builds a titled report from a list of name and content pairs. The title, the list and each
 * Content are set only in constructors and have no setters, but the list is stored by reference,
 * so later changes to it stay visible through getContentList.
 */
package com.alderia.cn.model;

import java.util.List;

public class RegisterReport {

    private String title;
    private List<Content> contentList;

    public RegisterReport(String title, List<Content> contentList) {
        this.title = title;
        this.contentList = contentList;
    }

    public String getTitle() {
        return title;
    }

    public List<Content> getContentList() {
        return contentList;
    }

    public static class Content {

        private String name;
        private String content;

        public Content(String name, String content) {
            this.name = name;
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
