/*
 * Walks one favourite channel through the main screen's drawer. A new user with channel 102 added
 * over the REST API opens Favourites, sees the channel, opens its detail and removes it there.
 * Each pause and resume of the main screen reloads the list: first it shows the empty state, then
 * the re-added channel, then the empty state again when the backend answers 200 with a not-OK
 * status in its body.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.callbacks.AddFavouriteRequest;
import com.velraTia.rests.RestAdapterLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 6, job 1: Favourites from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Before
    public void startBackend() {
        TestSupport.startBackend();
    }

    @Test
    public void listsFavouritesOpensDetailThatRemovesThenShowsNoneAlsoOnANotOkAnswer() throws Exception {
        String id = TestSupport.newUser();
        TestSupport.call(RestAdapterLog.createAPI().addToFav(
                new AddFavouriteRequest("favourite_channel_add", MyProfileTest.KEY, id, "102")));
        // The controller is kept so the main screen can be paused and resumed later, which makes
        // it load the favourites again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.nav_favorite, 0);

        // The list view exists only once the favourites screen is in place, so the wait looks it
        // up before counting one row.
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertEquals("Raaga Live", ((TextView) list.getChildAt(0).findViewById(R.id.channel_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.parent_rel).performClick();

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDetailChannel.class.getName(), detail.getComponent().getClassName());
        // Opened from favourites, the detail intent carries favChannel 1, and the button's first
        // click there removes the channel rather than adding it.
        assertEquals(1, detail.getIntExtra("favChannel", 0));
        assertEquals("102", detail.getStringExtra("key.CHANNEL_ID"));
        ActivityDetailChannel channel = Robolectric.buildActivity(ActivityDetailChannel.class, detail).setup().get();
        channel.findViewById(R.id.img_fav).performClick();
        TestSupport.waitFor(() -> "Removed from Favorite".equals(ShadowToast.getTextOfLatestToast()));

        // Resuming reloads the favourites; with none left, the empty layout shows and the list is
        // hidden.
        controller.pause().resume();
        TestSupport.waitFor(() -> main.findViewById(R.id.lyt_no_favorite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        TestSupport.call(RestAdapterLog.createAPI().addToFav(
                new AddFavouriteRequest("favourite_channel_add", MyProfileTest.KEY, id, "102")));
        controller.pause().resume();
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The answer has HTTP status 200 but responseStatus 204 in its body, and the screen shows
        // it as no favourites even though the channel was listed just before.
        try (TestSupport.FailingBackend answer = new TestSupport.FailingBackend(200,
                "{\"responseStatus\":204,\"responseMessage\":\"No favourite channel\"}")) {
            controller.pause().resume();
            answer.awaitAnswers(1);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_no_favorite).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
