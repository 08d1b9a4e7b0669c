/*
 * Bundles an operation name and an API key for a support request. Both come through the
 * constructor, and either can be replaced by its setter.
 */
package com.velraTia.callbacks;

public class SupportRequest {

  private String operation;
  private String api_key;
  public SupportRequest(String operation,String api_key){
   this.operation = operation;
   this.api_key = api_key;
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
}
