/*
 * Binds ShareMenuActivity's image field and two layout fields, and routes clicks on both layouts
 * to onViewClicked through debouncing listeners. The two clickable views are kept so that unbind
 * can detach their listeners. unbind then drops every reference and throws if called a second
 * time.
 */
package com.health.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareMenuActivity_ViewBinding implements Unbinder {
  private ShareMenuActivity target;

  private View posterView;

  private View codeWordView;

  @UiThread
  public ShareMenuActivity_ViewBinding(final ShareMenuActivity target, View source) {
    this.target = target;

    View view;
    target.mIvFaceCode = Utils.findRequiredViewAsType(source, R.id.iv_face_code, "field 'mIvFaceCode'", ImageView.class);
    // The description names both the field and the method, so the error for a missing view covers
    // both uses.
    view = Utils.findRequiredView(source, R.id.ll_poster, "field 'mLlPoster' and method 'onViewClicked'");
    target.mLlPoster = Utils.castView(view, R.id.ll_poster, "field 'mLlPoster'", LinearLayout.class);
    posterView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code_word, "field 'mLlCodeWord' and method 'onViewClicked'");
    target.mLlCodeWord = Utils.castView(view, R.id.ll_code_word, "field 'mLlCodeWord'", LinearLayout.class);
    codeWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFaceCode = null;
    target.mLlPoster = null;
    target.mLlCodeWord = null;

    // Removing the listeners stops them from keeping a reference to the activity after unbinding.
    posterView.setOnClickListener(null);
    posterView = null;
    codeWordView.setOnClickListener(null);
    codeWordView = null;
  }
}
