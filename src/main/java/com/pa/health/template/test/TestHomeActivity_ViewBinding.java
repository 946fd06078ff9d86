/*
 * Fills TestHomeActivity's two step view fields from a root view and later clears them.
 * Construction binds the fields, and unbind may run only once.
 */
package com.pa.health.template.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;

public class TestHomeActivity_ViewBinding implements Unbinder {
    private TestHomeActivity target;

    @UiThread
    public TestHomeActivity_ViewBinding(TestHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.mStepEdit = Utils.findRequiredViewAsType(source, R.id.edit_step, "field 'mStepEdit'", EditText.class);
        target.mStepTextView = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mStepTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestHomeActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStepEdit = null;
        target.mStepTextView = null;
    }
}
