/*
 * Shows one poster with its introduction text and a QR code for its link, and lets the user copy
 * the text, save the poster area as an image or share it. initData reads the poster id, the list
 * position and an optional image id from the intent, or sends a logged-out user to login. loadData
 * fetches the poster, picks one image and fills the views, and the click handler drives copying,
 * saving and sharing. posterImageId ties these steps together: sharing and the save screen wait
 * until it is non-zero, and a completed share posts a record for that image.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.view.View;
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
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jude.utils.JUtils;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.callback.ToastTask;
import com.alderia.cn.model.Poster;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.BottomView;
import com.alderia.cn.widget.ProgressDialog;
import com.mob.tools.utils.BitmapHelper;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/**
 * 海报详情
 */
public class PosterInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back_title)
    LinearLayout ll_back_title;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_title_bar_right)
    TextView tv_title_bar_right;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.iv)
    ImageView iv;

    /**
     * introduction is filled by loadData and reused for copying, for the share text and by the
     * save screen; until the response arrives it is null.
     */
    private String token, introduction;
    /**
     * posterImageId stays 0 until an image is chosen, either from the intent or by loadData.
     * position is the fallback index and is used only when no image id came in.
     */
    private int posterId, posterImageId, position;
    private BottomView shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_info;
    }

    @Override
    protected void initData() {
        // Without a login the screen opens LoginActivity and closes, and token and the ids stay
        // unset.
        if (!UserStore.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            token = UserStore.getToken();
            Intent intent = getIntent();
            posterId = intent.getIntExtra("id", 0);
            position = intent.getIntExtra("position", 0);
            posterImageId = intent.getIntExtra("poster_image_id", 0);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The title bar's own back row is hidden; ll_back in this layout closes the screen
        // instead, and the right title text becomes the save action.
        ll_back_title.setVisibility(View.GONE);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar_right.setVisibility(View.VISIBLE);

        tv_title_bar.setText("海报详情");
        tv_title_bar_right.setText("保存");
    }

    @Override
    protected void loadData() {
        OkHttpUtils
                .get()
                .url("https://www.app.example/api/v5/posters/" + posterId + ".json")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(PosterInfoActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        // A status above 299 is parsed as a JSON error. Only one specific error
                        // text closes this screen and opens PartnerWebActivity; any other error
                        // leaves the screen as it is.
                        if (statusCode > 299) {
                            JSONObject object = null;
                            try {
                                object = JSON.parseObject(body);
                            } catch (Exception e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (object != null) {
                                String error = object.getString("error");
                                if (error != null && "请先注册".equals(error)) {
                                    finish();
                                    Intent intent = new Intent(PosterInfoActivity.this.context, PartnerWebActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            Poster poster = null;
                            try {
                                poster = JSON.parseObject(body, Poster.class);
                            } catch (Exception e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (poster != null) {
                                Poster.PosterBean posterBean = poster.getPoster();
                                if (posterBean != null) {
                                    // cover starts empty, so a poster without images still reaches
                                    // the image controller and QR code steps below.
                                    String cover = "";
                                    String link = "";
                                    List<Poster.PosterBean.ImageBean> images = posterBean.getPoster_images();
                                    if (images != null && images.size() > 0) {
                                        // An image id from the intent must match one of the
                                        // poster's images. If none matches, cover is cleared and
                                        // posterImageId keeps the requested id.
                                        if (posterImageId != 0) {
                                            boolean isContain = false;
                                            for (int i = 0; i < images.size(); i++) {
                                                Poster.PosterBean.ImageBean image = images.get(i);
                                                if (posterImageId == image.getId()) {
                                                    cover = image.getCover();
                                                    isContain = true;
                                                    break;
                                                }
                                            }
                                            if (!isContain) {
                                                cover = "";
                                            }
                                        } else {
                                            // With no image id, position picks the image and falls
                                            // back to the first one when it is out of range. For
                                            // example, with 2 images and position 3, images.get(0)
                                            // is used and its id becomes posterImageId, which
                                            // unlocks sharing and saving.
                                            Poster.PosterBean.ImageBean image = null;
                                            if (images.size() > position) {
                                                image = images.get(position);
                                            } else {
                                                image = images.get(0);
                                            }
                                            posterImageId = image.getId();
                                            cover = image.getCover();
                                        }
                                    }
                                    link = posterBean.getLink();
                                    introduction = posterBean.getIntroduction();
                                    tv_content.setText(introduction);
                                    // Once the final image arrives, the listener resizes the
                                    // drawee to match the loaded image's proportions.
                                    ControllerListener listener = new AspectRatioListener(PosterInfoActivity.this.context);
                                    //build a controller
                                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                                            .setControllerListener(listener)
                                            .setUri(cover)
                                            .build();

                                    //set the controller and perform the above configuration into the drawee view
                                    simpleDraweeView.setController(controller);
                                    showQrCode(link);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Encodes link as a square QR bitmap whose size depends on the screen's shape: a screen taller
     * than 16:9 gets 120dp, any other gets 80dp. For 1080x2160 the ratio is 2.0, above 1.78, so
     * 120dp is used; for 1080x1920 the ratio equals 16/9 and is not above it, so 80dp is used.
     */
    private void showQrCode(String link) {
        // Multiplying by 1.0f makes the division floating-point, so 1920/1080 gives 1.78 instead
        // of being cut down to 1.
        float screenRatio = JUtils.getScreenHeight() / (JUtils.getScreenWidth() * 1.0f);
        Bitmap bitmap;
        if (screenRatio > 16f / 9) {
            bitmap = QRCodeEncoder.syncEncodeQRCode(link, JUtils.dip2px(120));
        } else {
            bitmap = QRCodeEncoder.syncEncodeQRCode(link, JUtils.dip2px(80));
        }
        // If the encoder returns null, iv keeps whatever image it already had.
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    /**
     * Holds the activity only weakly, so an image callback that arrives after the activity is gone
     * does nothing and does not keep the activity alive.
     */
    private static class AspectRatioListener extends BaseControllerListener<ImageInfo> {

        private WeakReference<Context> contextRef;

        private AspectRatioListener(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);

            PosterInfoActivity context = (PosterInfoActivity) contextRef.get();
            if (context == null) return;

            int width = imageInfo.getWidth();
            int height = imageInfo.getHeight();
            // Width divided by height sets the drawee's proportions; for example, a 750x1334 image
            // gives about 0.56.
            context.simpleDraweeView.setAspectRatio((float) width / height);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired under the same page name in onResume and onPause.
        TCAgent.onPageStart(this, "海报详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "海报详情");
    }

    @OnClick({R.id.ll_back, R.id.ll_share, R.id.btn_copy, R.id.tv_title_bar_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share:
                TCAgent.onEvent(this, "海报详情", "分享");
                // A posterImageId of 0 means no image has been chosen yet, so sharing waits for
                // loadData.
                if (posterImageId == 0) {
                    ToastUtils.showToast(this, "数据加载中，请稍后");
                } else {
                    showShareDialog();
                }
                break;
            case R.id.btn_copy:
                TCAgent.onEvent(this, "海报详情", "点我复制");
                JUtils.copyToClipboard(introduction);
                ToastUtils.showToast(this, "复制成功");
                break;
            case R.id.tv_title_bar_right:
                TCAgent.onEvent(this, "海报详情", "保存");
                savePoster();
                break;
        }
    }

    /**
     * Builds a new bottom sheet on every share click. The sheet shows the introduction with its
     * own copy action, and each platform row is wired to shareTo.
     */
    private void showShareDialog() {
        shareDialog = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_share_to);
        View view = shareDialog.getView();
        TextView tv_copy = view.findViewById(R.id.tv_copy);
        TextView tv_content = view.findViewById(R.id.tv_content);

        LinearLayout ll_wechat = view.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechatmoments = view.findViewById(R.id.ll_wechatmoments);
        LinearLayout ll_sinaweibo = view.findViewById(R.id.ll_sinaweibo);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);

        tv_content.setText(introduction);
        //复制
        tv_copy.setOnClickListener(v -> {
            JUtils.copyToClipboard(introduction);
            ToastUtils.showToast(context, "复制成功");
        });
        //分享至微信
        ll_wechat.setOnClickListener(v -> {
            shareTo(Wechat.NAME);
        });
        //分享至朋友圈
        ll_wechatmoments.setOnClickListener(v -> {
            shareTo(WechatMoments.NAME);
        });
        //分享至新浪微博
        ll_sinaweibo.setOnClickListener(v -> {
            shareTo(SinaWeibo.NAME);
        });
        //分享至QQ
        ll_qq.setOnClickListener(v -> {
            shareTo(QQ.NAME);
        });
        shareDialog.setAnimation(R.style.BottomToTopAnim);
        shareDialog.showBottomView(true);
    }

    /**
     * Closes the sheet, sets the BypassApproval entry for the WeChat, WeChat Moments and QQ
     * platforms, and then opens a one-key share of a snapshot of rl on the chosen platform. The
     * share library reports results through a callback, and the code moves that work onto the UI
     * thread.
     */
    private void shareTo(String platformName) {
        shareDialog.dismissBottomView();
        HashMap<String, Object> devInfo = new HashMap<>();
        // One map is written to all three platforms, so the flag is false for all of them only
        // when the target is WeChat; for every other target, Weibo included, it is true.
        if (Wechat.NAME.equals(platformName)) {
            devInfo.put("BypassApproval", "false");
        } else {
            devInfo.put("BypassApproval", "true");
        }
        ShareSDK.setPlatformDevInfo(Wechat.NAME, devInfo);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, devInfo);
        ShareSDK.setPlatformDevInfo(QQ.NAME, devInfo);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        oks.disableSSOWhenAuthorize();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share posts a record; an error or a cancel just shows a toast.
                runOnUiThread(new ShareCallRunnable(context));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                runOnUiThread(new ToastTask(context, "分享失败"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                runOnUiThread(new ToastTask(context, "分享已取消"));
            }
        });
        // A QQ share carries only the view snapshot, with no title or text.
        if (!QQ.NAME.equals(platformName)) {
            oks.setTitle(introduction);
            oks.setText(introduction);
        }
        oks.setViewToShare(rl);
        oks.show(this);
    }

    /**
     * Captures rl at its current size into a JPEG named after the poster id under the external
     * poster folder, then passes that path on to open the save screen. Every image of one poster
     * uses the same file name, for example poster12.jpg for id 12. Any throwable during capture or
     * writing shows a save-failed toast and is logged.
     */
    private void savePoster() {
        if (FileUtil.isSdCardMounted()) {
            String name = "poster" + posterId + ".jpg";
            String path = FileUtil.getExternalStoragePath() + StoragePaths.posterDir;
            File file = new File(path, name);
            String filePath = file.getPath();
            try {
                Bitmap bitmap = BitmapHelper.captureView(rl, rl.getWidth(), rl.getHeight());
                FileUtil.saveBitmap(bitmap, filePath);
                openSaveActivity(filePath);
            } catch (Throwable throwable) {
                ToastUtils.showToast(this, "保存失败");
                LogUtil.logDebug(throwable.toString());
            }
        } else {
            ToastUtils.showToast(context, "sd卡不存在");
        }
    }

    private void openSaveActivity(String path) {
        // The file is already written by the time this check runs, so with posterImageId 0 the
        // image exists but the save screen does not open.
        if (posterImageId == 0) {
            ToastUtils.showToast(this, "数据加载中，请稍后");
        } else {
            ToastUtils.showToast(this, "保存成功");
            Intent intent = new Intent(this, PosterSaveActivity.class);
            intent.putExtra("path", path);
            intent.putExtra("id", posterId);
            intent.putExtra("poster_image_id", posterImageId);
            intent.putExtra("introduction", introduction);
            startActivity(intent);
        }
    }

    /**
     * Runs on the UI thread after a completed share and posts the share record through the
     * activity it references weakly.
     */
    private static class ShareCallRunnable implements Runnable {

        private WeakReference<Context> contextRef;

        private ShareCallRunnable(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            PosterInfoActivity activity = (PosterInfoActivity) contextRef.get();
            activity.postShareRecord();
        }
    }

    /**
     * Records a share of the chosen image by POSTing to the poster's share endpoint, with posterId
     * and posterImageId in the path; the response goes to a plain ResponseCallback.
     */
    private void postShareRecord() {
        OkHttpUtils
                .post()
                .url("https://www.app.example/api/v5/posters/" + posterId + "/share/" + posterImageId + ".json")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this));
    }
}
