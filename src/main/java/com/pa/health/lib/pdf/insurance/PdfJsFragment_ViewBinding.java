/*
 * Binds the layout and PDF view fields of a PdfJsFragment from its root view, and clears them
 * again in unbind.
 */
package com.pa.health.lib.pdf.insurance;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.pa.health.lib.pdf.R;

public class PdfJsFragment_ViewBinding implements Unbinder {
  private PdfJsFragment target;

  @UiThread
  public PdfJsFragment_ViewBinding(PdfJsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mMainLayout'", ViewGroup.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfJsFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mPDFView = null;
  }
}
