/*
 * Receives a track guide result: a status code, a message and a list of event entries. Each entry
 * has a name, an id, and start and end times, all as strings. There is no constructor, so the list
 * stays null and the status 0 until the setters run.
 */
package com.velraTia.callbacks;

import java.util.List;

public class TrackGuideResponse {

  private List<TrackDetailsBean> Track_details;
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

  public List<TrackDetailsBean> getTrack_details() {
    return Track_details;
  }

  public void setTrack_details(List<TrackDetailsBean> track_details) {
    Track_details = track_details;
  }

  /**
   * Holds the same four event values as TrackDetailsResponse. Its fields start as null rather than
   * as empty strings, and it keeps no shared list. Code that copies between the two should expect
   * that difference.
   */
  public static class TrackDetailsBean{

    private  String Event_Name;
    private String Event_Id;
    private String Event_Start_Time;
    private String Event_End_Time;

    public String getEvent_Name() {
      return Event_Name;
    }

    public void setEvent_Name(String event_Name) {
      Event_Name = event_Name;
    }

    public String getEvent_Id() {
      return Event_Id;
    }

    public void setEvent_Id(String event_Id) {
      Event_Id = event_Id;
    }

    public String getEvent_Start_Time() {
      return Event_Start_Time;
    }

    public void setEvent_Start_Time(String event_Start_Time) {
      Event_Start_Time = event_Start_Time;
    }

    public String getEvent_End_Time() {
      return Event_End_Time;
    }

    public void setEvent_End_Time(String event_End_Time) {
      Event_End_Time = event_End_Time;
    }
  }
}
