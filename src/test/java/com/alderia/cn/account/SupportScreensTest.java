package com.alderia.cn.account;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.AFQActivity;
import com.alderia.cn.activity.ConversationActivity;
import com.alderia.cn.activity.CustomerActivity;
import com.alderia.cn.activity.ExplainActivity;
import com.alderia.cn.activity.SettingActivity;
import com.alderia.cn.activity.ShowImageActivity;
import com.alderia.cn.activity.TwoCodeActivity;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
    }

    @Test
    public void settingShowsAndClearsTheCache() throws Exception {
        // External storage must read as mounted before the screen is built, so the file written
        // below lands under the directory the screen measures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "jwbc/poster");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p.jpg"))) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // no interfaces table saved yet: no review entry
        assertEquals(View.GONE, setting.findViewById(R.id.ll_audit).getVisibility());
        TextView size = setting.findViewById(R.id.tv_size);
        // The 2048 bytes written show as 2.00, a figure in units of 1024 bytes.
        assertEquals("2.00", size.getText().toString());
        Screens.click(setting.findViewById(R.id.ll_clear));
        // Two seconds of idle time let the clearing work and its toast run before the folder and
        // the label are checked.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(dir.exists());
        assertEquals("0.0Byte(s)", size.getText().toString());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteQrCodeIsSharedToMoments() {
        // shares is a static list that outlives a single test, so it is cleared and the last entry
        // read below belongs to this tap.
        OnekeyShare.shares.clear();
        TwoCodeActivity code = Robolectric.buildActivity(TwoCodeActivity.class).setup().get();
        ImageView iv = code.findViewById(R.id.iv);
        // The QR bitmap exists as soon as the screen is set up, before any tap.
        assertNotNull(((BitmapDrawable) iv.getDrawable()).getBitmap());
        Screens.click(code.findViewById(R.id.btn_share));
        OnekeyShare share = OnekeyShare.shares.get(OnekeyShare.shares.size() - 1);
        assertEquals(WechatMoments.NAME, share.platform);
        assertEquals("扫描我的二维码，可以做任务挣酬金哦", share.text);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customerServiceChatsCallsAndOpensFaq() {
        CustomerActivity customer = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        Screens.click(customer.findViewById(R.id.ll_kf));
        Intent chat = TestBackend.started(customer, ConversationActivity.class);
        // customizedId carries the signed-in seed user's id, 1, as a string.
        assertEquals("1", chat.getStringExtra("customizedId"));
        assertEquals("张小明", ((HashMap<String, String>) chat.getSerializableExtra("clientInfo")).get("name"));

        // DialogHelper's button labels are blank in the first commit, so the dialog shows no
        // button to confirm the call with; tapping it anyway dials the hotline
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.click(customer.findViewById(R.id.ll_dh));
        Button confirm = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, confirm.getVisibility());
        // A GONE button still runs its listener on performClick; idling then runs what the click
        // posts before the started intent is read.
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(customer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        Screens.click(customer.findViewById(R.id.ll_wt));
        AFQActivity faq = Robolectric.buildActivity(AFQActivity.class,
                TestBackend.started(customer, AFQActivity.class)).setup().get();
        assertEquals("https://www.app.example/faq", shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());
        // flag 2 switches the page to the partner FAQ; without the extra the general FAQ loads.
        AFQActivity partnerFaq = Robolectric.buildActivity(AFQActivity.class,
                new Intent(customer, AFQActivity.class).putExtra("flag", 2)).setup().get();
        assertEquals("https://www.app.example/partner_faq",
                shadowOf((WebView) partnerFaq.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void levelIsOneForEachFiftyActives() {
        // the seed user has 60 actives
        ExplainActivity explain = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        // 60 actives / 50 per level = 1, so the current level is LV1 and the next LV2; the bar's
        // 10 matches the 10 actives past the first 50.
        assertEquals("LV1", ((TextView) explain.findViewById(R.id.tv_level_now)).getText().toString());
        assertEquals("LV2", ((TextView) explain.findViewById(R.id.tv_level_new)).getText().toString());
        assertEquals(10, ((NumberProgressBar) explain.findViewById(R.id.number_progress_bar)).getProgress());
    }

    @Test
    public void screenshotExampleOpensWeChat() {
        ShowImageActivity show = Robolectric.buildActivity(ShowImageActivity.class).setup().get();
        Screens.click(show.findViewById(R.id.btn_jt));
        Intent wechat = shadowOf(show).getNextStartedActivity();
        // Only the package is checked, so any WeChat activity the button targets passes.
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
    }
}
