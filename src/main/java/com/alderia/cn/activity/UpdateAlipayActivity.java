/*
 * Lets the user replace the account used for payouts. initData fills in the name and a masked code
 * from the launching Intent. The confirm button checks the typed account, and updateAccount posts
 * it with the stored token. Only a response that parses to a Verified with a non-null verified
 * value sends the new account back to the caller as RESULT_OK and closes the screen. The generated
 * binding class fills the view fields and the two click targets.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Verified;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 修改支付宝账号
 */
public class UpdateAlipayActivity extends BaseActivity {


    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.edt_account)
    EditText edt_account;

    @Override
    protected void onResume() {
        super.onResume();
        // This starts page-view timing, and onPause ends it under the same label, so the two
        // strings must change together.
        TCAgent.onPageStart(this, "修改支付宝账号");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "修改支付宝账号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_alipay;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String code = intent.getStringExtra("code");
        tv_name.setText(name);
        // The mask keeps the first character and everything from index 17 on, with sixteen fixed
        // asterisks between them. For example, ABCDEFGHIJKLMNOPQR (18 characters) shows as A,
        // sixteen asterisks, R. The code extra must be present and at least 17 characters long, or
        // substring throws.
        String top = code.substring(0, 1);
        String tail = code.substring(17);
        tv_code.setText(top + "****************" + tail);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("修改");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.ll_back_title, R.id.btn_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_confirm:
                // Concatenating with an empty string turns the Editable into a plain String.
                String account = "" + edt_account.getText();
                // The account is accepted if it passes either the email check or the mobile-number
                // check. Otherwise a toast is shown and nothing is sent.
                if (AppUtil.getInstance().isEmail(account) ||
                        AppUtil.getInstance().isMobileNumber(account)) {
                    updateAccount(account);
                } else {
                    ToastUtils.showToast(this, "支付宝账号不正确");
                }
                break;
        }
    }

    private void updateAccount(final String account) {
        OkHttpUtils
                .post()
                .url("https://www.app.example/api/v5/verifieds/pay_account.json")
                .addHeader("Authorization", UserStore.getToken())
                .addParams("account", account)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog shown here is stopped at the start of handleBody, whatever
                        // the body turns out to be.
                        ProgressDialog.getInstance().startProgressDialog(UpdateAlipayActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Verified verified = null;
                        try {
                            // A body that cannot be parsed as Verified is only logged. verified
                            // then stays null, and the screen stays open with no success message.
                            verified = JSON.parseObject(body, Verified.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (verified != null && verified.getVerified() != null) {
                            ToastUtils.showToast(UpdateAlipayActivity.this.context, "修改支付宝账号成功");
                            Intent intent = new Intent();
                            // The caller receives the same account string that was posted, under
                            // the extra "account".
                            intent.putExtra("account", account);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
}
