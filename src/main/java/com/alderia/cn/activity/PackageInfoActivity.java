/*
 * Shows a package's detail page in a web view and lets the logged-in user share it. initData reads
 * the partner id, name, icon and introduction from the launching intent, and fetches them from the
 * server when no name was passed. loadData requests the share link and loads it into the web view.
 * Tapping share needs both the link and the name; it then reuses a cached icon image or downloads
 * it before opening a bottom sheet of share targets. A successful share shows a toast and posts a
 * share report to the server.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.utils.JUtils;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.callback.ToastTask;
import com.alderia.cn.model.Partner;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.BottomView;
import com.alderia.cn.widget.HttpOnlyWebViewClient;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

public class PackageInfoActivity extends BaseWebActivity {

    @BindView(R.id.ll_back_title)
    LinearLayout ll_back_title;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    /**
     * Read from the "id" extra with 0 as the default, then built into every request URL and into
     * the cached image file name.
     */
    private int partnerId;
    /**
     * Sent as the Authorization header on all three server requests; it is set only on the
     * logged-in path of initData.
     */
    private String token;
    // 套餐分享图标地址
    private String iconUrl;
    /**
     * Shown in the share sheet and copied from it; comes from the intent or, when the name was
     * missing, from fetchPartnerInfo.
     */
    private String introduction;
    // 套餐分享标题
    private String partnerName;
    // 分享链接
    private String shareLink;
    /**
     * Holds the sheet most recently built by showShareDialog, so shareToPlatform can dismiss it
     * before sharing.
     */
    private BottomView bottomView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_info;
    }

    @Override
    protected void initData() {
        // Without a login the page opens the login screen and finishes, and none of the intent
        // extras are read.
        if (!UserStore.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        } else {
            token = UserStore.getToken();
            Intent intent = getIntent();
            partnerId = intent.getIntExtra("id", 0);
            partnerName = intent.getStringExtra("name");
            iconUrl = intent.getStringExtra("icon");
            introduction = intent.getStringExtra("introduction");

            // Only the name decides the fallback: if a name was passed, a missing icon or
            // introduction is not fetched again.
            if (TextUtils.isEmpty(partnerName)) {
                fetchPartnerInfo();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ll_back_title.setVisibility(View.GONE);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("套餐详情");
        // JavaScript is enabled for the loaded share page, and navigation goes through
        // HttpOnlyWebViewClient.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HttpOnlyWebViewClient());
    }

    @Override
    protected void loadData() {
        // When fetchPartnerInfo also ran, both requests start and stop the same ProgressDialog
        // singleton, so the first reply to arrive closes it.
        fetchShareLink();
    }

    private void fetchPartnerInfo() {
        OkHttpUtils.get().url("https://www.app.example/api/v5/partners/" + partnerId + ".json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(context);
            }

            @Override
            public void handleBody(String responseBody, int id) {
                super.handleBody(responseBody, id);
                ProgressDialog.getInstance().stopProgressDialog();
                // A parse failure is only logged; partners stays null and the three fields keep
                // their intent values.
                Partner partners = null;
                try {
                    partners = JSON.parseObject(responseBody, Partner.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }

                // A null at either level leaves the fields unchanged, so a later share tap can
                // still find partnerName empty and show the details-not-ready toast.
                if (partners != null) {
                    Partner.PartnerBean partner = partners.getPartner();
                    if (partner != null) {
                        iconUrl = partner.getIcon();
                        partnerName = partner.getName();
                        introduction = partner.getIntroduction();
                    }
                }
            }
        });
    }

    private void fetchShareLink() {
        OkHttpUtils.get().url("https://www.app.example/api/v6/partners/" + partnerId + "/partner.json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(context);
            }

            @Override
            public void handleBody(String responseBody, int id) {
                super.handleBody(responseBody, id);
                ProgressDialog.getInstance().stopProgressDialog();
                JSONObject jsonObject = null;
                try {
                    // A parse error leaves jsonObject null, so both branches below do nothing and
                    // no message is shown.
                    jsonObject = JSON.parseObject(responseBody);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                // statusCode is the HTTP status that validateReponse recorded for this response.
                // Any code up to 299 counts as success.
                if (statusCode <= 299) {
                    if (jsonObject != null) {
                        // A missing share_link key gives null, and the share tap then reports that
                        // the link has not been fetched.
                        shareLink = jsonObject.getString("share_link");
                        if (webView != null) {
                            webView.loadUrl(shareLink);
                        }
                    }
                } else {
                    if (jsonObject != null) {
                        String error = jsonObject.getString("error");
                        // Only this exact error text opens PartnerWebActivity, and this page stays
                        // open beneath it; any other error status ends without feedback.
                        if (error != null && "请先注册".equals(error)) {
                            Intent intent = new Intent(context, PartnerWebActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //页面统计开始
        TCAgent.onPageStart(this, "套餐详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面统计结束
        TCAgent.onPageEnd(this, "套餐详情");
    }

    @OnClick({R.id.ll_back, R.id.ll_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_share:
                //统计事件
                TCAgent.onEvent(this, "套餐详情", "分享");
                // The link is checked first, so when both the link and the name are missing the
                // user sees only the link toast.
                if (TextUtils.isEmpty(shareLink)) {
                    ToastUtils.showToast(this, "分享链接还未获取成功哦~~");
                } else if (TextUtils.isEmpty(partnerName)) {
                    ToastUtils.showToast(this, "分享详情还未获取成功哦~~");
                } else {
                    prepareShareImage();
                }
                break;
        }
    }

    private void prepareShareImage() {
        if (FileUtil.isSdCardMounted()) {
            // The file name depends only on partnerId, for example id 12 gives package12.jpg, so
            // after one download the image is reused for every later share of that package even if
            // the icon URL changes.
            String imgName = "package" + partnerId + ".jpg";
            String basePath = FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath;
            File file = new File(basePath, imgName);
            if (!file.exists()) {
                downloadShareImage(basePath, imgName);
            } else {
                showShareDialog(file.getPath());
            }
        } else {
            ToastUtils.showToast(context, "sd卡不存在");
        }
    }

    private void downloadShareImage(String destFileDir, String destFileName) {
        // With no icon URL nothing happens at all: no request, no dialog and no toast.
        if (iconUrl != null) {
            OkHttpUtils.get()
                    .url(iconUrl)
                    .build()
                    .execute(new FileCallBack(
                            destFileDir,
                            destFileName) {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleFile((File) response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.logDebug("onError:" + e.toString());
                            // Deleting the file after a failed download stops prepareShareImage
                            // from treating a partial file as cached next time.
                            new File(destFileDir, destFileName).delete();
                            ProgressDialog.getInstance().stopProgressDialog();
                            ToastUtils.showToast(context, "图片下载失败");
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            ProgressDialog.getInstance().startProgressDialog(context, "正在下载...");
                        }

                        // The file that FileCallBack saved under destFileDir and destFileName is
                        // the image passed to every share target in the sheet.
                        public void handleFile(File file, int id) {
                            ProgressDialog.getInstance().stopProgressDialog();
                            showShareDialog(file.getPath());
                        }
                    });
        }
    }

    /**
     * Builds a new sheet on every call and wires each of the four share rows to shareToPlatform
     * with the same image path.
     */
    private void showShareDialog(final String imagePath) {
        bottomView = new BottomView(this,
                R.style.BottomViewTheme_Defalut, R.layout.dialog_share_to);
        View contentView = bottomView.getView();
        TextView tv_copy = contentView.findViewById(R.id.tv_copy);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        LinearLayout ll_wechat = contentView.findViewById(R.id.ll_wechat);
        LinearLayout ll_wechatmoments = contentView.findViewById(R.id.ll_wechatmoments);
        LinearLayout ll_sinaweibo = contentView.findViewById(R.id.ll_sinaweibo);
        LinearLayout ll_qq = contentView.findViewById(R.id.ll_qq);

        tv_content.setText(introduction);
        tv_copy.setOnClickListener(v -> {
            JUtils.copyToClipboard(introduction);
            ToastUtils.showToast(context, "复制成功");
        });
        ll_wechat.setOnClickListener(v -> shareToPlatform(imagePath, Wechat.NAME));
        ll_wechatmoments.setOnClickListener(v -> shareToPlatform(imagePath,
                WechatMoments.NAME));
        ll_sinaweibo.setOnClickListener(v -> shareToPlatform(imagePath, SinaWeibo.NAME));
        ll_qq.setOnClickListener(v -> shareToPlatform(imagePath, QQ.NAME));

        bottomView.setAnimation(R.style.BottomToTopAnim);
        bottomView.showBottomView(true);
    }

    private void shareToPlatform(String imagePath, String platformName) {
        // Dismisses the sheet whose row was tapped before the share UI opens.
        bottomView.dismissBottomView();

        HashMap<String, Object> hashMap = new HashMap<>();
        // The map with BypassApproval set to false is applied to both Wechat platform names on
        // every share, whichever platform was picked.
        hashMap.put("BypassApproval", "false");
        // 微信与朋友圈分享不跳过审核
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);

        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 设置分享结果的回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each result is posted with runOnUiThread before its toast is shown, so the
                // listener's thread does not matter.
                runOnUiThread(new ShareSuccessTask(context));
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
        // The title and the text are both the package name; the link is attached only when it is
        // not null, although the share tap has already required it to be non-empty.
        oks.setTitle(partnerName);
        oks.setText(partnerName);
        oks.setImagePath(imagePath);
        if (shareLink != null) {
            oks.setUrl(shareLink);
            oks.setTitleUrl(shareLink);
        }

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Holds the context through a weak reference so a pending success callback does not keep the
     * activity alive; run casts it back to PackageInfoActivity to report the share.
     */
    private static class ShareSuccessTask implements Runnable {
        private WeakReference<Context> contextRef;

        private ShareSuccessTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            PackageInfoActivity activity = (PackageInfoActivity) contextRef.get();
            ToastUtils.showToast(activity, "分享成功");
            activity.reportShare();
        }
    }

    /**
     * Posts the share count to the server; the anonymous ResponseCallback overrides nothing, so
     * the reply gets no handling in this class.
     */
    private void reportShare() {
        OkHttpUtils.post().url("https://www.app.example/api/v5/partners/" + partnerId + "/share.json")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(this) {

        });
    }
}
