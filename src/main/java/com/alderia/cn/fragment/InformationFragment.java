/*
 * Lists the posts of one channel, refreshes on a pull, loads more at the footer, and adds one to a
 * post's hit count when a ReadEvent for it arrives. newInstance stores the channel id;
 * onViewCreated wires the views and starts at offset 0; load fetches the current offset and writes
 * into posts, the one list the adapter shows. The fragment stays registered on the EventBus from
 * onCreate to onDestroy, across view recreation, so onRead can run without a view; it touches only
 * posts and the adapter.
 */
package com.alderia.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alderia.cn.activity.InfomationDetailsActivity;
import com.alderia.cn.adapter.InformationAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.PostInfo;
import com.alderia.cn.model.event.ReadEvent;
import com.alderia.cn.util.LogUtil;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.yby.xdz.R;
import okhttp3.Call;

/**
 * The posts of one channel (argument "channel_id"), paged by offset; a read counts on the list.
 */
public class InformationFragment extends BaseFragment {

    /**
     * Final because the adapter keeps this instance; load and onRead change it in place.
     */
    private final List<PostInfo.PostBean> posts = new ArrayList<>();
    private InformationAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rc;
    /**
     * Page counter sent as the offset parameter; reset to 0 on every refresh and every new view.
     */
    private int offset;

    /**
     * load reads channel_id from the arguments, so instances must come from here; a bare
     * constructor leaves getArguments() null.
     */
    public static InformationFragment newInstance(int channelId) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // kept while the article is in front, so its ReadEvent reaches the list
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate, one call each, so the bus stops delivering to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_infomation;
    }

    @Override
    protected void initViews() {
        adapter = new InformationAdapter(posts);
        adapter.setEmptyView(View.inflate(context, R.layout.view_empty_mall, null));
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(context, InfomationDetailsActivity.class);
            // The tapped post's id goes to the details screen as the "id" extra.
            intent.putExtra("id", posts.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter used here is created in initViews, so that must already have run.
        rc = view.findViewById(R.id.rc);
        rc.setLayoutManager(new LinearLayoutManager(context));
        rc.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            offset++;
            load();
        }, rc);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            offset = 0;
            load();
        });
        // Reset explicitly because offset can keep an old value from an earlier view of the same
        // fragment instance.
        offset = 0;
        load();
    }

    private void load() {
        // Snapshot compared in handleBody to drop replies for an offset that a refresh has since
        // replaced.
        final int requested = offset;
        OkHttpUtils.get().url("https://www.app.example/api/v5/posts.json")
                .addParams("channel_id", getArguments().getInt("channel_id") + "")
                .addParams("offset", offset + "").build()
                .execute(new ResponseCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The reply can arrive after the fragment has been detached; its views are
                        // then left alone.
                        if (!isAdded()) return;
                        swipeRefreshLayout.setRefreshing(false);
                        // A failed next page is asked for again from the footer.
                        if (offset > 0) {
                            offset--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        if (!isAdded()) return;
                        // The spinner is stopped before the stale check, so it is also stopped by
                        // a reply that is then dropped.
                        swipeRefreshLayout.setRefreshing(false);
                        // A reply for a page that a refresh has since replaced is dropped.
                        if (requested != offset) return;
                        // Any status other than 200 leaves the list and the footer state as they
                        // were.
                        if (statusCode != 200) return;
                        PostInfo info = null;
                        try {
                            info = JSON.parseObject(body, PostInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (info == null) return;
                        List<PostInfo.PostBean> page = info.getPosts();
                        // The first page clears the list before the empty check, so an empty
                        // refresh reply shows the empty view.
                        if (offset == 0) posts.clear();
                        if (page == null || page.isEmpty()) {
                            // The notify is needed here for the case where the list was just
                            // cleared.
                            adapter.notifyDataSetChanged();
                            adapter.loadMoreEnd();
                            return;
                        }
                        posts.addAll(page);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRead(ReadEvent event) {
        // Checks every post, and each one with the event's id gets its hits raised by one (5
        // becomes 6) and only its row redrawn. ThreadMode.MAIN delivers on the main thread, where
        // adapter calls belong.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getId() == event.getId()) {
                posts.get(i).setHits(posts.get(i).getHits() + 1);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
