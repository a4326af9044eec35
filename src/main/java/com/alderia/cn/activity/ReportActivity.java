/*
 * Shows the data report screen, with a title bar, a tab strip and a swipeable pager of three
 * report fragments that stay in step with each other. The pager adapter is built in initData from
 * the parallel titles and fragments arrays and attached in initView, so tab i carries title i and
 * shows page i. Page start, page end and every tab selection are sent to TCAgent analytics under
 * the report page name, and the back area closes the screen.
 */
package com.alderia.cn.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.alderia.cn.adapter.FragmentArrayPagerAdapter;
import com.alderia.cn.fragment.report.GatherFragment;
import com.alderia.cn.fragment.report.GatherLineFragment;
import com.alderia.cn.fragment.report.ReportTaskFragment;
import com.tendcloud.tenddata.TCAgent;

/**
 * 数据报表
 */
public class ReportActivity extends BaseActivity {
	
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	
	/**
	 * Created in initData and handed to the pager in initView, so initData must have run first or
	 * the pager gets a null adapter.
	 */
	private FragmentArrayPagerAdapter pagerAdapter;
	/**
	 * Tab captions, matched by index to fragments; both arrays must stay the same length because
	 * the tab loop walks fragments.length but reads titles[i].
	 */
	private String [] titles = {"昨日简报", "趋势", "详情"};
    /**
     * The three report pages are created with the activity instance itself; their order fixes
     * which page each tab shows.
     */
    private Fragment [] fragments = {new GatherFragment(), new GatherLineFragment(), new ReportTaskFragment()};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, "数据报表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "数据报表");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_report;
	}

	@Override
	protected void initData() {
        pagerAdapter = new FragmentArrayPagerAdapter(getSupportFragmentManager(), titles, fragments);
	}

	@Override
	protected void initView() {
        //禁用滑动返回
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        //设置上方标题
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("数据报表");

        //标签导航
        tabLayout.setVisibility(View.VISIBLE);
        // Adds one tab per fragment, in array order, so tab positions line up with pager
        // positions.
        for (int i = 0; i < fragments.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        viewPager.setAdapter(pagerAdapter);
        // Moves the selected tab when the user swipes the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The reverse link, which moves the pager when a tab is tapped; with both listeners either
        // control drives the other.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Concatenating with an empty string turns the tab text into a String for the
                // analytics label.
                String tabName = tab.getText() + "";
                TCAgent.onEvent(context, "数据报表", tabName);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

	}

	@Override
	protected void loadData() {
		
	}
	
	@OnClick(R.id.ll_back_title)
	public void back(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            default:
                break;
        }
    }
}
