/*
 * Holds a single int id, fixed at construction and readable through one getter.
 */
package com.alderia.cn.model.event;

public class ReadEvent {

    public ReadEvent(int id) {
        this.id = id;
    }

    private int id;


    public int getId() {
        return id;
    }
}
