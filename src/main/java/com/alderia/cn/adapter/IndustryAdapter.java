/*
 * Shows a list of plain strings, one TextView per row. OnCreateViewHolder inflates item_industry,
 * and the holder finds the TextView through $(...). The holder's setData casts each item to String
 * and writes it into that view.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class IndustryAdapter extends RecyclerArrayAdapter<String> {

    public IndustryAdapter(Context context) {super(context);}

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new IndustryViewHolder(View.inflate(parent.getContext(), R.layout.item_industry, null));
    }

    private class IndustryViewHolder extends BaseViewHolder {

        private TextView textView;

        private IndustryViewHolder(View itemView) {

            super(itemView);

            textView = (TextView) $(R.id.tv);
        }

        /**
         * Items must be Strings; any other type throws ClassCastException here.
         */
        @Override
        public void setData(Object o) {

            bindData((String) o);
        }

        public void bindData(String lineData) {

            // The base setData runs first so the base holder still handles the item before the
            // text is set.
            super.setData(lineData);

            textView.setText(lineData);
        }
    }
}
