/*
 * Shows a red-packet ranking for the item whose id comes in the intent. loadData fetches the
 * current user's own entry, shown in the header views under a progress dialog, and the full
 * ranking, which is appended to a RankAdapter; both requests carry the stored auth token. The
 * share button reveals iv_bg, waits 500 ms through a Handler, then shares a capture of rl_jt to
 * WeChat Moments and hides iv_bg again. onDestroy drops any share still waiting.
 */
package com.alderia.cn.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.RankAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Rank;
import com.alderia.cn.model.Ranks;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class RankActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_title_bar_right)
    ImageView iv_title_bar_right;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_jt)
    RelativeLayout rl_jt;
    private RankAdapter adapter;
    /**
     * "#0" prints whole numbers only; with DecimalFormat's default HALF_EVEN rounding, 88.6
     * becomes "89" and 12.5 becomes "12".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0");
    /**
     * Created in initData and emptied in onDestroy, so a delayed share does not run after the
     * screen is destroyed.
     */
    private Handler handler;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "红包排行榜");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "红包排行榜");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initData() {
        handler = new Handler();
        adapter = new RankAdapter(this);
    }

    @Override
    protected void initView() {
        rl_title_bar.setBackgroundResource(R.color.transparency);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("红包排行榜");
        iv_title_bar_right.setVisibility(View.VISIBLE);
        iv_title_bar_right.setBackgroundResource(R.mipmap.btn_share);

        // A single-span grid lays the items out as one column, and the divider adds a 5dp
        // transparent gap between them.
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        rc.addItemDecoration(new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(5), 0, 0));
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Both requests start together and neither waits for the other, so the header and the list
        // can fill in either order.
        loadMyRank();
        loadRankList();
    }

    private void loadRankList() {
        // The id extra defaults to 0 when missing; loadMyRank reads the same extra.
        OkHttpUtils
                .get()
                .url("https://www.service.example/api/v6/wechats/" + getIntent().getIntExtra("id", 0) + "/red_packet.json")
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        Ranks ranks = null;
                        try {
                            ranks = JSON.parseObject(body, Ranks.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (ranks == null) return;
                        List<Ranks.MissionsBean> missions = ranks.getMissions();
                        // Missing missions leave the list empty; otherwise entries are appended,
                        // so a second call would add them again.
                        if (missions == null) return;
                        adapter.addAll(missions);
                    }
                });
    }

    private void loadMyRank() {
        OkHttpUtils
                .get()
                .url("https://www.service.example/api/v6/wechats/" + getIntent().getIntExtra("id", 0) + "/my_red_packet.json")
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog opens when the request starts and is closed in handleBody.
                        ProgressDialog.getInstance().startProgressDialog(RankActivity.this.context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Rank rank = null;
                        try {
                            rank = JSON.parseObject(body, Rank.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (rank == null) return;
                        Rank.MissionBean mission = rank.getMission();
                        // No mission means the user has no entry. Status "run" shows the
                        // invitation text, any other status shows the not-yet-paid text, and the
                        // rank line is hidden.
                        if (mission == null) {
                            if ("run".equals(getIntent().getStringExtra("status"))) {
                                tv_price.setText("你还未参与哦\n赶快完成任务抢红包吧");
                            } else {
                                tv_price.setText("红包还未到账");
                            }
                            tv_rank.setVisibility(View.GONE);
                            return;
                        }
                        Rank.MissionBean.UserBean user = mission.getUser();
                        String name = user.getName();
                        int userRank = user.getRank();
                        String total_price = mission.getTotal_price();
                        String currency = mission.getCurrency();
                        // Any currency other than "金币", including null, is shown as "积分".
                        if (!"金币".equals(currency)) {
                            currency = "积分";
                        }
                        // total_price must be a numeric string, since parseDouble throws on null
                        // or other text.
                        double price = Double.parseDouble(total_price);
                        // A zero total shows the not-yet-paid text and "第 ? name"-style
                        // placeholder rank "第 ? 名". Otherwise, a total of "88.6" with currency
                        // "金币" and rank 3 displays "89金币" and "第 3 名". An empty or null name falls
                        // back to "粉丝" in both branches.
                        if (price == 0) {
                            tv_name.setText(TextUtils.isEmpty(name) ? "粉丝" : name);
                            tv_price.setText("红包还未到账");
                            tv_rank.setText("第 ? 名");
                        } else {
                            tv_price.setText(priceFormat.format(price) + currency);
                            tv_name.setText(TextUtils.isEmpty(name) ? "粉丝" : name);
                            tv_rank.setText("第 " + userRank + " 名");
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back_title, R.id.iv_title_bar_right})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.iv_title_bar_right:
                iv_bg.setVisibility(View.VISIBLE);
                // The task holds the activity weakly; iv_bg stays visible through the 500 ms wait
                // until shareToWechatMoments hides it after show().
                handler.postDelayed(new ScreenshotShareTask(this), 500);
                break;
        }
    }

    private void shareScreenshot() {
        // The share goes ahead only when FileUtil reports the SD card mounted; otherwise a toast
        // says it is missing.
        if (FileUtil.isSdCardMounted()) {
            shareToWechatMoments();
        } else {
            ToastUtils.showToast(context, "sd卡不存在");
        }
    }

    private void shareToWechatMoments() {
        HashMap<String, Object> map = new HashMap<>();
        // setPlatformDevInfo is a static call, so this replaces any earlier BypassApproval setting
        // for both WeChat platforms made elsewhere in the app.
        map.put("BypassApproval", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, map);

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // OnekeyShare shares an image of rl_jt rather than text or a file path.
        oks.setViewToShare(rl_jt);
        oks.setPlatform(WechatMoments.NAME);
        oks.show(this);
        // iv_bg is hidden right after the share UI is opened.
        iv_bg.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending ScreenshotShareTask so it never runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    private static class ScreenshotShareTask implements Runnable {
        /**
         * The activity is held weakly so the 500 ms post does not keep it reachable.
         */
        private WeakReference<Context> contextRef;

        private ScreenshotShareTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            RankActivity activity = (RankActivity) contextRef.get();
            activity.shareScreenshot();
        }
    }
}
