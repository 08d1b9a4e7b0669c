/*
 * Tests the My profile screen, which opens from the drawer and fills from the user_profile_show
 * answer. storeProfile writes a profile for a user id through the REST API, and shown reads one
 * back; RegistrationFlowTest also uses shown. Each test stores or registers a user, opens the
 * screen through openFromDrawer and polls until the name shows. It then checks fields, list sizes,
 * button visibility and the Intent the pencil starts. The last test covers empty lists, an unknown
 * user id and a failing back end, where the pencil must start nothing.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.activities.newpage.MyProfileActivity;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.models.SelectLanguageGenreRequest;
import com.velraTia.models.SelectLanguageGenreResponse;
import com.velraTia.models.UserProfileUpdateRequest;
import com.velraTia.rests.RestAdapterLog;
import com.velraTia.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 6, job 2: My profile from the drawer, filled from user_profile_show. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /**
     * Key passed in every request the static helpers below make.
     */
    static final String KEY = "YOUR_API_KEY";

    @Before
    public void startBackend() {
        TestSupport.startBackend();
    }

    /**
     * Sends user_profile_update for the given id with fixed personal details, the given language
     * and genre id lists and the image string, running it through TestSupport.call.
     */
    static void storeProfile(String id, List<String> languages, List<String> genres, String base64) throws Exception {
        TestSupport.call(RestAdapterLog.createAPI().updateUserProfile(new UserProfileUpdateRequest(
                "user_profile_update", "Asha Rao", id, "asha@example.com", "+919876543210", "12 Lake Road", "Pune",
                "Maharashtra", "India", languages, genres, "mobile", "411001", "2", base64, KEY)));
    }

    /**
     * Sends user_profile_show for the id and returns the data part of the answer.
     */
    static SelectLanguageGenreResponse.DataBean shown(String id) throws Exception {
        return TestSupport.call(RestAdapterLog.createAPI().selectedLanguageGenre(
                new SelectLanguageGenreRequest("user_profile_show", KEY, id))).getData();
    }

    /**
     * Builds a fresh MainActivity, picks My profile in its drawer and builds MyProfileActivity
     * from the Intent that pick started. The profile shown is for whichever user id is saved at
     * that moment.
     */
    static MyProfileActivity openFromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_my_profile, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MyProfileActivity.class, next).setup().get();
    }

    @Test
    public void showsProfileAndOpensEditorWithIt() throws Exception {
        String id = TestSupport.newUser();
        // Languages 1 and 3 and genre 2 come back below as list sizes 2 and 1, and as the json and
        // sngselect extras.
        storeProfile(id, List.of("1", "3"), List.of("2"), "");
        MyProfileActivity profile = openFromDrawer();
        // Fields fill only after the profile answer arrives, so the test waits on the name before
        // reading the rest.
        TestSupport.waitFor(() -> TestSupport.text(profile, R.id.userName).equals("Asha Rao"));

        // TestSupport.texts is compared against the expected values joined by a bar, in the order
        // the ids are given.
        assertEquals("asha@example.com|+919876543210|12 Lake Road|Pune|Maharashtra|411001|India|Mumbai Institute of Music",
                TestSupport.texts(profile, R.id.userEmail, R.id.userMobile, R.id.address, R.id.city, R.id.state,
                        R.id.pincode, R.id.countryName, R.id.college_Name));
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rvSelectedLanguage)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rvSelectedGenreSong)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnSelectLang).getVisibility());

        // The pencil passes the stored language and genre id lists on as serializable extras,
        // together with the mobile number, name, email and country.
        profile.findViewById(R.id.edit_pencile).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditMyProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(List.of("1", "3"), edit.getSerializableExtra("json"));
        assertEquals(List.of("2"), edit.getSerializableExtra("sngselect"));
        assertEquals("+919876543210|Asha Rao|asha@example.com|India", String.join("|", edit.getStringExtra("mobile"),
                edit.getStringExtra("username"), edit.getStringExtra("email"), edit.getStringExtra("countryName")));
    }

    @Test
    public void registeredNameShowsWithThePencilThatOpensTheEditor() throws Exception {
        // No profile is stored here, so the screen shows the name given at registration, and the
        // editor opened by the pencil must show that same name.
        TestSupport.newUser();
        MyProfileActivity profile = openFromDrawer();
        TestSupport.waitFor(() -> TestSupport.text(profile, R.id.userName).equals(TestSupport.REGISTERED_NAME));
        View pencil = profile.findViewById(R.id.edit_pencile);
        assertEquals(View.VISIBLE, pencil.getVisibility());
        pencil.performClick();
        EditMyProfileActivity editor = Robolectric.buildActivity(EditMyProfileActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals(TestSupport.REGISTERED_NAME, TestSupport.text(editor, R.id.user_name));
    }

    @Test
    public void emptyListsHideTheirButtonsAndUnknownUserGetsTheMessage() throws Exception {
        // Empty lists must hide both select buttons entirely (GONE), not merely make them
        // invisible.
        storeProfile(TestSupport.newUser(), new ArrayList<>(), new ArrayList<>(), "");
        MyProfileActivity profile = openFromDrawer();
        TestSupport.waitFor(() -> TestSupport.text(profile, R.id.userName).equals("Asha Rao"));
        assertEquals(View.GONE, profile.findViewById(R.id.btnSelectLang).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btnselectdsong).getVisibility());

        // With an id the back end does not know, the next profile screen must toast the answer's
        // message, and its pencil must then start nothing.
        Utils.saveUserPreference(RuntimeEnvironment.getApplication(), "userregisterid", "no-such-user");
        MyProfileActivity unknown = openFromDrawer();
        TestSupport.waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        unknown.findViewById(R.id.edit_pencile).performClick();
        assertNull(shadowOf(unknown).getNextStartedActivity());

        // The back end answers with HTTP 500 here. awaitAnswers(1) lets that answer arrive before
        // the pencil is clicked, so the check runs after the failure has been handled.
        try (TestSupport.FailingBackend failing = new TestSupport.FailingBackend(500)) {
            MyProfileActivity failed = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
            failing.awaitAnswers(1);
            failed.findViewById(R.id.edit_pencile).performClick();
            assertNull(shadowOf(failed).getNextStartedActivity());
        }
    }
}
