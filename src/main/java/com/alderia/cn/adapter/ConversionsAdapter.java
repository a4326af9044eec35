/*
 * Shows conversion records, one row per Conversion.ConversionsBean, with its gold count, price and
 * time. RecyclerArrayAdapter calls OnCreateViewHolder to inflate item_coin_convert into a
 * MyViewHolder. It then hands each item to the holder's setData, which casts the item and passes
 * it to bindConversion to fill the three TextViews.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.alderia.cn.model.Conversion;

public class ConversionsAdapter extends RecyclerArrayAdapter<Conversion.ConversionsBean> {

    public ConversionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_coin_convert, null));
    }

    class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_gold)
        TextView tv_gold;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_time)
        TextView tv_time;

        @Override
        public void setData(Object data) {
            bindConversion((Conversion.ConversionsBean) data);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindConversion(Conversion.ConversionsBean bean) {

            // The call must go through super, because calling setData here would dispatch back to
            // the override above and recurse without end.
            super.setData(bean);

            // Concatenating with an empty string turns the count into a String, so setText shows
            // it as text.
            tv_gold.setText(bean.getGold_count() + "");

            tv_time.setText(bean.getCreate_at());

            tv_price.setText(bean.getPrice());


        }


    }


}
