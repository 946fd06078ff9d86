/*
 * Wires CustomPdfActivity's annotated views: it looks up the pay button and PDF view in the given
 * source view, stores them on the target, and routes button clicks to onViewClicked through a
 * debouncing listener. unbind reverses this.
 */
package com.pa.health.lib.pdf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class CustomPdfActivity_ViewBinding implements Unbinder {
  private CustomPdfActivity target;

  private View viewBtnPayMoney;

  @UiThread
  public CustomPdfActivity_ViewBinding(final CustomPdfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay_money, "field 'mBtnPayMoney' and method 'onViewClicked'");
    target.mBtnPayMoney = Utils.castView(view, R.id.btn_pay_money, "field 'mBtnPayMoney'", TextView.class);
    viewBtnPayMoney = view;
    // Debouncing drops rapid repeat clicks, so one tap sends one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPdfActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPayMoney = null;
    target.mPDFView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBtnPayMoney.setOnClickListener(null);
    viewBtnPayMoney = null;
  }
}
