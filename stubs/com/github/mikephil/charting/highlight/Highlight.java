// Stand-in for MPAndroidChart's Highlight (v2 API): the type passed to MarkerView.refreshContent.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
