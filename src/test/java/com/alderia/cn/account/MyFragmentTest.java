package com.alderia.cn.account;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.CustomerActivity;
import com.alderia.cn.activity.ExplainActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.SettingActivity;
import com.alderia.cn.activity.TagActivity;
import com.alderia.cn.activity.UserInfoActivity;
import com.alderia.cn.activity.WalletActivity;
import com.alderia.cn.fragment.home.MyFragment;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    /**
     * Set by show(); every TestBackend.started check reads from it, so it must be the screen whose
     * rows were just clicked.
     */
    private MainActivity host;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        // the home screen stays registered on EventBus until destroyed
        for (ActivityController<MainActivity> controller : opened) controller.pause().stop().destroy();
    }

    /** Opens the home screen and its "我的" tab. */
    private View show() {
        // setup runs create through resume, and the settle after it answers the requests the home
        // screen sends on start before any tab is tapped.
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        host = opened.get(opened.size() - 1).get();
        TestBackend.settle();
        ViewGroup tabs = host.findViewById(R.id.ll_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // Idling lets the fragment switch the click queued take effect, and the second settle
        // answers the requests the tab sends once shown.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.settle();
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) return fragment.getView();
        }
        throw new AssertionError("no MyFragment");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerRefreshesFromServerAndDailySignInCountsOnce() {
        TestBackend.login("13800000001");
        Backend.find("users", "id", 1).fluentPut("name", "张大明").fluentPut("actives", 120);
        View my = show();
        assertEquals("张大明", text(my, R.id.tv_name));
        assertEquals("张大明", UserStore.getName());
        assertEquals(2, stars(my));

        Screens.click(my.findViewById(R.id.ll_sign));
        TestBackend.settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(my, R.id.tv_sign));
        assertEquals(270, Backend.find("users", "id", 1).getIntValue("gold"));

        // a second sign-in the same day is refused by the server and shows as signed
        UserStore.saveSignTime("");
        // With the saved sign time cleared just above, the fresh home screen shows the unsigned
        // label again, so the second tap goes to the server.
        View again = show();
        assertEquals("签到", text(again, R.id.tv_sign));
        Screens.click(again.findViewById(R.id.ll_sign));
        TestBackend.settle();
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(again, R.id.tv_sign));
        assertEquals(1, Backend.table("registrations").size());
    }

    /** Filled level stars of the five: one a 50 actives. */
    private static int stars(View my) {
        ViewGroup row = my.findViewById(R.id.ll_whdj);
        assertEquals(5, row.getChildCount());
        int on = 0;
        for (int i = 0; i < 5; i++) {
            Drawable star = ((ImageView) row.getChildAt(i)).getDrawable();
            // A star counts as filled only when its drawable was made from the platform's
            // btn_star_big_on resource; any other drawable counts as empty.
            if (shadowOf(star).getCreatedFromResId() == android.R.drawable.btn_star_big_on) on++;
        }
        return on;
    }

    @Test
    public void loggedOutEntriesGoToLogin() {
        View my = show();
        assertEquals("未登录", text(my, R.id.tv_name));
        assertEquals(View.GONE, my.findViewById(R.id.ll_bind).getVisibility());
        Screens.click(my.findViewById(R.id.ll_wallet));
        // started consumes the next started activity, so each check sees only the screen opened by
        // the click just before it; the first three rows need a session, the last three open
        // without one.
        TestBackend.started(host, LoginActivity.class);
        Screens.click(my.findViewById(R.id.ll_info));
        TestBackend.started(host, LoginActivity.class);
        Screens.click(my.findViewById(R.id.ll_sign));
        TestBackend.started(host, LoginActivity.class);
        Screens.click(my.findViewById(R.id.ll_setting));
        TestBackend.started(host, SettingActivity.class);
        Screens.click(my.findViewById(R.id.ll_kf));
        TestBackend.started(host, CustomerActivity.class);
        Screens.click(my.findViewById(R.id.ll_level));
        TestBackend.started(host, ExplainActivity.class);
    }

    @Test
    public void aLoginFromAGatedRowShowsOnReturn() {
        View my = show();
        Screens.click(my.findViewById(R.id.ll_wallet));
        TestBackend.started(host, LoginActivity.class);
        // the login screen covers the home screen, signs in and closes
        opened.get(0).pause().stop();
        TestBackend.login("13800000001");
        // restart and resume let the fragment reread the session saved while it was stopped, and
        // the settle answers the profile request that follows.
        opened.get(0).restart().resume();
        TestBackend.settle();
        assertEquals("张小明", text(my, R.id.tv_name));
        Screens.click(my.findViewById(R.id.ll_wallet));
        TestBackend.started(host, WalletActivity.class);
    }

    @Test
    public void managerSeesRowsGrantedByInterfacesAndBindsWeibo() {
        // the home screen loads the permission table: index 2 manager, 3 boss, 4 bind
        Backend.find("interfaces", "interface_name", 3).put("user_values", "5");
        // With index 3 re-granted to "5" just above, the boss row is expected hidden for this user
        // while the manager and bind rows stay shown.
        TestBackend.login("13800000002");
        View my = show();
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_manager).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_boss).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_bind).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_belong).getVisibility());
        Screens.click(my.findViewById(R.id.ll_info));
        TestBackend.started(host, UserInfoActivity.class);
        Screens.click(my.findViewById(R.id.ll_tag));
        TestBackend.started(host, TagActivity.class);
        Screens.click(my.findViewById(R.id.ll_wallet));
        TestBackend.started(host, WalletActivity.class);

        // Any stored Weibo account is dropped first so the bind starts without one; the openid
        // compared below is what the platform holds after the tap.
        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
        Screens.click(my.findViewById(R.id.ll_bind));
        TestBackend.settle();
        List<JSONObject> media = Backend.where("media", "user_id", 2);
        assertEquals(1, media.size());
        assertEquals("weibo", media.get(0).getString("platform"));
        assertEquals(ShareSDK.getPlatform(SinaWeibo.NAME).getDb().getUserId(), media.get(0).getString("openid"));
        // the code shows the same text for WeChat and Weibo
        assertEquals("微信账号绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
