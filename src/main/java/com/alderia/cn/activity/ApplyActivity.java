/*
 * Lets the user request a move to another branch and department. On load it fetches the branch
 * list under the id from UserStore.getCFId(). Picking a branch clears any department choice and
 * fetches that branch's departments, and the reason is chosen from a fixed list. The picks live in
 * fields shared by the dialogs and the network callbacks. The confirm button posts them only when
 * both ids are non-zero and a reason is set, and a reply holding a "promotion" object shows a
 * dialog whose button closes the screen.
 */
package com.alderia.cn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Companies;
import com.alderia.cn.model.Companies.CompaniesBean;
import com.alderia.cn.model.Promotions.PromotionsBean;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Request;

public class ApplyActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_second_company)
    TextView tv_second_company;
    @BindView(R.id.tv_third_company)
    TextView tv_third_company;
    @BindView(R.id.tv_reason)
    TextView tv_reason;

    /**
     * Both lists stay null until a non-empty reply arrives, and a null list keeps its picker from
     * opening. thirdCompanies is set back to null whenever a new branch is picked.
     */
    private List<CompaniesBean> secondCompanies, thirdCompanies;
    /**
     * Zero means nothing picked yet, and the confirm button treats either id at zero as incomplete
     * input.
     */
    private int secondCompanyId, thirdCompanyId;
    /**
     * Null until a reason is picked; afterwards it always holds one of the three labels from
     * showReasonDialog, and that label is what gets sent.
     */
    private String reason;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("归属调整申请");
    }

    @Override
    protected void loadData() {
        // Starts the chain of loads. The branch list must arrive before the branch picker will
        // open, and a branch pick in turn triggers the department load.
        loadSecondCompanies(UserStore.getCFId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "归属调整申请");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "归属调整申请");
    }

    /**
     * ApplyActivity_ViewBinding wraps each of these views in a debouncing listener that calls this
     * method, which then tells the views apart by id.
     */
    @OnClick({R.id.ll_back_title, R.id.tv_second_company, R.id.tv_third_company, R.id.tv_reason, R.id.btn_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_confirm:
                // Example: branch 12 is picked but the department is still 0, so a toast appears
                // and nothing is sent. Picking another branch puts the department id back to 0, so
                // this state comes up again after every branch change.
                if (secondCompanyId != 0 && thirdCompanyId != 0 && !TextUtils.isEmpty(reason)) {
                    submit();
                } else {
                    ToastUtils.showToast(this, "信息不全");
                }
                break;
            case R.id.tv_second_company:
                // A tap before the branch list has loaded does nothing and gives no feedback.
                if (secondCompanies != null) {
                    showSecondCompanyDialog();
                }
                break;
            case R.id.tv_third_company:
                // Stays closed until loadThirdCompanies has stored a list for the currently chosen
                // branch.
                if (thirdCompanies != null) {
                    showThirdCompanyDialog();
                }
                break;
            case R.id.tv_reason:
                showReasonDialog();
                break;
        }
    }

    /**
     * Posts the two ids as decimal strings together with the reason label under the Authorization
     * token. Success is judged only by a "promotion" object in the JSON reply. Any other reply
     * only goes through super.handleBody, and the screen stays open.
     */
    private void submit() {
        String url = "https://www.api-server.example/api/v5/promotions/apply";
        String token = UserStore.getToken();
        OkHttpUtils.post()
                .url(url + ".json")
                .addHeader("Authorization", token)
                .addParams("c_s_id", "" + secondCompanyId)
                .addParams("c_t_id", "" + thirdCompanyId)
                .addParams("reason", reason)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object o, int i) {
                        handleBody((String) o, i);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        // The base ResponseCallback handling runs first, before this code parses
                        // the body.
                        super.handleBody(body, id);
                        JSONObject jsonObject = null;
                        // A parse failure is only logged; jsonObject stays null and no dialog is
                        // shown.
                        try {
                            jsonObject = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (jsonObject != null) {
                            PromotionsBean promotionsBean = jsonObject.getObject("promotion", PromotionsBean.class);
                            if (promotionsBean != null) {
                                new DialogHelper().showDialog(ApplyActivity.this.context, "提交成功", "您的修改申请已发起，请等待管理员审核。",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    private void showSecondCompanyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择分公司：");
        // Labels are built in list order, so the which index from the dialog maps straight back to
        // secondCompanies.
        String[] array = new String[secondCompanies.size()];
        for (int i = 0; i < secondCompanies.size(); i++) {
            array[i] = secondCompanies.get(i).getName();
        }
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CompaniesBean item = secondCompanies.get(which);
                tv_second_company.setText(item.getName());
                secondCompanyId = item.getId();
                // The department choice and list are cleared before the new load. This stops a
                // department from the old branch being sent with the new branch, and the
                // department picker stays closed until the reply for this branch arrives.
                thirdCompanyId = 0;
                thirdCompanies = null;
                tv_third_company.setText("");
                loadThirdCompanies(secondCompanyId);
            }
        });
        builder.show();
    }

    private void showThirdCompanyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择部门：");
        String[] array = new String[thirdCompanies.size()];
        for (int i = 0; i < thirdCompanies.size(); i++) {
            array[i] = thirdCompanies.get(i).getName();
        }
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CompaniesBean item = thirdCompanies.get(which);
                tv_third_company.setText(item.getName());
                thirdCompanyId = item.getId();
            }
        });
        builder.show();
    }

    private void showReasonDialog() {
        // Final so the click listener can read it; the picked label itself becomes the reason text
        // sent to the server.
        final String[] array = {"岗位调整", "升迁", "其他"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择变更理由：");
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reason = array[which];
                tv_reason.setText(reason);
            }
        });
        builder.show();
    }

    /**
     * The parent id goes in "p_id" and selects whose subsidiaries come back. This call fills the
     * branch list and shows a progress dialog while it runs.
     */
    private void loadSecondCompanies(int parentId) {
        String url = "https://www.api-server.example/api/v5/companies/subsidiaries";
        String token = UserStore.getToken();
        OkHttpUtils.get()
                .url(url + ".json")
                .addParams("p_id", parentId + "")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object o, int i) {
                handleBody((String) o, i);
            }

            @Override
            public void onBefore(Request request, int i) {
                super.onBefore(request, i);
                // Shown in onBefore and dismissed at the start of handleBody, so it closes whether
                // or not the body then parses.
                ProgressDialog.getInstance().startProgressDialog(ApplyActivity.this.context);
            }

            @Override
            public void handleBody(String body, int id) {
                super.handleBody(body, id);
                ProgressDialog.getInstance().stopProgressDialog();
                Companies companies = null;
                try {
                    companies = JSON.parseObject(body, Companies.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (companies != null) {
                    List<CompaniesBean> list = companies.getCompanies();
                    // An empty or missing list leaves secondCompanies unchanged, so the branch
                    // picker stays closed if it was never filled.
                    if (list != null && list.size() != 0) {
                        secondCompanies = list;
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint as loadSecondCompanies, but with the picked branch id as p_id and
     * without a progress dialog. parentId is captured by the callback for the staleness check
     * below.
     */
    private void loadThirdCompanies(int parentId) {
        String url = "https://www.api-server.example/api/v5/companies/subsidiaries";
        String token = UserStore.getToken();
        OkHttpUtils.get()
                .url(url + ".json")
                .addParams("p_id", parentId + "")
                .addHeader("Authorization", token)
                .build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object o, int i) {
                handleBody((String) o, i);
            }

            @Override
            public void handleBody(String body, int id) {
                super.handleBody(body, id);
                Companies companies = null;
                try {
                    companies = JSON.parseObject(body, Companies.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (companies != null) {
                    List<CompaniesBean> list = companies.getCompanies();
                    // A reply for a branch that is no longer chosen is dropped.
                    if (list != null && list.size() != 0 && parentId == secondCompanyId) {
                        thirdCompanies = list;
                    }
                }
            }
        });
    }
}
