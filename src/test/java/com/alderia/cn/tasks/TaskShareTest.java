/*
 * Hosts TaskFragment in a bare FragmentActivity and follows tasks from the list into
 * TaskInfoActivity. It checks what sharing does for each task status: grab, report and reward
 * dialog, screenshot upload, refusal, and partner links. Results are read from OnekeyShare.shares
 * and the Backend tables after TestBackend.settle() lets requests finish. setUp logs in user 1,
 * clears recorded shares and mounts external storage, where share images are written.
 */
package com.alderia.cn.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.PartnerWebActivity;
import com.alderia.cn.activity.ShowImageActivity;
import com.alderia.cn.activity.TaskDetailsActivity;
import com.alderia.cn.activity.TaskInfoActivity;
import com.alderia.cn.fragment.TaskFragment;
import com.alderia.cn.model.Task;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskShareTest {
    /**
     * Set by showList. tap reads started activities from this host.
     */
    private FragmentActivity host;
    /**
     * Kept so tests can call the fragment directly, for update or onActivityResult.
     */
    private TaskFragment fragment;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
        OnekeyShare.shares.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks through a posted runnable
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView showList() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new TaskFragment();
        // commitNow attaches the fragment at once, so getView() is non-null right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestBackend.settle();
        return fragment.getView().findViewById(R.id.rc);
    }

    /**
     * Lays the list out so the holder exists, then clicks it. Returns the next started activity,
     * or null when the tap only opens a dialog.
     */
    private Intent tap(RecyclerView rc, int position) {
        rc.scrollToPosition(position);
        rc.measure(0, 0);
        rc.layout(0, 0, 1080, 1800);
        rc.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static String status(RecyclerView rc, int position) {
        // Reads the status from the adapter's item rather than the row's text.
        return ((Task.WechatsBean) ((com.alderia.cn.adapter.TaskAdapter) rc.getAdapter()).getItem(position)).getStatus();
    }

    private static TaskInfoActivity open(Intent intent) {
        TaskInfoActivity info = Robolectric.buildActivity(TaskInfoActivity.class, intent).setup().get();
        TestBackend.settle();
        return info;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sharingARunningTaskGrabsItReportsTheRetweetAndShowsTheReward() {
        RecyclerView rc = showList();
        // The seeded task list has six entries.
        assertEquals(6, rc.getAdapter().getItemCount());
        // Position 4 is the running WeChat task, task 1.
        Intent intent = tap(rc, 4);
        assertEquals(TaskInfoActivity.class.getName(), intent.getComponent().getClassName());
        TaskInfoActivity info = open(intent);

        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        OnekeyShare share = OnekeyShare.shares.get(OnekeyShare.shares.size() - 1);
        assertEquals(WechatMoments.NAME, share.platform);
        // The share text joins the task name and its ad link.
        assertEquals("年末家电促销季https://www.example.com/ads/1", share.text);
        // The share image must be a non-empty file on disk.
        assertTrue(new File(share.imagePath).length() > 0);

        JSONObject mission = Backend.where("missions", "task_id", 1).get(0);
        // The share grabs the task and reports it, so its mission is marked done and the user is
        // credited.
        assertEquals("已完成", mission.getString("status"));
        assertEquals(265, Backend.find("users", "id", 1).getIntValue("gold"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reward dialog shows the 5-gold award with its currency label.
        assertEquals("5", text(dialog, R.id.tv_price));
        assertEquals("金币", text(dialog, R.id.tv_price_type));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_price).getVisibility());

        // the reward event reloads the list: the task now shows as done
        assertEquals("completed", status(rc, 4));
        dialog.findViewById(R.id.tv_details).performClick();
        // The dialog's details button opens TaskDetailsActivity.
        assertEquals(TaskDetailsActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScreenshotTaskOffersUploadReshareAndExample() throws Exception {
        RecyclerView rc = showList();
        assertEquals("screenshot", status(rc, 3));
        tap(rc, 3);
        // A screenshot task opens a three-button dialog. Negative shows the example image, neutral
        // reshares and positive picks a photo.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper is drained so the button's posted work runs before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShowImageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tap(rc, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent reshare = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskInfoActivity.class.getName(), reshare.getComponent().getClassName());
        assertEquals("晒出你的年货清单", ((Task.WechatsBean) reshare.getSerializableExtra("key")).getName());

        tap(rc, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(host).getNextStartedActivity();
        // A three-byte temp file is enough for the upload.
        File shot = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(shot.getPath());
        // The photo path comes back under SELECTED_PHOTOS, as a picker result would deliver it.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        TestBackend.settle();
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // The upload moves mission 2 to review and stores the uploaded file's path.
        assertEquals("审核中", Backend.find("missions", "id", 2).getString("status"));
        assertTrue(Backend.find("missions", "id", 2).getString("screenshot").contains("/uploads/"));
        assertEquals("completed", status(rc, 3));

        // a second upload for the same task is refused, and the code shows its failure toast
        fragment.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        TestBackend.settle();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingFollowsTheTaskStatus() {
        RecyclerView rc = showList();
        // an ended task is not shared again
        assertEquals("expired", status(rc, 5));
        TaskInfoActivity info = open(tap(rc, 5));
        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        // An expired task shows a toast and records no share.
        assertEquals("任务已结束，不能再分享", ShadowToast.getTextOfLatestToast());
        assertTrue(OnekeyShare.shares.isEmpty());

        // a done task is shared again without a report, and the page closes
        assertEquals("completed", status(rc, 0));
        info = open(tap(rc, 0));
        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        assertEquals(1, OnekeyShare.shares.size());
        // A done task's page closes after sharing.
        assertTrue(info.isFinishing());
        // Still exactly one mission for task 2 and user 1, so no new report was made.
        assertEquals(1, Backend.where("missions", "task_id", 2).stream().filter(m -> m.getIntValue("user_id") == 1).count());

        // a running task whose quota is gone is refused at the grab and not shared
        Backend.find("tasks", "id", 4).put("quota", 0);
        info = open(tap(rc, 2));
        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        assertEquals("任务已被抢完", ShadowToast.getTextOfLatestToast());
        assertEquals(1, OnekeyShare.shares.size());
        // The refused grab leaves no grabs row and no new share.
        assertNull(Backend.find("grabs", "task_id", 4));
    }

    @Test
    public void weiboTasksGoToWeiboAndPartnerTasksCarryTheMembersLink() {
        RecyclerView rc = showList();
        // Position 2 is the Weibo task, task 4. It shares to Sina Weibo and credits honour rather
        // than gold.
        TaskInfoActivity info = open(tap(rc, 2));
        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        assertEquals(SinaWeibo.NAME, OnekeyShare.shares.get(0).platform);
        assertEquals("已完成", Backend.where("missions", "task_id", 4).get(0).getString("status"));
        assertEquals(48, Backend.find("users", "id", 1).getIntValue("honor"));

        // Task 1 is tied to a new partner, and user 1's membership is removed.
        int partner = Backend.insert("partners", new JSONObject().fluentPut("name", "宽带套餐")).getIntValue("id");
        Backend.find("tasks", "id", 1).put("partner_id", partner);
        Backend.table("partner_members").removeIf(m -> ((JSONObject) m).getIntValue("user_id") == 1);
        // update(null) reloads the list so the partner change is seen.
        fragment.update(null);
        TestBackend.settle();
        info = open(tap(rc, 4));
        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        // A member of no partner is sent to the partner sign-up page instead of sharing.
        assertEquals(PartnerWebActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        Backend.insert("partner_members", new JSONObject().fluentPut("user_id", 1).fluentPut("code", "P9"));
        info.findViewById(R.id.ll_share).performClick();
        TestBackend.settle();
        OnekeyShare share = OnekeyShare.shares.get(1);
        // Once a member, the share link carries the partner id and the member's code.
        assertEquals("https://www.partner-app.example/ads/" + partner + "?code=P9", share.url);
        // Exactly one QR image whose name starts with QRcode101 sits beside the share image.
        assertTrue(new File(share.imagePath).getParentFile().list((dir, name) -> name.startsWith("QRcode101")).length == 1);
    }
}
