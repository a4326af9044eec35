/*
 * Shows one notice in the inherited web view, fetched by the id passed in the starting intent, and
 * lets the user share it. Users who are not logged in are sent to the login screen, and this
 * screen is finished. The fetched notice sets the title bar. It then either loads the notice's
 * link directly and reveals the share button, or wraps its body text into a styled HTML page.
 * Sharing reuses the title and link kept from that response and first makes sure an app icon PNG
 * exists on external storage. It then opens a bottom dialog of four platforms, each handing off to
 * a one-key share with toast feedback.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.callback.ToastTask;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.model.Notice;
import com.alderia.cn.widget.BottomView;
import com.alderia.cn.widget.MyWebViewClient;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Request;

/**消息详情
 */
public class BulletinDetailActivity extends BaseWebActivity {

    /**
     * Read from the intent's "id" extra; defaults to 0 when the extra is absent.
     */
    private int noticeId;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_title_bar_right)
    TextView tv_title_bar_right;
    /**
     * Set from the loaded notice and reused as both share title and share text; null until a
     * response arrives.
     */
    private String title;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"消息详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"消息详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bulletin_details;
    }

    @Override
    protected void initData() {
        // The login redirect returns before reading the id, so noticeId keeps its default of 0 in
        // that case.
        if (!UserStore.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            finish();
            return;
        }
        noticeId = getIntent().getIntExtra("id", 0);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar_right.setText("分享");
        // JavaScript is enabled for both linked pages and wrapped bodies.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDefaultFontSize(15);
    }

    @Override
    protected void loadData() {
        loadNotice(noticeId);
    }

    private void loadNotice(int id) {
        String token = UserStore.getToken();
        // The notice id is placed in the path; for example, id 42 requests notices/42.json under
        // the v6 API.
        String url = "https://www.app-backend.example/api/v6/notices/" + id + ".json";
        OkHttpUtils.get().url(url).addHeader("Authorization", token).build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object o, int i) {
                handleBody((String) o, i);
            }
            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
                ProgressDialog.getInstance().startProgressDialog(BulletinDetailActivity.this.context);
            }
            @Override
            public void handleBody(String response, int i) {
                super.handleBody(response, i);
                // Closed before parsing so it disappears even when the body cannot be parsed; a
                // parse error is only logged and leaves the screen unchanged.
                ProgressDialog.getInstance().stopProgressDialog();
                Notice notice=null;
                try {
                    notice = JSON.parseObject(response,Notice.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if(notice!=null){
                    Notice.NoticeBean data = notice.getNotice();
                    if(data!=null){
                        title = data.getTitle();
                        tv_title_bar.setText(title);
                        String message=data.getBody();
                        // Stored in the field so shareToPlatform can attach it as the share URL.
                        link = data.getLink();
                        // A non-empty link wins over the body: the page at the link is loaded and
                        // the share button is shown. Without a link, the share button keeps the
                        // visibility the layout gives it and the body is rendered as HTML.
                        if(!TextUtils.isEmpty(link)){
                            tv_title_bar_right.setVisibility(View.VISIBLE);
                            if(webView!=null){
                                webView.loadUrl(link);
                            }
                        }else{
                            loadHtml(message);
                        }
                    }
                }
            }
        });
    }
    /**把内容包装成完整的html页面，图片按屏幕宽度缩放*/
    private void loadHtml(String s) {
        // Blank or whitespace-only content is skipped, so the web view keeps whatever it showed
        // before.
        if(!TextUtils.isEmpty(s)&&!"".equals(s.trim())) {
            // The wrapper adds a device-width viewport with zoom disabled. Its CSS caps images at
            // the screen width (max-width 100%, auto height, centered) and sets spacing for
            // paragraphs and headings.
            s = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>测试</title><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" /><style type=\"text/css\">body{padding:.1em;font-size:1rem;line-height:180%;}h1,h2,h3,h4,h5{font-size:1.2rem;font-weight:bold;}p{margin:0 0 1.6rem;}b{font-weight:bold;}a{text-decoration:none;color:black;}img{display: block; max-width: 100%;height: auto;margin: 0 auto;}</style></head><body>" + s + "</body></html>";
            if(webView!=null) {
                // With a null base URL the page loads as about:blank, so relative URLs in the body
                // are not resolved against any server.
                webView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
            }
        }
    }

    @OnClick({R.id.ll_back_title})
    public void back() {
        finish();
    }
    /**
     * Recreated on every showShareDialog call; shareToPlatform dismisses the current one, so it
     * must have been shown before a platform is chosen.
     */
    private BottomView shareDialog;
    @OnClick({R.id.tv_title_bar_right})
    public void shareTask() {
        // The share image is passed as a file path, so external storage must be mounted; otherwise
        // only a toast is shown and no dialog opens.
        if(FileUtil.isSdCardMounted()){
            File dir = new File(FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath);
            File file = new File(dir,"app_icon.png");
            // The icon PNG is written only once and reused by later shares.
            if(!file.exists()){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                FileUtil.saveBitmap(bitmap,file.getPath());
            }
            showShareDialog(file.getPath());
        }else{
            ToastUtils.showToast(this,"sd卡不存在");
        }

    }
    private String link;
    private void showShareDialog(final String path) {
        shareDialog = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_share_to_base);
        View dialogView = shareDialog.getView();
        LinearLayout llWeiXin = dialogView.findViewById(R.id.ll_wechat);
        LinearLayout llWeiXinPYQ = dialogView.findViewById(R.id.ll_wechatmoments);
        LinearLayout llSinaWB = dialogView.findViewById(R.id.ll_sinaweibo);
        LinearLayout llQQ = dialogView.findViewById(R.id.ll_qq);
        // Each row passes the same icon path plus its own platform name to shareToPlatform.
        llWeiXin.setOnClickListener(v -> shareToPlatform(path,Wechat.NAME));
        llWeiXinPYQ.setOnClickListener(v -> shareToPlatform(path,WechatMoments.NAME));
        llSinaWB.setOnClickListener(v -> shareToPlatform(path,SinaWeibo.NAME));
        llQQ.setOnClickListener(v -> shareToPlatform(path,QQ.NAME));
        shareDialog.setAnimation(R.style.BottomToTopAnim);
        shareDialog.showBottomView(true);
    }

    private void shareToPlatform(String icon,String name) {
        // The picker dialog is dismissed before the share sheet is built and shown.
        shareDialog.dismissBottomView();
        HashMap<String,Object> hashMap = new HashMap<String,Object>();
        // The same map turns approval bypass off for both WeChat platforms; it is set on every
        // share, whichever platform was picked.
        hashMap.put("BypassApproval", "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME,hashMap);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME,hashMap);
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(name);
        oks.disableSSOWhenAuthorize();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Toasts are posted through runOnUiThread so they show on the main thread,
                // whichever thread delivers the callback.
                BulletinDetailActivity.this.runOnUiThread(new ToastTask(context,"分享成功"));
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                BulletinDetailActivity.this.runOnUiThread(new ToastTask(context,"分享失败"));
            }
            @Override
            public void onCancel(Platform platform, int i) {
                BulletinDetailActivity.this.runOnUiThread(new ToastTask(context,"分享已取消"));
            }
        });
        oks.setTitle(title);
        oks.setText(title);
        oks.setImagePath(icon);//分享图片
        // The link is attached as both the target URL and the title URL whenever it is non-null.
        if(link!=null){
            oks.setUrl(link);
            oks.setTitleUrl(link);
        }
        oks.show(this);
    }
}
