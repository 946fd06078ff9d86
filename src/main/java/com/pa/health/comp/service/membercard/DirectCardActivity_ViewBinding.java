/*
 * Binds the tab strip and pager of a DirectCardActivity from a view tree and clears them again.
 * Binding fails fast, and unbind is allowed only once.
 */
package com.pa.health.comp.service.membercard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.pa.health.comp.service.R;
import com.pa.health.usercenter.view.PaTabLayout;

public class DirectCardActivity_ViewBinding implements Unbinder {
    private DirectCardActivity target;

    @UiThread
    public DirectCardActivity_ViewBinding(DirectCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type, and names the
        // field in the message.
        target.tabIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'tabIndicator'", PaTabLayout.class);
        target.viewpager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DirectCardActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIndicator = null;
        target.viewpager = null;
    }
}
