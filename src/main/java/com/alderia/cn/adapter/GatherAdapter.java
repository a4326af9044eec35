/*
 * Renders a table of per-company figures, one row per Gather.GatherBean: name, registration,
 * update, update rate, active and read values. OnCreateViewHolder inflates item_gather into a
 * MyViewHolder. setData casts each item, and bindGather colours every cell by row parity before
 * writing the six values.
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
import com.alderia.cn.model.Gather;

public class GatherAdapter extends RecyclerArrayAdapter<Gather.GatherBean> {

    public GatherAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(),R.layout.item_gather,null));
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void clear() {
        super.clear();
    }

    class  MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_reg_sum)
        TextView tv_reg_sum;
        @BindView(R.id.tv_update_sum)
        TextView tv_update_sum;
        @BindView(R.id.tv_update_rate)
        TextView tv_update_rate;
        @BindView(R.id.tv_active_sum)
        TextView tv_active_sum;
        @BindView(R.id.tv_read_sum)
        TextView tv_read_sum;

        @Override
        public void setData(Object data) {
            bindGather((Gather.GatherBean)data);
        }

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindGather(Gather.GatherBean bean){

            // The base version must be called here; calling setData would run this class's
            // override again.
            super.setData(bean);

            // Rows alternate colour by position minus one, and Java's remainder keeps the sign of
            // the dividend. Position 0 gives -1, so gather_bg1; position 1 gives 0, so gather_bg;
            // position 2 gives 1, so gather_bg1. Odd positions therefore get gather_bg and even
            // ones get gather_bg1.
            if ((getAdapterPosition() - 1) % 2 == 0) {


                tv_name.setBackgroundResource(R.color.gather_bg);
                tv_reg_sum.setBackgroundResource(R.color.gather_bg);
                tv_update_sum.setBackgroundResource(R.color.gather_bg);
                tv_update_rate.setBackgroundResource(R.color.gather_bg);
                tv_active_sum.setBackgroundResource(R.color.gather_bg);
                tv_read_sum.setBackgroundResource(R.color.gather_bg);

            }
            else {


                // Both branches set all six cells, so a recycled row never keeps the colour of its
                // former position.
                tv_name.setBackgroundResource(R.color.gather_bg1);
                tv_reg_sum.setBackgroundResource(R.color.gather_bg1);
                tv_update_sum.setBackgroundResource(R.color.gather_bg1);
                tv_update_rate.setBackgroundResource(R.color.gather_bg1);
                tv_active_sum.setBackgroundResource(R.color.gather_bg1);
                tv_read_sum.setBackgroundResource(R.color.gather_bg1);


            }


            tv_name.setText(bean.getCompany_name());

            // The counts are concatenated with an empty string so setText shows them as text,
            // while the rate is set directly as returned.
            tv_reg_sum.setText(bean.getReg_sum()+"");

            tv_update_sum.setText(bean.getUpdate_sum()+"");

            tv_update_rate.setText(bean.getUpdate_sum_rate());

            tv_active_sum.setText(bean.getActive_sum()+"");

            tv_read_sum.setText(bean.getRead_sum()+"");


        }


    }


}
