/*
 * Two-level industry picker. The first list shows the top-level names from Industry, and the
 * second shows the sub-level names for the selected top level, starting with index 0. Tapping a
 * top level swaps the second list's contents. Tapping a sub-level item returns "top/sub" as the
 * industry extra with RESULT_OK and closes the screen. Both adapters are built in initData and
 * attached in initView.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.IndustryAdapter;
import com.alderia.cn.model.Industry;
import com.tendcloud.tenddata.TCAgent;

/**
 * 行业分类
 */
public class UserIndustryActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.recyclerView1)
    EasyRecyclerView rc_first;
    @BindView(R.id.recyclerView2)
    EasyRecyclerView rc;

    /**
     * The source of both levels: getINDUSTRY_LIST gives the top-level names, and getItem(i) gives
     * the sub-level names for top-level index i.
     */
    private Industry industries;
    //一级目录
    private String[] firstLevelItems;
    /**
     * Set on every top-level tap and defaulted to index 0, so a sub-level tap always has a parent
     * to pair with.
     */
    private String selectedFirstLevel;
    //二级目录
    private String[] secondLevelItems;
    private String selectedSecondLevel;
    private IndustryAdapter firstAdapter;
    private IndustryAdapter secondAdapter;


    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "行业分类");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "行业分类");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_industry;
    }

    @Override
    protected void initData() {

        //一级目录,列表样式
        firstAdapter = new IndustryAdapter(this);
        industries = new Industry();
        firstLevelItems = industries.getINDUSTRY_LIST();
        firstAdapter.addAll(firstLevelItems);
        // This listener uses secondAdapter, which is assigned a few lines later. That works
        // because taps only arrive after initView has attached both adapters.
        firstAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedFirstLevel = firstLevelItems[position];
                secondLevelItems = industries.getItem(position);
                // Clearing before addAll replaces the old sub-level names instead of appending to
                // them.
                secondAdapter.clear();
                secondAdapter.addAll(secondLevelItems);
                secondAdapter.notifyDataSetChanged();
            }
        });

        //二级目录,列表样式
        secondAdapter = new IndustryAdapter(this);
        // Requires a non-empty top-level list; an empty one would throw on index 0.
        selectedFirstLevel = firstLevelItems[0];//默认选中一级第一项
        secondLevelItems = industries.getItem(0);//默认展示第一项对应的二级
        secondAdapter.addAll(secondLevelItems);
        secondAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedSecondLevel = secondLevelItems[position];
                Intent intent = new Intent();
                // For example, tapping top level 2 and then sub-level 0 gives firstLevelItems[2] +
                // "/" + getItem(2)[0].
                intent.putExtra("industry", selectedFirstLevel + "/" + selectedSecondLevel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("行业分类");
        rc_first.setLayoutManager(new GridLayoutManager(this, 1));
        rc.setLayoutManager(new GridLayoutManager(this, 1));

        // One transparent 1dp divider object is shared by both lists, leaving a small gap between
        // rows.
        DividerDecoration divider = new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(1f), 0, 0);
        rc_first.addItemDecoration(divider);
        rc.addItemDecoration(divider);
        rc_first.setAdapter(firstAdapter);
        rc.setAdapter(secondAdapter);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back_title)
    public void back() {
        finish();
    }

}
