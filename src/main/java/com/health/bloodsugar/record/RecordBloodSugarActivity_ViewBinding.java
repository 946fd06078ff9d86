/*
 * Connects RecordBloodSugarActivity to its layout. The constructor finds the four views by id and
 * stores them in the activity's fields. For the type row, the time row and the bottom button it
 * also installs a DebouncingOnClickListener that calls target.onClickView. The value field gets no
 * listener here, because the activity attaches its own in initView. unbind undoes each of these
 * steps and may run only once.
 */
package com.health.bloodsugar.record;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.R;
import com.health.view.RecordItemView;

public class RecordBloodSugarActivity_ViewBinding implements Unbinder {
  private RecordBloodSugarActivity target;

  private View itemBloodSugarTypeView;

  private View itemTimeView;

  private View bottomButtonView;

  @UiThread
  public RecordBloodSugarActivity_ViewBinding(RecordBloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field when the id is missing from the
    // layout, so the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.itemBloodSugarType, "field 'itemBloodSugarType' and method 'onClickView'");
    target.itemBloodSugarType = Utils.castView(view, R.id.itemBloodSugarType, "field 'itemBloodSugarType'", RecordItemView.class);
    itemBloodSugarTypeView = view;
    // The debouncing listener ignores a second click made before the main thread has finished
    // handling the first, so a fast double tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTime, "field 'mItemTime' and method 'onClickView'");
    target.mItemTime = Utils.castView(view, R.id.itemTime, "field 'mItemTime'", RecordItemView.class);
    itemTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEtBloodSugarContent = Utils.findRequiredViewAsType(source, R.id.etBloodSugarContent, "field 'mEtBloodSugarContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bottomButton, "field 'mBottomButton' and method 'onClickView'");
    target.mBottomButton = Utils.castView(view, R.id.bottomButton, "field 'mBottomButton'", TextView.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordBloodSugarActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBloodSugarType = null;
    target.mItemTime = null;
    target.mEtBloodSugarContent = null;
    target.mBottomButton = null;

    // Removing the listeners means these views no longer reach the activity through onClickView.
    itemBloodSugarTypeView.setOnClickListener(null);
    itemBloodSugarTypeView = null;
    itemTimeView.setOnClickListener(null);
    itemTimeView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
