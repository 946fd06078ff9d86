/*
 * Binds the blood-pressure page's views from a root view into fields of BloodPressureActivity and
 * connects four clickable views to the activity's onClickPageView. The constructor does every
 * lookup and attaches every listener. unbind undoes that work: it clears the activity's fields,
 * detaches the listeners and works only once. The four View fields exist only so unbind can reach
 * the clickable views again, including ivHintRight and tvCardValueHistory, which have no field on
 * the activity.
 */
package com.health.bloodpressure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.health.R;
import com.health.view.BloodPressureHorizontalScaleView;
import com.health.view.PageBottomButtonView;
import com.cylevo.view.ErrorOrEmptyOrLoadingView;

public class BloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null in unbind, and that null is how a
   * second unbind call is detected.
   */
  private BloodPressureActivity target;

  /**
   * Kept only so unbind can remove the click listener. The next three fields follow the same rule.
   */
  private View tvButtonView;

  private View ivCardHintView;

  private View ivHintRightView;

  private View tvCardValueHistoryView;

  /**
   * Every lookup searches under source and is required: with Butter Knife, a missing id or a view
   * of the wrong type fails at once, and the quoted description names the field in the error. The
   * activity's fields are therefore all non-null once this constructor returns.
   */
  @UiThread
  public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
    this.target = target;

    target.mTvHintCenter = Utils.findRequiredViewAsType(source, R.id.tvHintCenter, "field 'mTvHintCenter'", TextView.class);
    target.mTopHintBody = Utils.findRequiredViewAsType(source, R.id.topHintBody, "field 'mTopHintBody'", ConstraintLayout.class);
    target.mTvCardValueTitle = Utils.findRequiredViewAsType(source, R.id.tvCardValueTitle, "field 'mTvCardValueTitle'", TextView.class);
    target.mTvCardAward = Utils.findRequiredViewAsType(source, R.id.tvCardAward, "field 'mTvCardAward'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'mTvValue'", TextView.class);
    target.mTvValueUnit = Utils.findRequiredViewAsType(source, R.id.tvValueUnit, "field 'mTvValueUnit'", TextView.class);
    // Scratch reference reused for the four views that need a click listener as well as, or
    // instead of, a field.
    View view;
    // Lookup and cast are split here because the untyped view is also needed for the listener and
    // for tvButtonView, not just for the typed field.
    view = Utils.findRequiredView(source, R.id.tvButton, "field 'mTvButton' and method 'onClickPageView'");
    target.mTvButton = Utils.castView(view, R.id.tvButton, "field 'mTvButton'", TextView.class);
    tvButtonView = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive in quick succession before
    // calling doClick. All four listeners call the same onClickPageView, so that method has to
    // tell the views apart from the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClickPageView(view);
        }
    });
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'mScaleView'", BloodPressureHorizontalScaleView.class);
    target.mTvCardTime = Utils.findRequiredViewAsType(source, R.id.tvCardTime, "field 'mTvCardTime'", TextView.class);
    target.mTimeGroup = Utils.findRequiredViewAsType(source, R.id.timeGroup, "field 'mTimeGroup'", Group.class);
    // Same pattern as tvButton: a typed field on the activity plus a kept reference for unbinding.
    view = Utils.findRequiredView(source, R.id.ivCardHint, "field 'mIvCardHint' and method 'onClickPageView'");
    target.mIvCardHint = Utils.castView(view, R.id.ivCardHint, "field 'mIvCardHint'", ImageView.class);
    ivCardHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClickPageView(view);
        }
    });
    target.mBloodRecyclerViewBody = Utils.findRequiredViewAsType(source, R.id.recyclerViewBody, "field 'mBloodRecyclerViewBody'", ViewGroup.class);
    target.mBloodRecyclerView = Utils.findRequiredViewAsType(source, R.id.bloodRecyclerView, "field 'mBloodRecyclerView'", RecyclerView.class);
    target.mNoBindGoodsBody = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_no_bind_goods_body, "field 'mNoBindGoodsBody'", ConstraintLayout.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvNoBindTitle = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_tv_no_bind_title, "field 'mTvNoBindTitle'", TextView.class);
    target.mTvNoBindSummary = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_tv_no_bind_summary, "field 'mTvNoBindSummary'", TextView.class);
    target.mNoBindBtLayout = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_no_bind_bt_layout, "field 'mNoBindBtLayout'", ConstraintLayout.class);
    target.mTvNoBindToBind = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_tv_no_bind_to_bind, "field 'mTvNoBindToBind'", TextView.class);
    target.mTvBuyBt = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_tv_buy_bt, "field 'mTvBuyBt'", TextView.class);
    target.mTvCreditLabel = Utils.findRequiredViewAsType(source, R.id.activity_blood_pressure_tv_credit_label, "field 'mTvCreditLabel'", TextView.class);
    target.mTvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tvTipsTitle, "field 'mTvTipsTitle'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
    target.mTipsBody = Utils.findRequiredViewAsType(source, R.id.tipsBody, "field 'mTipsBody'", LinearLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BGABanner.class);
    target.mPageBottomButtonView = Utils.findRequiredViewAsType(source, R.id.pageBottomButtonView, "field 'mPageBottomButtonView'", PageBottomButtonView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorOrEmptyOrLoadingView.class);
    target.mScrollViewRoot = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollViewRoot'", ScrollView.class);
    // Only a click target: nothing is stored on the activity, so ivHintRightView is the sole
    // reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.ivHintRight, "method 'onClickPageView'");
    ivHintRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClickPageView(view);
        }
    });
    // Click-only like ivHintRight, with tvCardValueHistoryView as its only stored reference.
    view = Utils.findRequiredView(source, R.id.tvCardValueHistory, "method 'onClickPageView'");
    tvCardValueHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
            target.onClickPageView(view);
        }
    });
  }

  /**
   * Order matters. target is cleared first so a repeated call fails the check. Then every activity
   * field filled by the constructor is nulled. Last, the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    BloodPressureActivity target = this.target;
    // A second unbind throws IllegalStateException instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor has a matching null here. A new binding needs a line
    // in both places, or the activity keeps the view after unbinding.
    target.mTvHintCenter = null;
    target.mTopHintBody = null;
    target.mTvCardValueTitle = null;
    target.mTvCardAward = null;
    target.mTvValue = null;
    target.mTvValueUnit = null;
    target.mTvButton = null;
    target.mScaleView = null;
    target.mTvCardTime = null;
    target.mTimeGroup = null;
    target.mIvCardHint = null;
    target.mBloodRecyclerViewBody = null;
    target.mBloodRecyclerView = null;
    target.mNoBindGoodsBody = null;
    target.mIvGoods = null;
    target.mTvNoBindTitle = null;
    target.mTvNoBindSummary = null;
    target.mNoBindBtLayout = null;
    target.mTvNoBindToBind = null;
    target.mTvBuyBt = null;
    target.mTvCreditLabel = null;
    target.mTvTipsTitle = null;
    target.mTvTips = null;
    target.mTipsBody = null;
    target.mBannerView = null;
    target.mPageBottomButtonView = null;
    target.mErrorView = null;
    target.mScrollViewRoot = null;

    // The anonymous listeners capture the final target parameter. Removing them means the views no
    // longer hold the activity. The kept references are then dropped too.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    ivCardHintView.setOnClickListener(null);
    ivCardHintView = null;
    ivHintRightView.setOnClickListener(null);
    ivHintRightView = null;
    tvCardValueHistoryView.setOnClickListener(null);
    tvCardValueHistoryView = null;
  }
}
