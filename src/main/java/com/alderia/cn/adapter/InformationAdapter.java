/*
 * Lists posts in item_infomation, each a PostInfo.PostBean, with author avatar and name, cover
 * image, title, a relative posting time and three counters. convert casts each raw item, and
 * bindPost fills the row. Counters above 9999 are shown in units of ten thousand with one decimal,
 * using the shared decimalFormat.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.utils.JTimeTransform;
import com.alderia.cn.model.PostInfo;

import java.text.DecimalFormat;
import java.util.List;

public class InformationAdapter extends BaseQuickAdapter {

    /**
     * One instance serves every row; the pattern "#0.0" keeps at least one integer digit and
     * exactly one decimal.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPost(helper, (PostInfo.PostBean) item);
    }

    public InformationAdapter(@Nullable List data) {
        super(R.layout.item_infomation, data);
    }

    protected void bindPost(BaseViewHolder helper, PostInfo.PostBean bean) {

        PostInfo.PostBean.UserBean user = bean.getUser();

        if (user != null) {
            //头像
            SimpleDraweeView iconView = helper.getView(R.id.icon);
            iconView.setImageURI(user.getAvatar());
            //姓名
            helper.setText(R.id.tv_name, user.getName());
        } else {
            //头像
            SimpleDraweeView iconView = helper.getView(R.id.icon);
            // With no user, the avatar gets an empty URI and the name falls back to a fixed label.
            iconView.setImageURI("");

            //姓名
            helper.setText(R.id.tv_name, "小兑长");
        }

        //图片
        SimpleDraweeView draweeView = helper.getView(R.id.simpleDraweeView);
        draweeView.setImageURI(bean.getIcon());
        //标题
        helper.setText(R.id.tv_title, bean.getTitle());


        //时间
        String created_at = bean.getCreated_at();


        // parse reads created_at in the given pattern, and the result is checked for null before
        // use.
        JTimeTransform transform = new JTimeTransform().parse("yyyy-MM-dd HH:mm:ss", created_at);

        if (transform != null) {

            // The current time is turned from milliseconds into seconds before the parsed
            // timestamp is subtracted, giving the age passed to RecentDateFormat. If transform is
            // null, tv_time is not set in this call.
            long delta = System.currentTimeMillis() / 1000 - transform.getTimestamp();

            helper.setText(R.id.tv_time, new JTimeTransform.RecentDateFormat("MM-dd HH:mm").format(transform, delta));

        }

        //浏览
        TextView tv_read_num = helper.getView(R.id.tv_read_num);
        int hits = bean.getHits();

        // For example, 12345 hits becomes 1.2345 and is formatted as "1.2w"; 10000 gives "1.0w",
        // while 9999 stays "9999".
        if (hits > 9999) {
            tv_read_num.setText(decimalFormat.format(((float) hits) / 10000) + "w");
        } else {
            tv_read_num.setText(hits + "");
        }

        //点赞
        TextView tv_like_num = helper.getView(R.id.tv_like_num);
        int likes_count = bean.getLikes_count();

        if (likes_count > 9999) {
            tv_like_num.setText(decimalFormat.format(((float) likes_count) / 10000) + "w");
        } else {
            tv_like_num.setText(likes_count + "");
        }


        //转发
        TextView tv_share_num = helper.getView(R.id.tv_share_num);

        int tweets_count = bean.getTweets_count();

        if (tweets_count > 9999) {
            tv_share_num.setText(decimalFormat.format(((float) tweets_count) / 10000) + "w");
        } else {
            tv_share_num.setText(tweets_count + "");
        }


    }


}
