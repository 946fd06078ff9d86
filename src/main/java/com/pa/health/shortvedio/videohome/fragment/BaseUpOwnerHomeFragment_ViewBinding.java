/*
 * Binds a BaseUpOwnerHomeFragment to its layout. The constructor looks up each view by ID, casts
 * it to the field's type and stores it on the fragment. It also wires four clickable views to the
 * fragment's followClick, finishClick and headImgClick. Those four views are kept here so unbind
 * can detach their listeners. unbind clears every field it set and may be called only once;
 * afterwards the fragment must not use the views.
 */
package com.pa.health.shortvedio.videohome.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pa.health.shortvedio.R;
import com.cylevo.shortvideo.livelist.livelisthome.view.HeadView;

public class BaseUpOwnerHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private BaseUpOwnerHomeFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View viewTvFollow;

  private View viewLlFollowInside;

  private View viewSystemTitleLeft;

  private View viewRlHeadImg;

  @UiThread
  public BaseUpOwnerHomeFragment_ViewBinding(final BaseUpOwnerHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the ID to exist under source and the view to match the type; otherwise
    // ButterKnife throws with the quoted description naming the field.
    target.tab_home = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tab_home'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shortvideo_home_vp, "field 'mViewPager'", ViewPager.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.v_empty_cicle = Utils.findRequiredView(source, R.id.v_empty_cicle, "field 'v_empty_cicle'");
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.hv_my = Utils.findRequiredViewAsType(source, R.id.hv_my, "field 'hv_my'", HeadView.class);
    // A view that both fills a field and takes a click is found once, then cast, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'followClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    viewTvFollow = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so a fast double tap calls followClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followClick();
      }
    });
    // The ll_follow field is bound from the ll_follow_inside ID, and this view also calls
    // followClick, so either follow control starts the same action.
    view = Utils.findRequiredView(source, R.id.ll_follow_inside, "field 'll_follow' and method 'followClick'");
    target.ll_follow = Utils.castView(view, R.id.ll_follow_inside, "field 'll_follow'", LinearLayout.class);
    viewLlFollowInside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followClick();
      }
    });
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_follow_inside = Utils.findRequiredViewAsType(source, R.id.tv_follow_inside, "field 'tv_follow_inside'", TextView.class);
    // The back arrow in the title routes to finishClick.
    view = Utils.findRequiredView(source, R.id.system_title_left, "field 'system_title_left' and method 'finishClick'");
    target.system_title_left = Utils.castView(view, R.id.system_title_left, "field 'system_title_left'", TextView.class);
    viewSystemTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishClick();
      }
    });
    target.ll_appbar = Utils.findRequiredView(source, R.id.ll_appbar, "field 'll_appbar'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_works_count = Utils.findRequiredViewAsType(source, R.id.tv_works_count, "field 'tv_works_count'", TextView.class);
    // Tapping the avatar area calls headImgClick.
    view = Utils.findRequiredView(source, R.id.rl_head_Img, "field 'headImgParentLayout' and method 'headImgClick'");
    target.headImgParentLayout = Utils.castView(view, R.id.rl_head_Img, "field 'headImgParentLayout'", RelativeLayout.class);
    viewRlHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headImgClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUpOwnerHomeFragment target = this.target;
    // A second unbind fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a failure partway through leaves the binding
    // marked as cleared.
    this.target = null;

    target.tab_home = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.line = null;
    target.appbar = null;
    target.ll_top = null;
    target.v_empty_cicle = null;
    target.tv_status = null;
    target.iv_avatar = null;
    target.hv_my = null;
    target.tv_follow = null;
    target.ll_follow = null;
    target.iv_add = null;
    target.tv_follow_inside = null;
    target.system_title_left = null;
    target.ll_appbar = null;
    target.tv_title = null;
    target.tv_nick = null;
    target.tv_description = null;
    target.tv_fans_count = null;
    target.tv_works_count = null;
    target.headImgParentLayout = null;

    // Listeners are removed so the views stop holding the captured fragment reference through this
    // binding.
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewLlFollowInside.setOnClickListener(null);
    viewLlFollowInside = null;
    viewSystemTitleLeft.setOnClickListener(null);
    viewSystemTitleLeft = null;
    viewRlHeadImg.setOnClickListener(null);
    viewRlHeadImg = null;
  }
}
