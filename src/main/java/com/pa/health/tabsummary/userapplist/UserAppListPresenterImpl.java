package com.pa.health.tabsummary.userapplist;

/**
 * Presenter of the installed app list, bound to its view.
 */
public class UserAppListPresenterImpl implements UserAppListContract.Presenter {

    private final UserAppListContract.UserAppListView view;

    public UserAppListPresenterImpl(UserAppListContract.UserAppListView view) {
        this.view = view;
    }
}
