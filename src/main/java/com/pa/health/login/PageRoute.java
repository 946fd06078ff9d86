/*
 * Names a target login page and is posted on the event bus to switch pages. clearTop stays true
 * unless the two-argument constructor sets it.
 */
package com.pa.health.login;

class PageRoute {

    private String targetName;
    private boolean clearTop = true;

    public PageRoute(String targetName) {
        this.targetName = targetName;
    }

    public PageRoute(String targetName, boolean clearTop) {
        this.targetName = targetName;
        this.clearTop = clearTop;
    }

    public String getTargetName() {
        return targetName;
    }

    public boolean isClearTop() {
        return clearTop;
    }

}
