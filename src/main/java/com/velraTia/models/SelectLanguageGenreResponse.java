package com.velraTia.models;

import java.util.List;

/**
 * Answer of the user_profile_show call: the user's profile with the chosen languages and genres.
 */
public class SelectLanguageGenreResponse {

    /**
     * Numeric status; Gson leaves it 0 when the key is absent.
     */
    private int responseStatus;
    private String responseMessage;
    /**
     * Stays null when the answer has no data object.
     */
    private DataBean data;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user's profile.
     */
    public static class DataBean {

        private String username;
        private String email;
        private String phone;
        private String address;
        private String city;
        private String state;
        private String pincode;
        private String country;
        private String user_image;
        private String preferred_college;
        /**
         * Each entry carries an id, a name and an image; the list stays null, not empty, when the
         * key is missing.
         */
        private List<PreferredLanguageBean> preferred_language;
        /**
         * Same shape as preferred_language, with the genre name held in songs.
         */
        private List<SongGenreBean> song_genre;

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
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

        public String getPincode() {
            return pincode;
        }

        public String getCountry() {
            return country;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getPreferred_college() {
            return preferred_college;
        }

        public List<PreferredLanguageBean> getPreferred_language() {
            return preferred_language;
        }

        public List<SongGenreBean> getSong_genre() {
            return song_genre;
        }

        /**
         * One chosen language.
         */
        public static class PreferredLanguageBean {

            private String id;
            private String language;
            private String language_Image;

            public String getId() {
                return id;
            }

            public String getLanguage() {
                return language;
            }

            public String getLanguage_Image() {
                return language_Image;
            }
        }

        /**
         * One chosen song genre.
         */
        public static class SongGenreBean {

            private String id;
            private String songs;
            private String song_Image;

            public String getId() {
                return id;
            }

            public String getSongs() {
                return songs;
            }

            public String getSong_Image() {
                return song_Image;
            }
        }
    }
}
