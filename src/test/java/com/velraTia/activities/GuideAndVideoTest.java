/*
 * Drives the channel guide, the event screen and the three video screens as Robolectric
 * activities, passing the Intent each screen starts on to the next screen the test builds. The
 * guide is reached from a channel detail screen by clicking its llFavorite view. Its list is then
 * laid out so that rows exist to click. The video test checks the URL each screen hands to its
 * VideoView or WebView. The YouTube channel list passes a video_id to the player, which must turn
 * it into an embed URL.
 */
package com.velraTia.activities;

import static com.velraTia.TestSupport.text;
import static com.velraTia.activities.ChannelDetailTest.RADIO_URL;
import static com.velraTia.activities.ChannelDetailTest.STREAM_URL;
import static com.velraTia.activities.ChannelDetailTest.YOUTUBE_URL;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Issue 5, jobs 4 and 6: the channel guide and the video screens. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndVideoTest {

    /**
     * Each test needs the back end started first, because the guide and the YouTube channel list
     * fill their adapters from its answers, which the waitFor calls poll for.
     */
    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Measures and lays out the view at a fixed 480 by 800 pixels. Without this pass a
     * RecyclerView or ListView has no child views, so getChildAt would return null.
     */
    private static void layOut(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * Builds the channel detail screen from the given Intent and clicks llFavorite. It returns the
     * Intent that click started, or null if nothing was started.
     */
    private static Intent guideOf(Intent detail) {
        ActivityDetailChannel activity = Robolectric.buildActivity(ActivityDetailChannel.class, detail).setup().get();
        activity.findViewById(R.id.llFavorite).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideListsTodayAndOpensAnEvent() throws Exception {
        // Channel 101 is a RADIO channel whose guide holds six entries.
        Intent intent = guideOf(ChannelDetailTest.detailIntent("101", "Velra FM", RADIO_URL, "RADIO"));
        assertEquals(GuideInformationActivity.class.getName(), intent.getComponent().getClassName());
        GuideInformationActivity guide = Robolectric.buildActivity(GuideInformationActivity.class, intent).setup().get();
        assertEquals("Velra FM", text(guide.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = guide.findViewById(R.id.recycler_guide);
        // The adapter is set only once the schedule answer has arrived, so the test polls before
        // counting items.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getItemCount());
        layOut(list);

        // Clicking row index 1 starts the event screen. That Intent's eventId then builds
        // TrackPerticularActivity, which must show the event's name and its start and end times.
        list.getChildAt(1).performClick();
        Intent open = shadowOf(guide).getNextStartedActivity();
        assertEquals("101-2", open.getStringExtra("eventId"));
        TrackPerticularActivity event = Robolectric.buildActivity(TrackPerticularActivity.class, open).setup().get();
        assertEquals("Morning Raaga", text(event.getWindow().getDecorView(), R.id.tv_event_name));
        assertEquals("06:00:00", text(event.getWindow().getDecorView(), R.id.tv_start_time));
        assertEquals("10:00:00", text(event.getWindow().getDecorView(), R.id.tv_end_time));

        // Channel 104 has no schedule, so the guide must show the same message both in tv_no_data
        // and as a toast, in place of a list.
        Intent none = guideOf(ChannelDetailTest.detailIntent("104", "Veena Nights",
                "http://127.0.0.1:18089/stream/veena-nights", "STREAM"));
        GuideInformationActivity empty = Robolectric.buildActivity(GuideInformationActivity.class, none).setup().get();
        TestSupport.waitFor(() -> empty.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals("No schedule found for this channel", text(empty.getWindow().getDecorView(), R.id.tv_no_data));
        assertEquals("No schedule found for this channel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoScreensPlayTheirUrlsAndListTheChannel() throws Exception {
        // The streaming screen reads its URL from the url extra. During setup it must both set
        // that URL on the VideoView and start playback.
        ActivityStreaming streaming = Robolectric.buildActivity(ActivityStreaming.class,
                new Intent().putExtra("url", STREAM_URL)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) streaming.findViewById(R.id.video_view));
        assertEquals(STREAM_URL, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Given a url extra, ActivityYoutubePlay loads that URL unchanged into its WebView.
        ActivityYoutubePlay byUrl = Robolectric.buildActivity(ActivityYoutubePlay.class,
                new Intent().putExtra("url", YOUTUBE_URL)).setup().get();
        assertEquals(YOUTUBE_URL, shadowOf((WebView) byUrl.findViewById(R.id.webview)).getLastLoadedUrl());

        // channel_img is empty here, yet the list must still fill with the three videos answered
        // for this channel URL.
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), ActivityYoutubeChannel.class)
                .putExtra("channel_url", YOUTUBE_URL).putExtra("channel_img", "");
        ActivityYoutubeChannel videos = Robolectric.buildActivity(ActivityYoutubeChannel.class, channel).setup().get();
        ListView list = videos.findViewById(R.id.listview);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        // Laid out only after the adapter holds three items, so that getChildAt(1) returns the
        // second row's view.
        layOut(list);
        assertEquals("Velra Tunes - Monsoon Medley", text(list.getChildAt(1), R.id.video_title));

        list.getChildAt(1).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        // Started with video_id instead of url, the play screen must build the embed URL from the
        // id, as the next assertion checks.
        assertEquals("vtF5g6H7i8J", play.getStringExtra("video_id"));
        ActivityYoutubePlay byId = Robolectric.buildActivity(ActivityYoutubePlay.class, play).setup().get();
        assertEquals("https://www.youtube.com/embed/vtF5g6H7i8J",
                shadowOf((WebView) byId.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
