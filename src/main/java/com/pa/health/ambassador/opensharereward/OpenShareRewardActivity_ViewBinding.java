/*
 * Finds the read-box image, the read text and the open button in the given root view. It assigns
 * the first two to the activity's fields and routes clicks on the image and the button to the
 * activity's onClick. unbind undoes all of this and may run only once.
 */
package com.pa.health.ambassador.opensharereward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.ambassador.R;

public class OpenShareRewardActivity_ViewBinding implements Unbinder {
    private OpenShareRewardActivity target;

    private View checkHasReadView;

    private View openShareRewardView;

    @UiThread
    public OpenShareRewardActivity_ViewBinding(final OpenShareRewardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.iv_check_has_read, "field 'mCheckHasReadImageView' and method 'onClick'");
        target.mCheckHasReadImageView = Utils.castView(view, R.id.iv_check_has_read, "field 'mCheckHasReadImageView'", ImageView.class);
        checkHasReadView = view;
        // DebouncingOnClickListener ignores a tap that comes too soon after the previous one, so a
        // quick double tap does not toggle the box twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mHasReadTextView = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'mHasReadTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_open_share_reward, "method 'onClick'");
        openShareRewardView = view;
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
        OpenShareRewardActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckHasReadImageView = null;
        target.mHasReadTextView = null;

        // The listeners hold the target, so they are removed before the view references are
        // dropped.
        checkHasReadView.setOnClickListener(null);
        checkHasReadView = null;
        openShareRewardView.setOnClickListener(null);
        openShareRewardView = null;
    }
}
