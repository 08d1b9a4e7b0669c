/*
 * Drives the channel detail activity with intents built the way the channel lists build them. The
 * tests check the shown name, category, title and styled description, the share intent, the image
 * width on a large screen, and which player activity a tap on the image starts for each channel
 * type, including the offline toast. They also check the favourite button's add, remove and
 * already-added answers. setUp starts the backend before each test, and each test builds its own
 * activity from detailIntent.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.callbacks.AddFavouriteRequest;
import com.velraTia.rests.RestAdapterLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Issue 5, jobs 1-3: the channel detail screen, where its image leads, and the favourite button. */
@RunWith(RobolectricTestRunner.class)
public class ChannelDetailTest {

    /**
     * Loopback URLs on the port the image URLs also use; the tests only compare them as extras
     * passed through to the player activities.
     */
    static final String RADIO_URL = "http://127.0.0.1:18089/stream/radio1";
    static final String STREAM_URL = "http://127.0.0.1:18089/stream/raaga-live.m3u8";
    static final String YOUTUBE_URL = "https://www.youtube.com/channel/UCvelraTunes00000000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** The extras as the channel lists put them (AdapterFavoriteAjay, HorizontalRecyclerViewAdapter). */
    static Intent detailIntent(String id, String name, String url, String type) {
        // The image URL is derived from the id: id 101 gives .../img/channel_101.png, which the
        // image-tap test reads back from the player's img_url extra. The channel type goes in
        // key.CHANNEL_DESCRIPTION, while the HTML description goes under ch_disc.
        Context context = RuntimeEnvironment.getApplication();
        return new Intent(context, ActivityDetailChannel.class)
                .putExtra("key.CHANNEL_CATEGORY", "Music")
                .putExtra("key.CHANNEL_ID", id)
                .putExtra("key.CHANNEL_NAME", name)
                .putExtra("key.CHANNEL_IMAGE", "http://127.0.0.1:18089/img/channel_" + id + ".png")
                .putExtra("key.CHANNEL_URL", url)
                .putExtra("ch_disc", "<p>About " + name + "</p>")
                .putExtra("key.CHANNEL_DESCRIPTION", type)
                .putExtra("KEY.CATEGORY_ID", "1");
    }

    /**
     * Runs the activity through setup, clicks its image and returns the next started intent, or
     * null when the click started nothing, which the offline case relies on.
     */
    private Intent tapImage(Intent detail) {
        ActivityDetailChannel activity = Robolectric.buildActivity(ActivityDetailChannel.class, detail).setup().get();
        activity.findViewById(R.id.channel_image).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheChannelAndSharesIt() {
        ActivityDetailChannel activity = Robolectric.buildActivity(ActivityDetailChannel.class,
                detailIntent("101", "Velra FM", RADIO_URL, "RADIO")).setup().get();

        // The name shows both in its own view and as the action bar title, and the category text
        // comes from the key.CHANNEL_CATEGORY extra.
        assertEquals("Velra FM", ((TextView) activity.findViewById(R.id.channel_name)).getText().toString());
        assertEquals("Music", ((TextView) activity.findViewById(R.id.channel_category)).getText().toString());
        assertEquals("Velra FM", activity.getSupportActionBar().getTitle().toString());
        WebView description = activity.findViewById(R.id.channel_description);
        // The WebView is loaded with HTML that wraps the ch_disc extra in a body with grey text;
        // only this fragment is matched, so the rest of the head is free to change.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("<style type=\"text/css\">body{color: #525252;}</style></head><body><p>About Velra FM</p></body>"));

        // The share item must start ACTION_SEND with text that begins with the share title, a
        // space, the channel name, a blank line and then the share content.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(app.getString(R.string.share_title) + " Velra FM\n\n"
                + app.getString(R.string.share_content)));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletSizesTheImageInsideTheRipple() {
        ActivityDetailChannel activity = Robolectric.buildActivity(ActivityDetailChannel.class,
                detailIntent("101", "Velra FM", RADIO_URL, "RADIO")).setup().get();
        ImageView image = activity.findViewById(R.id.channel_image);
        float density = activity.getResources().getDisplayMetrics().density;
        // Under the large qualifier the width is 340dp converted to pixels with rounding: at
        // density 1.0 that is (int)(340 + 0.5) = 340, at 2.0 it is 680.
        assertEquals((int) (340 * density + 0.5f), image.getLayoutParams().width);
    }

    @Test
    public void imageOpensThePlayerOfTheChannelType() {
        // The channel type picks the player: RADIO starts the radio player with URL, image, name,
        // category and id copied into its own extras, while YOUTUBE and STREAM are checked for
        // their player class and URL only.
        Intent radio = tapImage(detailIntent("101", "Velra FM", RADIO_URL, "RADIO"));
        assertEquals(ActivityRadioPlayer.class.getName(), radio.getComponent().getClassName());
        assertEquals(RADIO_URL, radio.getStringExtra("url"));
        assertEquals("http://127.0.0.1:18089/img/channel_101.png", radio.getStringExtra("img_url"));
        assertEquals("Velra FM", radio.getStringExtra("ch_name"));
        assertEquals("1", radio.getStringExtra("category_iD"));
        assertEquals("101", radio.getStringExtra("channel_id"));
        assertEquals("Velra FM", radio.getStringExtra("channel_name"));

        Intent video = tapImage(detailIntent("103", "Velra Tunes", YOUTUBE_URL, "YOUTUBE"));
        assertEquals(ActivityYoutubePlay.class.getName(), video.getComponent().getClassName());
        assertEquals(YOUTUBE_URL, video.getStringExtra("url"));

        Intent stream = tapImage(detailIntent("102", "Raaga Live", STREAM_URL, "STREAM"));
        assertEquals(ActivityStreaming.class.getName(), stream.getComponent().getClassName());
        assertEquals(STREAM_URL, stream.getStringExtra("url"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap starts no activity and shows the network-required toast
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(tapImage(detailIntent("101", "Velra FM", RADIO_URL, "RADIO")));
        assertEquals(app.getString(R.string.network_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouriteButtonAddsThenRemoves() throws Exception {
        // A fresh user starts with no favourites. The button changes its icon only after the
        // backend answers, so each click waits for its toast before the icon is checked.
        String userId = TestSupport.newUser();
        ActivityDetailChannel activity = Robolectric.buildActivity(ActivityDetailChannel.class,
                detailIntent("102", "Raaga Live", STREAM_URL, "STREAM")).setup().get();
        FloatingActionButton fav = activity.findViewById(R.id.img_fav);

        fav.performClick();
        TestSupport.waitFor(() -> "Added to Favorite".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_white, shadowOf(fav.getDrawable()).getCreatedFromResId());

        fav.performClick();
        TestSupport.waitFor(() -> "Removed from Favorite".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_outline_white, shadowOf(fav.getDrawable()).getCreatedFromResId());

        // Adding the channel directly through the REST API leaves the button showing the outline
        // icon; its next click meets the existing record, answers Already in Favorite and keeps
        // the outline icon.
        TestSupport.call(RestAdapterLog.createAPI().addToFav(
                new AddFavouriteRequest("favourite_channel_add", "YOUR_API_KEY", userId, "102")));
        fav.performClick();
        TestSupport.waitFor(() -> "Already in Favorite".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_outline_white, shadowOf(fav.getDrawable()).getCreatedFromResId());
    }
}
