/*
 * Loads the whole goods list, keeps the goods MallFilter accepts, and shows them twice: all kept
 * goods in the list, and those with a non-empty picture in an auto-playing banner header.
 * initViews makes the list adapter over malls; onViewCreated builds the header and banner adapter
 * over banners, wires the list and refresh, and starts loadMalls. loadMalls rebuilds both lists
 * from each reply. A tap on either view goes through open.
 */
package com.alderia.cn.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alderia.cn.activity.GoodsDetailsActivity;
import com.alderia.cn.adapter.MallAdapter;
import com.alderia.cn.adapter.MallBannerAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.model.Malls;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.MallFilter;
import com.jude.rollviewpager.RollPagerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城 tab: the goods this user may buy (MallFilter), a banner of those with a picture, and the
 * list; both open GoodsDetailsActivity.
 */
public class MallFragment extends BaseFragment {

    /**
     * The list adapter's backing list, kept as the same instance because the adapter holds it.
     */
    private final List<Malls.MallsBean> malls = new ArrayList<>();
    /**
     * Always a subset of malls in the same order, because both are rebuilt together in one loop.
     */
    private final List<Malls.MallsBean> banners = new ArrayList<>();
    private MallAdapter adapter;
    private MallBannerAdapter bannerAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initViews() {
        adapter = new MallAdapter(malls);
        View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
        ((TextView) emptyView.findViewById(R.id.tv)).setText("商品正在上架中~");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((a, view, position) -> open(malls.get(position)));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View header = View.inflate(context, R.layout.header_mall, null);
        RollPagerView rollPagerView = header.findViewById(R.id.rollPagerView);
        // 3000 ms between banner pages.
        rollPagerView.setPlayDelay(3000);
        bannerAdapter = new MallBannerAdapter(rollPagerView, banners);
        bannerAdapter.setItemClickListener(position -> open(banners.get(position)));
        rollPagerView.setAdapter(bannerAdapter);
        // The banner header sits above the goods rows in the same RecyclerView.
        adapter.addHeaderView(header);

        RecyclerView rc = view.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(context));
        rc.setAdapter(adapter);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        // A refresh reloads the whole list; there is no paging here.
        swipeRefreshLayout.setOnRefreshListener(this::loadMalls);
        // Turned on by hand for the first load, which is not started by a swipe.
        swipeRefreshLayout.setRefreshing(true);
        loadMalls();
    }

    private void open(Malls.MallsBean mall) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        // The details screen receives the goods id as the "id" extra.
        intent.putExtra("id", mall.getId());
        startActivity(intent);
    }

    private void loadMalls() {
        OkHttpUtils.get().url("https://www.mall.example/api/v5/malls.json").build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // Passes the response to handleBody as a String, which assumes the
                        // callback delivers it as one.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed load only stops the spinner; the goods already shown stay.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        swipeRefreshLayout.setRefreshing(false);
                        Malls result = null;
                        try {
                            result = JSON.parseObject(body, Malls.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // Only a parsed reply that has a malls list replaces the contents;
                        // otherwise both lists keep their old rows.
                        if (result != null && result.getMalls() != null) {
                            malls.clear();
                            banners.clear();
                            for (Malls.MallsBean mall : result.getMalls()) {
                                // A null from filterMall drops the goods. For example, from three
                                // goods with one dropped and one of the other two lacking a
                                // picture, malls gets 2 and banners gets 1.
                                if (MallFilter.filterMall(mall) != null) {
                                    malls.add(mall);
                                    // TextUtils.isEmpty is true for both null and "", so goods
                                    // without a picture never reach the banner.
                                    if (!TextUtils.isEmpty(mall.getPicture())) banners.add(mall);
                                }
                            }
                            // Both adapters are notified because both lists were rebuilt.
                            adapter.notifyDataSetChanged();
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
