/*
 * Binds the return-home and see-detail buttons of the success screen to its onClick after the base
 * binding runs, and releases them in unbind. DebouncingOnClickListener suppresses rapid repeated
 * clicks, and findRequiredView fails if a button id is missing from the layout.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreSubmitSuccessActivity_ViewBinding;

public class PreSeeDoctorSubmitSuccessActivity_ViewBinding extends BasePreSubmitSuccessActivity_ViewBinding {
  private PreSeeDoctorSubmitSuccessActivity target;

  private View viewReturnHome;

  private View viewSeeDetail;

  @UiThread
  public PreSeeDoctorSubmitSuccessActivity_ViewBinding(final PreSeeDoctorSubmitSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_return_home, "method 'onClick'");
    viewReturnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_detail, "method 'onClick'");
    viewSeeDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity; super.unbind then clears the base bindings.
    viewReturnHome.setOnClickListener(null);
    viewReturnHome = null;
    viewSeeDetail.setOnClickListener(null);
    viewSeeDetail = null;

    super.unbind();
  }
}
