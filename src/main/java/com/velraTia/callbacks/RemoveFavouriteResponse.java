/*
 * Carries the status code and message that come back when a channel is removed from the
 * favourites.
 */
package com.velraTia.callbacks;

/**
 * Answer of the favourite_channel_remove call.
 */
public class RemoveFavouriteResponse {

    private int responseStatus;
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
