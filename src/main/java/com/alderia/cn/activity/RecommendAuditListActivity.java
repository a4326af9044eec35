/*
 * Shows the paged list of articles awaiting recommendation review and opens RecommendAuditActivity
 * for a tapped row. page counts pages from 0: pull-to-refresh resets it to 0, load-more raises it,
 * and loadData sends it as the offset and then either replaces posts (page 0) or extends it. When
 * the review screen posts UpdateRecommendEvent with the row's index, the EventBus subscription
 * removes that row here.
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
import com.alderia.cn.adapter.RecommendAuditAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.PostInfo;
import com.alderia.cn.model.event.UpdateRecommendEvent;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendAuditListActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;

    /**
     * Page index sent as the offset; loadData takes a copy of it so that stale replies can be
     * detected.
     */
    private int page;
    /**
     * The adapter displays this same list, so every change to it needs a notify.
     */
    private List<PostInfo.PostBean> posts;
    private RecommendAuditAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_list;
    }

    @Override
    protected void initData() {
        posts = new ArrayList<>();
        adapter = new RecommendAuditAdapter(posts);
        adapter.openLoadAnimation();
        adapter.setEmptyView(View.inflate(this, R.layout.view_empty_mall, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row index is passed as position so the review screen can report which row to
                // remove. It matches only while the list is unchanged between opening that screen
                // and the event.
                PostInfo.PostBean postBean = posts.get(i);
                Intent detail = new Intent(context, RecommendAuditActivity.class);
                detail.putExtra("id", postBean.getId());
                detail.putExtra("position", i);
                startActivity(detail);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, rc);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("推荐审核");
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadData();
            }
        });
        // Shows the spinner for the first load; it is turned off in handleBody or onError.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void loadData() {
        // Example: a refresh during the load of page 3 sets page to 0, so the page 3 reply arrives
        // with requested 3 and is dropped below.
        final int requested = page;
        OkHttpUtils.get().url("https://www.api.example/api/v5/articles.json").addParams("offset", page + "")
                .addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed next page is asked for again from the footer.
                        if (page > 0) {
                            // Example: if page 2 fails, page goes back to 1, so the next load-more
                            // asks for 2 again. A failed refresh at page 0 leaves the list as it
                            // was.
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String result, int id) {
                        super.handleBody(result, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != page) return;
                        swipeRefreshLayout.setRefreshing(false);
                        PostInfo postInfo = null;
                        try {
                            postInfo = JSON.parseObject(result, PostInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (postInfo != null) {
                            List<PostInfo.PostBean> posts = postInfo.getArticles();
                            // Page 0 clears the old rows first, so a refresh replaces the list
                            // instead of appending duplicates.
                            if (page==0) {
                                RecommendAuditListActivity.this.posts.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // An empty or missing page marks the end, and the footer stops asking
                            // for more.
                            if (posts == null || posts.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                RecommendAuditListActivity.this.posts.addAll(posts);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void remove(final UpdateRecommendEvent event) {
        int position = event.getPosition();
        if (position != -1 && position < posts.size()) {
            posts.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    // Registered until destroyed, so the removal that the review screen posts over this list
    // arrives.
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onStart, so no events reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "推荐审核");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "推荐审核");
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
