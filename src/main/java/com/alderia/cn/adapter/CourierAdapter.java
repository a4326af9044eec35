/*
 * Lists courier tracking entries, one row per KDInfo.TracesBean, showing its station text and
 * time. OnCreateViewHolder inflates item_courier into a MyViewHolder, whose views ButterKnife
 * fills in its constructor. The adapter then passes each item to setData, which casts it and calls
 * bindTrace.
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
import com.alderia.cn.model.KDInfo;

public class CourierAdapter  extends RecyclerArrayAdapter<KDInfo.TracesBean> {

    public CourierAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_courier,null));
    }

    class MyViewHolder extends  BaseViewHolder{


        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_time)
        TextView tv_time;


        @Override
        public void setData(Object data) {
            bindTrace((KDInfo.TracesBean)data);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindTrace(KDInfo.TracesBean bean){

            // The super call reaches the base class directly; calling setData instead would
            // re-enter the override and loop.
            super.setData(bean);

            tv_content.setText(bean.getAcceptStation());

            tv_time.setText(bean.getAcceptTime());


        }


    }


}
