/*
 * Shows one channel's details (name, category, image and an HTML description) taken from Intent
 * extras, and sends a tap on the image to a radio, YouTube or generic streaming player depending
 * on the channel type and URL. onCreate reads the extras into fields, builds the toolbar and views
 * through setupToolbar and normalLayout, sizes the image for large screens and wires the favourite
 * button. Favourite state lives in favChannel: it starts from the Intent, decides whether a tap
 * calls addToFav or removeToFav, and changes only when the server replies with status 200 and the
 * matching message. Further helpers load ads, build a usage-log request with location, IP and OS
 * fields, and offer a favourite toggle backed by a local database.
 */
package com.velraTia.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.balysv.materialripple.MaterialRippleLayout;
import com.velraTia.R;
import com.velraTia.callbacks.AddFavouriteRequest;
import com.velraTia.callbacks.AddFavouriteResponse;
import com.velraTia.callbacks.LogDetailsRequest;
import com.velraTia.callbacks.LogDetailsResponse;
import com.velraTia.callbacks.RemoveFavouriteRequest;
import com.velraTia.callbacks.RemoveFavouriteResponse;
import com.velraTia.databases.DatabaseHandlerFavorite;
import com.velraTia.models.Channel;
import com.velraTia.other.GPSTracker;
import com.velraTia.other.MainApplication;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.NetworkCheck;
import com.velraTia.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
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

import retrofit2.Response;

/**
 * Most fields are filled in onCreate and read later by click listeners, so each listener sees
 * whatever value a field holds at the moment of the tap, not at the moment the listener was
 * created.
 */
public class ActivityDetailChannel extends AppCompatActivity {

    private static final String TAG = "ActivityDetailChannel";
    String str_category, str_id, str_name, str_image, str_url, str_channel_type, str_channel_player_type, str_description,
            str_category_id;
    TextView channel_category;
    TextView channel_name;
    ImageView channel_image;
    WebView channel_description;
    WebView channel_calender;
    String str_calender;
    Snackbar snackbar;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    DatabaseHandlerFavorite databaseHandler;
    FloatingActionButton floatingActionButton;
    MaterialRippleLayout materialRippleLayout;
    View view;
    String siteUrl;
    private AdView adView;
    private NativeExpressAdView nativeExpressAdView;
    String ChannelCategoryName;
    String ChannelID;
    String CategoryID;
    String ActionTime;
    SimpleDateFormat simpledateformat;
    private String Date;
    Calendar calander;
    /**
     * These stay 0 unless sendLog finds the fine-location permission granted; otherwise the log
     * request carries the previous values, which start at zero.
     */
    double latitude = 0, longitude = 0;
    /**
     * Both permissions are requested together in requestPermission under PERMISSION_REQUEST_CODE.
     */
    String[] LOC_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    //api params
    String api_key;
    String userId;
    String key;
    String operation;
    String removeOperation;
    /**
     * 0 means not a favourite; onCreate and the button listener treat any other value as a
     * favourite, and the server callbacks set it back to exactly 1 or 0.
     */
    int favChannel;
    LinearLayout llFavorite;
    /**
     * Holds the online-user count from the last log response that had a body; a failed or empty
     * response leaves the earlier value.
     */
    int userOnline;
    public static final int PERMISSION_REQUEST_CODE = 23;


    /**
     * Static, so the value is shared by every instance; getIPAddress and getPlatformOS write these
     * fields and sendLog reads them right after calling both.
     */
    private static String ipaddress;
    private static Object OSVersion;
    private List<Channel> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        view = findViewById(android.R.id.content);
        llFavorite = findViewById(R.id.llFavorite);
        // The extras are read when the user taps, which is after onCreate has filled str_url and
        // str_name; the URL travels under the key "name".
        llFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityDetailChannel.this, GuideInformationActivity.class);
                intent.putExtra("name", str_url);
                intent.putExtra("strname", str_name);
                startActivity(intent);
            }
        });
        // These strings go into the request's operation field and choose the server action; the
        // button listener picks between them using favChannel.
        operation = "favourite_channel_add";
        removeOperation = "favourite_channel_remove";
        key = "YOUR_API_KEY";
        userId = Utils.getStringUserPreference(ActivityDetailChannel.this, "userregisterid");

        Log.d("Log", "Working in Normal Mode, RTL Mode is Disabled");

        // In the code shown, only addFavorite reads this local store; the button wired below talks
        // to the server instead.
        databaseHandler = new DatabaseHandlerFavorite(getApplicationContext());
        floatingActionButton = findViewById(R.id.img_fav);

        Intent intent = getIntent();
        if (intent != null) {
            str_category = intent.getStringExtra("key.CHANNEL_CATEGORY");
            str_id = intent.getStringExtra("key.CHANNEL_ID");
            str_name = intent.getStringExtra("key.CHANNEL_NAME");
            str_image = intent.getStringExtra("key.CHANNEL_IMAGE");
            str_url = intent.getStringExtra("key.CHANNEL_URL");
            // The channel type is taken from the description extra, and normalLayout compares this
            // value with "RADIO" to choose the player.
            str_channel_type = intent.getStringExtra("key.CHANNEL_DESCRIPTION");
            str_category_id = intent.getStringExtra("KEY.CATEGORY_ID");
            str_description = intent.getStringExtra("key.CHANNEL_DESCRIPTION");
            str_calender = intent.getStringExtra("key.CHANNEL_URLweek_calendar/tracks/widget");
            // Defaults to 0 when the extra is absent, so the button then starts in the
            // not-favourite state.
            favChannel = intent.getIntExtra("favChannel", 0);
        }
        String chdisc = intent.getStringExtra("ch_disc");
        Log.d("DISC", "Ription " + str_description);
        Log.d("DISC", "chdisc " + chdisc);
        Log.d("DISC", "Intent " + intent.getStringExtra("key.CHANNEL_DESCRIPTION"));
        // Replaces the description read above with the "ch_disc" extra. It must run before
        // normalLayout, which renders str_description into the WebView.
        str_description = chdisc;
        // Runs after the extras are read because it uses str_name as the action bar title.
        setupToolbar();

        channel_image = findViewById(R.id.channel_image);
        channel_name = findViewById(R.id.channel_name);
        channel_category = findViewById(R.id.channel_category);
        channel_description = findViewById(R.id.channel_description);
        channel_calender = findViewById(R.id.channel_calender);
        materialRippleLayout = findViewById(R.id.ripple);
        Log.e("ActivityDetailChannel", "channel_calender: " + str_url + "/week_calendar/tracks/widget");
        // Must follow the findViewById calls above, since it sets text and listeners on those
        // views.
        normalLayout();

        // The icon shows the starting state only; the server callbacks change it later.
        if (favChannel == 0) {
            floatingActionButton.setImageResource(R.drawable.ic_favorite_outline_white);
        } else {
            floatingActionButton.setImageResource(R.drawable.ic_favorite_white);
        }

        Log.d("On tab", "" + isTablet(ActivityDetailChannel.this));
        if (isTablet(ActivityDetailChannel.this)) {
            Log.d("On tab", "" + isTablet(ActivityDetailChannel.this));
            // Converts dp to pixels and adds 0.5 so the int cast rounds to the nearest value. At
            // density 2.0, height is 270*2+0.5 = 540.5, giving 540, and width is 340*2+0.5 =
            // 680.5, giving 680; the image is then resized to 670 by 520.
            final float scale = getResources().getDisplayMetrics().density;

            int pixels_height = (int) (270 * scale + 0.5f);
            int pixels_width = (int) (340 * scale + 0.5f);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(pixels_width, pixels_height);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            channel_image.setLayoutParams(imageParams);
            materialRippleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            Picasso.with(this).load(str_image)
                    .placeholder(R.drawable.ic_thumbnail)
                    .resize(pixels_width - 10, pixels_height - 20)
                    .into(channel_image);
        } else {
            Picasso.with(this).load(str_image)
                    .placeholder(R.drawable.ic_thumbnail)
                    .into(channel_image);
        }

        // favChannel is read on every tap, so after a successful add has set it to 1, the next tap
        // sends a remove request.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favChannel == 0) {
                    addToFav(operation, key, userId, str_id);
                } else {
                    removeToFav(removeOperation, key, userId, str_id);
                }
            }
        });
    }

    /**
     * Builds the request, logs it as JSON and queues it asynchronously. Retrofit on Android
     * delivers the callbacks on the main thread, so the toast and icon updates below can touch
     * views directly.
     */
    private void addToFav(String operation, String key, String userId, String channel_id) {
        AddFavouriteRequest addFavouriteRequest = new AddFavouriteRequest(operation, key, userId, channel_id);
        Log.e("ActivityDetailChannel", "currentTraclRequest: " + new Gson().toJson(addFavouriteRequest));
        retrofit2.Call<AddFavouriteResponse> call1 = RestAdapterLog.createAPI().addToFav(addFavouriteRequest);
        call1.enqueue(new retrofit2.Callback<AddFavouriteResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AddFavouriteResponse> call, Response<AddFavouriteResponse> response) {
                Log.e("ActivityDetailChannel", "onResponse: " + call.request().url().toString());
                AddFavouriteResponse mRes = response.body();
                Log.e("ActivityDetailChannel", "onResponse: " + mRes);
                // Success needs a body, status 200 and the message "Added to Favorite" in any
                // letter case; a 200 with any other message falls through to the generic toast. A
                // null body, as for a non-2xx reply, also ends in the generic toast.
                if (mRes != null && mRes.getResponseStatus() == 200 && "Added to Favorite".equalsIgnoreCase(mRes.getResponseMessage())) {
                    Toast.makeText(ActivityDetailChannel.this, mRes.getResponseMessage(), Toast.LENGTH_LONG).show();
                    favChannel = 1;
                    floatingActionButton.setImageResource(R.drawable.ic_favorite_white);
                } else if (mRes != null && mRes.getResponseStatus() == 204) {
                    Toast.makeText(ActivityDetailChannel.this, mRes.getResponseMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ActivityDetailChannel.this, "Please try againg", Toast.LENGTH_LONG).show();
                }
            }

            // Reached on network or conversion errors; the favourite state stays as it was.
            @Override
            public void onFailure(retrofit2.Call<AddFavouriteResponse> call, Throwable t) {
                Log.e("ActivityDetailChannel", "onFailure: " + t);
                Toast.makeText(ActivityDetailChannel.this, "Please try againg", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mirrors addToFav, except that success is recognised by the message "Removed from Favorite"
     * and it resets favChannel to 0.
     */
    private void removeToFav(String operation, String key, String userId, String channel_id) {
        RemoveFavouriteRequest removeFavouriteRequest = new RemoveFavouriteRequest(operation, key, userId, channel_id);
        Log.e("ActivityDetailChannel", "currentTraclRequest: " + new Gson().toJson(removeFavouriteRequest));
        retrofit2.Call<RemoveFavouriteResponse> call1 = RestAdapterLog.createAPI().removefromFav(removeFavouriteRequest);
        call1.enqueue(new retrofit2.Callback<RemoveFavouriteResponse>() {
            @Override
            public void onResponse(retrofit2.Call<RemoveFavouriteResponse> call, Response<RemoveFavouriteResponse> response) {
                Log.e("ActivityDetailChannel", "onResponse: " + call.request().url().toString());
                RemoveFavouriteResponse mRes = response.body();
                Log.e("ActivityDetailChannel", "onResponse: " + mRes);
                // Only this branch clears favChannel; a 204 or any other reply keeps the channel
                // marked as a favourite.
                if (mRes != null && mRes.getResponseStatus() == 200 && "Removed from Favorite".equalsIgnoreCase(mRes.getResponseMessage())) {
                    Toast.makeText(ActivityDetailChannel.this, mRes.getResponseMessage(), Toast.LENGTH_LONG).show();
                    floatingActionButton.setImageResource(R.drawable.ic_favorite_outline_white);
                    favChannel = 0;
                    floatingActionButton.setImageResource(R.drawable.ic_favorite_outline_white);
                } else if (mRes != null && mRes.getResponseStatus() == 204) {
                    Toast.makeText(ActivityDetailChannel.this, mRes.getResponseMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ActivityDetailChannel.this, "Please try againg", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<RemoveFavouriteResponse> call, Throwable t) {
                Log.e("ActivityDetailChannel", "onFailure: " + t);
                Toast.makeText(ActivityDetailChannel.this, "Please try againg", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The toolbar must exist in the layout for setSupportActionBar; the up arrow it enables is
     * handled through android.R.id.home in onOptionsItemSelected.
     */
    public void setupToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(str_name);
        }
    }

    /**
     * Fills the text views, wires the image tap to a player and renders the description; the
     * player is chosen at tap time from str_channel_type and str_url.
     */
    public void normalLayout() {
        channel_name.setText(str_name);
        channel_category.setText(str_category);
        channel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkCheck.isNetworkAvailable(ActivityDetailChannel.this)) {
                    // The comparison is case-sensitive, so a type of "radio" goes to the
                    // video/stream branch.
                    if (str_channel_type.equals("RADIO")) {
                        // Reads the extras again at tap time from the launching Intent, using the
                        // same keys as onCreate, including the upper-case "KEY.CATEGORY_ID".
                        Intent intent = getIntent();
                        ChannelCategoryName = intent.getStringExtra("key.CHANNEL_NAME");
                        ChannelID = intent.getStringExtra("key.CHANNEL_ID");
                        CategoryID = intent.getStringExtra("KEY.CATEGORY_ID");
                        Intent playRadio = new Intent(ActivityDetailChannel.this, ActivityRadioPlayer.class);
                        playRadio.putExtra("url", str_url);
                        siteUrl = str_url;
                        Log.e("ActivityDetailChannel", "siteUrl: " + siteUrl);
                        playRadio.putExtra("img_url", str_image + "");
                        playRadio.putExtra("ch_name", str_name);
                        playRadio.putExtra("category_iD", CategoryID);
                        playRadio.putExtra("channel_id", ChannelID);
                        playRadio.putExtra("channel_name", ChannelCategoryName);
                        // ActionTime is assigned only inside sendLog, so this extra is null unless
                        // sendLog has run earlier on this instance.
                        playRadio.putExtra("start_action_time", ActionTime);
                        startActivity(playRadio);
                    } else {
                        // A case-sensitive substring test anywhere in the URL, so the text
                        // appearing in a path or query also routes to the YouTube player.
                        if (str_url.contains("youtu")) {
                            Intent videoIntent = new Intent(ActivityDetailChannel.this, ActivityYoutubePlay.class);
                            videoIntent.putExtra("url", str_url);
                            startActivity(videoIntent);
                        } else {
                            Intent intent = new Intent(ActivityDetailChannel.this, ActivityStreaming.class);
                            intent.putExtra("url", str_url);
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_required), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A white background matches the page style; turning off focus stops the WebView from
        // taking focus inside the detail layout.
        channel_description.setBackgroundColor(Color.parseColor("#ffffff"));
        channel_description.setFocusableInTouchMode(false);
        channel_description.setFocusable(false);
        channel_description.getSettings().setDefaultTextEncodingName("UTF-8");
        channel_description.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        // The description goes into the page as raw HTML; if str_description is null, string
        // concatenation inserts the text "null".
        String summary = "<html><head>" + "<style type=\"text/css\">body{color: #525252;}"
                + "</style></head>" + "<body>" + str_description + "</body></html>";
        // Loaded with a base URL so that '#' in the colours is not read as the start of a fragment.
        channel_description.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);

    }


    /**
     * Same as normalLayout but renders the page right-to-left and always opens the generic
     * streaming player, whatever the channel type or URL.
     */
    public void rtlLayout() {
        channel_name.setText(str_name);
        channel_category.setText(str_category);
        channel_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkCheck.isNetworkAvailable(ActivityDetailChannel.this)) {
                    Intent intent = new Intent(ActivityDetailChannel.this, ActivityStreaming.class);
                    intent.putExtra("url", str_url);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_required), Toast.LENGTH_SHORT).show();
                }
            }
        });

        channel_description.setBackgroundColor(Color.parseColor("#ffffff"));
        channel_description.setFocusableInTouchMode(false);
        channel_description.setFocusable(false);
        channel_description.getSettings().setDefaultTextEncodingName("UTF-8");
        channel_description.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        String summary = "<html dir='rtl'><head>" + "<style type=\"text/css\">body{color: #525252;}"
                + "</style></head>" + "<body>" + str_description + "</body></html>";
        channel_description.loadDataWithBaseURL(null, summary, "text/html", "UTF-8", null);
    }

    /**
     * Toggles the favourite in the local database rather than on the server. At first an empty
     * query shows the outline icon; a row with a matching id shows the filled icon; a row with
     * another id leaves the icon as it is. A view holds one click listener, so calling this
     * replaces the server-based listener set in onCreate.
     */
    public void addFavorite() {
        List<Channel> data = databaseHandler.getFavRow(str_id);
        if (data.size() == 0) {
            floatingActionButton.setImageResource(R.drawable.ic_favorite_outline_white);
        } else {
            if (data.get(0).getChannel_id().equals(str_id)) {
                floatingActionButton.setImageResource(R.drawable.ic_favorite_white);
            }
        }

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries again on each tap so the toggle follows the database contents rather
                // than a cached list.
                List<Channel> data = databaseHandler.getFavRow(str_id);
                if (data.size() == 0) {
                    databaseHandler.AddtoFavorite(new Channel(str_id));
                    snackbar = Snackbar.make(view, getResources().getString(R.string.favorite_added), Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    floatingActionButton.setImageResource(R.drawable.ic_favorite_white);
                } else {
                    // A returned row whose id differs from str_id makes the tap do nothing.
                    if (data.get(0).getChannel_id().equals(str_id)) {
                        databaseHandler.RemoveFav(new Channel(str_id));

                        snackbar = Snackbar.make(view, getResources().getString(R.string.favorite_removed), Snackbar.LENGTH_SHORT);
                        snackbar.show();

                        floatingActionButton.setImageResource(R.drawable.ic_favorite_outline_white);
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_detail, menu);
        return true;
    }

    /**
     * Home finishes the screen through onBackPressed; share sends plain text built from two string
     * resources, the channel name and a store link made from the package name. Other items go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.share) {

            // Html.fromHtml strips any markup in the string resources, so the shared text is
            // plain.
            String shareTitle = Html.fromHtml(getResources().getString(R.string.share_title) + " " + str_name).toString();
            String shareContent = Html.fromHtml(getResources().getString(R.string.share_content)).toString();
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, shareTitle
                    + "\n\n" + shareContent + "\n\n"
                    + "https://play.google.com/store/apps/details?id="
                    + getPackageName());
            i.setType("text/plain");
            startActivity(i);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialises the ads SDK with the app id from resources, then loads a banner. The listener is
     * set before loadAd so the result of this load reaches it: failure hides the banner and
     * success shows it.
     */
    public void loadBannerAd() {
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
        adView = findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad into the layout's nativeAd view; the listener hides the view when loading
     * fails and shows it when an ad arrives, and the remaining callbacks only defer to the
     * superclass.
     */
    public void loadNativeAd() {
        nativeExpressAdView = findViewById(R.id.nativeAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeExpressAdView.loadAd(adRequest);
        nativeExpressAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                nativeExpressAdView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                nativeExpressAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The mask isolates the screen-size bits; LARGE is 3 and XLARGE is 4, so both count as a
     * tablet, while NORMAL (2) returns false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Collects location, timestamp, IP, OS version and preference values, then posts a log event
     * asynchronously. Requesting permission does not wait for the user, so this call continues
     * with the current latitude and longitude, which may still be 0.
     */
    private void sendLog(String eventCategory, String CategoryID, String ChannelID, String channelName, String
            url) {

        // Only fine location is checked, so a grant of coarse location alone takes the request
        // branch.
        if (checkPermission()) {
            // Creates a fresh tracker on each call and stores it in a static field shared through
            // MainApplication.
            MainApplication.gpsTracker = new GPSTracker(this);
            latitude = MainApplication.gpsTracker.getLatitude();
            longitude = MainApplication.gpsTracker.getLongitude();
            Log.e("lat1", "onCreateView: " + latitude + " " + longitude);
        } else {
            requestPermission();
        }

        calander = Calendar.getInstance();
        // dd and MM are zero-padded to two digits and HH is the 24-hour clock, so 2 pm prints as
        // 14; the default locale and time zone apply.
        simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date = simpledateformat.format(calander.getTime());
        Log.e("date", "onCreateView: " + Date);
        // Both calls are made for their side effect on the static fields read in the request
        // below; their return values are ignored.
        getIPAddress();
        getPlatformOS();
        String registerId = Utils.getStringUserPreference(ActivityDetailChannel.this, "userregisterid");
        // Stored in a field so the radio player launch in normalLayout can pass this time along
        // later.
        ActionTime = Date;
        String userCountry = Utils.getStringUserPreference(ActivityDetailChannel.this, "countrycode");
        api_key = "YOUR_API_KEY";
        String DeviceName = Utils.getStringUserPreference(ActivityDetailChannel.this, "devicename");
        // Arguments are positional, so their order must match the LogDetailsRequest constructor;
        // the empty string fills one slot with no value.
        LogDetailsRequest logDetailsRequest = new LogDetailsRequest("logs", "velratia", registerId, eventCategory, ActionTime, CategoryID, ChannelID, channelName, url, "", DeviceName, ipaddress, OSVersion, userCountry, latitude, longitude, api_key);

        Log.e("log", "sendLog: " + new Gson().toJson(logDetailsRequest));
        retrofit2.Call<LogDetailsResponse> call1 = RestAdapterLog.createAPI().sendLog(logDetailsRequest);
        Log.e("ActivityDetailChannel", "sendLog: " + call1);
        call1.enqueue(new retrofit2.Callback<LogDetailsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<LogDetailsResponse> call, Response<LogDetailsResponse> response) {
                LogDetailsResponse mResp = response.body();
                // response.body() is null for non-2xx responses.
                if (mResp != null) {
                    Log.e("ActivityDetailChannel", "onResponse: " + mResp.getChannel_user_online());
                    userOnline = mResp.getChannel_user_online();
                }

                // Gson writes a null body as the text "null", so this log line also appears for
                // empty replies.
                String finalResult = new GsonBuilder().create().toJson(mResp);
                Log.e("FeedbackActivity ", "onResponse: " + finalResult);
            }

            // Failures are dropped without a message, leaving userOnline at its previous value.
            @Override
            public void onFailure(retrofit2.Call<LogDetailsResponse> call, Throwable t) {
            }
        });

    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When the system says a rationale should be shown, only a toast appears and no dialog is
     * requested; otherwise the system dialog asks for both location permissions.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Toast.makeText(this, "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, LOC_PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Walks every interface and address and keeps the last non-loopback one found, so the result
     * depends on enumeration order and may be an IPv6 address. If none is found or a
     * SocketException occurs, the string "NULL" is stored and returned.
     */
    public static String getIPAddress() {
        ipaddress = "NULL";

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        ipaddress = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        Log.e("details", "getIPAddress: " + ipaddress);
        return ipaddress;
    }

    /**
     * Stores the release string in the static OSVersion for sendLog and returns the same value.
     */
    public static String getPlatformOS() {
        OSVersion = Build.VERSION.RELEASE;
        Log.e("osversion", "getPlatformOS: " + OSVersion);
        return Build.VERSION.RELEASE;
    }



}
