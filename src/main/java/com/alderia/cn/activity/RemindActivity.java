package com.alderia.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.tendcloud.tenddata.TCAgent;

/**
 * Private message screen: only the title and back button are wired up, and no data is loaded.
 */
public class RemindActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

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
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end share the name "我的私信" and must stay paired.
        TCAgent.onPageStart(this,"我的私信");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"我的私信");
    }

    @OnClick(R.id.ll_back_title)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
