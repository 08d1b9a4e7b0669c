/*
 * Carries the status, message and channels of a channel_list answer. Callers check the status
 * before they use the list.
 */
package com.velraTia.callbacks;

import com.velraTia.models.Channel;

import java.util.List;

/**
 * Answer of the channel_list call.
 */
public class ChannelListResponse {

    private int responseStatus;
    private String responseMessage;
    /**
     * The capitalised name has to match the answer's key when fields are filled by name, and an
     * absent key leaves the list null.
     */
    private List<Channel> Channel_List;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Channel> getChannel_List() {
        return Channel_List;
    }
}
