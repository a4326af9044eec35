/*
 * Robolectric tests of the reminder list reached from "我的": opening each kind of reminder, paging
 * through the list, and marking every reminder read. Each test logs in a user (id 1 in the read
 * checks) on a fresh backend and counts UpdateNumEvents through a Messages listener; read state is
 * checked against the notices table's read_by lists.
 */
package com.alderia.cn.messages;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.AuditActivity;
import com.alderia.cn.activity.HistoryTaskListActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.OrderStatusActivity;
import com.alderia.cn.activity.RemindActivity;
import com.alderia.cn.activity.TaskDetailsActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import cn.yby.xdz.R;

import static com.alderia.cn.messages.Messages.read;
import static com.alderia.cn.messages.Messages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    private Messages events;
    /**
     * Home screen kept so the all-read test can check its reminder red dot afterwards.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000001");
        events = new Messages().listen();
    }

    @After
    public void tearDown() {
        events.stop();
    }

    private RemindActivity openFromMy() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Messages.openFromMy(main);
    }

    private static RecyclerView list(RemindActivity remind) {
        return remind.findViewById(R.id.rc);
    }

    /**
     * The unread marker of a reminder row is iv, not iv_status as in bulletin rows.
     */
    private static boolean dot(RecyclerView rc, int position) {
        return row(rc, position).findViewById(R.id.iv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void eachReminderOpensItsTargetAndIsThenRead() {
        RemindActivity remind = openFromMy();
        RecyclerView rc = list(remind);
        assertEquals("春季新品推广任务红包已到账", ((TextView) row(rc, 0).findViewById(R.id.tv_name)).getText().toString());
        // The first reminder is unread, the second already read.
        assertTrue(dot(rc, 0));
        assertFalse(dot(rc, 1));
        // Each row: target screen, extra name, expected value; row i must open targets[i].
        Object[][] targets = {{TaskDetailsActivity.class, "id", 1}, {HistoryTaskListActivity.class, "index", 1},
                {AuditActivity.class, "id", 1}, {OrderStatusActivity.class, "id", 1}};
        for (int i = 0; i < targets.length; i++) {
            row(rc, i).performClick();
            Intent next = shadowOf(remind).getNextStartedActivity();
            assertEquals(((Class<?>) targets[i][0]).getName(), next.getComponent().getClassName());
            assertEquals(targets[i][2], next.getIntExtra((String) targets[i][1], 0));
            // The dot clears on the tap itself, with no settle in between.
            assertFalse(dot(rc, i));
        }
        // an article reminder opens nothing: it is cleared on the server and the counts are asked again
        row(rc, 4).performClick();
        TestBackend.settle();
        assertNull(shadowOf(remind).getNextStartedActivity());
        assertTrue(read(7, 1));
        assertEquals(1, events.updates);
        assertFalse(dot(rc, 4));
    }

    @Test
    public void remindersLoadPageByPageUntilAnEmptyPage() {
        // Eleven extra reminders for user 1, ids 100 to 110, pulled at 10:10 through 10:20, so 订单0
        // is the oldest.
        JSONArray notices = Backend.table("notices");
        for (int i = 0; i < 11; i++) {
            notices.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("kind", "remind").fluentPut("user_id", 1)
                    .fluentPut("target_type", "Order").fluentPut("target", 1).fluentPut("title", "订单" + i)
                    .fluentPut("pull_at", "2025-12-01 10:" + (10 + i) + ":00").fluentPut("read_by", new JSONArray()));
        }
        RecyclerView rc = list(openFromMy());
        assertEquals(11, rc.getAdapter().getItemCount());
        // Laying out row 10, the last one, is what triggers the next page; the settle delivers it.
        row(rc, 10);
        TestBackend.settle();
        assertEquals(17, rc.getAdapter().getItemCount());
        // 订单0, the oldest, lands at 15, the last reminder row before the row at 16.
        assertEquals("订单0", ((TextView) row(rc, 15).findViewById(R.id.tv_name)).getText().toString());
        row(rc, 16);
        TestBackend.settle();
        // After an empty page the last row turns into the plain TextView with the no-more-data
        // text.
        assertEquals("没有更多数据", ((TextView) row(rc, 16)).getText().toString());
    }

    @Test
    public void allReadClearsEveryOwnReminderAndTheRedDot() {
        RemindActivity remind = openFromMy();
        View redDot = main.findViewById(R.id.iv_remind);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        // The red dot must be laid out with a size, not just marked visible.
        assertTrue(redDot.getHeight() > 0 && redDot.getWidth() > 0);
        assertTrue(dot(list(remind), 0));
        View allRead = remind.findViewById(R.id.ibtn_read);
        assertEquals(View.VISIBLE, allRead.getVisibility());
        allRead.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the confirm button's label is a blank literal, so Android hides it
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        // Clicking the hidden button still runs its listener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.settle();
        // Notices 3 to 7 are this user's reminders, all now read.
        for (int id = 3; id <= 7; id++) assertTrue(read(id, 1));
        // All-read touches only the logged-in user's entries: user 2's notice 8 stays unread.
        assertFalse(read(8, 2));
        // Notice 1, the bulletin that BulletinTest opens, is not a reminder and stays unread.
        assertFalse(read(1, 1));
        assertFalse(dot(list(remind), 0));
        // The home screen's red dot hides too, not only the list's dots.
        assertEquals(View.GONE, redDot.getVisibility());
        assertEquals(View.GONE, allRead.getVisibility());
    }
}
