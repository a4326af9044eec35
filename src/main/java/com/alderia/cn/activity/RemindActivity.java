/*
 * Sets the title, hands the two tab titles and their fragments to one pager adapter, and links the
 * tab strip to the pager, so selecting a tab and swiping stay in step.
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

import com.alderia.cn.adapter.FragmentArrayPagerAdapter;
import com.alderia.cn.fragment.BulletinFragment;
import com.alderia.cn.fragment.RemindFragment;
import com.tendcloud.tenddata.TCAgent;

/**
 * Private message screen: the reminders and the bulletins as two tabs, each loading its own list.
 */
public class RemindActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Paired with fragments by index: title 0 belongs to the first fragment, so both arrays must
     * keep the same length and order.
     */
    private String[] titles = {"提醒", "公告"};
    /**
     * Both fragments are created along with the activity instance, before the pager exists.
     */
    private Fragment[] fragments = {new RemindFragment(), new BulletinFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("我的私信");
        viewPager.setAdapter(new FragmentArrayPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // Tabs are built from the adapter's pages and follow page changes in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"我的私信");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"我的私信");
    }

    @OnClick(R.id.ll_back_title)
    public void click(View view) {
        // Only the back area calls this, so it just finishes the screen.
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
