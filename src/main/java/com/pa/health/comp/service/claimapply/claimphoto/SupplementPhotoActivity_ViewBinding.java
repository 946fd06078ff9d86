/*
 * Connects SupplementPhotoActivity to its layout. The constructor fills the two view fields and
 * routes btn_next clicks to onClick, and unbind undoes all of it, once only.
 */
package com.pa.health.comp.service.claimapply.claimphoto;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.lib.photo.view.UploadPhotoItemView;

/**
 * 预授权 补充病例
 */
public class SupplementPhotoActivity_ViewBinding implements Unbinder {
    private SupplementPhotoActivity target;

    private View btnNextView;

    @UiThread
    public SupplementPhotoActivity_ViewBinding(final SupplementPhotoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // change fails at bind time.
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", ViewGroup.class);
        target.mUploadPhotoItemView = Utils.findRequiredViewAsType(source, R.id.photo_uploadPhotoItemView, "field 'mUploadPhotoItemView'", UploadPhotoItemView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one
        // quick double tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplementPhotoActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mUploadPhotoItemView = null;

        // Removing the listener drops its reference back to the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
