/*
 * Has the same shape as HorizontalModel: six public channel fields that start as empty strings,
 * and a package-private name and image name that start as null. It keeps its own separate
 * class-wide list, so entries added to one class's list never appear in the other's. Instances can
 * be written with Java serialization.
 */
package com.velraTia.callbacks;

import java.io.Serializable;
import java.util.ArrayList;

public class HorizontalModel1 implements Serializable {

    public String category_name="";
    public String channel_description="";
    public String channel_id="";
    public String channel_url="";
    public String channel_type = "";
    public String category_id = "";
    /**
     * Package-private like their counterparts in HorizontalModel. They are reached through getName
     * and getimageName, with a lower-case i.
     */
    String name,imageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getimageName() {
        return imageName;
    }

    public void setimageName(String imageName) {
        this.imageName = imageName;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getChannel_description() {
        return channel_description;
    }

    public void setChannel_description(String channel_description) {
        this.channel_description = channel_description;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_url() {
        return channel_url;
    }

    public void setChannel_url(String channel_url) {
        this.channel_url = channel_url;
    }

    public String getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(String channel_type) {
        this.channel_type = channel_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * This list is static, so it is shared program-wide and left out of serialized instances. The
     * getter returns the live list, not a copy, so changes made by any caller are visible to all.
     */
    private static ArrayList<HorizontalModel1> audioSamples = new ArrayList<HorizontalModel1>();

    public static ArrayList<HorizontalModel1> getAudioSamples() {
        return audioSamples;
    }

}
