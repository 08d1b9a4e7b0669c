/*
 * Tests the radio player screen: starting it from a channel's image, the online count and current
 * track, pause and resume, the background service, release in both orientations, and error
 * answers. otherListener acts as a second user sending logs on channel 101. The online count it
 * gets back shows whether the player's own logs have counted the player in or out. Tests poll with
 * waitFor because the player's log and track requests answer asynchronously. The player's
 * slideImages and slideshowPager fields are read directly.
 */
package com.velraTia.activities;

import static com.velraTia.activities.ChannelDetailTest.RADIO_URL;
import static com.velraTia.activities.ChannelDetailTest.STREAM_URL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velraTia.R;
import com.velraTia.Service.NotificationPlayerService;
import com.velraTia.TestSupport;
import com.velraTia.callbacks.CurrentTraclRequest;
import com.velraTia.callbacks.CurrentTraclResponse;
import com.velraTia.callbacks.LogDetailsRequest;
import com.velraTia.rests.RestAdapterLog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Issue 5, job 5: the radio player against the ExoPlayer and back-end stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerTest {

    /**
     * Application context used to build Intents and to read the services started on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Another listener's log on channel 101; answers the back end's online count. */
    private static int otherListener(String userId, String action) {
        try {
            // Only the user id and the action vary. The channel is always 101, and the answer's
            // channel_user_online count is returned.
            return TestSupport.call(RestAdapterLog.createAPI().sendLog(new LogDetailsRequest("logs", "velratia",
                    userId, action, "", "", "1", "101", "Velra FM", "", "robolectric", "NULL",
                    "35", "+91", 0, 0, "YOUR_API_KEY"))).getChannel_user_online();
        } catch (Exception e) {
            // Wraps any failure in an unchecked error, so callers, including the waitFor lambdas,
            // need not handle checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void playsTheRadioWithLogsTrackAndBackgroundService() throws Exception {
        TestSupport.newUser();
        ActivityDetailChannel detail = Robolectric.buildActivity(ActivityDetailChannel.class,
                ChannelDetailTest.detailIntent("101", "Velra FM", RADIO_URL, "RADIO")).setup().get();
        // On a RADIO channel's detail screen, clicking the channel image starts the radio player.
        detail.findViewById(R.id.channel_image).performClick();
        ActivityRadioPlayer player = Robolectric.buildActivity(ActivityRadioPlayer.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        // Setup must create the loading dialog but leave it hidden, with the ExoPlayer progress
        // bar invisible.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.exo_player_progress_bar).getVisibility());
        assertEquals("Velra FM", ((TextView) player.findViewById(R.id.txt_radio_title)).getText().toString());

        TextView online = player.findViewById(R.id.online_count);
        // The player's own start log counts it online, so its count reaches 1.
        TestSupport.waitFor(() -> "1".equals(online.getText().toString()));
        // The current track is requested directly, so the expected name and images come from the
        // same answer the player receives.
        CurrentTraclResponse now = TestSupport.call(RestAdapterLog.createAPI().sendCurrentTrack(
                new CurrentTraclRequest("current_track", RADIO_URL, "YOUR_API_KEY")));
        TextView track = player.findViewById(R.id.txt_track_name);
        TestSupport.waitFor(() -> now.getTrack_Name().get(0).equals(track.getText().toString()));
        // slideImages holds the artist image and then the album image, with one pager page and one
        // dot per image.
        assertEquals(Arrays.asList(now.getArtist_img().get(0), now.getAlbum_img().get(0)), player.slideImages);
        assertEquals(2, player.slideshowPager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) player.findViewById(R.id.slideshow_count_dots)).getChildCount());

        String second = TestSupport.register();
        // A second listener starting playback raises the count to 2.
        assertEquals(2, otherListener(second, "Content Playback Start"));

        // The first click pauses: the icon becomes play, and the player's stop log drops the count
        // the other listener sees to 1.
        ImageView control = player.findViewById(R.id.img_radio_cntrls);
        control.performClick();
        assertEquals(R.drawable.ic_play_radio, shadowOf(control.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor(() -> otherListener(second, "Content Playback Start") == 1);
        // The second click resumes: the icon becomes pause, and the player's own count shows 2
        // again.
        control.performClick();
        assertEquals(R.drawable.ic_pause_radio, shadowOf(control.getDrawable()).getCreatedFromResId());
        TestSupport.waitFor(() -> "2".equals(online.getText().toString()));

        // The background button starts NotificationPlayerService. The test builds that service
        // from the same Intent and runs a start command, which must put it in the foreground with
        // the app name as the notification title.
        player.findViewById(R.id.btn_play_background).performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationPlayerService.class.getName(), start.getComponent().getClassName());
        NotificationPlayerService service = Robolectric.buildService(NotificationPlayerService.class, start)
                .create().startCommand(0, 0).get();
        assertFalse(shadowOf(service).isForegroundStopped());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));

        // Back press stops the player, so only the other listener remains, with a count of 1. That
        // listener's stop log then brings the count to 0.
        player.onBackPressed();
        TestSupport.waitFor(() -> otherListener(second, "Content Playback Start") == 1);
        assertEquals(0, otherListener(second, " Content Playback Stop"));
    }

    /** In both orientations: an entry with empty images ("") gives a slideshow of the channel image alone. */
    @Test
    public void trackWithoutImagesShowsTheChannelImage() throws Exception {
        TestSupport.newUser();
        String image = "http://127.0.0.1:18089/img/channel_102.png";
        Intent intent = new Intent(app, ActivityRadioPlayer.class).putExtra("url", STREAM_URL)
                .putExtra("img_url", image).putExtra("ch_name", "Raaga Live").putExtra("category_iD", "1")
                .putExtra("channel_id", "102").putExtra("channel_name", "Raaga Live");
        for (String orientation : new String[] {"port", "land"}) {
            // The "+" prefix adds the orientation to the current qualifiers. Each pass builds a
            // new activity, so both layouts are checked.
            RuntimeEnvironment.setQualifiers("+" + orientation);
            ActivityController<ActivityRadioPlayer> controller = Robolectric.buildActivity(ActivityRadioPlayer.class, intent).setup();
            ActivityRadioPlayer player = controller.get();

            // A non-empty track name means the track answer has arrived and slideImages has been
            // set.
            TestSupport.waitFor(() -> ((TextView) player.findViewById(R.id.txt_track_name)).getText().length() > 0);
            assertEquals(orientation, Collections.singletonList(image), player.slideImages);
            assertEquals(1, ((LinearLayout) player.findViewById(R.id.slideshow_count_dots)).getChildCount());
            // Destroying the activity must release the ExoPlayer. The private player field is read
            // by reflection, and a released player reports STATE_IDLE.
            controller.destroy();
            Field field = ActivityRadioPlayer.class.getDeclaredField("player");
            field.setAccessible(true);
            assertEquals("released", Player.STATE_IDLE, ((SimpleExoPlayer) field.get(player)).getPlaybackState());
        }
    }

    /** Null bodies (HTTP 500) to the logs and the current track, and track answers with no or null images, crash nothing. */
    @Test
    public void errorAnswersAndMissingImagesLeaveThePlayerRunning() throws Exception {
        TestSupport.newUser();
        Intent intent = new Intent(app, ActivityRadioPlayer.class).putExtra("url", RADIO_URL)
                .putExtra("img_url", "channel.png").putExtra("channel_id", "101");
        try (TestSupport.FailingBackend failing = new TestSupport.FailingBackend(500)) {
            ActivityController<ActivityRadioPlayer> controller = Robolectric.buildActivity(ActivityRadioPlayer.class, intent).setup();
            // Waits for two failing answers to the requests made at start. Back press then sends a
            // third request, which also fails, and the track name must stay empty.
            failing.awaitAnswers(2);
            controller.get().onBackPressed();
            failing.awaitAnswers(3);
            assertEquals("", TestSupport.text(controller.get(), R.id.txt_track_name));
        }
        // A 200 answer with one track name, a null artist image and an empty album list must leave
        // only the img_url extra in slideImages.
        try (TestSupport.FailingBackend answer = new TestSupport.FailingBackend(200, "{\"responseStatus\":200,"
                + "\"responseMessage\":\"OK\",\"Track_Name\":[\"Song\"],\"Artist_img\":[null],\"Album_img\":[]}")) {
            ActivityRadioPlayer player = Robolectric.buildActivity(ActivityRadioPlayer.class, intent).setup().get();
            TestSupport.waitFor(() -> "Song".equals(TestSupport.text(player, R.id.txt_track_name)));
            assertEquals(Collections.singletonList("channel.png"), player.slideImages);
        }
    }

    /** Logs carry one of this machine's own addresses as text. */
    @Test
    public void logsCarryThisMachinesAddress() throws Exception {
        // Accepts the text NULL as well as every non-loopback address on each network interface.
        List<String> addresses = new ArrayList<>(Collections.singletonList("NULL"));
        for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(network.getInetAddresses())) {
                if (!address.isLoopbackAddress()) {
                    addresses.add(address.getHostAddress());
                }
            }
        }
        // The returned address is the failure message, so a mismatch shows what was actually sent.
        assertTrue(ActivityRadioPlayer.getIPAddress(), addresses.contains(ActivityRadioPlayer.getIPAddress()));
    }
}
