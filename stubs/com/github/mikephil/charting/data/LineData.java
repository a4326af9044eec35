// Stand-in for MPAndroidChart's LineData (v2 API): the x labels and the data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class LineData {
    private final List<String> xVals;
    private final List<LineDataSet> dataSets;

    public LineData(List<String> xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSets = Collections.singletonList(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
