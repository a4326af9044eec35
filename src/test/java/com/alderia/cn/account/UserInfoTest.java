/*
 * Robolectric tests of the profile screen; each one starts the test backend, logs a user in and
 * builds UserInfoActivity. The first test drives each editor in turn (the nickname sub-activity,
 * the sex dialog, the date picker and the industry sub-activity), hands each child's result back
 * with receiveResult and settles before the next step. It then checks the same values in the
 * backend users row, in UserStore and on the screen labels. The avatar test writes a real PNG,
 * feeds it through faked picker and real crop results and checks the uploaded URL. The logout test
 * checks that UserStore is emptied and MainActivity started.
 */
package com.alderia.cn.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.NickNameActivity;
import com.alderia.cn.activity.UserIndustryActivity;
import com.alderia.cn.activity.UserInfoActivity;
import com.alderia.cn.model.Industry;
import com.alderia.cn.util.UserStore;
import com.alibaba.fastjson.JSONObject;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import cn.yby.xdz.R;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private UserInfoActivity activity;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    /**
     * Reads the visible text of a TextView on the profile screen by id.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameSexAndTradeAreSaved() {
        Screens.click(activity.findViewById(R.id.ll_name));
        // The intent the profile screen fired is used both to build the child activity and as the
        // request in receiveResult, which pairs the result with that request.
        Intent toNick = TestBackend.started(activity, NickNameActivity.class);
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class, toNick).setup().get();
        ((EditText) nick.findViewById(R.id.edt_name)).setText("小明同学");
        Screens.click(nick.findViewById(R.id.btn_save));
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // Robolectric does not deliver a child's result to its caller by itself, so the result
        // intent is handed back here, and settle runs before the next editor is opened.
        shadowOf(activity).receiveResult(toNick, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        TestBackend.settle();

        Screens.click(activity.findViewById(R.id.ll_sex));
        // The row picked in the sex dialog; the checks below expect it stored as sex 0 and shown
        // as "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_girl).performClick();
        TestBackend.settle();

        Screens.click(activity.findViewById(R.id.ll_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero based, so month 0 is January and the stored birthday becomes
        // "2000-01-02".
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.settle();

        Screens.click(activity.findViewById(R.id.ll_trade));
        Intent toTrade = TestBackend.started(activity, UserIndustryActivity.class);
        UserIndustryActivity trade = Robolectric.buildActivity(UserIndustryActivity.class, toTrade).setup().get();
        // The checks below read this pick as sub-item 1 of industry 0, so the first list stays on
        // industry 0 without being clicked.
        Screens.clickRow(trade.findViewById(R.id.recyclerView2), 1);
        // Unlike the nickname step, no result code is checked here: the trade activity's result
        // intent is passed back as RESULT_OK directly.
        shadowOf(activity).receiveResult(toTrade, Activity.RESULT_OK, shadowOf(trade).getResultIntent());
        TestBackend.settle();

        // Industry supplies the expected labels, so the test compares against the same tables the
        // screen uses instead of fixed strings.
        Industry industry = new Industry();
        JSONObject user = Backend.find("users", "id", 1);
        assertEquals("小明同学", user.getString("name"));
        assertEquals(0, user.getIntValue("sex"));
        // The backend keeps only the sub-item as last_trade, UserStore keeps the parent as first
        // trade, and the label joins both with "/".
        assertEquals(industry.getItem(0)[1], user.getString("last_trade"));
        assertEquals("2000-01-02", user.getString("birthday"));
        assertEquals("小明同学", UserStore.getName());
        assertEquals("2000-01-02", UserStore.getBirthday());
        assertEquals(0, UserStore.getSex());
        assertEquals(industry.getINDUSTRY_LIST()[0], UserStore.getFirstTrade());
        assertEquals("小明同学", text(R.id.tv_name));
        assertEquals("女", text(R.id.tv_sex));
        assertEquals(industry.getINDUSTRY_LIST()[0] + "/" + industry.getItem(0)[1], text(R.id.tv_trade));
    }

    @Test
    public void pickedPhotoIsCroppedAndUploadedAsAvatar() throws Exception {
        // A real 80×40 PNG is written to the cache dir so the crop activity has an image file to
        // open.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.click(activity.findViewById(R.id.ll_icon));
        Intent toPicker = TestBackend.started(activity, PhotoPickerActivity.class);
        // The picker itself is not run; its result is faked with a "SELECTED_PHOTOS" list holding
        // the one path, after which the profile screen is expected to start the crop activity.
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Intent toCrop = TestBackend.started(activity, UCropActivity.class);
        // UCropActivity is built for real, and whatever result code and intent it set are passed
        // back unchanged.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, toCrop).setup().get();
        shadowOf(activity).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        TestBackend.settle();

        String avatar = Backend.find("users", "id", 1).getString("avatar");
        // Only the prefix is checked, because the file name under /uploads/ is chosen by the
        // backend.
        assertTrue(avatar.startsWith(Backend.url() + "/uploads/"));
        assertEquals(avatar, UserStore.getAvatar());
    }

    @Test
    public void logoutClearsTheUserAndRestarts() {
        // Nothing is settled here: the store must be cleared and MainActivity started by the click
        // itself.
        Screens.click(activity.findViewById(R.id.btn_logout));
        assertFalse(UserStore.isLogin());
        assertEquals("", UserStore.getToken());
        assertEquals("", UserStore.getName());
        TestBackend.started(activity, MainActivity.class);
    }
}
