/*
 * Covers first launch and registration. Built with no saved user, MainActivity must start
 * RegistrationActivity and finish itself. The test searches the registration screen's country
 * dialog and picks a country, enters a name and a fresh mobile number, and registers. It then
 * checks the saved preferences and the back end's stored profile before MainActivity opens
 * normally. The second test checks that bad input shows a toast, keeps the screen open and saves
 * no user.
 */
package com.velraTia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.TestSupport;
import com.velraTia.utils.Constant;
import com.velraTia.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4, job 1: first launch, registration with a country picked from the searchable dialog. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFlowTest {

    /**
     * Application context for reading the saved user preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void firstLaunchRegistersThenOpensMain() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user id is saved yet, so MainActivity starts registration and finishes.
        Intent toRegistration = shadowOf(first).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), toRegistration.getComponent().getClassName());
        assertTrue(first.isFinishing());

        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, toRegistration)
                .setup().get();
        TextView country = registration.findViewById(R.id.tv_country);
        Dialog dialog = openCountryDialog(country);
        RecyclerView countries = dialog.findViewById(R.id.recycler_country);
        // The dialog lists four countries; the search text "ind" filters the list to one as soon
        // as the text is set.
        assertEquals(4, countries.getAdapter().getItemCount());
        ((EditText) dialog.findViewById(R.id.et_search)).setText("ind");
        assertEquals(1, countries.getAdapter().getItemCount());
        TestSupport.waitFor(() -> countries.findViewHolderForAdapterPosition(0) != null);
        assertEquals("India", ((TextView) countries.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.languageName)).getText().toString());
        // Picking a row closes the dialog and writes the country name with its dial code into the
        // field.
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("India (+91)", country.getText().toString());
        // The earlier search is not kept: a newly opened dialog shows all four countries.
        assertEquals("a new dialog lists every country again", 4,
                ((RecyclerView) openCountryDialog(country).findViewById(R.id.recycler_country)).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        // 9000000000 plus a remainder below 999999999 stays under 9999999999, so the number always
        // has ten digits and varies from run to run; for example, a remainder of 123456789 gives
        // 9123456789.
        String mobile = String.valueOf(9000000000L + System.nanoTime() % 999999999L);
        ((EditText) registration.findViewById(R.id.et_name)).setText("Meera Iyer");
        ((EditText) registration.findViewById(R.id.et_mobile)).setText(mobile);
        registration.findViewById(R.id.btn_register).performClick();
        // The screen finishes only after the registration answer arrives, so the test polls for
        // that.
        TestSupport.waitFor(registration::isFinishing);

        // Reads the profile back with the saved user id, to prove the back end stored the entered
        // name.
        assertEquals("Meera Iyer", MyProfileTest.shown(Utils.getStringUserPreference(app, "userregisterid")).getUsername());
        assertEquals("+91", Utils.getStringUserPreference(app, "countrycode"));
        // Registration must also save Build.MODEL as the device name and mobile as the login type.
        assertEquals(Build.MODEL, Utils.getStringUserPreference(app, "devicename"));
        assertEquals("mobile", Utils.getStringUserPreference(app, Constant.userTypeLogin));
        Intent toMain = shadowOf(registration).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.drawer_layout) != null);
    }

    @Test
    public void wrongInputShowsMessageAndSendsNothing() throws Exception {
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        EditText mobile = registration.findViewById(R.id.et_mobile);
        mobile.setText("9876543210");
        registration.findViewById(R.id.btn_register).performClick();
        // The name check comes first: with a valid ten-digit number and no name, only the name
        // message shows.
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        ((EditText) registration.findViewById(R.id.et_name)).setText("Meera Iyer");
        // An empty number and an eleven-digit number both give the phone message.
        for (String wrong : new String[]{"", "98765432101"}) {
            mobile.setText(wrong);
            registration.findViewById(R.id.btn_register).performClick();
            assertEquals("Please Enter Correct Phone Number ", ShadowToast.getTextOfLatestToast());
        }
        // Waits half a second so that any late answer would have shown a different toast.
        // Afterwards the screen must still be open and no user id saved.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("Please Enter Correct Phone Number ", ShadowToast.getTextOfLatestToast());
        assertFalse(registration.isFinishing());
        assertEquals("", Utils.getStringUserPreference(app, "userregisterid"));
    }

    /** Taps the country field until the country list has come from the back end and the dialog shows. */
    private static Dialog openCountryDialog(TextView country) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> {
            country.performClick();
            // Compared against the dialog seen before the taps, so a dialog left from an earlier
            // call does not count as opened.
            return ShadowDialog.getLatestDialog() != before;
        });
        return ShadowDialog.getLatestDialog();
    }
}
