/*
 * Checks the auto-scrolling pager and the favourites table on Robolectric, with the local back end
 * started before each test. The pager test drives time by idling the main looper for exactly one
 * interval per tick. The favourites test adds and removes a channel by id and checks the lookup
 * before and after.
 */
package com.velraTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.velraTia.databases.DatabaseHandlerFavorite;
import com.velraTia.fragments.other.AutoScrollViewPager;
import com.velraTia.models.Channel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Issue 2's shared classes: the auto-scrolling slider and the local favourites table. */
@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** Moves one page per interval; past the last page it stops, or goes back to 0 when cycling. */
    @Test
    public void autoScrollMovesEachIntervalAndWrapsOnlyWhenCycling() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity, null);
        activity.setContentView(pager);
        pager.setAdapter(new ThreePages(activity));
        pager.setInterval(1000);
        // Idling for 1000 ms runs every task due within that time, which is the one tick posted an
        // interval earlier.
        Runnable tick = () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        pager.startAutoScroll();
        tick.run();
        assertEquals(1, pager.getCurrentItem());
        tick.run();
        assertEquals(2, pager.getCurrentItem());
        tick.run();
        // From page 2 the next index, 3, equals the count, and with cycling off the tick returns
        // without reposting, so the chain has ended.
        assertEquals("not cycling: stays on the last page", 2, pager.getCurrentItem());

        // The restart is needed because the chain stopped above; setting cycle after it still
        // works since the flag is read only when the tick runs.
        pager.startAutoScroll(); // callers start it, then turn cycling on
        pager.setCycle(true);
        tick.run();
        // From page 2 the next index, 3, reaches the count, and with cycling on it becomes 0.
        assertEquals("cycling: wraps to the first page", 0, pager.getCurrentItem());
        tick.run();
        assertEquals(1, pager.getCurrentItem());
    }

    /** As ActivityDetailChannel.addFavorite: look up str_id, add when absent, remove by new Channel(str_id). */
    @Test
    public void favoriteFoundByIdUntilRemoved() {
        String strId = "101";
        DatabaseHandlerFavorite db = new DatabaseHandlerFavorite(RuntimeEnvironment.getApplication());
        // A lookup for an id never added gives an empty list.
        assertEquals(0, db.getFavRow(strId).size());

        db.AddtoFavorite(new Channel(strId));
        List<Channel> data = db.getFavRow(strId);
        assertEquals(1, data.size());
        assertTrue(data.get(0).getChannel_id().equals(strId));

        // A Channel carrying only the id is enough for removal, as the lookup after it confirms.
        db.RemoveFav(new Channel(strId));
        assertEquals(0, db.getFavRow(strId).size());
    }

    /** Three plain pages. */
    private static final class ThreePages extends PagerAdapter {
        private final Context context;

        ThreePages(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Bare views suffice, since the test reads only the current index, never page content.
            View page = new View(context);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's object is its view itself, so identity links the two.
            return view == object;
        }
    }
}
