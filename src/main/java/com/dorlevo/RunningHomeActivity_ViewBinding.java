/*
 * Butter Knife binding for RunningHomeActivity. The constructor finds each required view in source
 * and stores it in the activity's fields. It also attaches debounced click listeners: both
 * red-packet views call toRedPacket, the start button calls toRunning and the top row calls
 * toHistory. unbind reverses all of this and may run only once per binding.
 */
package com.dorlevo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

public class RunningHomeActivity_ViewBinding implements Unbinder {
  private RunningHomeActivity target;

  /**
   * The views given listeners are kept here so that unbind can detach those listeners.
   */
  private View viewImvRedPacket;

  private View viewTvRunningRedPacket;

  private View viewBtnStartRun;

  private View viewRlRunningHomeTop;

  @UiThread
  public RunningHomeActivity_ViewBinding(final RunningHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.running_home_map, "field 'mMapView'", TextureMapView.class);
    target.mTvRunningHomeDistance = Utils.findRequiredViewAsType(source, R.id.tv_running_home_distance, "field 'mTvRunningHomeDistance'", TextView.class);
    target.mTvSystemTitleLeft = Utils.findRequiredViewAsType(source, R.id.system_title_left, "field 'mTvSystemTitleLeft'", TextView.class);
    target.mImgTitleRightImage = Utils.findRequiredViewAsType(source, R.id.system_title_right_image, "field 'mImgTitleRightImage'", ImageView.class);
    target.mImgTitleRightImage2 = Utils.findRequiredViewAsType(source, R.id.system_title_right_image2, "field 'mImgTitleRightImage2'", ImageView.class);
    // This view is both a field and a click target. It is found once, then cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.imv_red_packet, "field 'mImvRedPacket' and method 'toRedPacket'");
    target.mImvRedPacket = Utils.castView(view, R.id.imv_red_packet, "field 'mImvRedPacket'", ImageView.class);
    viewImvRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRedPacket();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_running_red_packet, "field 'mTvRunningRedPacket' and method 'toRedPacket'");
    target.mTvRunningRedPacket = Utils.castView(view, R.id.tv_running_red_packet, "field 'mTvRunningRedPacket'", TextView.class);
    viewTvRunningRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRedPacket();
      }
    });
    // The start button is not stored on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_start_run, "method 'toRunning'");
    viewBtnStartRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRunning();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_running_home_top, "method 'toHistory'");
    viewRlRunningHomeTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningHomeActivity target = this.target;
    // A second call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvRunningHomeDistance = null;
    target.mTvSystemTitleLeft = null;
    target.mImgTitleRightImage = null;
    target.mImgTitleRightImage2 = null;
    target.mImvRedPacket = null;
    target.mTvRunningRedPacket = null;

    // Clearing the listeners drops their references to the activity, which they captured.
    viewImvRedPacket.setOnClickListener(null);
    viewImvRedPacket = null;
    viewTvRunningRedPacket.setOnClickListener(null);
    viewTvRunningRedPacket = null;
    viewBtnStartRun.setOnClickListener(null);
    viewBtnStartRun = null;
    viewRlRunningHomeTop.setOnClickListener(null);
    viewRlRunningHomeTop = null;
  }
}
