/*
 * Holds post content in three forms that share the nested PostBean type: an articles list, a posts
 * list and a single article. Each PostBean carries counts, text fields, an image list and a nested
 * UserBean with a name and an avatar. Accessors store and return the given references without
 * copying, so a list or user object changed through one holder is seen by every holder of it.
 * Unset lists and objects stay null.
 */
package com.alderia.cn.model;

import java.util.List;

public class PostInfo {

    private List<PostBean> articles;
    private List<PostBean> posts;
    /**
     * article is a single PostBean beside the two lists; each of the three has its own setter, so
     * any one may be null while the others are set.
     */
    private PostBean article;

    public List<PostBean> getArticles() {
        return articles;
    }

    public void setArticles(List<PostBean> articles) {
        this.articles = articles;
    }

    public List<PostBean> getPosts() {
        return posts;
    }

    public void setPosts(List<PostBean> posts) {
        this.posts = posts;
    }

    public PostBean getArticle() {
        return article;
    }

    public void setArticle(PostBean article) {
        this.article = article;
    }

    public static class PostBean {

        private int id;
        private int channel_id;
        /**
         * hits, likes_count and tweets_count are plain ints stored as given; nothing here
         * increments them or guards against negatives, and each reads 0 when unset.
         */
        private int hits;
        private int likes_count;
        private int tweets_count;
        private String title;
        private String author;
        private String body;
        private String link;
        private String icon;
        private String channel;
        /**
         * created_at and release_at are both kept as strings, so comparing or sorting by time
         * needs parsing; string order matches time order only if the format is fixed-width.
         */
        private String created_at;
        private String release_at;
        private String status;
        /**
         * images is a list of strings held by reference: getImages returns that same list, so a
         * caller that modifies it changes this bean, and it is null when no images were set.
         */
        private List<String> images;
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getLikes_count() {
            return likes_count;
        }

        public void setLikes_count(int likes_count) {
            this.likes_count = likes_count;
        }

        public int getTweets_count() {
            return tweets_count;
        }

        public void setTweets_count(int tweets_count) {
            this.tweets_count = tweets_count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getRelease_at() {
            return release_at;
        }

        public void setRelease_at(String release_at) {
            this.release_at = release_at;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * UserBean is nested inside PostBean, so it is a different type from
         * Ranks.MissionsBean.UserBean although both have a name field.
         */
        public static class UserBean {

            private String name;
            private String avatar;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
