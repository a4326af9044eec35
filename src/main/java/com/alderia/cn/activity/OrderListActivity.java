/*
 * Shows the user's orders as swipeable tabs. initView builds one OrderListFragment per entry of
 * statuses and passes that value as the "status" argument. It then hands the titles and fragments
 * to a pager adapter, and the tab strip mirrors that pager. The tab titled titles[i] shows the
 * fragment that got statuses[i].
 */
package com.alderia.cn.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alderia.cn.adapter.FragmentArrayPagerAdapter;
import com.alderia.cn.fragment.OrderListFragment;

import cn.yby.xdz.R;

/**
 * My orders as tabs of OrderListFragment by "status", -1 for all.
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Parallel to statuses: the fragment array is sized from statuses and labelled from titles by
     * index, so both arrays must keep the same length and order.
     */
    private final String[] titles = {"全部", "未支付", "已付款", "已发货"};
    /**
     * Status values passed to each fragment, where -1 selects all orders.
     */
    private final int[] statuses = {-1, 0, 1, 2};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTitleBar("我的订单");
        Fragment[] fragments = new Fragment[statuses.length];
        for (int i = 0; i < statuses.length; i++) {
            // Each fragment gets its own Bundle, so no fragment shares arguments with another.
            Bundle bundle = new Bundle();
            bundle.putInt("status", statuses[i]);
            fragments[i] = new OrderListFragment();
            fragments[i].setArguments(bundle);
        }
        ViewPager view_pager = findViewById(R.id.view_pager);
        view_pager.setAdapter(new FragmentArrayPagerAdapter(getSupportFragmentManager(), titles, fragments));
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        tab_layout.setupWithViewPager(view_pager);
    }

    @Override
    protected void loadData() {
    }
}
