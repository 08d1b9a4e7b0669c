/*
 * Carries the status code and message that come back when a channel is added to the favourites.
 * There are only getters.
 */
package com.velraTia.callbacks;

/**
 * Answer of the favourite_channel_add call.
 */
public class AddFavouriteResponse {

    private int responseStatus;
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
