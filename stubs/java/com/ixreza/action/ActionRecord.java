// Stand-in for the IxreZa APM agent, which no registry serves: one recorded user action.
package com.ixreza.action;

public class ActionRecord {
    private final String viewName;
    private final String actionName;
    private final String info;
    private final long time;

    public ActionRecord(String viewName, String actionName, String info, long time) {
        this.viewName = viewName;
        this.actionName = actionName;
        this.info = info;
        this.time = time;
    }

    public String getViewName() {
        return viewName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Microseconds.
     */
    public long getTime() {
        return time;
    }
}
