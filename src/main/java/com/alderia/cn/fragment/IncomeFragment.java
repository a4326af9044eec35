/*
 * Shows the partner orders of one price type as a list that refreshes on a pull and loads more at
 * its footer. initViews builds the adapter over the orders list and hooks the footer, and initData
 * later sets that adapter on rc, so initViews must have run first. The first load, a refresh and
 * the footer all go through loadOrders, which reads page and fills orders when the reply arrives.
 * page is the only paging state: a refresh sets it to 0, the footer adds one and a failed footer
 * load takes one back.
 */
package com.alderia.cn.fragment;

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
import com.alderia.cn.adapter.IncomeAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.PartnerOrders;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One tab of 我的收益: the partner orders of the "price_type" argument (1 预估, 2 到账, 3 失效), paged by offset.
 */
public class IncomeFragment extends BaseFragment {

    /**
     * Assigned by IncomeFragment_ViewBinding from the layout and set back to null by its unbind.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;

    /**
     * The same list instance the adapter was built on; it is changed in place and the adapter is
     * then notified, so it must not be replaced.
     */
    private List<PartnerOrders.PartnerOrdersBean> orders;
    private IncomeAdapter incomeAdapter;
    /**
     * Zero-based page counter that is sent as the offset query value; after two footer loads it is
     * 2 and the URL ends in offset=2.
     */
    private int page;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initViews() {
        orders = new ArrayList<>();
        incomeAdapter = new IncomeAdapter(orders);
        // Shown by the adapter whenever orders is empty, for example after a first page that came
        // back with no rows.
        View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("暂无收益");
        incomeAdapter.setEmptyView(emptyView);
        incomeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so loadOrders asks for the next offset.
                page++;
                loadOrders();
            }
        }, rc);
    }

    @Override
    protected void initData() {
        rc.setLayoutManager(new LinearLayoutManager(context));
        rc.addItemDecoration(new DividerDecoration(0, JUtils.dip2px(10), 0, 0));
        rc.setAdapter(incomeAdapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page; the reply's page 0 branch then clears the old rows
                // before adding new ones.
                page = 0;
                loadOrders();
            }
        });
        // The first load is not started by a swipe, so the spinner is turned on by hand; onError
        // and handleBody turn it off.
        swipeRefreshLayout.setRefreshing(true);
        loadOrders();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Snapshots page in requested so the reply can tell whether a refresh has reset it in the
     * meantime. For example, the footer asks for page 3, the user pulls to refresh (page 0), and
     * the late page 3 reply sees 3 != 0 and is ignored.
     */
    private void loadOrders() {
        final int requested = page;
        // The user's mobile from UserStore forms a path segment, and offset carries the page
        // counter itself: 0, 1, 2 and so on.
        String url = "https://www.service.example/api/v5/users/" + UserStore.getMobile() + "/partner_orders.json?offset=" + page;
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // Bundle without price_type yields 0 from getInt.
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", UserStore.getToken())
                .addParams("price_type", getArguments().getInt("price_type") + "")
                .build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // Passes the response to handleBody as a String, which assumes the
                        // callback delivers the body as a String.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed next page is asked for again from the footer.
                        if (page > 0) {
                            // Taking page back, for example from 2 to 1, makes the footer's next
                            // increment ask for 2 again; a failure on page 0 only stops the
                            // spinner.
                            page--;
                            incomeAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String res, int id) {
                        super.handleBody(res, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != page) return;
                        // Only a current reply stops the spinner here; a dropped stale reply
                        // leaves it to the request that is still running.
                        swipeRefreshLayout.setRefreshing(false);
                        PartnerOrders partnerOrders = null;
                        // A parse failure is only logged and ends like a null result: the list and
                        // the footer state stay as they were.
                        try {
                            partnerOrders = JSON.parseObject(res, PartnerOrders.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (partnerOrders == null) return;
                        List<PartnerOrders.PartnerOrdersBean> list = partnerOrders.getPartner_orders();
                        // On the first page the old rows are cleared and the view is notified
                        // before the empty check, so an empty refresh brings up the empty view.
                        if (page == 0) {
                            orders.clear();
                            incomeAdapter.notifyDataSetChanged();
                        }
                        // A non-empty page is appended and frees the footer for another request; a
                        // null or empty page marks the end, so the footer stops asking.
                        if (list != null && list.size() != 0) {
                            orders.addAll(list);
                            incomeAdapter.notifyDataSetChanged();
                            incomeAdapter.loadMoreComplete();
                        } else {
                            incomeAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
