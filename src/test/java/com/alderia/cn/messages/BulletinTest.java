/*
 * Robolectric tests of the bulletin side of the message screen: an HTML bulletin's unread dot and
 * detail view, the login redirect for a logged-out user, sharing a link bulletin, and marking all
 * bulletins read. Every test runs on a fresh TestBackend with one user logged in, and the read
 * checks pass 1 as that user's id. Screens are chained by hand: a click records the started
 * Intent, the test builds the next activity from it, then settles the backend so its replies reach
 * the views.
 */
package com.alderia.cn.messages;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.BulletinDetailActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.RemindActivity;
import com.alderia.cn.fragment.BulletinFragment;
import com.alderia.cn.model.event.MessageEvent;
import com.alderia.cn.util.UserStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import static com.alderia.cn.messages.Messages.read;
import static com.alderia.cn.messages.Messages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BulletinTest {

    /**
     * Registered on the default EventBus in setUp and unregistered in tearDown, so a listener from
     * one test never counts another test's events.
     */
    private Messages events;
    private RemindActivity host;
    private View page;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001");
        events = new Messages().listen();
    }

    @After
    public void tearDown() {
        events.stop();
    }

    /** The bulletin tab of the message screen that "我的" opens. */
    private RecyclerView bulletins() {
        host = Messages.openFromMy(Robolectric.buildActivity(MainActivity.class).setup().get());
        ((TabLayout) host.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Runs the work the tab switch posted, so the bulletin fragment has its view before the
        // search below.
        shadowOf(host.getMainLooper()).idle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BulletinFragment) page = fragment.getView();
        }
        return page.findViewById(R.id.rc);
    }

    /**
     * True while the row's unread marker is shown; row() lays the list out first so the row is
     * bound.
     */
    private static boolean dot(RecyclerView rc, int position) {
        return row(rc, position).findViewById(R.id.iv_status).getVisibility() == View.VISIBLE;
    }

    private static BulletinDetailActivity detail(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BulletinDetailActivity.class).putExtra("id", id);
        BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, intent).setup().get();
        TestBackend.settle();
        return detail;
    }

    @Test
    public void bulletinOpensItsHtmlBodyAndIsReadForThatUserOnly() {
        RecyclerView rc = bulletins();
        assertEquals("春节期间任务发放安排", ((TextView) row(rc, 0).findViewById(R.id.tv_title)).getText().toString());
        // The first bulletin starts unread and turns read on the tap itself, before its detail
        // screen is built.
        assertTrue(dot(rc, 0));
        row(rc, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BulletinDetailActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dot(rc, 0));

        // Built from the exact Intent the row started, so the id extra the list put there is what
        // gets loaded.
        BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, next).setup().get();
        TestBackend.settle();
        assertEquals("春节期间任务发放安排", ((TextView) detail.findViewById(R.id.tv_title_bar)).getText().toString());
        // An HTML bulletin's body goes into the WebView as data, not as a URL to load.
        assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data.contains("祝大家新春快乐"));
        // No share button for an HTML bulletin; a link bulletin shows one, as the share test uses.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_title_bar_right).getVisibility());
        // Opening marked notice 1 read for user 1 only; notice 2 was not touched.
        assertTrue(read(1, 1));
        assertFalse(read(2, 1));
    }

    @Test
    public void loggedOutUserIsSentToLoginBeforeTheScreenIsSetUp() {
        UserStore.clearUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BulletinDetailActivity.class).putExtra("id", 1);
        BulletinDetailActivity detail = Robolectric.buildActivity(BulletinDetailActivity.class, intent).setup().get();
        assertTrue(detail.isFinishing());
        TestBackend.started(detail, LoginActivity.class);
        // the closed screen is not set up and asks for no notice
        assertEquals(View.GONE, detail.findViewById(R.id.tv_title_bar).getVisibility());
    }

    @Test
    public void linkBulletinSharesItsLinkToFourPlatforms() {
        // Bulletin 2 is a link bulletin: the WebView loads its URL instead of HTML data.
        BulletinDetailActivity detail = detail(2);
        assertEquals("https://www.app.example/news/1",
                shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        // Cleared so that the share recorded for click i sits at index i.
        OnekeyShare.shares.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Parallel arrays: tapping rows[i] in the share dialog must share to platforms[i].
        int[] rows = {R.id.ll_wechat, R.id.ll_wechatmoments, R.id.ll_sinaweibo, R.id.ll_qq};
        String[] platforms = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME};
        for (int i = 0; i < rows.length; i++) {
            // The share dialog is opened anew for each platform, and getLatestDialog() then
            // returns that fresh dialog.
            detail.findViewById(R.id.tv_title_bar_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(rows[i]).performClick();
            shadowOf(detail.getMainLooper()).idle();
            OnekeyShare share = OnekeyShare.shares.get(i);
            assertEquals(platforms[i], share.platform);
            assertEquals("https://www.app.example/news/1", share.url);
            assertEquals("新版本上线公告", share.title);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void allReadMarksEveryBulletinReadForThisUser() {
        RecyclerView rc = bulletins();
        View allRead = page.findViewById(R.id.ibtn_read);
        assertEquals(View.VISIBLE, allRead.getVisibility());
        allRead.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        assertTrue(read(1, 1) && read(2, 1));
        // Only the logged-in user's read list changes: user 2 still has notice 2 unread.
        assertFalse(read(2, 2));
        assertFalse(dot(rc, 0) || dot(rc, 1));
        // Exactly one UpdateNumEvent is posted for the whole all-read action.
        assertEquals(1, events.updates);
        // with nothing unread the button goes
        EventBus.getDefault().postSticky(new MessageEvent(0, 3));
        // Checked right after the post, with no looper idle, so the screen must react to the
        // sticky event at once.
        assertEquals(View.GONE, allRead.getVisibility());
    }
}
