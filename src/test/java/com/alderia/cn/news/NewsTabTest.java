/*
 * Robolectric tests of the news tab on the home screen: channel pages in a ViewPager, post rows
 * with read counts, opening a post, and loading more posts page by page. Every step that talks to
 * the backend is followed by a settle.
 */
package com.alderia.cn.news;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.InfomationDetailsActivity;
import com.alderia.cn.activity.MainActivity;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
    }

    private MainActivity openNewsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        TestBackend.settle();
        return main;
    }

    private RecyclerView list(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        View page = pager.getChildAt(0);
        return page.findViewById(R.id.rc);
    }

    private String text(RecyclerView rc, int position, int id) {
        // Spec 0 means UNSPECIFIED; the layout at 480 by 2000 then binds the visible rows so they
        // can be looked up.
        rc.measure(0, 0);
        rc.layout(0, 0, 480, 2000);
        return ((TextView) rc.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void channelPagesListPostsAndAnOpenedPostCountsItsRead() {
        MainActivity main = openNewsTab();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals("热点", pager.getAdapter().getPageTitle(0));
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView rc = list(main);
        assertEquals("春运购票指南", text(rc, 0, R.id.tv_title));
        assertEquals("356", text(rc, 0, R.id.tv_read_num));
        // Large counts are shown shortened rather than as raw digits.
        assertEquals("1.2w", text(rc, 1, R.id.tv_read_num));

        rc.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfomationDetailsActivity.class.getName(), next.getComponent().getClassName());
        InfomationDetailsActivity details = Robolectric.buildActivity(InfomationDetailsActivity.class, next).setup().get();
        TestBackend.settle();
        // Row 0 is post 2: opening it raised its hits from 356 to 357.
        assertEquals(357, Backend.find("posts", "id", 2).getIntValue("hits"));
        // A post's detail screen shows the share button.
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_title_bar_right).getVisibility());
        // The list row shows 357 on its own, with no reload by the test.
        assertEquals("357", text(rc, 0, R.id.tv_read_num));
    }

    @Test
    public void aChannelPageLoadsMorePostsUntilAnEmptyPage() {
        for (int i = 0; i < 11; i++) {
            // Eleven more posts for channel 2, the page shown at pager index 1.
            Backend.insert("posts", new JSONObject().fluentPut("channel_id", 2).fluentPut("title", "科技" + i)
                    .fluentPut("created_at", "2025-12-01 08:00:00"));
        }
        MainActivity main = openNewsTab();
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        RecyclerView rc = pager.getChildAt(1).findViewById(R.id.rc);
        // Each round lays out a taller list so the last row binds and asks for the next page, and
        // the settle delivers it; three rounds reach the empty page.
        for (int i = 0; i < 3; i++) {
            rc.measure(0, 0);
            rc.layout(0, 0, 480, 4000);
            TestBackend.settle();
        }
        // 12 post rows plus the final status row.
        assertEquals(12 + 1, rc.getAdapter().getItemCount());
        assertEquals("没有更多数据", ((TextView) rc.findViewHolderForAdapterPosition(12).itemView).getText().toString());
    }
}
