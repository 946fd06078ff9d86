/*
 * Binds MainActivity's five BadgeRadioButton fields to views found by id under a root view, and
 * clears them again on unbind. The constructor fails through findRequiredViewAsType if any id is
 * missing or has the wrong type.
 */
package com.pa.health.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.pa.health.view.BadgeRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        // Kept so that unbind can null the same activity's fields later.
        this.target = mainActivity;
        mainActivity.summaryBadgeRadio = Utils.findRequiredViewAsType(view, R.id.summaryBadgeRadio, "field 'summaryBadgeRadio'", BadgeRadioButton.class);
        // The productBadgeRadio field is bound to the productListBadgeRadio id, so field name and
        // id differ here.
        mainActivity.productBadgeRadio = Utils.findRequiredViewAsType(view, R.id.productListBadgeRadio, "field 'productBadgeRadio'", BadgeRadioButton.class);
        mainActivity.expertBadgeRadio = Utils.findRequiredViewAsType(view, R.id.expertBadgeRadio, "field 'expertBadgeRadio'", BadgeRadioButton.class);
        mainActivity.healthBadgeRadio = Utils.findRequiredViewAsType(view, R.id.healthBadgeRadio, "field 'healthBadgeRadio'", BadgeRadioButton.class);
        mainActivity.profileBadgeRadio = Utils.findRequiredViewAsType(view, R.id.profileBadgeRadio, "field 'profileBadgeRadio'", BadgeRadioButton.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity != null) {
            // Clearing target first makes unbind single-use. A second call finds null and throws
            // below.
            this.target = null;
            mainActivity.summaryBadgeRadio = null;
            mainActivity.productBadgeRadio = null;
            mainActivity.expertBadgeRadio = null;
            mainActivity.healthBadgeRadio = null;
            mainActivity.profileBadgeRadio = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
