/*
 * Shows the user's gold exchange history as a paged list with pull-to-refresh. pageOffset is the
 * shared page counter: the load-more footer coming into view increments it, and a refresh resets
 * it to 0. Both then call loadData, which sends the counter as the offset query value. A parsed
 * page for offset 0 replaces the adapter's rows, later pages are appended, and an empty page stops
 * further load-more.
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
import com.alderia.cn.adapter.ConversionsAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Conversion;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 金币兑换记录
 */
public class ConversionBillActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)        TextView          tv_title_bar;
    @BindView(R.id.recyclerView)        EasyRecyclerView  rc;
    private ConversionsAdapter adapter;
    /**
     * Starts at 0; only the more listener and the refresh listener change it.
     */
    private int                pageOffset;

    @Override protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "金币兑换记录");
    }
    
    @Override protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "金币兑换记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        adapter = new ConversionsAdapter(this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override public void onMoreShow() {
                // Each time the footer comes into view, the next page is asked for.
                pageOffset++;
                loadData();
            }

            @Override public void onMoreClick() {
            }
        });
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("金币兑换记录");
        rc.setLayoutManager(new GridLayoutManager(this,1));
        rc.setAdapter(adapter);
        rc.setRefreshingColorResources(R.color.home_text_select);
        rc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                pageOffset = 0;
                loadData();
            }
        });
        rc.setRefreshing(true, false);
    }

    @Override
    protected void loadData() {
        // Captures the offset this request is for, e.g. a refresh while page 2 is loading sets
        // pageOffset to 0, so the late page-2 reply sees 2 != 0 and is dropped.
        final int requested = pageOffset;
        String url = "https://www.backend.example/api/v5/users/" + UserStore.getMobile() + "/conversions.json?offset="+pageOffset;
        String token = UserStore.getToken();//令牌
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != pageOffset) return;
                        Conversion conversion = null;
                        try {
                            conversion = JSON.parseObject(body, Conversion.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (conversion != null) {
                            List<Conversion.ConversionsBean> conversionsBeans = conversion.getConversions();
                            if(conversionsBeans!=null){
                                // An empty page means there is no more data, so load-more stops;
                                // rows already added stay.
                                if(conversionsBeans.size()==0){
                                    adapter.stopMore();    //停止监听
                                }
                                // Offset 0 comes from a refresh or the first load, so old rows are
                                // cleared before the new page is added.
                                if (pageOffset==0){
                                    adapter.clear();
                                }
                                adapter.addAll(conversionsBeans);
                            }
                        }
                        // Also reached when parsing fails, so a failed first page with no rows
                        // still shows the empty view.
                        if(adapter.getCount()==0){
                            rc.showEmpty();
                        }
                    }
                });
    }

    @OnClick({ R.id.ll_back_title })
    public void click(){
        finish();
    }
}
