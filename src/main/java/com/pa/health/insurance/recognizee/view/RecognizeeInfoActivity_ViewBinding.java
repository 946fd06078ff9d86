/*
 * Looks up the activity's list and status views by id in the source view and stores them in its
 * fields. findRequiredViewAsType throws when an id is absent or the view has another type, and it
 * names the field in the message. unbind clears both fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.pa.health.insurance.recognizee.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;
import com.cylevo.view.NewPageNullOrErrorView;

public class RecognizeeInfoActivity_ViewBinding implements Unbinder {
  private RecognizeeInfoActivity target;

  @UiThread
  public RecognizeeInfoActivity_ViewBinding(RecognizeeInfoActivity target, View source) {
    this.target = target;

    target.mRvRecognizeeInfo = Utils.findRequiredViewAsType(source, R.id.rv_recognizee_info, "field 'mRvRecognizeeInfo'", RecyclerView.class);
    target.mNewPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNewPageNullOrErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecognizeeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRvRecognizeeInfo = null;
    target.mNewPageNullOrErrorView = null;
  }
}
