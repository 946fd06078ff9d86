/*
 * Connects RunningDetailActivity's annotated fields to views in the given root by id and hooks the
 * share button to toRunning; unbind reverses both steps. Each lookup throws if a required view is
 * missing or has the wrong type, so the layout must contain all of them. Clicks go through a
 * debouncing listener, which drops rapid repeat taps.
 */
package com.dorlevo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

public class RunningDetailActivity_ViewBinding implements Unbinder {
  private RunningDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View startShareView;

  @UiThread
  public RunningDetailActivity_ViewBinding(final RunningDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.running_home_map, "field 'mMapView'", TextureMapView.class);
    // The description string names the field and method for the error message thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.btn_start_share, "field 'mBtnStartShare' and method 'toRunning'");
    target.mBtnStartShare = Utils.castView(view, R.id.btn_start_share, "field 'mBtnStartShare'", Button.class);
    startShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRunning();
      }
    });
    target.mImvRunningLogo = Utils.findRequiredViewAsType(source, R.id.imv_running_logo, "field 'mImvRunningLogo'", ImageView.class);
    target.mLnlRunningDetailContent = Utils.findRequiredViewAsType(source, R.id.lnl_running_detail_content, "field 'mLnlRunningDetailContent'", LinearLayout.class);
    target.mTvRunningDetailDistance = Utils.findRequiredViewAsType(source, R.id.tv_running_detail_distance, "field 'mTvRunningDetailDistance'", TextView.class);
    target.mTvRunningDetailPeisu = Utils.findRequiredViewAsType(source, R.id.tv_running_detail_peisu, "field 'mTvRunningDetailPeisu'", TextView.class);
    target.mTvRunningDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_running_detail_time, "field 'mTvRunningDetailTime'", TextView.class);
    target.mTvRunningDetailKcal = Utils.findRequiredViewAsType(source, R.id.tv_running_detail_kcal, "field 'mTvRunningDetailKcal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningDetailActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mBtnStartShare = null;
    target.mImvRunningLogo = null;
    target.mLnlRunningDetailContent = null;
    target.mTvRunningDetailDistance = null;
    target.mTvRunningDetailPeisu = null;
    target.mTvRunningDetailTime = null;
    target.mTvRunningDetailKcal = null;

    // Detaches the listener so the view no longer calls into the released activity.
    startShareView.setOnClickListener(null);
    startShareView = null;
  }
}
