/*
 * Lists support questions as expandable rows, each showing the question text with its answer below
 * it, rendered as HTML in a WebView. Binding sets the question, styles the WebView, wraps the
 * answer in a small HTML document and loads it, then puts the row in its collapsed state. Tapping
 * the arrow area flips the row between collapsed and expanded, swapping the up and down arrows
 * with it.
 */
package com.velraTia.adapters;

import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraTia.R;
import com.velraTia.activities.ActivityDetailChannel;
import com.velraTia.activities.other.SupportActivity;
import com.velraTia.callbacks.SupportResponse;

import java.util.List;

public class SupportAdapter extends RecyclerView.Adapter<SupportAdapter.ViewHolder> {
    Context mContext;
    List<SupportResponse.QuestionListBean> databeen;
    View converView;

    FragmentManager fragmentManager;

    /**
     * The question list is kept by reference; getItemCount and every bind read it directly.
     */
    public SupportAdapter(SupportActivity supportActivity, List<SupportResponse.QuestionListBean> databeen, FragmentManager supportManager) {
        this.mContext = supportActivity;
        this.fragmentManager = supportManager;
        this.databeen = databeen;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        converView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.support_adapter, viewGroup, false);
        return new ViewHolder(converView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.question.setText(databeen.get(position).getQuestion());
        // The white background is set on each bind, and both focus calls keep the WebView from
        // taking focus when the row is tapped.
        viewHolder.questionAnswer.setBackgroundColor(Color.parseColor("#ffffff"));
        viewHolder.questionAnswer.setFocusableInTouchMode(false);
        viewHolder.questionAnswer.setFocusable(false);
        viewHolder.questionAnswer.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = viewHolder.questionAnswer.getSettings();
        // The default font size comes from an integer resource, so it can vary by resource
        // qualifier; with JavaScript off the answer renders as static markup.
        webSettings.setDefaultFontSize(mContext.getResources().getInteger(R.integer.font_size));
        webSettings.setJavaScriptEnabled(false);
        // The answer is placed into the body as is, so any HTML tags it holds are rendered as
        // markup; the document direction is right-to-left while body text is aligned left and
        // coloured grey.
        String answerHtml = "<html dir='rtl'><head><style type=\"text/css\">body{color: #525252;}</style></head><body style='text-align:left;'>" + databeen.get(position).getAnswer() + "</body></html>";
        // With a null base URL the string is loaded as a standalone document; the UTF-8 encoding
        // matches the default encoding set above.
        viewHolder.questionAnswer.loadDataWithBaseURL(null, answerHtml, "text/html", "UTF-8", null);
        // Tablets get a fixed 20sp question size; phones keep the size from the row layout.
        if (ActivityDetailChannel.isTablet(mContext)) {
            viewHolder.question.setText(databeen.get(position).getQuestion());
            viewHolder.question.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        } else {
            viewHolder.question.setText(databeen.get(position).getQuestion());
        }
        viewHolder.arrowDown.setVisibility(View.VISIBLE);
        viewHolder.arrowUp.setVisibility(View.GONE);
        viewHolder.questionAnswer.setVisibility(View.GONE);

        // Toggles the answer and the up/down arrows
        viewHolder.llHideAAarow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of the down arrow acts as the only record of the expanded state,
                // so each bind above shows the down arrow and hides the answer.
                if (viewHolder.arrowDown.getVisibility() == View.VISIBLE) {
                    Log.e("arr", "onClick: visible");
                    viewHolder.arrowDown.setVisibility(View.GONE);
                    viewHolder.arrowUp.setVisibility(View.VISIBLE);
                    viewHolder.questionAnswer.setVisibility(View.VISIBLE);
                } else {
                    Log.e("arr", "onClick: gone");
                    viewHolder.arrowDown.setVisibility(View.VISIBLE);
                    viewHolder.arrowUp.setVisibility(View.GONE);
                    viewHolder.questionAnswer.setVisibility(View.GONE);
                }

            }
        });
    }


    public void rtlLayout() {
    }

    @Override
    public int getItemCount() {
        return databeen.size();
    }


    /**
     * Holds the views a row needs, looked up once per inflated layout so binds avoid repeated
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView question_number;
        TextView question;
        WebView questionAnswer;
        ImageView arrowUp,arrowDown;
        LinearLayout llHideAAarow,llinear;
        private ViewHolder(View view) {
            super(view);

                question = view.findViewById(R.id.question);
                questionAnswer = view.findViewById(R.id.question_answer);
                arrowUp = view.findViewById(R.id.arrow_up);
                arrowDown = view.findViewById(R.id.arrow_down);
                llHideAAarow = view.findViewById(R.id.ll_hide_aarow);

        }
    }
}
