/*
 * Runs the main screen under Robolectric and opens the upload-profile page from its drawer, each
 * test starting after TestSupport.startBackend(). One test checks the language grid, then checks
 * that the picture tap first asks for CAMERA and shows the photo options once the permission is
 * granted. The other opens the page inside a FailingBackend(500), checks the toast, then taps
 * submit and switches drawer items, and passes if nothing throws.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.velraTia.R;
import com.velraTia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6, job 6: Upload profile from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class UploadProfileTest {

    @Before
    public void startBackend() {
        TestSupport.startBackend();
    }

    @Test
    public void languagesInThreeColumnsAndUploadAsksForCameraThenOffersOptions() throws Exception {
        TestSupport.newUser();
        // setup() takes the activity through create, start and resume, so the drawer and its menu
        // exist before the menu action runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.nav_upload_profile, 0);

        // Child 2 is read below, so at least three rows must be laid out; getChildCount counts
        // attached row views, not the adapter's items.
        TestSupport.waitFor(() -> main.findViewById(R.id.language) != null
                && ((RecyclerView) main.findViewById(R.id.language)).getChildCount() > 2);
        RecyclerView languages = main.findViewById(R.id.language);
        // Four languages shown with a span count of 3.
        assertEquals(4, languages.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) languages.getLayoutManager()).getSpanCount());
        assertEquals("Tamil", ((TextView) languages.getChildAt(2).findViewById(R.id.languageName)).getText().toString());

        // CAMERA has not been granted yet, so this tap is expected only to request it; no dialog
        // is checked after it.
        main.findViewById(R.id.uplaodPic).performClick();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // Granting on the application's shadow makes the permission count as held, so the second
        // tap goes on to the options dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.uplaodPic).performClick();
        // getLatestAlertDialog gives the last dialog shown, which is the one opened by the second
        // tap.
        ShadowAlertDialog options = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Add Photo!", options.getTitle().toString());
        assertArrayEquals(new CharSequence[] {"Take Photo", "Choose from Library", "Cancel"}, options.getItems());
    }

    /** A failed language answer (HTTP 500) is told, a submit tap after it crashes nothing, nor an answer after leaving. */
    @Test
    public void failedLanguageAnswerIsToldAndSubmitAfterItIsSafe() throws Exception {
        TestSupport.newUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        // The try-with-resources block calls close() on the failing back end even when an assert
        // inside it throws.
        try (TestSupport.FailingBackend failing = new TestSupport.FailingBackend(500)) {
            menu.performIdentifierAction(R.id.nav_upload_profile, 0);
            failing.awaitAnswers(1);
            assertEquals("Please try againg", ShadowToast.getTextOfLatestToast());
            // Submit is tapped after the failed answer, when the page has no languages loaded.
            main.findViewById(R.id.submit).performClick();
            menu.performIdentifierAction(R.id.nav_upload_profile, 0);
            menu.performIdentifierAction(R.id.nav_favorite, 0);
            failing.awaitAnswers(3);
        }
    }
}
