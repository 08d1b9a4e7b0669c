/*
 * Checks that a category's channels reach the screen from the backend in both category activities.
 * The list version uses AdapterChannel; a row click opens the channel detail with the extras
 * ChannelDetailTest uses, and an ad row appears once more channels are inserted. The grid version
 * uses AdapterChannelAjay, and a category with no channels ends in a toast. Each test starts the
 * backend first and passes the category in the category_id extra.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.activities.newpage.ActivityDetailCategoryAjay;
import com.velraTia.adapters.AdapterChannel;
import com.velraTia.adapters.AdapterChannelAjay;
import com.velraTia.models.Channel;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 4, job 4: a category's channels in ActivityDetailCategory and ActivityDetailCategoryAjay. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void categoryListsItsChannelsAndOpensOne() throws Exception {
        ActivityDetailCategory activity = Robolectric.buildActivity(ActivityDetailCategory.class,
                new Intent().putExtra("category_id", "2")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof AdapterChannel);
        // Rows bind only after the backend answers, so the test waits for the second view holder
        // before counting; category 2 holds two channels, and the second is the one opened below.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Veena Nights", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());

        // A click on the row's parent_rel view starts the detail activity, passing the category as
        // KEY.CATEGORY_ID and the channel type as key.CHANNEL_DESCRIPTION.
        row.findViewById(R.id.parent_rel).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetailChannel.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("key.CHANNEL_ID"));
        assertEquals("Veena Nights", detail.getStringExtra("key.CHANNEL_NAME"));
        assertEquals("STREAM", detail.getStringExtra("key.CHANNEL_DESCRIPTION"));
        assertEquals("2", detail.getStringExtra("KEY.CATEGORY_ID"));
        assertEquals("http://127.0.0.1:18089/stream/veena-nights", detail.getStringExtra("key.CHANNEL_URL"));

        // A longer list: the row at position 8 is an ad row, whose ad is requested (the stand-in answers no fill).
        ArrayList<Channel> more = new ArrayList<>();
        // Eight channels with ids "20" to "27" take the list from two channels to ten, so position
        // 8 exists.
        for (int i = 0; i < 8; i++) {
            more.add(new Channel("2" + i));
        }
        ((AdapterChannel) list.getAdapter()).insertData(more);
        // Scrolling to position 9 makes the list lay out and bind position 8, which is what sends
        // its ad request; waiting for GONE lets that request finish first.
        list.scrollToPosition(9);
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(8) != null);
        View ad = list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.nativeAd);
        TestSupport.waitFor(() -> ad.getVisibility() == View.GONE);
    }

    @Test
    public void categoryGridListsItsChannels() throws Exception {
        ActivityDetailCategoryAjay activity = Robolectric.buildActivity(ActivityDetailCategoryAjay.class,
                new Intent().putExtra("category_id", "1")).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The adapter may not be set when setup returns, so the wait checks it is non-null before
        // asking for a view holder.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(1) != null);
        assertTrue(grid.getAdapter() instanceof AdapterChannelAjay);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Category 1 yields its two channels in the backend's order, shown in the category_name
        // view of each grid cell.
        assertEquals("Velra FM", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.category_name)).getText().toString());
        assertEquals("Raaga Live", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void categoryWithoutChannelsShowsTheBackEndsMessage() throws Exception {
        // Category 99 has no channels; the toast carries the message text from the backend's
        // answer, so the wait matches it exactly.
        Robolectric.buildActivity(ActivityDetailCategory.class, new Intent().putExtra("category_id", "99")).setup();
        TestSupport.waitFor(() -> "No channels found".equals(ShadowToast.getTextOfLatestToast()));
    }
}
