/*
 * Robolectric tests of the order list, order status, courier trace and address screens, reusing
 * MallOrderTest's row, text and unpaidOrder helpers. Each test logs in against the test backend,
 * drives a screen, settles and reads results from adapters, toasts and backend rows. tearDown
 * settles once more so the static click debounce does not swallow the next test's clicks. The
 * backend's starting data supplies a shipped order with id 1 and two addresses for user 1, and the
 * counts below depend on it.
 */
package com.alderia.cn.mall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.AddressActivity;
import com.alderia.cn.activity.AddressEditActivity;
import com.alderia.cn.activity.CourierActivity;
import com.alderia.cn.activity.GoodsDetailsActivity;
import com.alderia.cn.activity.OrderListActivity;
import com.alderia.cn.activity.OrderStatusActivity;
import com.alderia.cn.model.Order;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import cn.yby.xdz.R;

import static com.alderia.cn.mall.MallOrderTest.row;
import static com.alderia.cn.TestBackend.started;
import static com.alderia.cn.mall.MallOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /**
     * Every order tab fragment keeps its list under R.id.rc.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rc);
    }

    @Test
    public void orderListTabsFilterByStatusAndOpenTheOrder() {
        // Adds one unpaid order next to the shipped one already in the backend.
        MallOrderTest.unpaidOrder();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestBackend.settle();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // 全部 (-1, sent as "s") holds both orders, 未支付 only the new one; each list ends in a load-more row
        assertEquals(3, list(tabs.get(0)).getAdapter().getItemCount());
        assertEquals(2, list(tabs.get(1)).getAdapter().getItemCount());
        // With two orders plus the footer, row 1 is the shipped order, so the new unpaid one is
        // listed first.
        row(list(tabs.get(0)), 1).performClick();
        Order.OrderBean order = (Order.OrderBean) started(activity, OrderStatusActivity.class).getSerializableExtra("key");
        assertEquals("已发货", order.getStatus());
    }

    @Test
    public void aFailedNextPageOfOrdersIsAskedForAgainFromTheFooter() {
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        TestBackend.settle();
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        // a pull brings the first page back; the next one is asked for with the network down
        TestBackend.pull(all.getView().findViewById(R.id.swipeRefreshLayout));
        TestBackend.offline(() -> { });
        assertEquals("加载失败，点击重试", TestBackend.footer(list(all)).getText().toString());
        // Tapping the failed footer asks for the page again; the footer is read once before settle
        // and once after. The retry then comes back with nothing more, leaving the one order plus
        // the footer: 2 items.
        TestBackend.footer(list(all)).performClick();
        TestBackend.footer(list(all));
        TestBackend.settle();
        assertEquals("没有更多数据", TestBackend.footer(list(all)).getText().toString());
        assertEquals(2, list(all).getAdapter().getItemCount());
    }

    @Test
    public void shippedOrderOffersLogisticsWhoseQueryCannotBeSigned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("id", 1);
        OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        TestBackend.settle();
        // Order 1 is shipped, so cancel is hidden and the logistics button opens CourierActivity
        // with the tracking number and carrier code.
        assertEquals("000001", text(status, R.id.tv_order_num));
        assertEquals(View.GONE, status.findViewById(R.id.btn_cancel).getVisibility());
        status.findViewById(R.id.btn_wl).performClick();
        Intent courier = started(status, CourierActivity.class);
        assertEquals("SF1234567890", courier.getStringExtra("number"));
        assertEquals("SF", courier.getStringExtra("courier_code"));

        CourierActivity trace = Robolectric.buildActivity(CourierActivity.class, courier).setup().get();
        TestBackend.settle();
        // DataSigner hashes with DigestUtil, whose digest name is blank in the first commit: signing
        // throws, CourierActivity swallows it, and no query reaches the courier API
        assertEquals("", text(trace, R.id.tv_status));
        assertEquals("", text(trace, R.id.tv_number));
        // Not even a toast is shown, so the failure leaves no visible trace.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingOrderOffersNoAction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("id", 99);
        OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        TestBackend.settle();
        // No order has id 99, so neither buy nor pay is shown.
        assertFalse(status.findViewById(R.id.btn_buy).isShown());
        assertFalse(status.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void cancellingAnUnpaidOrderRefundsCoins() {
        Order.OrderBean order = MallOrderTest.unpaidOrder();
        // The bean is passed whole under "key" rather than by "id", and the first visibility check
        // runs without a settle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("key", order);
        OrderStatusActivity status = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        // Unpaid orders offer no logistics.
        assertEquals(View.GONE, status.findViewById(R.id.btn_wl).getVisibility());
        status.findViewById(R.id.btn_cancel).performClick();
        TestBackend.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(status.isFinishing());
        assertEquals("取消", Backend.find("orders", "id", order.getId()).getString("status"));
        // The order's 100 coins go back to the user: 260 + 100 = 360.
        assertEquals(360, Backend.find("users", "id", 1).getIntValue("gold"));

        // a cancelled order cannot be cancelled again; buying again opens the goods page
        status = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        // The reused intent still carries the bean taken before the cancel, yet a second cancel is
        // refused with a toast.
        status.findViewById(R.id.btn_cancel).performClick();
        TestBackend.settle();
        assertEquals("只有未支付的订单可以取消", ShadowToast.getTextOfLatestToast());
        status.findViewById(R.id.btn_buy).performClick();
        // Buying again opens the goods page of the order's mall_id, 1.
        assertEquals(1, started(status, GoodsDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void defaultAddressSwitchesAndAddingIsRefusedByTheBlankPhonePattern() {
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestBackend.settle();
        RecyclerView rc = addresses.findViewById(R.id.rc);
        assertEquals(2, rc.getAdapter().getItemCount());
        // Tapping the status area of the second address makes it the default and demotes the first
        // to backup.
        row(rc, 1).findViewById(R.id.ll_status).performClick();
        TestBackend.settle();
        assertEquals("默认", Backend.find("addresses", "id", 2).getString("status"));
        assertEquals("备选", Backend.find("addresses", "id", 1).getString("status"));
        assertEquals("默认地址", ((TextView) row(rc, 1).findViewById(R.id.tv_status)).getText().toString());

        addresses.findViewById(R.id.btn_add).performClick();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                started(addresses, AddressEditActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.edt_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("13900000000");
        ((EditText) edit.findViewById(R.id.edt_address)).setText("海珠区新港中路200号");
        edit.findViewById(R.id.tv_title_bar_right).performClick();
        // AppUtil's phone pattern is blank in the first commit, so every number is refused
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        // The refusal leaves user 1 with the same two addresses.
        assertEquals(2, Backend.where("addresses", "user_id", 1).size());
    }
}
