/*
 * Opens the support screen under Robolectric after TestSupport.startBackend() and checks its
 * question list. It expects three rows and the first question's text, with that row's answer
 * WebView hidden at first and loaded with a whole HTML page. Each tap on the arrow row should then
 * flip the answer's visibility and swap the up and down arrows.
 */
package com.velraTia.activities.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Issue 4, job 5: the back end's support questions, each answer shown and hidden by its arrow. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    @Test
    public void listsQuestionsAndTogglesAnAnswer() throws Exception {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition(0) stays null until row 0 is bound and laid out, so the
        // condition waits for both the list's data and its first layout.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Why does the radio keep buffering?", ((TextView) row.findViewById(R.id.question)).getText().toString());
        View answer = row.findViewById(R.id.question_answer);
        assertEquals(View.GONE, answer.getVisibility());
        // ShadowWebView records the last loadDataWithBaseURL call, so the HTML can be checked
        // although Robolectric renders nothing.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) answer).getLastLoadDataWithBaseURL();
        assertTrue("the whole page, '#' colour and all, is given as HTML", page.data.contains("#525252") && page.data.endsWith("</html>"));

        row.findViewById(R.id.ll_hide_aarow).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.arrow_up).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.arrow_down).getVisibility());

        // A second tap must undo the first, so the answer and the down arrow are checked again.
        row.findViewById(R.id.ll_hide_aarow).performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.arrow_down).getVisibility());
    }
}
