/*
 * A form for creating a new address or editing an existing one. Edit mode is chosen by whether the
 * intent carried an address under "key". Province and city live in fields rather than text views.
 * They are filled from the existing address or from the wheel picker, and sent together with the
 * typed name, phone and detail. Saving checks the inputs in a fixed order, then sends a PUT to the
 * address's own URL (edit) or a POST to the collection URL (add). Each request shows a progress
 * dialog before sending and hides it when the body arrives. The activity closes once the reply
 * JSON holds the expected address object.
 */
package com.alderia.cn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.model.AddressInfo;
import com.alderia.cn.widget.BottomWheelCityView;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.FormBody;
import okhttp3.Request;

public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_title_bar_right)
    TextView tv_title_bar_right;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.edt_address)
    EditText edt_address;

    /**
     * Non-null only when the intent carried an existing address; its id is used as the target of
     * the update request.
     */
    private AddressInfo.UseraddressesBean address;
    /**
     * Set once in initView and decides whether saving updates or adds.
     */
    private boolean editMode;
    /**
     * Required before saving: together with city, checked with isEmpty just before the request is
     * chosen.
     */
    private String province;
    private String city;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(AddressEditActivity.this, "地址编辑");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(AddressEditActivity.this, "地址编辑");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initData() {
        // Yields null when the list screen started this activity for adding, which leads initView
        // into add mode.
        address = (AddressInfo.UseraddressesBean) getIntent().getSerializableExtra("key");
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar_right.setVisibility(View.VISIBLE);
        tv_title_bar_right.setText("保存");

        if (address != null) {
            editMode = true;

            tv_title_bar.setText("修改地址");
            String name = address.getName();
            String addressDetail = address.getAddress();
            String phone = address.getPhone();
            province = address.getProvince();
            city = address.getCity();
            // If either part is missing, the detail text is cleared and the location label is left
            // unset. Any null part stays null, so saving will still demand a picker selection.
            if (province == null || city == null) {
                edt_address.setText("");
            } else {
                // Tab separators match the label format written by the picker callback.
                tv_province.setText(province + "\t\t" + city);
                edt_address.setText(addressDetail);
            }
            edt_name.setText(name);
            edt_phone.setText(phone);
        } else {
            editMode = false;
            tv_title_bar.setText("添加地址");
        }
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.ll_back_title, R.id.tv_title_bar_right, R.id.tv_province})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            // The default label is placed before the last case, but switch matching does not
            // depend on order, so tv_province still reaches its own case.
            default:
                break;
            case R.id.tv_title_bar_right:
                // Concatenating with "" converts the Editable to a String.
                String name = "" + edt_name.getText();
                String phone = "" + edt_phone.getText();
                String addressDetail = "" + edt_address.getText();

                // Checks run in order and only the first failure is reported. Example: an empty
                // name shows the incomplete-info toast even if the phone is invalid.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(addressDetail)) {
                    ToastUtils.showToast(context, "请输入完整的信息");
                } else if (name.length() > 10) {
                    ToastUtils.showToast(context, "你是取了个多非主流的名字");
                } else if (addressDetail.length() < 6 || addressDetail.length() > 150) {
                    ToastUtils.showToast(context, "抱歉，暂时不支持送达火星");
                } else if (!AppUtil.getInstance().isMobileNumber(phone)) {
                    ToastUtils.showToast(context, "请输入正确的手机号码！");
                } else {
                    // Province/city is checked only after all text checks pass, so a user with
                    // valid text but no picker selection sees only this toast.
                    if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                        ToastUtils.showToast(context, "要先选择省市哦");
                    } else {
                        if (editMode) {
                            // The id comes from the address object passed in by the list screen.
                            updateAddress("" + address.getId(), name, phone, addressDetail);
                        } else {
                            addAddress(name, phone, addressDetail);
                        }
                    }
                }
                break;
            case R.id.tv_province:
                BottomWheelCityView bottomWheelCityView = new BottomWheelCityView(AddressEditActivity.this, R.style.BottomViewTheme_Defalut,
                        R.layout.view_wheel_city, new BottomWheelCityView.OnConfirmListener() {

                    @Override
                    public void getData(String selectedProvince, String selectedCity) {
                        // Overwrites both fields on each confirm, so the values sent on save are
                        // always those of the last confirmation.
                        province = selectedProvince;
                        city = selectedCity;
                        tv_province.setText(province + "\t\t" + city);
                    }
                });
                bottomWheelCityView.setAnimation(R.style.BottomToTopAnim);
                bottomWheelCityView.showBottomView(false);
                break;
        }
    }

    /**
     * Sends all five fields as a form-encoded PUT with the stored token. Province and city are
     * read from the fields, not from the parameters.
     */
    private void updateAddress(final String addId, String name, String phone, final String addressDetail) {
        String token = UserStore.getToken();
        String url = "https://www.shop.example/api/v5/addresses/" + addId + ".json";

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("name", name);
        builder.add("phone", phone);
        builder.add("province", province);
        builder.add("city", city);
        builder.add("address", addressDetail);

        OkHttpUtils.put()
                .url(url)
                .addHeader("Authorization", token)
                .requestBody(builder.build())
                .build()
                .execute(new ResponseCallback(AddressEditActivity.this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is started in onBefore, before the request is sent, and
                        // stopped only in handleBody.
                        ProgressDialog.getInstance().startProgressDialog(AddressEditActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // Success means the reply has a "useraddresses" object. Otherwise this
                        // method shows no toast and the form stays open for another try.
                        if (jsonObject != null && jsonObject.getJSONObject("useraddresses") != null) {
                            ToastUtils.showToast(AddressEditActivity.this.context, "修改地址成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Sends the same five fields as POST parameters to the collection URL, with the token in the
     * Authorization header.
     */
    private void addAddress(String name, String phone, String addressDetail) {
        String token = UserStore.getToken();
        OkHttpUtils.post()
                .url("https://www.shop.example/api/v5/addresses.json")
                .addHeader("Authorization", token)
                .addParams("name", name)
                .addParams("phone", phone)
                .addParams("province", province)
                .addParams("city", city)
                .addParams("address", addressDetail)
                .build()
                .execute(new ResponseCallback(AddressEditActivity.this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(AddressEditActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        com.alibaba.fastjson.JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // The add reply is checked for the singular key "useraddress", while the
                        // update path checks "useraddresses". Only a reply containing this key
                        // closes the form.
                        if (jsonObject != null && jsonObject.getJSONObject("useraddress") != null) {
                            ToastUtils.showToast(AddressEditActivity.this.context, "添加地址成功");
                            finish();
                        }
                    }
                });
    }
}
