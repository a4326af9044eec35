package com.alderia.cn.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jude.swipbackhelper.SwipeBackHelper;

import butterknife.ButterKnife;
import cn.yby.xdz.R;

/**
 * Base of the app's screens: sets the layout, binds the views, then runs initData, initView and
 * loadData in that order; initView and loadData are skipped when initData finished the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle step below forwards to SwipeBackHelper: created here, then onPostCreate,
        // then released in onDestroy.
        SwipeBackHelper.onCreate(this);
        // Subclasses use this for intents and toasts; it is this activity, not the application.
        context = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because it looks views up in the layout just set.
        // Bound fields such as webView are filled before initData and initView run.
        ButterKnife.bind(this);
        initData();
        // A screen that initData closed (a login gate) shows and requests nothing.
        if (isFinishing()) return;
        initView();
        loadData();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * Shows the shared title bar with this title; its back button closes the screen.
     */
    protected void initTitleBar(String title) {
        // The layout must contain tv_title_bar and ll_back_title, or findViewById returns null and
        // the next call throws.
        TextView tv_title_bar = findViewById(R.id.tv_title_bar);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText(title);
        findViewById(R.id.ll_back_title).setOnClickListener(v -> finish());
    }

    /**
     * Passed to setContentView before views are bound.
     */
    protected abstract int getLayoutId();

    /**
     * Runs first. It may call finish() to skip initView and loadData.
     */
    protected abstract void initData();

    protected abstract void initView();

    protected abstract void loadData();
}
