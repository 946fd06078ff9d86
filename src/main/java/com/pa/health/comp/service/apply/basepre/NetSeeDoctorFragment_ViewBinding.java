/*
 * Binds NetSeeDoctorFragment's two view fields and its notice-link click to an inflated layout,
 * and undoes both in unbind. The link view has no fragment field; it is kept here only so unbind
 * can remove its listener.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NetSeeDoctorFragment_ViewBinding implements Unbinder {
  private NetSeeDoctorFragment target;

  private View seeLipeiXuzhiView;

  @UiThread
  public NetSeeDoctorFragment_ViewBinding(final NetSeeDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.mHospitalTagLayout = Utils.findRequiredViewAsType(source, R.id.ll_hospital_tag, "field 'mHospitalTagLayout'", TagFlowLayout.class);
    target.mSpecialHospitalTextView = Utils.findRequiredViewAsType(source, R.id.tv_special_hospital, "field 'mSpecialHospitalTextView'", TextView.class);
    // Only the click is bound for this view, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_see_lipei_xuzhi, "method 'onClick'");
    seeLipeiXuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSeeDoctorFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHospitalTagLayout = null;
    target.mSpecialHospitalTextView = null;

    seeLipeiXuzhiView.setOnClickListener(null);
    seeLipeiXuzhiView = null;
  }
}
