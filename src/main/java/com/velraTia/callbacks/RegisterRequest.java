/*
 * Packs the six string values a register call sends. There are only a constructor and getters, so
 * a request can't change once it is built.
 */
package com.velraTia.callbacks;

/**
 * Request of the register call: the user's name, mobile number, country code and device name.
 */
public class RegisterRequest {

    private String operation;
    private String api_key;
    private String user_name;
    private String mobile;
    private String country_code;
    private String device_name;

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles and sends
     * wrong values. The order is operation, key, user name, mobile, country code, device name.
     */
    public RegisterRequest(String operation, String api_key, String user_name, String mobile, String country_code, String device_name) {
        this.operation = operation;
        this.api_key = api_key;
        this.user_name = user_name;
        this.mobile = mobile;
        this.country_code = country_code;
        this.device_name = device_name;
    }

    public String getOperation() {
        return operation;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDevice_name() {
        return device_name;
    }
}
