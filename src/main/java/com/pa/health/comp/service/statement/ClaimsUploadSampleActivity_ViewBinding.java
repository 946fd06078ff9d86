/*
 * Binds ClaimsUploadSampleActivity's title and add-photo views with ButterKnife and routes taps on
 * add-photo, close and the outside area to the activity's onClick. view2 to view4 keep the clicked
 * views so unbind can remove their listeners. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.pa.health.comp.service.statement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class ClaimsUploadSampleActivity_ViewBinding implements Unbinder {
    private ClaimsUploadSampleActivity target;

    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public ClaimsUploadSampleActivity_ViewBinding(ClaimsUploadSampleActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);

        View view;
        // tv_add_photo is both a field and a click target, so it is found once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'mAddPhoto' and method 'onClick'");
        // castView throws if the view is not a TextView, and the message names the field that
        // failed.
        target.mAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'mAddPhoto'", TextView.class);
        view2 = view;
        // Each debouncing listener forwards to the same onClick, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_out, "method 'onClick'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClaimsUploadSampleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest is what makes a repeated unbind fail fast.
        this.target = null;

        target.mTvTitle = null;
        target.mAddPhoto = null;

        // Listeners are removed so the views no longer hold the activity after unbinding.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
