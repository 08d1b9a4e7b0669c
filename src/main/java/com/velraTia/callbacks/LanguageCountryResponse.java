package com.velraTia.callbacks;

import java.util.List;

/**
 * Answer of the dropdown_show call: the countries, languages, song genres and colleges the user
 * can pick from. The selection flags of languages and genres are set on the device, not sent.
 */
public class LanguageCountryResponse {

    private int responseStatus;
    private String responseMessage;
    private List<CountryBean> country;
    private List<LanguageBean> language;
    private List<SongGenreBean> song_genre;
    /**
     * This key is matched with its capitals. Every list here is null when its key is absent.
     */
    private List<CollegeListBean> College_List;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<LanguageBean> getLanguage() {
        return language;
    }

    public List<SongGenreBean> getSong_genre() {
        return song_genre;
    }

    public List<CollegeListBean> getCollege_List() {
        return College_List;
    }

    /**
     * One country.
     */
    public static class CountryBean {

        private String id;
        private String name;
        private String image;
        private String country_code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getCountry_code() {
            return country_code;
        }
    }

    /**
     * One language; selectedLanguage is set when the user picks it.
     */
    public static class LanguageBean {

        private String id;
        private String name;
        private String image;
        /**
         * Boxed, so a flag that was never sent or set is null. The setter takes a primitive, so
         * once set the flag is never null again.
         */
        private Boolean selectedLanguage;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        /**
         * Callers must check for null before unboxing.
         */
        public Boolean getSelectedLanguage() {
            return selectedLanguage;
        }

        public void setSelectedLanguage(boolean selectedLanguage) {
            this.selectedLanguage = selectedLanguage;
        }
    }

    /**
     * One song genre; setSelectedSong and getSelectedSong both work on the one selection flag.
     */
    public static class SongGenreBean {

        private String id;
        private String name;
        private String image;
        /**
         * Follows the same rule as selectedLanguage: it stays null until the device sets it.
         */
        private Boolean selectedSong;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public Boolean getSelectedSong() {
            return selectedSong;
        }

        public void setSelectedSong(boolean selectedSong) {
            this.selectedSong = selectedSong;
        }
    }

    /**
     * One college group.
     */
    public static class CollegeListBean {

        private String id;
        private String college_group_name;

        public String getId() {
            return id;
        }

        public String getCollege_group_name() {
            return college_group_name;
        }
    }
}
