/*
 * Shows yesterday's read figures. loadData GETs the read report with the stored token, and
 * handleBody parses it into ReadReport. When reads is present, it adds a company header and three
 * cards to the adapter: totals, staff and non-staff, each a list of label and value pairs. If the
 * adapter still has no items afterwards, the recycler shows its empty view. The screen reuses the
 * register report layout, header and card type.
 */
package com.alderia.cn.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.ReportAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.ReadReport;
import com.alderia.cn.model.RegisterReport;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Yesterday's reads: a company header and three cards (all, staff, non-staff).
 */
public class ReadReportActivity extends BaseActivity {

    /**
     * Set in initView; the response callback uses it to show the empty view.
     */
    private EasyRecyclerView rc;
    /**
     * Created in initData and attached to rc in initView; the callback adds the header and cards
     * to it.
     */
    private ReportAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "昨日阅读");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "昨日阅读");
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
        initTitleBar("阅读");
        rc = findViewById(R.id.recyclerView);
        // A one-column grid lays the cards out as a vertical list.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        // Transparent divider with zero height, so cards sit directly below each other.
        rc.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(0), 0, 0));
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        OkHttpUtils.get().addHeader("Authorization", UserStore.getToken())
                .url("https://www.app.example/api/v5/reports/read.json").build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ReadReport report = null;
                        try {
                            report = JSON.parseObject(body, ReadReport.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // report is null when parsing throws or the body holds no object; then
                        // reads is null and nothing is added.
                        ReadReport.ReadsBean reads = report == null ? null : report.getReads();
                        // Without reads, no header or card is added, so the count check below
                        // shows the empty view on a fresh screen.
                        if (reads != null) {
                            View view = View.inflate(ReadReportActivity.this, R.layout.header_regist, null);
                            String name = reads.getCompany_name();
                            ((TextView) view.findViewById(R.id.tv_name)).setText("合计".equals(name) ? UserStore.getCFName() : name);
                            adapter.addHeader(new MyView(view));
                            List<RegisterReport.Content> list1 = new ArrayList<>();
                            // Counts and averages are turned into strings with + "", while the
                            // rates are passed as they come.
                            list1.add(new RegisterReport.Content("阅读数", reads.getRead_sum() + ""));
                            list1.add(new RegisterReport.Content("阅读率", reads.getRead_rate()));
                            list1.add(new RegisterReport.Content("人均阅读", reads.getRead_avg() + ""));
                            // Only role 5 gets the ranking row, so the first card has four rows
                            // for that role and three for any other.
                            if (UserStore.getRole() == 5) {
                                list1.add(new RegisterReport.Content("全省排名", reads.getRead_rank() + ""));
                            }
                            adapter.add(new RegisterReport("当天阅读", list1));
                            List<RegisterReport.Content> list2 = new ArrayList<>();
                            list2.add(new RegisterReport.Content("阅读数", reads.getOa_read_sum() + ""));
                            list2.add(new RegisterReport.Content("阅读率", reads.getOa_read_rate()));
                            list2.add(new RegisterReport.Content("人均阅读", reads.getOa_read_avg() + ""));
                            adapter.add(new RegisterReport("员工", list2));
                            List<RegisterReport.Content> list3 = new ArrayList<>();
                            list3.add(new RegisterReport.Content("阅读数", reads.getUnoa_read_sum() + ""));
                            list3.add(new RegisterReport.Content("阅读率", reads.getUnoa_read_rate()));
                            list3.add(new RegisterReport.Content("人均阅读", reads.getUnoa_read_avg() + ""));
                            adapter.add(new RegisterReport("非员工", list3));
                        }
                        // getCount counts the added cards, not the header, so a successful parse
                        // gives 3 and skips the empty view.
                        if (adapter.getCount() == 0) {
                            rc.showEmpty();
                        }
                    }
                });
    }
}
