/*
 * Adds static helpers that move a NewPageNullOrErrorView between content, error, no-network and
 * hidden states, mostly by delegating to inherited static methods.
 */
package com.cylevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * NewPageNullOrErrorView 加上按页面内容切换的静态方法
 */
public class PageNullOrErrorView extends NewPageNullOrErrorView {

    public PageNullOrErrorView(Context context) {
        super(context);
    }

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示内容, 隐藏本视图 */
    public static void showContent(NewPageNullOrErrorView view, View contentView) {
        switchToView(view, contentView);
    }

    public static void showError(NewPageNullOrErrorView view) {
        // The cast picks the String overload; a bare null would be ambiguous with the View
        // overload below.
        showError(view, (String) null);
    }

    /** 显示内容, 隐藏本视图: the web page calls it when the page can load, as showContent */
    public static void showError(NewPageNullOrErrorView view, View contentView) {
        switchToView(view, contentView);
    }

    public static void showNetworkError(NewPageNullOrErrorView view) {
        showNoNet(view, null);
    }

    public static void hideError(NewPageNullOrErrorView view) {
        hideView(view);
    }

    public static void hideView(NewPageNullOrErrorView view) {
        // Null views are ignored; GONE also gives up the view's layout space.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
