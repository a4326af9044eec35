/*
 * Minimal activity: getLayoutId names the layout, initView shows the title bar with the page name,
 * and onResume/onPause bracket each visit with TCAgent page start and end events under that same
 * name.
 */
package com.alderia.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.tendcloud.tenddata.TCAgent;

public class ABCActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abc;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("模板");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one passed in onPause so the start and end events pair
        // up.
        TCAgent.onPageStart(this, "模板");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "模板");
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
