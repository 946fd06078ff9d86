/*
 * Binds the views of ProductDetailStatusBarBaseActivity by id, wires the back icon's click to
 * onCreditClick, and releases all of it in unbind. The constructor assigns each field directly on
 * the target, which is why those fields cannot be private. The required-view lookups throw with a
 * message naming the field when the layout lacks one of the ids. unbind clears the target
 * reference first, so a second call throws IllegalStateException.
 */
package com.pa.health.insurance.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.pa.health.insurance.R;
import com.pa.health.insurance.view.ExpandableRelativeLayout;
import com.pa.health.insurance.view.ProductDetailNestedScrollView;
import com.pa.health.insurance.view.ProductDetailWebTitle3Layout;
import com.cylevo.view.NewPageNullOrErrorView;

public class ProductDetailStatusBarBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it both as the target to clear and as the marker that
   * unbinding already happened.
   */
  private ProductDetailStatusBarBaseActivity mTarget;

  /**
   * Kept so unbind can remove the click listener installed here.
   */
  private View mBackClickView;

  @UiThread
  public ProductDetailStatusBarBaseActivity_ViewBinding(ProductDetailStatusBarBaseActivity target,
      View source) {
    this.mTarget = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onCreditClick'");
    target.mIvBack = butterknife.internal.Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mBackClickView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession after the first, so
    // rapid repeats do not reach onCreditClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCreditClick(clicked);
      }
    });
    // findRequiredViewAsType both looks up and casts, so a view of the wrong class fails here with
    // a message naming the field.
    target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvRightTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvRightTitle'", ImageView.class);
    // mLineBar and mTitleLine are declared as plain View, so they need no cast.
    target.mLineBar = butterknife.internal.Utils.findRequiredView(source, R.id.line_bar, "field 'mLineBar'");
    target.mTitleLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
    target.mTitleLine = butterknife.internal.Utils.findRequiredView(source, R.id.bottom_span_line, "field 'mTitleLine'");
    target.mScrollViewRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scrollViewRoot, "field 'mScrollViewRoot'", ProductDetailNestedScrollView.class);
    target.mErrorView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", NewPageNullOrErrorView.class);
    target.mTotalMoneyTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_product_detail_total_money, "field 'mTotalMoneyTextView'", TextView.class);
    target.mProductWebTabTopLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_product_web_tab_top, "field 'mProductWebTabTopLayout'", ViewGroup.class);
    target.mProductDetailWebTitle3LayoutPinne = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_product_detail_pinne, "field 'mProductDetailWebTitle3LayoutPinne'", ProductDetailWebTitle3Layout.class);
    target.mBottomHealthCreditLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_bottom_health, "field 'mBottomHealthCreditLayout'", ExpandableRelativeLayout.class);
    target.mLlBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRlOnlineTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_online_tips, "field 'mRlOnlineTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailStatusBarBaseActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvRightTitle = null;
    target.mLineBar = null;
    target.mTitleLayout = null;
    target.mTitleLine = null;
    target.mScrollViewRoot = null;
    target.mErrorView = null;
    target.mTotalMoneyTextView = null;
    target.mProductWebTabTopLayout = null;
    target.mProductDetailWebTitle3LayoutPinne = null;
    target.mBottomHealthCreditLayout = null;
    target.mLlBottom = null;
    target.mRlOnlineTips = null;

    // Removing the listener stops a later click from calling onCreditClick on an activity whose
    // view fields are now null.
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
  }
}
