/*
 * Fourth and final input step of the direct-settlement application, where the user enters the
 * illness details. It receives the PreSettlementTypeSubmit built by the earlier steps, adds a
 * PreStep4 from the form, and sends fields from all four steps to the presenter in one
 * applyDirectPay call. The presenter answers through the view callbacks: outpatientDirectPayApply
 * on success, which attaches the response and opens the success screen, or setHttpException on
 * failure. Page-view reports share one start timestamp that each report resets.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.os.Bundle;
import android.view.View;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreDiseaseActivity;
import com.pa.health.comp.service.bean.DirectPayApply;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.event.SubmitSuccessEvent;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Calendar;

public class PreSettlementDiseaseActivity extends BasePreDiseaseActivity implements PreSettlementDiseaseContract.PreSettlementDiseaseView {

    /**
     * Accumulated state of the whole flow; steps 1 to 3 must already be filled, because the submit
     * handler reads all of them.
     */
    private PreSettlementTypeSubmit submitData;
    private PreSettlementDiseaseContract.PreSettlementDiseasePresenter presenter;
    /**
     * Start of the interval measured by the next trackPage call, first set when the activity
     * object is constructed.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_pre_see_doctor_step_4, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,PreSettlementDiseaseActivity.class);
                OnlineServiceHelper.startOnlineService(getString(R.string.service_online_service_entrance_directpay, getString(R.string.service_title_pre_see_doctor_step_4)));
            }
        });
        initData();
        trackPage("Drectpay_step4_page");
    }

    private void initData() {
        // The previous screen must put a PreSettlementTypeSubmit under "param_submit"; if it is
        // absent the cast yields null and the next dereference fails.
        submitData = (PreSettlementTypeSubmit) getIntent().getSerializableExtra("param_submit");
        presenter = new DirectPayApplyPresenter(mContext);
        // The symptom choices offered on this screen depend on the settlement type code chosen in
        // step 2.
        symptomId = submitData.getPreStep2().getAppointAndDirectPayTypeCode();
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_see_doctor_step_4_top_tips));
        mVipCardLayout.setVisibility(View.VISIBLE);
        mFirstDiseaseLayout.setVisibility(View.GONE);
        mSupplementExplainLayout.setVisibility(View.VISIBLE);
        // maxDateCalendar and dateErrorMessage are inherited fields; the upper date bound is the
        // moment this screen was opened.
        maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.setTimeInMillis(System.currentTimeMillis());
        dateErrorMessage = mContext.getString(R.string.service_pre_apply_settlement_step_4_selected_date_error);
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.btn_next) {
            StringBuilder errorMsg = new StringBuilder();
            // validateInput fills errorMsg, and that text is what the toast shows when it returns
            // false.
            boolean validateResult = validateInput(errorMsg, 3);
            if (!validateResult) {
                ToastUtil2.with(mContext).show(errorMsg.toString());
            } else {
                PreSettlementTypeSubmit.PreStep4 preStep4 = new PreSettlementTypeSubmit.PreStep4();
                preStep4.setDoctorType(submitData.getPreStep1().getDoctorType());
                preStep4.setDiseaseName(mDiseaseNameEditText.getText().toString());
                preStep4.setSelfRecount(selfRecountNames);
                preStep4.setSelfRecountCode(selfRecountCodes);
                preStep4.setSelfRecountOther(symptomOther);
                preStep4.setStartDiseaseDate((String) mDateView.getTag());
                // Switches are encoded as 1 for on and 2 for off; this flag is an int while the
                // accident and card flags below are the strings "1" and "2".
                preStep4.setIsFirstApplicationOnset(mFistDiseaseView.isSwitchOn() ? 1 : 2);
                preStep4.setIsAccident(mSwitchView.isSwitchOn() ? "1" : "2");
                preStep4.setAccidentReason(mAccidentEditText.getText().toString());
                preStep4.setOtherContent(mSupplementExplainEditText.getText().toString());

                preStep4.setAccidentReason(mAccidentEditText.getText().toString());
                preStep4.setHasInsuranceCard(mVipCardView.isSwitchOn() ? "1" : "2");
                preStep4.setOtherContent(mSupplementExplainEditText.getText().toString());
                submitData.setPreStep4(preStep4);

                // The arguments are positional and must keep the presenter's parameter order; step
                // 3's int flag becomes a string by concatenation, e.g. 1 becomes "1", and two
                // positions are passed as empty strings.
                presenter.applyDirectPay(
                        submitData.getPreStep1().getPolicy().getPolicyNo(),
                        submitData.getPreStep1().getPolicy().getSubPolicyNo(),
                        submitData.getPreStep2().getAppointAndDirectPayTypeCode(),
                        submitData.getPreStep3().getHospitalId(),
                        submitData.getPreStep3().getHospitalName(),
                        submitData.getPreStep3().getHosDept(),
                        submitData.getPreStep3().getHosDeptCode(),
                        submitData.getPreStep3().getDateInPatient(),
                        "",
                        submitData.getPreStep3().getContactName(),
                        submitData.getPreStep3().getContactMobile(),
                        submitData.getPreStep3().getIsApplyDirectPay() + "",
                        submitData.getPreStep4().getIsAccident(),
                        submitData.getPreStep4().getAccidentReason(),
                        submitData.getPreStep4().getSelfRecountCode(),
                        submitData.getPreStep4().getSelfRecount(),
                        submitData.getPreStep4().getSelfRecountOther(),
                        submitData.getPreStep4().getDiseaseName(),
                        submitData.getPreStep4().getStartDiseaseDate(),
                        "",
                        submitData.getPreStep4().getHasInsuranceCard(),
                        submitData.getPreStep4().getOtherContent(),
                        submitData.getPreStep1().getPolicy().getInsurantClientId()
                );
                // Cleared on every submit that passes validation, whatever the request's outcome.
                SensorsTracker.getInstance().clearProperty("med_submit_direct_settlement");
            }
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void outpatientDirectPayApply(DirectPayApply bean) {
        // Success callback; the Submit wrapper must be stored before navigating, because the
        // success screen reads getSubmit().getDirectPayApply() from the same object.
        trackPage("Drectpay_submit");
        PreSettlementTypeSubmit.Submit submit = new PreSettlementTypeSubmit.Submit();
        submit.setDirectPayApply(bean);
        submitData.setSubmit(submit);
        ServiceNavigator.startPreSettlementSubmitSuccess(mContext, submitData);
        // Posts SubmitSuccessEvent so other subscribers can react to the completed application.
        postEvent(new SubmitSuccessEvent());
        StatisticsInitializer.trackClick("my_clicktijiaozhijiejiesuan_tijiaochenggong", "my_clicktijiaozhijiejiesuan_tijiaochenggong");
    }

    @Override
    public void setHttpException(String errMsg) {
        StatisticsInitializer.trackClick("my_clicktijiaozhijiejiesuan_tijiaoshibai", "my_clicktijiaozhijiejiesuan_tijiaoshibai");
        ToastUtil2.with(mContext).show(errMsg);
    }

    @Override
    public void onBackPressed() {
        // Both back paths report the same page name, so a return to step 3 is counted the same way
        // from either path.
        trackPage("Drectpay_step4_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("Drectpay_step4_back");
        super.backEvent();
    }

    /**
     * Reports the time spent since the previous report (or construction) under pageName, then
     * restarts the clock. For example, a screen opened at t=0 and left at t=8000 ms reports 8000
     * ms for its first view, then the next interval starts at 8000.
     */
    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
