/*
 * Connects a SportAwardActivity to its layout. The constructor finds each required view by id
 * under source and stores it, cast to the declared type, in the activity's fields. The coupon and
 * jingdong tab containers get debouncing click listeners that call the activity's onViewClicked.
 * unbind clears every field and both listeners. It may run only once per binding, and a second
 * call throws.
 */
package com.pa.health.insurance.sportaward;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.insurance.R;

public class SportAwardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and also used as the marker that the binding is still live.
   */
  private SportAwardActivity target;

  /**
   * Kept so unbind can remove the coupon tab listener. The jingdong field below does the same for
   * its tab.
   */
  private View viewLlCoupon;

  private View viewLlJingdong;

  @UiThread
  public SportAwardActivity_ViewBinding(final SportAwardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call fails with an exception whose message includes the quoted
    // description when the id is absent or the view has the wrong type. The activity therefore
    // cannot start with a missing view.
    target.mSportStandardTextView = Utils.findRequiredViewAsType(source, R.id.tv_sport_standard, "field 'mSportStandardTextView'", TextView.class);
    target.mCurrentStepTextView = Utils.findRequiredViewAsType(source, R.id.tv_current_step, "field 'mCurrentStepTextView'", TextView.class);
    target.planOne = Utils.findRequiredViewAsType(source, R.id.plan_one, "field 'planOne'", RelativeLayout.class);
    target.sportAwardCoupon = Utils.findRequiredViewAsType(source, R.id.sport_award_coupon, "field 'sportAwardCoupon'", RecyclerView.class);
    target.planTwo = Utils.findRequiredViewAsType(source, R.id.plan_two, "field 'planTwo'", LinearLayout.class);
    target.mTabCouponTextView = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTabCouponTextView'", TextView.class);
    target.mCouponView = Utils.findRequiredView(source, R.id.view_coupon, "field 'mCouponView'");
    target.mViewSelectCoupon = Utils.findRequiredView(source, R.id.view_select_coupon, "field 'mViewSelectCoupon'");
    // The description names both the field and the click method, so a lookup error covers both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mSelectCouponView' and method 'onViewClicked'");
    target.mSelectCouponView = Utils.castView(view, R.id.ll_coupon, "field 'mSelectCouponView'", LinearLayout.class);
    viewLlCoupon = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled. This keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both tabs call the same method, so onViewClicked must tell them apart, for example by
        // v's id.
        target.onViewClicked(v);
      }
    });
    target.mTabEjingdongTextView = Utils.findRequiredViewAsType(source, R.id.tv_jingdong, "field 'mTabEjingdongTextView'", TextView.class);
    target.mJingdongView = Utils.findRequiredView(source, R.id.view_jingdong, "field 'mJingdongView'");
    target.mViewSelectJingdong = Utils.findRequiredView(source, R.id.view_select_jingdong, "field 'mViewSelectJingdong'");
    view = Utils.findRequiredView(source, R.id.ll_jingdong, "field 'mSelectJingdongView' and method 'onViewClicked'");
    target.mSelectJingdongView = Utils.castView(view, R.id.ll_jingdong, "field 'mSelectJingdongView'", LinearLayout.class);
    viewLlJingdong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sprotAwardJingdong = Utils.findRequiredViewAsType(source, R.id.sprot_award_jingdong, "field 'sprotAwardJingdong'", RecyclerView.class);
    target.tvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the assignments below still
    // reach the activity.
    SportAwardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first makes any later unbind call fail at the null check above.
    this.target = null;

    target.mSportStandardTextView = null;
    target.mCurrentStepTextView = null;
    target.planOne = null;
    target.sportAwardCoupon = null;
    target.planTwo = null;
    target.mTabCouponTextView = null;
    target.mCouponView = null;
    target.mViewSelectCoupon = null;
    target.mSelectCouponView = null;
    target.mTabEjingdongTextView = null;
    target.mJingdongView = null;
    target.mViewSelectJingdong = null;
    target.mSelectJingdongView = null;
    target.sprotAwardJingdong = null;
    target.tvBottomTips = null;
    target.tvBottom = null;

    // The anonymous listeners capture target. Removing them means the views no longer point back
    // to the activity after unbinding.
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewLlJingdong.setOnClickListener(null);
    viewLlJingdong = null;
  }
}
