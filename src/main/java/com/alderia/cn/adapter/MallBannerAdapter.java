/*
 * Feeds a looping RollPagerView banner from a list of mall beans, one page per mall. getView
 * inflates item_banner_mall and loads the bean's picture URL into its SimpleDraweeView.
 * getRealCount gives the list size as the number of distinct pages, and position indexes that list
 * directly.
 */
package com.alderia.cn.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.alderia.cn.model.Malls;

import java.util.List;

public class MallBannerAdapter extends LoopPagerAdapter {

    private List<Malls.MallsBean> malls;
    private RecyclerArrayAdapter.OnItemClickListener itemClickListener;

    public MallBannerAdapter(RollPagerView viewPager, List<Malls.MallsBean> malls) {

        super(viewPager);
        this.malls = malls;
    }


    /**
     * Affects only pages built after this call, because getView reads the listener while it
     * creates each view; earlier pages keep whatever handler they received.
     */
    public void setItemClickListener(RecyclerArrayAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getView(ViewGroup container, final int position) {

        Malls.MallsBean mallsBean = malls.get(position);

        View itemView = View.inflate(container.getContext(), R.layout.item_banner_mall, null);
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
        simpleDraweeView.setImageURI(mallsBean.getPicture());

        // A click handler is attached only when a listener exists at build time, and it passes the
        // page's list position.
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
        return malls.size();
    }
}
