/*
 * Robolectric tests of the mall purchase flow against the test backend and a static fake payment
 * switch. Helpers chain the screens: buy opens a goods page and taps buy to get the OrderActivity
 * intent, order builds that activity, and confirm presses the positive button of the latest
 * dialog; each step settles before the next one reads the screen. Tests check prices, balances and
 * hints on the order screen and follow the activity it starts, PayActivity or OrderStatusActivity.
 * They then read back the orders, users and malls rows. unpaidOrder inserts a fixed unpaid order
 * straight into the backend for the payment tests, and OrdersTest reuses row, text and
 * unpaidOrder.
 */
package com.alderia.cn.mall;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.AddIdentifiedInfoActivity;
import com.alderia.cn.activity.GoodsDetailsActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.OrderActivity;
import com.alderia.cn.activity.OrderStatusActivity;
import com.alderia.cn.activity.PayActivity;
import com.alderia.cn.fragment.home.MallFragment;
import com.alderia.cn.model.Order;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.yby.xdz.R;
import payment.Payment;

import static com.alderia.cn.TestBackend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
        // Payment.setPaid is static state, so every test starts unpaid; only
        // paidOrderIsReportedAndShown turns it on.
        Payment.setPaid(false);
    }

    @After
    public void tearDown() {
        // runs ButterKnife's debounce reset, which is static and would otherwise swallow the next test's clicks
        TestBackend.settle();
    }

    /**
     * A RecyclerView in a test has no size until measured, so it is forced to 1080×4000 and laid
     * out before the lookup. findViewHolderForAdapterPosition returns null for a row that was
     * never bound, for example one below the 4000 px height. Positions count any header, so
     * position 1 is the first goods row when a banner sits at 0.
     */
    static View row(RecyclerView rc, int position) {
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 4000);
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The goods page of that mall, loaded, with 立即兑换 tapped: the OrderActivity intent. */
    static Intent buy(int mallId) {
        // The goods id travels as the int extra "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("id", mallId);
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        TestBackend.settle();
        goods.findViewById(R.id.btn_buy).performClick();
        // The intent rather than an activity is returned, so callers can inspect its extras or
        // build OrderActivity from it themselves.
        return started(goods, OrderActivity.class);
    }

    static OrderActivity order(int mallId) {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, buy(mallId)).setup().get();
        TestBackend.settle();
        return order;
    }

    /**
     * Assumes the latest dialog is an AppCompat AlertDialog, as the submit confirmation is; the
     * settle lets the order request complete.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
    }

    @Test
    public void mallTabListsTheUsersGoodsAndOpensTheGoodsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        android.view.ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // Tabs are found by label rather than by index, which requires every child of ll_tabs to
        // be a TextView.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("商城".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        TestBackend.settle();
        Fragment mall = null;
        // The last visible fragment wins; after the tab switch only the mall fragment is expected
        // to be visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) mall = f;
        assertTrue(mall instanceof MallFragment);
        RecyclerView rc = mall.getView().findViewById(R.id.rc);
        // banner header + goods 1-4; goods 5 is for 北京市 only, which MallFilter leaves out
        assertEquals(5, rc.getAdapter().getItemCount());
        row(rc, 1).performClick();
        Intent goods = started(main, GoodsDetailsActivity.class);
        // Row 1 follows the banner header at 0, so it opens goods 1.
        assertEquals(1, goods.getIntExtra("id", 0));

        GoodsDetailsActivity page = Robolectric.buildActivity(GoodsDetailsActivity.class, goods).setup().get();
        TestBackend.settle();
        assertEquals("无线蓝牙耳机", text(page, R.id.tv_name));
        assertEquals("已兑换12件 剩余38件", text(page, R.id.tv_num));
        page.findViewById(R.id.btn_buy).performClick();
        Intent order = started(page, OrderActivity.class);
        // The extras carry the price as a two-decimal string, the price unit, the stock left (38,
        // as in "剩余38件"), the per-user quota and the payment flag.
        assertEquals("99.00", order.getStringExtra("price"));
        assertEquals("元", order.getStringExtra("price_type"));
        assertEquals(38, order.getIntExtra("surplus", 0));
        assertEquals(3, order.getIntExtra("quota", 0));
        assertTrue(order.getBooleanExtra("alipay", false));
    }

    @Test
    public void orderWithExpressAndBalancesGoesToPayment() {
        OrderActivity order = order(1);
        assertEquals("收货人：张小明", text(order, R.id.tv_shr));
        assertEquals("8.00", text(order, R.id.tv_courier_price));
        // these goods take Alipay and need no identity, so neither hint shows
        assertEquals(View.GONE, order.findViewById(R.id.tv_identified).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.tv_no_zfb).getVisibility());
        // btn_add raises the count from 1 to 2 and the totals are recomputed.
        order.findViewById(R.id.btn_add).performClick();
        TestBackend.settle();
        // 2 × 99.00 + express 8.00 + 2.00 for the second piece; 260 coins (2.60) and 12.50 cash deducted
        assertEquals("208.00", text(order, R.id.tv_total_price));
        // What is left after both deductions: 208.00 − 2.60 − 12.50 = 192.90.
        assertEquals("192.90", text(order, R.id.tv_zfb));

        // Cash remains to be paid, so commit and confirm lead to PayActivity with the placed order
        // under "key".
        order.findViewById(R.id.btn_commit).performClick();
        confirm();
        Order.OrderBean placed = (Order.OrderBean) started(order, PayActivity.class).getSerializableExtra("key");
        JSONObject saved = Backend.find("orders", "id", placed.getId());
        assertEquals("208.00", saved.getString("total_price"));
        assertEquals("192.90", saved.getString("cash"));
        assertEquals("未支付", saved.getString("status"));
        // Both balances are spent when the order is placed, before any payment: gold drops to 0
        // and balance to 0.00, and the goods' order_count is raised.
        assertEquals(0, Backend.find("users", "id", 1).getIntValue("gold"));
        assertEquals("0.00", Backend.find("users", "id", 1).getString("balance"));
        assertEquals(14, Backend.find("malls", "id", 1).getIntValue("order_count"));
    }

    @Test
    public void coinPricedGoodsAreCountedInCoinsAndPaidByBalances() {
        OrderActivity order = order(2);
        // 500 coins, free express: 260 coins and 2.40 of the cash balance pay it all
        assertEquals("500", text(order, R.id.tv_total_price));
        // Nothing is left to pay, so confirming goes straight to OrderStatusActivity, with the
        // order already paid and given a number.
        assertEquals("0.0", text(order, R.id.tv_zfb));
        order.findViewById(R.id.btn_commit).performClick();
        confirm();
        Order.OrderBean placed = (Order.OrderBean) started(order, OrderStatusActivity.class).getSerializableExtra("key");
        assertEquals("已付款", placed.getStatus());
        assertEquals(260, placed.getJb());
        assertEquals("2.40", placed.getRmb());
        assertFalse(placed.getNumber().isEmpty());
        // The cash balance falls from 12.50 by the 2.40 used: 12.50 − 2.40 = 10.10.
        assertEquals("10.10", Backend.find("users", "id", 1).getString("balance"));
    }

    @Test
    public void pointsGoodsHideTheBalancesAndAreSubmittedForPoints() {
        OrderActivity order = order(3);
        // Points goods hide the balance block and show the points row instead, while the commit
        // button stays on screen.
        assertEquals(View.GONE, order.findViewById(R.id.ll_commit).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_jf).getVisibility());
        assertTrue(order.findViewById(R.id.btn_commit).isShown());
        View courierType = order.findViewById(R.id.tv_courier_price_type);
        ViewGroup courierRow = (ViewGroup) courierType.getParent();
        // The courier price unit must end inside the row's right padding rather than being pushed
        // past the edge.
        assertTrue(courierType.getRight() <= courierRow.getWidth() - courierRow.getPaddingRight());
        order.findViewById(R.id.btn_commit).performClick();
        confirm();
        Order.OrderBean placed = (Order.OrderBean) started(order, OrderStatusActivity.class).getSerializableExtra("key");
        assertEquals("已付款", placed.getStatus());
        // The points come from the user's honor field, which reads 15 after the order.
        assertEquals(15, Backend.find("users", "id", 1).getIntValue("honor"));
    }

    @Test
    public void quotaAndStockClampTheCount() {
        OrderActivity order = order(1);
        EditText count = order.findViewById(R.id.edt_count);
        // 9 is above the quota of 3 (the stock of 38 is larger), so after settle the field is
        // reset to 3 and the quota toast is shown.
        count.setText("9");
        TestBackend.settle();
        assertEquals("3", count.getText().toString());
        assertEquals("限购3件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsNeedingIdentityAskForIt() {
        // Goods 4 need identity, so the hint shows, and confirming opens the identity form instead
        // of placing the order.
        OrderActivity order = order(4);
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_identified).getVisibility());
        order.findViewById(R.id.btn_commit).performClick();
        confirm();
        Intent ask = started(order, AddIdentifiedInfoActivity.class);
        AddIdentifiedInfoActivity info = Robolectric.buildActivity(AddIdentifiedInfoActivity.class, ask).setup().get();
        ((EditText) info.findViewById(R.id.edt_name)).setText("张小明");
        ((EditText) info.findViewById(R.id.edt_id)).setText("11010119900307451X");
        info.findViewById(R.id.btn_confirm).performClick();
        // AppUtil's ID-card pattern is blank in the first commit, so every number is refused
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        // The refused form leaves the identity step unfinished, so no order row for goods 4
        // exists.
        assertTrue(Backend.where("orders", "mall_id", 4).isEmpty());
    }

    /**
     * The row goes through Backend.insert and is then parsed back, so the bean carries the id the
     * backend assigned. Its cash of 106.00 is the 107.00 total less 100 coins at 1.00.
     */
    static Order.OrderBean unpaidOrder() {
        JSONObject order = Backend.insert("orders", JSON.parseObject("{\"user_id\":1,\"mall_id\":1,\"mall_name\":\"无线蓝牙耳机\","
                + "\"types\":\"entity\",\"currency\":\"人民币\",\"count\":1,\"mall_price\":\"99.00\",\"courier_fees\":8.0,"
                + "\"total_price\":\"107.00\",\"jb\":100,\"rmb\":\"0.00\",\"cash\":\"106.00\",\"status\":\"未支付\",\"number\":\"\","
                + "\"courier\":\"\",\"courier_code\":\"\",\"created_at\":\"2026-01-06 10:00:00\"}"));
        return JSON.parseObject(order.toJSONString(), Order.OrderBean.class);
    }

    @Test
    public void unpaidOrderStaysUnpaid() {
        Order.OrderBean order = unpaidOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("key", order);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The pay screen shows the cash part with a "元" suffix.
        assertEquals("106.00元", text(pay, R.id.tv_price));
        pay.findViewById(R.id.ll_zfb).performClick();
        TestBackend.settle();
        // With setPaid(false) the payment reports unfinished: a toast, the screen stays open and
        // the stored status is unchanged.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("未支付", Backend.find("orders", "id", order.getId()).getString("status"));
    }

    @Test
    public void paidOrderIsReportedAndShown() {
        Order.OrderBean order = unpaidOrder();
        Payment.setPaid(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("key", order);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // With setPaid(true) this row marks the order paid in the backend; the screen then starts
        // OrderStatusActivity with the updated bean and finishes.
        pay.findViewById(R.id.ll_yzf).performClick();
        TestBackend.settle();
        assertEquals("已付款", Backend.find("orders", "id", order.getId()).getString("status"));
        Order.OrderBean shown = (Order.OrderBean) started(pay, OrderStatusActivity.class).getSerializableExtra("key");
        assertEquals("已付款", shown.getStatus());
        assertTrue(pay.isFinishing());
    }
}
