package com.alderia.cn.model;

/**
 * Pairs an image url, fixed at construction because it has no setter, with a selected flag that
 * setSelect can flip afterwards.
 */
public class Photo {

    private String url;
    private boolean select;

    public Photo(String url, boolean select) {
        this.url = url;
        this.select = select;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
