/*
 * Fetches an article as JSON, keeps its PostBean in post, and renders it in the web view. The page
 * is either built from the body or, when the body is blank, loaded from the article's link. The
 * title-bar share action does nothing until post is set. Its visibility is decided in show(),
 * after the data has arrived.
 */
package com.alderia.cn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.PostInfo;
import com.alderia.cn.model.event.ReadEvent;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.HttpOnlyWebViewClient;
import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.yby.xdz.R;

/**
 * An article: int "id"; "auditing" shows the user's pending submission, otherwise the published
 * post (the read is counted and posted as a ReadEvent); "share" (default true) offers sharing.
 */
public class InfomationDetailsActivity extends BaseWebActivity {

    private int articleId;
    private boolean share;
    private boolean auditing;
    private PostInfo.PostBean post;
    private TextView tv_share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData() {
        articleId = getIntent().getIntExtra("id", 0);
        share = getIntent().getBooleanExtra("share", true);
        auditing = getIntent().getBooleanExtra("auditing", false);
    }

    @Override
    protected void initView() {
        initTitleBar(auditing ? "审核中" : "资讯详情");
        tv_share = findViewById(R.id.tv_title_bar_right);
        tv_share.setText("分享");
        tv_share.setOnClickListener(v -> share());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HttpOnlyWebViewClient());
    }

    @Override
    protected void loadData() {
        // Pending articles come from articles/{id} without the .json suffix; published ones come
        // from posts/{id}.json.
        String url = auditing ? "https://www.app.example/api/v5/articles/" + articleId
                : "https://www.app.example/api/v5/posts/" + articleId + ".json";
        OkHttpUtils.get().url(url).addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        // Any status other than 200 leaves post null, so share() keeps returning
                        // early.
                        if (statusCode != 200) return;
                        post = JSON.parseObject(body, PostInfo.class).getArticle();
                        show();
                        // Posted after show(), and only for published posts, so a pending article
                        // is not counted as read.
                        if (!auditing) EventBus.getDefault().post(new ReadEvent(articleId));
                    }
                });
    }

    private void show() {
        tv_share.setVisibility(share && !auditing ? View.VISIBLE : View.GONE);
        String body = post.getBody();
        String link = post.getLink();
        // A null, empty or whitespace-only body makes the screen load the link directly, but only
        // a link starting with http. Otherwise the web view is left as it is.
        if (TextUtils.isEmpty(body) || body.trim().isEmpty()) {
            if (link != null && link.startsWith("http")) webView.loadUrl(link);
            return;
        }
        // Title, author and release date are HTML-encoded as text, while the body is appended as
        // markup. String.valueOf turns a null title into the text null, and a null author or date
        // becomes empty.
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\" />"
                + "<style type=\"text/css\">body{padding:.1em;line-height:180%;}img{max-width:100%;}</style>"
                + "</head><body><h1>" + TextUtils.htmlEncode(String.valueOf(post.getTitle())) + "</h1><p>"
                + TextUtils.htmlEncode(post.getAuthor() == null ? "" : post.getAuthor()) + "\t\t"
                + TextUtils.htmlEncode(post.getRelease_at() == null ? "" : post.getRelease_at())
                + "</p>" + body + "</body></html>";
        // The link is used as the base URL, so relative references in the body resolve against it.
        webView.loadDataWithBaseURL(link, html, "text/html", "utf-8", null);
    }

    private void share() {
        if (post == null) return;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(post.getTitle());
        oks.setTitleUrl(post.getLink());
        oks.setText(post.getTitle());
        oks.setUrl(post.getLink());
        oks.show(this);
    }
}
