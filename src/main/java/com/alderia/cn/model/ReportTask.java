/*
 * Holds a name and an int icon id, both set by the constructor; there are no setters, so the
 * values never change.
 */
package com.alderia.cn.model;

public class ReportTask {

    private String name;
    private int iconID;

    public ReportTask(String name, int iconID) {
        this.name = name;
        this.iconID = iconID;
    }

    public String getName() {
        return name;
    }

    public int getIconID() {
        return iconID;
    }
}
