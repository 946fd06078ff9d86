/*
 * ButterKnife binding for BannerFragment: the constructor finds title_doctor and
 * banner_main_accordion in the inflated view and assigns them to the fragment's package-private
 * fields, and unbind clears them.
 */
package com.pa.health.tabsummary.banner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pa.health.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.titleDoctor = Utils.findRequiredViewAsType(source, R.id.title_doctor, "field 'titleDoctor'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_main_accordion, "field 'mBannerView'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // Binding is one-shot: a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDoctor = null;
    target.mBannerView = null;
  }
}
