/*
 * Holds the banners list of a reply; each entry has an icon, a link and a name as strings, bound
 * through JavaBean property names.
 */
package com.alderia.cn.model;

import java.util.List;

public class Banner {

    /**
     * Null when the reply has no banners key.
     */
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * Not Serializable, so an entry cannot be put in an Intent as it is.
     */
    public static class BannersBean {

        private String icon;
        private String link;
        private String name;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
