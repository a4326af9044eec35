/*
 * Binds posts in the audit list to item_audit rows, showing only each post's title and creation
 * time.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.PostInfo;

import java.util.List;

public class RecommendAuditAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PostInfo.PostBean, the same bean that RecommendAdapter uses.
        fillAudit(helper, (PostInfo.PostBean) item);

    }


    public RecommendAuditAdapter(@Nullable List data) {
        super(R.layout.item_audit, data);
    }

    protected void fillAudit(BaseViewHolder holder, PostInfo.PostBean item) {

        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreated_at());
    }

}
