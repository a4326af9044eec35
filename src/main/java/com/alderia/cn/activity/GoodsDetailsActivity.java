/*
 * Fetches one mall item as JSON by its id, keeps it in mall, and fills the text fields and the
 * picture carousel from it. loadData runs after initView, so rollPagerView and bannerAdapter exist
 * by the time the response calls showMall. Until a parsable reply arrives, mall stays null and
 * buy() only logs the click event. buy() checks login, sale status and remaining stock, in that
 * order, before passing the item's fields to OrderActivity as extras.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.adapter.GoodsBannerAdapter;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.jude.rollviewpager.RollPagerView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情 of the goods given by the int extra "id"; buying opens OrderActivity.
 */
public class GoodsDetailsActivity extends BaseActivity {

    /**
     * This is 0 when the extra is absent, and a request URL is still built from it.
     */
    private int mallId;
    private JSONObject mall;
    /**
     * showMall refills this list in place rather than replacing it, then notifies the adapter.
     */
    private final List<String> pictures = new ArrayList<>();
    private RollPagerView rollPagerView;
    private GoodsBannerAdapter bannerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initData() {
        mallId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initView() {
        initTitleBar("商品详情");
        findViewById(R.id.btn_buy).setOnClickListener(v -> buy());
        rollPagerView = findViewById(R.id.rollPagerView);
        rollPagerView.setPlayDelay(3000);
        bannerAdapter = new GoodsBannerAdapter(rollPagerView, pictures);
        rollPagerView.setAdapter(bannerAdapter);
    }

    @Override
    protected void loadData() {
        String url = "https://www.mall.example/api/v5/malls/" + mallId + ".json";
        OkHttpUtils.get().url(url).addHeader("Authorization", UserStore.getToken()).build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The raw response is cast to String and routed through handleBody, so
                        // both paths share one parsing step.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        JSONObject jo = null;
                        // A body that is not JSON or has no mall object is only logged, and leaves
                        // mall and the screen unchanged.
                        try {
                            jo = JSON.parseObject(body).getJSONObject("mall");
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (jo != null) {
                            mall = jo;
                            showMall();
                        }
                    }
                });
    }

    private void showMall() {
        ((TextView) findViewById(R.id.tv_name)).setText(mall.getString("name"));
        boolean rmb = "人民币".equals(mall.getString("currency"));
        // For example, price "12.5" shows as "12.50" when the currency is 人民币. For any other
        // currency it shows as "12", because "#0" drops the fraction using DecimalFormat's default
        // half-even rounding.
        DecimalFormat format = new DecimalFormat(rmb ? "#0.00" : "#0");
        ((TextView) findViewById(R.id.tv_price)).setText(format.format(Double.parseDouble(mall.getString("price"))));
        ((TextView) findViewById(R.id.tv_price_type)).setText(priceType());
        // getIntValue gives 0 for a missing quota, and 0 leaves the limit line empty.
        int quota = mall.getIntValue("quota");
        ((TextView) findViewById(R.id.tv_most_num)).setText(quota == 0 ? "" : String.format(getString(R.string.quota_goods), "" + quota));
        ((TextView) findViewById(R.id.tv_num)).setText(String.format(getString(R.string.convert_goods_info),
                mall.getIntValue("order_count"), surplus()));
        ((TextView) findViewById(R.id.tv_introduction)).setText(mall.getString("introduction"));
        pictures.clear();
        // A missing pictures array leaves the list empty before the adapter is notified.
        List<String> list = mall.getJSONArray("pictures") == null ? null : mall.getJSONArray("pictures").toJavaList(String.class);
        if (list != null) pictures.addAll(list);
        bannerAdapter.notifyDataSetChanged();
    }

    private int surplus() {
        // Remaining stock. For example, count 50 and order_count 48 give 2. Both values count as 0
        // when absent.
        return mall.getIntValue("count") - mall.getIntValue("order_count");
    }

    private String priceType() {
        String currency = mall.getString("currency");
        // 人民币 is shown as 元; any other currency is shown by its own name.
        return "人民币".equals(currency) ? "元" : currency;
    }

    private void buy() {
        // The event is logged before the null check, so clicks made before the item has loaded are
        // still counted.
        TCAgent.onEvent(context, "商品详情", "立即兑换");
        if (mall == null) {
            return;
        }
        if (!UserStore.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
        } else if (!"销售中".equals(mall.getString("sale_status"))) {
            ToastUtils.showToast(context, "商品" + mall.getString("sale_status"));
        } else if (surplus() < 1) {
            ToastUtils.showToast(context, "商品好像没那么多哟");
        } else {
            Intent intent = new Intent(context, OrderActivity.class);
            intent.putExtra("id", mallId);
            intent.putExtra("name", mall.getString("name"));
            intent.putExtra("icon", mall.getString("icon"));
            intent.putExtra("quota", mall.getIntValue("quota"));
            intent.putExtra("surplus", surplus());
            intent.putExtra("price", mall.getString("price"));
            intent.putExtra("price_type", priceType());
            intent.putExtra("alipay", mall.getBooleanValue("alipay"));
            intent.putExtra("identified", mall.getBooleanValue("identified"));
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period of the
        // screen is timed.
        TCAgent.onPageStart(this, "商品详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "商品详情");
    }
}
