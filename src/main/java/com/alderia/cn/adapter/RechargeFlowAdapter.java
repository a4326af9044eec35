/*
 * Turns recharge flow entries into tag views for a FlowLayout. Each entry becomes an inflated
 * TextView whose first line is getP() and whose second line is the in-price, formatted to two
 * decimals with 元 appended.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.alderia.cn.model.Recharge;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeFlowAdapter extends TagAdapter {

    private Context context;

    public RechargeFlowAdapter(Context context, List<Recharge.ResultBean.FlowsBean> flows) {

        super(flows);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object o) {

        return createFlowView(flowLayout, i, (Recharge.ResultBean.FlowsBean) o);
    }

    public View createFlowView(FlowLayout flowLayout, final int position,
                               Recharge.ResultBean.FlowsBean flowsBean) {

        View view = View.inflate(context, R.layout.item_tag, null);

        // The cast assumes the root of item_tag is itself a TextView.
        TextView textView = (TextView) view;

        // getInprice must be a numeric string; null throws NullPointerException and non-numeric
        // text throws NumberFormatException.
        double inPrice = Double.parseDouble(flowsBean.getInprice());
        // "#0.00" keeps at least one integer digit and exactly two decimals, so "0.5" shows as
        // 0.50 and "12" as 12.00.
        DecimalFormat df = new DecimalFormat("#0.00");

        textView.setText(flowsBean.getP() + "\n" + df.format(inPrice) +"元");

        return textView;
    }
}
