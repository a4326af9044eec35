/*
 * Adds a colored divider of fixed height below each RecyclerView item: getItemOffsets reserves the
 * space and onDraw paints it.
 */
package com.alderia.cn.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 条目下方的分割线
 */
public class MyDividerDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();
    private int height;

    /**
     * @param color  分割线颜色，0 为透明
     * @param height 分割线高度（px）
     */
    public MyDividerDecoration(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves height px under every item, the last one included, whether or not a color is
        // drawn.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Color 0 is fully transparent, so drawing is skipped, but the gap set in getItemOffsets
        // remains.
        if (paint.getColor() == 0)
            return;
        // Only attached children, that is the visible rows, are painted, each across its own
        // left-to-right span.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
