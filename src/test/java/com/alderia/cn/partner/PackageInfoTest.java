/*
 * Robolectric tests for the package page as a notification opens it, by id alone. They cover the
 * page's web URL, and a share that is recorded only once a platform is picked and the share
 * completes. A user who is not a registered partner is sent on to sign up, and that user's share
 * is refused. Each test clears the static list of recorded OnekeyShare calls and prepares storage
 * through Screens.sdCard.
 */
package com.alderia.cn.partner;

import android.content.Intent;
import android.webkit.WebView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.PackageInfoActivity;
import com.alderia.cn.activity.PartnerWebActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageInfoTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // The recorded shares are held in a static list, so it is emptied before each test.
        OnekeyShare.shares.clear();
        Screens.sdCard();
    }

    /** The package page as a notification opens it: by id alone. */
    private PackageInfoActivity open() {
        PackageInfoActivity page = Robolectric.buildActivity(PackageInfoActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        TestBackend.settle();
        return page;
    }

    @Test
    public void showsThePackagePageAndReportsOnlyACompletedShare() {
        TestBackend.login("13800000001");
        PackageInfoActivity page = open();
        WebView web = page.findViewById(R.id.webView);
        // The page URL carries the partner's code as a query parameter.
        assertEquals("https://www.partner-app.example/packages/1?code=P1001", shadowOf(web).getLastLoadedUrl());

        Screens.click(page.findViewById(R.id.ll_share));
        TestBackend.settle();
        // Opening the share panel alone records nothing.
        assertEquals(0, Backend.table("partner_shares").size());
        // Picking QQ completes the share, which is then recorded with the package title and
        // reported as "分享成功".
        Screens.shareTo(R.id.ll_qq);
        assertEquals("百兆宽带包年", OnekeyShare.shares.get(0).title);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        JSONObject share = Backend.table("partner_shares").getJSONObject(0);
        assertEquals(1, share.getIntValue("partner_id"));
        assertEquals(1, share.getIntValue("user_id"));
        // The completed share is stored against partner 1 and user 1, and raises that partner's
        // share_count to 1.
        assertEquals(1, Backend.find("partners", "id", 1).getIntValue("share_count"));
    }

    @Test
    public void unregisteredPartnerIsSentToSignUpAndCannotShare() {
        TestBackend.login("13800000002");
        PackageInfoActivity page = open();
        // The second user is sent to PartnerWebActivity, and no share link is loaded.
        TestBackend.started(page, PartnerWebActivity.class);
        Screens.click(page.findViewById(R.id.ll_share));
        assertEquals("分享链接还未获取成功哦~~", ShadowToast.getTextOfLatestToast());
        assertTrue(OnekeyShare.shares.isEmpty());
    }
}
