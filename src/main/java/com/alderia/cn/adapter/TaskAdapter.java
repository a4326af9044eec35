/*
 * Renders home-screen task rows with BaseQuickAdapter, using item_task_home. convert casts each
 * item to Task.WechatsBean, and bindItem sets the icon, name, completed count, a status badge, a
 * relative start time and a five-icon level bar. The badge, time and level views are changed only
 * for recognized values, so a reused row keeps its earlier badge, time or level when the new
 * item's value is not matched.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.utils.JTimeTransform;
import com.alderia.cn.model.Task;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter {

    public TaskAdapter(@Nullable List data) {

        super(R.layout.item_task_home, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

        bindItem(holder, (Task.WechatsBean) item);
    }

    protected void bindItem(BaseViewHolder holder, Task.WechatsBean bean) {

        SimpleDraweeView sdv = holder.getView(R.id.simpleDraweeView);
        ImageView iv_status = holder.getView(R.id.iv_status);
        ImageView iv_1 = holder.getView(R.id.iv_level_1);
        ImageView iv_2 = holder.getView(R.id.iv_level_2);
        ImageView iv_3 = holder.getView(R.id.iv_level_3);
        ImageView iv_4 = holder.getView(R.id.iv_level_4);
        ImageView iv_5 = holder.getView(R.id.iv_level_5);

        String icon = bean.getIcon();

        //设置图标，无图标时使用默认资源
        if (!TextUtils.isEmpty(icon)) {

            sdv.setImageURI(icon);
        } else {

            sdv.setImageURI("res:///" + R.mipmap.task_icon_default);
        }

        holder.setText(R.id.tv_name, bean.getName());
        // Appending "" turns the count into its text, so 7 becomes "7".
        holder.setText(R.id.tv_count, bean.getCompleted_count() + "");

        //设置状态
        String status = bean.getStatus();

        // Matches the four known status strings; any other value leaves iv_status's background
        // unchanged.
        switch (status) {

            //执行中
            case "run":
                iv_status.setBackgroundResource(R.mipmap.home_ing);
                break;
            //已完成
            case "completed":
                iv_status.setBackgroundResource(R.mipmap.home_complete);
                break;
            //已结束
            case "expired":
                iv_status.setBackgroundResource(R.mipmap.home_end);
                break;
            //截图
            case "screenshot":
                iv_status.setBackgroundResource(R.mipmap.home_screenshot);
                break;
        }

        String startAt = bean.getStart_at();
        String pattern = "yyyy-MM-dd HH:mm:ss";

        JTimeTransform jTimeTransform = new JTimeTransform();
        JTimeTransform transform = jTimeTransform.parse(pattern, startAt);

        // A null parse result skips the time update and leaves tv_time as it was.
        if (transform != null) {

            // second is the current Unix time in seconds minus the parsed timestamp;
            // RecentDateFormat takes it with the parsed time and the MM-dd HH:mm pattern to
            // produce the shown text.
            long second = System.currentTimeMillis() / 1000 - transform.getTimestamp();
            JTimeTransform.RecentDateFormat dateFormat = new JTimeTransform.RecentDateFormat("MM-dd HH:mm");
            String recentTime = dateFormat.format(transform, second);

            holder.setText(R.id.tv_time, recentTime);
        }


        //设置等级
        int level = bean.getLevel();
        // Level n marks the first n icons with level_ch and the rest with level; for example,
        // level 3 gives three level_ch icons followed by two level icons.
        switch (level) {
            case 1:
                iv_1.setBackgroundResource(R.mipmap.level_ch);
                iv_2.setBackgroundResource(R.mipmap.level);
                iv_3.setBackgroundResource(R.mipmap.level);
                iv_4.setBackgroundResource(R.mipmap.level);
                iv_5.setBackgroundResource(R.mipmap.level);
                break;
            case 2:
                iv_1.setBackgroundResource(R.mipmap.level_ch);
                iv_2.setBackgroundResource(R.mipmap.level_ch);
                iv_3.setBackgroundResource(R.mipmap.level);
                iv_4.setBackgroundResource(R.mipmap.level);
                iv_5.setBackgroundResource(R.mipmap.level);
                break;
            case 3:
                iv_1.setBackgroundResource(R.mipmap.level_ch);
                iv_2.setBackgroundResource(R.mipmap.level_ch);
                iv_3.setBackgroundResource(R.mipmap.level_ch);
                iv_4.setBackgroundResource(R.mipmap.level);
                iv_5.setBackgroundResource(R.mipmap.level);
                break;
            case 4:
                iv_1.setBackgroundResource(R.mipmap.level_ch);
                iv_2.setBackgroundResource(R.mipmap.level_ch);
                iv_3.setBackgroundResource(R.mipmap.level_ch);
                iv_4.setBackgroundResource(R.mipmap.level_ch);
                iv_5.setBackgroundResource(R.mipmap.level);
                break;
            case 5:
                iv_1.setBackgroundResource(R.mipmap.level_ch);
                iv_2.setBackgroundResource(R.mipmap.level_ch);
                iv_3.setBackgroundResource(R.mipmap.level_ch);
                iv_4.setBackgroundResource(R.mipmap.level_ch);
                iv_5.setBackgroundResource(R.mipmap.level_ch);
                break;
            // Levels outside 1 to 5, such as 0, leave all five icons as they were.
            default:
                break;
        }
    }

}
