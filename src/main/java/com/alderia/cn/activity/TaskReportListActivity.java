/*
 * Lists the user's recent task analysis reports page by page and opens the detail screen for a
 * tapped item. One page counter is shared by pull-to-refresh, which resets it to 0, by the
 * load-more footer, which increments it, and by the network callback, which reads it. Each reply
 * is parsed with fastjson. Page 0 replaces the adapter's contents and later pages are appended. An
 * empty page switches the footer to the no-more view, and the empty view appears when nothing is
 * listed.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.AnalysisReportAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.AnalysisReport;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class TaskReportListActivity extends BaseActivity  implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    private AnalysisReportAdapter adapter;
    /**
     * Offset sent to the server. It starts at 0, grows by one per load-more, and is reset to 0 on
     * refresh.
     */
    private int page;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "近期任务");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "近期任务");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_report;
    }

    @Override
    protected void initData() {
        adapter = new AnalysisReportAdapter(TaskReportListActivity.this);
        adapter.setOnItemClickListener(this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The counter is incremented before the request, so the footer asks for the next
                // offset after the ones already shown.
                page++;
                loadData();
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("任务执行情况");
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        rc.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(5), 0, 0));
        rc.setAdapter(adapter);
        rc.setRefreshingColorResources(R.color.home_text_select);
        rc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadData();
            }
        });
        rc.setRefreshing(true, false);
    }

    @Override
    protected void loadData() {
        // Captures the page this request is for. Example: load-more raises page to 3, then a
        // refresh resets it to 0; when the offset-3 reply arrives, 3 != 0 and it is ignored.
        final int requested = page;
        // The stored user token goes in the Authorization header, and the page counter goes in the
        // offset query parameter.
        OkHttpUtils.get().addHeader("Authorization", UserStore.getToken()).url("https://www.service.example/api/v5/reports/analysis.json?offset=" + page).build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object response, int id) {
                // Assumes ResponseCallback delivers the body as a String and routes it through the
                // shared handler.
                handleBody((String) response, id);
            }

            @Override
            public void handleBody(String result, int id) {
                super.handleBody(result, id);
                // A reply for a page that a refresh has since replaced is dropped.
                if (requested != page) return;
                AnalysisReport analysisReport;
                // A parse failure is logged and treated like a missing body, so the empty check
                // below still runs.
                try {
                    analysisReport = JSON.parseObject(result, AnalysisReport.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                    analysisReport = null;
                }
                if (analysisReport != null) {
                    List<AnalysisReport.AnalysisBean> analysis = analysisReport.getAnalysis();
                    if (analysis != null) {
                        // An empty page stops further load-more requests; the empty list is still
                        // passed to addAll below.
                        if (analysis.size() == 0) {
                            adapter.stopMore();
                        }
                        // Only the first page clears the old rows, which keeps a refresh from
                        // duplicating entries.
                        if (page == 0) {
                            adapter.clear();
                        }
                        adapter.addAll(analysis);
                    }
                }
                // Runs even after a parse failure, so a first load that yields nothing shows the
                // empty view.
                if (adapter.getCount() == 0) {
                    rc.showEmpty();
                }
            }
        });
    }

    @OnClick(R.id.ll_back_title)
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The tapped bean is passed whole as a Serializable extra under "key", the name
        // TaskReportActivity reads.
        AnalysisReport.AnalysisBean analysisBean = adapter.getItem(position);
        Intent intent = new Intent(this, TaskReportActivity.class);
        intent.putExtra("key", analysisBean);
        startActivity(intent);
    }
}
