/*
 * Shows a one-screen daily statistics report as a single-column list with gray dividers. The
 * adapter is created in initData and attached in initView, so initView depends on initData having
 * run first. loadData then sends an authorized GET and fills the adapter asynchronously from the
 * response. The response's boss object becomes 26 label/value rows. A progress dialog is shown
 * before the request and closed when the body is handled, and the list falls back to its empty
 * view when no row was added. Page start and end are reported for analytics under the same page
 * name.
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
import com.alderia.cn.adapter.BossReportAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.model.BossReport;
import com.alderia.cn.model.RegisterReport;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

public class BossReportActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    /**
     * Created in initData, attached in initView and filled by the response callback; rows are only
     * ever appended here, never cleared.
     */
    private BossReportAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        // Must use the same page name as onPause so the analytics start and end events pair up.
        TCAgent.onPageStart(this,"每日数据");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"每日数据");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_report;
    }

    @Override
    protected void initData() {
        adapter = new BossReportAdapter(this);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("每日数据");
        // A one-column grid lays the items out as a plain vertical list.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        // Gray divider 1dp thick, converted to pixels so it looks the same across screen
        // densities.
        final DividerDecoration divider = new DividerDecoration(Color.GRAY, JUtils.dip2px(1), 0, 0);
        rc.addItemDecoration(divider);
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The stored token is sent as the raw Authorization header value, with no scheme prefix
        // added here.
        String token = UserStore.getToken();
        OkHttpUtils.get().addHeader("Authorization", token).url("https://www.app-backend.example/api/v5/boss.json").build()
                .execute(new ResponseCallback(BossReportActivity.this) {
                    @Override
                    public void onResponse(Object o, int i) {
                        // The response object is cast to String, so the callback is expected to
                        // deliver the raw body text; handleBody does the parsing.
                        handleBody((String) o, i);
                    }

                    @Override
                    public void onBefore(Request request, int i) {
                        super.onBefore(request, i);
                        // Shown on the activity's context before the request goes out; it is
                        // stopped only in handleBody.
                        ProgressDialog.getInstance().startProgressDialog(BossReportActivity.this.context);
                    }

                    @Override
                    public void handleBody(String response, int i) {
                        super.handleBody(response, i);
                        // Stopped before parsing so the dialog closes even when the body is
                        // malformed.
                        ProgressDialog.getInstance().stopProgressDialog();
                        BossReport result = null;
                        try {
                            result = JSON.parseObject(response, BossReport.class);
                        } catch (Exception e) {
                            // A parse failure is only logged; result stays null, no rows are added
                            // and the empty view is shown below.
                            LogUtil.logDebug(e.toString());
                        }
                        if (result != null) {
                            BossReport.BossBean boss = result.getBoss();
                            // A report without a boss object also yields no rows.
                            if (boss != null) {
                                // Row order here is display order. Counts are turned into text by
                                // concatenating with an empty string, while the rate and money
                                // values are passed as their getters return them.
                                adapter.add(new RegisterReport.Content("四川累计注册", boss.getScdx_users() + ""));
                                adapter.add(new RegisterReport.Content("湖南累计注册", boss.getHndx_users() + ""));
                                adapter.add(new RegisterReport.Content("西藏累计注册", boss.getXzdx_users() + ""));
                                adapter.add(new RegisterReport.Content("海南累计注册", boss.getHainan_users() + ""));
                                adapter.add(new RegisterReport.Content("平台累计注册", boss.getAll_users() + ""));
                                adapter.add(new RegisterReport.Content("今日新增注册", boss.getNew_users() + ""));
                                adapter.add(new RegisterReport.Content("今日四川新增", boss.getScdx_new_users() + ""));
                                adapter.add(new RegisterReport.Content("今日湖南新增", boss.getHndx_new_users() + ""));
                                adapter.add(new RegisterReport.Content("今日西藏新增", boss.getXzdx_new_users() + ""));
                                adapter.add(new RegisterReport.Content("今日海南新增", boss.getHainan_new_users() + ""));
                                adapter.add(new RegisterReport.Content("今日无归属新增", boss.getOther_new_users() + ""));
                                adapter.add(new RegisterReport.Content("今日签到数", boss.getRegistration_users() + ""));
                                adapter.add(new RegisterReport.Content("今日签到占比", boss.getRegistration_rate()));
                                adapter.add(new RegisterReport.Content("累计更新人数", boss.getUpdate_users() + ""));
                                adapter.add(new RegisterReport.Content("四川累计更新人数", boss.getScdx_update_users() + ""));
                                adapter.add(new RegisterReport.Content("湖南累计更新人数", boss.getHndx_update_users() + ""));
                                adapter.add(new RegisterReport.Content("西藏累计更新人数", boss.getXzdx_update_users() + ""));
                                adapter.add(new RegisterReport.Content("海南累计更新人数", boss.getHainan_update_users() + ""));
                                adapter.add(new RegisterReport.Content("更新占比", boss.getUpdate_users_rate()));
                                adapter.add(new RegisterReport.Content("安卓更新人数", boss.getAndroid_update_users() + ""));
                                adapter.add(new RegisterReport.Content("苹果更新人数", boss.getIos_update_users() + ""));
                                adapter.add(new RegisterReport.Content("今日活跃用户数", boss.getTask_mission_user_ids() + ""));
                                adapter.add(new RegisterReport.Content("今日更新用户活跃率", boss.getUpdate_user_done_task_mission_rate()));
                                adapter.add(new RegisterReport.Content("今日用户提现", boss.getCharge_sum_price()));
                                adapter.add(new RegisterReport.Content("今日用户充值", boss.getCharge()));
                                adapter.add(new RegisterReport.Content("用户总充值", boss.getSum_charge()));
                            }
                        }
                        // Rows are appended, so this only checks whether anything has been added
                        // so far, including by earlier loads.
                        if (adapter.getCount() == 0) {
                            rc.showEmpty();
                        }

                    }
                });

    }

    @OnClick({R.id.ll_back_title})
    public void back(View v) {
        // Only the back row is bound to this handler; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            default:
                break;

        }
    }
}
