/*
 * Pairs an operation name with an API key for a request. Both are set in the constructor and can
 * be replaced through setters.
 */
package com.velraTia.callbacks;

public class LanguageCountryRequest {

   private String operation;

   private String  api_key;

   public LanguageCountryRequest(String operation,String api_key){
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
