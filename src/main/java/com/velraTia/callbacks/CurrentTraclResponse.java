/*
 * Receives a result made of a numeric status, a message, and four string lists for times, names,
 * artist images and album images. There is no constructor, so every field starts out null or zero
 * until its setter runs.
 */
package com.velraTia.callbacks;

import java.util.List;

public class CurrentTraclResponse {

  /**
   * Nothing in the class keeps the four lists the same length. A caller that reads them side by
   * side with one index should check each size first.
   */
  private List<String>  Track_time;
  private List<String> Track_Name;
  private List<String> Artist_img;
  private List<String> Album_img;

  private int responseStatus;
  private String responseMessage;

  public int getResponseStatus() {
    return responseStatus;
  }

  public void setResponseStatus(int responseStatus) {
    this.responseStatus = responseStatus;
  }

  public String getResponseMessage() {
    return responseMessage;
  }

  public void setResponseMessage(String responseMessage) {
    this.responseMessage = responseMessage;
  }

  public List<String> getTrack_time() {
    return Track_time;
  }

  public void setTrack_time(List<String> track_time) {
    Track_time = track_time;
  }

  public List<String> getTrack_Name() {
    return Track_Name;
  }

  public void setTrack_Name(List<String> track_Name) {
    Track_Name = track_Name;
  }

  public List<String> getArtist_img() {
    return Artist_img;
  }

  public void setArtist_img(List<String> artist_img) {
    Artist_img = artist_img;
  }

  public List<String> getAlbum_img() {
    return Album_img;
  }

  public void setAlbum_img(List<String> album_img) {
    Album_img = album_img;
  }
}
