/*
 * Shows the user's invite QR code and shares it to WeChat Moments. initView sets the title and
 * encodes an invite link built from the stored user id into a bitmap for the image view. The share
 * button logs a TCAgent event and opens ShareSDK's one-key share with a fixed text and a capture
 * of the QR view. The back view finishes the activity.
 */
package com.alderia.cn.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import com.jude.utils.JUtils;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.HashMap;

public class TwoCodeActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "我的二维码");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "我的二维码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_two_code;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("我的二维码");
        generateQrCode();
    }

    @Override
    protected void loadData() {

    }

    private void generateQrCode() {
        // File.separator is "/" on Android, so the user id becomes the last path segment of the
        // invite URL.
        String url = "https://www.service.example/invite" + File.separator + UserStore.getId();
        // Encodes a square of 211dp converted to pixels, with black modules on a transparent
        // background and the app icon as the logo. If encoding returns null, the image view is
        // left unchanged.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(url, JUtils.dip2px(211), Color.BLACK, Color.TRANSPARENT, BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon));
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
        }
    }

    //share sdk
    private void shareContent(String content) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The same device-info map is applied to both the WeChat and Moments platforms before the
        // share dialog opens.
        hashMap.put("BypassApproval", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setText(content);
        oks.setPlatform(WechatMoments.NAME);
        // The shared content is the QR image view itself, so generateQrCode must already have set
        // its bitmap.
        oks.setViewToShare(iv);
        oks.show(this);
    }

    @OnClick({R.id.ll_back_title,R.id.btn_share})
    public void click(View view){
        switch (view.getId()){
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_share:
                // Records the share event before the share dialog opens.
                TCAgent.onEvent(this, "邀请", "分享");
                shareContent("扫描我的二维码，可以做任务挣酬金哦");
                break;
        }
    }
}
