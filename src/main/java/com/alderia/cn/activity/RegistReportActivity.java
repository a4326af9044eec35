/*
 * Shows the signed-in user's registration report. One authorized GET fetches the figures, and the
 * reply becomes a header naming the company plus four titled sections in a single-column list:
 * daily new, cumulative, staff and non-staff. initData builds the adapter, initView attaches it to
 * the list and loadData fills it, so the adapter field is shared across those three hooks. Users
 * whose stored role is 5 get extra share and rank rows in the first two sections. When the reply
 * yields nothing, the list switches to its empty view.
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
import com.alderia.cn.model.Register;
import com.alderia.cn.model.RegisterReport;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class RegistReportActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;

    private ReportAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same page label, so the analytics agent can pair them into one
        // page visit.
        TCAgent.onPageStart(this,"昨日新增");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"昨日新增");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_report;
    }

    @Override
    protected void initData() {
        // Created here because initView passes it to the list and loadData's callback adds rows to
        // it.
        adapter = new ReportAdapter(this);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("新增");

        // A grid with one span lays out one card per row, like a plain vertical list.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        // The divider is transparent and has zero height, so cards get no visible separator line.
        rc.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(0), 0, 0));
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The token stored by UserStore goes in the Authorization header, and the response body is
        // parsed in handleBody.
        OkHttpUtils.get().addHeader("Authorization", UserStore.getToken())
                .url("https://www.app-backend.example/api/v5/reports/register.json")
                .build().execute(new ResponseCallback(this) {
            @Override
            public void handleBody(String response, int id) {
                super.handleBody(response, id);
                Register resultBean = null;
                // A body that fastjson cannot map onto Register is only logged. resultBean then
                // stays null, no rows are added and the empty view is shown below.
                try {
                    resultBean = JSON.parseObject(response, Register.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }

                if (resultBean != null) {
                    Register.RegistersBean registerBean = resultBean.getRegisters();
                    if (registerBean != null) {
                        View header = View.inflate(RegistReportActivity.this, R.layout.header_regist, null);
                        TextView tvName = header.findViewById(R.id.tv_name);
                        String companyName = registerBean.getCompany_name();
                        // When the reply names the company with the total label 合计, the header
                        // shows the name from UserStore.getCFName() instead.
                        tvName.setText("合计".equals(companyName)?UserStore.getCFName():companyName);

                        adapter.addHeader(new MyView(header));
                        List<RegisterReport.Content> items = new ArrayList<>();

                        //新增注册
                        items.add(new RegisterReport.Content("新增", "" + registerBean.getDay_reg_sum()));
                        // Only role 5 sees the province share and rank rows; other roles get a
                        // one-row section. Counts become text through "" + value, while the scale
                        // values are passed as returned.
                        if (UserStore.getRole()==5) {
                            items.add(new RegisterReport.Content("全省占比", registerBean.getDay_reg_sum_scale()));
                            items.add(new RegisterReport.Content("排名", "" + registerBean.getDay_reg_sum_rank()));
                        }
                        adapter.add(new RegisterReport("当天新增", items));

                        //累计注册
                        List<RegisterReport.Content> items1 = new ArrayList<>();
                        items1.add(new RegisterReport.Content("累计注册", "" + registerBean.getReg_sum()));
                        if (UserStore.getRole()==5) {
                            items1.add(new RegisterReport.Content("全省占比", registerBean.getReg_sum_scale()));
                            items1.add(new RegisterReport.Content("排名", "" + registerBean.getReg_sum_rank()));
                        }
                        adapter.add(new RegisterReport("注册到达", items1));

                        //员工
                        List<RegisterReport.Content> items2 = new ArrayList<>();
                        items2.add(new RegisterReport.Content("OA通讯录数", "" + registerBean.getOa_count()));
                        items2.add(new RegisterReport.Content("累计注册", "" + registerBean.getOa_reg_sum()));
                        items2.add(new RegisterReport.Content("累计注册占比", registerBean.getOa_reg_sum_scale()));
                        adapter.add(new RegisterReport("员工", items2));

                        //非员工
                        List<RegisterReport.Content> items3 = new ArrayList<>();
                        items3.add(new RegisterReport.Content("累计注册", "" + registerBean.getUnoa_reg_sum()));
                        items3.add(new RegisterReport.Content("累计注册占比", registerBean.getUnoa_reg_sum_scale()));
                        adapter.add(new RegisterReport("非员工", items3));
                    }
                }
                // getCount is zero only when the branches above added nothing, for example when
                // the body could not be parsed or the reply had no registers.
                if (adapter.getCount()==0) rc.showEmpty();
            }
        });
    }

    @OnClick(R.id.ll_back_title)
    public void back(View view){
        // Only the back area is wired to this handler, so the single case always matches and
        // closes the screen.
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
