/*
 * Shows cover images. BaseQuickAdapter inflates item_cover for each row and calls convert, which
 * casts the raw item to Task.WechatsBean.Cover and loads its getCover URI into the row's
 * SimpleDraweeView.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.model.Task;

import java.util.List;

public class CoverAdapter extends BaseQuickAdapter {


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list is raw, so any item that is not a Cover fails here with a ClassCastException.
        bindCover(helper, (Task.WechatsBean.Cover) item);
    }

    public CoverAdapter(@Nullable List data) {
        super(R.layout.item_cover, data);
    }

    protected void bindCover(BaseViewHolder helper, Task.WechatsBean.Cover cover) {

        SimpleDraweeView draweeView = helper.getView(R.id.simpleDraweeView);
        draweeView.setImageURI(cover.getCover());

    }
}
