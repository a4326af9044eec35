/*
 * Drives the order confirmation screen for a single product. initData reads the product and the
 * stored identity details, and initView formats the price by its type, shows the balances and
 * wires the coin toggle, the cash toggle and the quantity field. onResume loads the default
 * address and the courier fee from the server. Those inputs, together with the count, the fee and
 * the deduction texts, feed computeTotal and computeAmountToPay. On commit, checkBeforeCommit runs
 * its checks in order, then commitOrder posts the order and opens PayActivity or
 * OrderStatusActivity depending on the cash the server says is still due.
 */
package com.alderia.cn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.model.AddressInfo;
import com.alderia.cn.model.AddressInfos;
import com.alderia.cn.model.Order;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Request;

/**
 * BaseActivity calls getLayoutId, initData, initView and loadData; loadData is left empty here
 * because network loading happens in onResume.
 */
public class OrderActivity extends BaseActivity {
    private boolean identityRequired;                  // 是否需要填写身份证信息

    /**
     * Quantity input; its TextWatcher clamps the value and refetches the courier fee on every
     * change.
     */
    @BindView(R.id.edt_count)
    EditText edt_count;

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Masked identity line, shown only when identityRequired; tapping it opens
     * AddIdentifiedInfoActivity with request code 0.
     */
    @BindView(R.id.tv_identified)
    TextView tv_identified;
    /**
     * Two fixed formats; priceFormat is set to one of them in initView.
     */
    private DecimalFormat integerFormat;
    private DecimalFormat decimalFormat;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price_type)
    TextView tv_price_type;

    /**
     * The coin (jb) and cash (xj) rows are shown for ordinary items, and the points (jf) row only
     * for points-priced items.
     */
    @BindView(R.id.ll_jb)
    LinearLayout ll_jb;
    @BindView(R.id.ll_xj)
    LinearLayout ll_xj;
    @BindView(R.id.ll_jf)
    LinearLayout ll_jf;

    /**
     * Coin and cash deduction toggles; their listeners rewrite tv_jbdk and tv_xjdk and refresh
     * tv_zfb.
     */
    @BindView(R.id.tb_jb)
    ToggleButton tb_jb;
    @BindView(R.id.tb_xj)
    ToggleButton tb_xj;

    /**
     * Balance captions built in initView from UserStore.
     */
    @BindView(R.id.tv_jb)
    TextView tv_jb;
    @BindView(R.id.tv_xj)
    TextView tv_xj;
    @BindView(R.id.tv_jf)
    TextView tv_jf;
    /**
     * Shown when the "alipay" extra is false.
     */
    @BindView(R.id.tv_no_zfb)
    TextView tv_no_zfb;

    @BindView(R.id.ll_commit)
    LinearLayout ll_commit;                            // 确认订单布局
    private boolean useAlipay;                         // 是否可以用支付宝支付
    /**
     * Deduction amounts as text. computeAmountToPay parses these directly, so they must always
     * hold plain numbers.
     */
    @BindView(R.id.tv_jbdk)
    TextView tv_jbdk;
    @BindView(R.id.tv_xjdk)
    TextView tv_xjdk;
    /**
     * Remaining amount to pay, written by the toggles and by each courier-fee response.
     */
    @BindView(R.id.tv_zfb)
    TextView tv_zfb;

    /**
     * Shown when a default address was loaded; tv_add takes its place when the server returns no
     * addresses.
     */
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.tv_shr)
    TextView tv_shr;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_add)
    TextView tv_add;

    /**
     * Courier fee and its unit. When the fee is zero, the unit view shows "包邮" and the price view
     * is cleared.
     */
    @BindView(R.id.tv_courier_price)
    TextView tv_courier_price;
    @BindView(R.id.tv_courier_price_type)
    TextView tv_courier_price_type;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_total_price_type)
    TextView tv_total_price_type;

    /**
     * Product id plus the stock and quota bounds used to clamp count; a quota of 0 means no quota
     * check.
     */
    private int productId, stockLeft, quotaLimit;
    private String productName;
    private String iconUrl;                            // 商品图片链接
    private String price;                              // 商品单价，直接用字符串表示
    private String priceType;                          // 商品价格单位
    /**
     * Numeric form of price, parsed once in initView and used by computeTotal.
     */
    private double unitPrice;
    /**
     * Fee in the item's price unit; for coin-priced items the server value is multiplied by 100.
     */
    private float courierCost;                         // 运费

    /**
     * Chosen in initView: whole numbers for coin and points items, two decimals otherwise.
     */
    private DecimalFormat priceFormat;
    /**
     * Kept as text and parsed with Double.parseDouble each time it is needed.
     */
    private String cashBalance;                        // 用户现金余额
    private int coinBalance;                           // 用户金币余额

    /**
     * Last address with status "默认" from loadAddress, passed to AddressEditActivity when the
     * province or city is missing.
     */
    private AddressInfo.UseraddressesBean selectedAddress;
    private String province;
    private String city;
    /**
     * Zero means no address has been selected; checkBeforeCommit blocks on it.
     */
    private int addressId;
    /**
     * Starts at 1 and is kept within quota, stock and a minimum of 1 by the watcher and the +/-
     * buttons.
     */
    private int count = 1;

    /**
     * Start as empty strings so the TextUtils.isEmpty checks work before UserStore or
     * AddIdentifiedInfoActivity supply values.
     */
    private String identifiedName = "";
    private String identifiedId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {

        // For example, 12.34 formats as "12" with integerFormat and as "12.34" with decimalFormat,
        // and 3 formats as "3.00".
        integerFormat = new DecimalFormat("#0");
        decimalFormat = new DecimalFormat("#0.00");

        identifiedName = UserStore.getIdentifiedName();
        identifiedId = UserStore.getIdentifiedId();

        // Missing extras default to 0 or false. A quota of 0 turns the quota check off; a stock of
        // 0 still lets the count clamp down to 0 and then back up to 1.
        Intent intent = getIntent();
        productId = intent.getIntExtra("id", 0);
        productName = intent.getStringExtra("name");
        iconUrl = intent.getStringExtra("icon");
        quotaLimit = intent.getIntExtra("quota", 0);
        stockLeft = intent.getIntExtra("surplus", 0);
        price = intent.getStringExtra("price");
        priceType = intent.getStringExtra("price_type");
        useAlipay = intent.getBooleanExtra("alipay", false);
        identityRequired = intent.getBooleanExtra("identified", false);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("订单详情");

        // Tells the user that external payment is unavailable; commitOrder then refuses any order
        // with a non-zero amount left to pay.
        if (!useAlipay) {
            tv_no_zfb.setVisibility(View.VISIBLE);
        }
        if (identityRequired) {
            if (!TextUtils.isEmpty(identifiedName)) {
                // Keeps the first character and everything from index 17 on. An 18-character id
                // shows its first and last characters with sixteen asterisks between them;
                // substring(17) needs at least 17 characters.
                String idHead = identifiedId.substring(0, 1);
                String idTail = identifiedId.substring(17);
                tv_identified.setText(identifiedName + "\t\t" + idHead + "****************" + idTail);
            }
            tv_identified.setVisibility(View.VISIBLE);
        }

        iv_icon.setImageURI(iconUrl);
        tv_name.setText(productName);
        // Coin and points prices are whole numbers, so both share integerFormat.
        if ("金币".equals(priceType)) {
            priceFormat = integerFormat;
        } else if ("积分".equals(priceType)) {
            priceFormat = integerFormat;
        } else {
            priceFormat = decimalFormat;
        }
        // Parsed once; later totals use unitPrice rather than the string.
        unitPrice = Double.parseDouble(price);
        tv_price.setText(priceFormat.format(unitPrice));
        tv_price_type.setText(priceType);
        tv_courier_price_type.setText(priceType);
        tv_total_price_type.setText(priceType);

        // The coin balance is an int, while the cash balance stays a string that is parsed later
        // in the cash listener and in commitOrder.
        coinBalance = UserStore.getGold();
        cashBalance = UserStore.getBalance();
        tv_jb.setText("（余额" + coinBalance + "金币）");
        tv_xj.setText("（余额" + cashBalance + "元）");
        tv_jf.setText("（余额" + UserStore.getHonor() + "积分）");

        // When checked, the whole coin balance is shown as the deduction even if it exceeds the
        // total; computeAmountToPay floors the result at zero.
        tb_jb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TCAgent.onEvent(context, "确认订单", "金币抵扣");
                if (isChecked) {
                    // For coin-priced items the deduction is in coins. Otherwise 100 coins count
                    // as one currency unit, so 250 coins show as "2.5".
                    if ("金币".equals(priceType)) {
                        tv_jbdk.setText("" + coinBalance);
                    } else {
                        tv_jbdk.setText((coinBalance / 100f) + "");
                    }
                } else {
                    // Unchecked values keep the text numeric, in the unit's style, so
                    // computeAmountToPay can still parse it.
                    if ("金币".equals(priceType)) {
                        tv_jbdk.setText("0");
                    } else {
                        tv_jbdk.setText("0.00");
                    }
                }

                tv_zfb.setText(computeAmountToPay());
            }
        });

        // Mirrors the coin toggle in reverse: for coin-priced items the cash balance is converted
        // into coins at 100 per unit.
        tb_xj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TCAgent.onEvent(context, "确认订单", "现金抵扣");
                if (isChecked) {
                    double cash = Double.parseDouble(cashBalance);
                    if ("金币".equals(priceType)) {
                        // For example, a cash balance of 1.5 shows as a deduction of "150" on a
                        // coin-priced item.
                        tv_xjdk.setText(priceFormat.format(cash * 100));
                    } else {
                        tv_xjdk.setText(priceFormat.format(cash));
                    }
                } else {
                    if ("金币".equals(priceType)) {
                        tv_xjdk.setText("0");
                    } else {
                        tv_xjdk.setText("0.00");
                    }
                }

                tv_zfb.setText(computeAmountToPay());
            }
        });

        // Set before the watcher is attached, so the initial text does not trigger a clamp or a
        // fee request.
        edt_count.setText("" + count);
        edt_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // An empty field is ignored, so the user can clear it while typing. checkBeforeCommit
            // catches an empty field at submit time.
            @Override
            public void afterTextChanged(Editable s) {
                String input = s + "";
                if (!"".equals(input)) {
                    count = Integer.parseInt(input);
                    // Clamps in the order quota, then stock, then a minimum of 1, so 1 wins when
                    // stock is 0. For example, with quota 3 and stock 10, typing 5 shows the quota
                    // toast and gives count 3.
                    if (quotaLimit > 0) {
                        if (count > quotaLimit) {
                            ToastUtils.showToast(context, String.format(getString(R.string.quota_goods), "" + quotaLimit));
                            count = quotaLimit;
                        }
                    }
                    if (count > stockLeft) {
                        ToastUtils.showToast(context, "商品好像没那么多哟");
                        count = stockLeft;
                    }
                    if (count < 1) {
                        ToastUtils.showToast(context, "数量不能小于1哟~");
                        count = 1;
                    }

                    // Each accepted count refetches the fee, because the courier endpoint is
                    // queried per quantity.
                    loadCourierFee();

                    // Writes the clamped value back only when it differs. That setText re-enters
                    // this watcher, which then finds no change and stops, though it still requests
                    // the fee again.
                    if (Integer.parseInt(input) != count) {
                        edt_count.setText("" + count);
                    }
                }
            }
        });

        // Points items hide both deduction rows and the commit layout. Unchecking the toggles
        // resets both deductions to zero, because the listeners fire on the change.
        if ("积分".equals(priceType)) {
            ll_jb.setVisibility(View.GONE);
            ll_xj.setVisibility(View.GONE);
            ll_commit.setVisibility(View.GONE);
            ll_jf.setVisibility(View.VISIBLE);

            tb_jb.setChecked(false);
            tb_xj.setChecked(false);
        } else {
            ll_jb.setVisibility(View.VISIBLE);
            ll_xj.setVisibility(View.VISIBLE);
            ll_commit.setVisibility(View.VISIBLE);
            ll_jf.setVisibility(View.GONE);

            // Checking both toggles fills the deduction texts and tv_zfb through the listeners,
            // but only if a toggle actually changes state.
            tb_jb.setChecked(true);
            tb_xj.setChecked(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "确认订单");
        // Runs on every resume, so returning from the address or identity screens refreshes the
        // address, fee and totals.
        loadAddress();
        loadCourierFee();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "确认订单");
    }

    /**
     * Fetches the courier fee for the current productId and count. On a valid "cost" it updates
     * the fee views, the total and the amount to pay; otherwise it leaves them as they were.
     */
    private void loadCourierFee() {
        String url = "https://www.mall.example/api/v5/malls/" + productId + "/express.json";
        OkHttpUtils.get().url(url).addParams("quantity", "" + count).addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(OrderActivity.this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        JSONObject jo = null;
                        try {
                            jo = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (jo != null) {
                            // A missing or empty cost leaves courierCost and every price view
                            // unchanged.
                            String strFee = jo.getString("cost");
                            if (!TextUtils.isEmpty(strFee)) {
                                courierCost = Float.parseFloat(strFee);
                                // The server fee is in currency, so for coin-priced items it is
                                // scaled by 100 to match unitPrice's unit.
                                if ("金币".equals(priceType)) {
                                    courierCost = courierCost * 100;
                                }
                                // A zero fee swaps the unit label for "包邮". A later non-zero fee
                                // restores priceType as the label.
                                if (courierCost == 0) {
                                    tv_courier_price.setText("");
                                    tv_courier_price_type.setText("包邮");
                                } else {
                                    tv_courier_price.setText(priceFormat.format(courierCost));
                                    tv_courier_price_type.setText(priceType);
                                }

                                // The total is refreshed before the amount to pay because
                                // computeAmountToPay recomputes the total itself.
                                tv_total_price.setText(computeTotal());
                                tv_zfb.setText(computeAmountToPay());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the user's addresses, showing a progress dialog from onBefore until handleBody runs.
     */
    private void loadAddress() {
        String token = UserStore.getToken();
        OkHttpUtils.get()
                .addHeader("Authorization", token)
                .url("https://www.mall.example/api/v5/addresses.json")
                .build()
                .execute(new ResponseCallback(OrderActivity.this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(OrderActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        // Stops the dialog that onBefore started, before parsing, so a bad body
                        // does not leave it showing.
                        ProgressDialog.getInstance().stopProgressDialog();
                        AddressInfos ai = null;
                        try {
                            ai = JSON.parseObject(body, AddressInfos.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (ai != null) {
                            List<AddressInfo.UseraddressesBean> list = ai.getUseraddresses();
                            if (list != null && list.size() != 0) {
                                // Every address marked "默认" overwrites the previous one, so the
                                // last default in the list wins. If the list has no default, the
                                // fields keep their earlier values.
                                for (AddressInfo.UseraddressesBean address : list) {
                                    if (address.getStatus().equals("默认")) {
                                        selectedAddress = address;
                                        String name = address.getName();
                                        String phone = address.getPhone();
                                        province = address.getProvince();
                                        city = address.getCity();
                                        String full = address.getAddress();
                                        ll_info.setVisibility(View.VISIBLE);
                                        tv_add.setVisibility(View.GONE);
                                        tv_shr.setText("收货人：" + name);
                                        tv_phone.setText(phone);
                                        // Missing province or city leaves only the label.
                                        // checkBeforeCommit then asks the user to edit the
                                        // address.
                                        if (province != null && city != null) {
                                            tv_address.setText("收货地址：" + province + city + full);
                                        } else {
                                            tv_address.setText("收货地址：");
                                        }
                                        addressId = address.getId();
                                    }
                                }
                            } else {
                                // A null or empty list resets addressId to 0, which blocks commit
                                // until an address is added through tv_add.
                                addressId = 0;
                                ll_info.setVisibility(View.GONE);
                                tv_add.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Runs the checks in a fixed order and reports only the first one that fails: empty count,
     * then no address, then missing province or city, then missing identity. Only when all pass
     * does it ask for confirmation before commitOrder.
     */
    private void checkBeforeCommit() {
        String strEdit = edt_count.getText() + "";
        boolean isCountEmpty = "".equals(strEdit);
        if (isCountEmpty) {
            ToastUtils.showToast(context, "数量不能为空哟~");
        } else if (addressId == 0) {
            ToastUtils.showToast(context, "请先添加收货地址");
        } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            // Opens AddressEditActivity on the selected address; onResume reloads the address when
            // the user comes back.
            new DialogHelper()
                    .showMessageDialog(OrderActivity.this, "收货地址缺少省市信息，请重新编辑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(OrderActivity.this.context, AddressEditActivity.class);
                            intent.putExtra("key", selectedAddress);
                            startActivity(intent);
                        }
                    });
        } else if (identityRequired && (TextUtils.isEmpty(identifiedName) || TextUtils.isEmpty(identifiedId))) {
            // Request code 0 routes the result to onActivityResult, which stores and masks the new
            // identity.
            new DialogHelper().
                    showDialog(context, "补全身份信息", "因所有保税区产品购买均需有效身份信息，请补全您的个人身份信息。", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(OrderActivity.this.context, AddIdentifiedInfoActivity.class);
                            intent.putExtra("identified_name", identifiedName);
                            intent.putExtra("identified_id", identifiedId);
                            startActivityForResult(intent, 0);
                        }
                    });
        } else {
            new DialogHelper().
                    showMessageDialog(context, "确定提交订单吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commitOrder();
                        }
                    });
        }
    }

    /**
     * Accepts only RESULT_OK with data for request code 0, which both the identity dialog and the
     * tv_identified tap use. It saves the values to UserStore so later screens reuse them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 0) {
                    identifiedName = data.getStringExtra("identified_name");
                    identifiedId = data.getStringExtra("identified_id");
                    UserStore.saveIdentifiedName(identifiedName);
                    UserStore.saveIdentifiedId(identifiedId);
                    // Same masking as initView; it requires the returned id to have at least 17
                    // characters.
                    String start = identifiedId.substring(0, 1);
                    String end = identifiedId.substring(17);
                    tv_identified.setText(identifiedName + "\t\t" + start + "****************" + end);
                }
            }
        }
    }

    /**
     * Works in the item's unit. For example, 9.90 × 2 plus a 6.00 fee gives "25.80".
     */
    private String computeTotal() {
        return priceFormat.format(unitPrice * count + courierCost);
    }

    /**
     * Subtracts both deduction texts from the formatted total and floors the result at zero. For
     * example, 25.80 − 2.5 − 10.00 gives "13.30". For coin-priced items the result is divided by
     * 100 into currency and concatenated unformatted, so 350 coins give "3.5".
     */
    private String computeAmountToPay() {
        String total = computeTotal();
        double money = Double.parseDouble(total) - Double.parseDouble("" + tv_jbdk.getText())
                - Double.parseDouble("" + tv_xjdk.getText());
        if (money < 0) {
            money = 0;
        }

        if ("金币".equals(priceType)) {
            return (money / 100) + "";
        } else {
            return priceFormat.format(money);
        }
    }

    /**
     * Refuses orders that still need external payment when Alipay is disallowed, unless the item
     * is points-priced. Otherwise it picks a payment code and posts the order.
     */
    private void commitOrder() {
        String amountToPay = computeAmountToPay();
        boolean coinChecked = tb_jb.isChecked();
        boolean cashChecked = tb_xj.isChecked();
        if (Double.parseDouble(amountToPay) != 0 && !useAlipay && !"积分".equals(priceType)) {
            ToastUtils.showToast(context, "活动商品，请用金币与现金余额购买。");
        } else {
            String payment;
            // The payment code follows the toggles: "5" for points items; "4" for both toggles on
            // with both balances non-zero; "3" for cash on with a non-zero cash balance; "1" for
            // coins on with a non-zero coin balance; "0" otherwise.
            if ("积分".equals(priceType)) {
                payment = "5";
            } else {
                // The cash balance is parsed again here, so a zero balance counts as "not used"
                // even when its toggle is on.
                double cash = Double.parseDouble(cashBalance);
                if (coinChecked && cashChecked && coinBalance != 0 && cash != 0) {
                    payment = "4";
                } else if (cashChecked && cash != 0) {
                    payment = "3";
                } else if (coinChecked && coinBalance != 0) {
                    payment = "1";
                } else {
                    payment = "0";
                }
            }

            // Posts the address, count, payment code and identity to the product's cart endpoint,
            // showing a progress dialog until the response is handled.
            String url = "https://www.mall.example/api/v5/malls/" + productId + "/cart.json";
            OkHttpUtils.post().url(url).addHeader("Authorization", UserStore.getToken()).addParams("address_id", "" + addressId)
                    .addParams("count", "" + count).addParams("payment", payment).addParams("identified_id", identifiedId)
                    .addParams("identified_name", identifiedName).build()
                    .execute(new ResponseCallback(OrderActivity.this) {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleBody((String) response, id);
                        }

                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            ProgressDialog.getInstance().startProgressDialog(OrderActivity.this.context);
                        }

                        @Override
                        public void handleBody(String body, int id) {
                            super.handleBody(body, id);
                            ProgressDialog.getInstance().stopProgressDialog();
                            Order o = null;
                            try {
                                o = JSON.parseObject(body, Order.class);
                            } catch (Exception e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (o != null) {
                                Order.OrderBean order = o.getOrder();
                                if (order != null) {
                                    // The server's remaining cash amount decides the next screen.
                                    // An empty value leaves the user on this screen.
                                    String strCash = order.getCash();
                                    if (!TextUtils.isEmpty(strCash)) {
                                        double cashToPay = Double.parseDouble(strCash);
                                        Intent i = new Intent();
                                        // Non-zero cash goes to PayActivity and zero goes to
                                        // OrderStatusActivity. Either way the order is passed as
                                        // "key" and this activity finishes.
                                        if (cashToPay != 0) {
                                            i.setClass(OrderActivity.this.context, PayActivity.class);
                                        } else {
                                            i.setClass(OrderActivity.this.context, OrderStatusActivity.class);
                                        }
                                        i.putExtra("key", order);
                                        OrderActivity.this.startActivity(i);
                                        OrderActivity.this.finish();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Single click handler for the back, +/- , address, identity and commit views, dispatched by
     * view id.
     */
    @OnClick({R.id.ll_back_title, R.id.btn_subtract, R.id.btn_add, R.id.ll_info, R.id.tv_add, R.id.tv_identified, R.id.btn_commit})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_subtract:
                // Only the minimum is checked here. The setText below triggers the watcher, which
                // applies the full clamp and requests the fee.
                count--;
                if (count < 1) {
                    ToastUtils.showToast(context, "数量不能小于1哟~");
                    count = 1;
                }
                edt_count.setText("" + count);
                break;
            case R.id.btn_add:
                // Checks quota and stock. With a stock of 0 the count becomes 0 here, and the
                // watcher then raises it to 1.
                count++;
                if (quotaLimit > 0) {
                    if (count > quotaLimit) {
                        ToastUtils.showToast(context, String.format(getString(R.string.quota_goods), "" + quotaLimit));
                        count = quotaLimit;
                    }
                }
                if (count > stockLeft) {
                    ToastUtils.showToast(context, "商品好像没那么多哟");
                    count = stockLeft;
                }
                edt_count.setText("" + count);
                break;
            // An existing address opens the address list, while tv_add opens the editor for a new
            // one. Both log the same event.
            case R.id.ll_info:
                TCAgent.onEvent(context, "确认订单", "选择地址");
                startActivity(new Intent(context, AddressActivity.class));
                break;
            case R.id.tv_add:
                TCAgent.onEvent(context, "确认订单", "选择地址");
                startActivity(new Intent(context, AddressEditActivity.class));
                break;
            // Request code 0 matches the branch handled in onActivityResult.
            case R.id.tv_identified:
                Intent intent = new Intent(context, AddIdentifiedInfoActivity.class);
                intent.putExtra("identified_name", identifiedName);
                intent.putExtra("identified_id", identifiedId);
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_commit:
                TCAgent.onEvent(context, "确认订单", "提交订单");
                checkBeforeCommit();
                break;
        }
    }

}
