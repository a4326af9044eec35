/*
 * Shows the signed-in user's weibo history tasks as a paged list with pull-to-refresh and
 * load-more. initViews creates the list, its adapter, the empty view and the tap and load-more
 * handlers. initData then needs that adapter to set up the RecyclerView and the refresh gesture.
 * initListeners fetches the page at pageOffset, and its callback either replaces the list for page
 * 0 or appends to it. pageOffset is shared by refresh, load-more, the error path and the reply
 * handler, which checks it against the page it asked for.
 */
package com.alderia.cn.fragment.task;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.utils.JUtils;
import com.alderia.cn.activity.TaskDetailsActivity;
import com.alderia.cn.adapter.HistoryTaskAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.model.HistoryTask;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.MyItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 历史任务-微博任务
 */
public class WBHistoryTaskFragment extends BaseFragment {

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rc)
  RecyclerView rc;
  private HistoryTaskAdapter historyAdapter;
  /**
   * Page index sent as the offset parameter; it starts at 0, each load-more adds one and a refresh
   * resets it to 0.
   */
  private int pageOffset;

  /**
   * The same list object the adapter displays, so clear and addAll here change what the adapter
   * shows once it is notified.
   */
  private List<HistoryTask.WechatBean> weiboList;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_infomation;
  }

  @Override
  protected void initViews() {
    weiboList = new ArrayList<>();
    historyAdapter = new HistoryTaskAdapter(weiboList);
    historyAdapter.openLoadAnimation();
    View emptyView = View.inflate(context, R.layout.view_empty_mall, null);
    TextView tv = emptyView.findViewById(R.id.tv);
    tv.setText("缺了你的参与，朋友圈便少了些许乐趣。");
    historyAdapter.setEmptyView(emptyView);
    historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes weiboList directly because it is the adapter's backing list.
        HistoryTask.WechatBean bean = weiboList.get(position);
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("key", bean);
        startActivity(intent);
      }
    });
    historyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Moves to the next page before fetching, since initListeners reads pageOffset.
        pageOffset++;
        initListeners();
      }
    }, rc);
  }

  @Override
  protected void initData() {

    rc.setLayoutManager(new LinearLayoutManager(context));
    MyItemDecoration decoration = new MyItemDecoration(JUtils.dip2px(5), JUtils.dip2px(5), JUtils.dip2px(5), 0);
    rc.addItemDecoration(decoration);
    rc.setAdapter(historyAdapter);

    swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        pageOffset = 0;
        initListeners();
      }
    });
    // This only shows the spinner; setting it in code does not call onRefresh.
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  protected void initListeners() {
    // The page this request asks for, kept so the reply can be matched against pageOffset later.
    final int requested = pageOffset;
    final String userId = UserStore.getMobile();
    String token = UserStore.getToken();
    String url = "https://www.taskapp.example/api/v5/users/" + userId+"/weibo.json";
    OkHttpUtils.get()
        .url(url)
        .addParams("offset", "" + pageOffset)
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
            swipeRefreshLayout.setRefreshing(false);
            // A failed next page is asked for again from the footer.
            if (pageOffset > 0) {
              // Example: a load-more raised pageOffset from 2 to 3 and the request failed; this
              // restores 2, and the footer's retry raises it to 3 again. A failed page 0 leaves
              // the list and footer untouched.
              pageOffset--;
              historyAdapter.loadMoreFail();
            }
          }

          @Override
          public void handleBody(String body, int id) {
            super.handleBody(body, id);
            // The spinner stops before the staleness check, so a dropped reply still ends it.
            // Example: load-more sends page 2, then a refresh sets pageOffset to 0; the page 2
            // reply sees 2 != 0 and is ignored.
            swipeRefreshLayout.setRefreshing(false);
            // A reply for a page that a refresh has since replaced is dropped.
            if (requested != pageOffset) return;
            HistoryTask historyTask = null;
            try {
              // A body that fails to parse is only logged, which leaves the list and footer as
              // they were.
              historyTask = JSON.parseObject(body, HistoryTask.class);
            } catch (Exception e) {
              LogUtil.logDebug(e.toString());
            }
            if (historyTask != null) {
              List<HistoryTask.WechatBean> weibo = historyTask.getWeibo();
              if (pageOffset == 0) {
                // Page 0 replaces the list, so old rows are cleared even when the new page is
                // empty.
                weiboList.clear();
                historyAdapter.notifyDataSetChanged();
              }

              if (weibo != null && weibo.size() != 0) {
                weiboList.addAll(weibo);
                historyAdapter.notifyDataSetChanged();
                historyAdapter.loadMoreComplete();
              } else {
                // An empty or missing page marks the end, so the footer stops asking for more.
                historyAdapter.loadMoreEnd();
              }
            }
          }
        });
  }
}
