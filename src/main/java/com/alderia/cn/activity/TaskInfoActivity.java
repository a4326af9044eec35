/*
 * Shows one share task passed in the launch intent and runs its share flow. initData copies the
 * task's fields, and initView then shows level stars, the date range and the rank entry. It also
 * shows one of three bodies: a cover grid, a single cover or the task's web page. A share click
 * goes through onShareClick, shareTask, checkPartnerThenShare, prepareAndShare and
 * shareToPlatform, which builds the OnekeyShare dialog. Along the way it may grab the task by
 * POST, show a summary dialog, fetch a partner link and download images into a folder on external
 * storage. Fields such as pendingCount, imageNames, imageDir, shareLink and shareImagePath are set
 * by earlier steps and read by later ones, so those steps must keep this order.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jude.utils.JTimeTransform;
import com.jude.utils.JUtils;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.adapter.CoverAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.callback.ToastTask;
import com.alderia.cn.model.HistoryTask;
import com.alderia.cn.model.Mission;
import com.alderia.cn.model.Task;
import com.alderia.cn.model.UpdateTaskStatusEvent;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.BottomView;
import com.alderia.cn.widget.CompleteDialog;
import com.alderia.cn.widget.MySpaceDecoration;
import com.alderia.cn.widget.HttpOnlyWebViewClient;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务详情的activity
 */

public class TaskInfoActivity extends BaseWebActivity {
    /**
     * Rank entry; initView shows it only for reward type 1 tasks whose status is not "run", and a
     * click opens RankActivity.
     */
    @BindView(R.id.ll_rank)
    LinearLayout ll_rank;
    /**
     * Used in the grab and complete URLs.
     */
    private int taskId;
    /**
     * Used in cached image file names, the QR file name and the rank intent.
     */
    private int referenceId;
    private String adType;
    private String referenceType;
    private String originalLink;
    private String redirectLink;
    private String coverUrl;
    private String iconUrl;
    private String taskName;
    private String retweet;
    /**
     * Compared with "expired" and "run" to pick the share branch, and passed on to RankActivity.
     */
    private String status;
    private Task.WechatsBean task;
    /**
     * Filled by fetchPartnerShareLink; when partnerId is non-zero it replaces the link that
     * shareToPlatform shares.
     */
    private String shareLink;
    private String imageUrl;
    private String imageFileName;
    /**
     * Set in prepareAndShare; generateQrCode and the multi-image path in shareToPlatform build
     * paths from it.
     */
    private String imageDir;
    /**
     * Path of the saved QR code, written by generateQrCode and added to the image array for
     * partner tasks.
     */
    private String shareImagePath;
    /**
     * Set from referenceType in prepareAndShare; any type other than Wechat or Weibo leaves the
     * earlier value in place.
     */
    private String platformName;
    private String authToken;
    /**
     * Zero means the task has no partner, so no partner link is fetched and no QR code is made.
     */
    private int partnerId;
    private BottomView bottomView;
    /**
     * initData overwrites this with the task's summary, which can be null; every check uses
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    private String summary = "";
    private List<Task.WechatsBean.Cover> covers;
    @BindView(R.id.rc)
    RecyclerView rc;
    /**
     * Count of cover files still missing before a multi-image share can start; it counts down as
     * files are found or downloaded, and the share fires when it reaches 0.
     */
    private int pendingCount;
    /**
     * Local file names for the multi-image share, where index i matches covers index i.
     */
    private List<String> imageNames;
    /**
     * True only for a Wechat "flaunt" task with more than one cover; it switches prepareAndShare
     * and shareToPlatform to the image-array path.
     */
    private boolean multiImage = false;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_clover)
    RelativeLayout rl_clover;
    @BindView(R.id.iv_level_2)
    ImageView iv_level_2;
    @BindView(R.id.iv_level_3)
    ImageView iv_level_3;
    @BindView(R.id.iv_level_4)
    ImageView iv_level_4;
    @BindView(R.id.iv_level_5)
    ImageView iv_level_5;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_info;
    }

    @Override
    protected void initData() {
        // Reads the task from the "key" extra and copies its fields; initView and the share flow
        // read these fields, so they depend on this having run.
        authToken = UserStore.getToken();
        Intent intent = getIntent();
        task = (Task.WechatsBean) intent.getSerializableExtra("key");
        taskId = task.getId();
        referenceId = task.getReference_id();
        adType = task.getAd_type();
        referenceType = task.getReference_type();
        originalLink = task.getOriginal_link();
        redirectLink = task.getRedirect_link();
        coverUrl = task.getCover();
        iconUrl = task.getIcon();
        taskName = task.getName();
        retweet = task.getRetweet();
        status = task.getStatus();
        summary = task.getSummary();
        partnerId = task.getPartner_id();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HttpOnlyWebViewClient());
        // Hides the stars above the task's level; for example, level 3 hides iv_level_4 and
        // iv_level_5 and leaves iv_level_2 and iv_level_3. Level 5 or any other value hides none.
        switch (task.getLevel()) {
            case 1:
                iv_level_2.setVisibility(View.GONE);
                iv_level_3.setVisibility(View.GONE);
                iv_level_4.setVisibility(View.GONE);
                iv_level_5.setVisibility(View.GONE);
                break;
            case 2:
                iv_level_3.setVisibility(View.GONE);
                iv_level_4.setVisibility(View.GONE);
                iv_level_5.setVisibility(View.GONE);
                break;
            case 3:
                iv_level_4.setVisibility(View.GONE);
                iv_level_5.setVisibility(View.GONE);
                break;
            case 4:
                iv_level_5.setVisibility(View.GONE);
                break;
        }
        String startAt = task.getStart_at();
        String endAt = task.getEnd_at();
        // Both dates must be present and must parse as yyyy-MM-dd, or tv_time is left unchanged;
        // the text has the form "MM月dd日 - MM月dd日".
        if (startAt!=null&&endAt!=null){
            JTimeTransform startAtTimeTransform = new JTimeTransform().parse("yyyy-MM-dd",startAt);
            JTimeTransform endAtTimeTransform = new JTimeTransform().parse("yyyy-MM-dd",endAt);
            if (startAtTimeTransform!=null&&endAtTimeTransform!=null){
                String start = startAtTimeTransform.toString("MM月dd日");
                String end = endAtTimeTransform.toString("MM月dd日");
                tv_time.setText(start+" - "+end);
            }
        }
        if (task.getReward_type()==1&&!"run".equals(status)){
            ll_rank.setVisibility(View.VISIBLE);
        }else {
            ll_rank.setVisibility(View.GONE);
        }

        // A "flaunt" task shows its covers natively, while every other ad type loads originalLink
        // in the WebView.
        if ("flaunt".equals(adType)) {
            if ("Wechat".equals(referenceType)) {
                covers = task.getAdimages();
                // Starts as the cover count; prepareAndShare resets it before each multi-image
                // share.
                pendingCount = covers == null ? 0 : covers.size();
                if (covers != null && covers.size() != 0) {//多张图片用网格显示，单张直接显示封面
                    int size = covers.size();
                    // Two or more covers use the grid. One cover replaces coverUrl and is shown
                    // like a single cover. A null or empty list leaves the views as they are.
                    if (size > 1) {
                        multiImage = true;
                        setupCovers(size);
                    } else {
                        coverUrl = covers.get(0).getCover();
                        loadCoverImage();
                    }
                }
            } else {
                // A non-Wechat "flaunt" task shows its own cover field.
                loadCoverImage();
            }
        } else {
            webView.loadUrl(originalLink);
        }
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Hides the WebView and fills the RecyclerView with the covers; tapping item n opens a preview
     * of all cover URLs starting at n.
     */
    private void setupCovers(int size) {
        CoverAdapter coverAdapter = new CoverAdapter(covers);
        coverAdapter.openLoadAnimation();
        coverAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> coverUrls = new ArrayList<>();
            for (Task.WechatsBean.Cover c : covers){
                coverUrls.add(c.getCover());
            }
            PhotoPreview.builder()
                    .setPhotos(coverUrls)
                    .setCurrentItem(position)
                    .setShowDeleteButton(false)
                    .start((Activity) context);
        });
        webView.setVisibility(View.GONE);
        rc.setVisibility(View.VISIBLE);
        // Two or four covers get 2 columns, giving 1×2 or 2×2; other counts get 3, so 5 gives rows
        // of 3 and 2 and 9 gives 3×3.
        if (size == 2 || size == 4) {
            rc.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            rc.setLayoutManager(new GridLayoutManager(this, 3));
        }
        rc.addItemDecoration(new MySpaceDecoration(JUtils.dip2px(4)));
        rc.setAdapter(coverAdapter);
    }

    private void loadCoverImage() {
        // With an empty coverUrl the WebView stays visible and nothing is loaded into the drawee.
        if (!TextUtils.isEmpty(coverUrl)) {
            webView.setVisibility(View.GONE);
            rl_clover.setVisibility(View.VISIBLE);
            // AspectRatioListener resizes the drawee to the image's proportions once the image has
            // loaded.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new AspectRatioListener(context))
                    .setUri(coverUrl).build());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page-view event in the analytics agent; onPause ends it under the same page
        // name.
        TCAgent.onPageStart(this, "任务详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "任务详情");
    }

    @OnClick({R.id.ll_back, R.id.ll_share,R.id.ll_rank})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share:
                TCAgent.onEvent(this, "任务分享", taskName);
                onShareClick();
                break;
            case R.id.ll_rank:
                TCAgent.onEvent(this, "任务详情", "排行榜");
                Intent intent = new Intent(context, RankActivity.class);
                // RankActivity is keyed by referenceId, not taskId.
                intent.putExtra("id",referenceId);
                intent.putExtra("status",status);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void onShareClick() {
        // Picks one of three branches by status: "expired" refuses, "run" grabs the task first,
        // and any other status shares again without a grab.
        if ("expired".equals(status)) {//如果任务状态为过期，则显示不再分享
            ToastUtils.showToast(this, "任务已结束，不能再分享");
        } else if ("run".equals(status)) {//如果任务处于进行期，则要抢任务
            String webSite = "";
            // Maps the platform to a URL segment; for example, Wechat task 42 posts to
            // wechats/42/grab.json. Any other type leaves the segment empty.
            switch (referenceType) {
                case "Wechat":
                    webSite = "wechats";
                    break;
                case "Weibo":
                    webSite = "weibo";
                    break;
            }
            String url = "https://www.taskshare.example/api/v6/" + webSite + "/" + taskId + "/grab.json";
            OkHttpUtils.post().url(url).addHeader("Authorization", authToken).build().execute(new ResponseCallback(this) {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // Opened here and closed in handleBody once the body arrives.
                    ProgressDialog.getInstance().startProgressDialog(TaskInfoActivity.this.context, "正在抢任务...");
                }

                @Override
                public void onResponse(String response, int id) {
                    handleBody(response, id);
                }

                @Override
                public void handleBody(String response, int id) {
                    super.handleBody(response, id);
                    ProgressDialog.getInstance().stopProgressDialog();
                    JSONObject obj = null;
                    try {
                        obj = JSON.parseObject(response);
                    } catch (Exception e) {
                        LogUtil.logDebug(e.toString());
                    }
                    // Sharing goes on only when the body parses and "success" is 1; fastjson's
                    // getIntValue gives 0 for a missing key, so any other body stops here.
                    if (obj != null && obj.getIntValue("success") == 1) {
                        shareTask();
                    }
                }
            });
        } else {
            // Covers statuses other than "expired" and "run"; no grab request is sent.
            ToastUtils.showToast(this, "该条任务你已经分享过了，本次为义务分享哦~~");
            shareTask();
        }
    }

    /**
     * A task with a summary first shows a dialog that lets the user copy it, and that dialog's
     * share button then continues; a task without a summary continues at once.
     */
    private void shareTask() {
        if (TextUtils.isEmpty(summary)) {
            checkPartnerThenShare();
        } else {
            showShareDialog();
        }
    }

    private void showShareDialog() {
        // Kept in a field so prepareAndShare can dismiss it once sharing starts.
        bottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_share);
        View layout = bottomView.getView();
        TextView tvCopy = layout.findViewById(R.id.tv_copy);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        Button btnShare = layout.findViewById(R.id.btn_share);
        tvContent.setText(summary);
        tvCopy.setOnClickListener(v -> {
            TCAgent.onEvent(context, "任务详情", "点我复制");
            JUtils.copyToClipboard(summary);
            ToastUtils.showToast(context, "复制成功");
        });
        btnShare.setOnClickListener(v -> {
            checkPartnerThenShare();
        });
        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
    }

    private void checkPartnerThenShare() {
        if (partnerId == 0) {
            prepareAndShare();
        } else {
            fetchPartnerShareLink();
        }
    }

    private void fetchPartnerShareLink() {
        // Forward tasks ask for the "ad" link and all other types ask for "partner"; for example,
        // partner 7 with a forward task requests partners/7/ad.json.
        String caseType = "forward".equals(adType) ? "ad" : "partner";
        OkHttpUtils.get().url("https://www.taskshare.example/api/v6/partners/" + partnerId + "/" + caseType + ".json")
                .addHeader("Authorization", authToken).build().execute(new ResponseCallback(context) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(TaskInfoActivity.this.context);
            }

            @Override
            public void onResponse(String response, int id) {
                handleBody(response, id);
            }

            @Override
            public void handleBody(String response, int id) {
                super.handleBody(response, id);
                ProgressDialog.getInstance().stopProgressDialog();
                JSONObject json = null;
                try {
                    json = JSON.parseObject(response);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                // statusCode comes from ResponseCallback. On an error status, only the "请先注册"
                // error leads anywhere, which is PartnerWebActivity; any other error ends the
                // flow.
                if (statusCode > 299) {
                    if (json == null) return;
                    String apiError = json.getString("error");
                    if (apiError != null && "请先注册".equals(apiError)) {
                        Intent intent = new Intent(TaskInfoActivity.this.context, PartnerWebActivity.class);
                        TaskInfoActivity.this.startActivity(intent);
                    }
                } else {
                    if (json != null) {
                        // share_link may be missing from the body, which leaves shareLink null
                        // when shareToPlatform uses it.
                        shareLink = json.getString("share_link");
                        prepareAndShare();
                    }
                }
            }
        });
    }

    private void prepareAndShare() {
        // Null when the summary dialog was skipped.
        if (bottomView != null) {
            bottomView.dismissBottomView();
        }
        // Images are cached under external storage, so without a mounted card nothing is shared.
        if (FileUtil.isSdCardMounted()) {
            // imageUrl is read only by downloadImage: the cover for "flaunt" tasks and the icon
            // otherwise.
            if ("flaunt".equals(adType)) {
                imageUrl = coverUrl;
            } else {
                imageUrl = iconUrl;
            }
            switch (referenceType) {
                /**如果平台是微信，分享的平台应为wechatMoments(朋友圈)*/
                case "Wechat":
                    imageFileName = "Wechat" + referenceId + ".jpg";
                    platformName = WechatMoments.NAME;
                    break;
                case "Weibo":
                    imageFileName = "Weibo" + referenceId + ".jpg";
                    platformName = SinaWeibo.NAME;
                    break;
            }
            imageDir = FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath;
            // Each file that already exists lowers pendingCount at once, and each missing one is
            // downloaded in the background. With 3 covers where file 0 exists, the count goes 3→2
            // in the loop and the two downloads bring it to 0, so the later one shares. If all
            // files exist, the last loop pass shares synchronously.
            if (multiImage) {
                pendingCount = covers.size();
                imageNames = new ArrayList<>();
                for (int i = 0; i < covers.size(); i++) {
                    // Names always use the "Wechat" prefix, which is consistent with multiImage
                    // only being set for Wechat tasks.
                    imageNames.add("Wechat" + referenceId + "_" + i + ".jpg");
                    File imageFile = new File(imageDir, imageNames.get(i));
                    if (!imageFile.exists()) {
                        downloadCoverImage(covers.get(i).getCover(), imageFile.getName());
                    } else {
                        pendingCount--;
                        if (pendingCount == 0) {
                            shareToPlatform("", "");
                        }
                    }
                }
            } else {
                // A file already on disk is reused; otherwise downloadImage fetches it and picks
                // the link the same way in handleFile.
                File imageFile = new File(imageDir, imageFileName);
                if (!imageFile.exists()) {//如果图片不存在的话，下载
                    downloadImage();
                } else {
                    // "read" tasks share redirectLink with the user id appended, "flaunt" tasks
                    // share the cover URL, and all others share originalLink.
                    if ("read".equals(adType)) {
                        shareToPlatform(imageFile.getPath(), redirectLink + UserStore.getId());
                    } else if ("flaunt".equals(adType)) {
                        shareToPlatform(imageFile.getPath(), coverUrl);
                    } else {
                        shareToPlatform(imageFile.getPath(), originalLink);
                    }
                }
            }
        } else {
            ToastUtils.showToast(context, "sd卡不存在");
        }
    }

    /**
     * Downloads imageUrl to imageDir/imageFileName and then shares it.
     */
    private void downloadImage() {
        OkHttpUtils.get().url(imageUrl).build().execute(new FileCallBack(imageDir, imageFileName) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(TaskInfoActivity.this.context, "正在下载...");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.logDebug(e.toString());
                // Removes any partial file, because prepareAndShare treats an existing file as
                // already downloaded.
                new File(imageDir, imageFileName).delete();
                ProgressDialog.getInstance().stopProgressDialog();
                ToastUtils.showToast(TaskInfoActivity.this.context, "图片下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                handleFile(response, id);
            }

            public void handleFile(File file, int id) {
                ProgressDialog.getInstance().stopProgressDialog();
                if ("read".equals(adType)) {
                    shareToPlatform(file.getPath(), redirectLink + UserStore.getId());
                } else if ("flaunt".equals(adType)) {
                    shareToPlatform(file.getPath(), coverUrl);
                } else {
                    shareToPlatform(file.getPath(), originalLink);
                }
            }
        });
    }

    /**
     * Downloads one cover for the multi-image share; several run at once, each opening the
     * progress dialog, and only the one that brings pendingCount to 0 closes it and shares.
     */
    private void downloadCoverImage(String url, String name) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(imageDir, name) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(TaskInfoActivity.this.context, "正在下载...");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.logDebug(e.toString());
                // Deletes the partial file so the next attempt downloads it again; the count is
                // not lowered here, so this attempt does not share.
                new File(imageDir, name).delete();
                ProgressDialog.getInstance().stopProgressDialog();
                ToastUtils.showToast(TaskInfoActivity.this.context, "图片下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                handleFile(response, id);
            }

            public void handleFile(File file, int id) {
                pendingCount--;
                if (pendingCount == 0) {
                    ProgressDialog.getInstance().stopProgressDialog();
                    // Path and link are left empty because the multi-image path reads imageNames,
                    // and a partner task replaces the link with shareLink.
                    shareToPlatform("", "");
                }
            }
        });
    }

    /**
     * 分享
     */
    private void shareToPlatform(String imagePath, String url) {
        // A partner task shares shareLink instead of the passed link and renders it as a QR image
        // before the share is built.
        if (partnerId != 0) {
            url = shareLink;
            generateQrCode(shareLink);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The same BypassApproval value is set for both WeChat platforms: "false" when retweet is
        // "api" and "true" otherwise.
        if ("api".equals(retweet)) {
            hashMap.put("BypassApproval", "false");
        } else {
            hashMap.put("BypassApproval", "true");
        }
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(taskName);
        // An "api" retweet shares only the name, "flaunt" prefers the summary, and others append
        // the link to the name.
        if ("api".equals(retweet)) {
            oks.setText(taskName);
        } else if ("flaunt".equals(adType)) {//花式秀要单独判断
            if (!TextUtils.isEmpty(summary)) oks.setText(summary);
            else oks.setText(taskName);
        } else {
            oks.setText(taskName + url);
        }
        oks.setPlatform(platformName);//设置分享平台
        // For an "api" retweet, completion is reported only after the share callback succeeds, and
        // the work is passed to the UI thread. Otherwise completeTask runs here, before the dialog
        // is shown, whatever the share result.
        if ("api".equals(retweet)) {
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    TaskInfoActivity.this.runOnUiThread(new RefreshTaskRunnable(context));
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    TaskInfoActivity.this.runOnUiThread(new ToastTask(context, "分享失败"));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    TaskInfoActivity.this.runOnUiThread(new ToastTask(context, "分享已取消"));
                }
            });
        } else {
            completeTask();
        }
        if (multiImage) {
            String[] images;
            int size = imageNames.size();
            // With 8 covers the QR image goes into index 4, the middle of nine slots: covers 0–3
            // fill slots 0–3 and covers 4–7 fill slots 5–8. Any other count appends the QR image
            // at the end.
            if (partnerId != 0) {//此处是为了插入二维码图片
                images = new String[size + 1];
                if (size == 8) {
                    for (int i = 0; i < size + 1; i++) {
                        if (i == 4) {
                            images[i] = shareImagePath;
                        } else if (i < 4) {
                            images[i] = imageDir + File.separator + imageNames.get(i);
                        } else {
                            images[i] = imageDir + File.separator + imageNames.get(i - 1);
                        }
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        images[i] = imageDir + File.separator + imageNames.get(i);
                    }
                    images[size] = shareImagePath;
                }
            } else {
                images = new String[size];
                for (int i = 0; i < size; i++) {
                    images[i] = imageDir + File.separator + imageNames.get(i);
                }
            }
            oks.setImageArray(images);
        } else if ("flaunt".equals(adType)) {
            // A single-cover "flaunt" share sends a rendering of the cover layout instead of the
            // downloaded file.
            oks.setViewToShare(rl_clover);
        } else {
            oks.setImagePath(imagePath);
        }
        // The link is attached only to non-flaunt shares and only when it is non-empty.
        if (!TextUtils.isEmpty(url) && !"flaunt".equals(adType)) oks.setUrl(url);
        oks.show(this);
    }

    /**
     * Screens taller than 16:9 get a 120dp code and others 80dp; for example, 1080×2160 has a
     * ratio of 2.0, above about 1.78, so it gets 120dp. The bitmap is shown in iv and saved under
     * imageDir, which prepareAndShare must already have set.
     */
    private void generateQrCode(String url) {
        Bitmap qrCodeBitmap;
        if (JUtils.getScreenHeight() / (JUtils.getScreenWidth() * 1.0f) > 16f / 9f) {
            qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(url, JUtils.dip2px(120));
        } else {
            qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(url, JUtils.dip2px(80));
        }
        // If encoding returns null, shareImagePath keeps its earlier value.
        if (qrCodeBitmap != null) {
            iv.setImageBitmap(qrCodeBitmap);
            String qrCodeFileName = "QRcode" + referenceId + ".jpg";
            shareImagePath = imageDir + File.separator + qrCodeFileName;
            FileUtil.saveBitmap(qrCodeBitmap, shareImagePath);
        }
    }

    //上报任务完成，任务不在进行中时直接关闭页面
    private void completeTask() {
        // Only a task in "run" state is reported; any other status closes the page.
        if ("run".equals(status)) {
            String webSite = "";
            String action = "retweet";
            // The action is "retweet" except for Wechat "read" tasks, and every non-Wechat type
            // uses the weibo segment; for example, Wechat read task 42 posts to
            // wechats/42/read.json.
            switch (referenceType) {
                case "Wechat":
                    webSite = "wechats";
                    if ("read".equals(adType)) {
                        action = "read";
                    }
                    break;
                default:
                    webSite = "weibo";
                    break;
            }
            //回调的http请求都是用ResponseCallback封装的
            String url = "https://www.taskshare.example/api/v6/" + webSite + "/" + taskId + "/" + action + ".json";
            OkHttpUtils.post().url(url).addHeader("Authorization", authToken).build().execute(new ResponseCallback(TaskInfoActivity.this) {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    ProgressDialog.getInstance().startProgressDialog(TaskInfoActivity.this.context);
                }

                @Override
                public void onResponse(String response, int id) {
                    handleBody(response, id);
                }

                @Override
                public void handleBody(String response, int id) {
                    super.handleBody(response, id);
                    ProgressDialog.getInstance().stopProgressDialog();
                    Mission mission = null;
                    try {
                        mission = JSON.parseObject(response, Mission.class);
                    } catch (Exception e) {
                        LogUtil.logDebug(e.toString());
                    }
                    // A parsed mission shows the completion dialog and posts UpdateTaskStatusEvent
                    // so listeners can reload their task lists.
                    if (mission != null) {
                        HistoryTask.WechatBean task = mission.getMission();
                        if (task != null) {
                            showCompleteDialog(task);
                            EventBus.getDefault().post(new UpdateTaskStatusEvent());//刷新主页任务列表
                        }
                    }
                }
            });
        } else {
            TaskInfoActivity.this.finish();
        }
    }

    private void showCompleteDialog(HistoryTask.WechatBean wechatBean) {
        CompleteDialog completeDialog = new CompleteDialog(this, wechatBean);
        // Exceptions from show are logged and not rethrown.
        try {
            completeDialog.show();
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
    }

    //图片加载完成后按图片宽高设置显示比例
    private static class AspectRatioListener extends BaseControllerListener<ImageInfo> {
        private WeakReference<Context> context;

        private AspectRatioListener(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            TaskInfoActivity activity = (TaskInfoActivity) context.get();
            float width = imageInfo.getWidth();
            float height = imageInfo.getHeight();
            activity.simpleDraweeView.setAspectRatio(width / height);
        }
    }

    /**
     * Reports task completion from the share callback by calling completeTask on the activity,
     * held through a weak reference.
     */
    private static class RefreshTaskRunnable implements Runnable {
        private WeakReference<Context> context;

        private RefreshTaskRunnable(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        public void run() {
            ((TaskInfoActivity) context.get()).completeTask();
        }
    }
}
