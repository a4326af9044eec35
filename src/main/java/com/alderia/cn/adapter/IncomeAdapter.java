/*
 * Lists partner orders in item_income, each a PartnerOrders.PartnerOrdersBean, showing icon,
 * partner name, mobile value after a fixed prefix, an income line and the order time. convert
 * casts each raw item. bindPartnerOrder then picks the income text and status icon from the
 * order's status string.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.model.PartnerOrders;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPartnerOrder(helper, (PartnerOrders.PartnerOrdersBean) item);
    }

    public IncomeAdapter(@Nullable List data) {
        super(R.layout.item_income, data);
    }

    protected void bindPartnerOrder(BaseViewHolder helper, PartnerOrders.PartnerOrdersBean item) {


        SimpleDraweeView simpleDraweeView = helper.getView(R.id.simpleDraweeView);

        simpleDraweeView.setImageURI(item.getPartner_icon());

        helper.setText(R.id.tv_title, item.getPartner_name());

        helper.setText(R.id.tv_name,"办理人：尾号"+item.getPartner_mobile());

        // These defaults apply when the status matches no case: the income line is empty and the
        // icon is icon_pay.
        String text = "";

        int resId = R.mipmap.icon_pay;

        // Each status string selects its own price getter and icon: future price with icon_pay,
        // got price with icon_complete, and failure price with icon_invalid.
        switch (item.getStatus()) {

            case "待收益":

                text = "预估收益" + item.getFuture_price();

                resId = R.mipmap.icon_pay;

                break;
            case "已完成":

                text = "到账收益" + item.getGot_price();

                resId = R.mipmap.icon_complete;

                break;
            case "已失效":

                text = "失效收益" + item.getFailure_price();

                resId = R.mipmap.icon_invalid;

                break;
        }
        // The chosen label is followed by the price of that status.
        helper.setText(R.id.tv_income, text);

        helper.setText(R.id.tv_time, "订单时间：" + item.getPartner_at());

        helper.setBackgroundRes(R.id.iv, resId);
    }

}
