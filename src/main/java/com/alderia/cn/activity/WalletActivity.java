/*
 * Wallet screen: shows the stored cash, gold and honor figures and fetches the user's verification
 * record to decide what the withdraw button does. The figures are reread from UserStore on every
 * resume, while loadData requests verified.json under the user's mobile with the token header and
 * keeps the parsed bean in verified. A non-null bean hides the bind prompt and lets withdraw open
 * WithdrawalActivity with the bean attached; otherwise withdraw sends the user to
 * VerifiedActivity. Coming back from VerifiedActivity with RESULT_OK and result data calls
 * loadData again so the new status is picked up.
 */
package com.alderia.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Verified;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_xj)
    TextView tv_xj;
    @BindView(R.id.tv_jb)
    TextView tv_jb;
    @BindView(R.id.tv_jf)
    TextView tv_jf;
    @BindView(R.id.tv_bind)
    TextView tv_bind;
    /**
     * Null until a reply carries a verification bean; click uses it to choose between withdrawing
     * and verifying.
     */
    private Verified.VerifiedBean verified;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "我的钱包");
        // Read on resume rather than once in initView, so values changed on screens opened from
        // here show when the user comes back.
        tv_xj.setText(UserStore.getBalance());
        // String concatenation makes setText take the text overload; a bare int would be read as a
        // resource id.
        tv_jb.setText(UserStore.getGold() + "");
        tv_jf.setText(UserStore.getHonor() + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "我的钱包");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("我的钱包");
    }

    @Override
    protected void loadData() {
        String mobile = UserStore.getMobile();
        String token = UserStore.getToken();
        String path = "https://www.wallet.example/api/v5/users/" + mobile + "/verified.json";
        OkHttpUtils
                .get()
                .url(path)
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
                        // The dialog is started before the request goes out and is stopped first
                        // thing in handleBody.
                        ProgressDialog.getInstance().startProgressDialog(WalletActivity.this.context);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Verified verified = null;
                        try {
                            verified = JSON.parseObject(response, Verified.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (verified != null) {
                            // The outer object can parse while its bean is null, which sets the
                            // field to null and leaves the bind prompt visible.
                            WalletActivity.this.verified = verified.getVerified();
                            if (WalletActivity.this.verified != null) {
                                tv_bind.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back_title, R.id.tv_zd, R.id.tv_dh, R.id.tv_tx, R.id.tv_bind})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.tv_bind:
                TCAgent.onEvent(this, "我的钱包", "实名认证");
                // Request code 0 is the one onActivityResult checks before reloading.
                startActivityForResult(new Intent(this, VerifiedActivity.class), 0);
                break;
            case R.id.tv_zd:
                TCAgent.onEvent(this, "我的钱包", "账单");
                startActivity(new Intent(this, BillActivity.class));
                break;
            case R.id.tv_dh:
                TCAgent.onEvent(this, "我的钱包", "兑换");
                startActivity(new Intent(this, ConversionActivity.class));
                break;
            case R.id.tv_tx:
                TCAgent.onEvent(this, "我的钱包", "提现");
                // Withdrawal needs a loaded bean; without one the user is told to verify and is
                // sent to VerifiedActivity under the same request code 0.
                if (verified != null) {
                    Intent intent = new Intent(this, WithdrawalActivity.class);
                    // The bean travels to WithdrawalActivity as an extra under the name "key".
                    intent.putExtra("key", verified);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(this, "您还未实名认证，请先认证后提现");
                    startActivityForResult(new Intent(this, VerifiedActivity.class), 0);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A result without an Intent is ignored, so the reload happens only when
                // VerifiedActivity returns data.
                if (data == null) return;
                switch (requestCode) {
                    case 0:
                        // Refetching the bean updates both the withdraw behaviour and the bind
                        // prompt.
                        loadData();
                        break;
                }
                break;
        }
    }
}
