/*
 * Shows one submitted article for review and lets the reviewer pick a cover image and a channel,
 * then pass or refuse it. loadData fetches the article by the id from the launching intent, and
 * fillArticle then fills the name, the channel text, the photo strip and the web content before
 * loadChannels fetches the channel list. The photo strip holds the article's images followed by
 * two bundled placeholder images. Choosing an entry writes or downloads that image into one cover
 * file in cacheDir, and passArticle uploads that file with the chosen channelId. A pass or refuse
 * that the server confirms posts an UpdateRecommendEvent with the list position from the intent
 * and then closes the screen.
 */
package com.alderia.cn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.adapter.PhotoAuditAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Channel;
import com.alderia.cn.model.Photo;
import com.alderia.cn.model.PostInfo;
import com.alderia.cn.model.event.UpdateRecommendEvent;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.HttpOnlyWebViewClient;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class RecommendAuditActivity extends BaseWebActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rc)
    RecyclerView rc;

    /**
     * Server id of the article, read from the "id" extra; it is 0 when the extra is absent.
     */
    private int articleId;
    /**
     * Row index in the launching list, sent back in UpdateRecommendEvent so that list can drop the
     * row.
     */
    private int position;
    /**
     * Set only when the article reply parses and holds a non-null article; fillArticle reads it.
     */
    private PostInfo.PostBean post;
    /**
     * Channel sent on pass. It starts as the article's channel_id and changes when a channel is
     * picked in the dialog.
     */
    private int channelId;
    /**
     * Filled by loadChannels in reply order; the dialog items use the same order, so a tapped
     * index maps back to an entry here.
     */
    private List<Channel.ChannelsBean> channels;
    /**
     * URL that downloadCover fetches; it is set just before each call.
     */
    private String imageUrl;
    private String cacheDir;
    /**
     * Every cover, whether downloaded or decoded from a resource, is written under this one name,
     * so each choice overwrites the last.
     */
    private String coverFileName;
    /**
     * File uploaded as the cover on pass. It is null until an image is chosen or written, and it
     * may point to the renamed .gif.
     */
    private File coverFile;
    /**
     * Article images followed by two placeholder entries; the item click relies on those two being
     * last.
     */
    private List<Photo> photos;
    private PhotoAuditAdapter photoAdapter;
    /**
     * True from the start of a cover download until it finishes or fails; the pass button refuses
     * to go on while it is set.
     */
    private boolean downloading;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_audit;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        articleId = intent.getIntExtra("id", 0);
        position = intent.getIntExtra("position", 0);
        channels = new ArrayList<>();
        photos = new ArrayList<>();
        cacheDir = FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath;
        coverFileName = "recommend.jpg";
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("推荐审核");
        // JavaScript is enabled for article pages that are loaded by their link rather than
        // rendered from the body.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HttpOnlyWebViewClient());
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAuditAdapter(photos);
        photoAdapter.openLoadAnimation();
        // Marks only the tapped entry as selected and makes it the cover. For the last two
        // entries, the placeholders added by fillArticle, the bundled bitmap is decoded and saved
        // straight to the cover file; any other entry is downloaded from its URL. With three
        // article images, photos has five entries: index 4 saves none_bg, index 3 saves none_fuck,
        // and indexes 0 to 2 download.
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                for (int j = 0; j < photos.size(); j++) {
                    Photo photo = photos.get(j);
                    if (j == i) {
                        photo.setSelect(true);
                        if (i == photos.size() - 1) {
                            coverFile = new File(cacheDir, coverFileName);
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.none_bg);
                            FileUtil.saveBitmap(bitmap, coverFile.getPath());
                        } else if (i == photos.size() - 2) {
                            coverFile = new File(cacheDir, coverFileName);
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.none_fuck);
                            FileUtil.saveBitmap(bitmap, coverFile.getPath());
                        } else {
                            imageUrl = photo.getUrl();
                            downloadCover();
                        }
                    } else {
                        photo.setSelect(false);
                    }
                }
                // Redraws every row so the old selection mark is cleared along with the new one
                // being set.
                adapter.notifyDataSetChanged();
            }
        });
        rc.setAdapter(photoAdapter);
        // While a finger drags across the horizontal strip, swipe-back is turned off so the drag
        // scrolls the photos instead of closing the screen. Lifting or cancelling turns it back on
        // with a 0.1 edge width, and returning false leaves the event to the RecyclerView's own
        // scrolling.
        rc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        SwipeBackHelper.getCurrentPage(((Activity) context))
                                .setSwipeBackEnable(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        SwipeBackHelper.getCurrentPage(((Activity) context))
                                .setSwipeBackEnable(true)
                                .setSwipeEdgePercent(0.1f)
                                .setSwipeRelateEnable(true);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
        // Fetches the article by articleId with the user's token, showing a progress dialog from
        // onBefore until handleBody. Only a reply that parses and holds an article fills the
        // screen and loads channels, so the channel list is fetched after channelId has been set.
        OkHttpUtils.get().url("https://www.api.example/api/v5/articles/" + articleId)
                .addHeader("Authorization", UserStore.getToken()).build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(context);
            }

            @Override
            public void handleBody(String result, int id) {
                super.handleBody(result, id);
                ProgressDialog.getInstance().stopProgressDialog();
                PostInfo postInfo = null;
                // A parse failure is only logged and is then treated like a reply with no article.
                try {
                    postInfo = JSON.parseObject(result, PostInfo.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (postInfo != null) {
                    PostInfo.PostBean post = postInfo.getArticle();
                    if (post != null) {
                        RecommendAuditActivity.this.post = post;
                        fillArticle();
                        loadChannels();
                    }
                }
            }
        });

    }

    /**
     * Fills the header and photo strip from post and chooses how to show the body. The first
     * article image starts as the selected cover and begins downloading at once. With no images,
     * the none_fuck placeholder is selected instead and saved as the cover file right away, so
     * pass can go ahead without a download.
     */
    private void fillArticle() {
        PostInfo.PostBean.UserBean user = post.getUser();
        if (user != null) {
            String name = user.getName();
            tv_name.setText(name);
        }
        String channel = post.getChannel();
        tv_type.setText(channel);
        List<String> images = post.getImages();
        if (images != null && images.size() != 0) {
            for (int i = 0; i < images.size(); i++) {
                String url = images.get(i);
                if (i == 0) {
                    imageUrl = url;
                    downloadCover();
                    photos.add(new Photo(url, true));
                } else {
                    photos.add(new Photo(url, false));
                }
            }
        }
        if (photos.size() == 0) {
            photos.add(new Photo("res:///" + R.mipmap.none_fuck, true));
            photos.add(new Photo("res:///" + R.mipmap.none_bg, false));
            coverFile = new File(cacheDir, coverFileName);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.none_fuck);
            FileUtil.saveBitmap(bitmap, coverFile.getPath());
        } else {
            photos.add(new Photo("res:///" + R.mipmap.none_fuck, false));
            photos.add(new Photo("res:///" + R.mipmap.none_bg, false));
        }
        photoAdapter.notifyDataSetChanged();
        String detailUrl = post.getLink();
        String title = post.getTitle();
        String author = post.getAuthor();
        String releaseAt = post.getRelease_at();
        String body = post.getBody();
        channelId = post.getChannel_id();
        // The article's link is loaded in the WebView when the body is empty or the link points at
        // the one host named here; otherwise the body is rendered locally. A link without "http"
        // in it loads nothing.
        if (TextUtils.isEmpty(body) || (detailUrl != null && detailUrl.contains("mp.weixin.qq.com"))) {
            if (webView != null && !TextUtils.isEmpty(detailUrl) && detailUrl.contains("http")) {
                webView.loadUrl(detailUrl);
            }
        } else {
            loadContentHtml(title, author, releaseAt, body);
        }
    }

    /**
     * Appends every channel from the reply to channels. If one of them has the article's
     * channelId, its name replaces the raw channel text taken from the article.
     */
    private void loadChannels() {
        String token = UserStore.getToken();
        OkHttpUtils.get().url("https://www.api.example/api/v5/posts/channel.json")
                .addHeader("Authorization", token).build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void handleBody(String result, int id) {
                super.handleBody(result, id);
                Channel channel = null;
                try {
                    channel = JSON.parseObject(result, Channel.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (channel != null) {
                    List<Channel.ChannelsBean> channels = channel.getChannels();
                    if (channels != null && channels.size() != 0) {
                        for (Channel.ChannelsBean channelsBean : channels) {
                            if (channelsBean.getId() == channelId) {
                                tv_type.setText(channelsBean.getName());
                            }
                            RecommendAuditActivity.this.channels.add(channelsBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Lists channel names in the order of channels, so the tapped index which picks the same entry
     * for its id. Before loadChannels has filled the list, the dialog has no items.
     */
    private void showChannelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择资讯栏目：");
        final String[] items = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            items[i] = channels.get(i).getName();
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_type.setText(items[which]);
                channelId = channels.get(which).getId();
            }
        });
        builder.show();
    }

    /**
     * 拼接文章HTML并在WebView中加载
     */
    private void loadContentHtml(String title, String author, String releaseAt, String body) {
        // The author and release line appears when at least one of the two is non-null; a null one
        // becomes an empty string, and both are HTML-escaped, as is the title.
        String updateInfo = "";
        if (!(author == null && releaseAt == null)) {
            updateInfo = "<p>" + TextUtils.htmlEncode(author == null ? "" : author) + "\t\t\t\t"
                    + TextUtils.htmlEncode(releaseAt == null ? "" : releaseAt) + "<p/>";
        }
        // A body that is only whitespace renders nothing. The body is appended without escaping so
        // that its own markup shows as HTML, inside a page whose style caps images at the screen
        // width.
        if (!TextUtils.isEmpty(body) && !"".equals(body.trim())) {
            String fontHtml = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>测试</title>" +
                    "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0, minimum-scale=1.0, " +
                    "maximum-scale=1.0, user-scalable=no\" />" +
                    "<style type=\"text/css\">body{padding:.1em;font-size:1rem;line-height:180%;}" +
                    "h1,h2,h3,h4,h5{font-size:1.2rem;font-weight:bold;}p{margin:0 0 1.6rem;}" +
                    "b{font-weight:bold;}a{text-decoration:none;color:black;}img{display: block; max-width: 100%;" +
                    "height: auto;margin: 0 auto;}</style>" + "</head><body><h1>"
                    + TextUtils.htmlEncode(String.valueOf(title)) + "</h1>" + updateInfo
                    + body + "</body></html>";
            if (webView != null) {
                // With a null base URL, relative links in the body have no base to resolve
                // against.
                webView.loadDataWithBaseURL(null, fontHtml, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause are paired, so each visible period is timed as
        // one page view.
        TCAgent.onPageStart(this, "推荐审核");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "推荐审核");
    }

    @OnClick({R.id.ll_back_title, R.id.ll_type, R.id.btn_refuse, R.id.btn_pass})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.ll_type://选择资讯分类
                showChannelDialog();
                break;
            case R.id.btn_refuse://拒绝推荐
                refuseArticle();
                break;
            case R.id.btn_pass://推荐了
                if (downloading) {
                    ToastUtils.showToast(this, "封面片下载中，请稍后");
                    return;
                }
                if (coverFile != null && coverFile.exists()) {
                    new DialogHelper().showMessageDialog(this, "确认审核通过吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            passArticle();
                        }
                    });
                } else {
                    ToastUtils.showToast(this, "封面图片不存在");
                }
                break;
        }
    }

    /**
     * 下载封面图片
     */
    private void downloadCover() {
        // Saves the image at imageUrl into cacheDir under coverFileName and, on success, makes it
        // coverFile.
        OkHttpUtils.get().url(imageUrl).build().execute(new FileCallBack(cacheDir, coverFileName) {
            @Override
            public void onResponse(Object response, int id) {
                handleFile((File) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                downloading = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.logDebug("onError:" + e.toString());
                // On failure coverFile keeps its earlier value, which may be a previous cover or
                // null.
                downloading = false;
            }

            public void handleFile(File file, int id) {
                // Reads only the image header to get its MIME type. substring(6) strips the
                // leading "image/", so "image/gif" gives "gif". An unreadable file yields an empty
                // type and the fallback label, which is treated as not a gif.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                String mimeType = options.outMimeType;
                String format = TextUtils.isEmpty(mimeType) ? "未能识别的图片" : mimeType.substring(6, mimeType.length());
                if ("gif".equals(format)) {
                    // A GIF is renamed to a .gif name so the uploaded file carries that extension.
                    // The rename result is only logged, and coverFile points at the new name
                    // either way.
                    File gifFile = new File(cacheDir, "recommend.gif");
                    LogUtil.logDebug(file.renameTo(gifFile) + "");
                    coverFile = gifFile;
                } else {
                    coverFile = file;
                }
                // downloading is cleared only after coverFile is set, so pass always sees the
                // final cover.
                downloading = false;
            }
        });
    }

    /**
     * 不推荐
     */
    private void refuseArticle() {
        // Posts a denial for articleId. Success is read from the reply's "article" field equal to
        // "denied"; only then is the list told to drop this position and the screen closed, and
        // otherwise the screen stays open.
        OkHttpUtils.post().addHeader("Authorization", UserStore.getToken())
                .url("https://www.api.example/api/v5/articles/" + articleId + "/denied.json").build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(context);
                    }

                    @Override
                    public void handleBody(String result, int id) {
                        super.handleBody(result, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(result);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (jsonObject != null) {
                            String status = jsonObject.getString("article");
                            if ("denied".equals(status)) {
                                EventBus.getDefault().post(new UpdateRecommendEvent(position));
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 通过审核
     */
    private void passArticle() {
        // Uploads coverFile as the "icon" file part, with channel_id as a form field. coverFile
        // must be non-null, which click checks before showing the confirm dialog. The screen
        // closes only when the reply's "article" field is "pass".
        OkHttpUtils.post().addHeader("Authorization", UserStore.getToken())
                .url("https://www.api.example/api/v5/articles/" + articleId + "/pass.json")
                .addFile("icon", coverFile.getName(), coverFile)
                .addParams("channel_id", "" + channelId).build().execute(new ResponseCallback(this) {
            @Override
            public void onResponse(Object response, int id) {
                handleBody((String) response, id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialog.getInstance().startProgressDialog(context);
            }

            @Override
            public void handleBody(String result, int id) {
                super.handleBody(result, id);
                ProgressDialog.getInstance().stopProgressDialog();
                JSONObject jsonObject = null;
                try {
                    jsonObject = JSON.parseObject(result);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (jsonObject != null) {
                    String status = jsonObject.getString("article");
                    if ("pass".equals(status)) {
                        EventBus.getDefault().post(new UpdateRecommendEvent(position));
                        finish();
                    }
                }
            }
        });
    }

}
