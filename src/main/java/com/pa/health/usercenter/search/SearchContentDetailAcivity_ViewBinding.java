/*
 * Binds the title and content text views of SearchContentDetailAcivity and routes the back button
 * to onBackClick through a debouncing listener. unbind clears both fields and the listener, and it
 * throws if called again after the bindings were cleared.
 */
package com.pa.health.usercenter.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.usercenter.R;

public class SearchContentDetailAcivity_ViewBinding implements Unbinder {
  private SearchContentDetailAcivity target;

  private View backButtonView;

  @UiThread
  public SearchContentDetailAcivity_ViewBinding(SearchContentDetailAcivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The back button is bound only for its click, so no activity field receives it, and
    // backButtonView is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContentDetailAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
