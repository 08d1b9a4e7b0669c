package com.velraTia.models;

/**
 * One channel as the back end lists it; the fields are the JSON keys.
 */
public class Channel {

    /**
     * Field names are the JSON keys, so renaming one changes which key it maps to.
     */
    public String channel_id;
    public String channel_name;
    public String category_name;
    public String channel_image;
    public String channel_url;
    public String channel_description;
    public String channel_type;
    public String category_id;

    public Channel() {
    }

    /**
     * Only the id is set, as for finding or removing a favourite.
     */
    public Channel(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_id() {
        return channel_id;
    }
}
