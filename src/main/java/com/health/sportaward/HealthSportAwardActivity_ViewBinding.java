/*
 * Binds the views of HealthSportAwardActivity's layout to its fields and wires two click handlers,
 * using ButterKnife's Unbinder form. The constructor looks up each view by id in source and
 * assigns it to the target. A lookup fails with the quoted field or method description when its id
 * is absent. The back icon and the class-room header body both forward clicks to
 * target.clickBackView through debouncing listeners. unbind reverses all of this and may run only
 * once per binding.
 */
package com.health.sportaward;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.BarTransparencyScrollView;
import com.health.view.SportAwardHeadView;
import com.health.view.walkgold.WalkGoldView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class HealthSportAwardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private HealthSportAwardActivity target;

  /**
   * The two click-bound views are kept so unbind can detach their listeners.
   */
  private View backView;
  private View classRoomHeadView;

  @UiThread
  public HealthSportAwardActivity_ViewBinding(final HealthSportAwardActivity target, View source) {
    this.target = target;

    View view;
    target.mEerrorView = (ErrorOrEmptyOrLoadingView) Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mEerrorView'", ErrorOrEmptyOrLoadingView.class);
    target.mScrollViewRoot = (BarTransparencyScrollView) Utils.findRequiredViewAsType(source, R.id.scrollViewRoot, "field 'mScrollViewRoot'", BarTransparencyScrollView.class);
    target.mSportAwardHeadView = Utils.findRequiredViewAsType(source, R.id.selfHeadView, "field 'mSportAwardHeadView'", SportAwardHeadView.class);
    target.mStatueValueBody = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.valueBody, "field 'mStatueValueBody'", ConstraintLayout.class);
    target.mStatueIvInvite = (ImageView) Utils.findRequiredViewAsType(source, R.id.ivStatueInvite, "field 'mStatueIvInvite'", ImageView.class);
    target.tvValueFirst = (TextView) Utils.findRequiredViewAsType(source, R.id.tvValueFirst, "field 'tvValueFirst'", TextView.class);
    target.tvValueThread = (TextView) Utils.findRequiredViewAsType(source, R.id.tvValueThread, "field 'tvValueThread'", TextView.class);
    target.tvValueSecond = (TextView) Utils.findRequiredViewAsType(source, R.id.tvValueSecond, "field 'tvValueSecond'", TextView.class);
    target.tvValueRight = (TextView) Utils.findRequiredViewAsType(source, R.id.tvValueRight, "field 'tvValueRight'", TextView.class);
    target.tvTaskCreditHint = (TextView) Utils.findRequiredViewAsType(source, R.id.tvTaskCreditHint, "field 'tvTaskCreditHint'", TextView.class);
    target.rvAward = Utils.findRequiredViewAsType(source, R.id.rvAward, "field 'rvAward'", RecyclerView.class);
    target.mBannerView = (BGABanner) Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
    target.tvClassRoomTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tvClassRoomTitle, "field 'tvClassRoomTitle'", TextView.class);
    target.tvClassRoomTag = (TextView) Utils.findRequiredViewAsType(source, R.id.tvClassRoomTag, "field 'tvClassRoomTag'", TextView.class);
    target.tvClassRoomHint = (TextView) Utils.findRequiredViewAsType(source, R.id.tvClassRoomHint, "field 'tvClassRoomHint'", TextView.class);
    target.rvClassRoom = Utils.findRequiredViewAsType(source, R.id.rvClassRoom, "field 'rvClassRoom'", RecyclerView.class);
    target.mWalkGoldView = Utils.findRequiredViewAsType(source, R.id.walkGoldView, "field 'mWalkGoldView'", WalkGoldView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBackView'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so rapid taps
    // reach clickBackView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackView(p0);
      }
    });
    // The class-room header body is bound to the same clickBackView handler as the back icon, so a
    // tap on either runs the same code with the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.classRoomHeadBody, "method 'clickBackView'");
    classRoomHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSportAwardActivity target = this.target;
    // A second call finds target null and throws. The field is cleared before the views are
    // released so that this check holds on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its references to the layout's views.
    target.mEerrorView = null;
    target.mScrollViewRoot = null;
    target.mSportAwardHeadView = null;
    target.mStatueValueBody = null;
    target.mStatueIvInvite = null;
    target.tvValueFirst = null;
    target.tvValueThread = null;
    target.tvValueSecond = null;
    target.tvValueRight = null;
    target.tvTaskCreditHint = null;
    target.rvAward = null;
    target.mBannerView = null;
    target.tvClassRoomTitle = null;
    target.tvClassRoomTag = null;
    target.tvClassRoomHint = null;
    target.rvClassRoom = null;
    target.mWalkGoldView = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which reference target.
    backView.setOnClickListener(null);
    backView = null;
    classRoomHeadView.setOnClickListener(null);
    classRoomHeadView = null;
  }
}
