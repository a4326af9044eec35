/*
 * Shows a single-column list of gather records from the reports endpoint, with a fixed header view
 * above the rows. initViews builds the adapter and header, initData attaches the adapter to the
 * recycler and turns on the refresh spinner, and initListeners sends the request. A pull to
 * refresh reruns initListeners, and the response callback replaces the adapter rows with the
 * parsed list, stops the spinner and shows the empty view when there are no rows. Page start and
 * end events are sent on resume and pause.
 */
package com.alderia.cn.fragment.report;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.GatherAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.model.Gather;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class GatherFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    /**
     * Created in initViews; initData and the response callback both use it, so initViews has to
     * run before either of them.
     */
    private GatherAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // onPause passes the same page label to onPageEnd, so the two calls pair up as one visit.
        TCAgent.onPageStart(context, "昨日简报");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context, "昨日简报");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gather;
    }

    @Override
    protected void initViews() {
        adapter = new GatherAdapter(getActivity());
        adapter.addHeader(new MyView(View.inflate(getActivity(), R.layout.header_gather, null)));
    }

    @Override
    protected void initData() {
        // A grid with a span count of 1 lays the rows out as one column.
        rc.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // A 2dp divider with color 0 and no side padding puts a plain gap between rows, and
        // setDrawHeaderFooter makes the header get one too.
        DividerDecoration dividerDecoration = new DividerDecoration(0, JUtils.dip2px(2), 0, 0);
        dividerDecoration.setDrawHeaderFooter(true);
        rc.addItemDecoration(dividerDecoration);
        rc.setAdapter(adapter);
        rc.setRefreshingColorResources(R.color.home_text_select);

        // In this class initListeners only sends the request, so a pull simply fetches again and
        // the callback refills the list.
        rc.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initListeners();
            }
        });

        // Turns the spinner on for the first load; the response callback is what turns it off.
        rc.setRefreshing(true, false);
    }

    @Override
    protected void initListeners() {
        String url = "https://www.service.example/api/v5/reports/gather.json";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(getActivity()) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The body arrives as an Object and is cast to String, so the raw response
                        // text goes to handleBody for parsing.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        Gather gather = null;
                        // A parse failure is only logged and leaves gather null, which skips the
                        // update and keeps whatever rows were already shown.
                        try {
                            gather = JSON.parseObject(response, Gather.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (gather != null) {
                            List<Gather.GatherBean> gb = gather.getGather();
                            if (gb != null) {
                                // Clearing before addAll makes each response replace the rows
                                // rather than append, so repeated refreshes don't duplicate them;
                                // a null list keeps the old rows.
                                adapter.clear();
                                adapter.addAll(gb);
                            }
                        }
                        // The spinner stops whatever came back. The count is checked even after a
                        // failed parse, so an empty adapter always ends on the empty view.
                        rc.setRefreshing(false, false);
                        if (adapter.getCount() == 0) {
                            rc.showEmpty();
                        }
                    }
                });
    }
}
