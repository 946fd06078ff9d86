/*
 * Binds MyTopicFragment's refresh layout, error page view and RecyclerView by looking them up in
 * the given root view, and releases them again in unbind. Each lookup is required and typed, so a
 * view that is missing or of the wrong class fails during binding instead of on later use.
 */
package com.pa.health.shortvedio.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTopicFragment_ViewBinding implements Unbinder {
    private MyTopicFragment target;

    @UiThread
    public MyTopicFragment_ViewBinding(MyTopicFragment target, View source) {
        // The target is kept so unbind can later clear the same fragment's fields.
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
        target.mTopicList = Utils.findRequiredViewAsType(source,R.id.rv_list, "field 'mTopicList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTopicFragment target = this.target;
        // A second unbind call throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view references are nulled so the fragment does not hold views after they are
        // released.
        target.mSmartRefreshLayout = null;
        target.mNewPageNullOrErrorView = null;
        target.mTopicList = null;
    }
}
