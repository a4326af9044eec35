package com.alderia.cn.model;

public class Rank {

    /**
     * A single entry under the mission key, unlike the missions list in Ranks.
     */
    private MissionBean mission;

    public MissionBean getMission() {
        return mission;
    }

    public void setMission(MissionBean mission) {
        this.mission = mission;
    }

    /**
     * The user's own entry: a ranking entry of {@link Ranks}, with the same fields.
     */
    public static class MissionBean extends Ranks.MissionsBean {
    }
}
