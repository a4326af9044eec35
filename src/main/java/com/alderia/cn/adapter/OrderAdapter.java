/*
 * Binds order entries to the item_order row: image, goods name, item count, total price with unit,
 * creation time and status. fillOrder also decides whether the logistics label is shown. When it
 * is shown, fillOrder attaches a click handler that records an analytics event and opens
 * CourierActivity with the order's courier details. Items must be Order.OrderBean.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.activity.CourierActivity;
import com.alderia.cn.model.Order;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter {
    /**
     * Used for RMB totals: two fixed decimals, so "99.5" shows 99.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    /**
     * Used for every other currency: whole numbers rounded half-even, so "99.5" shows 100.
     */
    private DecimalFormat countFormat = new DecimalFormat("#0");

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillOrder(helper, (Order.OrderBean) item);
    }


    public OrderAdapter(@Nullable List data) {
        super(R.layout.item_order, data);
    }

    protected void fillOrder(BaseViewHolder holder, Order.OrderBean item) {
        Context context = holder.itemView.getContext();

        String status = item.getStatus();       //订单状态
        // These are final locals so the click listener below captures this row's values at bind
        // time.
        final String courier = item.getCourier();
        final String courierCode = item.getCourier_code();
        final String number = item.getNumber();
        final String mallIcon = item.getMall_icon();
        SimpleDraweeView img = holder.getView(R.id.iv);
        img.setImageURI(mallIcon);

        holder.setText(R.id.tv_name, item.getMall_name());                      //兑换物品名称
        holder.setText(R.id.tv_num, "共" + item.getCount() + "件商品");           //商品数量

        String currency = item.getCurrency();

        String currencyUnit = ("人民币".equals(currency)) ? "元" : currency;
        DecimalFormat currencyFormat = ("人民币".equals(currency)) ? amountFormat : countFormat;
        // total_price must parse as a double; the format chosen above decides how many decimals
        // are shown.
        holder.setText(R.id.tv_price, currencyFormat.format(Double.parseDouble(item.getTotal_price())));
        holder.setText(R.id.tv_price_type, currencyUnit);

        holder.setText(R.id.tv_time, item.getCreated_at());
        final TextView logistics = holder.getView(R.id.tv_wl);

        // The label appears only for shipped orders (status 已发货) that have both a courier code and
        // a tracking number. Otherwise it is hidden, so a reused row cannot keep an earlier
        // order's visible label and listener.
        if (TextUtils.isEmpty(courierCode) || TextUtils.isEmpty(number) || !"已发货".equals(status)) {
            logistics.setVisibility(View.GONE);
        } else {
            logistics.setVisibility(View.VISIBLE);
            logistics.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Records the tap through TCAgent before the activity starts.
                    TCAgent.onEvent(context, "我的订单", "查看物流");

                    // CourierActivity receives number, mall_icon, courier and courier_code as
                    // string extras under these keys.
                    Intent intent = new Intent(context, CourierActivity.class);
                    intent.putExtra("number", number);
                    intent.putExtra("mall_icon", mallIcon);
                    intent.putExtra("courier", courier);
                    intent.putExtra("courier_code", courierCode);
                    context.startActivity(intent);
                }
            });
        }
        holder.setText(R.id.tv_status, status);

    }

}
