/*
 * Callback a WheelView invokes with the old and new index when its selection changes.
 */
package com.alderia.cn.widget.wheel;

/**
 * @desc 滚轮选中项改变的回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
