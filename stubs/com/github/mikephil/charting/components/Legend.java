// Stand-in for MPAndroidChart's Legend (v2 API): keeps its form, position, form size and text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    public enum LegendForm { CIRCLE }

    public enum LegendPosition { ABOVE_CHART_LEFT }

    private LegendForm form = LegendForm.CIRCLE;
    private LegendPosition position = LegendPosition.ABOVE_CHART_LEFT;
    private float formSize = 8f;
    private int textColor = Color.BLACK;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
