/*
 * Checks the home screen of a registered user, its channel rows, the More screen and the drawer.
 * setUp registers a user before building MainActivity, so the activity opens its home instead of
 * starting registration. The home test polls for the slider and section adapters, then follows a
 * channel card and a More button to check the Intent extras each passes on. The drawer test picks
 * menu items one after another. Fragment items must replace the home content in main_content,
 * activity items must start the right screens, and Home must bring the home content back.
 * assertShown and assertDetail hold the checks the tests share.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.activities.newpage.MyProfileActivity;
import com.velraTia.activities.other.SupportActivity;
import com.velraTia.fragments.FragmentUploadProfile;
import com.velraTia.fragments.other.AutoScrollViewPager;
import com.velraTia.fragments.other.FavoriteFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Issue 4, jobs 2 and 3: the home screen of a registered user, its channel rows and More, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built afresh in setUp for each test, after the back end and the user exist.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Without a registered user, MainActivity starts RegistrationActivity and finishes, as
        // RegistrationFlowTest expects on first launch.
        TestSupport.newUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeShowsSlidersAndSectionsAndOpensChannels() throws Exception {
        // A non-null navigation icon means the toolbar was given the drawer toggle.
        assertNotNull("drawer toggle on the toolbar", ((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
        AutoScrollViewPager sliders = main.findViewById(R.id.slider_pager);
        RecyclerView sections = main.findViewById(R.id.recycler_sections);
        // Both adapters are set only after the home data arrives, so both are polled for before
        // anything is counted.
        TestSupport.waitFor(() -> sliders.getAdapter() != null && sections.getAdapter() != null);
        assertEquals(2, sliders.getAdapter().getCount());
        // The pager must have created a child view for each of its two pages, not merely hold an
        // adapter.
        assertEquals(2, sliders.getChildCount());
        assertEquals(2, sections.getAdapter().getItemCount());

        // View holders exist only after the RecyclerView has laid out, so position 0 is polled
        // for.
        TestSupport.waitFor(() -> sections.findViewHolderForAdapterPosition(0) != null);
        View section = sections.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hindi Hits", ((TextView) section.findViewById(R.id.textTitle)).getText().toString());
        RecyclerView row = section.findViewById(R.id.recyclerview1);
        assertEquals(2, row.getAdapter().getItemCount());
        TestSupport.waitFor(() -> row.findViewHolderForAdapterPosition(1) != null);
        // The card at index 1 of the first section is channel 103, a YOUTUBE channel in category
        // 2. Clicking it must start the detail screen with that channel's extras.
        View card = row.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Velra Tunes", ((TextView) card.findViewById(R.id.channel_name)).getText().toString());
        card.performClick();
        assertDetail(shadowOf(main).getNextStartedActivity(), "103", "Velra Tunes", "Entertainment", "YOUTUBE", "2");

        // btnMore passes the section title under the key tittle and the set type 1 to
        // MoreLangGenersActivity.
        section.findViewById(R.id.btnMore).performClick();
        Intent toMore = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreLangGenersActivity.class.getName(), toMore.getComponent().getClassName());
        assertEquals("Hindi Hits", toMore.getStringExtra("tittle"));
        assertEquals("1", toMore.getStringExtra("settype"));

        // The More screen shows the title on its toolbar and lists the section's two channels. A
        // click on the first row's parent_rel opens channel 101.
        MoreLangGenersActivity more = Robolectric.buildActivity(MoreLangGenersActivity.class, toMore).setup().get();
        assertEquals("Hindi Hits", ((Toolbar) more.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView channels = more.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> channels.getAdapter() != null && channels.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, channels.getAdapter().getItemCount());
        View first = channels.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Velra FM", ((TextView) first.findViewById(R.id.channel_name)).getText().toString());
        first.findViewById(R.id.parent_rel).performClick();
        assertDetail(shadowOf(more).getNextStartedActivity(), "101", "Velra FM", "Music", "RADIO", "1");
    }

    @Test
    public void drawerShowsFragmentsAndOpensScreens() throws Exception {
        NavigationView navigation = main.findViewById(R.id.navigation_view);

        // performIdentifierAction runs the item's handler as a tap on the drawer item would.
        navigation.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        assertShown(FavoriteFragment.class);

        navigation.getMenu().performIdentifierAction(R.id.nav_upload_profile, 0);
        Fragment upload = assertShown(FragmentUploadProfile.class);
        // The fragment toolbar's navigation button has no id known to the test, so it is found
        // through the content description the toolbar reports for it.
        Toolbar uploadToolbar = upload.getView().findViewById(R.id.toolbar);
        ArrayList<View> navigationButton = new ArrayList<>();
        uploadToolbar.findViewsWithText(navigationButton, uploadToolbar.getNavigationContentDescription(),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Starts at STATE_IDLE, so if the click moves no drawer, the state stays idle and the
        // assertion below fails.
        AtomicInteger drawerState = new AtomicInteger(DrawerLayout.STATE_IDLE);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState.set(newState);
            }
        });
        navigationButton.get(0).performClick();
        // The drawer is only expected to reach STATE_SETTLING, since its animation is not run to
        // the end here.
        assertEquals("the fragment's toolbar moves the drawer", DrawerLayout.STATE_SETTLING, drawerState.get());
        // The upload fragment fills its language list after an answer arrives, so the test polls
        // for the adapter.
        TestSupport.waitFor(() -> ((RecyclerView) upload.getView().findViewById(R.id.language)).getAdapter() != null);

        // These two items start activities instead of swapping fragments into main_content.
        navigation.getMenu().performIdentifierAction(R.id.nav_my_profile, 0);
        assertEquals(MyProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_support, 0);
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Home must remove the fragment from main_content and rebuild the home view, whose slider
        // adapter is then filled again.
        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_content) == null);
        TestSupport.waitFor(() -> ((AutoScrollViewPager) main.findViewById(R.id.slider_pager)).getAdapter() != null);
    }

    /**
     * Waits until main_content holds a fragment of the given type. It then checks that the
     * fragment's view sits directly in main_content, that the home slider has left the view tree,
     * and that the fragment's own toolbar carries the drawer toggle. It returns the fragment for
     * further checks.
     */
    private Fragment assertShown(Class<? extends Fragment> type) throws InterruptedException {
        TestSupport.waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_content)));
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(fragment.getView().getParent() == main.findViewById(R.id.main_content));
        assertNull("home is gone", main.findViewById(R.id.slider_pager));
        assertNotNull("drawer toggle on the fragment's toolbar",
                ((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getNavigationIcon());
        return fragment;
    }

    /**
     * The channel type travels under key.CHANNEL_DESCRIPTION and the category id under
     * KEY.CATEGORY_ID. The URL, image and description extras are checked only by their form: an
     * http prefix, a .png suffix and a leading paragraph tag.
     */
    private static void assertDetail(Intent intent, String id, String name, String category, String type, String categoryId) {
        assertEquals(ActivityDetailChannel.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(id, extras.getString("key.CHANNEL_ID"));
        assertEquals(name, extras.getString("key.CHANNEL_NAME"));
        assertEquals(category, extras.getString("key.CHANNEL_CATEGORY"));
        assertEquals(type, extras.getString("key.CHANNEL_DESCRIPTION"));
        assertEquals(categoryId, extras.getString("KEY.CATEGORY_ID"));
        assertTrue(extras.getString("key.CHANNEL_URL").startsWith("http"));
        assertTrue(extras.getString("key.CHANNEL_IMAGE").endsWith(".png"));
        assertTrue(extras.getString("ch_disc").startsWith("<p>"));
    }
}
