package com.velraTia.callbacks;

/**
 * Request of the channel_list call: the channels of one category or of one set type ("" for the
 * one not used).
 */
public class ChannelListRequest {

    private String operation;
    private String api_key;
    private String category_id;
    private String settype;

    /**
     * Pass "" rather than null for the filter not used, because Gson leaves null fields out of the
     * JSON by default.
     */
    public ChannelListRequest(String operation, String api_key, String category_id, String settype) {
        this.operation = operation;
        this.api_key = api_key;
        this.category_id = category_id;
        this.settype = settype;
    }

    public String getOperation() {
        return operation;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getSettype() {
        return settype;
    }
}
