/*
 * Lists the user's recommendations from two paged endpoints into one list. Article pages come
 * first, and each item is marked as under review. The first empty article page switches to post
 * pages, whose items are marked as succeeded. showingPosts decides which endpoint load-more
 * advances. Pull-to-refresh resets both offsets and starts again with articles. Each offset is
 * raised before its request and lowered again on failure, so the footer's retry asks for the same
 * page.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alderia.cn.adapter.RecommendAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.PostInfo;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RecommendListActivity extends BaseActivity {
  @BindView(R.id.tv_title_bar)
  TextView tv_title_bar;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rc)
  RecyclerView rc;

  /**
   * Page number sent as the "offset" parameter; 0 is the first page, and load-more raises it by
   * one per request.
   */
  private int articleOffset;
  private int postOffset;
  /**
   * False while article pages are being read, and true once an article reply comes back empty.
   */
  private boolean showingPosts;
  /**
   * Holds articles and posts together, and the adapter shows this same list, so changes here
   * appear after a notify call.
   */
  private List<PostInfo.PostBean> articles;
  private RecommendAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recommend_list;
  }

  @Override
  protected void initData() {
    articles = new ArrayList<>();
    adapter = new RecommendAdapter(articles);
    adapter.openLoadAnimation();

    adapter.setEmptyView(View.inflate(this, R.layout.view_empty_mall, null));

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The clicked position indexes this list directly, since the adapter was built on it.
        PostInfo.PostBean post = articles.get(i);

        Intent intent = new Intent(RecommendListActivity.this, InfomationDetailsActivity.class);
        intent.putExtra("id", post.getId());
        intent.putExtra("share", false);
        // The status was set by the loaders, not the server, so only article items open the detail
        // screen in auditing mode.
        if ("审核中".equals(post.getStatus())) {
          intent.putExtra("auditing", true);
        }
        startActivity(intent);
      }
    });

    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The offset is raised before the request, and each failure path lowers it again.
        if (showingPosts) {
          postOffset++;
          loadMyPosts();
        } else {
          articleOffset++;
          loadMyArticles();
        }
      }
    }, rc);
  }

  @Override
  protected void initView() {
    tv_title_bar.setVisibility(View.VISIBLE);
    tv_title_bar.setText("我的推荐");

    rc.setLayoutManager(new LinearLayoutManager(this));
    rc.setAdapter(adapter);

    swipeRefreshLayout.setColorSchemeResources(R.color.home_text_select);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Only the counters reset here; existing rows are removed when the first article page
        // answers with offset 0.
        articleOffset = 0;
        postOffset = 0;
        showingPosts = false;

        loadMyArticles();
      }
    });
    // The spinner shows from the start and is turned off by the article request's reply or error.
    swipeRefreshLayout.setRefreshing(true);
  }

  @Override
  protected void loadData() {
    loadMyArticles();
  }

  private void loadMyArticles() {
    OkHttpUtils.get()
        .url("https://www.app.example/api/v5/users/" + UserStore.getMobile() + "/articles.json")
        .addHeader("Authorization", UserStore.getToken())
        .addParams("offset", articleOffset + "")
        .build()
        .execute(new ResponseCallback(this) {
          @Override
          public void onResponse(Object response, int id) {
            handleBody((String) response, id);
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            swipeRefreshLayout.setRefreshing(false);
            // A failed next page is asked for again from the footer.
            if (articleOffset > 0) {
              articleOffset--;
              adapter.loadMoreFail();
            }
          }

          @Override
          public void handleBody(String result, int id) {
            super.handleBody(result, id);
            swipeRefreshLayout.setRefreshing(false);

            PostInfo info = null;
            try {
              info = JSON.parseObject(result, PostInfo.class);
            } catch (Exception e) {
              LogUtil.logDebug(e.toString());
            }
            if (info != null) {
              List<PostInfo.PostBean> posts = info.getArticles();
              // Offset 0 means a fresh load, so earlier rows, posts included, are dropped before
              // new ones are added.
              if (articleOffset == 0) {
                articles.clear();
                adapter.notifyDataSetChanged();
              }
              // An empty page switches to posts. If article pages 0 and 1 have items and page 2 is
              // empty, posts load from postOffset 0 and later load-more calls page posts.
              if (posts == null || posts.size() == 0) {
                showingPosts = true;
                loadMyPosts();
                return;
              }

              for (PostInfo.PostBean post : posts) {
                post.setStatus("审核中");
                articles.add(post);
              }
              adapter.notifyDataSetChanged();
              // Re-arms the footer so scrolling to the end asks for the next page.
              adapter.loadMoreComplete();
            }
          }
        });
  }

  private void loadMyPosts() {
    OkHttpUtils.get()
        .url("https://www.app.example/api/v5/users/" + UserStore.getMobile() + "/posts.json")
        .addHeader("Authorization", UserStore.getToken())
        .addParams("offset", postOffset + "")
        .build()
        .execute(new ResponseCallback(this) {
          @Override
          public void onResponse(Object response, int id) {
            handleBody((String) response, id);
          }

          @Override
          public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // The footer asks for this page again; load-more advances the offset first.
            postOffset--;
            adapter.loadMoreFail();
          }

          @Override
          public void handleBody(String result, int id) {
            super.handleBody(result, id);
            PostInfo info = null;
            try {
              info = JSON.parseObject(result, PostInfo.class);
            } catch (Exception e) {
              LogUtil.logDebug(e.toString());
            }
            // A reply that cannot be parsed is handled like a failed request: the offset is
            // stepped back and the footer offers a retry.
            if (info == null) {
              postOffset--;
              adapter.loadMoreFail();
            }

            if (info != null) {
              List<PostInfo.PostBean> posts = info.getPosts();
              // An empty posts page is the end of both sources, so the footer stops asking for
              // more.
              if (posts == null || posts.size() == 0) {
                adapter.loadMoreEnd();
                return;
              }

              for (PostInfo.PostBean post : posts) {
                post.setStatus("已成功");
                articles.add(post);
              }
              adapter.notifyDataSetChanged();
              adapter.loadMoreComplete();
            }
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    TCAgent.onPageStart(this, "我的推荐");
  }

  @Override
  protected void onPause() {
    super.onPause();
    TCAgent.onPageEnd(this, "我的推荐");
  }

  @OnClick({R.id.ll_back_title})
  public void click(View v) {
    switch (v.getId()) {
      case R.id.ll_back_title:
        finish();
        break;
    }
  }
}
