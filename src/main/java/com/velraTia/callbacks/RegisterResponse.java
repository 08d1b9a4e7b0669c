package com.velraTia.callbacks;

/**
 * Answer of the register call: the id the back end gave the user.
 */
public class RegisterResponse {

    private int responseStatus;
    private String responseMessage;
    /**
     * Null when the answer carries no userid key.
     */
    private String userid;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getUserid() {
        return userid;
    }
}
