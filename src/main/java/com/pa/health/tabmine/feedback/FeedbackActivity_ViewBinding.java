/*
 * Binds FeedbackActivity's nine view fields to views found by id under a source view, and clears
 * them all again on unbind.
 */
package com.pa.health.tabmine.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.R;
import com.pa.health.view.KeyboardRelativeLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Must run after the layout holding these ids is inflated. Each findRequired call throws if the
   * id is missing or the view has the wrong type, and the field name string is used in that error
   * message.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", KeyboardRelativeLayout.class);
    target.mFeedbackET = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackET'", EditText.class);
    target.mFeedbackLimit = Utils.findRequiredViewAsType(source, R.id.feedback_content_limit, "field 'mFeedbackLimit'", TextView.class);
    target.mContact = Utils.findRequiredViewAsType(source, R.id.feedback_replay_contact, "field 'mContact'", EditText.class);
    target.mImagesNum = Utils.findRequiredViewAsType(source, R.id.imagesNum, "field 'mImagesNum'", TextView.class);
    target.mUpStepLog = Utils.findRequiredView(source, R.id.up_step_log, "field 'mUpStepLog'");
    target.mBottomBody = Utils.findRequiredView(source, R.id.bottomBody, "field 'mBottomBody'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_rl, "field 'loadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding is allowed only once, since the first call clears target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mFeedbackET = null;
    target.mFeedbackLimit = null;
    target.mContact = null;
    target.mImagesNum = null;
    target.mUpStepLog = null;
    target.mBottomBody = null;
    target.mScrollView = null;
    target.loadingView = null;
  }
}
