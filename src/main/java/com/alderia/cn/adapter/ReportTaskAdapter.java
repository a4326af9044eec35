/*
 * Lists report tasks as rows, each showing a name and an icon. Each MyViewHolder is bound with
 * ButterKnife when it is created. setData casts the item to ReportTask, and bindData writes the
 * name and sets getIconID as the icon's background resource.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.alderia.cn.model.ReportTask;

public class ReportTaskAdapter extends RecyclerArrayAdapter<ReportTask> {

    public ReportTaskAdapter(Context context) {

        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_task_report, null));
    }

    /**
     * Only calls the base version, so clearing works exactly as in RecyclerArrayAdapter.
     */
    @Override
    public void clear() {

        super.clear();
    }

    class MyViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;


        @Override
        public void setData(Object o) {

            bindData((ReportTask) o);
        }

        public MyViewHolder(View itemView) {

            super(itemView);

            // Must follow super(itemView) so tv_name and iv_icon are set before the first
            // bindData.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ReportTask reportTask) {

            super.setData(reportTask);

            tv_name.setText(reportTask.getName());
            // getIconID is used as a drawable resource id; a value of 0 removes the background.
            iv_icon.setBackgroundResource(reportTask.getIconID());
        }
    }

}
