/*
 * Lets the user withdraw part of the balance. initView shows the holder and account from the
 * record passed under "key", and the balance from UserStore. It wires three taps: change account,
 * open the bill list, and confirm. withdraw POSTs the typed amount. A reply with a "withdrawal"
 * object stores the returned balance and clears the input. Changing the account opens
 * UpdateAlipayActivity with the name and id-card number; an OK result with data replaces the
 * account in the record and on screen.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Verified;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

import cn.yby.xdz.R;
import okhttp3.Request;

/**
 * Withdraws cash to the account of the verification record passed under "key"; the account is
 * changed in UpdateAlipayActivity.
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * The caller must pass a VerifiedBean under "key"; initView reads it without a null check.
     */
    private Verified.VerifiedBean verified;
    private TextView tv_account;
    private TextView tv_balance;
    private EditText edt_price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initData() {
        verified = (Verified.VerifiedBean) getIntent().getSerializableExtra("key");
    }

    @Override
    protected void initView() {
        initTitleBar("提现");
        tv_account = findViewById(R.id.tv_account);
        tv_balance = findViewById(R.id.tv_balance);
        edt_price = findViewById(R.id.edt_price);
        ((TextView) findViewById(R.id.tv_name)).setText(verified.getName());
        tv_account.setText(verified.getAccount());
        // The balance shown is the stored value, not one fetched here; a successful withdrawal
        // refreshes both.
        tv_balance.setText(UserStore.getBalance());
        findViewById(R.id.tv_update).setOnClickListener(v -> {
            Intent intent = new Intent(context, UpdateAlipayActivity.class);
            intent.putExtra("name", verified.getName());
            intent.putExtra("code", verified.getId_card());
            // onActivityResult does not check this request code, so any OK result with data is
            // taken as a new account.
            startActivityForResult(intent, 0);
        });
        findViewById(R.id.tv_bill).setOnClickListener(v -> startActivity(new Intent(context, WithDrawalBillActivity.class)));
        findViewById(R.id.btn_confirm).setOnClickListener(v -> withdraw());
    }

    @Override
    protected void loadData() {
    }

    private void withdraw() {
        // The text is sent exactly as typed; parsing below only checks it.
        String price = edt_price.getText() + "";
        double amount = 0;
        // Example: "" or "abc" fails to parse and leaves amount at 0; "-5" parses but is not above
        // 0; "10" passes and "10" is posted.
        try {
            amount = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            LogUtil.logDebug(e.toString());
        }
        if (amount <= 0) {
            ToastUtils.showToast(this, "请输入提现金额");
            return;
        }
        OkHttpUtils.post()
                .url("https://www.wallet.example/api/v5/withdrawals.json")
                .addHeader("Authorization", UserStore.getToken())
                .addParams("price", price)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        // Closed before parsing, so it goes away even when the body does not
                        // parse.
                        ProgressDialog.getInstance().stopProgressDialog();
                        JSONObject json = null;
                        try {
                            json = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // Only a reply containing a "withdrawal" object counts as accepted; the
                        // "balance" from that same reply is then saved.
                        if (json != null && json.getJSONObject("withdrawal") != null) {
                            UserStore.saveBalance(json.getString("balance"));
                            // Read back from UserStore so the screen matches the stored value.
                            tv_balance.setText(UserStore.getBalance());
                            edt_price.setText("");
                            ToastUtils.showToast(context, "提现申请已提交");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data leaves the account as it was.
        if (resultCode == RESULT_OK && data != null) {
            verified.setAccount(data.getStringExtra("account"));
            tv_account.setText(verified.getAccount());
        }
    }
}
