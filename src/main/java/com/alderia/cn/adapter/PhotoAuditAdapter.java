/*
 * Binds Photo items to the item_photo cell, loading the image from its URL and showing the iv
 * overlay only while the photo is marked selected. A change to a Photo's select flag appears only
 * after its row is bound again.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.model.Photo;

import java.util.List;

public class PhotoAuditAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillPhoto(helper, (Photo) item);
    }


    public PhotoAuditAdapter(@Nullable List data) {
        super(R.layout.item_photo, data);
    }

    protected void fillPhoto(BaseViewHolder holder, Photo item) {
        SimpleDraweeView img = holder.getView(R.id.simpleDraweeView);            //图片
        ImageView imageView = holder.getView(R.id.iv);
        img.setImageURI(item.getUrl());
        // Both branches set visibility so a recycled cell does not keep the previous photo's
        // overlay state.
        if (item.isSelect()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


}
