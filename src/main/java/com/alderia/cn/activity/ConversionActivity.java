/*
 * Lets the user turn gold coins into cash balance at 100 coins per unit of cash. The stored gold
 * count is read once at startup and shown. A text watcher turns the typed amount into a
 * two-decimal cash preview, and the "all" label fills in the largest multiple of 100 the balance
 * covers. Confirming posts the typed amount; the gold count in the reply then raises the stored
 * balance and lowers the stored and shown gold.
 */
package com.alderia.cn.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;

import okhttp3.Request;

/**
 * 金币兑换
 */
public class ConversionActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)        TextView   tv_title_bar;
    @BindView(R.id.tv_gold)             TextView   tv_gold;
    @BindView(R.id.tv_cash)             TextView   tv_cash;
    @BindView(R.id.edt_gold)            EditText   edt_gold;
    /**
     * Gold known to this screen: loaded from storage in initData, lowered after each exchange
     * reply and written back.
     */
    private int                         goldBalance;

    /**
     * At least one integer digit and exactly two decimals, e.g. 0.5 shows as 0.50.
     */
    private DecimalFormat cashFormat      = new DecimalFormat("#0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversion;
    }

    @Override
    protected void initData() {
        goldBalance = UserStore.getGold();
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("金币兑换");
        edt_gold.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            
            @Override public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s)){
                    // Parsed as a long so amounts past the int range can still be read before the
                    // cap applies.
                    Long goldNum = Long.parseLong(s+"");
                    // Above 9999999 the field is reset to the cap; setText fires this watcher
                    // again with the capped text, which passes the check, so it does not loop.
                    if(goldNum > 9999999){
                        ToastUtils.showToast(context,"你输入的字数已经超过了限制！");
                        goldNum = 9999999L;
                        edt_gold.setText(String.valueOf(goldNum));
                    }
                    // Cash is gold over 100, e.g. 12345 gold shows 123.45 and the cap 9999999
                    // shows 99999.99.
                    double cash = (float) goldNum / 100;
                    tv_cash.setText(cashFormat.format(cash));
                }else{
                    // An empty field shows a plain 0 rather than the formatted 0.00.
                    tv_cash.setText(String.valueOf(0));
                }
            }
        });
        tv_gold.setText(goldBalance+"");
    }

    @Override
    protected void loadData() {
    }

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(context,"金币兑换");
    }

    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context,"金币兑换");
    }

    @OnClick({ R.id.ll_back_title,R.id.btn_confirm,R.id.tv_all })
    public void click(View view){
        switch (view.getId()) {
            case R.id.ll_back_title://返回
                finish();
                break;
            case R.id.btn_confirm://确认兑换
                exchangeGold();
                break;
            case R.id.tv_all://全部兑换
                if(goldBalance < 100){
                    ToastUtils.showToast(this,"金币余额小于100，不能兑换");
                }else{
                    // Integer division rounds down to whole hundreds, e.g. a balance of 1234 fills
                    // in 1200, and the watcher then shows 12.00.
                    edt_gold.setText((goldBalance/100*100)+"");
                }
                break;
        }
    }

    private void exchangeGold(){
        // The typed text is sent as gold_count; emptiness is the only check made before the
        // request.
        String goldCount = edt_gold.getText()+"";
        if(!TextUtils.isEmpty(goldCount)){
            String token = UserStore.getToken();//令牌
            OkHttpUtils.post()
                    .url("https://www.backend.example/api/v5/conversions.json")
                    .addParams("gold_count", goldCount)
                    .addHeader("Authorization", token)
                    .build()
                    .execute(new ResponseCallback(context) {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleBody((String) response, id);
                        }

                        @Override public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            ProgressDialog.getInstance().startProgressDialog(ConversionActivity.this.context,"正在兑换...");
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
                            if (jsonObject != null) {
                                JSONObject object = jsonObject.getJSONObject("conversion");
                                if(object!=null) {
                                    // The reply's own gold_count, not the typed text, drives the
                                    // local update; fastjson's getIntValue gives 0 when the key is
                                    // absent.
                                    int goldCount = object.getIntValue("gold_count");
                                    /* 本地缓存余额与金币 */
                                    UserStore.saveBalance("" + (Double.parseDouble(UserStore.getBalance()) + goldCount/100.0));
                                    goldBalance -= goldCount;
                                    // Stored and shown gold never go below 0, though the field
                                    // itself may, e.g. 50 minus 100 keeps -50 in goldBalance but
                                    // stores and shows 0.
                                    UserStore.saveGold(goldBalance<0?0:goldBalance);
                                    tv_gold.setText(goldBalance<0?"0":goldBalance+"");
                                    ToastUtils.showToast(ConversionActivity.this.context,"兑换金币成功！");
                                }
                            }
                        }
                    });
        }else{
            ToastUtils.showToast(context,"请输入金币数量!");
        }
    }
}
