/*
 * Lets the user recommend a web article found through the clipboard. On every resume the first
 * clipboard item is searched for a link. A link containing "http" replaces the help text with a
 * channel picker and triggers a GET of that page. The page's title is shown and its body HTML is
 * kept. Channels arrive once from loadData and fill the picker's list. The publish button posts
 * channel id, link and body only when all three are set, and a success reply ends the screen after
 * a confirming dialog.
 */
package com.alderia.cn.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.jude.utils.JUtils;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Channel;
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

public class RecommendCopyActivity extends BaseActivity {
  @BindView(R.id.tv_title_bar)
  TextView tv_title_bar;
  @BindView(R.id.tv_title_bar_right)
  TextView tv_title_bar_right;
  @BindView(R.id.tv_url)
  TextView tv_url;
  @BindView(R.id.btn_how)
  Button btn_how;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.ll_type)
  LinearLayout ll_type;
  @BindView(R.id.tv_how)
  TextView tv_how;
  @BindView(R.id.tv_type)
  TextView tv_type;

  /**
   * Filled by the loadChannels reply; the picker builds its names in this list's order, so a
   * dialog index maps straight back to an entry here.
   */
  private List<Channel.ChannelsBean> channels;
  /**
   * Zero means no channel has been picked yet; the publish check relies on that default.
   */
  private int channelId;
  /**
   * Set by handleUrl from extractMatch, so it may be null, and it is overwritten by each clipboard
   * read that yields non-empty text.
   */
  private String link;
  /**
   * Starts empty so publishing stays blocked until fetchArticle's reply has stored the page body.
   */
  private String body = "";

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recommend;
  }

  @Override
  protected void initData() {
    // Replies only append to this list and the dialog only reads it, so this is the single list
    // both use.
    channels = new ArrayList<>();
  }

  @Override
  protected void initView() {
    tv_title_bar.setVisibility(View.VISIBLE);
    tv_title_bar_right.setVisibility(View.VISIBLE);
    tv_title_bar.setText("我要推荐");
    tv_title_bar_right.setText("发布");

    tv_how.setText("小提示：\n" +
        "1.推荐你觉得有意思的热闻资讯到平台上来，独乐不如众乐\n" +
        "2.投稿你的原创作品，让所有人领略你的文采");
  }

  @Override
  protected void loadData() {
    loadChannels();
  }

  /**
   * Returns quietly when there is no clipboard service, no clip or an empty clip; only the first
   * item is looked at.
   */
  private void readClipboard() {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = null;
    if (clipboard != null) {
      clipData = clipboard.getPrimaryClip();
    }
    if (clipData == null || clipData.getItemCount() == 0) {
      return;
    }
    // Concatenating with "" turns a null item text into the non-empty string "null", so rejecting
    // it is left to extractMatch and the "http" check in handleUrl.
    String url = clipData.getItemAt(0).getText() + "";
    handleUrl(url);
  }

  private void handleUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      link = AppUtil.getInstance().extractMatch(url);
      // Text with no match or no "http" leaves the screen as it is, though link still takes the
      // new value.
      if (link != null && link.contains("http")) {
        tv_url.setText(link);
        // Once a link is found the help button and tips give way to the channel row, which opens
        // the picker.
        btn_how.setVisibility(View.GONE);
        tv_how.setVisibility(View.GONE);
        ll_type.setVisibility(View.VISIBLE);

        // Runs on every resume whose clipboard still holds a link, so the same page can be fetched
        // more than once.
        fetchArticle();
      }
    }
  }

  private void fetchArticle() {
    // The article page is requested without the Authorization header that the app's own API calls
    // send.
    OkHttpUtils.get().url(link).build().execute(new ResponseCallback(this) {
      @Override
      public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        // The progress dialog opened here is closed at the start of handleBody.
        ProgressDialog.getInstance().startProgressDialog(RecommendCopyActivity.this.context);
      }

      @Override
      public void onResponse(Object response, int id) {
        // Every callback in this class forwards the raw reply to handleBody; this one, unlike the
        // others, does not call super.handleBody there.
        handleBody((String) response, id);
      }

      @Override
      public void handleBody(String result, int id) {
        ProgressDialog.getInstance().stopProgressDialog();
        // Jsoup parses the fetched HTML so the title and body can be read from the document.
        Document doc = Jsoup.parse(result);

        String title = doc.title();
        // Only that exact site suffix is removed; any other title is shown unchanged.
        tv_title.setText(title.replace(" - 今日头条(www.toutiao.com)", ""));

        // Stores the inner HTML of the body element, which is what gets submitted, and its being
        // non-empty is what unlocks publishing.
        body = doc.body().html();
      }
    });
  }

  private void loadChannels() {
    String token = UserStore.getToken();

    // Fetches the channel list with the stored token as the Authorization header.
    OkHttpUtils.get()
        .url("https://www.app.example/api/v5/posts/channel.json")
        .addHeader("Authorization", token)
        .build()
        .execute(new ResponseCallback(context) {
          @Override
          public void onResponse(Object response, int id) {
            handleBody((String) response, id);
          }

          @Override
          public void handleBody(String result, int id) {
            super.handleBody(result, id);
            Channel info = null;
            try {
              // A reply that fastjson cannot parse is logged and then handled as if no channels
              // came back.
              info = JSON.parseObject(result, Channel.class);
            } catch (Exception e) {
              LogUtil.logDebug(e.toString());
            }

            if (info != null) {
              List<Channel.ChannelsBean> list = info.getChannels();
              // A missing or empty channel list leaves channels as it was.
              if (list == null || list.size() == 0) {
                return;
              }

              channels.addAll(list);
            }
          }
        });
  }

  private void showChannelDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("请选择资讯栏目：");

    // With no channels loaded yet, names is empty and the dialog shows only its title.
    final String[] names = new String[channels.size()];
    for (int i = 0; i < channels.size(); i++) {
      names[i] = channels.get(i).getName();
    }

    builder.setItems(names, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        tv_type.setText(names[i]);
        // The dialog index i is the same for names and channels, since names was built from
        // channels in order.
        channelId = channels.get(i).getId();
      }
    });

    builder.show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reading here rather than once at start picks up a link copied in another app before
    // returning to this screen.
    readClipboard();
    // Paired with onPageEnd in onPause under the same page name, so the analytics time covers the
    // visible period.
    TCAgent.onPageStart(this, "我要推荐");
  }

  @Override
  protected void onPause() {
    super.onPause();
    TCAgent.onPageEnd(this, "我要推荐");
  }

  @OnClick({R.id.ll_back_title, R.id.ll_type, R.id.tv_title_bar_right, R.id.btn_how})
  public void click(View v) {
    switch (v.getId()) {
      case R.id.ll_back_title:
        finish();
        break;
      case R.id.btn_how:
        startActivity(new Intent(this, HowActivity.class));
        break;
      case R.id.ll_type:
        showChannelDialog();
        break;
      case R.id.tv_title_bar_right:
        // Checks run in this order and stop at the first gap. For example, with a channel chosen
        // and a link copied but the page still loading, only the "not loaded yet" toast shows.
        if (channelId == 0) {
          ToastUtils.showToast(this, "未选择推荐栏目");
          return;
        }
        if (TextUtils.isEmpty(link)) {
          ToastUtils.showToast(this, "还没有链接哦~~");
          return;
        }
        if (TextUtils.isEmpty(body)) {
          ToastUtils.showToast(this, "还未加载完毕呢~~");
          return;
        }

        submitArticle();
        break;
    }
  }

  /**
   * Sends the form fields channel_id, link and body, with channelId turned into its decimal
   * string.
   */
  private void submitArticle() {
      OkHttpUtils.post()
              .url("https://www.app.example/api/v5/articles/submission.json")
              .addHeader("Authorization", UserStore.getToken())
              .addParams("channel_id", channelId + "")
              .addParams("link", link)
              .addParams("body", body)
              .build()
              .execute(new ResponseCallback(this) {
                  @Override
                  public void onBefore(Request request, int id) {
                      super.onBefore(request, id);
                      ProgressDialog.getInstance().startProgressDialog(RecommendCopyActivity.this.context);
                  }

                  @Override
                  public void onResponse(Object response, int id) {
                      handleBody((String) response, id);
                  }

                  @Override
                  public void handleBody(String result, int id) {
                      super.handleBody(result, id);
                      ProgressDialog.getInstance().stopProgressDialog();
                      JSONObject info = null;
                      try {
                          info = JSON.parseObject(result);
                      } catch (Exception e) {
                          LogUtil.logDebug(e.toString());
                      }

                      if (info != null) {
                          // Runs on every parsed reply, success or not, so the next readClipboard
                          // finds empty text and does not refill the form with the same link.
                          JUtils.copyToClipboard("");
                          // getIntValue gives 0 for a missing key, so only an explicit success of
                          // 1 counts, and a failing reply shows nothing further here.
                          boolean success = info.getIntValue("success") == 1;
                          if (success) {
                              new DialogHelper().showMessageDialog(RecommendCopyActivity.this.context, "提交成功，该条资讯已进入审核状态", new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialogInterface, int i) {
                                      RecommendCopyActivity.this.finish();
                                  }
                              });
                          }
                      }
                  }
              });
  }
}
