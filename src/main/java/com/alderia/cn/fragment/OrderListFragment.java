/*
 * Shows the signed-in user's orders for one status as a paged list. The list reloads from the
 * first page on every resume and on pull-to-refresh, and further pages are appended as the footer
 * asks for them. initViews builds the adapter over the orders list, and initData attaches it to
 * the RecyclerView and wires the refresh gesture. loadOrders is the one loader that all three
 * triggers share. The page field links them: each trigger sets it before calling loadOrders, and
 * the reply handler reads it to choose between replacing and appending and to drop replies that a
 * refresh has overtaken.
 */
package com.alderia.cn.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.activity.OrderStatusActivity;
import com.alderia.cn.adapter.OrderAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Order;
import com.alderia.cn.model.Orders;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrderListFragment extends BaseFragment {


    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;

    /**
     * Backing list handed to the adapter; the reply handler clears and fills this same list in
     * place and then notifies the adapter, so the list object is never replaced.
     */
    private List<Order.OrderBean> orders;
    private OrderAdapter orderAdapter;
    /**
     * Zero-based page index sent as the offset value, for example 2 on the third page; it goes up
     * by one per footer request, back to 0 on refresh or resume, and down by one when a next page
     * fails.
     */
    private int page;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initViews() {
        orders = new ArrayList<>();
        // The adapter must exist before initData attaches it to the RecyclerView.
        orderAdapter = new OrderAdapter(orders);
        orderAdapter.openLoadAnimation();
        View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("再忙，也要买点什么犒赏自己");
        orderAdapter.setEmptyView(emptyView);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked order is passed whole to OrderStatusActivity under "key".
                Order.OrderBean orderBean = orderAdapter.getItem(position);
                Intent intent = new Intent(context, OrderStatusActivity.class);
                intent.putExtra("key", orderBean);
                startActivity(intent);
            }
        });
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advancing the page before loading makes loadOrders request the next offset and
                // makes its reply append rather than replace.
                page++;
                loadOrders();
            }
        },rc);
    }

    @Override
    protected void initData() {
        rc.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration dividerDecoration = new DividerDecoration(0, JUtils.dip2px(10), 0, 0);
        rc.addItemDecoration(dividerDecoration);
        rc.setAdapter(orderAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadOrders();
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is shown here because this reload is started in code, not by a pull;
        // resetting to page 0 makes each return to the screen replace the list with fresh data.
        swipeRefreshLayout.setRefreshing(true);
        page = 0;
        loadOrders();
    }

    private void loadOrders() {
        // Captures the page this request is for: if page 2 is in flight when a refresh sets page
        // to 0, the page-2 reply finds 2 != 0 and is ignored.
        final int requested = page;
        // Expects the fragment to carry an arguments bundle; a bundle without "status" reads as 0.
        int status = getArguments().getInt("status");
        String statusParam = "status";
        // A status of -1 is sent under the query name "s" instead of "status", so status 2 gives
        // status=2 but -1 gives s=-1.
        if (status == -1) {
            statusParam = "s";
        }
        // The mobile number from UserStore forms part of the path, and the page index, not an item
        // count, is the offset.
        String url = "https://www.server.example/api/v5/users/" + UserStore.getMobile() + "/orders.json?offset=" + page;
        String token = UserStore.getToken();
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", token)
                .addParams(statusParam, status + "")
                .build()
                .execute(new ResponseCallback(context) {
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
                            // After a failed page 3, page goes back to 2, and the footer's retry
                            // increments it to 3 again; a failed first page only stops the spinner
                            // and leaves the list as it was.
                            page--;
                            orderAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String res, int id) {
                        super.handleBody(res, id);
                        swipeRefreshLayout.setRefreshing(false);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != page) return;

                        // A reply that fastjson cannot parse is only logged and leaves the list
                        // and the footer untouched.
                        Orders result = null;
                        try {
                            result = JSON.parseObject(res, Orders.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (result != null) {
                            List<Order.OrderBean> orderBeen = result.getOrders();
                            // Page 0 replaces the list, so the list is emptied first; later pages
                            // append to it.
                            if (page == 0) {
                                orders.clear();
                                orderAdapter.notifyDataSetChanged();
                            }
                            // A missing or empty order list marks the end of paging; on page 0
                            // this leaves the list empty.
                            if (orderBeen != null && orderBeen.size() != 0) {
                                orders.addAll(orderBeen);
                                orderAdapter.notifyDataSetChanged();
                                orderAdapter.loadMoreComplete();
                            } else {
                                orderAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }
}
