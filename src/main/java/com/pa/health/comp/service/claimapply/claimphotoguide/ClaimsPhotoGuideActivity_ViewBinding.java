/*
 * Connects ClaimsPhotoGuideActivity's fields to views in its inflated layout and sends button
 * clicks to onViewClicked. The constructor looks up each view by id and fails if one is missing or
 * has the wrong type. unbind clears those fields and the click listener, and may be called only
 * once.
 */
package com.pa.health.comp.service.claimapply.claimphotoguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class ClaimsPhotoGuideActivity_ViewBinding implements Unbinder {
    private ClaimsPhotoGuideActivity target;

    /**
     * Kept so unbind can remove the click listener from the button.
     */
    private View photoButtonView;

    @UiThread
    public ClaimsPhotoGuideActivity_ViewBinding(final ClaimsPhotoGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_photo, "field 'mBtnPhoto' and method 'onViewClicked'");
        target.mBtnPhoto = Utils.castView(view, R.id.btn_photo, "field 'mBtnPhoto'", TextView.class);
        photoButtonView = view;
        // The debouncing listener drops clicks that come too quickly after the previous one,
        // before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mErrorView'", NewPageNullOrErrorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimsPhotoGuideActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBtnPhoto = null;
        target.mErrorView = null;

        photoButtonView.setOnClickListener(null);
        photoButtonView = null;
    }
}
