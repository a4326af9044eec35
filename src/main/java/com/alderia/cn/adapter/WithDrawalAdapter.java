/*
 * Renders withdrawal records with BaseQuickAdapter, using item_with_drawal. bindItem chooses an
 * icon and one text color from the status, then fills in the price, status text and update time.
 * Both branches set the icon and all three colors, so a reused row never keeps the look of its
 * previous record.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.Withdrawal;

import java.util.List;

public class WithDrawalAdapter extends BaseQuickAdapter {

    public WithDrawalAdapter(@Nullable List data) {

        super(R.layout.item_with_drawal, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

        bindItem(holder, (Withdrawal.WithdrawalsBean) item);
    }

    protected void bindItem(BaseViewHolder holder, Withdrawal.WithdrawalsBean bean) {

        // The row view's Context is needed to resolve colors through ContextCompat.getColor.
        Context context = holder.itemView.getContext();

        ImageView iv = holder.getView(R.id.iv);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_time = holder.getView(R.id.tv_time);

        String status = bean.getStatus();
        // Calling equals on the literal sends a null status to the else branch instead of
        // throwing. Only an exact match with "审核中" gets withdrawal_ing and home_text_select; every
        // other status gets withdrawal_end and gray.
        if ("审核中".equals(status)) {

            iv.setBackgroundResource(R.mipmap.withdrawal_ing);
            tv_price.setTextColor(ContextCompat.getColor(context, R.color.home_text_select));
            tv_status.setTextColor(ContextCompat.getColor(context, R.color.home_text_select));
            tv_time.setTextColor(ContextCompat.getColor(context, R.color.home_text_select));
        } else {

            iv.setBackgroundResource(R.mipmap.withdrawal_end);
            tv_price.setTextColor(ContextCompat.getColor(context, R.color.gray));
            tv_status.setTextColor(ContextCompat.getColor(context, R.color.gray));
            tv_time.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        tv_price.setText(bean.getPrice());
        // The raw status string is shown as-is, including for statuses that fall to the gray
        // branch.
        tv_status.setText(status);
        tv_time.setText(bean.getUpdated_at());
    }

}
