/*
 * Spaces grid items by giving each item half the gap on every side.
 */
package com.alderia.cn.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 网格条目之间的间距（px）
 */
public class MySpaceDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MySpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses integer halving: space 10 gives 5 per side, so 10 between items and 5 at the outer
        // edges. An odd space of 5 gives 2 per side, so only 4 between items.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
