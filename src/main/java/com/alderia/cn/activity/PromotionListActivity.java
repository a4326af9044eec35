/*
 * Shows a paged list of promotions pending review, with a header row, pull-to-refresh and
 * load-more paging, and opens AuditActivity for a tapped item. pageIndex is the shared paging
 * state: refresh and onResume reset it to 0, load-more increments it, and loadPromotions sends it
 * as the offset parameter. Each response is checked against the page it asked for. Page 0 replaces
 * the list, later pages append, and an empty page ends load-more.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.cn.adapter.PromotionAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Promotions;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/***
 * 员工归属调整
 */
public class PromotionListActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    private PromotionAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<Promotions.PromotionsBean> promotions;
    private int pageIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion_list;
    }

    @Override
    protected void initData() {
        promotions = new ArrayList<>();
        adapter = new PromotionAdapter(promotions);
        adapter.openLoadAnimation();
        View empty = View.inflate(this, R.layout.view_empty_mall, null);
        adapter.setEmptyView(empty);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into promotions, and the chosen bean travels to
                // AuditActivity as the "key" extra.
                Promotions.PromotionsBean promotionsBean = promotions.get(position);
                Intent intent=new Intent(context,AuditActivity.class);
                intent.putExtra("key",promotionsBean);
                startActivity(intent);
            }

        });
        addListHeader();
        // rc is passed so the adapter can follow its scrolling; each load-more raises pageIndex
        // before loading, e.g. from 0 to 1 for the second page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadPromotions();
            }
        }, rc);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("员工归属调整确认");
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadPromotions();
            }
        });
        // The spinner shows at start; the load started in onResume turns it off in its callbacks.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void loadData() {

    }

    private void loadPromotions() {
        // Captures the page this request is for, so handleBody can compare it with pageIndex when
        // the reply arrives.
        final int requested = pageIndex;
        OkHttpUtils.get()
                .addHeader("Authorization", UserStore.getToken())
                .addParams("offset", pageIndex + "")
                .url("https://www.service.example/api/v5/promotions/pending_review.json")
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The spinner is hidden as soon as the request starts, and again when the
                        // body is handled.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed next page is asked for again from the footer.
                        if (pageIndex > 0) {
                            pageIndex--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        swipeRefreshLayout.setRefreshing(false);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != pageIndex) return;
                        Promotions promotion = null;
                        try {
                            promotion = JSON.parseObject(body, Promotions.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // An unparseable body leaves the list and the footer state as they were.
                        if (promotion == null) return;
                        List<Promotions.PromotionsBean> promotions = promotion.getPromotions();
                        // The list is cleared before the emptiness check, so an empty first page
                        // leaves it empty and the adapter's empty view shows.
                        if (pageIndex == 0) {
                            PromotionListActivity.this.promotions.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // A null or empty page tells the adapter there is nothing more to load.
                        if (promotions == null || promotions.size() == 0) {
                            adapter.loadMoreEnd();
                            return;
                        }
                        PromotionListActivity.this.promotions.addAll(promotions);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                });
    }

    private void addListHeader() {
        View header = View.inflate(this, R.layout.header_promotion, null);
        adapter.addHeaderView(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "员工归属调整确认");
        // Reset on every resume, so returning from AuditActivity reloads from the first page and
        // drops the later ones.
        pageIndex = 0;
        loadPromotions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "员工归属调整确认");
    }

    @OnClick({R.id.ll_back_title})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
