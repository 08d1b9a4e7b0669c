/*
 * Groups an operation, an API key and a user id for a request for a user's favourites. The
 * constructor takes them in that order, and the setters replace them one at a time.
 */
package com.velraTia.callbacks;

public class FavouriteListRequest {

   private String operation, api_key, userid;

   public FavouriteListRequest(String operation,String api_key,String userid){
     this.operation = operation;
     this.api_key = api_key;
     this.userid = userid;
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
}
