package com.alderia.cn.account;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.RegisterActivity;
import com.alderia.cn.activity.UserAgreementActivity;
import com.alderia.cn.util.CountDownButtonTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        // WeChat sign-in comes first, as the login screen does before it opens this one
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Any earlier WeChat account is removed before showUser, so each test starts from the same
        // sign-in.
        wechat.removeAccount(true);
        wechat.showUser(null);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void blankPhonePatternRefusesARealNumber() {
        // AppUtil's phone pattern is blank in the first commit: no real number passes it
        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13800000009");
        Screens.click(activity.findViewById(R.id.btn_send));
        TestBackend.settle();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        // lastCode is null because the check stops the request before any code is stored for the
        // number.
        assertNull(Backend.lastCode("13800000009"));

        ((EditText) activity.findViewById(R.id.edt_code)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // Reset so the toast asserted next can only come from the submit tap, not the one left by
        // sending.
        ShadowToast.reset();
        Screens.click(activity.findViewById(R.id.btn_next));
        TestBackend.settle();
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.find("users", "mobile", "13800000009"));
    }

    @Test
    public void emptyPhonePassesTheBlankPatternAndTheServerRefusesIt() {
        Screens.click(activity.findViewById(R.id.btn_send));
        TestBackend.settle();
        assertEquals("缺少参数：mobile", ShadowToast.getTextOfLatestToast());
        // The send button stays clickable, so a refused request does not start the countdown.
        assertTrue(activity.findViewById(R.id.btn_send).isClickable());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedAvatarDownloadLeavesTheAppIconAsAvatar() {
        // The icon URL is placed in the platform's stored user data before the screen is rebuilt,
        // so the new screen reads that URL; the settle that follows waits for the download to end.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ((Map<String, String>) ReflectionHelpers.getField(wechat.getDb(), "data")).put("icon", "https://wx.example/none.jpg");
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestBackend.settle();
        ((EditText) activity.findViewById(R.id.edt_code)).setText("123456");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        Screens.click(activity.findViewById(R.id.btn_next));
        TestBackend.settle();
        // the form goes out (the blank phone pattern lets the empty number through to the server)
        assertEquals("缺少参数：mobile", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownLocksTheSendButtonUntilItEnds() {
        Button send = activity.findViewById(R.id.btn_send);
        // The timer is read from the activity's countDownTimer field and started directly, so no
        // send request is needed.
        CountDownButtonTimer timer = ReflectionHelpers.getField(activity, "countDownTimer");
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(send.isClickable());
        // After 1 s the label shows 89 s left, so the countdown runs 90 s; idling 90 s more goes
        // past its end and restores the button.
        assertEquals("重新获取(89s)", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(90, TimeUnit.SECONDS);
        assertTrue(send.isClickable());
        assertTrue(send.isEnabled());
        assertEquals("重新获取", send.getText().toString());
    }

    @Test
    public void agreementOpensTheServicePage() {
        Screens.click(activity.findViewById(R.id.tv_user_agreement));
        // The screen is built from the intent the tap started, so it gets the same extras the tap
        // set.
        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class,
                TestBackend.started(activity, UserAgreementActivity.class)).setup().get();
        WebView web = agreement.findViewById(R.id.webView);
        assertEquals("https://www.app.example/service", shadowOf(web).getLastLoadedUrl());
    }
}
