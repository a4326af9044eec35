/*
 * Lists poster groups: each PostersBean has an id, a name and its own list of ImageBean entries,
 * so images sit two lists deep under the Posters holder. Lists are stored and returned by
 * reference and are null until set.
 */
package com.alderia.cn.model;

import java.util.List;

public class Posters {

    private List<PostersBean> posters;

    public List<PostersBean> getPosters() {
        return posters;
    }

    public void setPosters(List<PostersBean> posters) {
        this.posters = posters;
    }

    public static class PostersBean {

        private int id;
        private String name;
        private List<ImageBean> poster_images;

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

        public List<ImageBean> getPoster_images() {
            return poster_images;
        }

        public void setPoster_images(List<ImageBean> poster_images) {
            this.poster_images = poster_images;
        }

        /**
         * Unlike Poster.PosterBean.ImageBean, this image type has no id, only a cover string and a
         * latest flag.
         */
        public static class ImageBean {

            private String cover;
            /**
             * latest is a boolean exposed through isLatest, the bean convention for boolean
             * getters, and it reads false when unset.
             */
            private boolean latest;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public boolean isLatest() {
                return latest;
            }

            public void setLatest(boolean latest) {
                this.latest = latest;
            }
        }
    }
}
