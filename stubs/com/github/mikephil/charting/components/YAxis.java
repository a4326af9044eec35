// Stand-in for MPAndroidChart's YAxis (v2 API): keeps whether it is shown and its grid setting.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency { LEFT }

    private boolean enabled = true;
    private boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }
}
