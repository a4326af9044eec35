/*
 * Lists wage income entries, each row showing reference type, creation time and price as plain
 * text. OnCreateViewHolder builds a MyViewHolder that ButterKnife binds. setData casts the item to
 * InCome.WagesBean, and bindData copies the three values unchanged into their TextViews.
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
import com.alderia.cn.model.InCome;

public class WageAdapter extends RecyclerArrayAdapter<InCome.WagesBean> {

    public WageAdapter(Context context) {

        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_wage, null));
    }


    class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;

        @Override
        public void setData(Object o) {

            // An item that is not a WagesBean throws ClassCastException here.
            bindData((InCome.WagesBean) o);
        }

        public MyViewHolder(View itemView) {

            super(itemView);

            // Binding happens in the constructor so the three TextViews exist before the first
            // bindData.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(InCome.WagesBean wagesBean) {

            // The base setData runs first so the base holder still handles the item before the
            // texts are written.
            super.setData(wagesBean);

            tv_name.setText(wagesBean.getReference_type());
            tv_time.setText(wagesBean.getCreated_at());
            tv_price.setText(wagesBean.getPrice());
        }
    }
}
