/*
 * Holds the four string values that make up a request to add a favourite: an operation, an API
 * key, a user id and a channel. The constructor fills every field at once, and the setters let a
 * caller change any of them afterwards. Nothing here checks for null or empty values.
 */
package com.velraTia.callbacks;

public class AddFavouriteRequest {

  private String operation;
  private String api_key;
  private String userid;
  private String favourite_channel;

  public AddFavouriteRequest(String operation,String api_key,String userid,String favourite_channel){
    this.operation  =  operation;
    this.api_key = api_key;
    this.userid = userid;
    this.favourite_channel = favourite_channel;
  }
  public String getOperation() {
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  public String getApi_key() {
    return api_key;
  }

  public void setApi_key(String api_key) {
    this.api_key = api_key;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public String getFavourite_channel() {
    return favourite_channel;
  }

  public void setFavourite_channel(String favourite_channel) {
    this.favourite_channel = favourite_channel;
  }
}
