/*
 * Shows RegisterReport.Content items, one label and value per row. OnCreateViewHolder inflates a
 * row and MyViewHolder finds its two text views once; setData fills them from the item each time
 * the holder is bound.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.alderia.cn.model.RegisterReport;

/**
 * One row of the daily figures: a label and its value.
 */
public class BossReportAdapter extends RecyclerArrayAdapter<RegisterReport.Content> {

    public BossReportAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_boss_report, null));
    }

    /**
     * Keeps the two text views so binding a row does no view lookups.
     */
    class MyViewHolder extends BaseViewHolder<RegisterReport.Content> {

        TextView tv_name;
        TextView tv_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void setData(RegisterReport.Content content) {
            super.setData(content);
            tv_name.setText(content.getName());
            tv_content.setText(content.getContent());
        }
    }
}
