/*
 * Wires the player fragment's views by id when constructed and nulls the same eight fields on
 * unbind, which throws if run twice.
 */
package com.pa.health.shortvedio.videoplay.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.widget.GuideHandView;
import com.cylevo.view.NewPageNullOrErrorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class BaseVideoPlayerFragment_ViewBinding implements Unbinder {
  private BaseVideoPlayerFragment target;

  @UiThread
  public BaseVideoPlayerFragment_ViewBinding(BaseVideoPlayerFragment target, View source) {
    this.target = target;

    // Each lookup fails when the view is missing or has another class, so the layout must keep
    // these types: mBackImg and mMoreView are FrameLayouts, mMoreImg an ImageView, and the list a
    // RecyclerView alongside a SmartRefreshLayout and its ClassicsFooter.
    target.videoPlayRv = Utils.findRequiredViewAsType(source, R.id.video_play_rv, "field 'videoPlayRv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.srlFooter = Utils.findRequiredViewAsType(source, R.id.srl_footer, "field 'srlFooter'", ClassicsFooter.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBackImg'", FrameLayout.class);
    target.mMoreImg = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mMoreImg'", ImageView.class);
    target.mMoreView = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'mMoreView'", FrameLayout.class);
    target.guideHandView = Utils.findRequiredViewAsType(source, R.id.view_guide, "field 'guideHandView'", GuideHandView.class);
    target.newPageNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.errorBody, "field 'newPageNullOrErrorView'", NewPageNullOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field reads null, so fragment code touching these views after
    // unbind sees null.
    target.videoPlayRv = null;
    target.smartRefreshLayout = null;
    target.srlFooter = null;
    target.mBackImg = null;
    target.mMoreImg = null;
    target.mMoreView = null;
    target.guideHandView = null;
    target.newPageNullOrErrorView = null;
  }
}
