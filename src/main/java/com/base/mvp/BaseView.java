package com.base.mvp;

/**
 * What a presenter asks of every screen.
 */
public interface BaseView {

    void showLoadingView();

    void hideLoadingView();
}
