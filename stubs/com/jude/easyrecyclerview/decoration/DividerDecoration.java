// Stand-in for com.jude.easyrecyclerview.decoration.DividerDecoration: a coloured line under each row.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int padLeft;
    private final int padRight;
    private boolean drawHeaderFooter;

    public DividerDecoration(int color, int height, int padLeft, int padRight) {
        paint.setColor(color);
        this.height = height;
        this.padLeft = padLeft;
        this.padRight = padRight;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    /** Header and footer rows of a RecyclerArrayAdapter have negative view types. */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return drawHeaderFooter || !(adapter instanceof RecyclerArrayAdapter) || adapter.getItemViewType(position) >= 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            outRect.set(0, 0, 0, height);
        }
    }

    /**
     * Only a vertical list is handled: each divider goes below its row, whereas the library also
     * handles a horizontal orientation.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft() + padLeft, top, child.getRight() - padRight, top + height, paint);
            }
        }
    }
}
