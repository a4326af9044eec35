package com.alderia.cn.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.CompanyActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.SetAreaActivity;
import com.alderia.cn.activity.SetCompanyActivity;
import com.alderia.cn.model.UpdateTaskStatusEvent;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.wheel.WheelView;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
    /**
     * Bumped by on() only while this test is registered, so it counts events posted during the
     * final step alone.
     */
    private int events;

    @Subscribe
    public void on(UpdateTaskStatusEvent event) {
        events++;
    }

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
    }

    @Test
    public void newUserIsSentFromHomeThroughAreaBranchAndDepartment() {
        // login copies the row into UserStore when called, so the session setUp saved still holds
        // the old area; logging in again picks up the cleared fields.
        Backend.find("users", "id", 1).fluentPut("province", "").fluentPut("city", "").fluentPut("c_t_id", 0);
        TestBackend.login("13800000001");
        // With no area saved, creating the home screen starts SetAreaActivity at once, and that
        // intent is reused to build the area screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toArea = TestBackend.started(main, SetAreaActivity.class);
        SetAreaActivity area = Robolectric.buildActivity(SetAreaActivity.class, toArea).setup().get();
        Screens.click(area.findViewById(R.id.tv_info));
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.id_province)).setCurrentItem(18);   // 广东省
        ((WheelView) wheel.findViewById(R.id.id_city)).setCurrentItem(2);        // 深圳市
        Screens.click(wheel.findViewById(R.id.btn_confirm));
        TestBackend.settle();
        assertEquals("深圳市", Backend.find("users", "id", 1).getString("city"));
        assertEquals("深圳市", UserStore.getCity());
        // Province and city are joined with two spaces in the label.
        assertEquals("广东省  深圳市", ((TextView) area.findViewById(R.id.tv_info)).getText().toString());

        Screens.click(area.findViewById(R.id.btn_next));
        Intent toCompanyStep = TestBackend.started(area, SetCompanyActivity.class);
        SetCompanyActivity step = Robolectric.buildActivity(SetCompanyActivity.class, toCompanyStep).setup().get();
        Screens.click(step.findViewById(R.id.tv_info));
        Intent toCompany = TestBackend.started(step, CompanyActivity.class);
        assertEquals("深圳市", toCompany.getStringExtra("city"));
        CompanyActivity company = Robolectric.buildActivity(CompanyActivity.class, toCompany).setup().get();
        TestBackend.settle();
        Screens.clickRow(company.findViewById(R.id.rc), 0);   // 运营部 under the first branch, 深圳分公司
        TestBackend.settle();
        JSONObject user = Backend.find("users", "id", 1);
        // The picked row's branch 3 and department 6 are saved on the server, and the department
        // also in UserStore.
        assertEquals(3, user.getIntValue("c_s_id"));
        assertEquals(6, user.getIntValue("c_t_id"));
        assertEquals(6, UserStore.getCTId());
        assertTrue(company.isFinishing());
        Intent picked = shadowOf(company).getResultIntent();
        assertEquals("深圳分公司", picked.getStringExtra("c_s_name"));
        assertEquals("运营部", picked.getStringExtra("company_name"));

        // receiveResult hands the picked intent to the company step as if CompanyActivity had
        // returned, which fills its label as branch, tab, department.
        shadowOf(step).receiveResult(toCompany, Activity.RESULT_OK, picked);
        assertEquals("深圳分公司\t运营部", ((TextView) step.findViewById(R.id.tv_info)).getText().toString());
        EventBus.getDefault().register(this);
        Screens.click(step.findViewById(R.id.btn_next));
        EventBus.getDefault().unregister(this);
        assertEquals(1, events);
        // The step closes with RESULT_OK, and passing that result on to the area screen finishes
        // it too, so a completed setup leaves neither step open.
        assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
        shadowOf(area).receiveResult(toCompanyStep, Activity.RESULT_OK, null);
        assertTrue(area.isFinishing());
    }

    @Test
    public void stepsRefuseToGoOnWithoutAreaOrDepartment() {
        JSONObject user = Backend.find("users", "id", 1);
        user.fluentPut("province", "").fluentPut("city", "").fluentPut("c_t_id", 0);
        TestBackend.login("13800000001");
        SetAreaActivity area = Robolectric.buildActivity(SetAreaActivity.class).setup().get();
        Screens.click(area.findViewById(R.id.btn_next));
        assertEquals("还没有选择地区哦~", ShadowToast.getTextOfLatestToast());
        // the only screen asked for is the coarse-location permission for the AMap fix
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(area).getNextStartedActivity().getAction());
        // No second start follows, so a refused next leaves the area screen where it is.
        assertNull(shadowOf(area).getNextStartedActivity());

        SetCompanyActivity step = Robolectric.buildActivity(SetCompanyActivity.class).setup().get();
        Screens.click(step.findViewById(R.id.btn_next));
        assertEquals("还没有选择身份信息哦~", ShadowToast.getTextOfLatestToast());
        // Without a department the company step stays open.
        assertFalse(step.isFinishing());
    }
}
