/*
 * Binds the new-level TextView into the activity's field and routes its clicks to onClick through
 * a debouncing listener; unbind undoes both and may be called only once.
 */
package com.brivinor.updownlevel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brivinor.R;

public class UpDownLevelRewardActivity_ViewBinding implements Unbinder {

    private UpDownLevelRewardActivity target;

    private View viewNewLevel;

    @UiThread
    public UpDownLevelRewardActivity_ViewBinding(
            final UpDownLevelRewardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // missing view fails at bind time.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_new_level, "field 'mNewLevelTextView' and method 'onClick'");
        target.mNewLevelTextView = butterknife.internal.Utils.castView(view, R.id.tv_new_level, "field 'mNewLevelTextView'", TextView.class);
        viewNewLevel = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpDownLevelRewardActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewLevelTextView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewNewLevel.setOnClickListener(null);
        viewNewLevel = null;
    }

}
