/*
 * Binds the claim-apply screen's layout views to fields of an ApplyClaimActivity and sends clicks
 * on eleven of them to that activity's onViewClicked, in the ButterKnife generated-binding style.
 * The constructor looks up each view in the given source by resource id and assigns it to the
 * matching target field. For each clickable view it also keeps its own reference and installs a
 * debouncing listener. unbind reverses this: it nulls every target field, then removes each
 * listener through the kept references and drops them. unbind works only once per instance, after
 * the constructor has finished.
 */
package com.pa.health.comp.service.claimapply.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.view.ClaimsApplyHeaderView;
import com.pa.health.comp.service.view.tagLayout.FlowTagLayout;
import com.cylevo.view.NewPageNullOrErrorView;

public class ApplyClaimActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is set in the constructor and nulled by unbind, which
   * uses that null to detect a second call.
   */
  private ApplyClaimActivity target;

  /**
   * Each viewXxx field keeps the exact view that got a click listener, so unbind can still detach
   * it after the activity's own field for that view has been nulled.
   */
  private View viewTvClaimPersonSelect;

  private View viewTvClaimDateSelect;

  private View viewEditClaimPhone;

  private View viewEditClaimEmail;

  private View viewTvClaimHospitalSelect;

  private View viewIvClaimsPreQuestion;

  private View viewTvPreClaimHospitalYes;

  private View viewTvPreClaimHospitalNo;

  private View viewIvSelected;

  private View viewBtnApply;

  private View viewLayoutOut;

  @UiThread
  public ApplyClaimActivity_ViewBinding(final ApplyClaimActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the target field,
    // recorded in the matching viewXxx field, then given a listener.
    View view;
    // Every lookup goes through findRequired*, so if the layout lacks one of these ids, or holds a
    // view of another class there, construction throws instead of leaving a null field. The quoted
    // description string is what appears in that exception's message.
    target.mClaimApplyHeaderView = Utils.findRequiredViewAsType(source, R.id.claim_apply_progress, "field 'mClaimApplyHeaderView'", ClaimsApplyHeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_claim_person_select, "field 'mTvClaimPersonSelect' and method 'onViewClicked'");
    target.mTvClaimPersonSelect = Utils.castView(view, R.id.tv_claim_person_select, "field 'mTvClaimPersonSelect'", TextView.class);
    viewTvClaimPersonSelect = view;
    // DebouncingOnClickListener drops a click that follows another debounced click too closely, so
    // a quick double tap yields one onViewClicked call. Every listener here forwards to the same
    // method, which must tell views apart by the clickedView it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvClaimDate = Utils.findRequiredViewAsType(source, R.id.tv_claim_date, "field 'mTvClaimDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_claim_date_select, "field 'mTvClaimDateSelect' and method 'onViewClicked'");
    target.mTvClaimDateSelect = Utils.castView(view, R.id.tv_claim_date_select, "field 'mTvClaimDateSelect'", TextView.class);
    viewTvClaimDateSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The phone and email EditTexts get click listeners too, so tapping either field also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_claim_phone, "field 'mEditClaimPhone' and method 'onViewClicked'");
    target.mEditClaimPhone = Utils.castView(view, R.id.edit_claim_phone, "field 'mEditClaimPhone'", EditText.class);
    viewEditClaimPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_claim_email, "field 'mEditClaimEmail' and method 'onViewClicked'");
    target.mEditClaimEmail = Utils.castView(view, R.id.edit_claim_email, "field 'mEditClaimEmail'", EditText.class);
    viewEditClaimEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvClaimHospital = Utils.findRequiredViewAsType(source, R.id.tv_claim_hospital, "field 'mTvClaimHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_claim_hospital_select, "field 'mTvClaimHospitalSelect' and method 'onViewClicked'");
    target.mTvClaimHospitalSelect = Utils.castView(view, R.id.tv_claim_hospital_select, "field 'mTvClaimHospitalSelect'", TextView.class);
    viewTvClaimHospitalSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mClaimLine3 is bound as a plain View with no type check, so any view class at that id is
    // accepted.
    target.mClaimLine3 = Utils.findRequiredView(source, R.id.claim_line3, "field 'mClaimLine3'");
    target.mTvClaimApplyType = Utils.findRequiredViewAsType(source, R.id.tv_claim_apply_type, "field 'mTvClaimApplyType'", TextView.class);
    target.mApplyTypeFlowTag = Utils.findRequiredViewAsType(source, R.id.apply_type_flow_tag, "field 'mApplyTypeFlowTag'", FlowTagLayout.class);
    target.mTvPreClaimHospital = Utils.findRequiredViewAsType(source, R.id.tv_pre_claim_hospital, "field 'mTvPreClaimHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_claims_pre_question, "field 'mIvClaimsPreQuestion' and method 'onViewClicked'");
    target.mIvClaimsPreQuestion = Utils.castView(view, R.id.iv_claims_pre_question, "field 'mIvClaimsPreQuestion'", ImageView.class);
    viewIvClaimsPreQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_claim_hospital_yes, "field 'mTvPreClaimHospitalYes' and method 'onViewClicked'");
    target.mTvPreClaimHospitalYes = Utils.castView(view, R.id.tv_pre_claim_hospital_yes, "field 'mTvPreClaimHospitalYes'", TextView.class);
    viewTvPreClaimHospitalYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_claim_hospital_no, "field 'mTvPreClaimHospitalNo' and method 'onViewClicked'");
    target.mTvPreClaimHospitalNo = Utils.castView(view, R.id.tv_pre_claim_hospital_no, "field 'mTvPreClaimHospitalNo'", TextView.class);
    viewTvPreClaimHospitalNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLayoutPreHospital = Utils.findRequiredViewAsType(source, R.id.layout_pre_hospital, "field 'mLayoutPreHospital'", ConstraintLayout.class);
    target.mTvLeftBubble = Utils.findRequiredViewAsType(source, R.id.tv_left_bubble, "field 'mTvLeftBubble'", TextView.class);
    target.mLayoutLeftBubble = Utils.findRequiredViewAsType(source, R.id.layout_left_bubble, "field 'mLayoutLeftBubble'", FrameLayout.class);
    target.mTvCenterBubble = Utils.findRequiredViewAsType(source, R.id.tv_center_bubble, "field 'mTvCenterBubble'", TextView.class);
    target.mLayoutCenterBubble = Utils.findRequiredViewAsType(source, R.id.layout_center_bubble, "field 'mLayoutCenterBubble'", FrameLayout.class);
    target.mEditPreClaimDeposit = Utils.findRequiredViewAsType(source, R.id.edit_pre_claim_deposit, "field 'mEditPreClaimDeposit'", EditText.class);
    target.mLayoutPreDeposit = Utils.findRequiredViewAsType(source, R.id.layout_pre_deposit, "field 'mLayoutPreDeposit'", ConstraintLayout.class);
    target.mLayoutStatement = Utils.findRequiredViewAsType(source, R.id.layout_statement, "field 'mLayoutStatement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected' and method 'onViewClicked'");
    target.mIvSelected = Utils.castView(view, R.id.iv_selected, "field 'mIvSelected'", ImageView.class);
    viewIvSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvHasRead = Utils.findRequiredViewAsType(source, R.id.tv_has_read, "field 'mTvHasRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClicked'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", TextView.class);
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", ScrollView.class);
    target.mNullOrErrorView = Utils.findRequiredViewAsType(source, R.id.page_status_view, "field 'mNullOrErrorView'", NewPageNullOrErrorView.class);
    // mLayoutOut is likewise stored as a plain View: findRequiredView's result is assigned
    // directly, without castView.
    view = Utils.findRequiredView(source, R.id.layout_out, "field 'mLayoutOut' and method 'onViewClicked'");
    target.mLayoutOut = view;
    viewLayoutOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading this.target and then nulling it makes a second call throw IllegalStateException
    // instead of touching an activity already released.
    ApplyClaimActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views, so they can be
    // collected even while the activity object is still reachable.
    target.mClaimApplyHeaderView = null;
    target.mTvClaimPersonSelect = null;
    target.mTvClaimDate = null;
    target.mTvClaimDateSelect = null;
    target.mEditClaimPhone = null;
    target.mEditClaimEmail = null;
    target.mTvClaimHospital = null;
    target.mTvClaimHospitalSelect = null;
    target.mClaimLine3 = null;
    target.mTvClaimApplyType = null;
    target.mApplyTypeFlowTag = null;
    target.mTvPreClaimHospital = null;
    target.mIvClaimsPreQuestion = null;
    target.mTvPreClaimHospitalYes = null;
    target.mTvPreClaimHospitalNo = null;
    target.mLayoutPreHospital = null;
    target.mTvLeftBubble = null;
    target.mLayoutLeftBubble = null;
    target.mTvCenterBubble = null;
    target.mLayoutCenterBubble = null;
    target.mEditPreClaimDeposit = null;
    target.mLayoutPreDeposit = null;
    target.mLayoutStatement = null;
    target.mIvSelected = null;
    target.mTvHasRead = null;
    target.mBtnApply = null;
    target.mLayoutAll = null;
    target.mNullOrErrorView = null;
    target.mLayoutOut = null;

    // Listeners are removed through the stored references because the target fields were nulled
    // above. Each anonymous listener captures the activity, so clearing it removes the last link
    // from these views back to the activity.
    viewTvClaimPersonSelect.setOnClickListener(null);
    viewTvClaimPersonSelect = null;
    viewTvClaimDateSelect.setOnClickListener(null);
    viewTvClaimDateSelect = null;
    viewEditClaimPhone.setOnClickListener(null);
    viewEditClaimPhone = null;
    viewEditClaimEmail.setOnClickListener(null);
    viewEditClaimEmail = null;
    viewTvClaimHospitalSelect.setOnClickListener(null);
    viewTvClaimHospitalSelect = null;
    viewIvClaimsPreQuestion.setOnClickListener(null);
    viewIvClaimsPreQuestion = null;
    viewTvPreClaimHospitalYes.setOnClickListener(null);
    viewTvPreClaimHospitalYes = null;
    viewTvPreClaimHospitalNo.setOnClickListener(null);
    viewTvPreClaimHospitalNo = null;
    viewIvSelected.setOnClickListener(null);
    viewIvSelected = null;
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
    viewLayoutOut.setOnClickListener(null);
    viewLayoutOut = null;
  }
}
