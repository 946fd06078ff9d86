/*
 * Binds SymptomActivity's grid and text field to their views and routes btn_next clicks to the
 * activity's onClick, while unbind clears both fields and detaches the listener, and each lookup
 * throws if a required view is missing or has the wrong type.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class SymptomActivity_ViewBinding implements Unbinder {
  private SymptomActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View btnNextView;

  @UiThread
  public SymptomActivity_ViewBinding(final SymptomActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_symptom, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // The debouncing listener ignores repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomActivity target = this.target;
    // Calling unbind twice throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
