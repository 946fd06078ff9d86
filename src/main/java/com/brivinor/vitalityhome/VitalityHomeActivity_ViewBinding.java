/*
 * Connects a VitalityHomeActivity to its view hierarchy. The constructor looks up each required
 * view by id, stores it in the activity's fields, and gives six clickable views a
 * DebouncingOnClickListener that forwards to the activity's onClick. It keeps its own references
 * to those six views so unbind can detach their listeners, since two of them have no activity
 * field. A missing view or one of the wrong type fails in the constructor with the quoted
 * description naming the field or method, and unbind may run only once.
 */
package com.brivinor.vitalityhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylevo.view.LinearLayoutForListView;
import com.brivinor.R;

public class VitalityHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private VitalityHomeActivity target;

  /**
   * This field and the five below are kept only so unbind can detach each view's click listener.
   */
  private View continuousWeeksAchievedView;

  private View leftArrawView;

  private View rightArrawView;

  private View linearLayoutForListView;

  /**
   * tv_rank and iv_right_rank_arraw have no field in the activity, so these are their only
   * references.
   */
  private View rankView;

  private View rightRankArrawView;

  @UiThread
  public VitalityHomeActivity_ViewBinding(final VitalityHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance serves both the field assignment and
    // the listener setup.
    View view;
    target.mDividerFragmentView = Utils.findRequiredView(source, R.id.fragment_divider, "field 'mDividerFragmentView'");
    target.mCurrentStepTextView = Utils.findRequiredViewAsType(source, R.id.tv_current_step, "field 'mCurrentStepTextView'", TextView.class);
    target.mTargetDayTextView = Utils.findRequiredViewAsType(source, R.id.tv_target_day, "field 'mTargetDayTextView'", TextView.class);
    target.mWeekTaskStepTextView = Utils.findRequiredViewAsType(source, R.id.tv_week_task_step, "field 'mWeekTaskStepTextView'", TextView.class);
    target.mTmpWeekTaskStepTextView = Utils.findRequiredViewAsType(source, R.id.tmp_week_task_step, "field 'mTmpWeekTaskStepTextView'", TextView.class);
    // The view is looked up untyped first because it also needs a listener, then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_continuous_weeks_achieved, "field 'mContinuousWeeksAchieved' and method 'onClick'");
    target.mContinuousWeeksAchieved = Utils.castView(view, R.id.tv_continuous_weeks_achieved, "field 'mContinuousWeeksAchieved'", TextView.class);
    continuousWeeksAchievedView = view;
    // A DebouncingOnClickListener drops a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_arraw, "field 'mLeftArrawImageView' and method 'onClick'");
    target.mLeftArrawImageView = Utils.castView(view, R.id.iv_left_arraw, "field 'mLeftArrawImageView'", ImageView.class);
    leftArrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_arraw, "field 'mRightArrawImageView' and method 'onClick'");
    target.mRightArrawImageView = Utils.castView(view, R.id.iv_right_arraw, "field 'mRightArrawImageView'", ImageView.class);
    rightArrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWeekTaskStateTextView = Utils.findRequiredViewAsType(source, R.id.iv_week_task_state, "field 'mWeekTaskStateTextView'", TextView.class);
    target.mWeekTaskProgressDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_week_task_progress_date, "field 'mWeekTaskProgressDateTextView'", TextView.class);
    target.mWeekTaskViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_week_task_progress, "field 'mWeekTaskViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutForListView, "field 'mLinearLayoutForListView' and method 'onClick'");
    target.mLinearLayoutForListView = Utils.castView(view, R.id.linearLayoutForListView, "field 'mLinearLayoutForListView'", LinearLayoutForListView.class);
    linearLayoutForListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for the click method only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_rank, "method 'onClick'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_rank_arraw, "method 'onClick'");
    rightRankArrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    VitalityHomeActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDividerFragmentView = null;
    target.mCurrentStepTextView = null;
    target.mTargetDayTextView = null;
    target.mWeekTaskStepTextView = null;
    target.mTmpWeekTaskStepTextView = null;
    target.mContinuousWeeksAchieved = null;
    target.mLeftArrawImageView = null;
    target.mRightArrawImageView = null;
    target.mWeekTaskStateTextView = null;
    target.mWeekTaskProgressDateTextView = null;
    target.mWeekTaskViewPager = null;
    target.mLinearLayoutForListView = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // activity through the forwarding listeners.
    continuousWeeksAchievedView.setOnClickListener(null);
    continuousWeeksAchievedView = null;
    leftArrawView.setOnClickListener(null);
    leftArrawView = null;
    rightArrawView.setOnClickListener(null);
    rightArrawView = null;
    linearLayoutForListView.setOnClickListener(null);
    linearLayoutForListView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    rightRankArrawView.setOnClickListener(null);
    rightRankArrawView = null;
  }
}
