/*
 * Callbacks for the moments before and after a refresh.
 */
package com.pa.health.template.view;

public interface PullStateListener {
    /**
     * 刷新之前
     */
    void onBeforeRefresh();

    /**
     * 刷新之后
     */
    void onAfterRefresh();
}
