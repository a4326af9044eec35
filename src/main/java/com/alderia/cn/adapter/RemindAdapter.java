/*
 * Binds notification entries to item_remind rows. fillRemind shows an indicator for unread
 * entries, picks a title from the entry's target type, and hides ll_see for Article entries. It
 * also prints the pull time in a recent-date style.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.utils.JTimeTransform;
import com.alderia.cn.model.Remind;

import java.util.List;

public class RemindAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillRemind(helper, (Remind.RemindBean) item);
    }


    public RemindAdapter(@Nullable List data) {
        super(R.layout.item_remind, data);
    }

    protected void fillRemind(BaseViewHolder holder, Remind.RemindBean item) {
        ImageView mIvStatus = holder.getView(R.id.iv);
        LinearLayout mLSee = holder.getView(R.id.ll_see);

        //已读/未读
        if (item.isStatus()) {
            mIvStatus.setVisibility(View.GONE);
        } else {
            mIvStatus.setVisibility(View.VISIBLE);
        }
        String targetType = item.getTarget_type();

        TextView mTitle = holder.getView(R.id.tv_title);

        // targetType must not be null, because a switch on a null String throws. Mission and Task
        // share a title. A type not listed here leaves the title unchanged, which for a recycled
        // row means the previous entry's title.
        switch (targetType) {
            case "Mission":
                mTitle.setText("您有新红包了");
                break;
            case "Task":
                mTitle.setText("您有新红包了");
                break;
            case "Promotion":
                mTitle.setText("审核通知");
                break;
            case "Order":
                mTitle.setText("发货通知");
                break;
            case "Article":
                mTitle.setText("您有新消息了");
                break;
        }
        if ("Article".equals(targetType)) {
            mLSee.setVisibility(View.GONE);
        } else {

            mLSee.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_name, item.getTitle());
        String pullAt = item.getPull_at();
        // Parses pull_at with the given pattern. If the result is null, the time text is not set.
        JTimeTransform parse = new JTimeTransform().parse("yyyy-MM-dd HH:mm:ss", pullAt);
        if (parse != null) {
            // The current time in seconds minus the parsed timestamp. This difference is passed
            // with the parsed time to a RecentDateFormat built on the yyyy-MM-dd HH:mm pattern.
            long delta = System.currentTimeMillis() / 1000 - parse.getTimestamp();          //时间差
            JTimeTransform.RecentDateFormat format = new JTimeTransform.RecentDateFormat("yyyy-MM-dd HH:mm");
            holder.setText(R.id.tv_time, format.format(parse, delta));
        }
    }

}
