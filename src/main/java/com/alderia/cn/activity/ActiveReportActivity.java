/*
 * Fetches the active-users report and shows it as a list: a header with the company name, followed
 * by three sections (day totals, staff, non-staff), each a RegisterReport of label/value rows.
 * loadData sends an authorized GET. The ResponseCallback subclass parses the body into
 * ActiveReport and fills the ReportAdapter that initData creates and initView attaches to the
 * recycler. The adapter must exist before the response arrives, because handleBody adds to it
 * directly.
 */
package com.alderia.cn.activity;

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
import com.alderia.cn.model.ActiveReport;
import com.alderia.cn.model.RegisterReport;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ActiveReportActivity extends BaseActivity {


    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    /**
     * Created in initData and filled only by the response handler in loadData.
     */
    private ReportAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "昨日活跃");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "昨日活跃");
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
        tv_title_bar.setText("活跃");
        // A one-column grid, so each RegisterReport section takes a full row.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        DividerDecoration itemDecoration = new DividerDecoration(0, JUtils.dip2px(0), 0, 0);
        rc.addItemDecoration(itemDecoration);
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        String url = "https://www.app.example/api/v5/reports/active.json";
        // The token from UserStore goes in the Authorization header; network and server failures
        // are reported by ResponseCallback.onError.
        OkHttpUtils.get().addHeader("Authorization", UserStore.getToken()).url(url).build().
                execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        // The parent call logs the body and shows any server error message first;
                        // the parsing below still runs either way.
                        super.handleBody(body, id);
                        ActiveReport report = null;
                        // A body that does not parse as ActiveReport is only logged, which leaves
                        // report null, so no rows are added.
                        try {
                            report = JSON.parseObject(body, ActiveReport.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (report != null) {
                            ActiveReport.ActivesBean actives = report.getActives();
                            if (actives != null) {
                                // The header view is inflated without a parent and wrapped in
                                // MyView so the adapter can place it above the sections.
                                View view = View.inflate(ActiveReportActivity.this, R.layout.header_regist, null);
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                String name = actives.getCompany_name();
                                // 名称为"合计"时显示UserStore中保存的名称
                                tv_name.setText("合计".equals(name) ? UserStore.getCFName() : name);
                                adapter.addHeader(new MyView(view));
                                // 当天活跃
                                List<RegisterReport.Content> dayRows = new ArrayList<>();
                                // Counts become display text by concatenating them with an empty
                                // string, while the rates are used exactly as returned.
                                dayRows.add(new RegisterReport.Content("活跃数", actives.getActive_sum() + ""));
                                dayRows.add(new RegisterReport.Content("活跃率", actives.getActive_sum_rate()));
                                int role = UserStore.getRole();
                                // The province-rank row is added only when the stored role is 5;
                                // every other role sees two rows in this section.
                                if (role == 5) {
                                    dayRows.add(new RegisterReport.Content("全省排名", actives.getActive_sum_rank() + ""));
                                }
                                adapter.add(new RegisterReport("当天活跃", dayRows));
                                // 员工活跃
                                List<RegisterReport.Content> staffRows = new ArrayList<>();
                                staffRows.add(new RegisterReport.Content("活跃数", actives.getOa_active_sum() + ""));
                                staffRows.add(new RegisterReport.Content("活跃率", actives.getOa_active_sum_rate()));
                                adapter.add(new RegisterReport("员工", staffRows));
                                // 非员工活跃
                                List<RegisterReport.Content> nonStaffRows = new ArrayList<>();
                                nonStaffRows.add(new RegisterReport.Content("活跃数", actives.getUnoa_active_sum() + ""));
                                nonStaffRows.add(new RegisterReport.Content("活跃率", actives.getUnoa_active_sum_rate()));
                                adapter.add(new RegisterReport("非员工", nonStaffRows));
                            }
                        }
                        // When nothing was added (a failed parse or missing actives), the recycler
                        // shows its empty view instead of a blank list.
                        if (adapter.getCount() == 0) {
                            rc.showEmpty();
                        }
                    }
                });
    }

    @OnClick(R.id.ll_back_title)
    public void back(View view) {
        // Only the back control is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;

        }
    }
}
