/*
 * Drives the gold-to-cash conversion screen of the first seeded user under Robolectric against the
 * test backend, checking the screen, the locally stored user and the backend records after each
 * conversion. setUp reaches ConversionActivity the way a user does: it opens the wallet, clicks
 * tv_dh, then builds the screen from the intent the wallet started. The convert helper fills
 * edt_gold, confirms and calls TestBackend.settle, so callers assert only after that.
 */
package com.alderia.cn.wallet;

import android.widget.EditText;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.ConversionActivity;
import com.alderia.cn.activity.WalletActivity;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    private ConversionActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        // The wallet is given a settle first so its load has run before the click; building
        // ConversionActivity from the intent it started gives it the same extras the wallet put
        // there.
        Lists.click(wallet, R.id.tv_dh);
        activity = Robolectric.buildActivity(ConversionActivity.class, TestBackend.started(wallet, ConversionActivity.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void convert(String gold) {
        ((EditText) activity.findViewById(R.id.edt_gold)).setText(gold);
        Lists.click(activity, R.id.btn_confirm);
        TestBackend.settle();
    }

    @Test
    public void allGoldBecomesCash() {
        assertEquals("260", text(R.id.tv_gold));
        Lists.click(activity, R.id.tv_all);
        // 260 gold gives 200, the largest whole hundred not above it. 200 gold shows as 2.00 in
        // cash, so 100 gold is one yuan.
        assertEquals("200", text(R.id.edt_gold));
        assertEquals("2.00", text(R.id.tv_cash));
        Lists.click(activity, R.id.btn_confirm);
        TestBackend.settle();

        assertEquals("兑换金币成功！", ShadowToast.getTextOfLatestToast());
        // 260 − 200 leaves 60, and the same 60 must appear on screen, in UserStore and in the
        // backend's users row.
        assertEquals("60", text(R.id.tv_gold));
        assertEquals(60, UserStore.getGold());
        // The balance before was 12.50 (WalletTest sees this user at 12.50), so 12.50 + 2.00 =
        // 14.50. Locally it is compared as a number, on the server as the two-decimal string.
        assertEquals(14.5, Double.parseDouble(UserStore.getBalance()), 0.001);
        JSONObject user = Backend.find("users", "id", 1);
        assertEquals(60, user.getIntValue("gold"));
        assertEquals("14.50", user.getString("balance"));
        // The backend also keeps a conversions record for user id 1 whose price is the cash
        // credited.
        assertEquals("2.00", Backend.find("conversions", "user_id", 1).getString("price"));
    }

    /** Only whole hundreds are converted; less than 100 and more than the gold held are refused. */
    @Test
    public void amountsAndTheBalanceAfter() {
        // 150 converts only 100: gold becomes 260 − 100 = 160 and the balance 12.50 + 1.00 =
        // 13.50.
        convert("150");
        assertEquals(160, UserStore.getGold());
        assertEquals(13.5, Double.parseDouble(UserStore.getBalance()), 0.001);
        assertEquals("13.50", Backend.find("users", "id", 1).getString("balance"));

        // Both refusals are read from the latest toast; 50 is under the minimum and 1000 is more
        // than the 160 held.
        convert("50");
        assertEquals("金币数量不能少于100", ShadowToast.getTextOfLatestToast());
        convert("1000");
        assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast());
        // Neither refusal changed the gold, on the device or on the server.
        assertEquals(160, UserStore.getGold());
        assertEquals(160, Backend.find("users", "id", 1).getIntValue("gold"));
    }
}
