/*
 * Wires the delete row of EditInsurantActivity to its onClick and tears that wiring down again.
 * The base binding handles the shared form views.
 */
package com.pa.health.insurance.perinfo.insurantinfo.generalinsurance;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.pa.health.insurance.perinfo.base.BasePerInforActivity_ViewBinding;

public class EditInsurantActivity_ViewBinding extends BasePerInforActivity_ViewBinding {
  private EditInsurantActivity target;

  private View deleteView;

  @UiThread
  public EditInsurantActivity_ViewBinding(final EditInsurantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_delete, "method 'onClick'");
    deleteView = view;
    // The debouncing listener drops repeated taps that arrive close together before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: target is cleared here, so a second call throws.
   */
  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    super.unbind();
  }
}
