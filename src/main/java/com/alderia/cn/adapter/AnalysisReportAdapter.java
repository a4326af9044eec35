/*
 * Lists AnalysisReport.AnalysisBean items, one row each, showing the task's name, type and end
 * time. OnCreateViewHolder inflates a row and MyViewHolder finds its three text views once;
 * setData fills them each time the list binds that holder to an item.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.alderia.cn.model.AnalysisReport;

/**
 * Recent tasks of the report: name, type and end time.
 */
public class AnalysisReportAdapter extends RecyclerArrayAdapter<AnalysisReport.AnalysisBean> {

    public AnalysisReportAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_analysis_report, null));
    }

    /**
     * Holds the row's text views so they are looked up once per row, not on every bind.
     */
    class MyViewHolder extends BaseViewHolder<AnalysisReport.AnalysisBean> {

        TextView tv_name;
        TextView tv_type;
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        /**
         * Values are set as strings straight from the bean, so the end time appears in whatever
         * format the data carries.
         */
        @Override
        public void setData(AnalysisReport.AnalysisBean bean) {
            super.setData(bean);
            tv_name.setText(bean.getAd_name());
            tv_type.setText(bean.getAd_type());
            tv_time.setText(bean.getEnd_at());
        }
    }
}
