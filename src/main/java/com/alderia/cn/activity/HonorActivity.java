/*
 * Shows a paged list of the user's honor records, fetched as JSON and merged into an
 * EasyRecyclerView through HonorAdapter. initData builds the adapter and its load-more hook, and
 * initView attaches the adapter and a pull-to-refresh listener. Both hooks set pageIndex before
 * they call loadData. Each reply is parsed into InCome and merged into the adapter only if
 * pageIndex still matches the page that reply was requested for. Page-view tracking starts in
 * onResume and ends in onPause under the same label.
 */
package com.alderia.cn.activity;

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
import com.alderia.cn.adapter.HonorAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.InCome;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class HonorActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;

    private HonorAdapter adapter;
    /**
     * Current page, sent as the offset query value; a refresh resets it to 0 and each appearance
     * of the load-more footer advances it by one.
     */
    private int pageIndex;

    @OnClick(R.id.ll_back_title)
    public void click(){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        // initView hands this adapter to the list, so it relies on initData having run first.
        adapter = new HonorAdapter(this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Advanced before loading so loadData reads the new value; for example, page 0
                // becomes 1 and offset=1 is requested.
                pageIndex++;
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
        tv_title_bar.setText("积分收益记录");
        rc.setLayoutManager(new GridLayoutManager(this,1));
        rc.setAdapter(adapter);
        rc.setRefreshingColorResources(R.color.home_text_select);
        rc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadData();
            }
        });
        // Puts the list into its refreshing state as soon as the screen opens.
        rc.setRefreshing(true,false);
    }

    @Override
    protected void loadData() {
        // Snapshot of the page this request is for, checked in handleBody. If a refresh sets
        // pageIndex from 3 to 0 while page 3 is in flight, the late page-3 reply no longer
        // matches.
        final int requested = pageIndex;
        String url = "https://www.service.example/api/v5/users/" + UserStore.getMobile() + "/honors.json?offset="+pageIndex;
        String token = UserStore.getToken();
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The response is cast to String, so ResponseCallback must deliver the
                        // body as text.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != pageIndex) return;
                        // Stays null when parsing throws, so a malformed body leaves the list
                        // unchanged.
                        InCome income = null;
                        try {
                            income = JSON.parseObject(response, InCome.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (income != null) {
                            List<InCome.WagesBean> list = income.getHonors();
                            if (list != null){
                                // An empty page means there is no more data, so the load-more
                                // footer is stopped; the empty list is still added, which changes
                                // nothing.
                                if (list.size() == 0){
                                    adapter.stopMore();
                                }
                                // Page 0 replaces the old rows instead of appending to them, so a
                                // refresh does not duplicate entries.
                                if (pageIndex == 0){
                                    adapter.clear();
                                }
                                adapter.addAll(list);
                            }
                        }
                        // Also runs when parsing failed or honors was null, so a first load with
                        // nothing to show switches to the empty view.
                        if (adapter.getCount() == 0){
                            rc.showEmpty();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same label so the tracked page view pairs up.
        TCAgent.onPageStart(this,"积分收益记录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"积分收益记录");
    }
}
