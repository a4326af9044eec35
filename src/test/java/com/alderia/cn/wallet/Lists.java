package com.alderia.cn.wallet;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.TestBackend;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the wallet tests. */
class Lists {

    /** Clicks and runs the main looper, which lets ButterKnife take the next click. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out (binding the footer, which asks for the next page) until no request is left. */
    static RecyclerView scroll(View list) {
        RecyclerView rv = TestBackend.recycler(list);
        // At most five passes, so at most five pages load; a longer list would stop short.
        for (int i = 0; i < 5; i++) {
            // A 4000 px tall list lays out and binds every row of a page; rows not laid out have
            // no view holder, and text() would fail on them.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            TestBackend.settle();
        }
        return rv;
    }

    /** The text of the view with that id in the row at the adapter position. */
    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The text of the list's last row, the footer. */
    static String footer(RecyclerView rv) {
        return TestBackend.footer(rv).getText().toString();
    }
}
