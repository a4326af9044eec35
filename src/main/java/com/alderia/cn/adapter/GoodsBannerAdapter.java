/*
 * Feeds a looping RollPagerView banner with one image page per URL. For each page it inflates a
 * new view and loads the URL into its SimpleDraweeView. getRealCount reports the list size as the
 * number of distinct pages, and getView uses position directly as an index into the same list.
 */
package com.alderia.cn.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class GoodsBannerAdapter extends LoopPagerAdapter {

    private List<String> imageUrls;
    private RecyclerArrayAdapter.OnItemClickListener itemClickListener;

    public GoodsBannerAdapter(RollPagerView viewPager, List<String> imageUrls) {
        super(viewPager);
        this.imageUrls = imageUrls;
    }


    @Override
    public View getView(ViewGroup container, final int position) {

        String url = imageUrls.get(position);

        View itemView = View.inflate(container.getContext(), R.layout.item_banner_goods_details, null);
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(url);

        // A click handler is attached only if a listener is present when this view is built, and
        // it reports the position this view was created for.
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
        return imageUrls.size();
    }
}
