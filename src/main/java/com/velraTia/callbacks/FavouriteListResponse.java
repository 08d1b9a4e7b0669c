/*
 * Carries the status and message of the favourite-list answer together with the user's favourite
 * channels, each one a flat set of string fields. The classes have only getters, so every value is
 * the one read from the answer.
 */
package com.velraTia.callbacks;

import java.util.List;

/**
 * Answer of the favourite_channel_get call: the user's favourite channels.
 */
public class FavouriteListResponse {

    private int responseStatus;
    private String responseMessage;
    /**
     * An answer without this key leaves the list null, so check the status or test for null before
     * iterating.
     */
    private List<ChannelListBean> Channel_List;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<ChannelListBean> getChannel_List() {
        return Channel_List;
    }

    /**
     * One favourite channel.
     */
    public static class ChannelListBean {

        /**
         * Every field, the id included, is kept as a String, matching the string columns of the
         * local favourites table.
         */
        private String channel_id;
        private String channel_name;
        private String category_name;
        private String channel_image;
        private String channel_url;
        private String channel_description;
        private String channel_type;

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getChannel_image() {
            return channel_image;
        }

        public String getChannel_url() {
            return channel_url;
        }

        public String getChannel_description() {
            return channel_description;
        }

        public String getChannel_type() {
            return channel_type;
        }
    }
}
