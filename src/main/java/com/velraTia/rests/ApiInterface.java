/*
 * Declares the back-end calls for Retrofit, which RestAdapterLog turns into an implementation.
 * Each method posts its request object as a JSON body to the same relative path, resolved against
 * the base URL. Each returns a Call that the caller runs either with execute off the main thread,
 * or with enqueue, whose callback RestAdapterLog delivers on the main looper. With one shared
 * path, the content of each body, such as the operation value set in its request, is what
 * separates the calls.
 */
package com.velraTia.rests;

import com.velraTia.activities.newpage.SliderImageRequest;
import com.velraTia.activities.newpage.SliderImageResponse;
import com.velraTia.callbacks.AddFavouriteRequest;
import com.velraTia.callbacks.AddFavouriteResponse;
import com.velraTia.callbacks.ChannelListRequest;
import com.velraTia.callbacks.ChannelListResponse;
import com.velraTia.callbacks.CurrentTraclRequest;
import com.velraTia.callbacks.CurrentTraclResponse;
import com.velraTia.callbacks.FavouriteListRequest;
import com.velraTia.callbacks.FavouriteListResponse;
import com.velraTia.callbacks.HomeSectionResponse;
import com.velraTia.callbacks.LanguageCountryRequest;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.velraTia.callbacks.LogDetailsRequest;
import com.velraTia.callbacks.LogDetailsResponse;
import com.velraTia.callbacks.RegisterRequest;
import com.velraTia.callbacks.RegisterResponse;
import com.velraTia.callbacks.RemoveFavouriteRequest;
import com.velraTia.callbacks.RemoveFavouriteResponse;
import com.velraTia.callbacks.SupportRequest;
import com.velraTia.callbacks.SupportResponse;
import com.velraTia.callbacks.TrackGuideRequest;
import com.velraTia.callbacks.TrackGuideResponse;
import com.velraTia.models.SelectLanguageGenreRequest;
import com.velraTia.models.SelectLanguageGenreResponse;
import com.velraTia.models.UserProfileUpdateRequest;
import com.velraTia.models.UserProfileUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Calls of the back end: every one is a POST of a JSON body to "api", told apart by its operation.
 */
public interface ApiInterface {

    @POST("api")
    Call<LogDetailsResponse> sendLog(@Body LogDetailsRequest request);

    @POST("api")
    Call<CurrentTraclResponse> sendCurrentTrack(@Body CurrentTraclRequest request);

    @POST("api")
    Call<AddFavouriteResponse> addToFav(@Body AddFavouriteRequest request);

    @POST("api")
    Call<RemoveFavouriteResponse> removefromFav(@Body RemoveFavouriteRequest request);

    @POST("api")
    Call<FavouriteListResponse> getfavlist(@Body FavouriteListRequest request);

    @POST("api")
    Call<LanguageCountryResponse> getLanguageCountry(@Body LanguageCountryRequest request);

    /**
     * Reads the profile for the user id in the request; languages and genres come back inside its
     * data object.
     */
    @POST("api")
    Call<SelectLanguageGenreResponse> selectedLanguageGenre(@Body SelectLanguageGenreRequest request);

    /**
     * The reply carries only a status and a message.
     */
    @POST("api")
    Call<UserProfileUpdateResponse> updateUserProfile(@Body UserProfileUpdateRequest request);

    @POST("api")
    Call<SupportResponse> getSupport(@Body SupportRequest request);

    @POST("api")
    Call<TrackGuideResponse> getTrackGuide(@Body TrackGuideRequest request);

    @POST("api")
    Call<SliderImageResponse> getSliderImages(@Body SliderImageRequest request);

    /**
     * Takes a SupportRequest body, the same type getSupport sends, but its reply is read as
     * HomeSectionResponse.
     */
    @POST("api")
    Call<HomeSectionResponse> getHomeSections(@Body SupportRequest request);

    @POST("api")
    Call<ChannelListResponse> getChannelList(@Body ChannelListRequest request);

    /**
     * TestSupport.register calls this with operation "register" and reads the new user's id from
     * the reply.
     */
    @POST("api")
    Call<RegisterResponse> registerUser(@Body RegisterRequest request);
}
