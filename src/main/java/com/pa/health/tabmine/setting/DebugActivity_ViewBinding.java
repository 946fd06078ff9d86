/*
 * Connects DebugActivity's URL field and its six buttons to a root view. The constructor finds
 * each view by id, assigns mEtH5Url, and sends each button's click to its own method; unbind
 * detaches them all. The lookups are required, so the constructor fails if the layout lacks any of
 * the ids. The clicked views are kept in fields only so that unbind can clear their listeners, and
 * the binding can be unbound only once.
 */
package com.pa.health.tabmine.setting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View viewWeight;

  private View viewBloodPressure;

  private View viewWalk;

  private View viewSleep;

  private View viewH5;

  private View viewBloodSugar;

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // The edit field is the only view stored on the activity. The buttons are held only by this
    // binding.
    target.mEtH5Url = Utils.findRequiredViewAsType(source, R.id.et_h5_url, "field 'mEtH5Url'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_walk, "method 'walk'");
    viewWalk = view;
    // Each listener ignores a repeat tap that arrives before the first one is handled, so a quick
    // double tap navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.walk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight, "method 'weight'");
    viewWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blood_pressure, "method 'pressure'");
    viewBloodPressure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pressure(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blood_sugar, "method 'sugar'");
    viewBloodSugar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sugar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sleep, "method 'sleep'");
    viewSleep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sleep(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_h5, "method 'gotoH5'");
    viewH5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoH5(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // Throws if the binding was already cleared, so the body of unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from holding the edit view after unbinding.
    target.mEtH5Url = null;

    // Listeners are removed in the same order they were set.
    viewWalk.setOnClickListener(null);
    viewWalk = null;
    viewWeight.setOnClickListener(null);
    viewWeight = null;
    viewBloodPressure.setOnClickListener(null);
    viewBloodPressure = null;
    viewBloodSugar.setOnClickListener(null);
    viewBloodSugar = null;
    viewSleep.setOnClickListener(null);
    viewSleep = null;
    viewH5.setOnClickListener(null);
    viewH5 = null;
  }
}
