/*
 * Robolectric tests for the partner tab of MainActivity: the package list and banners, sharing a
 * package's link together with its downloaded icon, a retry after a broken icon download, the
 * sign-up redirect, the income entry chosen by company, and the logged-out state. setUp resets the
 * recorded shares and storage and sets the UserStore flags; PartnerGuideTest shows that setting
 * first start to true sends MainActivity to the guide. partnerTab builds MainActivity into `main`,
 * which the tests then check for the activities started from it.
 */
package com.alderia.cn.partner;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderia.cn.StoragePaths;
import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.BannerInfoActivity;
import com.alderia.cn.activity.IncomeActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.PackageInfoActivity;
import com.alderia.cn.activity.PartnerWebActivity;
import com.alderia.cn.activity.PosterActivity;
import com.alderia.cn.fragment.home.PartnerFragment;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.UserStore;
import com.jude.rollviewpager.RollPagerView;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartnerFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.start();
        OnekeyShare.shares.clear();
        Screens.sdCard();
        UserStore.setPartnerGuide(true);
        UserStore.setFirstStartApp(false);
        UserStore.setVersionFlag(true);
    }

    /** The home screen with its partner tab chosen. */
    private View partnerTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        TestBackend.settle();
        // Returns the view of the PartnerFragment found among the activity's fragments, and fails
        // if there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PartnerFragment) return fragment.getView();
        }
        throw new AssertionError("no partner tab");
    }

    @Test
    public void listsPackagesAndBannersThatOpenTheirPages() {
        TestBackend.login("13800000001");
        View tab = partnerTab();
        RecyclerView rc = tab.findViewById(R.id.rc);
        // Three packages are listed; tapping the one at index 2 opens PackageInfoActivity with
        // that package's id and name.
        assertEquals(3, rc.getAdapter().getItemCount());
        assertEquals("畅聊流量卡", ((TextView) Screens.row(rc, 2).findViewById(R.id.tv_name)).getText().toString());
        Screens.row(rc, 2).performClick();
        android.content.Intent info = TestBackend.started(main, PackageInfoActivity.class);
        assertEquals(2, info.getIntExtra("id", 0));
        assertEquals("畅聊流量卡", info.getStringExtra("name"));

        // The ViewPager is the RollPagerView's first child; instantiating page 1 gives the banner
        // view to tap.
        ViewPager pager = (ViewPager) ((RollPagerView) tab.findViewById(R.id.rollPagerView)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        android.content.Intent banner = TestBackend.started(main, BannerInfoActivity.class);
        // The banner page gets the banner's URL and name.
        assertEquals("https://www.partner-app.example/banners/2", banner.getStringExtra("url"));
        assertEquals("合伙人招募", banner.getStringExtra("name"));

        // the login button under the list takes no tap from a logged-in user
        long now = SystemClock.uptimeMillis();
        // Taps the middle of the tab with a down and an up event 50 ms apart, then idles the
        // looper so any click is handled.
        float x = tab.getWidth() / 2f, y = tab.getHeight() / 2f;
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(main.getMainLooper()).idle();
        Intent tapped = shadowOf(main).getNextStartedActivity();
        // The tap may start nothing or some other screen, but it must not start LoginActivity.
        assertTrue(tapped == null || !LoginActivity.class.getName().equals(tapped.getComponent().getClassName()));
    }

    @Test
    public void shareIconSharesThePackageLinkWithItsIcon() {
        TestBackend.login("13800000001");
        RecyclerView rc = partnerTab().findViewById(R.id.rc);
        // The icon of row 1 asks for the share link and the icon before the share panel opens.
        Screens.row(rc, 1).findViewById(R.id.iv).performClick();
        TestBackend.settle();
        Screens.shareTo(R.id.ll_wechatmoments);
        OnekeyShare share = OnekeyShare.shares.get(0);
        assertEquals(WechatMoments.NAME, share.platform);
        assertEquals("百兆宽带包年", share.title);
        assertEquals("https://www.partner-app.example/packages/1?code=P1001", share.url);
        // The share carries the package title, its link, and a non-empty local copy of the icon.
        assertTrue(new File(share.imagePath).length() > 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInterruptedIconDownloadIsFetchedAgainOnTheNextShare() throws Exception {
        TestBackend.login("13800000001");
        // The icon cache file is deleted first, so the first share has to download it.
        File icon = new File(FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath, "package1.jpg");
        icon.delete();
        // This server declares 1000 bytes but sends 10 and then closes, so the download breaks
        // off.
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cut.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write(new byte[10]);
            ex.close();
        });
        cut.start();
        RecyclerView rc = partnerTab().findViewById(R.id.rc);
        try {
            Screens.row(rc, 1).findViewById(R.id.iv).performClick();
            // the share link comes back; the icon download then breaks off after 10 of 1000 bytes
            while (OkHttpUtils.pendingRequests() > 0) Thread.sleep(10);
            // The pending icon download is run through TestBackend.through with the cut server's
            // address.
            TestBackend.through("http://127.0.0.1:" + cut.getAddress().getPort(), () -> { });
            assertEquals("图片下载失败", ShadowToast.getTextOfLatestToast());
            // A failed download shows a toast and leaves no partial file behind.
            assertFalse(icon.exists());
        } finally {
            cut.stop(0);
        }
        // A second tap, now against the working backend, downloads the icon again; the result is
        // larger than the 10 bytes the cut server sent.
        Screens.click(Screens.row(rc, 1).findViewById(R.id.iv));
        TestBackend.settle();
        Screens.shareTo(R.id.ll_wechatmoments);
        assertTrue(new File(OnekeyShare.shares.get(0).imagePath).length() > 10);
    }

    @Test
    public void unregisteredPartnerIsSentToSignUpInsteadOfSharing() {
        TestBackend.login("13800000002");
        RecyclerView rc = partnerTab().findViewById(R.id.rc);
        Screens.row(rc, 1).findViewById(R.id.iv).performClick();
        TestBackend.settle();
        // A user who is not a registered partner is sent to PartnerWebActivity with the toast
        // "请先注册", and nothing is shared.
        TestBackend.started(main, PartnerWebActivity.class);
        assertEquals("请先注册", ShadowToast.getTextOfLatestToast());
        assertTrue(OnekeyShare.shares.isEmpty());
    }

    @Test
    public void incomeEntryOpensTheWebPageForCompanyOneAndTheIncomeScreenOtherwise() {
        TestBackend.login("13800000001");
        View tab = partnerTab();
        // For the first user, income opens PartnerWebActivity and the poster entry opens
        // PosterActivity.
        tab.findViewById(R.id.tv_income).performClick();
        TestBackend.started(main, PartnerWebActivity.class);
        tab.findViewById(R.id.tv_poster).performClick();
        TestBackend.started(main, PosterActivity.class);

        // Moves user 1 to company 2 and logs in again; partnerTab builds a fresh MainActivity,
        // whose income entry then opens IncomeActivity.
        backend.Backend.find("users", "id", 1).put("c_f_id", 2);
        TestBackend.login("13800000001");
        partnerTab().findViewById(R.id.tv_income).performClick();
        TestBackend.started(main, IncomeActivity.class);
    }

    @Test
    public void loggedOutTabAsksForLogin() {
        View tab = partnerTab();
        // Logged out, the list's refresh layout is hidden and btn_login opens LoginActivity.
        assertEquals(View.GONE, tab.findViewById(R.id.swipeRefreshLayout).getVisibility());
        Screens.click(tab.findViewById(R.id.btn_login));
        TestBackend.started(main, LoginActivity.class);
    }
}
