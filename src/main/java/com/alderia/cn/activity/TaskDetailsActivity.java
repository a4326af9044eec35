/*
 * Shows the details of one shared task held as a HistoryTask.WechatBean. The bean comes from the
 * intent extra "key"; without it the bean is fetched from the missions endpoint by the "id" extra.
 * Both paths end in showMission, which fills the screen and sets the price, priceFormat and adId
 * fields. Later dialog and click handlers read those fields, so they rely on showMission having
 * run. When the status is "拆红包", a red-packet dialog opens. Opening the packet calls
 * receiveRedPacket, which on success shows the amount after one second and may post an
 * UpdateHistoryTaskEvent.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.HistoryTask;
import com.alderia.cn.model.Mission;
import com.alderia.cn.model.event.UpdateHistoryTaskEvent;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.LHBDialog;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.line_num)
    View line_num;

    @BindView(R.id.tv_price_type)
    TextView tv_price_type;

    @BindView(R.id.line_type)
    View line_type;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private LHBDialog luckyDialog;

    /**
     * Null until the intent or the fetch supplies it; the ll_see click ignores taps while it is
     * null.
     */
    private HistoryTask.WechatBean wechat;
    /**
     * Stays 0 when the bean's price string is empty.
     */
    private double price;
    /**
     * Set only in showMission and reused by the red-packet success handler to format the revealed
     * total.
     */
    private DecimalFormat priceFormat;
    /**
     * The id passed to RankActivity: the bean's wechat_id when that is nonzero, otherwise its
     * ad_id.
     */
    private int adId;
    /**
     * 0 when the intent has no "id" extra. It builds the fetch URL and decides whether a history
     * update event is posted.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void initData() {
        wechat = (HistoryTask.WechatBean) getIntent().getSerializableExtra("key");
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("分享详情");
    }

    @Override
    protected void loadData() {
        // A bean passed in the intent is shown directly, without any request.
        if (wechat != null) {
            showMission();
        } else {
            loadMission();
        }

    }


    private void loadMission() {
        String url = "https://www.taskapp.example/api/v5/missions/" + id + ".json";
        OkHttpUtils
                .get()
                .url(url)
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

                        ProgressDialog.getInstance().startProgressDialog(TaskDetailsActivity.this.context);

                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);

                        ProgressDialog.getInstance().stopProgressDialog();


                        Mission mission = null;
                        try {
                            mission = JSON.parseObject(body, Mission.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }

                        if (mission != null) {
                            // Only a non-null bean is shown; a parse failure or an empty mission
                            // leaves the screen unfilled, with only a debug log.
                            wechat = mission.getMission();
                            if (wechat != null) {

                                showMission();

                            }
                        }

                    }
                });
    }

    private void showMission() {
        String currencyStr = wechat.getCurrency();
        // Example: "人民币" becomes the label "元" with two decimals, so 12.5 shows "12.50". "荣誉值"
        // becomes "积分" with whole numbers, so 12.6 shows "13". Any other currency keeps its own
        // text and the whole-number format.
        if ("人民币".equals(currencyStr)) {
            currencyStr = "元";
            priceFormat = new DecimalFormat("#0.00");
        } else if ("荣誉值".equals(currencyStr)) {
            currencyStr = "积分";
            priceFormat = new DecimalFormat("#0");
        } else {
            priceFormat = new DecimalFormat("#0");
        }
        tv_price_type.setText(currencyStr);

        String priceStr = wechat.getPrice();
        if (!TextUtils.isEmpty(priceStr)) {
            price = Double.parseDouble(priceStr);
        }

        String status = wechat.getStatus();
        int wechatId = wechat.getWechat_id();

        // A nonzero wechat_id picks the wechat case, where adId and the total come from wechat_id
        // and total_price. Otherwise adId is ad_id and the total is the single price.
        if (wechatId != 0) {
            adId = wechatId;
            // An unopened red packet shows a total of "0" until receiveRedPacket succeeds and
            // writes the real amount.
            if ("拆红包".equals(status)) {
                showLuckyDialog(currencyStr);

                tv_total.setText("0");
            } else {
                double totalNum = Double.parseDouble(wechat.getTotal_price());
                tv_total.setText(priceFormat.format(totalNum));
            }
        } else {
            adId = wechat.getAd_id();
            tv_total.setText(priceFormat.format(price));
        }

        String projectName = wechat.getName();
        if (!TextUtils.isEmpty(projectName)) {
            tv_name.setText(projectName);
        } else {
            tv_name.setText(wechat.getAd_name());
        }

        // The type row, and for "效果" also the count row, appear only in the wechat case and stay
        // hidden otherwise.
        if (wechatId != 0) {

            line_type.setVisibility(View.VISIBLE);
            ll_type.setVisibility(View.VISIBLE);
            String ad_type = wechat.getTypes();

            int reward_type = wechat.getReward_type();

            // With reward_type 0, "效果" shows the price per read, for example 0.3 in 元 gives
            // "0.30元/次阅读", plus the amount row. The other two listed types show the formatted
            // total price. A type matching no case leaves tv_type as it was.
            if (reward_type == 0) {
                switch (ad_type) {
                    case "效果":
                        tv_type.setText(priceFormat.format(price) + currencyStr + "/次阅读");

                        tv_num.setText(wechat.getAmount() + "次");
                        line_num.setVisibility(View.VISIBLE);
                        ll_num.setVisibility(View.VISIBLE);
                        break;
                    case "晒单":

                        tv_type.setText(priceFormat.format(Double.parseDouble(wechat.getTotal_price())) + currencyStr);
                        break;
                    case "转发":
                        tv_type.setText(priceFormat.format(Double.parseDouble(wechat.getTotal_price())) + currencyStr);
                        break;
                }
            } else {
                // Any nonzero reward_type means a red-packet reward: "效果" shows the read threshold
                // from upper_limit, and every other type shows a plain label.
                if ("效果".equals(ad_type)) {
                    tv_num.setText(wechat.getAmount() + "次");
                    line_num.setVisibility(View.VISIBLE);
                    ll_num.setVisibility(View.VISIBLE);
                    tv_type.setText("获得" + wechat.getUpper_limit() + "次阅读开红包");
                } else {
                    tv_type.setText("开红包");
                }
            }

        }

        // The status text is shown exactly as received.
        tv_status.setText(status);
    }


    private void showLuckyDialog(String currencyStr) {
        TCAgent.onEvent(this, "历史任务详情", "拆红包");
        // The dialog gets the raw total_price string and the currency label. A failure while
        // showing it is only logged.
        luckyDialog = new LHBDialog(context, wechat.getTotal_price(), currencyStr);
        try {
            luckyDialog.show();
            luckyDialog.setOpenListener(new LHBDialog.openListener() {
                @Override
                public void onOpenRed() {
                    receiveRedPacket();
                }

                @Override
                public void onOpenRank() {
                    openRank();
                }
            });
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
    }

    private void openRank() {
        TCAgent.onEvent(this, "历史任务详情", "排行榜");
        //排行榜
        Intent intent = new Intent(context, RankActivity.class);
        // adId was set in showMission, so the rank screen opens for the wechat id or the ad id,
        // whichever applied.
        intent.putExtra("id", adId);
        startActivity(intent);
    }

    private void receiveRedPacket() {
        // The receipt URL uses the bean's own id, not the activity's id field.
        String url = "https://www.taskapp.example/api/v6/wechats/" + wechat.getId() + "/receipt.json";
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);

                        // On a network error, one second later on the main thread, the dialog's
                        // animation is paused so the dialog stays open without a price.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (luckyDialog != null) {
                                        luckyDialog.pauseAnim();
                                    }
                                });
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);

                        // A status above 299 is handled the same way as a network error.
                        if (statusCode > 299) {
                            Observable.timer(1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (luckyDialog != null) {
                                            luckyDialog.pauseAnim();
                                        }
                                    });
                        } else {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = JSON.parseObject(body);
                            } catch (Exception e) {
                                LogUtil.logDebug(e.toString());
                            }

                            if (jsonObject != null) {
                                // fastjson's getIntValue gives 0 for a missing key, so only an
                                // explicit success of 1 shows the amount.
                                int success = jsonObject.getIntValue("success");
                                if (success == 1) {

                                    // One second later on the main thread, the total is replaced
                                    // with total_price and the dialog reveals the price.
                                    Observable.timer(1, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> {
                                                double totalNum = Double.parseDouble(wechat.getTotal_price());
                                                tv_total.setText(priceFormat.format(totalNum));

                                                if (luckyDialog != null) {
                                                    luckyDialog.showPrice();
                                                }
                                            });

                                    // The event is posted only when the screen was not given a
                                    // nonzero id, which is the case where the bean came from the
                                    // intent.
                                    if (TaskDetailsActivity.this.id == 0) {
                                        EventBus.getDefault().post(new UpdateHistoryTaskEvent());
                                    }
                                }
                            }

                        }

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "分享详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "分享详情");
    }

    @OnClick({R.id.ll_back_title, R.id.ll_what, R.id.ll_see})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.ll_what:
                // The help screen is opened with flag 1. The ll_see branch passes on the currently
                // shown bean, whether it came from the intent or from the fetch.
                Intent intentAFQ = new Intent(this, AFQActivity.class);
                intentAFQ.putExtra("flag", 1);
                startActivity(intentAFQ);
                break;
            case R.id.ll_see:
                if (wechat != null) {
                    Intent intent = new Intent(this, HistoryTaskInfoActivity.class);
                    intent.putExtra("key", wechat);
                    startActivity(intent);
                }
                break;
        }
    }
}
