/*
 * Binds the user's posts to item_recommend rows with title, channel, time and status. Posts whose
 * status is 审核中 get a highlighted status color and no statistics. All other posts get a gray
 * status and a row of read, like and share counts, each shortened when it is large.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.PostInfo;

import java.text.DecimalFormat;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter {
    /**
     * One decimal place, used for counts shown in units of ten thousand.
     */
    private DecimalFormat viewsFormat = new DecimalFormat("#0.0");

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillRecommend(helper, (PostInfo.PostBean) item);

    }


    public RecommendAdapter(@Nullable List data) {
        super(R.layout.item_recommend, data);
    }

    protected void fillRecommend(BaseViewHolder holder, PostInfo.PostBean item) {

        Context context = holder.itemView.getContext();

        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_type, item.getChannel());                            //频道
        holder.setText(R.id.tv_time, item.getCreated_at());                         //时间
        TextView statusTextView = holder.getView(R.id.tv_status);
        LinearLayout ll_num = holder.getView(R.id.ll_num);

        String status = item.getStatus();
        statusTextView.setText(status);
        // Color and visibility are set in both branches because rows are reused.
        if ("审核中".equals(status)) {
            statusTextView.setTextColor(ContextCompat.getColor(context, R.color.home_text_select));
            ll_num.setVisibility(View.GONE);
        } else {
            statusTextView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            ll_num.setVisibility(View.VISIBLE);

            TextView tv_read_num = holder.getView(R.id.tv_read_num);
            int hits = item.getHits();
            // Above 9999 the count is divided by 10000 as a float and given a "w" suffix: 12345
            // shows 1.2w, 10000 shows 1.0w, and 9999 shows 9999. The like and share counts below
            // follow the same rule.
            if (hits > 9999) {
                tv_read_num.setText(viewsFormat.format(hits / 10000f) + "w");
            } else {
                tv_read_num.setText(String.valueOf(hits));
            }

            TextView tv_like_num = holder.getView(R.id.tv_like_num);
            int likes_count = item.getLikes_count();
            if (likes_count > 9999) {
                tv_like_num.setText(viewsFormat.format(likes_count / 10000f) + "w");
            } else {
                tv_like_num.setText(String.valueOf(likes_count));
            }

            TextView tv_share = holder.getView(R.id.tv_share_num);
            int tweets_count = item.getTweets_count();
            if (tweets_count > 9999) {
                tv_share.setText(viewsFormat.format(tweets_count / 10000f) + "w");
            } else {
                tv_share.setText(String.valueOf(tweets_count));
            }
        }

    }

}
