/*
 * Connects the views in WebviewPopupWindowActivity's layout to its fields and releases them again.
 * The constructor looks up each view by id and fails at once if one is missing or has the wrong
 * type. It also routes debounced taps on the touch_outside area to onTouchOutside, which closes
 * the screen. unbind clears every field it set and removes that listener, and it may be called
 * only once.
 */
package com.pa.health.insurance.renewal.oldnewrenewal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.PageNullOrErrorView;
import com.tencent.smtt.sdk.WebView;

public class WebviewPopupWindowActivity_ViewBinding implements Unbinder {
    private WebviewPopupWindowActivity target;

    /**
     * The outside area is not a field on the activity, so it is kept here for unbind to reach.
     */
    private View touchOutsideView;

    @UiThread
    public WebviewPopupWindowActivity_ViewBinding(final WebviewPopupWindowActivity target, View source) {
        this.target = target;

        target.llBodyAll = Utils.findRequiredViewAsType(source, R.id.lnl_body_all, "field 'llBodyAll'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mWebView'", WebView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
        target.nullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'nullOrErrorView'", PageNullOrErrorView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", RelativeLayout.class);
        touchOutsideView = Utils.findRequiredView(source, R.id.touch_outside, "method 'onTouchOutside'");
        touchOutsideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTouchOutside();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewPopupWindowActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw instead of touching released views.
        this.target = null;

        target.llBodyAll = null;
        target.mWebView = null;
        target.mProgress = null;
        target.mContentLayout = null;
        target.nullOrErrorView = null;
        target.mMainLayout = null;

        // Removing the listener drops the anonymous class that captures the activity.
        touchOutsideView.setOnClickListener(null);
        touchOutsideView = null;
    }
}
