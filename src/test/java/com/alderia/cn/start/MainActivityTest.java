package com.alderia.cn.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.PartnerGudieActivity;
import com.alderia.cn.activity.RegisterActivity;
import com.alderia.cn.fragment.TaskFragment;
import com.alderia.cn.fragment.home.MyFragment;
import com.alderia.cn.fragment.home.PartnerFragment;
import com.alderia.cn.model.event.MessageEvent;
import com.alderia.cn.model.event.MoveEvent;
import com.alderia.cn.model.event.UpdateNumEvent;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;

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
        // ShareSDK keeps the WeChat account from one test to the next; removing it makes the
        // WeChat sign-in start without a valid login.
        ShareSDK.getPlatform(Wechat.NAME).removeAccount(true);
    }

    /**
     * The activity is started from the package's launch intent, after first checking that the
     * launcher entry resolves to MainActivity.
     */
    private MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestBackend.settle();
        return main;
    }

    private TextView tab(MainActivity main, int index) {
        return (TextView) ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(index);
    }

    /**
     * Returns the first visible fragment, or null when none is visible.
     */
    private Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    @Test
    public void startsAtTheTaskTabWhoseLoginPromptOpensLogin() {
        MainActivity main = launch();
        assertEquals("任务", tab(main, 0).getText().toString());
        TaskFragment task = (TaskFragment) shown(main);
        // With no one logged in, the task tab shows a prompt whose tap starts LoginActivity.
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
        // The sign-in must leave a valid WeChat login in ShareSDK and a user name in its store.
        assertFalse(ShareSDK.getPlatform(Wechat.NAME).getDb().getUserName().isEmpty());
    }

    @Test
    public void loginStartedWithBackReturnsOkOnceLoggedIn() {
        TestBackend.login("13800000001");
        // back=true with a user already logged in makes the login page finish with RESULT_OK
        // before its form is ever used.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("back", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void loggedInStartKeepsInterfacesPostsUnreadCountsAndShowsTheGuideOnce() {
        TestBackend.login("13800000001");
        // The flag makes this launch start the guide; the relaunch at the end must start nothing,
        // so the first launch has to clear the flag.
        UserStore.setFirstStartApp(true);
        MainActivity main = launch();
        assertEquals(PartnerGudieActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserStore.getInterfaces().contains("user_values"));
        // The counts arrive as a sticky MessageEvent, which is why getStickyEvent can read them
        // after they were posted.
        MessageEvent counts = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertEquals(2, counts.getNotice());
        assertEquals(4, counts.getApprise());

        // Every notice is marked as read by user 1, then UpdateNumEvent makes the activity fetch
        // the counts again; the sticky event then shows an apprise count of 0.
        for (Object notice : Backend.table("notices")) ((JSONObject) notice).put("read_by", Collections.singletonList(1));
        EventBus.getDefault().post(new UpdateNumEvent());
        TestBackend.settle();
        assertEquals(0, EventBus.getDefault().getStickyEvent(MessageEvent.class).getApprise());
        assertEquals(null, shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void tabsAndMoveEventShowEachFragment() {
        MainActivity main = launch();
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // The last tab is looked up by the tab count, so adding a tab does not break the test as
        // long as the "mine" tab stays last.
        TextView last = tab(main, tabs.getChildCount() - 1);
        assertEquals("我的", last.getText().toString());
        last.performClick();
        // The fragment switch is committed through the main looper, so the looper is idled before
        // checking which fragment is shown.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyFragment);
        // MoveEvent alone, with no tap, switches to the partner tab.
        EventBus.getDefault().post(new MoveEvent());
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shown(main) instanceof PartnerFragment);
    }
}
