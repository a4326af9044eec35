/*
 * Lists registration reports, each row a title above a vertical block of name and content pairs.
 * OnCreateViewHolder builds a ReportViewHolder whose fields ButterKnife binds. setData casts the
 * item, and bindData sets the title, empties ll_content and then inflates one item_content row per
 * entry.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.alderia.cn.model.RegisterReport;

import java.util.List;

public class ReportAdapter extends RecyclerArrayAdapter<RegisterReport> {

    /**
     * Read by the non-static ReportViewHolder when it inflates content rows.
     */
    private Context context;

    public ReportAdapter(Context context) {

        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new ReportViewHolder(View.inflate(parent.getContext(), R.layout.item_report, null));
    }


    class ReportViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;

        @Override
        public void setData(Object o) {

            bindData((RegisterReport) o);
        }

        public ReportViewHolder(View itemView) {

            super(itemView);

            // Must run after super(itemView) and before any bindData, since tv_title and
            // ll_content stay null until bound.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(RegisterReport registerReport) {

            super.setData(registerReport);

            String title = registerReport.getTitle();
            List<RegisterReport.Content> contentList = registerReport.getContentList();

            //设置标题
            tv_title.setText(title);

            //清除复用时留下的行
            ll_content.removeAllViews();

            //填充每条数据
            for (RegisterReport.Content content : contentList) {

                // Each entry gets its own newly inflated row. getContentList must not be null, and
                // an empty list leaves the block with no rows under the title.
                View view = View.inflate(context, R.layout.item_content, null);

                TextView tv_name = view.findViewById(R.id.tv_name);
                TextView tv_content = view.findViewById(R.id.tv_content);
                tv_name.setText(content.getName());
                tv_content.setText(content.getContent());

                ll_content.addView(view);
            }
        }
    }

}
