/*
 * Parsed answer to the profile update: only a numeric status and a message, with no profile data.
 */
package com.velraTia.models;

/**
 * Answer of the user_profile_update call.
 */
public class UserProfileUpdateResponse {

    private int responseStatus;
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
