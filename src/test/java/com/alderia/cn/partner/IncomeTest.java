/*
 * Robolectric tests for the income screen: its three summary figures, the three tabs listing
 * orders, the withdrawal check and the help shortcut. open logs in a given mobile number, builds
 * IncomeActivity and settles the backend, leaving the screen in `income` for the helpers. firstRow
 * reads a tab's fragment by its index, lays out the first row, waits for the next page, and checks
 * how many items that tab holds.
 */
package com.alderia.cn.partner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.AFQActivity;
import com.alderia.cn.activity.IncomeActivity;
import com.alderia.cn.activity.VerifiedActivity;
import com.alderia.cn.activity.WithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    private IncomeActivity income;

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private void open(String mobile) {
        TestBackend.login(mobile);
        income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        TestBackend.settle();
    }

    private String text(int id) {
        return ((TextView) income.findViewById(id)).getText().toString();
    }

    /** The first row of the tab's list (the fragment added at that index), with the next page asked for. */
    private View firstRow(int tab) {
        RecyclerView rc = income.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rc);
        View row = Screens.row(rc, 0);
        TestBackend.settle();
        // One adapter item is not a data row, so the count minus one must be 2 for tab 0 and 1 for
        // the others; for example, an adapter count of 3 on tab 0 passes.
        assertEquals(tab == 0 ? 2 : 1, rc.getAdapter().getItemCount() - 1);
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryAndTheThreeTabsListOrdersByPriceType() {
        open("13800000001");
        // Each radio button shows its amount above its label.
        assertEquals("70.0\n预估收益", text(R.id.rb_prospect));
        assertEquals("50.0\n到账收益", text(R.id.rb_into));
        assertEquals("20.0\n已失效", text(R.id.rb_invalid));
        View row = firstRow(0);
        assertEquals("百兆宽带包年", text(row, R.id.tv_title));
        assertEquals("办理人：尾号5678", text(row, R.id.tv_name));
        assertEquals("预估收益50.00", text(row, R.id.tv_income));

        // Each tab is chosen by its radio button and settled before its fragment is read.
        income.findViewById(R.id.rb_into).performClick();
        TestBackend.settle();
        assertEquals("到账收益50.00", text(firstRow(1), R.id.tv_income));
        income.findViewById(R.id.rb_invalid).performClick();
        TestBackend.settle();
        assertEquals("失效收益20.00", text(firstRow(2), R.id.tv_income));
    }

    @Test
    public void withdrawalNeedsVerificationAndTheQuestionMarkOpensTheFaq() {
        open("13800000001");
        Screens.click(income.findViewById(R.id.btn_withdrawal));
        // The first user has no verified identity, so withdrawing shows a toast and opens
        // VerifiedActivity.
        assertEquals("您还未实名认证，请先认证后提现", ShadowToast.getTextOfLatestToast());
        TestBackend.started(income, VerifiedActivity.class);
        Screens.click(income.findViewById(R.id.iv_title_bar_right));
        // The title bar's question mark opens AFQActivity with flag 2.
        assertEquals(2, TestBackend.started(income, AFQActivity.class).getIntExtra("flag", 0));

        open("13800000002");
        Screens.click(income.findViewById(R.id.btn_withdrawal));
        // The second user goes straight to WithdrawalActivity, which gets a serializable "key"
        // extra.
        assertNotNull(TestBackend.started(income, WithdrawalActivity.class).getSerializableExtra("key"));
    }
}
