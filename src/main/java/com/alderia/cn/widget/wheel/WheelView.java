/*
 * Draws a vertical wheel of text rows from an ArrayWheelAdapter, with the selected row in the
 * middle band between two grey lines. Drags reach scrollBy through the GestureDetector; flings run
 * a Scroller whose positions computeScroll feeds to the same scrollBy. scrollBy turns pixel
 * movement into index steps plus a leftover offset, and setCurrentItem notifies listeners on each
 * change, so listeners fire for every row passed during a drag or fling. On release, or when a
 * fling ends, offset returns to 0 and the selected row snaps to the center.
 */
package com.alderia.cn.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.alderia.cn.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 竖直滚轮，拖动或快速滑动选择一项，中间一行为选中项
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    // 拖动中的像素偏移，正值表示内容向下移动
    private float offset;
    /**
     * Scroller position seen at the previous computeScroll; fling deltas are measured from it.
     */
    private int lastScrollY;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Scroller scroller;
    private GestureDetector detector;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                // Stops a scrolling parent from taking over the vertical drag once the finger is
                // down.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so negating it makes offset
                // follow the finger.
                scrollBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Bounds of ±100000 px leave the fling effectively unbounded; scrollBy stops it at
                // the first and last item.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -100000, 100000);
                invalidate();
                return true;
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamps the old index into range. With an empty or null adapter, count - 1 is -1 and the
        // result is 0. Listeners are not notified here.
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Out-of-range indexes are ignored, and so is any index while no adapter is set.
        if (index < 0 || index >= count)
            return;
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners)
                listener.onChanged(this, old, index);
        }
        invalidate();
    }

    private float textSizePx() {
        int sp = adapter == null ? 16 : adapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Row height is 2.5 times the text size: 16 sp at 3 px per sp is 48 px, giving 120 px rows.
     */
    private int itemHeight() {
        return (int) (textSizePx() * 2.5f);
    }

    private void scrollBy(float dy) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0)
            return;
        int h = itemHeight();
        offset += dy;
        int index = currentItem;
        // Example with h = 120 at item 3: offset 0 plus dy 150 gives 150, which is over 60, so
        // index becomes 2 and offset 30. At item 0 the loop stops, and the clamp below holds
        // offset at 60.
        while (offset > h / 2f && index > 0) {
            index--;
            offset -= h;
        }
        while (offset < -h / 2f && index < count - 1) {
            index++;
            offset += h;
        }
        offset = Math.max(-h / 2f, Math.min(offset, h / 2f));
        // setCurrentItem zeroes offset, so the partial drag is saved before the call and restored
        // after it.
        float keep = offset;
        setCurrentItem(index);
        offset = keep;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so a fling started by this ACTION_UP leaves the scroller busy
        // and the snap is left to computeScroll.
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            offset = 0;
            invalidate();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollY);
            lastScrollY = y;
            if (scroller.isFinished())
                offset = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        if (adapter == null)
            return;
        paint.setTextSize(textSizePx());
        // ascent is negative, so this is the distance from the baseline to the middle of the text;
        // subtracting it centers each text on its row.
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        // Draws one extra row beyond each visible edge, e.g. 7 rows for 5 visible, so rows sliding
        // in during a drag are already drawn.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            String text = adapter.getItemText(i);
            if (text == null)
                continue;
            paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, centerY + (i - currentItem) * h + offset - baseline, paint);
        }
    }
}
