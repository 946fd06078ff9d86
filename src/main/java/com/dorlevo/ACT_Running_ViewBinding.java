/*
 * Binds an ACT_Running instance to the views under a source view. The constructor looks up each
 * view by id, casts it to the type of its field, stores it on the activity, and installs listeners
 * that call the activity's methods. Views that get a listener are also kept in this object's own
 * fields, because unbind needs them to remove those listeners. unbind clears every activity field
 * and listener and may run only once.
 */
package com.dorlevo;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorlevo.view.RevealFrameLayout;
import com.dorlevo.view.TasksCompletedCloseView;
import com.dorlevo.view.TasksCompletedView;

/**
 * Binds the running screen's views to the activity fields, its buttons to their clicks and the end
 * and unlock buttons to their holds.
 */
public class ACT_Running_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private ACT_Running target;

  /**
   * This and the nine fields below hold each view that got a listener. That includes the map close
   * and location views, which have no activity field, so unbind can still reach them to clear
   * their listeners.
   */
  private View btnEndView;

  private View btnJiesuoView;

  private View btnStartView;

  private View btnStopView;

  private View imvRunningLeftImageView;

  private View imvRunningMapView;

  private View imvRunningRightImageView;

  private View rlRunningBodyView;

  private View imvRunningMapCloseView;

  private View imvRunningMapLocationView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws right away, naming
   * the field or method from the description text. So the layout ids and the activity's fields
   * must change together.
   */
  @UiThread
  public ACT_Running_ViewBinding(final ACT_Running target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id; the description text serves
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'mBtnEnd' and method 'onEnd'");
    // castView throws if the view is not a TasksCompletedView, so a layout mismatch fails here
    // rather than at first use.
    target.mBtnEnd = Utils.castView(view, R.id.btn_end, "field 'mBtnEnd'", TasksCompletedView.class);
    btnEndView = view;
    // A touch listener rather than a click listener, so the activity sees each down, move and up
    // event of a hold.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's result is passed through unchanged. If it returns false for the down
        // event, this view gets no further events of that gesture; returning true keeps them
        // coming.
        return target.onEnd(event);
      }
    });
    // Bound the same way as the end button: a touch listener whose result comes from onJiesuo.
    view = Utils.findRequiredView(source, R.id.btn_jiesuo, "field 'mBtnJiesuo' and method 'onJiesuo'");
    target.mBtnJiesuo = Utils.castView(view, R.id.btn_jiesuo, "field 'mBtnJiesuo'", TasksCompletedCloseView.class);
    btnJiesuoView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // As with onEnd, returning false on the down event stops the rest of the gesture reaching
        // this view.
        return target.onJiesuo(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'toStart'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    // A DebouncingOnClickListener ignores clicks until a reset it posts on the main thread has
    // run. That reset flag is shared by all such listeners, so a quick second tap, even on another
    // bound button, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'mBtnStop' and method 'toStop'");
    target.mBtnStop = Utils.castView(view, R.id.btn_stop, "field 'mBtnStop'", Button.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toStop();
      }
    });
    // Lookup and type check in one call, for views that need no listener.
    target.mImvRunningBottom = Utils.findRequiredViewAsType(source, R.id.imv_running_bottom, "field 'mImvRunningBottom'", ImageView.class);
    // Both the field and the click come from the same lookup, so the view is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.imv_running_left_image, "field 'mImvRunningLeftImage' and method 'setCloseRunning'");
    target.mImvRunningLeftImage = Utils.castView(view, R.id.imv_running_left_image, "field 'mImvRunningLeftImage'", ImageView.class);
    imvRunningLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCloseRunning();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_running_map, "field 'mImvRunningMap' and method 'toMap'");
    target.mImvRunningMap = Utils.castView(view, R.id.imv_running_map, "field 'mImvRunningMap'", ImageView.class);
    imvRunningMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_running_right_image, "field 'mImvRunningRightImage' and method 'setVoice'");
    target.mImvRunningRightImage = Utils.castView(view, R.id.imv_running_right_image, "field 'mImvRunningRightImage'", ImageView.class);
    imvRunningRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVoice();
      }
    });
    // These layouts are only stored on the activity and get no listener, so unbind only has to
    // null them.
    target.mLnlBtnEnd = Utils.findRequiredViewAsType(source, R.id.lnl_btn_end, "field 'mLnlBtnEnd'", RelativeLayout.class);
    target.mLnlBtnJiesuo = Utils.findRequiredViewAsType(source, R.id.lnl_btn_jiesuo, "field 'mLnlBtnJiesuo'", RelativeLayout.class);
    target.mLnlBtnStart = Utils.findRequiredViewAsType(source, R.id.lnl_btn_start, "field 'mLnlBtnStart'", RelativeLayout.class);
    target.mLnlBtnStop = Utils.findRequiredViewAsType(source, R.id.lnl_btn_stop, "field 'mLnlBtnStop'", LinearLayout.class);
    target.mLnlControl = Utils.findRequiredViewAsType(source, R.id.lnl_control, "field 'mLnlControl'", LinearLayout.class);
    target.mLnlRunningBtns = Utils.findRequiredViewAsType(source, R.id.lnl_running_btns, "field 'mLnlRunningBtns'", LinearLayout.class);
    target.mLnlRunningGps = Utils.findRequiredViewAsType(source, R.id.lnl_running_gps, "field 'mLnlRunningGps'", LinearLayout.class);
    target.mLnlTitle = Utils.findRequiredViewAsType(source, R.id.lnl_title, "field 'mLnlTitle'", RelativeLayout.class);
    // The map view is only looked up and cast here; the activity handles everything the map needs.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.running_map, "field 'mMapView'", TextureMapView.class);
    // The whole body area is clickable through bodyClick, with the same debouncing as the buttons.
    view = Utils.findRequiredView(source, R.id.rl_running_body, "field 'mRlRunningBody' and method 'bodyClick'");
    target.mRlRunningBody = Utils.castView(view, R.id.rl_running_body, "field 'mRlRunningBody'", RelativeLayout.class);
    rlRunningBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bodyClick();
      }
    });
    target.mRlRunningMap = Utils.findRequiredViewAsType(source, R.id.rl_running_map, "field 'mRlRunningMap'", RelativeLayout.class);
    target.mTvDaoJiShi = Utils.findRequiredViewAsType(source, R.id.tv_dao_ji_shi, "field 'mTvDaoJiShi'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'mTvKcal'", TextView.class);
    target.mTvMapDistance = Utils.findRequiredViewAsType(source, R.id.tv_map_distance, "field 'mTvMapDistance'", TextView.class);
    target.mTvMapTime = Utils.findRequiredViewAsType(source, R.id.tv_map_time, "field 'mTvMapTime'", TextView.class);
    target.mTvPeisu = Utils.findRequiredViewAsType(source, R.id.tv_peisu, "field 'mTvPeisu'", TextView.class);
    target.mTvRunningGpsWarn = Utils.findRequiredViewAsType(source, R.id.tv_running_gps_warn, "field 'mTvRunningGpsWarn'", TextView.class);
    target.mTvRunningMapGpsWarn = Utils.findRequiredViewAsType(source, R.id.tv_running_map_gps_warn, "field 'mTvRunningMapGpsWarn'", TextView.class);
    target.mTvRunningTitle = Utils.findRequiredViewAsType(source, R.id.tv_running_title, "field 'mTvRunningTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // These are plain View fields, so no cast is needed and findRequiredView alone fills them.
    target.mViewGps1 = Utils.findRequiredView(source, R.id.view_gps1, "field 'mViewGps1'");
    target.mViewGps2 = Utils.findRequiredView(source, R.id.view_gps2, "field 'mViewGps2'");
    target.mViewGps3 = Utils.findRequiredView(source, R.id.view_gps3, "field 'mViewGps3'");
    target.mViewGpsMap1 = Utils.findRequiredView(source, R.id.view_gps_map1, "field 'mViewGpsMap1'");
    target.mViewGpsMap2 = Utils.findRequiredView(source, R.id.view_gps_map2, "field 'mViewGpsMap2'");
    target.mViewGpsMap3 = Utils.findRequiredView(source, R.id.view_gps_map3, "field 'mViewGpsMap3'");
    target.parent = Utils.findRequiredViewAsType(source, R.id.running_parent, "field 'parent'", RevealFrameLayout.class);
    // Bound for its click only: the activity has no field for this view, so this binding is the
    // only holder of a reference to it.
    view = Utils.findRequiredView(source, R.id.imv_running_map_close, "method 'closeMap'");
    imvRunningMapCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeMap();
      }
    });
    // Like the close view, bound for its click only, with no activity field.
    view = Utils.findRequiredView(source, R.id.imv_running_map_location, "method 'toMyLocation'");
    imvRunningMapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMyLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ACT_Running target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later repeat call still fails the check above, even if a step below
    // throws.
    this.target = null;

    // Drops the activity's references to the views, so its fields no longer reach the layout after
    // unbinding.
    target.mBtnEnd = null;
    target.mBtnJiesuo = null;
    target.mBtnStart = null;
    target.mBtnStop = null;
    target.mImvRunningBottom = null;
    target.mImvRunningLeftImage = null;
    target.mImvRunningMap = null;
    target.mImvRunningRightImage = null;
    target.mLnlBtnEnd = null;
    target.mLnlBtnJiesuo = null;
    target.mLnlBtnStart = null;
    target.mLnlBtnStop = null;
    target.mLnlControl = null;
    target.mLnlRunningBtns = null;
    target.mLnlRunningGps = null;
    target.mLnlTitle = null;
    target.mMapView = null;
    target.mRlRunningBody = null;
    target.mRlRunningMap = null;
    target.mTvDaoJiShi = null;
    target.mTvDistance = null;
    target.mTvKcal = null;
    target.mTvMapDistance = null;
    target.mTvMapTime = null;
    target.mTvPeisu = null;
    target.mTvRunningGpsWarn = null;
    target.mTvRunningMapGpsWarn = null;
    target.mTvRunningTitle = null;
    target.mTvTime = null;
    target.mViewGps1 = null;
    target.mViewGps2 = null;
    target.mViewGps3 = null;
    target.mViewGpsMap1 = null;
    target.mViewGpsMap2 = null;
    target.mViewGpsMap3 = null;
    target.parent = null;

    // The listeners capture target, so removing them cuts the views' links back to the activity.
    // Each view field is then nulled, so this object holds no view either.
    btnEndView.setOnTouchListener(null);
    btnEndView = null;
    btnJiesuoView.setOnTouchListener(null);
    btnJiesuoView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    imvRunningLeftImageView.setOnClickListener(null);
    imvRunningLeftImageView = null;
    imvRunningMapView.setOnClickListener(null);
    imvRunningMapView = null;
    imvRunningRightImageView.setOnClickListener(null);
    imvRunningRightImageView = null;
    rlRunningBodyView.setOnClickListener(null);
    rlRunningBodyView = null;
    imvRunningMapCloseView.setOnClickListener(null);
    imvRunningMapCloseView = null;
    imvRunningMapLocationView.setOnClickListener(null);
    imvRunningMapLocationView = null;
  }
}
