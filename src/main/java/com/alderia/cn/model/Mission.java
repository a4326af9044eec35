/*
 * Wraps one bean of the nested type from HistoryTask under the mission property; it is null until
 * set.
 */
package com.alderia.cn.model;

public class Mission {
    private HistoryTask.WechatBean mission;

    public HistoryTask.WechatBean getMission() {
        return mission;
    }

    public void setMission(HistoryTask.WechatBean mission) {
        this.mission = mission;
    }
}
