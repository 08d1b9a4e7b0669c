/*
 * Body of the call that reads one user's profile. It holds the operation name, the API key and the
 * user id, which are set in the constructor and only read after.
 */
package com.velraTia.models;

/**
 * Request of the user_profile_show call for one user.
 */
public class SelectLanguageGenreRequest {

    private String operation;
    private String api_key;
    private String userid;

    public SelectLanguageGenreRequest(String operation, String api_key, String userid) {
        this.operation = operation;
        this.api_key = api_key;
        this.userid = userid;
    }

    public String getOperation() {
        return operation;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getUserid() {
        return userid;
    }
}
