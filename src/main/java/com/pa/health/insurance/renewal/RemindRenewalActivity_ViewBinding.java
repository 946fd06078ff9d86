/*
 * Binds the reminder activity's four views by id and wires the next button to onViewClicked
 * through a debouncing listener that ignores rapid repeat taps. findRequiredViewAsType throws when
 * a view is missing or of the wrong type, so the layout must contain all of them. unbind nulls the
 * bound fields and removes the click listener. A second unbind call throws IllegalStateException
 * because the target has already been cleared.
 */
package com.pa.health.insurance.renewal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.SystemTitle;

public class RemindRenewalActivity_ViewBinding implements Unbinder {
  private RemindRenewalActivity target;

  private View nextView;

  @UiThread
  public RemindRenewalActivity_ViewBinding(RemindRenewalActivity target, View source) {
    this.target = target;

    View view;
    target.mSystemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'mSystemTitle'", SystemTitle.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.nullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'nullOrErrorView'", NewPageNullOrErrorView.class);
    // The button is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindRenewalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemTitle = null;
    target.mTvTips = null;
    target.mRecyclerView = null;
    target.nullOrErrorView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
