/*
 * Binds view fields of a LiveRoomActivity from a source view hierarchy, then clears them on
 * request. The constructor looks up each required id and casts the view to the field's type;
 * Butter Knife throws if a view is missing or has the wrong type. unbind nulls the same fields and
 * can succeed only once for each binding instance.
 */
package com.talvoro.live.liveroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calbedor.live.player.LivePlayerView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.talvoro.live.R;
import com.talvoro.live.view.PAHLiveRoomView;
import com.talvoro.live.view.PHAPlayerControlBar;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value here marks the binding as already cleared.
   */
  private LiveRoomActivity target;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field description appears in the exception Butter
    // Knife throws when the id is absent.
    target.mLivePlayerView = Utils.findRequiredViewAsType(source, R.id.live_player_view, "field 'mLivePlayerView'", LivePlayerView.class);
    target.pLiveRoomView = Utils.findRequiredViewAsType(source, R.id.plv_view, "field 'pLiveRoomView'", PAHLiveRoomView.class);
    target.mLiveRoomEnd = Utils.findRequiredViewAsType(source, R.id.live_room_end, "field 'mLiveRoomEnd'", RelativeLayout.class);
    target.mRvRecommendView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_view, "field 'mRvRecommendView'", RecyclerView.class);
    target.mIvAnchorView = Utils.findRequiredViewAsType(source, R.id.iv_anchor_view, "field 'mIvAnchorView'", ImageView.class);
    target.mIvCloseBtn = Utils.findRequiredViewAsType(source, R.id.iv_close_page, "field 'mIvCloseBtn'", ImageView.class);
    // This field is bound to R.id.live_bg_image as an ImageView, so the layout has to declare that
    // id with an ImageView-compatible view.
    target.mLiveRootLayout = Utils.findRequiredViewAsType(source, R.id.live_bg_image, "field 'mLiveRootLayout'", ImageView.class);
    target.mPlayerControlBar = Utils.findRequiredViewAsType(source, R.id.replay_control_bar, "field 'mPlayerControlBar'", PHAPlayerControlBar.class);
    target.mLlAttentionEndpage = Utils.findRequiredViewAsType(source, R.id.ll_attention_endpage, "field 'mLlAttentionEndpage'", LinearLayout.class);
    target.mLlGoHomeArea = Utils.findRequiredViewAsType(source, R.id.ll_go_home_area, "field 'mLlGoHomeArea'", LinearLayout.class);
    target.mIvAddAttention = Utils.findRequiredViewAsType(source, R.id.iv_add_attention, "field 'mIvAddAttention'", ImageView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention_enppage, "field 'mTvAttention'", TextView.class);
    target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.live_exception_view, "field 'mNullOrErrorView'", NewPageNullOrErrorView.class);
    target.mTvAnthorNick = Utils.findRequiredViewAsType(source, R.id.tv_anthor_nick, "field 'mTvAnthorNick'", TextView.class);
    target.mIvErrorClose = Utils.findRequiredViewAsType(source, R.id.iv_error_close, "field 'mIvErrorClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled, so a
    // second unbind throws instead of running again.
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a binding added above needs a
    // matching line below.
    target.mLivePlayerView = null;
    target.pLiveRoomView = null;
    target.mLiveRoomEnd = null;
    target.mRvRecommendView = null;
    target.mIvAnchorView = null;
    target.mIvCloseBtn = null;
    target.mLiveRootLayout = null;
    target.mPlayerControlBar = null;
    target.mLlAttentionEndpage = null;
    target.mLlGoHomeArea = null;
    target.mIvAddAttention = null;
    target.mTvAttention = null;
    target.mNullOrErrorView = null;
    target.mTvAnthorNick = null;
    target.mIvErrorClose = null;
  }
}
