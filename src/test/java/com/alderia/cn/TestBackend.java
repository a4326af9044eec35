package com.alderia.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderia.cn.model.UserInfo;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per JVM and points the okhttputils stand-in at it. Call
 * {@link #start()} in a test's @Before: it also reloads the seed and clears the session, so every
 * test begins from them.
 */
public class TestBackend {

    public static String start() {
        // Statics live on between tests of one sandbox: the session and sticky events are cleared,
        // and ButterKnife's click guard, which a test may end with, is opened.
        UserStore.clearUser();
        EventBus.getDefault().removeAllStickyEvents();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Backend.start();
        // Requests take their base URL from this property, which is what lets through() redirect
        // them later.
        System.setProperty("backend.url", Backend.url());
        return Backend.url();
    }

    /**
     * Saves the session of the seed user with this mobile, as a login does: its token and profile.
     */
    public static void login(String mobile) {
        // find returns null when no seed user has this mobile, so an unknown number throws a
        // NullPointerException here.
        JSONObject user = Backend.find("users", "mobile", mobile);
        UserStore.saveToken(user.getString("token"));
        // Round-trips the seed row through JSON text to map its fields onto UserBean.
        UserStore.saveUser(JSON.parseObject(user.toJSONString(), UserInfo.UserBean.class));
    }

    /**
     * The next activity the screen started, checked to be of the class.
     */
    public static Intent started(Activity from, Class<?> to) {
        // Each call consumes one started intent, so repeated calls check starts in order. If
        // nothing was started, intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The first list in the view tree.
     */
    public static RecyclerView recycler(View view) {
        // Depth-first in child order, so the first list in the tree wins. Returns null if there is
        // none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Runs the step and settles while every request goes to a closed port, as when the network
     * is down; the backend is in use again afterwards.
     */
    public static void offline(Runnable step) {
        // Port 0 lets the system choose a free local port for the offline URL.
        try (ServerSocket closed = new ServerSocket(0)) {
            through("http://127.0.0.1:" + closed.getLocalPort(), step);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the step and settles while every request goes to that server instead of the backend;
     * the backend is in use again afterwards.
     */
    public static void through(String url, Runnable step) {
        String backend = System.getProperty("backend.url");
        System.setProperty("backend.url", url);
        try {
            step.run();
            // Settles before the URL is restored, so follow-up requests made by callbacks also go
            // to the replaced server.
            settle();
        } finally {
            // Restored even when the step throws, so one failing test does not leave later tests
            // redirected.
            System.setProperty("backend.url", backend);
        }
    }

    /**
     * Pulls the list to refresh, as a user does.
     */
    public static void pull(View swipeRefreshLayout) {
        // Calls the refresh listener directly instead of a gesture. This depends on
        // SwipeRefreshLayout's private field being named mListener.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefreshLayout, "mListener").onRefresh();
    }

    /**
     * Lays the list out and returns its last row, the load-more footer.
     */
    public static TextView footer(RecyclerView rv) {
        // The 4000-pixel height is there so rows bind down to the footer. Without a holder at the
        // last position, the line below throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // The cast assumes the footer's item view is itself a TextView.
        return (TextView) rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
    }

    /**
     * Runs the main looper until every request has been answered and its callbacks have run.
     */
    public static void settle() {
        try {
            // At most 1000 rounds of 10 ms, about ten seconds, before failing.
            for (int i = 0; i < 1000; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // Zero is checked again after a second idle, because a callback run by the idle
                // can start a new request.
                if (OkHttpUtils.pendingRequests() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (OkHttpUtils.pendingRequests() == 0) return;
                }
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        throw new AssertionError("requests still pending");
    }
}
