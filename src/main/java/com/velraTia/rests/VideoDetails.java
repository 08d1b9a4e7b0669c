package com.velraTia.rests;

/**
 * One video of a YouTube channel: thumbnail URL, title and video id.
 */
public class VideoDetails {

    private String URL;
    private String VideoName;
    private String VideoId;

    public String getURL() {
        return URL;
    }

    /**
     * The setters only store values; nothing is checked, and null is kept as is.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }
}
