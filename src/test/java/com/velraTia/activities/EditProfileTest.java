/*
 * Exercises the profile editor the way a user reaches it: a new user gets a stored profile, My
 * profile opens, the intent from its pencil is captured, and the editor is built from that intent.
 * The tests check the prefilled fields and which of mobile and email may be edited, the order of
 * the submit checks, and what happens when backend answers fail. They also cover the country,
 * language, genre and college pickers, and the photo options with a gallery picture. The editor's
 * static languageCountryResponse is cleared before each test and awaited in startEditor. The kept
 * My profile controller lets a test restart it after saving and see the saved values.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.activities.newpage.MyProfileActivity;
import com.velraTia.activities.other.EditMyProfileActivity;
import com.velraTia.callbacks.LanguageCountryResponse;
import com.velraTia.models.SelectLanguageGenreResponse;
import com.velraTia.utils.Constant;
import com.velraTia.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

/** Issue 6, jobs 3-5: the profile editor opened from My profile's pencil. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /**
     * The success toast that each saving submit waits for.
     */
    private static final String SAVED = "User Profile Update Successfully!";
    private String id;
    private ActivityController<MyProfileActivity> profile;
    private Intent editIntent;

    @Before
    public void startBackend() {
        TestSupport.startBackend();
        // The static field outlives each editor activity; clearing it means a later non-null value
        // comes from this test's own load.
        EditMyProfileActivity.languageCountryResponse = null;
    }

    /** A new user with a stored profile; My profile by intent, then its pencil. */
    private EditMyProfileActivity openEditor(String picture) throws Exception {
        // The stored profile has one entry, "1", in each list plus the given picture value;
        // waiting for the user name ensures My profile has loaded before its pencil is clicked.
        id = TestSupport.newUser();
        MyProfileTest.storeProfile(id, List.of("1"), List.of("1"), picture);
        profile = Robolectric.buildActivity(MyProfileActivity.class).setup();
        TestSupport.waitFor(() -> TestSupport.text(profile.get(), R.id.userName).equals("Asha Rao"));
        profile.get().findViewById(R.id.edit_pencile).performClick();
        editIntent = shadowOf(profile.get()).getNextStartedActivity();
        // My profile is paused and stopped as it would be behind the editor; restarting it later
        // makes it start a new My profile, which the tests build to see the saved values.
        profile.pause().stop();
        return startEditor();
    }

    private EditMyProfileActivity startEditor() throws Exception {
        EditMyProfileActivity editor = Robolectric.buildActivity(EditMyProfileActivity.class, editIntent).setup().get();
        // Building the editor starts the load of the country and language lists; waiting for the
        // static field to fill gives the pickers their data.
        TestSupport.waitFor(() -> EditMyProfileActivity.languageCountryResponse != null);
        return editor;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The wait matches an exact toast text, so a toast with the same text left from an earlier
     * submit would satisfy it at once.
     */
    private static void submitExpecting(Activity editor, String toast) throws InterruptedException {
        editor.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void prefilledFieldsSubmitAndMyProfileShowsThem() throws Exception {
        EditMyProfileActivity editor = openEditor("");
        // Every field comes from the stored profile, read in the given view order and joined with
        // |. With no email login type saved, mobile is locked and email can be edited.
        assertEquals("Asha Rao|9876543210|asha@example.com|12 Lake Road|Pune|Maharashtra|411001|India",
                TestSupport.texts(editor, R.id.user_name, R.id.mobileNumber, R.id.EmailId, R.id.address, R.id.city,
                        R.id.state, R.id.pincode, R.id.selectedCountry));
        assertFalse(editor.findViewById(R.id.mobileNumber).isEnabled());
        assertTrue(editor.findViewById(R.id.EmailId).isEnabled());

        type(editor, R.id.user_name, "Asha R");
        type(editor, R.id.EmailId, "asha.r@example.com");
        type(editor, R.id.address, "4 Hill Street");
        type(editor, R.id.city, "Nagpur");
        type(editor, R.id.state, "MH");
        type(editor, R.id.pincode, "440001");
        submitExpecting(editor, SAVED);
        // A successful save finishes the editor and stores every edited field, while the phone
        // keeps its old value because its field was disabled.
        assertTrue(editor.isFinishing());
        SelectLanguageGenreResponse.DataBean stored = MyProfileTest.shown(id);
        assertEquals("Asha R|asha.r@example.com|9876543210|4 Hill Street|Nagpur|MH|440001|India",
                String.join("|", stored.getUsername(), stored.getEmail(), stored.getPhone(), stored.getAddress(),
                        stored.getCity(), stored.getState(), stored.getPincode(), stored.getCountry()));

        // Restarting My profile starts a new My profile; once built, it shows the saved email,
        // mobile and city, and the language list still holds the one stored entry.
        profile.restart();
        Intent again = shadowOf(profile.get()).getNextStartedActivity();
        MyProfileActivity shown = Robolectric.buildActivity(MyProfileActivity.class, again).setup().get();
        TestSupport.waitFor(() -> TestSupport.text(shown, R.id.userName).equals("Asha R"));
        assertEquals("asha.r@example.com|9876543210|Nagpur",
                TestSupport.texts(shown, R.id.userEmail, R.id.userMobile, R.id.city));
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.rvSelectedLanguage)).getAdapter().getItemCount());
    }

    @Test
    public void checksRunInOrderAndEmailUsersCannotEditEmail() throws Exception {
        // Saving the login type as email swaps the locks: email becomes read-only and mobile
        // editable.
        Utils.saveUserPreference(RuntimeEnvironment.getApplication(), Constant.userTypeLogin, "email");
        EditMyProfileActivity editor = openEditor("");
        assertFalse(editor.findViewById(R.id.EmailId).isEnabled());
        assertTrue(editor.findViewById(R.id.mobileNumber).isEnabled());

        // All three fields start out wrong, so each submit reports only the first failing check,
        // in the order name, phone, email. Both a 9-digit and an 11-digit number fail, and only
        // the 10-digit number gets past the phone check.
        type(editor, R.id.user_name, "");
        type(editor, R.id.mobileNumber, "987654321");
        type(editor, R.id.EmailId, "asha@");
        submitExpecting(editor, "Please enter Name");
        type(editor, R.id.user_name, "Asha");
        submitExpecting(editor, "Please Enter Correct Phone Number ");
        type(editor, R.id.mobileNumber, "98765432101");
        // The same phone toast is expected twice in a row, so the toasts are reset first;
        // otherwise the earlier toast would meet the wait before the submit.
        ShadowToast.reset();
        submitExpecting(editor, "Please Enter Correct Phone Number ");
        type(editor, R.id.mobileNumber, "9876543210");
        submitExpecting(editor, "Invalid email address ");
        // A refused submit neither finishes the editor nor saves anything, so the stored name is
        // still the original one.
        assertFalse(editor.isFinishing());
        assertEquals("Asha Rao", MyProfileTest.shown(id).getUsername());
        // An address with a dot and capitals before the @ and a hyphen and several dots after it
        // passes the email check.
        type(editor, R.id.EmailId, "Asha.Rao@mail-2.Example.co.in");
        submitExpecting(editor, SAVED);
    }

    @Test
    public void failedAnswersOpenNoPickerAndEndTheProgress() throws Exception {
        openEditor("");
        // The FailingBackend built with 500 answers the editor's requests with that status; the
        // first awaited answer is the list load made when the editor starts.
        try (TestSupport.FailingBackend failing = new TestSupport.FailingBackend(500)) {
            EditMyProfileActivity editor = Robolectric.buildActivity(EditMyProfileActivity.class, editIntent).setup().get();
            failing.awaitAnswers(1);
            Dialog before = ShadowDialog.getLatestDialog();
            // With the lists not loaded, none of the four picker buttons shows a new dialog;
            // waiting for a second answer lets any request the clicks make finish before the
            // latest dialog is compared.
            for (int button : new int[] {R.id.ctyName, R.id.btnselectLanguage, R.id.btnselectSong, R.id.btnselectCollege}) {
                editor.findViewById(button).performClick();
            }
            failing.awaitAnswers(2);
            assertSame(before, ShadowDialog.getLatestDialog());
            // The failed save shows this retry toast, hides the progress dialog (the latest
            // dialog) and leaves the editor open.
            submitExpecting(editor, "Please try againg");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(editor.isFinishing());
        }
    }

    @Test
    public void pickersChooseCountryLanguageGenreAndCollege() throws Exception {
        EditMyProfileActivity editor = openEditor("");
        LanguageCountryResponse before = EditMyProfileActivity.languageCountryResponse;
        editor.findViewById(R.id.ctyName).performClick();
        Dialog countries = ShadowDialog.getLatestDialog();
        ((EditText) countries.findViewById(R.id.inputSearch)).setText("UNI");
        RecyclerView countryList = countries.findViewById(R.id.countrySelectRecyclerView);
        TestSupport.waitFor(() -> countryList.getChildCount() == 2);
        countryList.getChildAt(1).performClick();
        assertEquals("United Kingdom", TestSupport.text(editor, R.id.selectedCountry));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.country_flag).getVisibility());
        assertFalse(countries.isShowing());
        // Picking a country replaces the static lists with a new response object, so the wait
        // compares references; it keeps the language and genre pickers from opening during the
        // reload.
        TestSupport.waitFor(() -> EditMyProfileActivity.languageCountryResponse != before);

        // Each grid has four rows here, and the picked rows 2 and 3 are saved below as ids 3 and
        // 4.
        pick(editor, R.id.btnselectLanguage, 2, "Please select one language");
        pick(editor, R.id.btnselectSong, 3, "Please select one genres");
        // The final check expects exactly one id in each list, [3] and [4], so each reopened
        // dialog must apply with only the picked row ticked.
        applyAgain(editor, R.id.btnselectLanguage, 2);
        applyAgain(editor, R.id.btnselectSong, 3);

        editor.findViewById(R.id.btnselectCollege).performClick();
        Dialog college = ShadowDialog.getLatestDialog();
        AutoCompleteTextView name = college.findViewById(R.id.autoCompleteTextView);
        // After Mu is typed, the sleep and the always-true wait give the suggestion filter time to
        // finish before three matches are counted; Mum narrows them to one.
        name.setText("Mu");
        Thread.sleep(200);
        TestSupport.waitFor(() -> true);
        assertEquals(3, name.getAdapter().getCount());
        name.setText("Mum");
        TestSupport.waitFor(() -> name.getAdapter().getCount() == 1);
        name.showDropDown(); // Robolectric windows never report VISIBLE, so the widget itself does not show it
        TestSupport.waitFor(() -> true);
        // DPAD_DOWN and then ENTER, each sent as a press and a release, choose the single
        // suggestion, which the save below stores as the preferred college.
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // The back button closes the college dialog and keeps the chosen name in the editor.
        college.findViewById(R.id.backButton1).performClick();
        assertFalse(college.isShowing());

        submitExpecting(editor, SAVED);
        SelectLanguageGenreResponse.DataBean stored = MyProfileTest.shown(id);
        // The stored profile is read back as country, college, and the ids of the chosen languages
        // and genres.
        assertEquals("United Kingdom|Mumbai Institute of Music|[3]|[4]", String.join("|", stored.getCountry(),
                stored.getPreferred_college(), stored.getPreferred_language().stream().map(l -> l.getId()).toList()
                        .toString(), stored.getSong_genre().stream().map(g -> g.getId()).toList().toString()));
    }

    /** Opens a language/genre dialog: the stored choice (row 0) is preselected; unticked, Apply refuses. */
    private static void pick(Activity editor, int button, int row, String refusal) throws InterruptedException {
        editor.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.languageRecyclerView);
        // The grid's rows appear only once its items are bound, so the wait expects the four rows
        // of this data before any row is touched.
        TestSupport.waitFor(() -> grid.getChildCount() == 4);
        View tick = grid.getChildAt(0).findViewById(R.id.showSelectedImage);
        assertEquals(View.VISIBLE, tick.getVisibility());
        tick.performClick();
        dialog.findViewById(R.id.backButton1).performClick();
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A row is picked through its selectedLanguage view rather than its tick; once a row is
        // picked, Apply closes the dialog.
        grid.getChildAt(row).findViewById(R.id.selectedLanguage).performClick();
        dialog.findViewById(R.id.backButton1).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Reopens a dialog, which shows the pick ticked, unticks the stored choice it preselects again, and applies the pick once more. */
    private static void applyAgain(Activity editor, int button, int row) throws InterruptedException {
        editor.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.languageRecyclerView);
        TestSupport.waitFor(() -> grid.getChildCount() == 4);
        assertEquals(View.VISIBLE, grid.getChildAt(row).findViewById(R.id.showSelectedImage).getVisibility());
        grid.getChildAt(0).findViewById(R.id.showSelectedImage).performClick();
        dialog.findViewById(R.id.backButton1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void photoPermissionRemoveAndGalleryPicture() throws Exception {
        EditMyProfileActivity editor = openEditor("aGVsbG8=");
        // Without the camera permission the first click only requests it; once the permission is
        // granted, the same click opens the options list with Remove at index 2.
        editor.findViewById(R.id.upload_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.upload_image).performClick();
        assertEquals("Remove", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[2]);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want remove Profile Photo?", shadowOf(confirm).getMessage());
        // Confirming the removal saves at once: the stored picture becomes empty, while other
        // stored fields such as the college keep their values.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> SAVED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MyProfileTest.shown(id).getUser_image());
        assertEquals("removing the photo keeps the stored college", "Mumbai Institute of Music",
                MyProfileTest.shown(id).getPreferred_college());

        // A new editor built from the same intent; option 1 starts an ACTION_PICK for a result.
        EditMyProfileActivity second = startEditor();
        second.findViewById(R.id.upload_image).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://gallery.test/images/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves an 8x8 PNG for the picture URI, and a cursor for it returns
        // column index 0 and a fixed file path for any path lookup.
        shadowOf(second.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(second.getContentResolver()).setCursor(picture, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "/sdcard/DCIM/pick.png";
            }

            @Override
            public void close() {
            }
        });
        shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ImageView shown = second.findViewById(R.id.profile_image);
        // The source bitmap is 8 pixels wide but the shown one is 400, so the picked picture is
        // resized before it is displayed.
        assertEquals(400, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // After the save with the new picture, both a restarted My profile and a third editor must
        // show it loaded through Glide, which loaded tests without relying on a fixed drawable.
        submitExpecting(second, SAVED);
        profile.restart();
        MyProfileActivity shownProfile = Robolectric.buildActivity(MyProfileActivity.class,
                shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> loaded(shownProfile.findViewById(R.id.userProfileImage)));
        shownProfile.findViewById(R.id.edit_pencile).performClick();
        editIntent = shadowOf(shownProfile).getNextStartedActivity();
        EditMyProfileActivity third = startEditor();
        TestSupport.waitFor(() -> loaded(third.findViewById(R.id.profile_image)));
    }

    /** Whether Glide has put a loaded picture in the view (not its placeholder or error image), cross-faded or not. */
    private static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            // A cross-fade keeps the new picture in its last layer, so only that layer is tested.
            shown = ((TransitionDrawable) shown).getDrawable(((TransitionDrawable) shown).getNumberOfLayers() - 1);
        }
        return shown instanceof GlideDrawable;
    }
}
