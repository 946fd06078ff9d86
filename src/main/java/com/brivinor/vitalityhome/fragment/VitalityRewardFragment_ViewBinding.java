/*
 * Binds the reward fragment's layout to its fields with ButterKnife's Utils. The constructor looks
 * up each required view by id, casts it to the field type and stores it on the target. It also
 * attaches debouncing click listeners to the rank text and the rank arrow, and both listeners call
 * target.onClick. unbind may run only once; it clears every field and listener so the fragment no
 * longer holds the old views.
 */
package com.brivinor.vitalityhome.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.brivinor.R;
import com.brivinor.vitalityhome.view.RewardCardView;

public class VitalityRewardFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VitalityRewardFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment has no field for this view.
   */
  private View rankView;

  private View rankArrowView;

  @UiThread
  public VitalityRewardFragment_ViewBinding(final VitalityRewardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message. A layout missing any of these ids therefore fails at bind time rather
    // than later.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", ViewGroup.class);
    target.mV2PreWeekRewardLayout = Utils.findRequiredViewAsType(source, R.id.ll_v2_per_week_reward, "field 'mV2PreWeekRewardLayout'", ViewGroup.class);
    target.mV3PreWeekRewardLayout = Utils.findRequiredViewAsType(source, R.id.ll_v3_per_week_reward, "field 'mV3PreWeekRewardLayout'", ViewGroup.class);
    target.mRewardWebViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_reward_webview, "field 'mRewardWebViewTitleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mWebViewLayout = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mWebViewLayout'", ViewGroup.class);
    target.mV2PreWeekRewardTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_v2_pre_week, "field 'mV2PreWeekRewardTitleLayout'", ViewGroup.class);
    target.mV2OverdueDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_v2_overdue_date, "field 'mV2OverdueDateTextView'", TextView.class);
    target.mV2_1RewardCardView = Utils.findRequiredViewAsType(source, R.id.rcv_v2_card_1, "field 'mV2_1RewardCardView'", RewardCardView.class);
    // The divider is stored as a plain View because no cast is needed.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_divider_reward_card, "field 'mDividerView'");
    target.mV2_2RewardCardView = Utils.findRequiredViewAsType(source, R.id.rcv_v2_card_2, "field 'mV2_2RewardCardView'", RewardCardView.class);
    target.mV3PreWeekRewardTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_v3_pre_week, "field 'mV3PreWeekRewardTitleLayout'", ViewGroup.class);
    target.mV3ReceiveRewardTextView = Utils.findRequiredViewAsType(source, R.id.tv_v3_receive_reward, "field 'mV3ReceiveRewardTextView'", TextView.class);
    target.mV3OverdueDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_v3_overdue_date, "field 'mV3OverdueDateTextView'", TextView.class);
    target.mV3_1RewardCardView = Utils.findRequiredViewAsType(source, R.id.rcv_v3_card_1, "field 'mV3_1RewardCardView'", RewardCardView.class);
    target.mV3_2RewardCardView = Utils.findRequiredViewAsType(source, R.id.rcv_v3_card_2, "field 'mV3_2RewardCardView'", RewardCardView.class);
    target.mV3_3RewardCardView = Utils.findRequiredViewAsType(source, R.id.rcv_v3_card_3, "field 'mV3_3RewardCardView'", RewardCardView.class);
    target.mV3_4RewardCardView = Utils.findRequiredViewAsType(source, R.id.rcv_v3_card_4, "field 'mV3_4RewardCardView'", RewardCardView.class);
    // The local view is reused for both click targets; the field copy is what unbind uses later.
    view = Utils.findRequiredView(source, R.id.tv_rank, "method 'onClick'");
    rankView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rank views share target.onClick, which receives the clicked view so it can tell
        // them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_rank_arraw, "method 'onClick'");
    rankArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VitalityRewardFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call hits the throw above, even if the
    // clearing below fails.
    this.target = null;

    target.mMainLayout = null;
    target.mV2PreWeekRewardLayout = null;
    target.mV3PreWeekRewardLayout = null;
    target.mRewardWebViewTitleTextView = null;
    target.mWebView = null;
    target.mWebViewLayout = null;
    target.mV2PreWeekRewardTitleLayout = null;
    target.mV2OverdueDateTextView = null;
    target.mV2_1RewardCardView = null;
    target.mDividerView = null;
    target.mV2_2RewardCardView = null;
    target.mV3PreWeekRewardTitleLayout = null;
    target.mV3ReceiveRewardTextView = null;
    target.mV3OverdueDateTextView = null;
    target.mV3_1RewardCardView = null;
    target.mV3_2RewardCardView = null;
    target.mV3_3RewardCardView = null;
    target.mV3_4RewardCardView = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // point back to the fragment.
    rankView.setOnClickListener(null);
    rankView = null;
    rankArrowView.setOnClickListener(null);
    rankArrowView = null;
  }
}
