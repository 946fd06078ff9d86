// Stand-in for the IxreZa APM agent, which no registry serves: the record of the activity being shown (times in ms, duration in us).
package com.ixreza.activity;

class ActivityInfo {
    String activityName;
    long startTime;
    long endTime;
    long duration;

    ActivityInfo(ActivityHandler handler) {
    }

    @Override
    public String toString() {
        return "ActivityInfo{activityName=" + activityName + ", startTime=" + startTime + ", endTime=" + endTime
                + ", duration=" + duration + "}";
    }
}
