/*
 * Advances a ViewPager one page per interval on the main looper. startAutoScroll drops any pending
 * tick and posts scrollTask, and each tick moves one page with animation and then reposts itself.
 * A tick ends the chain without reposting when there is no adapter, when there is at most one
 * page, or when it is past the last page while not cycling; startAutoScroll must then be called
 * again. Detaching from the window removes the pending tick.
 */
package com.velraTia.fragments.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every interval once started. After the last page it goes
 * back to the first only when cycling; otherwise it stops there.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean cycle = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                if (!cycle) {
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
            // interval is read at each repost, so setInterval changes the gap only from the next
            // tick posted after it.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        // Removing first keeps repeated calls from running two chains at once.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
