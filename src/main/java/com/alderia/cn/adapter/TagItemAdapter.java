/*
 * Turns a list of Tag objects into views for a FlowLayout. Each tag becomes a newly inflated
 * item_tag TextView showing the tag's name. getView casts each item to Tag, so the list must hold
 * only Tags, and the cast assumes item_tag's root is a TextView.
 */
package com.alderia.cn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.yby.xdz.R;

import com.alderia.cn.model.Tag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagItemAdapter extends TagAdapter {

    private Context context;

    public TagItemAdapter(Context context, List<Tag> list) {

        super(list);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, Object o) {

        return createTagView(flowLayout, i, (Tag) o);
    }

    public View createTagView(FlowLayout flowLayout, final int position, Tag tag) {

        View view = View.inflate(context, R.layout.item_tag, null);

        TextView textView = (TextView) view;
        textView.setText(tag.getName());

        return textView;
    }
}
