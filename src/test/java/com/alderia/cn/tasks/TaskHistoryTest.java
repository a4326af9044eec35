/*
 * Covers task history, task details and the ranking board as seeded user 13800000001. It checks
 * paging and retry in the WeChat and Weibo tabs, a red packet opened from history, reward labels
 * for each task type, and the rank page and its share. The helpers find a tab's RecyclerView
 * through the fragment manager and lay lists out at a fixed 1080 width, so view holders exist
 * before rows are read. They launch activities and settle the backend before any text is checked.
 */
package com.alderia.cn.tasks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.AFQActivity;
import com.alderia.cn.activity.HistoryTaskInfoActivity;
import com.alderia.cn.activity.HistoryTaskListActivity;
import com.alderia.cn.activity.RankActivity;
import com.alderia.cn.activity.TaskDetailsActivity;
import com.alderia.cn.fragment.task.WBHistoryTaskFragment;
import com.alderia.cn.fragment.task.WXHistoryTaskFragment;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import backend.Backend;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskHistoryTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
        OnekeyShare.shares.clear();
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks through a posted runnable
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All text under a view, in order. */
    private static String texts(View view) {
        // Each TextView adds its text and a space, so a lone footer reads "没有更多数据 " with a
        // trailing space.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, so texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The rows of the ranking board, laid out. */
    private static String board(RankActivity rank) {
        // The board is child 1 of child 0 of the R.id.recyclerView view. A layout change breaks
        // these casts.
        RecyclerView rc = (RecyclerView) ((ViewGroup) ((ViewGroup) rank.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(1);
        // Exact 1080×1800 specs make the list bind its rows before their texts are read.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 1800);
        return texts(rc);
    }

    private static String text(Object root, int id) {
        // Only a Dialog or an Activity may be passed. Anything else fails the cast.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView list(HistoryTaskListActivity history, Class<?> type) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            // Returns the list of the first fragment of the type. If no such fragment is attached,
            // the test fails.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.rc);
        }
        throw new AssertionError("no " + type);
    }

    private static View row(RecyclerView rc, int position) {
        // Scrolling, then measuring and laying out, makes the target holder exist. Otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        rc.scrollToPosition(position);
        rc.measure(0, 0);
        rc.layout(0, 0, 1080, 1800);
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Settling after setup lets the first page load before the caller reads views.
        TestBackend.settle();
        return activity;
    }

    @Test
    public void aFailedNextPageOfEitherHistoryIsAskedForAgainFromTheFooter() {
        // Mission 3 is copied without its id and marked Weibo, so the Weibo tab also has a row to
        // page from.
        JSONObject weibo = (JSONObject) Backend.find("missions", "id", 3).clone();
        weibo.remove("id");
        Backend.insert("missions", weibo.fluentPut("platform", "Weibo"));
        HistoryTaskListActivity history = launch(HistoryTaskListActivity.class, new Intent());
        for (Class<?> tab : new Class<?>[]{WXHistoryTaskFragment.class, WBHistoryTaskFragment.class}) {
            RecyclerView rc = list(history, tab);
            // a pull brings the first page back; the next one is asked for with the network down
            TestBackend.pull((View) rc.getParent());
            TestBackend.offline(() -> { });
            // The failed next page turns the footer into a tap-to-retry label.
            assertEquals("加载失败，点击重试", TestBackend.footer(rc).getText().toString());
            TestBackend.footer(rc).performClick();
            TestBackend.footer(rc);
            TestBackend.settle();
            // With the network back, the retry finds no more rows, and the footer says so.
            assertEquals("没有更多数据", TestBackend.footer(rc).getText().toString());
        }
    }

    @Test
    public void aRedPacketOpenedFromTheHistoryPaysAndRanks() throws Exception {
        HistoryTaskListActivity history = launch(HistoryTaskListActivity.class, new Intent());
        RecyclerView rc = list(history, com.alderia.cn.fragment.task.WXHistoryTaskFragment.class);
        // Row 0 of the WeChat tab is the red-packet task, still showing its open action.
        assertTrue(texts(row(rc, 0)).contains("新店开业红包雨"));
        assertTrue(texts(row(rc, 0)).contains("拆红包"));
        row(rc, 0).performClick();
        TaskDetailsActivity details = launch(TaskDetailsActivity.class, shadowOf(history).getNextStartedActivity());
        // The total is 0 before the packet is opened.
        assertEquals("0", text(details, R.id.tv_total));

        Dialog packet = ShadowDialog.getLatestDialog();
        packet.findViewById(R.id.iv_open).performClick();
        TestBackend.settle();
        // Real time passes for over a second, and then the main looper is drained. Work the packet
        // posted after opening has run before totals are read.
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12", text(details, R.id.tv_total));
        // The 12-coin reward shows both on the details page and in the packet dialog.
        assertEquals("12", text(packet, R.id.tv_price));
        assertEquals(View.VISIBLE, packet.findViewById(R.id.ll_price).getVisibility());
        assertEquals("已完成", Backend.find("missions", "id", 1).getString("status"));
        assertEquals(272, Backend.find("users", "id", 1).getIntValue("gold"));
        // the history list was told to reload
        TestBackend.settle();
        // After reloading, the history row shows the task as done.
        assertTrue(texts(row(rc, 0)).contains("已完成"));

        packet.findViewById(R.id.tv_rank).performClick();
        Intent rankIntent = shadowOf(details).getNextStartedActivity();
        // The rank button opens RankActivity for id 102.
        assertEquals(102, rankIntent.getIntExtra("id", 0));
        RankActivity rank = launch(RankActivity.class, rankIntent);
        assertEquals("第 2 名", text(rank, R.id.tv_rank));
        assertEquals("12金币", text(rank, R.id.tv_price));
        String board = board(rank);
        // 李经理 is ranked above 张小明, and another user's phone number is masked in the middle.
        assertTrue(board, board.indexOf("李经理") < board.indexOf("张小明") && board.contains("138****0002"));

        details.findViewById(R.id.ll_see).performClick();
        HistoryTaskInfoActivity post = launch(HistoryTaskInfoActivity.class, shadowOf(details).getNextStartedActivity());
        assertEquals("新店开业红包雨", text(post, R.id.tv_name));
        // The original post page shows the task's own name and price.
        assertEquals("10金币", text(post, R.id.tv_price));
    }

    @Test
    public void detailsByIdShowTheRewardOfTheTaskType() {
        TaskDetailsActivity details = launch(TaskDetailsActivity.class, new Intent().putExtra("id", 3));
        // Mission 3 is a finished task paying 5 gold, so its total and type both show 5.
        assertEquals("5", text(details, R.id.tv_total));
        assertEquals("5金币", text(details, R.id.tv_type));
        assertEquals("已完成", text(details, R.id.tv_status));
        assertEquals("双十一预热", text(details, R.id.tv_name));
        details.findViewById(R.id.ll_what).performClick();
        Intent faq = shadowOf(details).getNextStartedActivity();
        assertEquals(AFQActivity.class.getName(), faq.getComponent().getClassName());
        // The help link opens AFQActivity with flag 1.
        assertEquals(1, faq.getIntExtra("flag", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // a pay-per-read task shows its unit price and its reads
        Backend.insert("missions", new JSONObject().fluentPut("user_id", 1).fluentPut("task_id", 5).fluentPut("ad_id", 5)
                .fluentPut("wechat_id", 105).fluentPut("platform", "Wechat").fluentPut("name", "理财课堂第一讲")
                .fluentPut("types", "效果").fluentPut("reward_type", 0).fluentPut("currency", "人民币").fluentPut("price", "0.10")
                .fluentPut("amount", 37).fluentPut("created_at", "2026-12-05 10:00:00").fluentPut("status", "进行中")
                .fluentPut("total_price", "3.70"));
        // Relies on the inserted mission receiving id 5.
        details = launch(TaskDetailsActivity.class, new Intent().putExtra("id", 5));
        assertEquals("3.70", text(details, R.id.tv_total));
        // A task of type 效果 shows a unit price per read and its read count: 0.10 × 37 = 3.70,
        // which matches the stored total_price.
        assertEquals("0.10元/次阅读", text(details, R.id.tv_type));
        assertEquals("37次", text(details, R.id.tv_num));
    }

    @Test
    public void rankShowsWhetherIJoinedAndSharesTheBoard() {
        RankActivity rank = launch(RankActivity.class, new Intent().putExtra("id", 101).putExtra("status", "run"));
        // Task 101 is running and the user has no entry, so the price slot invites them to take
        // part.
        assertEquals("你还未参与哦\n赶快完成任务抢红包吧", text(rank, R.id.tv_price));
        rank = launch(RankActivity.class, new Intent().putExtra("id", 102));
        assertEquals("红包还未到账", text(rank, R.id.tv_price));
        // For 102 the user's packet hasn't been paid, so the rank is "?" and the board marks the
        // row unpaid.
        assertEquals("第 ? 名", text(rank, R.id.tv_rank));
        assertTrue(board(rank).contains("红包未到账"));

        // The board share writes an image, which needs external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        rank.findViewById(R.id.iv_title_bar_right).performClick();
        // Advancing the clock 500 ms lets the delayed capture and share run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(WechatMoments.NAME, OnekeyShare.shares.get(0).platform);
        // The background view is hidden once the board has been shared.
        assertEquals(View.GONE, rank.findViewById(R.id.iv_bg).getVisibility());
    }

    @Test
    public void historyPagesUntilAnEmptyPage() {
        // Twelve Weibo missions are inserted. The days come from i % 9 + 1, so they run 1 to 9
        // with repeats.
        for (int i = 0; i < 12; i++) {
            Backend.insert("missions", new JSONObject().fluentPut("user_id", 1).fluentPut("task_id", 4).fluentPut("ad_id", 4)
                    .fluentPut("wechat_id", 0).fluentPut("platform", "Weibo").fluentPut("name", "微博任务" + i)
                    .fluentPut("types", "转发").fluentPut("reward_type", 0).fluentPut("currency", "荣誉值").fluentPut("price", "3")
                    .fluentPut("created_at", "2026-12-0" + (i % 9 + 1) + " 08:00:00").fluentPut("status", "已完成")
                    .fluentPut("total_price", "3.00"));
        }
        // "index" 1 opens the pager on the Weibo tab.
        HistoryTaskListActivity history = launch(HistoryTaskListActivity.class, new Intent().putExtra("index", 1));
        assertEquals(1, ((android.support.v4.view.ViewPager) history.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView rc = list(history, WBHistoryTaskFragment.class);
        // 11 is one page of ten rows plus the footer, and the footer is the last position, as the
        // final assertion shows. Binding position 10 asks for the next page.
        assertEquals(11, rc.getAdapter().getItemCount());
        row(rc, 10);
        TestBackend.settle();
        // 13 is the twelve rows plus the footer.
        assertEquals(13, rc.getAdapter().getItemCount());
        row(rc, 12);
        TestBackend.settle();
        assertEquals("没有更多数据 ", texts(row(rc, 12)));
        // The empty third page leaves the count unchanged and the footer at the end.
        assertEquals(13, rc.getAdapter().getItemCount());
    }
}
