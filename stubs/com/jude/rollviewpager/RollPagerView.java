// Stand-in for com.jude.rollviewpager.RollPagerView: a ViewPager that advances itself every play delay.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Unlike the library, this stub draws no page-indicator hint and keeps auto-playing while the user
 * touches the pager.
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private int delay;
    private boolean paused;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            schedule();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        schedule();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                toMiddle();
            }
        });
        toMiddle();
    }

    public void pause() {
        paused = true;
        removeCallbacks(advance);
    }

    public void resume() {
        paused = false;
        schedule();
    }

    /** A looping adapter starts mid-range, on its first real page, so it can go either way. */
    private void toMiddle() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter && adapter.getCount() > 1) {
            int real = ((LoopPagerAdapter) adapter).getRealCount();
            viewPager.setCurrentItem(adapter.getCount() / 2 / real * real, false);
        }
    }

    private void schedule() {
        removeCallbacks(advance);
        if (delay > 0 && !paused) {
            postDelayed(advance, delay);
        }
    }
}
