package com.velraTia.utils;

/**
 * Preference keys shared between screens.
 */
public class Constant {

    /**
     * Key of the login type preference: "email" or "mobile".
     */
    public static final String userTypeLogin = "userTypeLogin";
}
