/*
 * Paged list of the user's withdrawal records with pull-to-refresh and load-more, shown by a quick
 * adapter that reads straight from the withdrawals list. Refresh sets page to 0 and the adapter's
 * load-more callback increments it; both then call loadData, which sends that page as the offset.
 * A reply either replaces the list on page 0 or appends to it, then tells the adapter whether more
 * may follow; when a later page fails, page is stepped back so a retry asks for the same offset.
 * The list, the adapter and page are shared by the listeners and the asynchronous callback.
 */
package com.alderia.cn.activity;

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
import com.alderia.cn.adapter.WithDrawalAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Withdrawal;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WithDrawalBillActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to the adapter, which reads it directly; each change here is followed by
     * notifyDataSetChanged.
     */
    private List<Withdrawal.WithdrawalsBean> withdrawals;
    private WithDrawalAdapter adapter;

    private int page;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "提现记录");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "提现记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    protected void initData() {
        withdrawals = new ArrayList<>();
        adapter = new WithDrawalAdapter(withdrawals);
        adapter.openLoadAnimation();
        // Shown by the adapter whenever the backing list is empty.
        adapter.setEmptyView(View.inflate(this, R.layout.view_empty_mall, null));
        // Passing rc lets the adapter fire the callback when the list scrolls to its end.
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
        tv_title_bar.setText("提现记录");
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
        // Only shows the spinner; a programmatic change does not call onRefresh.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected void loadData() {
        // Remembers which page this request is for, for the stale-reply check in handleBody.
        final int requested = page;
        String mobile = UserStore.getMobile();
        String token = UserStore.getToken();
        String path = "https://www.wallet.example/api/v5/users/" + mobile + "/withdrawals.json?offset=" + page;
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
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Clears the spinner on any failure, whether it came from a refresh or a
                        // load-more.
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed next page is asked for again from the footer.
                        if (page > 0) {
                            // Example: page is 1, load-more raises it to 2, the request fails,
                            // page drops back to 1 and the footer shows a failure; the next
                            // load-more raises it to 2 again.
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != page) return;
                        swipeRefreshLayout.setRefreshing(false);
                        Withdrawal withdrawal = null;
                        try {
                            withdrawal = JSON.parseObject(response, Withdrawal.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // A body that does not parse on a later page is handled like a network
                        // failure; on page 0 nothing changes and the list keeps its contents.
                        if (withdrawal == null && page > 0) {
                            page--;
                            adapter.loadMoreFail();
                        }
                        if (withdrawal != null) {
                            List<Withdrawal.WithdrawalsBean> items = withdrawal.getWithdrawals();
                            // Emptying the list on page 0 makes a refresh replace the records
                            // rather than extend them.
                            if (page == 0) {
                                WithDrawalBillActivity.this.withdrawals.clear();
                                adapter.notifyDataSetChanged();
                            }
                            if (items != null && items.size() != 0) {
                                WithDrawalBillActivity.this.withdrawals.addAll(items);
                                adapter.notifyDataSetChanged();
                                // Re-arms the footer so the next scroll to the end asks for the
                                // following page.
                                adapter.loadMoreComplete();
                            } else {
                                // An empty or missing list marks the end, so the footer stops
                                // asking; on page 0 the empty view then shows.
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.ll_back_title)
    public void click() {
        finish();
    }
}
