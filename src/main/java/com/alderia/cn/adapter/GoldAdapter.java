/*
 * Lists wage entries as rows of type, price and creation time, one per InCome.WagesBean.
 * OnCreateViewHolder inflates item_gold into a MyViewHolder. The adapter passes each item to
 * setData, which casts it and has bindWage fill the views.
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

public class GoldAdapter extends RecyclerArrayAdapter<InCome.WagesBean> {


    public GoldAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return  new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_gold,null));
    }

    class MyViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_price)
        TextView tv_price;

        @Override
        public void setData(Object data) {
            bindWage((InCome.WagesBean) data);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }

        public void bindWage(InCome.WagesBean bean){

            // Calls the base version directly, because calling setData would re-enter the
            // override.
            super.setData(bean);

            tv_name.setText(bean.getReference_type());

            // The price is set as returned, with no conversion.
            tv_price.setText(bean.getPrice());

            tv_time.setText(bean.getCreated_at());


        }


    }




}
