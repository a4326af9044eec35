/*
 * Shows one transfer request for review and lets the reviewer pass or refuse it. The request
 * arrives whole as the serializable "key" extra or, when that is absent, is fetched using the "id"
 * extra. Either way showPromotion fills the labels and sets promotionId, which the audit call puts
 * in its URL. The pass and refuse buttons are made visible only when the status text equals the
 * in-review value. Each button sends a PUT with a status form field, and a reply holding a
 * "promotion" object shows a toast and closes the screen.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Promotion;
import com.alderia.cn.model.Promotions.PromotionsBean;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class AuditActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_old_second_company)
    TextView tv_old_second_company;
    @BindView(R.id.tv_old_third_company)
    TextView tv_old_third_company;
    @BindView(R.id.tv_second_company)
    TextView tv_second_company;
    @BindView(R.id.tv_third_company)
    TextView tv_third_company;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_pass)
    Button btn_pass;
    @BindView(R.id.btn_refuse)
    Button btn_refuse;

    /**
     * Set only from the intent; null means the details must be fetched.
     */
    private PromotionsBean promotion;
    /**
     * Starts as the "id" extra (0 if missing) and is overwritten by showPromotion, so the bean's
     * own id wins over the extra.
     */
    private int promotionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        promotion = (PromotionsBean) intent.getSerializableExtra("key");
        promotionId = intent.getIntExtra("id", 0);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("员工归属审核");
    }

    @Override
    protected void loadData() {
        // Example: opened with only id 57 in the intent, promotion is null, so GET
        // .../promotions/57.json runs and its reply fills the screen.
        if (promotion != null) {
            showPromotion(promotion);
        } else {
            fetchPromotion();
        }
    }

    private void fetchPromotion() {
        String token = UserStore.getToken();
        String url = "https://www.api-server.example/api/v5/promotions" + "/" + promotionId;
        OkHttpUtils.get()
                .url(url + ".json")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleBody((String) o, i);
                    }

                    @Override
                    public void onBefore(Request request, int i) {
                        super.onBefore(request, i);
                        ProgressDialog.getInstance().startProgressDialog(AuditActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Promotion bean = null;
                        try {
                            // The reply wraps the bean in a Promotion object. A parse error is
                            // only logged and leaves the labels unfilled.
                            bean = JSON.parseObject(body, Promotion.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (bean != null) {
                            PromotionsBean promotionsBean = bean.getPromotion();
                            if (promotionsBean != null) {
                                showPromotion(promotionsBean);
                            }
                        }
                    }
                });
    }

    /**
     * Each label is a fixed prefix, three tabs and then the bean value. A getter that returns null
     * shows as the text null, because that is how string concatenation treats null.
     */
    private void showPromotion(PromotionsBean bean) {
        promotionId = bean.getId();
        tv_name.setText("姓名：" + "\t\t\t" + bean.getName());
        tv_old_second_company.setText("原分公司：" + "\t\t\t" + bean.getOld_c_s_name());
        tv_old_third_company.setText("原部门：" + "\t\t\t" + bean.getOld_c_t_name());
        tv_second_company.setText("申请调入分公司：" + "\t\t\t" + bean.getC_s_name());
        tv_third_company.setText("申请调入部门：" + "\t\t\t" + bean.getC_t_name());
        tv_reason.setText("申请理由：" + "\t\t\t" + bean.getReason());
        String status = bean.getStatus();
        tv_status.setText("状态：" + "\t\t\t" + status);
        // The buttons are only ever shown here, never hidden, so for any other status they keep
        // whatever visibility the layout gives them.
        if ("审核中".equals(status)) {
            btn_pass.setVisibility(View.VISIBLE);
            btn_refuse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "员工归属审核");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "员工归属审核");
    }

    @OnClick({R.id.ll_back_title, R.id.btn_pass, R.id.btn_refuse})
    public void click(View view) {
        // A fresh map is built for each click; the back case leaves it unused.
        HashMap<String,String> params = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_pass:
                // Pass sends status 2 and refuse sends status 3; nothing else differs between the
                // two requests.
                params.put("status", "2");
                submitAudit(params);
                break;
            case R.id.btn_refuse:
                params.put("status", "3");
                submitAudit(params);
                break;
        }
    }

    /**
     * Every map entry becomes a form field in a PUT to .../promotions/{promotionId}/audit.json.
     * promotionId must already hold the request's id from initData or showPromotion.
     */
    private void submitAudit(HashMap<String,String> params) {
        String token = UserStore.getToken();
        String url = "https://www.api-server.example/api/v5/promotions" + "/" + promotionId + "/audit";
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String,String> m : params.entrySet()) {
            builder.add(m.getKey(), m.getValue());
        }
        OkHttpUtils.put()
                .url(url + ".json")
                .addHeader("Authorization", token)
                .requestBody(builder.build())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleBody((String) o, i);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (jsonObject != null) {
                            // Success is judged only by the presence of a "promotion" object. Any
                            // other reply leaves the screen open.
                            PromotionsBean promotionsBean = jsonObject.getObject("promotion", PromotionsBean.class);
                            if (promotionsBean != null) {
                                ToastUtils.showToast(AuditActivity.this.context, "操作成功");
                                finish();
                            }
                        }
                    }
                });
    }
}
