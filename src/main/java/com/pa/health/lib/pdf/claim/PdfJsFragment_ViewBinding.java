/*
 * Binds the view with id pdfView in a PdfJsFragment layout to mPDFView and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.pa.health.lib.pdf.claim;

import android.view.View;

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

    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfJsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPDFView = null;
  }
}
