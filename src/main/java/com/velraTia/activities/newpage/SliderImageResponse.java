package com.velraTia.activities.newpage;

import java.util.List;

/**
 * Answer of the slider call: the home banners, each with its image and its display time in seconds.
 */
public class SliderImageResponse
{
    private int responseStatus;
    private String responseMessage;
    private List<SlidersBean> sliders;

    public int getResponseStatus()
    {
        return responseStatus;
    }

    public String getResponseMessage()
    {
        return responseMessage;
    }

    public List<SlidersBean> getSliders()
    {
        return sliders;
    }

    /**
     * One banner.
     */
    public static class SlidersBean
    {
        private String slider_image;
        /**
         * Kept as the string received, so it must be parsed before use as seconds.
         */
        private String slider_time;

        public String getSlider_image()
        {
            return slider_image;
        }

        public String getSlider_time()
        {
            return slider_time;
        }
    }
}
