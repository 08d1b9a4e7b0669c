/*
 * Packs an operation, an API key, a user id and the channel to drop from that user's favourites
 * into one object. The constructor takes them in that order, which matches the add-favourite
 * request except that the last field is named for removal. Setters can change any value later, and
 * nothing is checked.
 */
package com.velraTia.callbacks;

public class RemoveFavouriteRequest {


  private  String operation;

  private String api_key;

  private String userid;

  private String remove_favourite_channel;

  public RemoveFavouriteRequest(String operation,String api_key,String userid,String remove_favourite_channel){
    this.operation = operation;
    this.api_key = api_key;
    this.userid = userid;
    this.remove_favourite_channel = remove_favourite_channel;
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

  public String getRemove_favourite_channel() {
    return remove_favourite_channel;
  }

  public void setRemove_favourite_channel(String remove_favourite_channel) {
    this.remove_favourite_channel = remove_favourite_channel;
  }
}
