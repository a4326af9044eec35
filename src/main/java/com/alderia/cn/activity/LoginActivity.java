/*
 * Asks ShareSDK for the WeChat user. On success RegisterActivity opens, on failure a toast
 * appears, and a cancel does nothing. Completion is detected in onResume: once UserStore reports a
 * login, the screen closes, setting RESULT_OK first when back is true.
 */
package com.alderia.cn.activity;

import android.content.Intent;

import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.yby.xdz.R;

/**
 * Signs in with WeChat, then verifies the phone in RegisterActivity. Started with "back" = true,
 * it returns RESULT_OK to its caller once the user is logged in.
 */
public class LoginActivity extends BaseActivity {

    private boolean back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Defaults to false, in which case the caller gets no result code set here.
        back = getIntent().getBooleanExtra("back", false);
    }

    @Override
    protected void initView() {
        initTitleBar("登录");
        findViewById(R.id.btn_wechat).setOnClickListener(v -> loginWechat());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same check also closes the screen at once if it is opened while the user is already
        // logged in.
        if (UserStore.isLogin()) {
            if (back) setResult(RESULT_OK);
            finish();
        }
    }

    private void loginWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // The listener's callbacks are moved onto the UI thread with runOnUiThread before
                // starting an activity or showing a toast.
                runOnUiThread(() -> startActivity(new Intent(context, RegisterActivity.class)));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(() -> ToastUtils.showToast(context, "微信登录失败"));
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // Passing null asks for the user of the current authorisation; the outcome arrives only
        // through the listener set above.
        wechat.showUser(null);
    }
}
