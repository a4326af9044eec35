/*
 * Lists wage entries like the gold list but shows each entry's count instead of its price, one row
 * per InCome.WagesBean. OnCreateViewHolder inflates item_honor into a MyViewHolder. setData casts
 * each item and hands it to bindHonor.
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

public class HonorAdapter extends RecyclerArrayAdapter<InCome.WagesBean> {



    public HonorAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_honor,null));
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
            bindHonor((InCome.WagesBean) data);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this,itemView);
        }


        public void bindHonor(InCome.WagesBean bean){

            // super is needed here, because setData would dispatch back to this class's override.
            super.setData(bean);

            tv_name.setText(bean.getReference_type());

            // The count is concatenated into a String, so setText treats it as text.
            tv_price.setText(bean.getCount()+"");

            tv_time.setText(bean.getCreated_at());


        }

    }

}
