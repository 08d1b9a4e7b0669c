/*
 * Streams the radio URL given in the launching intent through ExoPlayer, shows the channel's title
 * and image, and reports listening sessions to a logging service. onCreate builds and starts the
 * player and sends a start log. The play/pause button, back press and onDestroy send stop logs
 * when playback was running, and PLAY_FLAG keeps one stop from being logged twice. Each time the
 * player reports a state other than buffering, it clears the slideshow, asks the service for the
 * current track, and rebuilds the image pages and dot indicators from the reply. Stop logs reuse
 * the time stored by the last start log, so a start log must run first for a stop log to carry a
 * start time.
 */
package com.velraTia.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velraTia.R;
import com.velraTia.Service.NotificationPlayerService;
import com.velraTia.adapters.SlideShowTrackAdapter;
import com.velraTia.callbacks.CurrentTraclRequest;
import com.velraTia.callbacks.CurrentTraclResponse;
import com.velraTia.callbacks.LogDetailsRequest;
import com.velraTia.callbacks.LogDetailsResponse;
import com.velraTia.fragments.other.AutoScrollViewPager;
import com.velraTia.other.GPSTracker;
import com.velraTia.other.MainApplication;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Utils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityRadioPlayer extends AppCompatActivity  {

    private static final String TAG = "ActivityRadioPlayer";
    /**
     * Static, so the play/pause state is shared by every instance; 0 means playing (pause icon
     * shown) and 1 means paused. Each new instance starts playing and sets it to 0.
     */
    static int PLAY_FLAG;
    /**
     * Play/pause button; its icon is switched together with PLAY_FLAG.
     */
    private ImageView radioControls;
    private ImageView imgRadio;
    /**
     * Drives adaptive track selection; a separate meter is passed to the data source factory.
     */
    private BandwidthMeter bandwidthMeter;
    private DefaultBandwidthMeter defaultBandwidthMeter;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    /**
     * Built once from radioUrl in onCreate and prepared once; nothing shown rebuilds it.
     */
    private MediaSource mediaSource;
    private String radioUrl;
    private String imgUrl;
    private String channel_name;
    private TextView txt_radio_title;
    private SimpleExoPlayer player;
    private PlayerEventListener mPlayerEventListener;
    /**
     * One indicator view per slideshow page, recreated by setUpIndicator for each new adapter.
     */
    private ImageView[] dots;
    private int dotsCount;
    private SlideShowTrackAdapter slideShowTrackAdapter;
    private ProgressBar mProgressBar;
    /**
     * Sent with each current-track request.
     */
    String api_key;
    private TextView txt_track_name;
    /**
     * Stays 0.0 until fine-location permission is granted; later logs reuse the last values read.
     */
    double latitude = 0.0d;
    double longitude = 0.0d;
    String ChannelCategoryName;
    public static final int PERMISSION_REQUEST_CODE = 23;
    /**
     * Both are requested together, though checkPermission tests only the fine one.
     */
    String[] LOC_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Static, filled by getPlatformOS before each log and sent as a string.
     */
    private static Object OSVersion;
    /**
     * Set to "" in onCreate and sent unchanged with every log.
     */
    String PlaylistItemID;
    int onlineUser;
    String ChannelID;
    Calendar calander;
    SimpleDateFormat simpledateformat;
    /**
     * Latest formatted time from either log method; stop logs send it as the end time.
     */
    private String Date;
    /**
     * Time of the most recent start log; each resume overwrites it, so each start/stop pair spans
     * one listening period.
     */
    String playStartTime;
    String CategoryID;
    String startActionTime;
    RelativeLayout slideshow;
    /**
     * Last body from the current-track request; null for non-2xx replies.
     */
    CurrentTraclResponse currentTraclResponse;
    /**
     * Static, overwritten on each getIPAddress call.
     */
    private static String ipaddress;

    /**
     * Pages backing the slideshow adapter; emptied when the player leaves buffering and refilled
     * from the current-track reply.
     */
    List<String> slideImages = new ArrayList<>();
    /**
     * Staging list for one current-track response; it is copied into slideImages, so a URL added
     * twice shows twice.
     */
    List<String> itemsToAdd = new ArrayList<>();

    LinearLayout slideshowCountDots;
    public AutoScrollViewPager slideshowPager;
    private TextView online_count;

    /**
     * Shown while buffering and dismissed in any other player state.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streaming_radio);
        radioControls = findViewById(R.id.img_radio_cntrls);
        imgRadio = findViewById(R.id.img_radio);
        txt_radio_title = findViewById(R.id.txt_radio_title);
        txt_track_name = findViewById(R.id.txt_track_name);
        online_count  = findViewById(R.id.online_count);

        mProgressBar = findViewById(R.id.exo_player_progress_bar);

        /*slide show*/
        slideshow = findViewById(R.id.slideshow);
        // Created before the player so the listener can show it on the first buffering report.
        pDialog = new ProgressDialog(this);
        slideshowPager = findViewById( R.id.slideshow_pager );
        // Asks the view system to treat the pager as holding transient state that it should try to
        // preserve.
        slideshowPager.setHasTransientState(true);
        slideshowCountDots = findViewById( R.id.slideshow_count_dots );


        Intent intent = getIntent();
        // radioUrl goes to Uri.parse below, which throws on null, so the "url" extra is required.
        radioUrl = getIntent().getStringExtra("url");
        imgUrl = getIntent ().getStringExtra("img_url");
        channel_name = getIntent ().getStringExtra("ch_name");
        startActionTime = getIntent().getStringExtra("start_action_time");

        api_key = "YOUR_API_KEY";
        Log.e("ActivityRadioPlayer", "onCreate: "+radioUrl);

        api_key = "YOUR_API_KEY";
        PlaylistItemID = "";
        // Title comes from "ch_name", while logs use the separate "channel_name" extra.
        CategoryID = intent.getStringExtra("category_iD");
        ChannelID = intent.getStringExtra("channel_id");
        ChannelCategoryName = intent.getStringExtra("channel_name");
        // Starts the session log. sendLog stores its timestamp in playStartTime, and later stop logs
        // send that as the start time.
        sendLog("Content Playback Start", PlaylistItemID, CategoryID, ChannelID, ChannelCategoryName);
        // String concatenation turns a missing extra into the text "null".
        txt_radio_title.setText(""+channel_name);
        Log.d("imAGEURL", ""+imgUrl);
        Log.d("imAGEURL", ""+imgUrl);
        // Shows the placeholder until imgUrl loads.
        Picasso
                .with(this)
                .load(imgUrl)
                .placeholder(R.drawable.ic_thumbnail)
                .into(imgRadio);
        bandwidthMeter = new DefaultBandwidthMeter();
        extractorsFactory = new DefaultExtractorsFactory();
        // Adaptive selection picks tracks using estimates from bandwidthMeter.
        trackSelectionFactory = new AdaptiveTrackSelection.Factory (bandwidthMeter);
        trackSelector = new DefaultTrackSelector (trackSelectionFactory);
        defaultBandwidthMeter = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(this,Util.getUserAgent(this,"King Stream"),defaultBandwidthMeter);
        // An extractor source for a progressive stream; the two nulls are the optional event
        // handler and listener.
        mediaSource = new ExtractorMediaSource (Uri.parse (radioUrl),dataSourceFactory,extractorsFactory,null,null);
        player = ExoPlayerFactory.newSimpleInstance(this,trackSelector);
        mPlayerEventListener = new PlayerEventListener();
        // The listener is added before prepare so the first buffering report is seen.
        player.addListener (mPlayerEventListener);
        player.prepare(mediaSource);
        Log.e("ActivityRadioPlayer", "duration: "+player.getDuration());
        Log.e("ActivityRadioPlayer", "timeline: "+player.getCurrentTimeline());
        // Playback starts on its own once buffering ends, so the flag starts at playing.
        player.setPlayWhenReady(true);
        PLAY_FLAG = 0;
        Log.d("LOADING", ""+player.getPlayWhenReady());

        // Toggles between the two PLAY_FLAG states. For example, a start at 10:00:00 and a pause
        // at 10:05:00 send one stop log with those two times, and a resume sends a new start that
        // replaces playStartTime.
        radioControls.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if(PLAY_FLAG == 0){

                    PLAY_FLAG = 1;
                    radioControls.setImageResource(R.drawable.ic_play_radio);
                    player.setPlayWhenReady(false);
                    sendLogForPauseSong(" Content Playback Stop", PlaylistItemID, CategoryID, ChannelID, ChannelCategoryName);
                }
                else if(PLAY_FLAG == 1){

                    PLAY_FLAG = 0;
                    radioControls.setImageResource(R.drawable.ic_pause_radio);
                    player.setPlayWhenReady(true);
                    api_key = "YOUR_API_KEY";
                    sendLog("Content Playback Start", PlaylistItemID, CategoryID, ChannelID, ChannelCategoryName);
                }
            }
        });



    }

    /**
     * Overloads Activity.startService(Intent); the inner call passes an Intent, so it reaches the
     * framework method and does not recurse.
     */
    public void startService(View view) {
        Intent startIntent = new Intent(ActivityRadioPlayer.this, NotificationPlayerService.class);
        startIntent.setAction("startforeground");
        startService(startIntent);
    }


    /**
     * Only onPlayerStateChanged acts; the other callbacks log or do nothing.
     */
    public class PlayerEventListener implements ExoPlayer.EventListener {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Log.e("ActivityRadioPlayer", "onTimelineChanged: "+timeline +" "+manifest+" "+reason );
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.e("ActivityRadioPlayer", "onTracksChanged: "+trackGroups+" "+trackSelections );
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.e("ActivityRadioPlayer", "onLoadingChanged: "+isLoading );
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.e("ActivityRadioPlayer", "onPlayerStateChanged: "+playWhenReady +"  "+playbackState );
            // ExoPlayer also calls this when playWhenReady changes, so a pause or resume while
            // ready takes the else branch and triggers a new track request.
            if (playbackState == Player.STATE_BUFFERING) {

                Log.e("EXoPLAYER","onPlayerStateChanged: Buffering");
                mProgressBar.setVisibility( View.VISIBLE);
                pDialog.setMessage("Loading, please wait...");
                pDialog.show();
            } else {
                Log.e("EXoPLAYER","onPlayerStateChanged: playing");
                // Lists and track text are reset before the request so the reply rebuilds the
                // slideshow from empty; if the request fails they stay empty.
                itemsToAdd.clear();
                slideImages.clear();
                txt_track_name.setText("");
                // The stream URL identifies the channel to the track service.
                currentTrack("current_track", radioUrl, api_key);
                mProgressBar.setVisibility( View.INVISIBLE);
                pDialog.dismiss();
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.e("ActivityRadioPlayer", "onPositionDiscontinuity: "+reason );
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.e("ActivityRadioPlayer", "onPlaybackParametersChanged: "+playbackParameters );
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onSeekProcessed() {

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, but the player is still reachable here, so
        // the stop log (unless a pause sent it) and pause still run; the paused flag keeps
        // onDestroy from logging again.
        super.onBackPressed();
        if (PLAY_FLAG == 0) {
            sendLogForPauseSong(" Content Playback Stop", PlaylistItemID, CategoryID, ChannelID, ChannelCategoryName);
        }
        player.setPlayWhenReady(false);
        PLAY_FLAG = 1;
    }

    @Override
    protected void onDestroy() {
        // Runs after the activity is finishing; the player is still usable until release.
        super.onDestroy();
        // A stop log goes out only if playback was not already stopped by a pause or back press.
        if (PLAY_FLAG == 0) {
            sendLogForPauseSong(" Content Playback Stop", PlaylistItemID, CategoryID, ChannelID, ChannelCategoryName);
        }
        player.setPlayWhenReady(false);
        // Frees the player's resources; it must not be used after this.
        player.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback on a return to the foreground unless the user paused it.
        player.setPlayWhenReady(PLAY_FLAG == 0);
    }

    @Override
    protected void onRestart() {
        // onResume follows onRestart, so both set the same value.
        super.onRestart();
        player.setPlayWhenReady(PLAY_FLAG == 0);
    }

    /**
     * Posts a playback-start event. Its time also becomes playStartTime, the start time later sent
     * with stop events. A 200 reply updates the online-listener count.
     */
    private void sendLog(String action, String playlistItemID, String category_id, String channelID, String channelName) {

        LogDetailsRequest logDetailsRequest;

        // Pattern is two-digit day, month, four-digit year and 24-hour time, all in the device's
        // default time zone.
        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss" );
        Date = simpledateformat.format(calander.getTime());
        Log.e("date", "onCreateView: "+Date);

        // Location is read only when fine permission is already granted. Otherwise the request or
        // toast appears, but this log is sent right away with the previous or zero coordinates.
        if (checkPermission ()) {
            // A new tracker per log, stored in the static MainApplication field.
            MainApplication.gpsTracker = new GPSTracker (this);
            latitude = MainApplication.gpsTracker.getLatitude ();
            longitude = MainApplication.gpsTracker.getLongitude ();
            Log.e ("lat1", "onCreateView: " + latitude + " "+longitude);
        }
        else
        {
            requestPermission ();
        }

        // Both are called for their side effects on the static ipaddress and OSVersion read below;
        // the return values are ignored.
        getIPAddress();
        getPlatformOS();
        String devicename = Utils.getStringUserPreference (this,"devicename");
        String registerId = Utils.getStringUserPreference (this,"userregisterid");

        playStartTime = Date;
        String countryCode = Utils.getStringUserPreference(this,"countrycode");
        // The end-time slot is "" for start events; stop events fill it with Date.
        logDetailsRequest = new LogDetailsRequest ("logs","velratia",registerId,action,playStartTime,playlistItemID,category_id,channelID,channelName,"",devicename,ipaddress,OSVersion+"",countryCode,latitude,longitude,"YOUR_API_KEY");
        Log.e ("log", "sendLog: "+ new Gson().toJson(logDetailsRequest));
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which lets onResponse update online_count.
        Call<LogDetailsResponse> call = RestAdapterLog.createAPI().sendLog(logDetailsRequest);
        call.enqueue(new Callback<LogDetailsResponse>() {
            @Override
            public void onResponse(Call<LogDetailsResponse> call, Response<LogDetailsResponse> response) {

                Log.e ("FeedbackActivity ", "url: " + call.request().url().toString());

                // body() is null for non-2xx replies.
                LogDetailsResponse logDetailsResponse = response.body();

                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                Log.e("FeedbackActivity ", "onResponse: " + gson.toJson(logDetailsResponse));

                // Any status other than 200, or a null body, leaves the shown count unchanged.
                if(logDetailsResponse != null && logDetailsResponse.getResponseStatus() == 200){
                   Log.e("ActivityRadioPlayer", "online: "+logDetailsResponse.getChannel_user_online() );
                    online_count.setText(Integer.toString(logDetailsResponse.getChannel_user_online()));
                    Log.e("ActivityRadioPlayer", "online_count: "+ online_count );
                }


            }

            @Override
            public void onFailure(Call<LogDetailsResponse> call, Throwable t) {
                Log.e("inFailure", "onFailure: " +t);
            }
        });
    }

    /**
     * Posts a stop event. It pairs the stored start time playStartTime with the current time as the
     * end time; the server reply is not used.
     */
    private void sendLogForPauseSong(String action, String playlistItemID, String category_id, String channelID, String channelName) {

        LogDetailsRequest logDetailsRequest;

        calander = Calendar.getInstance();
        simpledateformat = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss" );
        // This time becomes the end time of the stop event.
        Date = simpledateformat.format(calander.getTime());
        Log.e("date", "onCreateView: "+Date);

        // Same location step as sendLog, with the same fallback to earlier coordinates.
        if (checkPermission ()) {
            MainApplication.gpsTracker = new GPSTracker (this);
            latitude = MainApplication.gpsTracker.getLatitude ();
            longitude = MainApplication.gpsTracker.getLongitude ();
            Log.e ("lat1", "onCreateView: " + latitude + " "+longitude);
        }
        else
        {
            requestPermission ();
        }

        getIPAddress();
        getPlatformOS();
        String devicename = Utils.getStringUserPreference (this,"devicename");
        String registerId = Utils.getStringUserPreference (this,"userregisterid");

        String countryCode = Utils.getStringUserPreference(this,"countrycode");
        // playStartTime is null if no start log has run in this instance.
        logDetailsRequest = new LogDetailsRequest ("logs","velratia",registerId,action,playStartTime,playlistItemID,category_id,channelID,channelName,Date,devicename,ipaddress,OSVersion+"",countryCode,latitude,longitude,"YOUR_API_KEY");
        Log.e ("log", "sendLog: "+ new Gson().toJson(logDetailsRequest));
        Call<LogDetailsResponse> call = RestAdapterLog.createAPI().sendLog(logDetailsRequest);
        call.enqueue(new Callback<LogDetailsResponse>() {
            @Override
            public void onResponse(Call<LogDetailsResponse> call, Response<LogDetailsResponse> response) {

                Log.e ("FeedbackActivity ", "url: " + call.request().url().toString());

                LogDetailsResponse logDetailsResponse = response.body();

                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                Log.e("FeedbackActivity ", "onResponse: " + gson.toJson(logDetailsResponse));

                if (logDetailsResponse != null) {
                    logDetailsResponse.getResponseStatus();
                }
            }

            @Override
            public void onFailure(Call<LogDetailsResponse> call, Throwable t) {
                Log.e("inFailure", "onFailure: " +t);
            }
        });
    }

    /**
     * Only fine location is checked, so a grant of coarse location alone counts as not granted.
     */
    private boolean checkPermission () {
        int fineLocation = ContextCompat.checkSelfPermission (this, Manifest.permission.ACCESS_FINE_LOCATION);
        return fineLocation == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission () {

        // If the system says a rationale should be shown for either permission, only a toast
        // appears and no request is made; otherwise both are requested with
        // PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale (this, Manifest.permission.ACCESS_FINE_LOCATION)
                || ActivityCompat.shouldShowRequestPermissionRationale (this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Toast.makeText (this, "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show ();
        } else {
            ActivityCompat.requestPermissions (this, LOC_PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    public static String getIPAddress() {

        // The literal "NULL" is kept when no non-loopback address is found or enumeration throws
        // SocketException.
        ipaddress = "NULL";

        try {
            // Every non-loopback address overwrites the previous one, so the last one enumerated
            // across all interfaces is returned, which may be an IPv6 address.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface netwInterface = en.nextElement();
                for (Enumeration<InetAddress> addresses = netwInterface.getInetAddresses(); addresses.hasMoreElements();) {
                    InetAddress inetAddress = addresses.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        ipaddress = inetAddress.getHostAddress();
                    }
                }
            }

        } catch (SocketException ex) {
        }
        Log.e("details", "getIPAddress: "+ipaddress);
        return ipaddress;
    }
    /**
     * Reads the user-visible Android release string and stores it in OSVersion as well as
     * returning it.
     */
    public static String getPlatformOS() {

        Log.e("osversion", "getPlatformOS: "+android.os.Build.VERSION.RELEASE);
        OSVersion =  android.os.Build.VERSION.RELEASE;
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Asks the service which track is playing on channelUrl; a successful reply sets the track
     * name and slideshow pages, and a 204 reply falls back to the channel image.
     */
    private void currentTrack(String operation, String channelUrl, String apiKey) {

        CurrentTraclRequest currentTraclRequest = new CurrentTraclRequest(operation,channelUrl,apiKey);
        Log.e("ActivityRadioPlayer", "currentTrack: "+new Gson().toJson(currentTraclRequest));
        Call<CurrentTraclResponse> call1 = RestAdapterLog.createAPI ().sendCurrentTrack(currentTraclRequest);
        Log.e("ActivityRadioPlayer", "currenturl: "+call1.request().url().toString());
        call1.enqueue(new Callback<CurrentTraclResponse>() {
            @Override
            public void onResponse(Call<CurrentTraclResponse> call, Response<CurrentTraclResponse> response) {
                Log.e("ActivityRadioPlayer", "onResponse: "+call.request().url().toString());
                // body() is null for non-2xx replies.
                currentTraclResponse = response.body();
                // Success needs both status 200 and the message "OK", compared without regard to
                // case.
                if(currentTraclResponse != null && currentTraclResponse.getResponseStatus() == 200 && currentTraclResponse.getResponseMessage().equalsIgnoreCase("OK") ){
                    Log.e("ActivityRadioPlayer", "onCreate: "+firstImage(currentTraclResponse.getArtist_img()));
                    // Landscape shrinks the slideshow and takes the artist image or else the album
                    // image, while portrait may add both. With both present, landscape gets one
                    // page and portrait gets two.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        // The height is in pixels and is set on the existing layout params.
                        slideshow.getLayoutParams().height = 180;
                        // Expects at least one track name; only the first is shown.
                        txt_track_name.setText(currentTraclResponse.getTrack_Name().get(0));

                        //to add images artist and Album images
                        if(!firstImage(currentTraclResponse.getArtist_img()).isEmpty()){
                            itemsToAdd.add(firstImage(currentTraclResponse.getArtist_img()));
                        }else if(!firstImage(currentTraclResponse.getAlbum_img()).isEmpty()){
                            itemsToAdd.add(firstImage(currentTraclResponse.getAlbum_img()));
                        }

                        // With no artist or album image, the channel image from the intent is the
                        // only page.
                        if(itemsToAdd.size()<=0){
                            itemsToAdd.add(imgUrl);
                        }
                        Log.e("ActivityRadioPlayer", "itemsToAdd: "+itemsToAdd.size());

                        slideImages.addAll(itemsToAdd);
                        // A new adapter is built for each reply, over the shared slideImages list.
                        slideShowTrackAdapter = new SlideShowTrackAdapter( ActivityRadioPlayer.this, slideImages, slideshowPager);

                        slideshowPager.setAdapter( slideShowTrackAdapter );
                        slideshowPager.setCurrentItem(0);
                        slideshowPager.startAutoScroll();
                        slideshowPager.setCycle(true);

                        slideshowPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageSelected(int pos) {

                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }else{
                        // As in landscape, only the first track name is shown.
                        txt_track_name.setText(currentTraclResponse.getTrack_Name().get(0));

                        //to add images artist and Album images
                        if(!firstImage(currentTraclResponse.getArtist_img()).isEmpty()){
                            itemsToAdd.add(firstImage(currentTraclResponse.getArtist_img()));
                        }if(!firstImage(currentTraclResponse.getAlbum_img()).isEmpty()){
                            itemsToAdd.add(firstImage(currentTraclResponse.getAlbum_img()));
                        }
                        // Same fallback as landscape, reached only when both image lists gave "".
                        if(itemsToAdd.size()<=0){//if there is no images then add static pre define images
                            itemsToAdd.add(imgUrl);
                        }
                        Log.e("ActivityRadioPlayer", "imgUrl: "+imgUrl);
                        Log.e("ActivityRadioPlayer", "artist_img: "+firstImage(currentTraclResponse.getArtist_img()));
                        Log.e("ActivityRadioPlayer", "album_img: "+firstImage(currentTraclResponse.getAlbum_img()));
                        Log.e("ActivityRadioPlayer", "itemsToAdd: "+itemsToAdd.size());

                        slideImages.addAll(itemsToAdd);

                        slideShowTrackAdapter = new SlideShowTrackAdapter( ActivityRadioPlayer.this, slideImages, slideshowPager);

                        slideshowPager.setAdapter( slideShowTrackAdapter );
                        slideshowPager.setCurrentItem(0);
                        slideshowPager.startAutoScroll();
                        slideshowPager.setCycle(true);

                        slideshowPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageSelected(int pos) {

                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }

                    // Rebuilds the dots for the new adapter.
                    setUpIndicator();
                }else if(currentTraclResponse != null && currentTraclResponse.getResponseStatus() == 204){
                    // slideImages is not cleared on this path; it relies on the clear done in
                    // onPlayerStateChanged before the request.
                    itemsToAdd.add(imgUrl);
                    slideImages.addAll(itemsToAdd);
                    slideShowTrackAdapter = new SlideShowTrackAdapter( ActivityRadioPlayer.this, slideImages, slideshowPager);
                    // setUpIndicator takes its count from the adapter, not the pager, so calling
                    // it before setAdapter still yields one dot per page.
                    setUpIndicator();

                    slideshowPager.setAdapter( slideShowTrackAdapter );
                    slideshowPager.setCurrentItem(0);
                    slideshowPager.startAutoScroll();
                    slideshowPager.setCycle(true);

                    slideshowPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int pos) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CurrentTraclResponse> call, Throwable t) {
                // On failure the slideshow and track name stay as cleared before the request.
                Log.e("ActivityRadioPlayer", "onFailure: "+t);
            }
        });
    }


    /** The first image address of a list, or "" when the list has none. */
    private static String firstImage(List<String> images) {
        // A null first entry also yields "", so callers need only test isEmpty.
        return images.isEmpty() || images.get(0) == null ? "" : images.get(0);
    }

    /**
     * Rebuilds the dots: old ones are removed first so repeated replies don't pile up, and with
     * zero pages the container stays empty.
     */
    private void setUpIndicator() {
        dotsCount = slideShowTrackAdapter.getCount();
        if (slideshowCountDots.getChildCount() > 0) {
            slideshowCountDots.removeAllViews();
        }

        // A NullPointerException inside is printed and leaves only the dots added before it.
        try {
            if (dotsCount > 0) {
                dots = new ImageView[dotsCount];
                for (int i = 0; i < dotsCount; i++) {
                    dots[i] = new ImageView(this);
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.unselected_item_dot));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are 4 pixels on the left and right.
                    params.setMargins(4, 0, 4, 0);
                    slideshowCountDots.addView(dots[i], params);
                }
                // The first dot is marked selected to match setCurrentItem(0) on the pager.
                dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selected_item_dot));
            }
        } catch (NullPointerException e) {
            e.printStackTrace ();
        }
    }



}
