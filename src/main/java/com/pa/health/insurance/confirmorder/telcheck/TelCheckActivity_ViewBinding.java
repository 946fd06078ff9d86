/*
 * Wires `TelCheckActivity`'s three view fields and four click targets to the views in the layout.
 * The constructor looks up each view and assigns the fields. Every click listener sends its view
 * to `onViewClicked`, which tells the views apart by id. `unbind` undoes all of this and may run
 * only once.
 */
package com.pa.health.insurance.confirmorder.telcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class TelCheckActivity_ViewBinding implements Unbinder {
    private TelCheckActivity target;

    /**
     * References are kept to the clickable views so that `unbind` can detach their listeners even
     * after the activity's own fields are nulled.
     */
    private View viewLeftDeleteImg;
    private View viewIdentityBind;
    private View viewControl;
    private View viewInfo;

    @UiThread
    public TelCheckActivity_ViewBinding(final TelCheckActivity target, View source) {
        this.target = target;

        // `findRequiredView` fails right away if an id is missing from the layout, rather than
        // leaving a null field behind.
        target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.ivLeftImage, "field 'mLeftImage'", ImageView.class);
        // The delete icon is both a field and a click source, so a single lookup serves both jobs.
        View view = Utils.findRequiredView(source, R.id.ivLeftDeleteImg, "field 'mRightDelete' and method 'onViewClicked'");
        target.mRightDelete = Utils.castView(view, R.id.ivLeftDeleteImg, "field 'mRightDelete'", ImageView.class);
        viewLeftDeleteImg = view;
        // A debouncing listener drops a rapid second click, so double taps do not reach
        // `onViewClicked` twice, for example a double submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_identity_bind, "field 'mIdentityBind' and method 'onViewClicked'");
        target.mIdentityBind = Utils.castView(view, R.id.ll_identity_bind, "field 'mIdentityBind'", RelativeLayout.class);
        viewIdentityBind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit button and the info text are click-only; no field in the activity points at
        // them.
        view = Utils.findRequiredView(source, R.id.btn_control, "method 'onViewClicked'");
        viewControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // `target` is nulled before any cleanup, so a second `unbind` call throws instead of
        // touching views that were already cleared.
        TelCheckActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeftImage = null;
        target.mRightDelete = null;
        target.mIdentityBind = null;

        // Each listener is removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        viewLeftDeleteImg.setOnClickListener(null);
        viewLeftDeleteImg = null;
        viewIdentityBind.setOnClickListener(null);
        viewIdentityBind = null;
        viewControl.setOnClickListener(null);
        viewControl = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
    }
}
