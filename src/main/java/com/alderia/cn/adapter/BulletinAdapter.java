/*
 * Shows bulletins with title and time, and a red dot while a bulletin is unread.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.model.Bulletin;

import java.util.List;

/**
 * Bulletin rows: title, time and a red dot while unread; items must be Bulletin.BulletinBean.
 */
public class BulletinAdapter extends BaseQuickAdapter {

    public BulletinAdapter(@Nullable List data) {
        super(R.layout.item_bulletin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of another type throws ClassCastException here.
        Bulletin.BulletinBean bulletin = (Bulletin.BulletinBean) item;
        // isStatus true means read. INVISIBLE hides the dot but keeps its space, so titles line up
        // whether or not the dot shows.
        helper.getView(R.id.iv_status).setVisibility(bulletin.isStatus() ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.tv_title, bulletin.getTitle());
        helper.setText(R.id.tv_time, bulletin.getPull_at());
    }
}
