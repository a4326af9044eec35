/*
 * Saves a poster image to the system gallery as soon as the screen's data is set up, using the
 * file path that arrives in the launching intent. The user can then share the image to WeChat
 * friends, WeChat Moments, Sina Weibo or QQ through ShareSDK's OnekeyShare. Each share button
 * records a TCAgent event and calls shareToPlatform, which configures the platforms and opens the
 * share UI. When a share completes, the callback moves to the UI thread and a ShareTask calls
 * requestShare. requestShare posts the poster id and poster-image id to the server with the stored
 * auth token.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.callback.ToastTask;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PosterSaveActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    private String authToken; //提交服务器所需
    private String imagePath; //保存路径
    private int posterId;  //海报id
    private String introduction; //介绍文字
    private int posterImageId; //海报子项id


    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster_save;
    }

    @Override
    protected void initData() {
        // The token is read once here, so requestShare uses the value stored when this screen was
        // set up.
        authToken=UserStore.getToken();
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("path");
        // posterId and posterImageId default to 0 when the intent lacks the extra, and both end up
        // in the share request path.
        posterId=intent.getIntExtra("id",0);
        introduction=intent.getStringExtra("introduction");
        posterImageId=intent.getIntExtra("poster_image_id",0);
        // The save runs during initData, so the image is written to the gallery each time this
        // activity is created, before any platform is chosen; imagePath must already be set by the
        // lines above.
        saveImageToGallery();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("保存");
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.ll_back_title,R.id.tv_wechat, R.id.tv_wechatmoments, R.id.tv_sinaweibo, R.id.tv_qq})
    public void click(View view) {
        // Each platform case records a "保存" event labelled with the platform before opening the
        // share UI; any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.tv_wechat://微信好友
                TCAgent.onEvent(PosterSaveActivity.this, "保存", "微信好友");
                shareToPlatform(Wechat.NAME);
                break;
            case R.id.tv_wechatmoments://微信朋友圈
                TCAgent.onEvent(PosterSaveActivity.this, "保存", "微信朋友圈");
                shareToPlatform(WechatMoments.NAME);
                break;
            case R.id.tv_sinaweibo://新浪微博
                TCAgent.onEvent(PosterSaveActivity.this, "保存", "新浪微博");
                shareToPlatform(SinaWeibo.NAME);
                break;
            case R.id.tv_qq://QQ好友
                TCAgent.onEvent(PosterSaveActivity.this, "保存", "QQ好友");
                shareToPlatform(QQ.NAME);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "保存");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "保存");
    }


    /**
     * 将图片保存到相册中
     */
    private void saveImageToGallery() {
        File file = new File(imagePath);
        try {
            // insertImage copies the file into MediaStore under its own file name with the
            // description "海报". If the file can't be opened it throws FileNotFoundException, which
            // also skips the scan broadcast and leaves only a debug log.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), file.getName(), "海报");
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
            LogUtil.logDebug(e.toString());
        }
    }


    private void shareToPlatform(String platform) {
        HashMap<String, Object> map = new HashMap<>();
        // The one map is registered for Wechat, WechatMoments and QQ alike. BypassApproval is
        // therefore "false" for all three when sharing to WeChat friends and "true" for all three
        // otherwise; SinaWeibo gets no dev info here.
        if (Wechat.NAME.equals(platform)) {
            map.put("BypassApproval", "false");
        } else {
            map.put("BypassApproval", "true");
        }
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);

        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, map);

        ShareSDK.setPlatformDevInfo(QQ.NAME, map);

        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        // Authorization goes through the web page rather than an installed client's single
        // sign-on.
        oks.disableSSOWhenAuthorize();

        // Each callback hands its work to runOnUiThread, so toasts and the follow-up request start
        // on the UI thread whatever thread ShareSDK calls from; only onComplete leads to the
        // server report.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PosterSaveActivity.this.runOnUiThread(new ShareTask(PosterSaveActivity.this.context));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                PosterSaveActivity.this.runOnUiThread(new ToastTask(PosterSaveActivity.this.context, "分享失败"));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                PosterSaveActivity.this.runOnUiThread(new ToastTask(PosterSaveActivity.this.context, "分享已取消"));
            }
        });
        // QQ shares carry only the image; every other platform also gets introduction as both
        // title and text.
        if (!QQ.NAME.equals(platform)) {
            oks.setTitle(introduction);
            oks.setText(introduction);
        }
        oks.setImagePath(imagePath);//分享图片
        // 启动分享GUI
        oks.show(this);
    }

    /***
     * 分享成功后的提交
     */
    private static class ShareTask implements Runnable {
        /**
         * The activity is held weakly so a share callback arriving after it is gone does not keep
         * it reachable.
         */
        private WeakReference<Context> contextRef;

        /**
         * The context passed in must be a PosterSaveActivity, since run casts it back to call
         * requestShare.
         */
        private ShareTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            // If the activity has already been collected, get() returns null and nothing is sent.
            PosterSaveActivity activity = (PosterSaveActivity) contextRef.get();
            if (activity != null) activity.requestShare();
        }
    }

    /**
     * Posts with no body; posterId and posterImageId are placed in the path, so posterId 12 and
     * posterImageId 3 fill the posters and share segments with 12 and 3. The reply goes to a plain
     * ResponseCallback bound to this activity.
     */
    private void requestShare() {
        OkHttpUtils
                .post()
                .url("https://www.service.example/api/v5/posters/" + posterId + "/share/"+posterImageId+".json")
                .addHeader("Authorization", authToken)
                .build()
                .execute(new ResponseCallback(this));
    }
}
