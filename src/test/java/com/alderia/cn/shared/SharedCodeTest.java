/*
 * Exercises shared helpers against a bare Activity that toasts and dialogs attach to. It covers
 * how ResponseCallback treats error bodies and an expired token, AppUtil's role check against the
 * logged-in user, and BottomWheelCityView's confirm callback. setUp starts the TestBackend before
 * building the activity, so the callback test that makes a real request has a server to answer it.
 */
package com.alderia.cn.shared;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Interfaces;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.widget.BottomWheelCityView;
import com.alderia.cn.widget.wheel.WheelView;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void responseCallbackShowsJsonErrorAndLeavesOtherBodiesAlone() {
        ResponseCallback callback = new ResponseCallback(activity);
        // A JSON body with an "error" key is shown as a toast of that text.
        callback.handleBody("{\"error\":\"余额不足\"}", 0);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The reset makes the null check below reflect only the non-JSON call.
        ShadowToast.reset();
        // A body that isn't JSON must produce no toast at all.
        callback.handleBody("<html>busy</html>", 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenFromServerOpensTheLogoutDialog() {
        // The server treats the token "unknown" as expired. The callback responds with a dialog
        // asking the user to log in again.
        OkHttpUtils.get().url("https://www.app-server.example/api/v5/users.json")
                .addHeader("Authorization", "unknown").build().execute(new ResponseCallback(activity));
        TestBackend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("登录已过期，请重新登录", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void checkUserAttributeMatchesTheUsersValue() {
        TestBackend.login("13800000001");
        // Both rows test "role". User 1's role is in the values for interface 0 ("1,4") but not
        // for interface 1 ("2,4"). Interface 2 has no row, and that also gives false.
        List<Interfaces.InterfacesBean> table = JSON.parseObject("{\"interfaces\":["
                + "{\"interface_name\":0,\"user_attribute\":\"role\",\"user_values\":\"1,4\"},"
                + "{\"interface_name\":1,\"user_attribute\":\"role\",\"user_values\":\"2,4\"}]}", Interfaces.class).getInterfaces();
        assertTrue(AppUtil.getInstance().checkUserAttribute(table, 0));
        assertFalse(AppUtil.getInstance().checkUserAttribute(table, 1));
        assertFalse(AppUtil.getInstance().checkUserAttribute(table, 2));
    }

    @Test
    public void cityWheelGivesTheChosenProvinceAndCity() {
        String[] chosen = new String[2];
        BottomWheelCityView view = new BottomWheelCityView(activity, R.style.BottomViewTheme_Defalut, R.layout.view_wheel_city,
                (province, city) -> {
                    chosen[0] = province;
                    chosen[1] = city;
                });
        // The sheet is shown first, then its wheels are looked up through getView().
        view.showBottomView(false);
        ((WheelView) view.getView().findViewById(R.id.id_province)).setCurrentItem(2);
        ((WheelView) view.getView().findViewById(R.id.id_city)).setCurrentItem(1);
        view.getView().findViewById(R.id.btn_confirm).performClick();
        // In the wheel data, province index 2 and city index 1 are these names. Confirm hands both
        // to the listener.
        assertEquals("河北省", chosen[0]);
        assertEquals("唐山市", chosen[1]);
    }
}
