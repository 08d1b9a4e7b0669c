/*
 * Shows a channel's name and category as text and its description as HTML in a WebView. All three
 * values come from extras on the host activity's intent. The description is wrapped in a small
 * HTML page with gray body text and loaded directly as data.
 */
package com.velraTia.fragments.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velraTia.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChannelInformation extends Fragment {

    private View root_view;
    TextView channel_name, channel_category;
    WebView channel_description, channel_calender;

    String str_name, str_description, str_category;

    public ChannelInformation() {
        // Required empty public constructor

    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the personal_view layout, which must contain the three channel views looked up
        // below.
        root_view = inflater.inflate(R.layout.personal_view, null);


        Intent intent = getActivity().getIntent();
        if (intent != null) {

            str_name = intent.getStringExtra("key.CHANNEL_NAME");
            str_description = intent.getStringExtra("key.CHANNEL_DESCRIPTION");
            str_category = intent.getStringExtra("key.CHANNEL_CATEGORY");

        }
        // The description that is displayed comes from the ch_disc extra. It replaces the
        // key.CHANNEL_DESCRIPTION value read above and is null when that extra is absent.
        str_description = intent.getStringExtra("ch_disc");


        channel_name = root_view.findViewById(R.id.channel_name);
        channel_name.setHasTransientState(true);
        channel_description = root_view.findViewById(R.id.channel_description);
        channel_description.setHasTransientState(true);
        channel_category = root_view.findViewById(R.id.channel_category);
        channel_category.setHasTransientState(true);

        channel_name.setText(str_name);
        channel_category.setText(str_category);


        // The WebView is given a white background explicitly, since it draws its own background.
        channel_description.setBackgroundColor(Color.parseColor("#ffffff"));
        channel_description.setFocusableInTouchMode(false);
        channel_description.setFocusable(false);
        channel_description.getSettings().setDefaultTextEncodingName("UTF-8");
        // The default font size comes from an integer resource, so it can differ per device
        // configuration.
        int fontSize = getResources().getInteger(R.integer.font_size);
        channel_description.getSettings().setDefaultFontSize(fontSize);

        // The description is inserted into the body without escaping, so any markup it holds is
        // rendered as HTML.
        String text = "<html><head><style type=\"text/css\">body{color: #525252;}</style></head>" + "<body>" + str_description + "</body></html>";
        // A null base URL loads the page as about:blank; passing UTF-8 explicitly makes non-ASCII
        // text decode correctly.
        channel_description.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);


        return root_view;
    }
}
