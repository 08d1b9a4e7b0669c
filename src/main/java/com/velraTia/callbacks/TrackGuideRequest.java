/*
 * Collects the values for a track guide request: operation, channel URL, start date, start time
 * and API key. The constructor takes them in that order. Date and time are plain strings, so their
 * format is set by whoever builds the request and is not checked here.
 */
package com.velraTia.callbacks;

public class TrackGuideRequest {

  private  String operation;
  private  String channel_url;
  private  String start_date;
  private  String start_time;
  private  String api_key;

  /**
   * Every argument is a String, so swapping the date and time, or the URL and key, compiles
   * without complaint.
   */
  public TrackGuideRequest(String operation,String channel_url,String start_date,String start_time,String api_key){
    this.operation = operation;
    this. channel_url = channel_url;
    this.start_date = start_date;
    this.start_time = start_time;
    this.api_key = api_key;
  }

  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getChannel_url() {
    return channel_url;
  }

  public void setChannel_url(String channel_url) {
    this.channel_url = channel_url;
  }

  public String getStart_date() {
    return start_date;
  }

  public void setStart_date(String start_date) {
    this.start_date = start_date;
  }

  public String getStart_time() {
    return start_time;
  }

  public void setStart_time(String start_time) {
    this.start_time = start_time;
  }

  public String getApi_key() {
    return api_key;
  }

  public void setApi_key(String api_key) {
    this.api_key = api_key;
  }
}
