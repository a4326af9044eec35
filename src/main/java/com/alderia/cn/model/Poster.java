/*
 * Wraps one PosterBean holding a link, an introduction and a list of poster images, each image an
 * id and a cover string. getPoster returns null until setPoster is called, and the image list
 * likewise stays null until set.
 */
package com.alderia.cn.model;

import java.util.List;

public class Poster {

    private PosterBean poster;

    public PosterBean getPoster() {
        return poster;
    }

    public void setPoster(PosterBean poster) {
        this.poster = poster;
    }

    public static class PosterBean {

        private String link;
        private String introduction;
        private List<ImageBean> poster_images;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<ImageBean> getPoster_images() {
            return poster_images;
        }

        public void setPoster_images(List<ImageBean> poster_images) {
            this.poster_images = poster_images;
        }

        /**
         * This is Poster.PosterBean.ImageBean, with an id and a cover;
         * Posters.PostersBean.ImageBean has a cover and latest instead, so the two are not
         * interchangeable and imports must name the right one.
         */
        public static class ImageBean {

            private int id;
            private String cover;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
