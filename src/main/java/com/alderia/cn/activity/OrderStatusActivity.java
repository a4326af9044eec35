/*
 * Shows one shop order's details and lets the user act on it. initData reads an order object and
 * an id from the launching intent. loadData renders the order at once when one was passed;
 * otherwise it fetches the order by id over HTTP and renders the parsed result. showOrderDetails
 * fills the price, recipient or code, and progress views, chooses buttons by status, and caches
 * the courier fields that the click handler later forwards. Button clicks, most of which log an
 * analytics event, cancel the order over HTTP, open payment, reorder, copy the code, or open
 * tracking.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.utils.JUtils;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Order;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 订单详情
 */
public class OrderStatusActivity extends BaseActivity {

    /**
     * Views are assigned by the matching binding class, which throws if any id is missing from the
     * layout; they are set back to null on unbind.
     */
    @BindView(R.id.tv_title_bar)             TextView     tv_title_bar;
    @BindView(R.id.iv_tag_one)               ImageView    iv_tag_one;
    @BindView(R.id.iv_tag_two)               ImageView    iv_tag_two;
    @BindView(R.id.iv_tag_three)             ImageView    iv_tag_three;
    @BindView(R.id.iv_one)                   ImageView    iv_one;
    @BindView(R.id.iv_two)                   ImageView    iv_two;
    @BindView(R.id.iv_three)                 ImageView    iv_three;
    @BindView(R.id.tv_order_num)             TextView     tv_order_num;
    @BindView(R.id.pb_one)                   ProgressBar  pb_one;
    @BindView(R.id.pb_two)                   ProgressBar  pb_two;
    @BindView(R.id.tv_name)                  TextView     tv_name;
    @BindView(R.id.ll_xnm)                   LinearLayout ll_xnm;
    @BindView(R.id.line_xnm)                 View         line_xnm;
    @BindView(R.id.tv_xnm)                   TextView     tv_xnm;
    @BindView(R.id.btn_fz)                   Button       btn_fz;
    @BindView(R.id.tv_price)                 TextView     tv_price;
    @BindView(R.id.tv_kdfy)                  TextView     tv_kdfy;
    @BindView(R.id.tv_num)                   TextView     tv_num;
    @BindView(R.id.tv_total_price)           TextView     tv_total_price;
    @BindView(R.id.tv_jbdk)                  TextView     tv_jbdk;
    @BindView(R.id.tv_xjdk)                  TextView     tv_xjdk;
    @BindView(R.id.tv_pay)                   TextView     tv_pay;
    @BindView(R.id.ll_info)                  LinearLayout ll_info;
    @BindView(R.id.tv_person_name)           TextView     tv_person_name;
    @BindView(R.id.tv_phone)                 TextView     tv_phone;
    @BindView(R.id.tv_addresses)             TextView     tv_addresses;
    @BindView(R.id.tv_kdgs)                  TextView     tv_kdgs;
    @BindView(R.id.tv_kddh)                  TextView     tv_kddh;
    @BindView(R.id.btn_pay)                  Button       btn_pay;
    @BindView(R.id.btn_cancel)               Button       btn_cancel;
    @BindView(R.id.btn_wl)                   Button       btn_wl;
    @BindView(R.id.btn_buy)                  Button       btn_buy;

    /**
     * Stays 0 when the intent has no "id" extra, and is only used to build the details URL when no
     * order object was passed.
     */
    private int orderId; //订单ID
    /**
     * Comes from the intent's "key" extra or, failing that, from the fetched response. Every
     * display and click path reads it, so it must be set before showOrderDetails or any button
     * handler that uses it runs.
     */
    private Order.OrderBean order; //订单对象

    /**
     * Courier name, tracking number and courier code are copied out of the order by
     * showOrderDetails so the tracking button can pass them on; trackingNumber may hold the
     * not-shipped placeholder instead of a real number.
     */
    private String courierName; //快递公司
    private String trackingNumber; //快递单号
    private String courierCode; //快递公司编号

    /**
     * Two patterns: "#0.00" keeps two decimals for yuan amounts (12.5 gives "12.50"), and "#0"
     * drops decimals for other currencies (12.6 gives "13" under DecimalFormat's default half-even
     * rounding).
     */
    private DecimalFormat priceFormat; //人民币价格格式化
    private DecimalFormat intFormat; //非人民币价格格式化

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported under the same page name so the analytics tool can pair
        // them into one visit.
        TCAgent.onPageStart(this, "订单详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "订单详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_status;
    }

    /**
     * Nothing to prepare here: views arrive through the binding class and are filled only once
     * order data exists.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        intFormat = new DecimalFormat("#0");
        priceFormat = new DecimalFormat("#0.00");

        // The cast expects the "key" extra to be an Order.OrderBean; a missing extra leaves order
        // null, which sends loadData down the network path.
        order = (Order.OrderBean) getIntent().getSerializableExtra("key");
        orderId = getIntent().getIntExtra("id", 0);
    }

    /**
     * Expects initData to have run first, since the choice depends on whether order was already
     * set from the intent.
     */
    @Override
    protected void loadData() {
        if (order != null) {
            showOrderDetails();
        } else {
            fetchOrderDetails();
        }
    }

    /**
     * Sends a GET for orderId's details with the stored token as the Authorization header. The
     * progress dialog opens in onBefore and closes in handleBody. The body is parsed into Order,
     * and only a non-null inner order replaces the field and triggers rendering. A parse failure
     * is only logged, which leaves the screen unfilled.
     */
    private void fetchOrderDetails() {
        String url = "https://www.shop.example/api/v5/orders/" + orderId + "/details.json";
        OkHttpUtils.get().url(url).addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The response object is treated as a String and routed through handleBody
                        // so parsing happens in one place.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(OrderStatusActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);

                        ProgressDialog.getInstance().stopProgressDialog();
                        Order result = null;
                        try {
                            result = JSON.parseObject(body, Order.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }

                        if (result != null) {
                            Order.OrderBean orderBean = result.getOrder();
                            if (orderBean != null) {
                                order = orderBean;
                                showOrderDetails();
                            }
                        }
                    }
                });
    }

    /**
     * Fills every view from order, so order must be non-null. Price, total, rmb and cash are read
     * as numeric text through Double.parseDouble, which throws on null or non-numeric values. The
     * status must be non-null because it drives a String switch.
     */
    private void showOrderDetails() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("订单详情");

        String order_id = order.getId() + "";
        //订单ID位数不够六位补零
        int length = Math.max(0, 6 - order_id.length());
        // For id 42 this array holds four zeros, so "000042" is shown; an id of six or more digits
        // gets no padding because length is clamped at 0.
        String[] ls = new String[length];
        for (int i = 0; i < length; ++i) {
            ls[i] = "0";
        }

        StringBuilder sb = new StringBuilder();
        for (String l : ls) {
            sb.append(l);
        }

        String zero = sb.toString();

        tv_order_num.setText(zero + order_id);

        String mall_name = order.getMall_name();
        tv_name.setText(mall_name); //标题

        courierName = order.getCourier(); //快递公司
        trackingNumber = order.getNumber(); //快递单号
        String orderStatus = order.getStatus(); //订单状态
        courierCode = order.getCourier_code();
        String currency = order.getCurrency(); //币种

        // Only the exact currency text 人民币 switches to two-decimal formatting and the 元 suffix;
        // any other currency text is appended as is after a whole-number amount.
        boolean rmb = false;
        if ("人民币".equals(currency)) {
            rmb = true;
            currency = "元";
        }
        tv_price.setText(rmb ? priceFormat.format(Double.parseDouble(order.getMall_price())) + currency
                : intFormat.format(Double.parseDouble(order.getMall_price())) + currency); //商品价格

        tv_num.setText("×" + order.getCount()); //商品数量

        // The fee is shown raw rather than through either formatter, so 8 becomes "8.0" followed
        // by the currency suffix; exactly zero shows the free-shipping text instead.
        float courierFees = order.getCourier_fees(); //快递费用
        if (courierFees == 0) {
            tv_kdfy.setText("包邮");
        } else {
            tv_kdfy.setText(courierFees + currency);
        }

        tv_total_price.setText(rmb ? priceFormat.format(Double.parseDouble(order.getTotal_price())) + currency :
                intFormat.format(Double.parseDouble(order.getTotal_price())) + currency); //订单总价

        // These three amounts always use yuan formatting, whatever the order currency.
        tv_jbdk.setText(order.getJb() + "金币"); //金币抵扣
        tv_xjdk.setText(priceFormat.format(Double.parseDouble(order.getRmb())) + "元"); //现金抵扣
        tv_pay.setText(priceFormat.format(Double.parseDouble(order.getCash())) + "元"); //实付现金

        String type = order.getTypes(); //entity 实体物品, 其余为虚拟物品
        if ("entity".equals(type)) {
            tv_person_name.setText(order.getName()); //收件人
            tv_phone.setText(order.getMobile()); //电话
            tv_addresses.setText(order.getAddress()); //地址

            tv_kdgs.setText(TextUtils.isEmpty(courierName) ? "未发货" : courierName); //快递公司

            // The placeholder is written back into trackingNumber, so the logistics check later
            // leaves it out.
            if (TextUtils.isEmpty(trackingNumber)) {
                trackingNumber = "未发货";
            }
            tv_kddh.setText(trackingNumber); //快递单号

            ll_xnm.setVisibility(View.GONE);
            line_xnm.setVisibility(View.GONE);
        } else {
            // With no code the placeholder is shown and the copy button is hidden, so the
            // placeholder cannot be copied.
            if (TextUtils.isEmpty(trackingNumber)) {
                trackingNumber = "未发货";
                btn_fz.setVisibility(View.GONE);
            }
            tv_xnm.setText(trackingNumber); //虚拟码

            ll_info.setVisibility(View.GONE);
        }

        // Progress markers run from left to right: unpaid lights step one, paid lights steps one
        // and two, and shipped lights all three. The button bar, hidden until an order is shown,
        // appears here; buttons not hidden here keep their layout default, and any unknown status
        // changes nothing.
        ((View) btn_buy.getParent()).setVisibility(View.VISIBLE);
        switch (orderStatus) {
            case "已发货":
                btn_pay.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);

                iv_tag_one.setVisibility(View.VISIBLE);
                iv_tag_two.setVisibility(View.VISIBLE);
                iv_tag_three.setVisibility(View.VISIBLE);
                iv_one.setBackgroundResource(R.mipmap.order_status_pressed);
                iv_two.setBackgroundResource(R.mipmap.order_status_pressed);
                iv_three.setBackgroundResource(R.mipmap.order_status_pressed);
                // Max 1 with progress 1 fills the connector bar completely; statuses that skip
                // this keep the bar at its layout value.
                pb_one.setMax(1);
                pb_one.setProgress(1);
                pb_two.setMax(1);
                pb_two.setProgress(1);
                break;
            case "已付款":
                btn_pay.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);

                iv_tag_one.setVisibility(View.VISIBLE);
                iv_tag_two.setVisibility(View.VISIBLE);
                iv_one.setBackgroundResource(R.mipmap.order_status_pressed);
                iv_two.setBackgroundResource(R.mipmap.order_status_pressed);
                pb_one.setMax(1);
                pb_one.setProgress(1);
                break;
            // An unpaid order keeps pay and cancel and hides reorder.
            case "未支付":
                btn_buy.setVisibility(View.GONE);

                iv_one.setBackgroundResource(R.mipmap.order_status_pressed);
                iv_tag_one.setVisibility(View.VISIBLE);
                break;
            // A cancelled order keeps only reorder out of pay, cancel and reorder.
            case "取消":
                btn_pay.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
                break;
        }

        // Tracking is offered only for shipped orders that have a courier code and a tracking number.
        if (!TextUtils.isEmpty(courierCode) && !TextUtils.isEmpty(trackingNumber) && !"未发货".equals(trackingNumber) && "已发货".equals(orderStatus)) {
            btn_wl.setVisibility(View.VISIBLE);
        } else {
            btn_wl.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a PUT with an empty form body to the cancel endpoint. Only a JSON body with success
     * equal to 1 shows a toast and closes the screen. fastjson's getIntValue yields 0 for a
     * missing key, so any other reply, or unparseable text, leaves the screen as it was.
     */
    private void cancelOrder() {
        FormBody.Builder builder = new FormBody.Builder();
        String url = "https://www.shop.example/api/v5/orders/" + order.getId() + "/cancel.json";
        OkHttpUtils.put().url(url).addHeader("Authorization", UserStore.getToken()).requestBody(builder.build()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);

                        JSONObject json = null;
                        try {
                            json = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }

                        if (json != null) {
                            int success = json.getIntValue("success");
                            if (success == 1) {
                                ToastUtils.showToast(OrderStatusActivity.this.context, "取消成功");
                                OrderStatusActivity.this.finish();
                            }
                        }
                    }
                });
    }

    /**
     * Hands the current order to PayActivity under the same "key" extra name this screen reads,
     * then closes so that back navigation skips this status page.
     */
    private void goToPayment() {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("key", order);
        startActivity(intent);
        OrderStatusActivity.this.finish();
    }

    /**
     * One handler for all six clickable views, dispatched by id. Every branch except back and copy
     * reads order, so those branches depend on it having been set.
     */
    @OnClick({R.id.ll_back_title, R.id.btn_buy, R.id.btn_fz, R.id.btn_cancel, R.id.btn_pay, R.id.btn_wl})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_buy: //再次购买
                TCAgent.onEvent(context, "订单详情", "再次购买");
                // Reorder opens the goods page for the order's mall id and closes this screen.
                int mallId = order.getMall_id();
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", mallId);
                startActivity(intent);
                OrderStatusActivity.this.finish();
                break;
            case R.id.btn_fz: //复制虚拟码
                // Copies the displayed code text rather than trackingNumber; the button is hidden
                // when that text would be the placeholder.
                JUtils.copyToClipboard(tv_xnm.getText() + "");
                ToastUtils.showToast(context, "复制成功");
                break;
            case R.id.btn_cancel: //取消订单
                TCAgent.onEvent(context, "订单详情", "取消订单");
                cancelOrder();
                break;
            case R.id.btn_pay: //未支付状态去支付
                TCAgent.onEvent(context, "订单详情", "去支付");
                goToPayment();
                break;
            case R.id.btn_wl: //物流查询
                TCAgent.onEvent(context, "订单详情", "查看物流");
                Intent courierIntent = new Intent(this, CourierActivity.class);
                // Forwards the values cached by showOrderDetails; the button is only visible when
                // they hold a courier code and a real number for a shipped order.
                courierIntent.putExtra("number", trackingNumber);
                courierIntent.putExtra("mall_icon", order.getMall_icon());
                courierIntent.putExtra("courier", courierName);
                courierIntent.putExtra("courier_code", courierCode);
                startActivity(courierIntent);
                break;
        }
    }
}
