/*
 * Puts two history fragments into a ViewPager with matching tab titles, and links a TabLayout to
 * the pager.
 */
package com.alderia.cn.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alderia.cn.adapter.FragmentArrayPagerAdapter;
import com.alderia.cn.fragment.task.WBHistoryTaskFragment;
import com.alderia.cn.fragment.task.WXHistoryTaskFragment;

import cn.yby.xdz.R;

/**
 * My shares: the WeChat and Weibo histories as tabs; "index" picks the tab shown first.
 */
public class HistoryTaskListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        initTitleBar("我的分享");
        ViewPager view_pager = findViewById(R.id.view_pager);
        // Titles and fragments are matched by position, so the two arrays have to be reordered
        // together.
        view_pager.setAdapter(new FragmentArrayPagerAdapter(getSupportFragmentManager(), new String[]{"朋友圈", "微博"},
                new Fragment[]{new WXHistoryTaskFragment(), new WBHistoryTaskFragment()}));
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        tab_layout.setupWithViewPager(view_pager);
        // The item is selected after setupWithViewPager so the tab strip follows it. An index of 1
        // opens the Weibo tab, and a missing extra gives 0.
        view_pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void loadData() {
    }
}
