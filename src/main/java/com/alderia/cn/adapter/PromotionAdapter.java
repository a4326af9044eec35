/*
 * Binds promotion entries to item_promotion rows: name, second and third company names, and
 * status. Items must be Promotions.PromotionsBean.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.Promotions;

import java.util.List;

public class PromotionAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillPromotion(helper, (Promotions.PromotionsBean) item);

    }

    public PromotionAdapter(@Nullable List data) {
        super(R.layout.item_promotion, data);
    }

    protected void fillPromotion(BaseViewHolder holder, Promotions.PromotionsBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_second_company, item.getC_s_name());
        holder.setText(R.id.tv_third_company, item.getC_t_name());
        holder.setText(R.id.tv_status, item.getStatus());
        // Taps on btn_manage go to the owner's item-child click listener, which receives the row
        // position and uses it to find the promotion.
        holder.addOnClickListener(R.id.btn_manage);
    }


}
