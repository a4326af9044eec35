/*
 * Robolectric tests of the management and report screens. Helpers launch an activity and settle,
 * follow the activity a screen just started while asserting its class, and flatten report cards
 * into "title/row" keys. user and share insert rows straight into the backend: share adds a task,
 * a mission dated 10:00 on the given day and two visits. Most tests log in as 13800000002 for the
 * manager views and use 13800000001 for the refused report and the department application. They
 * then compare report figures, chart points and promotion states read back from the backend.
 */
package com.alderia.cn.manage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.ActiveReportActivity;
import com.alderia.cn.activity.ApplyActivity;
import com.alderia.cn.activity.AuditActivity;
import com.alderia.cn.activity.BelongToActivity;
import com.alderia.cn.activity.BossReportActivity;
import com.alderia.cn.activity.ManageActivity;
import com.alderia.cn.activity.PromotionListActivity;
import com.alderia.cn.activity.ReadReportActivity;
import com.alderia.cn.activity.RegistReportActivity;
import com.alderia.cn.activity.ReportActivity;
import com.alderia.cn.activity.TaskReportActivity;
import com.alderia.cn.activity.TaskReportListActivity;
import com.alderia.cn.activity.UpdateReportActivity;
import com.alderia.cn.fragment.report.GatherLineFragment;
import com.alderia.cn.fragment.report.ReportTaskFragment;
import com.alderia.cn.model.Gather;
import com.alderia.cn.model.RegisterReport;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManageTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * The intent may be null for screens that need no extras.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    /** Launches the activity the previous one started, checking its class. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // followed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static RecyclerArrayAdapter adapter(View root) {
        // The report lists are RecyclerArrayAdapter instances; the cast fails for any other
        // adapter.
        return (RecyclerArrayAdapter) TestBackend.recycler(root).getAdapter();
    }

    /** The report cards as "title/row" → value. */
    private static Map<String, String> cards(Activity activity) {
        // LinkedHashMap keeps card order; a repeated "title/row" key keeps the later value.
        RecyclerArrayAdapter adapter = adapter(activity.getWindow().getDecorView());
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            RegisterReport card = (RegisterReport) adapter.getItem(i);
            for (RegisterReport.Content c : card.getContentList()) rows.put(card.getTitle() + "/" + c.getName(), c.getContent());
        }
        return rows;
    }

    /**
     * Inserts a role 1 user under top company 1 with the given branch and department ids; created
     * may be empty, as in the audit test.
     */
    private static JSONObject user(String mobile, int branch, int department, String created) {
        return Backend.insert("users", new JSONObject().fluentPut("mobile", mobile).fluentPut("name", "新同事").fluentPut("role", 1)
                .fluentPut("c_f_id", 1).fluentPut("c_s_id", branch).fluentPut("c_t_id", department).fluentPut("created_at", created));
    }

    /**
     * Each call creates a separate task of the given ad type; its mission is dated 10:00 on the
     * given day and has two visits from distinct visitors.
     */
    private static void share(int userId, String adType, String day) {
        JSONObject task = Backend.insert("tasks", new JSONObject().fluentPut("name", "测试阅读任务").fluentPut("ad_type", adType)
                .fluentPut("types", "效果").fluentPut("currency", "人民币").fluentPut("end_at", "2100-01-01 00:00:00"));
        JSONObject mission = Backend.insert("missions", new JSONObject().fluentPut("user_id", userId).fluentPut("task_id", task.get("id"))
                .fluentPut("total_price", "3.00").fluentPut("created_at", day + " 10:00:00"));
        Backend.insert("visits", new JSONObject().fluentPut("mission_id", mission.get("id")).fluentPut("visitor", "a"));
        Backend.insert("visits", new JSONObject().fluentPut("mission_id", mission.get("id")).fluentPut("visitor", "b"));
    }

    @Test
    public void bossReportCountsTodaysUsersAndIsRefusedToStaff() {
        // A user with no company (c_f_id 0), an iOS system and a login today, added to the
        // starting users.
        Backend.insert("users", new JSONObject().fluentPut("mobile", "13900000009").fluentPut("province", "四川省")
                .fluentPut("created_at", Backend.now()).fluentPut("c_f_id", 0).fluentPut("systems", "iOS 17")
                .fluentPut("last_login_ip", "1.0").fluentPut("last_login_time", Backend.now()));
        TestBackend.login("13800000002");
        BossReportActivity boss = launch(BossReportActivity.class, null);
        RecyclerArrayAdapter adapter = adapter(boss.getWindow().getDecorView());
        // The boss report is a flat list of 26 Content rows rather than cards.
        assertEquals(26, adapter.getCount());
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            RegisterReport.Content c = (RegisterReport.Content) adapter.getItem(i);
            rows.put(c.getName(), c.getContent());
        }
        assertEquals("3", rows.get("平台累计注册"));
        assertEquals("1", rows.get("四川累计注册"));
        assertEquals("1", rows.get("今日无归属新增"));
        assertEquals("1", rows.get("苹果更新人数"));
        // One of 3 registered users updated: 1 / 3 = 33.33%.
        assertEquals("33.33%", rows.get("更新占比"));

        // The staff user gets an empty list and a refusal toast.
        TestBackend.login("13800000001");
        boss = launch(BossReportActivity.class, null);
        assertEquals(0, adapter(boss.getWindow().getDecorView()).getCount());
        assertEquals("无权查看每日数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageOpensReportWhoseTabsShowTheBranchAndItsTrend() {
        // A user in branch 3, department 6, registered yesterday.
        user("13900000001", 3, 6, Backend.day(-1) + " 09:00:00");
        TestBackend.login("13800000002");
        ManageActivity manage = launch(ManageActivity.class, null);
        manage.findViewById(R.id.ll_report).performClick();
        ReportActivity report = next(manage, ReportActivity.class);
        List<Fragment> tabs = report.getSupportFragmentManager().getFragments();

        // Gather rows are read by index: the branch first, then its department.
        RecyclerArrayAdapter gather = adapter(tabs.get(0).getView());
        assertEquals("深圳分公司", ((Gather.GatherBean) gather.getItem(0)).getCompany_name());
        assertEquals(2, ((Gather.GatherBean) gather.getItem(0)).getReg_sum());
        assertEquals("运营部", ((Gather.GatherBean) gather.getItem(1)).getCompany_name());

        GatherLineFragment trend = (GatherLineFragment) tabs.get(1);
        assertEquals("深圳分公司", ((TextView) trend.getView().findViewById(R.id.tv_name)).getText().toString());
        // The chart keeps its data in a private field, read here by reflection.
        LineData data = ReflectionHelpers.getField(trend.getView().findViewById(R.id.lc_rg), "data");
        List<Entry> points = data.getDataSets().get(0).getEntries();
        assertEquals(7, points.size());
        assertEquals(7, data.getXVals().size());
        // Seven daily points, one per x label; the last one counts yesterday's new user and the
        // one before it counts none.
        assertEquals(1f, points.get(6).getVal(), 0f);
        assertEquals(0f, points.get(5).getVal(), 0f);
    }

    @Test
    public void readTileShowsYesterdaysReadsWithTheRankOnlyForRoleFive() {
        share(2, "read", Backend.day(-1));
        share(2, "forward", Backend.day(-1));
        TestBackend.login("13800000002");
        ReportActivity report = launch(ReportActivity.class, null);
        ((ViewPager) report.findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(report.getMainLooper()).idle();
        ReportTaskFragment tiles = (ReportTaskFragment) report.getSupportFragmentManager().getFragments().get(2);
        // onItemClick is called directly; tile 4 opens the read report.
        tiles.onItemClick(4);
        Map<String, String> rows = cards(next(report, ReadReportActivity.class));
        // Only the "read" share is counted: one read, 100.00%, by a staff member.
        assertEquals("1", rows.get("当天阅读/阅读数"));
        assertEquals("100.00%", rows.get("当天阅读/阅读率"));
        assertEquals("1", rows.get("员工/阅读数"));
        assertEquals("0", rows.get("非员工/阅读数"));
        // The provincial rank row appears only for role 5, and this user is not role 5 yet.
        assertFalse(rows.containsKey("当天阅读/全省排名"));
        assertEquals("1", cards(launch(ActiveReportActivity.class, null)).get("当天活跃/活跃数"));
        // The returned row is changed in place, and the update report then sees the user logged in
        // yesterday.
        Backend.find("users", "id", 2).fluentPut("last_login_ip", "1.0").fluentPut("last_login_time", Backend.day(-1) + " 08:00:00");
        rows = cards(launch(UpdateReportActivity.class, null));
        assertEquals("1", rows.get("当天更新/更新数"));
        assertEquals("100.00%", rows.get("更新到达/更新率"));

        // The role is changed in the stored row, then the user logs in again so the app sees role
        // 5.
        Backend.find("users", "id", 2).put("role", 5);
        TestBackend.login("13800000002");
        rows = cards(launch(RegistReportActivity.class, null));
        assertEquals("1", rows.get("注册到达/累计注册"));
        assertEquals("50.00%", rows.get("注册到达/全省占比"));
        assertEquals("1", rows.get("注册到达/排名"));
        assertEquals("2", rows.get("员工/OA通讯录数"));
        assertEquals("50.00%", rows.get("员工/累计注册占比"));
    }

    @Test
    public void taskListOpensTheTaskWithItsCosts() {
        share(2, "read", Backend.day(-1));
        TestBackend.login("13800000002");
        TaskReportListActivity list = launch(TaskReportListActivity.class, null);
        // onItemClick is called directly instead of clicking a row.
        list.onItemClick(0);
        TaskReportActivity task = next(list, TaskReportActivity.class);
        assertEquals("测试阅读任务", ((TextView) task.findViewById(R.id.tv_title_bar)).getText().toString());
        assertEquals("1次", ((TextView) task.findViewById(R.id.tv_rwwcsl)).getText().toString());
        assertEquals("2次", ((TextView) task.findViewById(R.id.tv_scydl)).getText().toString());
        assertEquals("3.00元", ((TextView) task.findViewById(R.id.tv_sjfscb)).getText().toString());
        // One completed mission, two visits counted as reads, 3.00 spent: 3.00 / 2 = 1.50 per
        // read.
        assertEquals("1.50元", ((TextView) task.findViewById(R.id.tv_scydcb)).getText().toString());
    }

    /** Clicks the view and picks an item of the list dialog it opens (the click debounce ends with the frame). */
    private static void choose(Activity activity, int id, int item) {
        activity.findViewById(id).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        TestBackend.settle();
    }

    @Test
    public void belongToAppliesForAnotherDepartment() {
        TestBackend.login("13800000001");
        BelongToActivity belong = launch(BelongToActivity.class, null);
        assertEquals("广州分公司", ((TextView) belong.findViewById(R.id.tv_branch)).getText().toString());
        belong.findViewById(R.id.btn_apply).performClick();
        ApplyActivity apply = next(belong, ApplyActivity.class);
        // The choices are dialog item indexes; the checks below map them to "运营部" and "岗位调整".
        choose(apply, R.id.tv_second_company, 1);
        choose(apply, R.id.tv_third_company, 0);
        choose(apply, R.id.tv_reason, 0);
        apply.findViewById(R.id.btn_confirm).performClick();
        TestBackend.settle();
        JSONObject request = Backend.find("promotions", "user_id", 1);
        // Status 1 is pending (shown as "审核中"), 2 is passed and 3 is refused.
        assertEquals(1, request.getIntValue("status"));
        assertEquals("运营部", request.getString("c_t_name"));
        assertEquals("市场部", request.getString("old_c_t_name"));
        assertEquals("岗位调整", request.getString("reason"));
    }

    private static JSONObject request(int userId) {
        return Backend.insert("promotions", new JSONObject().fluentPut("user_id", userId).fluentPut("name", "申请人").fluentPut("status", 1)
                .fluentPut("c_s_id", 3).fluentPut("c_s_name", "深圳分公司").fluentPut("c_t_id", 6).fluentPut("c_t_name", "运营部"));
    }

    @Test
    public void auditPassMovesTheUserAndRefuseOnlyClosesTheRequest() {
        JSONObject passed = request(1);
        // The second request belongs to a new user in branch 2, department 5.
        JSONObject refused = request(user("13900000002", 2, 5, "").getIntValue("id"));
        TestBackend.login("13800000002");
        ManageActivity manage = launch(ManageActivity.class, null);
        manage.findViewById(R.id.ll_promotion).performClick();
        PromotionListActivity list = next(manage, PromotionListActivity.class);
        // btn_manage opens the audit of the first request, the one for user 1.
        list.findViewById(R.id.btn_manage).performClick();
        AuditActivity audit = next(list, AuditActivity.class);
        assertEquals(View.VISIBLE, audit.findViewById(R.id.btn_pass).getVisibility());
        audit.findViewById(R.id.btn_pass).performClick();
        TestBackend.settle();
        assertTrue(audit.isFinishing());
        // The checks read the same row objects held by the backend, so the pass shows up in passed
        // and in user 1 without a fresh lookup.
        assertEquals(2, passed.getIntValue("status"));
        JSONObject moved = Backend.find("users", "id", 1);
        assertEquals(6, moved.getIntValue("c_t_id"));
        assertEquals("深圳分公司", moved.getString("c_s_name"));

        audit = launch(AuditActivity.class, new Intent().putExtra("id", refused.getIntValue("id")));
        assertTrue(((TextView) audit.findViewById(R.id.tv_status)).getText().toString().endsWith("审核中"));
        audit.findViewById(R.id.btn_refuse).performClick();
        TestBackend.settle();
        assertEquals(3, refused.getIntValue("status"));
        // Refusing closes the request but leaves the user in department 5.
        assertEquals(5, Backend.find("users", "id", refused.get("user_id")).getIntValue("c_t_id"));

        // A second refusal is rejected with a toast, since the request is no longer pending.
        audit.findViewById(R.id.btn_refuse).performClick();
        TestBackend.settle();
        assertEquals("该申请已审核", ShadowToast.getTextOfLatestToast());
        // reopened, the decided request offers neither button
        audit = launch(AuditActivity.class, new Intent().putExtra("id", refused.getIntValue("id")));
        assertEquals(View.GONE, audit.findViewById(R.id.btn_refuse).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.btn_pass).getVisibility());
    }
}
