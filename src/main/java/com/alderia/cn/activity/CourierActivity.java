/*
 * Shows the tracking record of one parcel. initData reads the mall icon and tracking number from
 * the launching Intent and creates the adapter, and initView relies on that adapter when it sets
 * up the title bar, the icon and a one-column list. loadData posts a signed query to a tracking
 * web service, and handleBody parses the reply into KDInfo. On success the carrier name, the
 * number and a state label fill the header and the trace entries fill the list; otherwise the
 * returned reason is shown as a toast. A long press on the number copies it, and the right title
 * text opens a customer chat that carries the user's stored profile.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.jude.utils.JUtils;
import com.alderia.cn.adapter.CourierAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.KDInfo;
import com.alderia.cn.util.DataSigner;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class CourierActivity extends BaseActivity {
    @BindView(R.id.ll_back_title)
    LinearLayout ll_back;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.iv)
    SimpleDraweeView iv;
    @BindView(R.id.tv_title_bar_right)
    TextView tv_title_bar_right;
    @BindView(R.id.tv_courier)
    TextView tv_courier;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.recyclerView)
    EasyRecyclerView rc;

    private CourierAdapter adapter;
    private String number;
    private String mallIcon;

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics page timing under a label that onPause must end with exactly the same
        // string, or the page visit is not closed.
        TCAgent.onPageStart(this, "物流信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "物流信息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courier;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra; number is reused by the request, the
        // header text and the clipboard copy.
        mallIcon = intent.getStringExtra("mall_icon");
        number = intent.getStringExtra("number");
        adapter = new CourierAdapter(this);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("物流信息");

        tv_title_bar_right.setVisibility(View.VISIBLE);
        tv_title_bar_right.setText("咨询");

        iv.setImageURI(mallIcon);

        // A grid with one column lays the trace rows out as a plain vertical list.
        rc.setLayoutManager(new GridLayoutManager(this, 1));

        // The transparent divider only adds 5dp of spacing between trace rows; it draws nothing
        // visible.
        DividerDecoration itemDecoration = new DividerDecoration(Color.TRANSPARENT, JUtils.dip2px(5), 0, 0);
        rc.addItemDecoration(itemDecoration);
        rc.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        try {
            DataSigner dataSigner = new DataSigner();
            // The query text carries the carrier code from the "courier_code" extra and the
            // tracking number read in initData.
            String requestData = "{'OrderCode':'','ShipperCode':'" + getIntent().getStringExtra("courier_code") + "','LogisticCode':'" + number + "'}";
            // The signature is computed over the unencoded request text; only afterwards are the
            // text and the signature each URL-encoded as UTF-8 for the form body.
            String dataSign = dataSigner.sign(requestData);
            OkHttpUtils.post().url("http://api.kdniao.cc/Ebusiness/EbusinessOrderHandle.aspx")
                    .addParams("RequestData", dataSigner.urlEncode(requestData, "UTF-8"))
                    .addParams("EBusinessID", "YOUR_EBUSINESS_ID")
                    .addParams("RequestType", "1002")
                    .addParams("DataSign", dataSigner.urlEncode(dataSign, "UTF-8"))
                    .addParams("DataType", "2")
                    .build().execute(new ResponseCallback(this) {

                @Override
                public void onResponse(Object response, int id) {
                    // The raw body arrives as an Object; it is cast to String and handed to
                    // handleBody, which does all parsing and UI updates.
                    handleBody((String) response, id);
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // The dialog shown here is dismissed at the start of handleBody.
                    ProgressDialog.getInstance().startProgressDialog(CourierActivity.this.context);
                }

                @Override
                public void handleBody(String body, int id) {
                    super.handleBody(body, id);
                    ProgressDialog.getInstance().stopProgressDialog();
                    KDInfo kdInfo = null;
                    try {
                        // A body that cannot be parsed is only logged, which leaves kdInfo null,
                        // so the screen stays unchanged.
                        kdInfo = JSON.parseObject(body, KDInfo.class);
                    } catch (Exception e) {
                        LogUtil.logDebug(e.toString());
                    }
                    if (kdInfo != null) {
                        String reason = kdInfo.getReason();
                        if (kdInfo.isSuccess()) {
                            String courier_status;
                            // State 2 shows the in-transit label and 3 shows the signed-for label;
                            // every other value, including unknown ones, shows the problem-parcel
                            // label.
                            switch (kdInfo.getState()) {
                                case 2:
                                    courier_status = "在途中";
                                    break;
                                case 3:
                                    courier_status = "已签收";
                                    break;
                                default:
                                    courier_status = "问题件";
                                    break;
                            }
                            tv_courier.setText(getIntent().getStringExtra("courier"));
                            tv_number.setText(number);
                            tv_status.setText(courier_status);
                            List<KDInfo.TracesBean> tracesBeanList = kdInfo.getTraces();
                            // A null trace list leaves the list untouched; an empty list still
                            // goes through addAll and then switches the list to its empty view.
                            if (tracesBeanList != null) {
                                adapter.addAll(tracesBeanList);
                                if (tracesBeanList.size() == 0) {
                                    rc.showEmpty();
                                }
                            }
                        } else {
                            // When the query fails, the service's reason text is the only feedback
                            // the user gets.
                            ToastUtils.showToast(CourierActivity.this.context, reason);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or signing the request are only logged, and the page then
            // stays empty.
            LogUtil.logDebug(e.toString());
        }

    }

    @OnLongClick(R.id.tv_number)
    public boolean longClick() {
        // Returning true marks the long press as consumed.
        JUtils.copyToClipboard(number);
        ToastUtils.showToast(this, "快递单号已复制到粘贴板");
        return true;
    }

    @OnClick(R.id.ll_back_title)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_title_bar_right)
    public void click() {
        String sex;
        // Sex code 0 maps to the female label, 1 to the male label and any other value to "not
        // set"; the label is sent in the chat client info, and the user id is turned into a string
        // by appending "".
        switch (UserStore.getSex()) {
            case 0:
                sex = "女";
                break;
            case 1:
                sex = "男";
                break;
            default:
                sex = "未设置";
                break;
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("name", UserStore.getName()); //浏览者姓名
        info.put("gender", sex); //浏览者性别
        info.put("avatar", UserStore.getAvatar());// 浏览者头像
        info.put("tel", UserStore.getMobile()); //浏览者的联系电话
        Intent intent = new MQIntentBuilder(context, ConversationActivity.class)
                .setCustomizedId(UserStore.getId() + "") // 用户的 ID
                .setClientInfo(info)
                .build();
        startActivity(intent);
    }
}
