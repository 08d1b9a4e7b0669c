/*
 * Body of the call that writes the whole profile back. All sixteen values go into the one
 * constructor and are only read through getters after, so changing a field means building a new
 * request. Gson serializes it by field name, so the names, including selecte_language and mixed
 * styles such as emailId beside user_registration_id, are the JSON keys sent; renaming a field
 * changes the key.
 */
package com.velraTia.models;

import java.util.List;

/**
 * Request of the user_profile_update call: every profile field, the chosen languages and genres,
 * and the picture as base64 ("remove" clears it).
 */
public class UserProfileUpdateRequest {

    private String operation;
    private String user_name;
    private String user_registration_id;
    private String emailId;
    private String mobileNumber;
    private String address;
    private String city;
    private String state;
    private String country;
    /**
     * Languages and genres go out as plain string lists, while the profile-reading answer returns
     * them as objects with id, name and image.
     */
    private List<String> selecte_language;
    private List<String> selected_song_genre;
    private String userType;
    private String pincode;
    private String college_id;
    private String base64;
    /**
     * The API key comes last here, unlike SelectLanguageGenreRequest where it follows the
     * operation.
     */
    private String api_key;

    /**
     * Parameter order matches field order; adjacent String parameters can be swapped without any
     * compile error.
     */
    public UserProfileUpdateRequest(String operation, String user_name, String user_registration_id,
                                    String emailId, String mobileNumber, String address, String city,
                                    String state, String country, List<String> selecte_language,
                                    List<String> selected_song_genre, String userType, String pincode,
                                    String college_id, String base64, String api_key) {
        this.operation = operation;
        this.user_name = user_name;
        this.user_registration_id = user_registration_id;
        this.emailId = emailId;
        this.mobileNumber = mobileNumber;
        this.address = address;
        this.city = city;
        this.state = state;
        this.country = country;
        this.selecte_language = selecte_language;
        this.selected_song_genre = selected_song_genre;
        this.userType = userType;
        this.pincode = pincode;
        this.college_id = college_id;
        this.base64 = base64;
        this.api_key = api_key;
    }

    public String getOperation() {
        return operation;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_registration_id() {
        return user_registration_id;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getSelecte_language() {
        return selecte_language;
    }

    public List<String> getSelected_song_genre() {
        return selected_song_genre;
    }

    public String getUserType() {
        return userType;
    }

    public String getPincode() {
        return pincode;
    }

    public String getCollege_id() {
        return college_id;
    }

    public String getBase64() {
        return base64;
    }

    public String getApi_key() {
        return api_key;
    }
}
