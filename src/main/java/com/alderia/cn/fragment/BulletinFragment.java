/*
 * Shows a paged, pull-to-refresh list of bulletins fetched from the backend, and lets the user
 * mark them all as read. initViews builds the adapter over the bulletins list, initData attaches
 * it to the RecyclerView and wires the refresh gesture, and initListeners fetches the page named
 * by pageOffset. A refresh resets pageOffset to 0 and load-more increments it, and each reply is
 * checked against the offset it was sent for, so only the current page is applied. The read-all
 * button's visibility follows sticky MessageEvent posts received between onStart and onStop.
 */
package com.alderia.cn.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.utils.JUtils;
import com.alderia.cn.activity.BulletinDetailActivity;
import com.alderia.cn.adapter.BulletinAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Bulletin;
import com.alderia.cn.model.event.MessageEvent;
import com.alderia.cn.model.event.UpdateNumEvent;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyItemDecoration;
import com.alderia.cn.widget.ProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BulletinFragment extends BaseFragment {

    private BulletinAdapter adapter;
    /**
     * The list handed to the adapter's constructor; the click handler indexes it by adapter
     * position, and replies clear it or append to it before calling notifyDataSetChanged.
     */
    private List<Bulletin.BulletinBean> bulletins;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.ibtn_read)
    ImageButton ibtn_read;
    /**
     * Zero-based page index sent as the offset parameter; 0 is the first page, and a reply is
     * applied only while this still equals the value it was requested with.
     */
    public int pageOffset;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        bulletins = new ArrayList<>();
        adapter = new BulletinAdapter(bulletins);
        adapter.openLoadAnimation();
        // Shown by the adapter while the list holds no items, for example after a first page comes
        // back empty.
        View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("你是……在等我对你说悄悄话？");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes bulletins directly, so the list and the adapter's rows must stay in
            // the same order.
            Bulletin.BulletinBean bean = bulletins.get(position);
            Intent intent = new Intent(context, BulletinDetailActivity.class);
            intent.putExtra("id", bean.getId());
            startActivity(intent);
            // The row is marked read locally after the detail screen is launched, and
            // notifyDataSetChanged redraws it without fetching the page again.
            bean.setStatus(true);
            adapter1.notifyDataSetChanged();
        });
        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Advancing the page before fetching makes initListeners send the next offset; after
            // page 0 has loaded, this asks for offset 1.
            pageOffset += 1;
            initListeners();
        }, rc);
    }

    @Override
    protected void initData() {
        rc.setLayoutManager(new LinearLayoutManager(context));
        MyItemDecoration decoration = new MyItemDecoration(JUtils.dip2px(5), JUtils.dip2px(8),
                JUtils.dip2px(5), 0);
        rc.addItemDecoration(decoration);
        rc.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        // Pull-to-refresh always restarts from the first page, and that reply clears the list
        // before refilling it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            pageOffset = 0;
            initListeners();
        });
        // The spinner shows at once; it is turned off by a reply for the current page or by an
        // error.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        // Captured per request so handleBody can tell whether a refresh or another load changed
        // pageOffset while this request was in flight.
        final int requested = pageOffset;
        String token = UserStore.getToken();
        OkHttpUtils.get().url("https://www.backend.example/api/v6/notices/bulletin.json")
                .addParams("offset", pageOffset + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(getActivity()) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The response arrives as Object and is cast to String before being parsed
                        // in handleBody.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed next page is asked for again from the footer.
                        if (pageOffset > 0) {
                            pageOffset--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != pageOffset) return;
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        Bulletin mBulletin = null;
                        try {
                            mBulletin = JSON.parseObject(body, Bulletin.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (mBulletin != null) {
                            List<Bulletin.BulletinBean> beans = mBulletin.getBulletin();
                            // The first page replaces everything shown so far instead of being
                            // appended.
                            if (pageOffset == 0) {
                                bulletins.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A null or empty page ends load-more so the footer stops asking; on
                            // page 0 this leaves the cleared list, which brings up the empty view.
                            if (beans == null || beans.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                // Later pages are appended after the rows already shown, and
                                // loadMoreComplete lets the footer trigger the next page.
                                bulletins.addAll(beans);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.ibtn_read)
    public void clear() {
        // Asks for confirmation first; markAllAsRead runs from the dialog's click listener.
        new DialogHelper().showMessageDialog(context, "确认将全部消息修改为已读状态吗？",
                (dialog, which) -> markAllAsRead());
    }

    /**
     * 全部标为已读
     */
    private void markAllAsRead() {
        OkHttpUtils.get().url("https://www.backend.example/api/v6/notices/remove_bulletin.json")
                .addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The blocking progress dialog opens before the request goes out and is
                        // closed in handleBody.
                        ProgressDialog.getInstance().startProgressDialog(BulletinFragment.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(body);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // A non-zero "count" triggers a reload from the first page and tells other
                        // screens to refresh their counts.
                        if (jsonObject != null && jsonObject.getIntValue("count") != 0) {
                            // Resetting pageOffset before initListeners makes the reload ask for
                            // offset 0, so its reply clears and refills the list with the updated
                            // read states.
                            pageOffset = 0;
                            initListeners();
                            EventBus.getDefault().post(new UpdateNumEvent());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void update(MessageEvent messageEvent) {
        // A notice count of 0 hides the read-all button; any other value shows it.
        if (messageEvent.getNotice() == 0) {
            ibtn_read.setVisibility(View.GONE);
        } else {
            ibtn_read.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because update is a sticky subscriber, registering here delivers the most recent
        // MessageEvent at once, so the button is correct each time the fragment starts.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means update never touches ibtn_read while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);
    }
}
