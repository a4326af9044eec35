/*
 * Lets a logged-in user recommend a link shared from another app, filed under a server-side
 * channel. A text/plain ACTION_SEND intent is handled on creation and in onNewIntent, or after the
 * login screen returns RESULT_OK for request code 0. handleShareIntent checks the stored
 * permissions, handleSharedText pulls the URL out of the text, and fetchArticleContent downloads
 * and parses that page. Alongside this, loadChannels fills channelList, and showChannelPicker
 * turns it into a dialog that sets channelId. The publish button calls submitArticle only once
 * channelId, sharedUrl and articleBody are all set, so the page fetch must finish before
 * publishing.
 */
package com.alderia.cn.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Channel;
import com.alderia.cn.model.Interfaces;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_title_bar_right)
    TextView tv_title_bar_right;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_how)
    TextView tv_how;
    @BindView(R.id.btn_how)
    Button btn_how;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    /**
     * URL taken from the shared text; it stays null until a match containing "http" is found, and
     * publishing is refused while it is empty.
     */
    private String sharedUrl;
    /**
     * HTML of the fetched page's body, sent as the body parameter; the empty string means no page
     * has loaded yet.
     */
    private String articleBody = "";
    /**
     * Read once in initData and not refreshed when the login screen returns, so onNewIntent
     * handles shares only if the user was logged in at creation.
     */
    private boolean loggedIn;
    /**
     * Picker positions index straight into this list, so its order must match the labels built in
     * showChannelPicker.
     */
    private List<Channel.ChannelsBean> channelList;
    /**
     * The default 0 is the "nothing chosen" value tested by the publish check.
     */
    private int channelId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData() {
        // Must be non-null before loadChannels appends to it and before the picker reads its size.
        channelList = new ArrayList<>();
        loggedIn = UserStore.isLogin();

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar_right.setVisibility(View.VISIBLE);
        tv_title_bar.setText("我要推荐");
        tv_title_bar_right.setText("发布");
        tv_how.setText("小提示：\n1.推荐你觉得有意思的热闻资讯到平台上来，独乐不如众乐\n2.投稿你的原创作品，让所有人领略你的文采");
        // Without a login, the share is left unhandled here; onActivityResult repeats both steps
        // once LoginActivity returns RESULT_OK for request code 0.
        if (loggedIn) {
            handleShareIntent();
            loadChannels();
        } else {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("back", true);
            startActivityForResult(loginIntent, 0);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent in handleShareIntent see the new share
        // instead of the one the activity started with.
        setIntent(intent);
        if (loggedIn) {
            handleShareIntent();
        }
    }

    /**
     * If the stored interfaces JSON parses, checkUserAttribute must pass for value 10, or a toast
     * is shown and the share is ignored; if parsing fails or gives null, the check is skipped
     * entirely.
     */
    private void handleShareIntent() {
        Interfaces interfaces = null;
        try {
            interfaces = JSON.parseObject(UserStore.getInterfaces(), Interfaces.class);
        }catch(Exception e){
            LogUtil.logDebug(e.toString());
        }
        List<Interfaces.InterfacesBean> interfacesBeanList;
        if(interfaces!=null) {
            interfacesBeanList = interfaces.getInterfaces();
            if (!AppUtil.getInstance().checkUserAttribute(interfacesBeanList, 10)) {
                ToastUtils.showToast(RecommendActivity.this, "你不能推荐资讯");
                return;
            }
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Only ACTION_SEND with a type of exactly text/plain is handled; other actions or types
        // leave the screen unchanged.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }

    /**
     * Null or empty text is ignored, as is text whose extracted match is null or lacks "http"; in
     * both cases the help views stay visible and nothing is fetched.
     */
    private void handleSharedText(String sharedText) {
        if (!TextUtils.isEmpty(sharedText)) {
            sharedUrl = AppUtil.getInstance().extractMatch(sharedText);
            if (sharedUrl != null && sharedUrl.contains("http")) {
                tv_url.setText(sharedUrl);
                // Once a link is accepted, the help button and tips give way to the channel row.
                btn_how.setVisibility(View.GONE);
                tv_how.setVisibility(View.GONE);
                ll_type.setVisibility(View.VISIBLE);
                // The body of an earlier link is not sent with this one.
                articleBody = "";
                fetchArticleContent();
            }
        }
    }

    /**
     * onBefore shows a progress dialog and handleBody closes it, then puts the page title into
     * tv_title and the body HTML into articleBody.
     */
    private void fetchArticleContent() {
        OkHttpUtils
                .get()
                .url(sharedUrl)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(RecommendActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        ProgressDialog.getInstance().stopProgressDialog();
                        // If parsing throws, the error is only logged, leaving the title and
                        // articleBody as they were.
                        Document document=null;
                        try {
                            document = Jsoup.parse(body);
                        }catch(Exception e){
                            LogUtil.logDebug(e.toString());
                        }
                        if(document!=null) {

                            String title = document.title();
                            //去掉标题中今日头条的后缀
                            tv_title.setText(title.replace(" - 今日头条(www.toutiao.com)", ""));
                            // A non-empty body here is what lets publishing go ahead. If parsing
                            // fails, articleBody stays empty.
                            articleBody = document.body().html();
                        }
                    }
                });
    }

    /**
     * Sends the stored token as the Authorization header and appends the returned channels to
     * channelList.
     */
    private void loadChannels() {
        String token = UserStore.getToken();
        OkHttpUtils
                .get()
                .url("https://www.app-server.example/api/v5/posts/channel.json")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(context) {

                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        Channel channel =null;
                        try {
                            channel = JSON.parseObject(body, Channel.class);
                        }catch(Exception e){
                            LogUtil.logDebug(e.toString());
                        }
                        if(channel!=null) {
                            List<Channel.ChannelsBean> channels = channel.getChannels();
                            // A null or empty channels array leaves channelList unchanged, so the
                            // picker would open with no items.
                            if (channels != null && channels.size() != 0) {
                                channelList.addAll(channels);
                            }
                        }
                    }
                });
    }

    /**
     * Labels are built from channelList at click time; the clicked position indexes both items and
     * channelList, which keeps the shown name and the stored id paired.
     */
    private void showChannelPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择资讯栏目：");
        final String[] items = new String[channelList.size()];
        for (int i = 0; i < channelList.size(); i++) {
            items[i] = channelList.get(i).getName();
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_type.setText(items[which]);
                channelId = channelList.get(which).getId();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking; the same page name in onResume and onPause marks the start and end
        // of one visit.
        TCAgent.onPageStart(this,"我要推荐");
    }
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"我要推荐");
    }
    /**
     * All four bound views land here and are told apart by id.
     */
    @OnClick({R.id.btn_how, R.id.ll_back_title, R.id.tv_title_bar_right,R.id.ll_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_how:
                startActivity(new Intent(this, HowActivity.class));
                break;
            case R.id.ll_type:
                showChannelPicker();
                break;
            case R.id.tv_title_bar_right:
                // The checks run in order and the first failure shows its toast; for example, a
                // chosen channel and link with the page still loading give channelId nonzero,
                // sharedUrl set and articleBody "", so the "not loaded yet" toast appears.
                if (channelId == 0) {
                    ToastUtils.showToast(RecommendActivity.this, "未选择推荐栏目");
                } else if (TextUtils.isEmpty(sharedUrl)) {
                    ToastUtils.showToast(RecommendActivity.this, "还没有链接哦~~");
                } else if (TextUtils.isEmpty(articleBody)) {
                    ToastUtils.showToast(RecommendActivity.this, "还未加载完毕呢~~");
                } else {
                    submitArticle();
                }
                break;
        }
    }

    /**
     * Posts channel_id, link and body as form parameters with the token header; channelId + ""
     * turns the int into the string form value.
     */
    private void submitArticle() {
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/api/v5/articles/submission.json")
                .addHeader("Authorization", UserStore.getToken())
                .addParams("channel_id", channelId + "")
                .addParams("link", sharedUrl)
                .addParams("body", articleBody)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(RecommendActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        JSONObject response=null;
                        try {
                            response = JSON.parseObject(body);
                        }catch(Exception e){
                            LogUtil.logDebug(e.toString());
                        }
                        if(response!=null) {
                            // Only success equal to 1 is acted on here: a dialog says the item is
                            // under review, and closing it finishes the activity; other values or
                            // an unparsable body add nothing beyond what super.handleBody does.
                            int status = response.getIntValue("success");
                            if (status == 1) {
                                new DialogHelper().showMessageDialog(RecommendActivity.this.context, "提交成功，该条资讯已进入审核状态", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        RecommendActivity.this.finish();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the login screen started in initView; on RESULT_OK the share and
        // channel list are handled as for a user who was already logged in.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    handleShareIntent();
                    loadChannels();
                    break;
            }
        }
    }
}
