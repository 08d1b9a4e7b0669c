/*
 * Supplies banner pages for an auto-scrolling pager from a list of image URL strings. Each page
 * inflates the slideshow item layout, loads the URL at its position into the image view with
 * Picasso, and is added to and removed from the pager's container by the adapter itself. Each page
 * creation also sets the pager's scroll interval to the same fixed value. The inflated page root
 * serves as both the shown view and the key the pager tracks.
 */
package com.velraTia.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.velraTia.R;
import com.velraTia.activities.ActivityRadioPlayer;
import com.velraTia.fragments.other.AutoScrollViewPager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SlideShowTrackAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> arrListBannerTrack;
    private OnBannerClickListener onBannerClickListener;
    private int viewType;

    AutoScrollViewPager autoScrollViewPager;

    /**
     * The list is kept by reference, so getCount follows later changes to it; as with any
     * PagerAdapter, the owner must call notifyDataSetChanged after changing it.
     */
    public SlideShowTrackAdapter(ActivityRadioPlayer activity, List<String> arrListBannerTrack, AutoScrollViewPager autoScrollViewPager) {
        this.mContext = activity;
        this.arrListBannerTrack = arrListBannerTrack;
        this.autoScrollViewPager = autoScrollViewPager;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root as the page key, so the page view is compared
        // with it directly.
        return view == object;
    }

    @Override
    public int getCount() {
        return arrListBannerTrack.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imgLayout = LayoutInflater.from(mContext).inflate(R.layout.item_slideshow, container, false);
        ImageView imageView = imgLayout.findViewById(R.id.iv_banner);
        // The same fixed value is reapplied every time a page is created, whichever page it is.
        autoScrollViewPager.setInterval(5000);

        // Landscape scales the image down to the container's current size and centres it inside,
        // showing the placeholder until it loads; onlyScaleDown keeps small images from being
        // enlarged.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Picasso.with(mContext).load(arrListBannerTrack.get(position)).resize(container.getWidth(), container.getHeight()).onlyScaleDown().centerInside().placeholder(R.drawable.ic_thumbnail).into(imageView);
        } else {
            // In portrait an empty URL string skips loading and only logs, so the image view keeps
            // whatever the layout gives it.
            if (arrListBannerTrack.get(position).isEmpty()) {
                Log.e("banner", "Bannersposision1: " + arrListBannerTrack.get(position));

            } else {

                Picasso.with(mContext).load(arrListBannerTrack.get(position)).resize(container.getWidth(), container.getHeight()).onlyScaleDown().placeholder(R.drawable.ic_thumbnail).into(imageView);
                Log.e("banner", "Bannersposision: " + arrListBannerTrack.get(position));
            }
        }


        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });

        // A PagerAdapter must add the page to the container itself; the returned root is the key
        // later passed to isViewFromObject and destroyItem.
        container.addView(imgLayout);

        return imgLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page root returned by instantiateItem, so it can be cast to View and
        // removed directly.
        container.removeView((View) object);
        container.refreshDrawableState();
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    public interface OnBannerClickListener {
        void onClick(String url);

    }
}
