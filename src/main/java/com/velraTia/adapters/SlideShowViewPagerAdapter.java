/*
 * Feeds an auto-scrolling pager with banner pages built from slider records, each giving an image
 * URL and a display time. Creating a page inflates the slideshow item, loads the image with
 * Picasso sized to the container, adds the page to the container and returns it as the page key;
 * destroying it removes that same view. Each page creation also sets the pager's interval from
 * that record's time, so the page created last decides the current interval.
 */
package com.velraTia.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.velraTia.R;
import com.velraTia.activities.newpage.SliderImageResponse;
import com.velraTia.fragments.other.AutoScrollViewPager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SlideShowViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<SliderImageResponse.SlidersBean> homeBanners;
    private OnBannerClickListener onBannerClickListener;
    private int viewType;

    AutoScrollViewPager autoScrollViewPager;

    /**
     * The banner list is kept by reference until resetListData replaces it.
     */
    public SlideShowViewPagerAdapter(FragmentActivity activity, List<SliderImageResponse.SlidersBean> homeBanners, AutoScrollViewPager autoScrollViewPager) {
        this.mContext = activity;
        this.homeBanners = homeBanners;
        this.autoScrollViewPager = autoScrollViewPager;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return homeBanners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imgLayout = LayoutInflater.from(mContext).inflate(R.layout.item_slideshow, container, false);
        ImageView imageView = imgLayout.findViewById(R.id.iv_banner);

        // The slider time string is parsed and multiplied by 1000, e.g. "4" gives 4000;
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric value,
        // which aborts creating the page.
        autoScrollViewPager.setInterval(Long.parseLong(homeBanners.get(position).getSlider_time()) * 1000);

        // Landscape fits the whole image inside the container; portrait uses centerCrop, filling
        // the container and trimming what overflows. Both only scale down, never up.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Picasso.with(mContext).load(homeBanners.get(position).getSlider_image()).resize(container.getWidth(), container.getHeight()).onlyScaleDown().centerInside().placeholder(R.drawable.ic_thumbnail).into(imageView);
        } else {
            Picasso.with(mContext).load(homeBanners.get(position).getSlider_image()).resize(container.getWidth(), container.getHeight()).onlyScaleDown().centerCrop().placeholder(R.drawable.ic_thumbnail).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The view must be added here because a PagerAdapter manages its own page views; the same
        // root is returned as the key.
        container.addView(imgLayout);
        return imgLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        container.refreshDrawableState();
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * A new empty list is swapped in rather than clearing the old one, so the caller's list is
     * left as it was; notifyDataSetChanged makes getCount return 0 and the pager drops its pages.
     */
    public void resetListData() {
        this.homeBanners = new ArrayList<>();
        notifyDataSetChanged();
    }

    public interface OnBannerClickListener {
        void onClick(String url);
    }
}
