package com.alderia.cn.partner;

import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alderia.cn.TestBackend;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Small helpers shared by the partner tests. */
class Screens {

    /** The device has its SD card in, where the screens keep share images and posters. */
    static void sdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps a view; ButterKnife's one-tap-per-frame guard is reopened first, as the next frame would. */
    static void click(View view) {
        // ButterKnife clears this static flag on every tap and sets it again from a posted
        // runnable; setting it here allows several taps without idling the looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** Lays the list out and returns the row view at the adapter position. */
    static View row(RecyclerView rv, int position) {
        // An exact 1080 x 4000 size makes the list bind enough rows; a row outside the laid-out
        // area has no view holder, and the lookup would fail with a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a platform of the share sheet that is showing and lets the share complete. */
    static void shareTo(int platform) {
        // Only the latest dialog is searched, so the share sheet must be the last dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(platform).performClick();
        TestBackend.settle();
    }
}
