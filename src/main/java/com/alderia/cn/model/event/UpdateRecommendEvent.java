/*
 * Wraps one int position, fixed at construction and readable through getPosition; there is no
 * setter.
 */
package com.alderia.cn.model.event;

public class UpdateRecommendEvent {

    private int position;

    public UpdateRecommendEvent(int position) {
        this.position = position;
    }


    public int getPosition() {
        return position;
    }
}
