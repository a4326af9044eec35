/*
 * Gives every RecyclerView item the same fixed insets on all four sides.
 */
package com.alderia.cn.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 每个条目四周留出固定间距（px）
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private int left, top, right, bottom;

    public MyItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets of neighbouring items add up: with top 10 and bottom 10, two stacked rows end up
        // 20 px apart.
        outRect.set(left, top, right, bottom);
    }
}
