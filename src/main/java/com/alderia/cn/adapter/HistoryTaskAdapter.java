/*
 * Lists past tasks, each a HistoryTask.WechatBean laid out with item_task_history.
 * BaseQuickAdapter calls convert for each row. bindWechat shows a name, the creation time and the
 * status text, then picks the status icon by matching the exact status string.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.HistoryTask;

import java.util.List;

public class HistoryTaskAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a WechatBean fails this cast with a ClassCastException.
        bindWechat(helper, (HistoryTask.WechatBean) item);


    }

    public HistoryTaskAdapter(@Nullable List data) {
        super(R.layout.item_task_history, data);

    }

    protected void bindWechat(BaseViewHolder helper, HistoryTask.WechatBean wechat) {

        String name = wechat.getName();

        TextView textView = helper.getView(R.id.tv_name);

        // TextUtils.isEmpty treats null and empty alike, so either case falls back to the ad name.
        if (!TextUtils.isEmpty(name)) {

            textView.setText(name);
        } else {

            textView.setText(wechat.getAd_name());
        }

        helper.setText(R.id.tv_time, wechat.getCreated_at());

        String status = wechat.getStatus();


        helper.setText(R.id.tv_status, status);


        ImageView imageView = helper.getView(R.id.iv);

        // The match is exact on the same status string shown above. Two of the completion strings
        // share the end icon. A status that matches no case leaves the ImageView's background as
        // it was.
        switch (status) {

            case "拆红包":
                imageView.setBackgroundResource(R.mipmap.redpacket);
                break;

            case "进行中":
                imageView.setBackgroundResource(R.mipmap.ing);
                break;
            case "待截图":
                imageView.setBackgroundResource(R.mipmap.upload);
                break;

            case "已完成":
                imageView.setBackgroundResource(R.mipmap.end);
                break;
            case "完成":
                imageView.setBackgroundResource(R.mipmap.end);
                break;
            case "审核中":
                imageView.setBackgroundResource(R.mipmap.check);
                break;
            case "已过期":
                imageView.setBackgroundResource(R.mipmap.over);
                break;
            case "已拒绝":
                imageView.setBackgroundResource(R.mipmap.no);
                break;
        }


    }
}
