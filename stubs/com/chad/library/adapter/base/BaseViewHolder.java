// Stand-in for com.chad.library.adapter.base.BaseViewHolder: view lookups and child clicks for BaseQuickAdapter rows.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public void setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    /** Routes clicks on the child to the adapter's OnItemChildClickListener. */
    public void addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> adapter.childClicked(v, this));
    }
}
