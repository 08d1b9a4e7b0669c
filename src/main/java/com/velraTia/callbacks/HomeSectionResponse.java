package com.velraTia.callbacks;

import java.util.List;

/**
 * Answer of the home_sections call: the sections of the home screen.
 */
public class HomeSectionResponse {

    private int responseStatus;
    private String responseMessage;
    /**
     * Null when the answer has no sections. Each section's own channel list may also be null.
     */
    private List<VerticalModel> section_list;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<VerticalModel> getSection_list() {
        return section_list;
    }
}
