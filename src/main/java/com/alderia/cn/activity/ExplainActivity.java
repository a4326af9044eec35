/*
 * Shows the user's name, avatar and level from UserStore, with progress toward the next level;
 * every 50 activity points make one level.
 */
package com.alderia.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;

public class ExplainActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level_now)
    TextView tv_level_now;
    @BindView(R.id.tv_level_new)
    TextView tv_level_new;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar number_progress_bar;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "网红值/网红等级");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "网红值/网红等级");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explain;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("网红值/网红等级");
        // The level is actives / 50 and the progress is actives % 50, so 137 points show LV2, a
        // bar at 37 of 50, and LV3 as the next level.
        number_progress_bar.setMax(50);
        tv_name.setText(UserStore.getName());
        simpleDraweeView.setImageURI(UserStore.getAvatar());
        tv_level_now.setText("LV" + (UserStore.getActives() / 50));
        number_progress_bar.setProgress(UserStore.getActives() % 50);
        tv_level_new.setText("LV" + (UserStore.getActives() / 50 + 1));
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back_title)
    public void back() {
        finish();
    }
}
