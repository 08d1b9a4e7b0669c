/*
 * Carries an operation name, a channel URL and an API key as one request object. All three are set
 * by the constructor and can be changed later through setters. Unlike the favourite requests, the
 * key comes last in the constructor. No value is validated or trimmed.
 */
package com.velraTia.callbacks;

public class CurrentTraclRequest {

 private String operation;
 private String channel_url;
 private String api_key;

  public CurrentTraclRequest(String operation,String channel_url,String api_key){
    this.operation =  operation;
    this.channel_url = channel_url;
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

  public String getApi_key() {
    return api_key;
  }

  public void setApi_key(String api_key) {
    this.api_key = api_key;
  }

}
