/*
 * Assigns the six views that BasePrePolicyActivity declares for binding. Each view is looked up by
 * id in the source view and cast to its field's type, and unbind later nulls the same six fields.
 * No listeners are set, so unbinding only clears references. Construction throws if the layout
 * lacks any of these ids or holds a view of the wrong class.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ProductRecommendView;

public class BasePrePolicyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. The null left by unbind makes a second call throw.
     */
    private BasePrePolicyActivity target;


    /**
     * Must run on the UI thread, because it reads the view hierarchy.
     */
    @UiThread
    public BasePrePolicyActivity_ViewBinding(BasePrePolicyActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyLayout'", ViewGroup.class);
        target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
        target.mEmptyStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty_status, "field 'mEmptyStatusTextView'", TextView.class);
        target.mTopTipsLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'mTopTipsLayout'", ViewGroup.class);
        target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", ProductRecommendView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BasePrePolicyActivity target = this.target;
        // A second unbind throws here instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mTipsTopTextView = null;
        target.mEmptyStatusTextView = null;
        target.mTopTipsLayout = null;
        target.recommendView = null;

    }
}
