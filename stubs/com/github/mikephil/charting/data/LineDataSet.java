// Stand-in for MPAndroidChart's LineDataSet (v2 API): the entries of one line with its label and style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLACK;
    private float lineWidth = 1f;
    private float valueTextSize;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * The size is only stored: this stub's LineChart draws no value labels, while the library
     * draws them.
     */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
