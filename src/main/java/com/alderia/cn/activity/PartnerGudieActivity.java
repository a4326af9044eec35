/*
 * Shows a full-screen guide of images whose page count depends on a stored value, and shows the
 * enter button only on the last page. Tapping enter posts a MoveEvent on the default EventBus and
 * then finishes, so whatever subscribes to that event carries on after the guide.
 */
package com.alderia.cn.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.yby.xdz.R;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.alderia.cn.model.event.MoveEvent;
import com.alderia.cn.util.UserStore;

import org.greenrobot.eventbus.EventBus;

public class PartnerGudieActivity extends BaseActivity {

    @BindView(R.id.banner_guide)
    BGABanner banner_guide;

    @BindView(R.id.tv_in)
    TextView tv_in;

    //根据引导字段选择，1为引导五页，其他为引导四页
    private int guideVariant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags must be set before super.onCreate, because the base class
        // sets the content view there and requestWindowFeature fails after that.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_guide;
    }

    @Override
    protected void initData() {
        guideVariant = UserStore.getCFId();
    }

    @Override
    protected void initView() {
        // Swipe-back is disabled on this page, so horizontal swipes are left to the banner.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        if (guideVariant == 1) {
            banner_guide.setData(R.mipmap.partner_guide1, R.mipmap.partner_guide2,
                    R.mipmap.partner_guide3, R.mipmap.partner_guide4, R.mipmap.partner_guide5);
        } else {
            banner_guide.setData(R.mipmap.partner_guide1, R.mipmap.partner_guide2,
                    R.mipmap.partner_guide3, R.mipmap.partner_guide4);
        }

        banner_guide.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // getItemCount follows the chosen variant, so the last page is index 4 with five
                // images and index 3 with four.
                if (position == banner_guide.getItemCount() - 1) {
                    tv_in.setVisibility(View.VISIBLE);
                } else {
                    tv_in.setVisibility(View.GONE);
                }
            }
        });

        // A skip view id of 0 leaves tv_in as the only way out of the guide, through the delegate
        // below.
        banner_guide.setEnterSkipViewIdAndDelegate(R.id.tv_in, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                EventBus.getDefault().post(new MoveEvent());
                finish();
            }
        });
    }

    /**
     * Nothing is loaded here; all the guide content comes from bundled images.
     */
    @Override
    protected void loadData() {
    }
}
