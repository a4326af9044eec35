/*
 * Shows a ranking list of users with avatar, name, masked phone, rank and earned total, using the
 * RecyclerArrayAdapter of easyrecyclerview instead of BaseQuickAdapter. OnCreateViewHolder
 * inflates an item_rank row into MyViewHolder, whose fields ButterKnife fills through
 * RankAdapter$MyViewHolder_ViewBinding. The adapter then calls setData, which passes the bean on
 * to bindMission.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.alderia.cn.model.Ranks;

import java.text.DecimalFormat;

public class RankAdapter extends RecyclerArrayAdapter<Ranks.MissionsBean> {

    /**
     * Whole-number format for the total, so 12.6 shows 13.
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0");

    public RankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root does not get layout params from the
        // RecyclerView.
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_rank, null));
    }


    class MyViewHolder extends BaseViewHolder {
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.tv_price)
        TextView tv_price;


        @Override
        public void setData(Object data) {
            bindMission((Ranks.MissionsBean) data);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMission(Ranks.MissionsBean data) {
            super.setData(data);

            simpleDraweeView.setImageURI(data.getUser().getHeadshot());

            String userName = data.getUser().getName();
            String mobile = data.getUser().getMobile();
            // total_price must parse as a double.
            double price = Double.parseDouble(data.getTotal_price());     //总价格

            // mobile must have at least 11 characters. For example, 13812345678 becomes
            // 138****5678, which keeps the first three characters and characters 8 to 11.
            String before = mobile.substring(0, 3);
            String after = mobile.substring(7, 11);
            tv_name.setText(TextUtils.isEmpty(userName) ? "粉丝" : userName);
            tv_phone.setText(before + "****" + after);
            // A zero total shows a placeholder rank and the 红包未到账 text. Otherwise the row shows
            // the user's rank and the rounded total with a unit, and any currency other than 金币 is
            // labelled 积分.
            if (price == 0) {
                tv_rank.setText("第 ? 名");
                tv_price.setText("红包未到账");
            } else {
                String currency = data.getCurrency();
                currency = "金币".equals(currency) ? currency : "积分";
                tv_rank.setText("第 " + data.getUser().getRank() + " 名");
                tv_price.setText(priceFormat.format(price) + currency);
            }


        }
    }


}
