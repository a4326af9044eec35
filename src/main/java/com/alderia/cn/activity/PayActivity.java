/*
 * Pays the order passed under "key". initData formats the order's cash part to two decimals and
 * initView shows it. A tap on one of the two payment rows runs Payment.pay with that method, the
 * order id and the amount. Only if that call returns true is the server told, with a PUT that
 * carries the method. A reply that parses to an Order holding an order opens OrderStatusActivity
 * on it and closes this screen. Page start and end are reported to TCAgent in onResume and
 * onPause.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Order;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;

import okhttp3.FormBody;
import payment.Payment;

/**
 * 支付: pays the cash part of an order by Alipay or 翼支付, then tells the server and shows the order.
 */
public class PayActivity extends BaseActivity {
    TextView tv_title_bar;
    TextView tv_price;

    private Order.OrderBean order;
    /**
     * Amount as shown and as sent to Payment.pay, always with two decimals.
     */
    private String cash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        order = (Order.OrderBean) getIntent().getSerializableExtra("key");
        // Example: getCash() "12.5" gives "12.50" and "3" gives "3.00"; a null or non-numeric cash
        // throws here, before the screen is built.
        cash = new DecimalFormat("#0.00").format(Double.parseDouble(order.getCash()));
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("支付");
        tv_price.setText(cash + "元");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "支付");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "支付");
    }

    private void pay(String method) {
        // A false result stops here with a toast, so the server is only told about payments that
        // Payment.pay reports as finished.
        if (!Payment.pay(method, "" + order.getId(), cash)) {
            ToastUtils.showToast(context, "支付未完成");
            return;
        }
        // The form body carries only the payment method; the order is named by its id in the URL
        // path.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("payment", method);
        String url = "https://www.shop.example/api/v5/orders/" + order.getId() + "/pay.json";
        OkHttpUtils.put().url(url).addHeader("Authorization", UserStore.getToken()).requestBody(builder.build()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        Order o = null;
                        try {
                            o = JSON.parseObject(body, Order.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // A parse failure, or a reply without an order, leaves the user on this
                        // screen with no success toast.
                        if (o != null && o.getOrder() != null) {
                            ToastUtils.showToast(context, "支付成功");
                            Intent intent = new Intent(context, OrderStatusActivity.class);
                            intent.putExtra("key", o.getOrder());
                            startActivity(intent);
                            // Finishing after starting the status screen keeps back navigation
                            // from returning to payment.
                            finish();
                        }
                    }
                });
    }

    public void click(View view) {
        // The view id picks the action; each payment row logs a TCAgent event with its label
        // before calling pay.
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.ll_zfb:
                TCAgent.onEvent(context, "支付", "支付宝");
                pay("alipay");
                break;
            case R.id.ll_yzf:
                TCAgent.onEvent(context, "支付", "翼支付");
                pay("bestpay");
                break;
        }
    }
}
