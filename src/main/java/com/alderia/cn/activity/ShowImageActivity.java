/*
 * Shows an example screen with a title and a button that opens the WeChat app at its launcher
 * screen. It reports page start and end to TCAgent analytics in onResume and onPause. If WeChat
 * cannot be started, a toast shows a "client unavailable" string instead. The data hooks are
 * empty, because the screen shows only fixed layout content.
 */
package com.alderia.cn.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alderia.cn.util.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so the start and end events describe one page.
        TCAgent.onPageStart(this, "微信截图示例");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "微信截图示例");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("微信截图示例");
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.ll_back_title, R.id.btn_jt})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_jt:
                // startActivity throws ActivityNotFoundException when no installed app matches the
                // explicit component, for example when WeChat is absent. The catch turns that into
                // a toast instead of a crash.
                try {
                    launchWeChat();
                } catch (Exception e) {
                    ToastUtils.showToast(this, getString(R.string.ssdk_wechat_client_inavailable));
                }
                break;
        }
    }

    private void launchWeChat() {
        Intent intent = new Intent();
        // The explicit component names the WeChat package and its launcher activity; with
        // ACTION_MAIN and CATEGORY_LAUNCHER this opens the app as the home screen would.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts WeChat in its own task rather than on top of this activity's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }
}
