// Stand-in for com.jude.swipbackhelper.SwipeBackPage: one activity's swipe-back settings.
package com.jude.swipbackhelper;

public class SwipeBackPage {
    private boolean swipeBackEnable = true;
    private float edgePercent;
    private boolean relateEnable;

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edgePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        relateEnable = enable;
        return this;
    }
}
