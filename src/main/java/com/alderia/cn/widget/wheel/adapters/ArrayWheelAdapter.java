/*
 * Supplies WheelView with the row count, the row text and the text size, all taken from an array.
 */
package com.alderia.cn.widget.wheel.adapters;

import android.content.Context;

/**
 * @desc 以数组为数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {
    /**
     * Must not be null: getItemsCount reads its length.
     */
    private T[] items;
    private int textSize;

    /**
     * @param textSize 文字大小（sp）
     */
    public ArrayWheelAdapter(Context context, T[] items, int textSize) {
        this.items = items;
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        // Out-of-range indexes give null, which WheelView skips; a null element becomes the text
        // "null".
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }

    public int getTextSize() {
        return textSize;
    }
}
