/*
 * Binds the share activity's views when constructed and detaches them on unbind. The constructor
 * looks up each required view in source and stores it in the target's fields. It also attaches
 * debounced click listeners that send cancel and the four share buttons to onShareViewClick. It
 * keeps its own references to those five clickable views so unbind can clear their listeners.
 * unbind sets every field it filled back to null, and a second call throws because the target is
 * cleared first.
 */
package com.health.mindking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.health.R;

public class MindKingShareActivity_ViewBinding implements Unbinder {
  private MindKingShareActivity target;

  private View cancelView;

  private View leftIconView;

  private View leftTextView;

  private View rightIconView;

  private View rightTextView;

  @UiThread
  public MindKingShareActivity_ViewBinding(MindKingShareActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if a view is missing or has another type, and the message
    // names the field.
    target.mIvShare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    // The cancel view is both a bound field and a click source, which is why its lookup message
    // names both.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onShareViewClick'");
    target.tvCancel = butterknife.internal.Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // Filters out repeated clicks in quick succession, in addition to the activity's own
    // fast-click guard.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViewClick(clicked);
      }
    });
    target.bodyButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bodyButton, "field 'bodyButton'", ConstraintLayout.class);
    target.mIvBg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'mIvBg'", ImageView.class);
    target.ivQrCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.ivLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.shareBitmapBody = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.shareBitmapBody, "field 'shareBitmapBody'", LinearLayout.class);
    target.mBottomBox = butterknife.internal.Utils.findRequiredView(source, R.id.bottomBox, "field 'mBottomBox'");
    // The share buttons have no activity fields. Only their listeners are bound, so this class
    // keeps each view for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivLeftButtonShare, "method 'onShareViewClick'");
    leftIconView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViewClick(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvLeftButtonShare, "method 'onShareViewClick'");
    leftTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViewClick(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivRightButtonShare, "method 'onShareViewClick'");
    rightIconView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViewClick(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvRightButtonShare, "method 'onShareViewClick'");
    rightTextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MindKingShareActivity target = this.target;
    // Clearing target first makes a second unbind fail at once rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShare = null;
    target.tvCancel = null;
    target.bodyButton = null;
    target.mIvBg = null;
    target.ivQrCode = null;
    target.ivLogo = null;
    target.tvBottom = null;
    target.shareBitmapBody = null;
    target.mBottomBox = null;

    // Each listener captures the activity, so removing it stops the views from holding the
    // activity through their listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    leftTextView.setOnClickListener(null);
    leftTextView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
