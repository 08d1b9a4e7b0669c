package com.velraTia.callbacks;

/**
 * Answer of the logs call: how many users are listening to the logged channel now.
 */
public class LogDetailsResponse {

    private int responseStatus;
    private String responseMessage;
    /**
     * Stays 0 when the answer lacks the count, which is indistinguishable from no listeners.
     */
    private int channel_user_online;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public int getChannel_user_online() {
        return channel_user_online;
    }
}
