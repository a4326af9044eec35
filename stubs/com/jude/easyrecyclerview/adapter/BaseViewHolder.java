// Stand-in for com.jude.easyrecyclerview.adapter.BaseViewHolder: a holder that is given its item.
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }
}
