/*
 * Wires the activity's view fields and click handlers from a root view, and undoes that wiring in
 * unbind. The constructor looks up each required view by id and casts it to the field's type. For
 * the five clickable ids (symptom, date, first disease, accident switch and next button), it keeps
 * the view in a private field and installs a DebouncingOnClickListener that forwards to
 * target.onClick(View). unbind may run only once after construction: it clears the target's
 * fields, then removes the listeners.
 */
package com.pa.health.comp.service.apply.basepre;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;

public class BasePreDiseaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so its value also marks whether the bindings are still live.
   */
  private BasePreDiseaseActivity target;

  /**
   * These view fields exist only so that unbind can remove the listeners it installed.
   */
  private View viewSymptom;

  private View viewDate;

  private View viewFirstDisease;

  private View viewAccident;

  private View viewNext;

  @UiThread
  public BasePreDiseaseActivity_ViewBinding(final BasePreDiseaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and the method and is used in that failure message.
    view = Utils.findRequiredView(source, R.id.view_symptom, "field 'mSymptomInstitutionView' and method 'onClick'");
    target.mSymptomInstitutionView = Utils.castView(view, R.id.view_symptom, "field 'mSymptomInstitutionView'", SeeDoctorInfoView.class);
    viewSymptom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_date, "field 'mDateView' and method 'onClick'");
    target.mDateView = Utils.castView(view, R.id.view_date, "field 'mDateView'", SeeDoctorInfoView.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_first_disease, "field 'mFistDiseaseView' and method 'onClick'");
    target.mFistDiseaseView = Utils.castView(view, R.id.view_first_disease, "field 'mFistDiseaseView'", SeeDoctorInfoView.class);
    viewFirstDisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handler, so they are only looked up, cast and assigned.
    target.mDiseaseNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_disease_name, "field 'mDiseaseNameEditText'", EditText.class);
    target.mDiseaseNameHintView = Utils.findRequiredView(source, R.id.tv_disease_name_hint, "field 'mDiseaseNameHintView'");
    target.mAccidentEditText = Utils.findRequiredViewAsType(source, R.id.edit_accident, "field 'mAccidentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_accident, "field 'mSwitchView' and method 'onClick'");
    target.mSwitchView = Utils.castView(view, R.id.iv_accident, "field 'mSwitchView'", CustomSwitchView.class);
    viewAccident = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTipsTopTextView = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTipsTopTextView'", TextView.class);
    target.mAccidentLayout = Utils.findRequiredViewAsType(source, R.id.ll_accident, "field 'mAccidentLayout'", ViewGroup.class);
    target.mFirstDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.ll_first_disease, "field 'mFirstDiseaseLayout'", ViewGroup.class);
    target.mSupplementExplainLayout = Utils.findRequiredViewAsType(source, R.id.rl_supplement_explain, "field 'mSupplementExplainLayout'", ViewGroup.class);
    target.mSupplementExplainEditText = Utils.findRequiredViewAsType(source, R.id.edit_supplement_explain, "field 'mSupplementExplainEditText'", EditText.class);
    target.mVipCardView = Utils.findRequiredViewAsType(source, R.id.view_vip, "field 'mVipCardView'", SeeDoctorInfoView.class);
    target.mVipCardLayout = Utils.findRequiredViewAsType(source, R.id.ll_vip_card, "field 'mVipCardLayout'", ViewGroup.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommendView, "field 'recommendView'", ProductRecommendView.class);
    // btn_next has no field on the activity; only its view is kept here, for the listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewNext = view;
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
    BasePreDiseaseActivity target = this.target;
    // A second call finds target already null and throws, which stops fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity's view references null, so any use after
    // unbind fails instead of touching old views.
    target.mSymptomInstitutionView = null;
    target.mDateView = null;
    target.mFistDiseaseView = null;
    target.mDiseaseNameEditText = null;
    target.mDiseaseNameHintView = null;
    target.mAccidentEditText = null;
    target.mSwitchView = null;
    target.mTipsTopTextView = null;
    target.mAccidentLayout = null;
    target.mFirstDiseaseLayout = null;
    target.mSupplementExplainLayout = null;
    target.mSupplementExplainEditText = null;
    target.mVipCardView = null;
    target.mVipCardLayout = null;
    target.recommendView = null;

    // Removing the listeners releases the anonymous listeners, which each hold a reference to the
    // activity.
    viewSymptom.setOnClickListener(null);
    viewSymptom = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
    viewFirstDisease.setOnClickListener(null);
    viewFirstDisease = null;
    viewAccident.setOnClickListener(null);
    viewAccident = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
