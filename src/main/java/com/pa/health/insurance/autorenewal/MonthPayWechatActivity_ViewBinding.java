/*
 * Butter Knife binding for MonthPayWechatActivity. The constructor finds five views in the source
 * view and assigns them to the activity's fields, then wires the open, close and modify buttons to
 * onViewClicked. unbind clears those fields and listeners, and it may run once per binding.
 */
package com.pa.health.insurance.autorenewal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class MonthPayWechatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a null target marks the binding as already cleared.
   */
  private MonthPayWechatActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131493078;

  private View view2131493073;

  private View view2131493043;

  @UiThread
  public MonthPayWechatActivity_ViewBinding(final MonthPayWechatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time and not later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTvZidongjiaofeiMsg = Utils.findRequiredViewAsType(source, R.id.tv_zidongjiaofei_msg, "field 'mTvZidongjiaofeiMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", TextView.class);
    view2131493078 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // which adds to the activity's own ClickGuard checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auto_reneal_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_auto_reneal_close, "field 'btnClose'", TextView.class);
    view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onViewClicked'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", TextView.class);
    view2131493043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthPayWechatActivity target = this.target;
    // A second call to unbind throws instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTvZidongjiaofeiMsg = null;
    target.btnOpen = null;
    target.btnClose = null;
    target.btnModify = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493073.setOnClickListener(null);
    view2131493073 = null;
    view2131493043.setOnClickListener(null);
    view2131493043 = null;
  }
}
