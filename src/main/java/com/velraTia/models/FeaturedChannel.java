package com.velraTia.models;

/**
 * A featured channel: its name and image.
 */
public class FeaturedChannel {

    /**
     * Names are the JSON keys, so they must stay as they are.
     */
    public String channel_name;
    public String channel_image;
}
