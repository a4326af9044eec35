/*
 * Robolectric tests, run in native graphics mode, for the user's own recommendations list and its
 * detail pages, and for the reviewer's flow. In that flow the settings screen shows the audit
 * entry, the audit list opens a submission, and passing or refusing it changes the backend's
 * articles and posts tables. openReview stores the audit list's controller in `list`, so a test
 * can restart it and tearDown can destroy it. The helpers lay out a RecyclerView at a fixed size
 * to reach its rows, and follow whatever activity was started last by building it from the
 * recorded intent.
 */
package com.alderia.cn.news;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.InfomationDetailsActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.RecommendAuditActivity;
import com.alderia.cn.activity.RecommendAuditListActivity;
import com.alderia.cn.activity.RecommendListActivity;
import com.alderia.cn.activity.SettingActivity;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static View row(RecyclerView rc, int position) {
        // A RecyclerView binds no rows until it is measured and laid out; the 480x2000 box is tall
        // enough for the rows these tests read.
        rc.measure(0, 0);
        rc.layout(0, 0, 480, 2000);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so
        // asking for such a row ends in a NullPointerException.
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the next started intent targets `type`, builds that activity through setup, and
     * settles the backend so its data has loaded.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    @Test
    public void myRecommendationsListPendingThenPublishedAndOpenThem() {
        TestBackend.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
        TestBackend.settle();
        main.findViewById(R.id.ll_recommend).performClick();
        RecommendListActivity list = next(main, RecommendListActivity.class);
        RecyclerView rc = list.findViewById(R.id.rc);
        assertEquals("周末去哪儿玩", text(row(rc, 0), R.id.tv_title));
        // Row 0 is the pending submission and row 1 the published one, each with its status text.
        assertEquals("审核中", text(row(rc, 0), R.id.tv_status));
        assertEquals("手机省电的十个技巧", text(row(rc, 1), R.id.tv_title));
        assertEquals("已成功", text(row(rc, 1), R.id.tv_status));

        row(rc, 0).performClick();
        InfomationDetailsActivity pending = next(list, InfomationDetailsActivity.class);
        // The details screen shows the pending status in its title bar, read through the decor
        // view, and hides the right-hand title button.
        assertEquals("审核中", text(pending.getWindow().getDecorView(), R.id.tv_title_bar));
        assertEquals(View.GONE, pending.findViewById(R.id.tv_title_bar_right).getVisibility());
        WebView web = pending.findViewById(R.id.webView);
        // A pending item's body is loaded as data with a base URL rather than from a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("推荐几个近郊好去处"));

        row(rc, 1).performClick();
        InfomationDetailsActivity published = next(list, InfomationDetailsActivity.class);
        // Opening the published item leaves post 3 with 89 hits.
        assertEquals(89, Backend.find("posts", "id", 3).getIntValue("hits"));
        assertEquals(View.GONE, published.findViewById(R.id.tv_title_bar_right).getVisibility());
    }

    private RecommendAuditActivity openReview() {
        TestBackend.login("13800000002");
        // Stores the interfaces table for the second user; with it, the settings screen shows the
        // audit entry.
        UserStore.saveInterfaces(new JSONObject().fluentPut("interfaces", Backend.table("interfaces")).toJSONString());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.ll_audit).getVisibility());
        setting.findViewById(R.id.ll_audit).performClick();
        // The controller is kept in the field so that tearDown can destroy it.
        list = Robolectric.buildActivity(RecommendAuditListActivity.class,
                TestBackend.started(setting, RecommendAuditListActivity.class)).setup();
        TestBackend.settle();
        RecyclerView rc = list.get().findViewById(R.id.rc);
        assertEquals("周末去哪儿玩", text(row(rc, 0), R.id.tv_title));
        row(rc, 0).performClick();
        // the review screen covers the list, which stops until it shows again
        list.pause().stop();
        // The started review screen is built and settled, and then handed to the test.
        return next(list.get(), RecommendAuditActivity.class);
    }

    /**
     * The audit list's controller; it stays null in tests that never open the list, so tearDown
     * skips it.
     */
    private ActivityController<RecommendAuditListActivity> list;

    @After
    public void tearDown() {
        // the list is registered on EventBus until destroyed
        if (list != null) list.destroy();
    }

    /**
     * Decodes a mipmap and re-encodes it as JPEG at quality 100, giving bytes to compare with the
     * cover the backend serves.
     */
    private static byte[] jpeg(int mipmap) {
        Bitmap bitmap = BitmapFactory.decodeResource(org.robolectric.RuntimeEnvironment.getApplication().getResources(), mipmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void reviewerPassesASubmissionWithTheChosenCover() throws Exception {
        RecommendAuditActivity audit = openReview();
        // Row 1 of the review screen's list picks the cover that is checked below.
        row(audit.findViewById(R.id.rc), 1).performClick();
        audit.findViewById(R.id.btn_pass).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.settle();

        JSONObject article = Backend.find("articles", "id", 1);
        assertEquals("pass", article.getString("status"));
        // The passed article points through post_id to a new post in channel 3.
        JSONObject post = Backend.find("posts", "id", article.get("post_id"));
        assertEquals(3, post.getIntValue("channel_id"));
        ByteArrayOutputStream icon = new ByteArrayOutputStream();
        // Downloads the post's icon URL one byte at a time, to compare it whole with the locally
        // encoded mipmaps.
        try (InputStream in = new URL(post.getString("icon")).openStream()) {
            for (int b; (b = in.read()) >= 0; ) icon.write(b);
        }
        assertTrue(Arrays.equals(jpeg(R.mipmap.none_bg), icon.toByteArray()));
        // The icon must match the chosen cover and not the other mipmap.
        assertFalse(Arrays.equals(jpeg(R.mipmap.none_fuck), icon.toByteArray()));
        assertTrue(audit.isFinishing());
        // Bringing the list back to the foreground reloads it; the handled submission is gone, so
        // only the empty placeholder row is left.
        list.restart().resume();
        assertEquals("暂无数据", text(row(list.get().findViewById(R.id.rc), 0), R.id.tv));
    }

    @Test
    public void aFailedNextPageOfSubmissionsIsAskedForAgainFromTheFooter() {
        TestBackend.login("13800000002");
        // the first page is asked for on create; the next one, once the list shows, with the network down
        list = Robolectric.buildActivity(RecommendAuditListActivity.class).create();
        // The rest of the lifecycle runs offline, so the request for the next page fails.
        TestBackend.offline(() -> list.start().postCreate(null).resume().visible());
        RecyclerView rc = list.get().findViewById(R.id.rc);
        // Row 1 is the footer, which offers a retry after the failure.
        assertEquals("加载失败，点击重试", ((TextView) row(rc, 1)).getText().toString());
        row(rc, 1).performClick();
        row(rc, 1);
        TestBackend.settle();
        // After the retry the footer reports that nothing more is left, and the first page is
        // still shown above it.
        assertEquals("没有更多数据", ((TextView) row(rc, 1)).getText().toString());
        assertEquals("周末去哪儿玩", text(row(rc, 0), R.id.tv_title));
    }

    @Test
    public void reviewerDeniesASubmissionAndOthersSeeNoReviewEntry() {
        RecommendAuditActivity audit = openReview();
        audit.findViewById(R.id.btn_refuse).performClick();
        TestBackend.settle();
        assertEquals("denied", Backend.find("articles", "id", 1).getString("status"));
        // The posts table still holds three rows, so a denial creates no post.
        assertEquals(3, Backend.table("posts").size());
        assertTrue(audit.isFinishing());

        TestBackend.login("13800000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first user's settings screen hides the audit entry.
        assertEquals(View.GONE, setting.findViewById(R.id.ll_audit).getVisibility());
    }
}
