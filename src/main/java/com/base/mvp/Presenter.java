package com.base.mvp;

/**
 * What a screen asks of its presenter: drop pending requests, and release everything when the
 * screen goes.
 */
public interface Presenter {

    void unRegisterDispose();

    void onDestroy();
}
