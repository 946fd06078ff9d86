package com.pa.health.tabsummary.userapplist;

/**
 * The list of the user's installed apps (UserAppUtils.getInstalledUserApps).
 */
public interface UserAppListContract {

    interface UserAppListView {
    }

    interface Presenter {
    }
}
