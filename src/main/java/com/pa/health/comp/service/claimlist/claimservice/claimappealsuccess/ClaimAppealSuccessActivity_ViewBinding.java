/*
 * Connects ClaimAppealSuccessActivity's views. The constructor looks up the RecyclerView and the
 * detail button in source and routes taps on the button to onViewClicked, and unbind undoes both.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimappealsuccess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;

public class ClaimAppealSuccessActivity_ViewBinding implements Unbinder {
  private ClaimAppealSuccessActivity target;

  private View detailButton;

  @UiThread
  public ClaimAppealSuccessActivity_ViewBinding(final ClaimAppealSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlSuccessRecyclerview = Utils.findRequiredViewAsType(source, R.id.rl_success_recyclerview, "field 'rlSuccessRecyclerview'", RecyclerView.class);
    // The button is kept in a field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    detailButton = view;
    // A debouncing listener, so rapid repeated taps do not each start onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimAppealSuccessActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSuccessRecyclerview = null;

    detailButton.setOnClickListener(null);
    detailButton = null;
  }
}
