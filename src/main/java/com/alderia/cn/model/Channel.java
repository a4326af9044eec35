/*
 * Holds the channels list that NewsFragment reads. The id of each entry becomes the channel_id
 * argument of one InformationFragment.
 */
package com.alderia.cn.model;

import java.util.List;

public class Channel {

    private List<ChannelsBean> channels;

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public static class ChannelsBean {

        /**
         * Passed to InformationFragment.newInstance and from there sent as the channel_id request
         * parameter.
         */
        private int id;
        private String name;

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
    }
}
