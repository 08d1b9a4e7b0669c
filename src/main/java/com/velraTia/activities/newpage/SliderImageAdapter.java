/*
 * Supplies image pages to a ViewPager. Each page is inflated from an item layout, gets its image
 * loaded by Picasso from the slider entry at that position, and is added to the container. The
 * page count is the size of the list given to the constructor. Pages are matched and removed as
 * LinearLayout roots, so the item layout's root must be a LinearLayout.
 */
package com.velraTia.activities.newpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.velraTia.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderImageAdapter extends PagerAdapter
{

    Context context;
    LayoutInflater layoutInflater;
    List<SliderImageResponse.SlidersBean> images;

    public SliderImageAdapter(Context context, List<SliderImageResponse.SlidersBean> images)
    {
        this.context = context;
        this.images = images;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View itemView = layoutInflater.inflate(R.layout.item, container, false);

        final ImageView imageView = itemView.findViewById(R.id.imageView);
        Picasso.with(context).load(images.get(position).getSlider_image()).into(imageView);
        container.addView(itemView);

        //listening to image click
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The position is zero-based, so tapping the first page shows "you clicked image
                // 1".
                Toast.makeText(context, "you clicked image " + (position+1), Toast.LENGTH_LONG).show();
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((LinearLayout) object);
    }
}
