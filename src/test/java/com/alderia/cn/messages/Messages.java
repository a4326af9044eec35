package com.alderia.cn.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.RemindActivity;
import com.alderia.cn.model.event.UpdateNumEvent;
import com.alibaba.fastjson.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the message tests: the message screen, list rows, read state in the backend, UpdateNumEvent count. */
public class Messages {
    /**
     * Counts UpdateNumEvent posts since listen. It is never reset, so each test makes a new
     * instance.
     */
    int updates;

    /**
     * EventBus only finds public subscriber methods.
     */
    @Subscribe
    public void onUpdate(UpdateNumEvent event) {
        updates++;
    }

    /** Also re-arms ButterKnife's click debounce, left off when an earlier test ended before its re-enable ran. */
    Messages listen() throws Exception {
        // The field name must match ButterKnife's private static field. If it is renamed, this
        // throws out of setUp.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Registering the same instance twice makes EventBus throw, so each instance calls listen
        // once.
        EventBus.getDefault().register(this);
        return this;
    }

    void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Lays the list out tall enough for every row and returns the row at position. */
    static View row(RecyclerView rc, int position) {
        // An exact 1080 by 20000 size makes the list bind every row. Otherwise
        // findViewHolderForAdapterPosition returns null for rows not laid out. Binding the last
        // row is also what the paging test uses to ask for the next page.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rc.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Opens "我的" on the home screen, taps its message row and launches the screen that starts. */
    static RemindActivity openFromMy(MainActivity main) {
        // The home screen's own loading settles first, so the tap acts on a loaded screen.
        TestBackend.settle();
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // "我的" is the last child of the tab bar.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // Idling shows the page, so ll_message can be found.
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.ll_message).performClick();
        Intent next = next(main);
        assertEquals(RemindActivity.class.getName(), next.getComponent().getClassName());
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class, next).setup().get();
        TestBackend.settle();
        return remind;
    }

    static boolean read(int notice, int user) {
        // Throws if the notice id is absent, because find's result is used without a check.
        JSONArray readBy = Backend.find("notices", "id", notice).getJSONArray("read_by");
        return readBy.contains(user);
    }

    /** The next activity the activity started, skipping PartnerGudie that MainActivity opens for a new login. */
    static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null result means nothing else was started.
        while (next != null && next.getComponent().getClassName().endsWith("PartnerGudieActivity")) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
