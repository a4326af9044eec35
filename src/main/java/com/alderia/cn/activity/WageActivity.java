/*
 * Shows a paged list of wage records fetched for the stored user. Pull-to-refresh sets the page
 * counter to 0 and the adapter's "more" footer advances it; both paths then call loadData, which
 * sends that page as the offset parameter. The reply is parsed into InCome: page 0 replaces the
 * adapter contents, later pages append, and an empty page stops further footer loads. The page
 * field is the state shared by the listeners and the asynchronous reply handler, and each request
 * remembers the page it asked for so that a late reply can be discarded.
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
import com.alderia.cn.adapter.WageAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.InCome;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class WageActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    private WageAdapter adapter;

    /**
     * Index of the page last requested, starting at 0; refresh resets it and the footer increments
     * it.
     */
    private int page;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "现金收益记录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "现金收益记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        adapter = new WageAdapter(this);
        adapter.setNoMore(R.layout.view_nomore);
        // The footer fires onMoreShow each time it scrolls into view, so each appearance requests
        // the next page until stopMore is called on an empty reply.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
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
        tv_title_bar.setText("现金收益记录");
        // A grid with a span count of 1 lays the records out as a single column.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        rc.setAdapter(adapter);
        rc.setRefreshingColorResources(R.color.home_text_select);
        rc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadData();
            }
        });
        // Shows the refresh indicator without calling the refresh listener, so this line does not
        // by itself send a request.
        rc.setRefreshing(true, false);
    }

    @Override
    protected void loadData() {
        // Snapshot of the page this request is for, compared with the live field when the reply
        // arrives.
        final int requested = page;
        String mobile = UserStore.getMobile();
        String token = UserStore.getToken();
        String path = "https://www.wallet.example/api/v5/users/" + mobile + "/wages.json?offset=" + page;
        OkHttpUtils
                .get()
                .url(path)
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != page) return;
                        InCome inCome = null;
                        try {
                            // A malformed body is only logged, which leaves inCome null so nothing
                            // is added.
                            inCome = JSON.parseObject(response, InCome.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (inCome != null) {
                            List<InCome.WagesBean> wages = inCome.getWages();
                            if (wages != null) {
                                // An empty page ends footer loading but still reaches the clear
                                // below, so a refresh that returns no records empties the list.
                                if (wages.size() == 0) {
                                    adapter.stopMore();
                                }
                                if (page == 0) {
                                    adapter.clear();
                                }
                                adapter.addAll(wages);
                            }
                        }
                        // Runs for every accepted reply, parse failures included, so a first page
                        // with no data shows the empty view.
                        if (adapter.getCount() == 0) {
                            rc.showEmpty();
                        }
                    }
                });
    }

    @OnClick(R.id.ll_back_title)
    public void click() {
        finish();
    }
}
