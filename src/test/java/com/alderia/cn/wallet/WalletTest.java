/*
 * Exercises the wallet area under Robolectric against the test backend: the wallet summary, the
 * bill menu, real-name verification, withdrawal and changing the withdrawal account. Each screen
 * is reached by a click through Lists.click and built from the intent TestBackend.started returns,
 * so the tests follow the navigation the app itself performs. Two users take part: the first
 * mobile is not verified, while withdrawal() logs in the second, user id 2, which can withdraw and
 * starts at 300.00. After each click that reaches the server, TestBackend.settle runs before the
 * asserts. Results are checked, where they apply, on the screen, in UserStore and in the backend
 * tables read through Backend.find and Backend.where.
 */
package com.alderia.cn.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.BillActivity;
import com.alderia.cn.activity.ConversionBillActivity;
import com.alderia.cn.activity.HonorActivity;
import com.alderia.cn.activity.UpdateAlipayActivity;
import com.alderia.cn.activity.VerifiedActivity;
import com.alderia.cn.activity.WageActivity;
import com.alderia.cn.activity.WalletActivity;
import com.alderia.cn.activity.WithDrawalBillActivity;
import com.alderia.cn.activity.WithdrawalActivity;
import com.alderia.cn.util.UserStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void setUp() {
        // Each test logs in and builds its own screens, so setUp only brings the backend up.
        TestBackend.start();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in before building the activity so the wallet is created for that user; settle follows
     * so callers read the views only after it.
     */
    private static WalletActivity wallet(String mobile) {
        TestBackend.login(mobile);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestBackend.settle();
        return wallet;
    }

    private static WithdrawalActivity withdrawal() {
        // The second mobile has tv_bind gone and tv_tx opens WithdrawalActivity directly, unlike
        // the first user, who gets a toast and VerifiedActivity.
        WalletActivity wallet = wallet("13800000002");
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_bind).getVisibility());
        Lists.click(wallet, R.id.tv_tx);
        Intent intent = TestBackend.started(wallet, WithdrawalActivity.class);
        return Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
    }

    @Test
    public void unverifiedWalletShowsBalancesAndSendsToVerification() {
        WalletActivity wallet = wallet("13800000001");
        // These are the first user's starting figures; ConversionTest converts from the same 12.50
        // and 260.
        assertEquals("12.50", text(wallet, R.id.tv_xj));
        assertEquals("260", text(wallet, R.id.tv_jb));
        assertEquals("45", text(wallet, R.id.tv_jf));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_bind).getVisibility());
        Lists.click(wallet, R.id.tv_tx);
        assertEquals("您还未实名认证，请先认证后提现", ShadowToast.getTextOfLatestToast());
        // The intent returned here is not used; only the start of VerifiedActivity matters.
        TestBackend.started(wallet, VerifiedActivity.class);
    }

    @Test
    public void billMenuOpensTheFourBills() {
        WalletActivity wallet = wallet("13800000001");
        Lists.click(wallet, R.id.tv_zd);
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, TestBackend.started(wallet, BillActivity.class)).setup().get();
        // entries and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] entries = {R.id.ll_wage, R.id.ll_honor, R.id.ll_conversion, R.id.ll_withdrawal};
        Class<?>[] screens = {WageActivity.class, HonorActivity.class, ConversionBillActivity.class, WithDrawalBillActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Lists.click(bill, entries[i]);
            TestBackend.started(bill, screens[i]);
        }
    }

    /** The blank ID-card pattern refuses a real number; blank fields pass the app and the server refuses them. */
    @Test
    public void verificationIsStoppedByTheBlankPatterns() {
        TestBackend.login("13800000001");
        // VerifiedActivity is built directly, without the wallet, after logging in the unverified
        // first user.
        VerifiedActivity verified = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
        ((EditText) verified.findViewById(R.id.edt_name)).setText("张小明");
        ((EditText) verified.findViewById(R.id.edt_code)).setText("440103199205180011");
        ((EditText) verified.findViewById(R.id.edt_account)).setText("13800000001");
        // The refusal is checked with no settle in between.
        Lists.click(verified, R.id.btn_confirm);
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) verified.findViewById(R.id.edt_code)).setText("");
        ((EditText) verified.findViewById(R.id.edt_account)).setText("");
        // With the code and account empty the app sends the request. The toast is the server's 422
        // message from Backend.Req.need, the missing-parameter text followed by the field name,
        // here id_card.
        Lists.click(verified, R.id.btn_confirm);
        TestBackend.settle();
        assertEquals("缺少参数：id_card", ShadowToast.getTextOfLatestToast());
        // Neither attempt stored a verification record for user 1.
        assertNull(Backend.find("verifieds", "user_id", 1));
    }

    @Test
    public void withdrawalTakesCashAndIsBilled() {
        WithdrawalActivity activity = withdrawal();
        assertEquals("李经理", text(activity, R.id.tv_name));
        assertEquals("13800000002", text(activity, R.id.tv_account));
        assertEquals("300.00", text(activity, R.id.tv_balance));
        ((EditText) activity.findViewById(R.id.edt_price)).setText("100.5");
        // Withdrawing 100.5 from 300.00 must leave 199.50, checked on the screen, in UserStore and
        // in the server's users row.
        Lists.click(activity, R.id.btn_confirm);
        TestBackend.settle();

        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("199.50", UserStore.getBalance());
        assertEquals("199.50", text(activity, R.id.tv_balance));
        assertEquals("199.50", Backend.find("users", "id", 2).getString("balance"));

        Lists.click(activity, R.id.tv_bill);
        Intent intent = TestBackend.started(activity, WithDrawalBillActivity.class);
        WithDrawalBillActivity bill = Robolectric.buildActivity(WithDrawalBillActivity.class, intent).setup().get();
        // Lists.scroll lays the list out several times so the footer's next-page requests are
        // settled before rows are read.
        RecyclerView rv = Lists.scroll(bill.findViewById(R.id.rc));
        // Row 0 is the withdrawal just made, 100.5 shown as 100.50 and still under review. Row 1
        // is an older, already credited withdrawal, the single record the next test finds for user
        // 2.
        assertEquals("100.50", Lists.text(rv, 0, R.id.tv_price));
        assertEquals("审核中", Lists.text(rv, 0, R.id.tv_status));
        assertEquals("已到账", Lists.text(rv, 1, R.id.tv_status));
    }

    @Test
    public void overBalanceWithdrawalIsRefusedByTheServer() {
        WithdrawalActivity activity = withdrawal();
        ((EditText) activity.findViewById(R.id.edt_price)).setText("300.01");
        // 300.01 is one fen over the 300.00 balance. The app lets it through and the server
        // refuses it after settle.
        Lists.click(activity, R.id.btn_confirm);
        TestBackend.settle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // Nothing moved: the balance stays 300.00 on both sides, and user 2 still has only the one
        // withdrawal record that was there before.
        assertEquals("300.00", UserStore.getBalance());
        assertEquals("300.00", Backend.find("users", "id", 2).getString("balance"));
        List<?> withdrawals = Backend.where("withdrawals", "user_id", 2);
        assertEquals(1, withdrawals.size());
    }

    /** The blank account patterns refuse a real account; an account returned by the screen is shown. */
    @Test
    public void accountChangeGoesThroughUpdateAlipay() {
        WithdrawalActivity activity = withdrawal();
        Lists.click(activity, R.id.tv_update);
        Intent intent = TestBackend.started(activity, UpdateAlipayActivity.class);
        UpdateAlipayActivity update = Robolectric.buildActivity(UpdateAlipayActivity.class, intent).setup().get();
        // The update screen shows the verified name and the 18-character ID number masked to its
        // first and last characters.
        assertEquals("李经理", text(update, R.id.tv_name));
        assertEquals("4****************X", text(update, R.id.tv_code));
        ((EditText) update.findViewById(R.id.edt_account)).setText("lijl@example.com");
        // An email address is refused by the screen itself, so the account stored on the server
        // stays the mobile number.
        Lists.click(update, R.id.btn_confirm);
        assertEquals("支付宝账号不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000002", Backend.find("verifieds", "user_id", 2).getString("account"));

        // The update screen is not driven to finish. Instead the withdrawal screen is handed
        // RESULT_OK with an account extra for the intent it started, as if the update had
        // succeeded, and it must then show that account.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("account", "lijl@example.com"));
        assertEquals("lijl@example.com", text(activity, R.id.tv_account));
    }
}
