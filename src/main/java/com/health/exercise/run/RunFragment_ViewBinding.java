/*
 * Connects the fragment's annotated view fields to views in a layout and releases them again. The
 * constructor looks up each id in the given source view and assigns the result to the matching
 * field of the target. A missing view or a view of the wrong type makes the lookup fail with the
 * field name in its message. unbind may be called only once: it clears the target reference first,
 * so a second call throws, then sets every bound field back to null.
 */
package com.health.exercise.run;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.WalkStepView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class RunFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private RunFragment target;

  @UiThread
  public RunFragment_ViewBinding(RunFragment target, View source) {
    this.target = target;

    target.mTvRunTitle = Utils.findRequiredViewAsType(source, R.id.tvRunTitle, "field 'mTvRunTitle'", TextView.class);
    target.mTvRunAward = Utils.findRequiredViewAsType(source, R.id.tvRunAward, "field 'mTvRunAward'", TextView.class);
    target.mRunBody = Utils.findRequiredViewAsType(source, R.id.runBody, "field 'mRunBody'", ConstraintLayout.class);
    target.mRunRecyclerView = Utils.findRequiredViewAsType(source, R.id.runRecyclerView, "field 'mRunRecyclerView'", RecyclerView.class);
    target.mRunView = Utils.findRequiredViewAsType(source, R.id.runView, "field 'mRunView'", WalkStepView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
    target.mTvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'mTvStatement'", TextView.class);
    target.mTvStatementContent = Utils.findRequiredViewAsType(source, R.id.tvStatementContent, "field 'mTvStatementContent'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
    // mViewBody is bound as a plain View, so only its presence is checked, not its type.
    target.mViewBody = Utils.findRequiredView(source, R.id.runViewBody, "field 'mViewBody'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRunTitle = null;
    target.mTvRunAward = null;
    target.mRunBody = null;
    target.mRunRecyclerView = null;
    target.mRunView = null;
    target.mBannerView = null;
    target.mTvStatement = null;
    target.mTvStatementContent = null;
    target.mErrorView = null;
    target.mViewBody = null;
  }
}
