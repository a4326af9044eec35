/*
 * Shows five fixed report tiles in a three-column grid and opens a matching activity when one is
 * tapped. initViews creates the adapter with this fragment as its click listener, initData
 * attaches the adapter with 15dp spacing, and initListeners adds the tiles. onItemClick maps the
 * tapped position to an activity class, and page events bracket resume and pause.
 */
package com.alderia.cn.fragment.report;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.activity.ActiveReportActivity;
import com.alderia.cn.activity.ReadReportActivity;
import com.alderia.cn.activity.RegistReportActivity;
import com.alderia.cn.activity.TaskReportListActivity;
import com.alderia.cn.activity.UpdateReportActivity;
import com.alderia.cn.adapter.ReportTaskAdapter;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.model.ReportTask;
import com.tendcloud.tenddata.TCAgent;

public class ReportTaskFragment extends BaseFragment implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    private ReportTaskAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(context, "数据报表详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context, "数据报表详情");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews() {
        adapter = new ReportTaskAdapter(getActivity());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // A span count of 3 puts the five tiles in two rows, three in the first and two in the
        // second.
        rc.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        SpaceDecoration itemDecoration = new SpaceDecoration(JUtils.dip2px(15));
        rc.addItemDecoration(itemDecoration);
        rc.setAdapter(adapter);
        rc.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void initListeners() {
        // The order of these adds sets positions 0 to 4, which onItemClick switches on; changing
        // one without the other opens the wrong screen.
        adapter.add(new ReportTask("近期任务", R.mipmap.btn_rw));
        adapter.add(new ReportTask("昨日新增", R.mipmap.btn_xz));
        adapter.add(new ReportTask("昨日更新", R.mipmap.btn_gx));
        adapter.add(new ReportTask("昨日活跃", R.mipmap.btn_hy));
        adapter.add(new ReportTask("昨日阅读量", R.mipmap.btn_sc));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // Each case logs a click event with the tile's label as the event detail, then sets the
        // activity class the intent opens.
        switch (position) {
            case 0:
                TCAgent.onEvent(context, "数据报表详情", "近期任务");
                intent.setClass(getActivity(), TaskReportListActivity.class);
                break;
            case 1:
                TCAgent.onEvent(context, "数据报表详情", "昨日新增");
                intent.setClass(getActivity(), RegistReportActivity.class);
                break;
            case 2:
                TCAgent.onEvent(context, "数据报表详情", "昨日更新");
                intent.setClass(getActivity(), UpdateReportActivity.class);
                break;
            case 3:
                TCAgent.onEvent(context, "数据报表详情", "昨日活跃");
                intent.setClass(getActivity(), ActiveReportActivity.class);
                break;
            case 4:
                TCAgent.onEvent(context, "数据报表详情", "昨日阅读量");
                intent.setClass(getActivity(), ReadReportActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }
}
