/*
 * Binds poster images to item_poster_photo cells, loading each cover and showing the new badge for
 * latest images. PosterAdapter creates one instance per poster row to fill that row's horizontal
 * list.
 */
package com.alderia.cn.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.model.Posters;

import java.util.List;

public class PhotoPosterAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillPosterPhoto(helper, (Posters.PostersBean.ImageBean) item);

    }


    /**
     * This constructor is package-private, so only classes in this package can create the adapter.
     */
    PhotoPosterAdapter(@Nullable List data) {
        super(R.layout.item_poster_photo, data);

    }

    protected void fillPosterPhoto(BaseViewHolder holder, Posters.PostersBean.ImageBean item) {
        SimpleDraweeView img = holder.getView(R.id.simpleDraweeView);            //图片
        img.setImageURI(item.getCover());

        ImageView mIvNew = holder.getView(R.id.iv_new);
        // isLatest decides whether the badge shows. The else branch keeps a recycled cell from
        // showing a stale badge.
        if (item.isLatest()) {
            mIvNew.setVisibility(View.VISIBLE);
        } else {
            mIvNew.setVisibility(View.GONE);
        }

    }

}
