/*
 * Feeds a looping RollPagerView banner from a list of banner beans, one page per bean. getView
 * inflates item_banner_mall and loads the bean's icon URL into its SimpleDraweeView. getRealCount
 * gives the list size as the number of distinct pages, and position indexes that list directly.
 */
package com.alderia.cn.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.alderia.cn.model.Banner;

import java.util.List;

public class HomeBannerAdapter extends LoopPagerAdapter {

    private List<Banner.BannersBean> banners;
    private RecyclerArrayAdapter.OnItemClickListener itemClickListener;

    public HomeBannerAdapter(RollPagerView viewPager, List<Banner.BannersBean> banners) {

        super(viewPager);
        this.banners = banners;
    }


    /**
     * Affects only pages built after this call, because getView checks the listener while it
     * creates each view; pages created earlier keep the handler they got, or none.
     */
    public void setItemClickListener(RecyclerArrayAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(ViewGroup container, final int position) {

        Banner.BannersBean bannersBean = banners.get(position);

        View itemView = View.inflate(container.getContext(), R.layout.item_banner_mall, null);
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(bannersBean.getIcon());

        // Without a listener the page gets no click handler; with one, a click reports this page's
        // list position.
        if (itemClickListener != null) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemClickListener.onItemClick(position);
                }
            });
        }

        return itemView;
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }
}
