/*
 * Lists the user's notices in pages, and tapping a notice opens the screen it points to and marks
 * it read. initListeners is the page loader. The footer, pull-to-refresh and the mark-all-read
 * reply each set page and then call it. Its reply handler clears the list on page 0 and appends
 * otherwise, ends paging on an empty page, and ignores replies that a refresh has overtaken.
 * Tapping an unread "Article" notice, or confirming mark-all-read, calls the server and posts an
 * UpdateNumEvent on success. The read button is shown or hidden by a sticky MessageEvent, received
 * only between onStart and onStop.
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
import com.alderia.cn.activity.AuditActivity;
import com.alderia.cn.activity.HistoryTaskListActivity;
import com.alderia.cn.activity.OrderStatusActivity;
import com.alderia.cn.activity.TaskDetailsActivity;
import com.alderia.cn.adapter.RemindAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Remind;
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

public class RemindFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc)
    RecyclerView rc;

    /**
     * Backing list of the adapter; the reply handler clears and fills it in place.
     */
    private List<Remind.RemindBean> reminds;
    private RemindAdapter adapter;
    /**
     * Zero-based page index sent as offset; the footer increments it, refresh and mark-all-read
     * reset it to 0, and a failed next page decrements it.
     */
    public int page;
    @BindView(R.id.ibtn_read)
    ImageButton ibtn_read;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        reminds = new ArrayList<>();
        adapter = new RemindAdapter(reminds);
        adapter.openLoadAnimation();
        View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("你是……在等我对你说悄悄话？");
        adapter.setEmptyView(emptyView);
        // The lambda's adapter parameter hides the field, but it is the adapter that raised the
        // click, so notifying it redraws this list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads reminds directly, so position must index the backing list.
            Remind.RemindBean remind = reminds.get(position);
            String target_type = remind.getTarget_type();
            int target = remind.getTarget();
            // target_type picks the screen and target supplies its id; "Task" always opens the
            // history list at index 1 without using target.
            if ("Mission".equals(target_type)) {
                Intent intent = new Intent(context, TaskDetailsActivity.class);
                intent.putExtra("id", target);
                startActivity(intent);
            } else if ("Task".equals(target_type)) {
                Intent intent = new Intent(context, HistoryTaskListActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            } else if ("Promotion".equals(target_type)) {
                Intent intent = new Intent(context, AuditActivity.class);
                intent.putExtra("id", target);
                startActivity(intent);
            } else if ("Order".equals(target_type)) {
                //订单详情
                Intent intent = new Intent(context, OrderStatusActivity.class);
                // OrderStatusActivity gets only the order id here, whereas the order list passes
                // the whole order under "key".
                intent.putExtra("id", target);
                startActivity(intent);
            } else if ("Article".equals(target_type)) {
                // Only an "Article" notice is cleared on the server, and only while its status
                // shows it unread; the other types open their screen without a server call.
                if (!remind.isStatus()) {
                    markNoticeRead(remind.getId());
                }
            }
            // Every tapped notice is shown as read locally before any server reply, including one
            // of an unknown type that opens nothing.
            remind.setStatus(true);
            adapter.notifyDataSetChanged();
        });
        adapter.setOnLoadMoreListener(() -> {
            // Moving to the next page before loading makes the reply append instead of replace.
            page++;
            initListeners();
        },rc);
    }

    @Override
    protected void initData() {
        rc.setLayoutManager(new LinearLayoutManager(context));
        MyItemDecoration itemDecoration = new MyItemDecoration(JUtils.dip2px(5), JUtils.dip2px(8), JUtils.dip2px(5), 0);
        rc.addItemDecoration(itemDecoration);
        rc.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Starting again from page 0 makes the reply replace the whole list.
            page = 0;
            initListeners();
        });
        // The spinner is turned on here and turned off by the reply or error handler of
        // initListeners.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initListeners() {
        // Captures the requested page so that handleBody can ignore a reply whose page a refresh
        // has since reset, for example a page-3 reply arriving once page is back at 0.
        final int requested = page;
        String token = UserStore.getToken();
        OkHttpUtils.get()
                .url("https://www.server.example/api/v6/notices/remind.json")
                .addParams("offset", page + "")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // unbind sets this field to null, so a reply that arrives after that skips
                        // the spinner.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed next page is asked for again from the footer.
                        if (page > 0) {
                            // A failed page 3 sets page back to 2, so the footer's retry asks for
                            // page 3 again; a failed first page leaves page at 0.
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String res, int id) {
                        super.handleBody(res, id);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != page) return;

                        // A reply that cannot be parsed is only logged and leaves the list and the
                        // footer as they were.
                        Remind remind = null;
                        try {
                            remind = JSON.parseObject(res, Remind.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (remind != null) {
                            List<Remind.RemindBean> remindBeen = remind.getRemind();
                            if (page == 0) {
                                reminds.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // A missing or empty notice list ends paging; after page 0 has been
                            // cleared, this leaves the list empty.
                            if (remindBeen == null || remindBeen.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                reminds.addAll(remindBeen);
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server to clear one notice by id. A reply holding a "remind" object counts as
     * success and posts UpdateNumEvent; any other reply, or one that cannot be parsed, changes
     * nothing here.
     */
    private void markNoticeRead(int id) {
        OkHttpUtils.get()
                .addHeader("Authorization", UserStore.getToken())
                .url("https://www.server.example/api/v6/notices/" + id + "/clear.json")
                .build().execute(new ResponseCallback(context) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void handleBody(String res, int id) {
                super.handleBody(res, id);
                JSONObject object = null;
                try {
                    object = JSON.parseObject(res);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (object != null) {
                    JSONObject remind = object.getJSONObject("remind");
                    if (remind != null) {
                        EventBus.getDefault().post(new UpdateNumEvent());
                    }
                }
            }
        });
    }

    @OnClick(R.id.ibtn_read)
    public void clear() {
        // The listener given to the dialog runs removeRemind, so nothing is sent unless the user
        // accepts the prompt.
        new DialogHelper().showMessageDialog(context, "确认将全部消息修改为已读状态吗？", (dialogInterface, i) -> removeRemind());
    }

    /**
     * Marks all notices read on the server; a nonzero "count" in the reply reloads the list from
     * page 0 and posts UpdateNumEvent.
     */
    private void removeRemind() {
        OkHttpUtils.get()
                .url("https://www.server.example/api/v6/notices/remove_remind.json")
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The progress dialog opens before the request goes out and closes at the
                        // start of handleBody.
                        ProgressDialog.getInstance().startProgressDialog(context);
                    }

                    @Override
                    public void handleBody(String res, int id) {
                        super.handleBody(res, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        JSONObject object = null;
                        try {
                            object = JSON.parseObject(res);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (object != null) {
                            // fastjson's getIntValue yields 0 when "count" is missing, so such a
                            // reply is treated like zero changes and nothing reloads.
                            int count = object.getIntValue("count");
                            if (count != 0) {
                                // Reloads from the first page.
                                page = 0;
                                initListeners();
                                EventBus.getDefault().post(new UpdateNumEvent());
                            }
                        }
                    }
                });
    }


    /**
     * Because the subscription is sticky, the last posted MessageEvent arrives as soon as onStart
     * registers, so the button matches the current state without waiting for a new event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void update(MessageEvent event) {
        int apprise = event.getApprise();
        // An apprise of 0 hides the mark-all-read button; any other value, negative included,
        // shows it.
        if (apprise == 0) {
            ibtn_read.setVisibility(View.GONE);
        } else {
            ibtn_read.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
