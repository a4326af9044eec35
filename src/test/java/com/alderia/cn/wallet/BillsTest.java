/*
 * Checks the wallet bill screens, the honour, conversion and wage lists, against user 1's backend
 * records. It reads rows and the footer through the Lists helpers after each list is scrolled.
 */
package com.alderia.cn.wallet;

import android.support.v7.widget.RecyclerView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.ConversionBillActivity;
import com.alderia.cn.activity.HonorActivity;
import com.alderia.cn.activity.WageActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
    }

    @Test
    public void honourAndConversionBillsListTheUsersRecords() {
        HonorActivity honor = Robolectric.buildActivity(HonorActivity.class).setup().get();
        RecyclerView rv = Lists.scroll(honor.findViewById(R.id.recyclerView));
        assertEquals("转发任务", Lists.text(rv, 0, R.id.tv_name));
        // User 1's newest honour record is a 25-point retweet task. The list holds three rows and
        // ends with the no-more footer.
        assertEquals("25", Lists.text(rv, 0, R.id.tv_price));
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("没有更多了", Lists.footer(rv));

        // The new conversion is user 1's, so it shows first with its gold and price. Its date
        // field is named create_at.
        Backend.insert("conversions", new JSONObject().fluentPut("user_id", 1).fluentPut("gold_count", 300)
                .fluentPut("price", "3.00").fluentPut("create_at", "2026-01-06 08:00:00"));
        ConversionBillActivity conversions = Robolectric.buildActivity(ConversionBillActivity.class).setup().get();
        rv = Lists.scroll(conversions.findViewById(R.id.recyclerView));
        assertEquals("300", Lists.text(rv, 0, R.id.tv_gold));
        assertEquals("3.00", Lists.text(rv, 0, R.id.tv_price));
    }

    /** Pages of ten, newest first, until an empty page ends paging. */
    @Test
    public void wagesArePagedToTheEnd() {
        // Adds ten wages, i = 3 to 12, each priced i.00 on day 10 + i, so i = 12 falls on day 22,
        // the latest.
        for (int i = 3; i <= 12; i++) {
            Backend.insert("wages", new JSONObject().fluentPut("user_id", 1).fluentPut("reference_type", "任务奖励" + i)
                    .fluentPut("price", i + ".00").fluentPut("created_at", "2026-01-" + (10 + i) + " 12:00:00"));
        }
        WageActivity wage = Robolectric.buildActivity(WageActivity.class).setup().get();
        RecyclerView rv = Lists.scroll(wage.findViewById(R.id.recyclerView));
        // All 13 rows load, and the footer says the list is complete.
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("没有更多了", Lists.footer(rv));
        // The newest wage, i = 12, is first.
        assertEquals("任务奖励12", Lists.text(rv, 0, R.id.tv_name));
        assertEquals("5.00", Lists.text(rv, 11, R.id.tv_price));
    }
}
