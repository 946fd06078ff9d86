/*
 * Binds rvMySecond to the R.id.rv_my_second RecyclerView found in the given root view when
 * constructed, and clears the field again on unbind. The lookup fails if that view is missing or
 * has another type.
 */
package com.pa.health.tabmine.newminefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;

public class MySecondActivity_ViewBinding implements Unbinder {
    private MySecondActivity target;

    @UiThread
    public MySecondActivity_ViewBinding(MySecondActivity target, View source) {
        this.target = target;

        target.rvMySecond = Utils.findRequiredViewAsType(source, R.id.rv_my_second, "field 'rvMySecond'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySecondActivity target = this.target;
        // target is cleared before the field, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMySecond = null;
    }
}
