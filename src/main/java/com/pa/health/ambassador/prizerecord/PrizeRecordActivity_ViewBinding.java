/*
 * Finds the prize record screen's views in a given root view and assigns them to the activity's
 * fields, then clears those fields again on unbind.
 */
package com.pa.health.ambassador.prizerecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;

public class PrizeRecordActivity_ViewBinding implements Unbinder {
    private PrizeRecordActivity target;

    @UiThread
    public PrizeRecordActivity_ViewBinding(PrizeRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type. The
        // quoted field name goes into that failure message.
        target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'mDefaultLayout'", ViewGroup.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'mEmptyLayout'", ViewGroup.class);
        target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mEmptyImageView'", ImageView.class);
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyTextView'", TextView.class);
        target.mRecyclerPulltView = Utils.findRequiredViewAsType(source, R.id.recyclerPullView, "field 'mRecyclerPulltView'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above throw on any later unbind. Nulling the
        // fields drops the activity's references to its views.
        this.target = null;

        target.mDefaultLayout = null;
        target.mEmptyLayout = null;
        target.mEmptyImageView = null;
        target.mEmptyTextView = null;
        target.mRecyclerPulltView = null;
    }
}
