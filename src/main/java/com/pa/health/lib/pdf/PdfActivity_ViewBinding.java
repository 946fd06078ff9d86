/*
 * Wires PdfActivity's three progress views from the given source view into its fields, failing
 * fast if a required view is absent. unbind clears them and throws on a second call, since the
 * first call nulls the target.
 */
package com.pa.health.lib.pdf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type against the field's type.
    target.pdfProgressTextView = Utils.findRequiredViewAsType(source, R.id.pdfProgressTextView, "field 'pdfProgressTextView'", TextView.class);
    target.pdfNameTextView = Utils.findRequiredViewAsType(source, R.id.pdfNameTextView, "field 'pdfNameTextView'", TextView.class);
    target.pdfProgressImageView = Utils.findRequiredViewAsType(source, R.id.pdfProgressImageView, "field 'pdfProgressImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfProgressTextView = null;
    target.pdfNameTextView = null;
    target.pdfProgressImageView = null;
  }
}
