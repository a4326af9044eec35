package com.alderia.cn.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alderia.cn.TestBackend;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** Small helpers shared by the account tests. */
class Screens {

    /** Taps a view; ButterKnife's shared click debounce is opened first, as a frame would. */
    static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Lays the list out and taps the row at the adapter position. */
    static void clickRow(View list, int position) {
        // Searches for the first RecyclerView under list, so a wrapping view can be passed in.
        RecyclerView rv = TestBackend.recycler(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A position below the 1920-pixel laid-out area has no holder, and this line throws.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
