/*
 * Collects a real name, an ID card number and an account for identity verification, checks them
 * locally, and posts them with the stored token. click validates in order the name, the ID card,
 * then the account, showing a toast and stopping at the first failure; only when all pass does
 * submitVerification send the form. A response carrying a verified record returns RESULT_OK to the
 * caller and finishes the activity; any other response leaves the screen open.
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

public class VerifiedActivity extends BaseActivity {
	@BindView(R.id.tv_title_bar)
	TextView tv_title_bar;
	@BindView(R.id.edt_name)
	EditText edt_name;
	@BindView(R.id.edt_code)
	EditText edt_code;
	@BindView(R.id.edt_account)
	EditText edt_account;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_verified;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		tv_title_bar.setVisibility(View.VISIBLE);
		tv_title_bar.setText("实名认证");
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, "实名认证");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "实名认证");
	}

	@OnClick({R.id.ll_back_title, R.id.btn_confirm})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.ll_back_title:
				finish();
				break;
			case R.id.btn_confirm:
				// Appending "" turns each Editable into a String for the checks and the request.
				String name = edt_name.getText() + "";
				String code = edt_code.getText() + "";
				String account = edt_account.getText() + "";
				if (name.length() == 0) {
					ToastUtils.showToast(this, "姓名不能为空");
					return;
				}
				if (!AppUtil.getInstance().isIdCardNumber(code)) {
					ToastUtils.showToast(this, "身份证号码不正确");
					return;
				}
				// The account passes when it matches either the mobile number check or the email
				// check.
				if (!AppUtil.getInstance().isMobileNumber(account) && !AppUtil.getInstance().isEmail(account)) {
					ToastUtils.showToast(this, "支付宝账号不正确");
					return;
				}
				submitVerification(name, code, account);
				break;
			default:
				break;
		}
	}

	private void submitVerification(String name, String code, String account) {
		String url = "https://www.app-server.example/api/v5/verifieds.json";
		String token = UserStore.getToken();
		OkHttpUtils.post()
				.url(url)
				.addParams("name", name)
				.addParams("id_card", code)
				.addParams("account", account)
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
						// The progress dialog shown before the request is stopped in handleBody.
						ProgressDialog.getInstance().startProgressDialog(context);
					}

					@Override
					public void handleBody(String body, int id) {
						super.handleBody(body, id);
						ProgressDialog.getInstance().stopProgressDialog();
						Verified verified = null;
						try {
							verified = JSON.parseObject(body, Verified.class);
						} catch (Exception e) {
							LogUtil.logDebug(e.toString());
						}
						// Success needs both a parsed body and a non-null verified record; a parse
						// failure is logged and the screen simply stays open.
						if (verified != null && verified.getVerified() != null) {
							ToastUtils.showToast(context, "实名认证成功");
							setResult(RESULT_OK, new Intent());
							finish();
						}
					}
				});
	}
}
