package com.alderia.cn.account;

import android.support.v4.app.FragmentActivity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.CustomerActivity;
import com.alderia.cn.activity.ExplainActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.SettingActivity;
import com.alderia.cn.activity.TagActivity;
import com.alderia.cn.activity.UserInfoActivity;
import com.alderia.cn.activity.WalletActivity;
import com.alderia.cn.fragment.home.MyFragment;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestBackend.start();
        UserStore.saveInterfaces("");
    }

    private View show() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestBackend.settle();
        return fragment.getView();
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

        my.findViewById(R.id.ll_sign).performClick();
        TestBackend.settle();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", text(my, R.id.tv_sign));
        assertEquals(270, Backend.find("users", "id", 1).getIntValue("gold"));

        // a second sign-in the same day is refused by the server and shows as signed
        UserStore.saveSignTime("");
        View again = show();
        assertEquals("签到", text(again, R.id.tv_sign));
        again.findViewById(R.id.ll_sign).performClick();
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
            if (shadowOf(star).getCreatedFromResId() == android.R.drawable.btn_star_big_on) on++;
        }
        return on;
    }

    @Test
    public void loggedOutEntriesGoToLogin() {
        View my = show();
        assertEquals("未登录", text(my, R.id.tv_name));
        assertEquals(View.GONE, my.findViewById(R.id.ll_bind).getVisibility());
        my.findViewById(R.id.ll_wallet).performClick();
        Screens.started(host, LoginActivity.class);
        my.findViewById(R.id.ll_info).performClick();
        Screens.started(host, LoginActivity.class);
        my.findViewById(R.id.ll_sign).performClick();
        Screens.started(host, LoginActivity.class);
        my.findViewById(R.id.ll_setting).performClick();
        Screens.started(host, SettingActivity.class);
        my.findViewById(R.id.ll_kf).performClick();
        Screens.started(host, CustomerActivity.class);
        my.findViewById(R.id.ll_level).performClick();
        Screens.started(host, ExplainActivity.class);
    }

    @Test
    public void managerSeesRowsGrantedByInterfacesAndBindsWeibo() {
        // the permission table as the home screen saves it: index 2 manager, 3 boss, 4 bind
        Backend.find("interfaces", "interface_name", 3).put("user_values", "5");
        UserStore.saveInterfaces(new JSONObject().fluentPut("interfaces", Backend.table("interfaces")).toJSONString());
        TestBackend.login("13800000002");
        View my = show();
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_manager).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.ll_boss).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_bind).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.ll_belong).getVisibility());
        my.findViewById(R.id.ll_info).performClick();
        Screens.started(host, UserInfoActivity.class);
        my.findViewById(R.id.ll_tag).performClick();
        Screens.started(host, TagActivity.class);
        my.findViewById(R.id.ll_wallet).performClick();
        Screens.started(host, WalletActivity.class);

        ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount(true);
        my.findViewById(R.id.ll_bind).performClick();
        TestBackend.settle();
        List<JSONObject> media = Backend.where("media", "user_id", 2);
        assertEquals(1, media.size());
        assertEquals("weibo", media.get(0).getString("platform"));
        assertEquals(ShareSDK.getPlatform(SinaWeibo.NAME).getDb().getUserId(), media.get(0).getString("openid"));
        // the code shows the same text for WeChat and Weibo
        assertEquals("微信账号绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
