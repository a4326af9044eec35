/*
 * Lets the user pick a two-level company link and saves it to their account. The city from the
 * launching intent drives a first GET whose rows fill the upper list. The first row is then picked
 * at once, so the lower list loads that row's children through a second GET keyed by manager_id.
 * Tapping a lower row sends both picked ids in a PUT to the user's record. A returned user is
 * stored, the two picked names go back to the caller as the activity result, and the screen
 * finishes; the id and name fields carry the picks between these callbacks.
 */
package com.alderia.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alderia.cn.adapter.CompanyAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Company;
import com.alderia.cn.model.UserInfo;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 我的身份
 */
public class CompanyActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)        TextView                tv_title_bar;
    @BindView(R.id.rc_second_name)      RecyclerView            rc_second_name;
    @BindView(R.id.rc)                  RecyclerView            rc;
    /**
     * companyAdapter feeds the upper list rc_second_name and subCompanyAdapter the lower list rc;
     * each wraps one of the lists below.
     */
    private CompanyAdapter              companyAdapter,subCompanyAdapter;
    /**
     * The adapters were built around these two list objects, so the code only clears, refills and
     * notifies them; assigning a new list would leave its adapter showing the old one.
     */
    private List<Company.CompaniesBean> companies,subCompanies;
    /**
     * subsidiaryId holds the upper pick and companyId the lower pick; both stay 0 until a row is
     * picked.
     */
    private int                         companyId,subsidiaryId;//关联企业id
    /**
     * city filters the first request; the two names are handed back in the result intent.
     */
    private String                      city,companyName,subsidiaryName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected void initData() {
        // Read once; a missing extra leaves city null, and it is still passed to the first
        // request.
        city       = getIntent().getStringExtra("city");
        companies    = new ArrayList<>();
        subCompanies = new ArrayList<>();
        companyAdapter = new CompanyAdapter(companies);
        subCompanyAdapter = new CompanyAdapter(subCompanies);
        companyAdapter.openLoadAnimation();
        subCompanyAdapter.openLoadAnimation();
        // A view can have only one parent, so each adapter inflates its own empty view, shown
        // while its list has no rows.
        companyAdapter.setEmptyView(View.inflate(this,R.layout.view_empty_mall,null));
        subCompanyAdapter.setEmptyView(View.inflate(this,R.layout.view_empty_mall,null));
        // Tapping an upper row records it as the subsidiary and reloads the lower list for that
        // id. companyId keeps its last lower pick.
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Company.CompaniesBean companiesBean = companies.get(position);
            subsidiaryId  = companiesBean.getId();
            subsidiaryName = companiesBean.getName();
            loadSubCompanies(subsidiaryId);
        });
        // subsidiaryId is set before every loadSubCompanies call, so it is set by the time lower
        // rows can be tapped; both ids travel as text, e.g. ids 12 and 34 become c_s_id "12" and
        // c_t_id "34".
        subCompanyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Company.CompaniesBean companiesBean = subCompanies.get(position);
            companyId  = companiesBean.getId();
            companyName = companiesBean.getName();
            HashMap<String, String> params = new HashMap<>();
            params.put("c_s_id", subsidiaryId+"");
            params.put("c_t_id", companyId+"");
            submitCompany(params);
        });
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("我的身份");
        rc_second_name.setLayoutManager(new LinearLayoutManager(this));
        rc.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are created in initData, which therefore has to run before this.
        rc_second_name.setAdapter(companyAdapter);
        rc.setAdapter(subCompanyAdapter);
    }

    @Override
    protected void loadData() {
        // Only the upper list is requested here; the lower list follows from the auto-pick of the
        // first upper row in the reply.
        loadSubsidiaries(city);
    }

    /**
     * 加载子公司
     */
    private void loadSubsidiaries(String city){
        OkHttpUtils.get()
                .url("https://www.backend.example/api/v5/companies/subsidiary.json")
                .addParams("city", city)
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is stopped in handleBody, so it stays up until a reply is
                        // handled there.
                        ProgressDialog.getInstance().startProgressDialog(CompanyActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Company company = null;
                        try {
                            // A body that fastjson cannot parse is logged and leaves company null,
                            // so the list keeps its old rows and is not notified.
                            company = JSON.parseObject(body, Company.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (company != null) {
                            List<Company.CompaniesBean> companyBeans = company.getCompanies();
                            // A parsed reply always replaces the list: an empty or missing
                            // companies array just clears it, and the empty view shows.
                            companies.clear();
                            if(companyBeans!=null && companyBeans.size()!=0) {
                                companies.addAll(companyBeans);
                                // The first row is picked without a tap, e.g. a reply [A, B] sets
                                // subsidiaryId to A's id and loads A's children into the lower
                                // list.
                                Company.CompaniesBean companiesBean = companies.get(0);
                                subsidiaryId  = companiesBean.getId();
                                subsidiaryName = companiesBean.getName();
                                loadSubCompanies(subsidiaryId);
                            }
                            companyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 加载子公司
     */
    private void loadSubCompanies(int companyManagerId){
        // The rows of the previous upper pick go before the new ones are asked for.
        subCompanies.clear();
        subCompanyAdapter.notifyDataSetChanged();
        // Same endpoint as the upper request, but keyed by manager_id (the picked upper row's id
        // as text); the reply has the same Company shape.
        OkHttpUtils.get()
                .url("https://www.backend.example/api/v5/companies/subsidiary.json")
                .addParams("manager_id", companyManagerId+"")
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(CompanyActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Company company = null;
                        try {
                            company = JSON.parseObject(body, Company.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (company != null) {
                            List<Company.CompaniesBean> companyBeans = company.getCompanies();
                            // Clearing again means a reply replaces the list instead of adding to
                            // rows that another reply may already have put there.
                            subCompanies.clear();
                            if (companyBeans!=null && companyBeans.size()!=0) {
                                subCompanies.addAll(companyBeans);
                            }
                            subCompanyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** 提交子公司关联信息 */
    private void submitCompany(HashMap<String, String> params){
        String token = UserStore.getToken();//令牌
        // The user record is addressed by the stored mobile number in the path.
        String url   = "https://www.backend.example/api/v5/users/" + UserStore.getMobile() + ".json";
        FormBody.Builder builder = new FormBody.Builder();
        // Each params entry becomes one form field; HashMap keeps no order, so the field order can
        // vary.
        Set<Map.Entry<String, String>> entries = params.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            builder.add(entry.getKey(),entry.getValue());
        }
        OkHttpUtils.put()
                .url(url)
                .addHeader("Authorization", token)
                .requestBody(builder.build())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(CompanyActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        UserInfo userInfo = null;
                        try {
                            userInfo = JSON.parseObject(body, UserInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (userInfo != null) {
                            UserInfo.UserBean userBean = userInfo.getUser();
                            // Only a reply carrying a user closes the screen; otherwise the
                            // activity stays open for another pick.
                            if(userBean!=null){
                                // The returned user is stored first, then the caller gets the
                                // upper name as c_s_name and the lower name as company_name with
                                // RESULT_OK.
                                UserStore.saveUser(userBean);
                                Intent intent = new Intent();
                                intent.putExtra("c_s_name", subsidiaryName);
                                intent.putExtra("company_name", companyName);
                                setResult(Activity.RESULT_OK,intent);
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page name, so each start here has a matching end in onPause.
        TCAgent.onPageStart(this, "我的身份");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "我的身份");
    }

    /**
     * Only the back row is wired; closing this way sets no result, so the caller sees the default
     * cancelled result.
     */
    @OnClick({ R.id.ll_back_title })
    public void click(View view){
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
