/*
 * Binds each poster group to an item_poster row that holds a name and a nested horizontal
 * RecyclerView. On each bind, fillPoster gives the inner list a fresh layout manager and a new
 * PhotoPosterAdapter over the group's images. It also wires taps on an image to open
 * PosterInfoActivity with the group id and the tapped index.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.yby.xdz.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alderia.cn.activity.PosterInfoActivity;
import com.alderia.cn.model.Posters;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillPoster(helper, (Posters.PostersBean) item);

    }


    public PosterAdapter(@Nullable List data) {
        super(R.layout.item_poster, data);
    }

    protected void fillPoster(BaseViewHolder holder, Posters.PostersBean item) {
        final Context context = holder.itemView.getContext();
        RecyclerView recyclerView = holder.getView(R.id.rc);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<Posters.PostersBean.ImageBean> poster_images = item.getPoster_images();
        PhotoPosterAdapter adapter;
        // A null image list is replaced by an empty list, so the inner adapter always has a list
        // to count and the row shows no images.
        if (poster_images != null) {
            adapter = new PhotoPosterAdapter(poster_images);
        } else {
            adapter = new PhotoPosterAdapter(new ArrayList());
        }
        adapter.openLoadAnimation();
        // The id is copied into a final local so the lambda opens this group. The lambda passes
        // the group id together with the tapped image's position within the group.
        final int id = item.getId();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(context,PosterInfoActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("position",position);
            context.startActivity(intent);
        });

        recyclerView.setAdapter(adapter);
        holder.setText(R.id.tv_name, item.getName());
    }
}
