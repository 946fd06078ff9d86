/*
 * Disease-information step of the pre-authorization application. It reads the shared submit object
 * from the intent, seeds symptomId from step two and creates the presenter. On the next button it
 * validates the form. It then compares the admission date with the policy end date, asking for
 * confirmation when admission comes later. Finally it stores a PreStep4 and sends the full
 * application. A successful reply is stored on the submit object, the success screen opens and an
 * empty event is posted. Failures become a toast plus a statistics event.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.os.Bundle;
import android.view.View;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreDiseaseActivity;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.bean.PreAuthorizationApply;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.event.EmptyEventBr;
import com.cylevo.util.DateUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Calendar;

public class DiseaseInfoActivity extends BasePreDiseaseActivity implements PreAuthContract.PreAuthView {

    /**
     * Carries steps one to three from earlier screens. Step two must be present in onCreate, and
     * steps one and three when the form is submitted.
     */
    private PreAutApplySubmit preAuthSubmit;

    private PreAuthContract.PreAuthPresenter presenter;

    /**
     * Start of the span measured by the next trackStep report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_disease_info, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DiseaseInfoActivity.class);
                OnlineServiceHelper.start(getString(R.string.service_online_service_entrance_prelicense, getString(R.string.service_title_disease_info)));
            }
        });

        preAuthSubmit = (PreAutApplySubmit) getIntent().getSerializableExtra("param_submit");

        // Read before initViews, so the symptom code from step two is already set when the base
        // screen's views are configured.
        symptomId = preAuthSubmit.getPreStep2().getPreAuthorizationTypeCode();

        presenter = new PreAuthApplyPresenterImpl(mContext);

        initViews();
        trackStep("Preauth_Step4_page");
    }

    private void initViews() {

        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_step_4_top_tips));
        mDiseaseNameHintView.setVisibility(View.VISIBLE);
        mFirstDiseaseLayout.setVisibility(View.VISIBLE);
        mFistDiseaseView.setHintViewVisibility(View.VISIBLE);
        mSupplementExplainLayout.setVisibility(View.GONE);

        maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.setTimeInMillis(System.currentTimeMillis());
        dateErrorMessage = mContext.getString(R.string.service_pre_step_4_selected_date_error);

        mSwitchView.setDefaultSelected(null);
        mFistDiseaseView.setDefaultSwitch(null);
    }

    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void preAuthorizationApply(PreAuthorizationApply preAuthorizationApply) {
        // The page report and the success event are sent before navigation, while this screen is
        // still active.
        trackStep("Preauth_Step4_submit");
        trackEvent("public_yushouquanshenqingtijiaochenggong");
        PreAutApplySubmit.Submit submit = new PreAutApplySubmit.Submit();
        submit.setPreAuthorizationApply(preAuthorizationApply);

        // The reply is attached to the shared submit object before navigation, so the success
        // screen receives it together with every earlier step.
        preAuthSubmit.setSubmit(submit);
        ServiceNavigator.startPreSubmitSuccess(mContext, preAuthSubmit);

        postEvent(new EmptyEventBr());
    }

    @Override
    public void setHttpException(String msg) {
        // Only a toast and a failure event are produced; the form keeps its input for another
        // attempt.
        ToastUtil2.with(mContext).show(msg);
        trackEvent("public_yushouquanshenqingtijiaoshibai");
    }

    @Override
    protected void onClick(int viewID) {
        if (viewID == R.id.btn_next) {
            StringBuilder momoMessage = new StringBuilder();
            // When validation fails, whatever it wrote into momoMessage is shown as a toast and
            // nothing is sent.
            if (validateInput(momoMessage, 1)) {
                try {
                    // policy end date is in seconds, admission date in milliseconds
                    long endDate = Long.parseLong(preAuthSubmit.getPreStep1().getPolicy().getEndDate()) * 1000L;
                    long dateInPatient = Long.parseLong(preAuthSubmit.getPreStep3().getDateInPatient());
                    // The comparison is strict, so admission exactly at the end instant submits at
                    // once. Example: an end date of "200000" gives 200,000,000 ms. An admission of
                    // 200,000,001 ms opens the dialog showing the day formatted from 113,600,000
                    // ms, one day before the end.
                    if (dateInPatient > endDate) {
                        String endDateStr = DateUtil.formatTime(endDate - 3600L * 24 * 1000, "yyyy-MM-dd");
                        DialogFactory.getInstance().showConfirmDialogWithBrief(mContext, getString(R.string.service_pre_dialog_title),
                                getString(R.string.service_pre_step_4_warning_date, endDateStr), getString(R.string.dialog_cancel),
                                getString(R.string.service_pre_step_4_dialog_btn_sure),
                                null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, DiseaseInfoActivity.class);
                                        submitPreAuth();
                                    }
                                }).show();

                    } else {
                        // This call sits inside the try, so an exception raised while building or
                        // sending the request is also caught and only logged.
                        submitPreAuth();
                    }
                } catch (Exception e) {
                    // A missing or non-numeric end date or admission date only logs. Nothing is
                    // sent and the user sees no message.
                    LogUtil.e("parseLong error. " + e.getMessage());
                }
            } else {
                ToastUtil2.with(mContext).show(momoMessage.toString());
            }
        }
    }

    /**
     * Builds step four from the form, stores it, then sends a request whose step-four values are
     * read back from preAuthSubmit. The store must therefore come first.
     */
    private void submitPreAuth() {
        PreAutApplySubmit.PreStep4 preStep4 = new PreAutApplySubmit.PreStep4();
        preStep4.setDoctorType(preAuthSubmit.getPreStep1().getDoctorType());
        preStep4.setDiseaseName(mDiseaseNameEditText.getText().toString());
        preStep4.setSelfRecount(selfRecountNames);
        preStep4.setSelfRecountCode(selfRecountCodes);
        preStep4.setSelfRecountOther(symptomOther);
        // The date view's tag must be a String or null; any other tag type throws
        // ClassCastException.
        preStep4.setStartDiseaseDate((String) mDateView.getTag());
        // The switches are sent as 1 when on and 2 when off: an int for first onset and a String
        // for accident.
        preStep4.setIsFirstApplicationOnset(mFistDiseaseView.isSwitchOn() ? 1 : 2);
        preStep4.setIsAccident(mSwitchView.isSwitchOn() ? "1" : "2");
        preStep4.setAccidentReason(mAccidentEditText.getText().toString());
        preAuthSubmit.setPreStep4(preStep4);

        // Mixes steps one to four; a null step one, two or three object throws here.
        presenter.applyPreAuthorization(preAuthSubmit.getPreStep1().getPolicy().getPolicyNo(),
                preAuthSubmit.getPreStep1().getPolicy().getSubPolicyNo(), preAuthSubmit.getPreStep2().getPreAuthorizationTypeCode(),
                preAuthSubmit.getPreStep2().getSubmitParamCode(), preAuthSubmit.getPreStep3().getContactName(),
                preAuthSubmit.getPreStep3().getContactMobile(), "", preAuthSubmit.getPreStep3().getHospitalId(),
                preAuthSubmit.getPreStep3().getHospitalName(), preAuthSubmit.getPreStep3().getHosDept(), preAuthSubmit.getPreStep3().getHosDeptCode(),
                preAuthSubmit.getPreStep3().getDateInPatient(), preAuthSubmit.getPreStep3().getIsApplyDirectPay() + "", preAuthSubmit.getPreStep4().getSelfRecount(),
                preAuthSubmit.getPreStep4().getSelfRecountCode(), preAuthSubmit.getPreStep4().getSelfRecountOther(),
                preAuthSubmit.getPreStep4().getIsAccident(), preAuthSubmit.getPreStep4().getAccidentReason(),
                preAuthSubmit.getPreStep4().getDiseaseName(), preAuthSubmit.getPreStep4().getStartDiseaseDate(), preAuthSubmit.getPreStep4().getIsFirstApplicationOnset() + "",
                preAuthSubmit.getPreStep3().getCaseImageIds(), preAuthSubmit.getPreStep3().getHosCountryId(), preAuthSubmit.getPreStep3().getHosCountryName(),
                preAuthSubmit.getPreStep3().getHosCityId(), preAuthSubmit.getPreStep3().getHosCityName(), preAuthSubmit.getPreStep3().getOtherSupplementInfo(), preAuthSubmit.getPreStep1().getPolicy().getInsurantClientId());
    }

    // 预授权申请的出验事故提示不一样
    @Override
    protected void updateAccidentLayout() {
        mAccidentLayout.setVisibility(View.VISIBLE);
        mAccidentEditText.setHint(R.string.service_pre_step_4_accident_hint_prelicense);
    }

    @Override
    public void onBackPressed() {
        trackStep("Preauth_Step4_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackStep("Preauth_Step4_back");
        super.backEvent();
    }

    /**
     * Reports the time since pageStartTime under the tag, then restarts the clock for the next
     * step report.
     */
    private void trackStep(String tag) {
        StatisticsReporter.reportPageView(this, tag, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * The tag serves as both arguments of the click event.
     */
    private void trackEvent(String tag) {
        StatisticsInitializer.trackClick(tag, tag);
    }
}
