/*
 * Shows the user's posters as a vertical list. initData creates an empty backing list and an
 * adapter with a placeholder empty view, and initView attaches that adapter to the RecyclerView.
 * loadData fetches the posters with the stored token, appends them to the shared list and
 * refreshes the adapter. The back row closes the screen, and TCAgent is told when the page starts
 * and ends.
 */
package com.alderia.cn.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.PosterAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Posters;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyItemDecoration;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 海报
 */
public class PosterActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.rc)
    RecyclerView rc;

    private String token;
    /**
     * This list belongs to the activity and is passed to the adapter by reference, so new rows
     * appear when items are appended here and notifyDataSetChanged is called.
     */
    private List<Posters.PostersBean> posters;

    private PosterAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    protected void initData() {
        // Read once here and sent as the Authorization header by the request in loadData.
        token = UserStore.getToken();
        posters = new ArrayList<>();
        adapter = new PosterAdapter(posters);
        adapter.openLoadAnimation();
        // The adapter shows this placeholder whenever posters is empty, so an empty server reply
        // leaves it on screen.
        View view = View.inflate(context, R.layout.view_empty_mall, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("请稍后，正在制作中");
        adapter.setEmptyView(view);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("海报");

        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.addItemDecoration(new MyItemDecoration(0, JUtils.dip2px(10), 0, 0));
        // This uses the adapter created in initData, so initData has to run before initView.
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        OkHttpUtils
                .get()
                .url("https://www.app.example/api/v5/posters.json")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // Every response is routed into handleBody, with the raw body cast to
                        // String.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(PosterActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        // The dialog is stopped before parsing, so it is dismissed even when the
                        // parse fails.
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Posters bean = null;
                        try {
                            bean = JSON.parseObject(body, Posters.class);
                        } catch (Exception e) {
                            // Malformed JSON is only logged: bean stays null, and the list is
                            // neither changed nor refreshed.
                            LogUtil.logDebug(e.toString());
                        }
                        if (bean != null) {
                            List<Posters.PostersBean> list = bean.getPosters();
                            if (list != null && list.size() != 0) {
                                posters.addAll(list);
                            }
                            // The refresh runs even when the reply holds no posters, so the empty
                            // view comes up once loading ends.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period counts
        // as one page view.
        TCAgent.onPageStart(this, "海报");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "海报");
    }

    @OnClick({R.id.ll_back_title})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
