/*
 * Shows yesterday's update statistics. loadData fetches one report with the stored token.
 * handleBody turns the report's renews object into a header with the company name plus four titled
 * sections of label/value rows in a ReportAdapter. Users whose stored role is 5 see extra share
 * and rank rows. The adapter is created in initData, attached to the list in initView, and filled
 * later by the response callback.
 */
package com.alderia.cn.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.ReportAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.RegisterReport;
import com.alderia.cn.model.UpdateReport;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 昨日更新统计
 */
public class UpdateReportActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;

    /**
     * Filled only from the response callback, with at most one header and four sections per load.
     */
    private ReportAdapter adapter;


    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "昨日更新");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "昨日更新");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_report;
    }

    @Override
    protected void initData() {
        adapter = new ReportAdapter(this);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("更新");
        // A single span makes the grid behave as a one-column list.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        // The divider is transparent with zero height, so rows sit directly against each other.
        rc.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(0f), 0, 0));
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The GET request carries the stored token in the Authorization header, and no progress
        // dialog is shown on this screen.
        OkHttpUtils
                .get()
                .addHeader("Authorization", UserStore.getToken())
                .url("https://www.app.example/api/v5/reports/renew.json")
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The response is cast to String and passed to handleBody, which runs the
                        // base handling before building rows.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);

                        UpdateReport info = null;
                        try {
                            // Parse failures are logged and leave info null. That skips every
                            // section and falls through to the empty check.
                            info = JSON.parseObject(body, UpdateReport.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (info != null) {
                            final UpdateReport.RenewsBean item = info.getRenews();
                            if (item != null) {
                                //添加头部
                                View header = View.inflate(UpdateReportActivity.this, R.layout.header_regist, null);
                                TextView tv_name = header.findViewById(R.id.tv_name);
                                String companyName = item.getCompany_name();
                                // If the company name is exactly 合计, the header shows the name
                                // from UserStore.getCFName instead. Any other value is shown as
                                // returned.
                                tv_name.setText("合计".equals(companyName) ? UserStore.getCFName() : companyName);
                                adapter.addHeader(new MyView(header));


                                //当天更新
                                List<RegisterReport.Content> itemsDay = new ArrayList<>();
                                // Counts and ranks become text by concatenating them with an empty
                                // string. Rate and share values are passed exactly as the model
                                // returns them.
                                itemsDay.add(new RegisterReport.Content("更新数", "" + item.getDay_update_sum()));
                                // Role 5 adds a share row here, and both share and rank rows in
                                // the reach section. So for role 5 the reach section has four
                                // rows, and for any other role it has two.
                                if (UserStore.getRole() == 5) {
                                    itemsDay.add(new RegisterReport.Content("全省占比", item.getDay_update_sum_scale()));
                                }
                                adapter.add(new RegisterReport("当天更新", itemsDay));

                                //更新到达
                                List<RegisterReport.Content> itemsReach = new ArrayList<>();
                                itemsReach.add(new RegisterReport.Content("更新数", "" + item.getUpdate_sum()));
                                itemsReach.add(new RegisterReport.Content("更新率", item.getUpdate_sum_rate()));
                                if (UserStore.getRole() == 5) {
                                    itemsReach.add(new RegisterReport.Content("全省占比", item.getUpdate_sum_scale()));
                                    itemsReach.add(new RegisterReport.Content("排名", "" + item.getUpdate_sum_rank()));
                                }

                                adapter.add(new RegisterReport("更新到达", itemsReach));


                                //员工
                                List<RegisterReport.Content> itemsStaff = new ArrayList<>();
                                itemsStaff.add(new RegisterReport.Content("更新数", "" + item.getOa_update_sum()));
                                itemsStaff.add(new RegisterReport.Content("更新率", item.getOa_update_sum_scale()));

                                adapter.add(new RegisterReport("员工", itemsStaff));


                                //非员工
                                List<RegisterReport.Content> itemsNotStaff = new ArrayList<>();
                                itemsNotStaff.add(new RegisterReport.Content("更新数", "" + item.getUnoa_update_sum()));
                                itemsNotStaff.add(new RegisterReport.Content("更新率", item.getUnoa_update_sum_scale()));
                                adapter.add(new RegisterReport("非员工", itemsNotStaff));

                            }
                        }
                        // With no parsed renews nothing is added, the count stays 0, and the list
                        // shows its empty view.
                        if (adapter.getCount() == 0) {
                            rc.showEmpty();
                        }
                    }
                });
    }

    @OnClick(R.id.ll_back_title)
    public void back(View v) {
        // Only the back view is bound to this method, so this is the only case that can arrive.
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
