package com.alderia.cn.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.RegisterActivity;
import com.alderia.cn.fragment.TaskFragment;
import com.alderia.cn.fragment.home.MyFragment;
import com.alderia.cn.fragment.home.PartnerFragment;
import com.alderia.cn.model.event.MoveEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    private MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestBackend.settle();
        return main;
    }

    private Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    @Test
    public void startsAtTheTaskTabWhoseLoginPromptOpensLogin() {
        MainActivity main = launch();
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        assertEquals(3, tabs.getChildCount());
        TaskFragment task = (TaskFragment) shown(main);
        task.getView().findViewById(R.id.tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatSignInReachesRegisterWithTheWechatUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wechat).performClick();
        TestBackend.settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShareSDK.getPlatform(Wechat.NAME).isAuthValid());
        assertFalse(ShareSDK.getPlatform(Wechat.NAME).getDb().getUserName().isEmpty());
    }

    @Test
    public void loginStartedWithBackReturnsOkOnceLoggedIn() {
        TestBackend.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("back", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void tabsAndMoveEventShowEachFragment() {
        MainActivity main = launch();
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        tabs.getChildAt(2).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyFragment);
        EventBus.getDefault().post(new MoveEvent());
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PartnerFragment);
    }
}
