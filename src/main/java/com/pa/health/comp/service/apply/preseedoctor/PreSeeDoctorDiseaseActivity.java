/*
 * Fourth step of the appointment flow: reads the shared PreSeeDoctorTypeSubmit from the
 * param_submit extra, collects the disease details, stores them as PreStep4 and passes fields from
 * steps 1 to 4 to the presenter's submitApply. The PreSeeDoctorView callbacks drive what follows:
 * showProgress and hideProgress toggle the loading view, setHttpException shows the error text as
 * a toast, and vipOutpatientAppointApply attaches the result and opens the success screen. Every
 * page event goes through trackPage, which shares the startTime field, so each report covers the
 * time since the previous one.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.os.Bundle;
import android.view.View;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreDiseaseActivity;
import com.pa.health.comp.service.bean.PreSeeDoctorTypeSubmit;
import com.pa.health.comp.service.bean.VipOutpatientAppointApply;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.event.ApplySubmittedEvent;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Calendar;

public class PreSeeDoctorDiseaseActivity extends BasePreDiseaseActivity implements PreSeeDoctorContract.PreSeeDoctorView {
    private PreSeeDoctorContract.PreSeeDoctorPresenter presenter;
    private PreSeeDoctorTypeSubmit submitData;
    /**
     * Start of the interval for the next trackPage report; set when the screen object is built and
     * reset after each report.
     */
    private long startTime = System.currentTimeMillis();
    private RecommendViewImpl recommendViewImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_pre_see_doctor_step_4, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, PreSeeDoctorDiseaseActivity.class);
                        OnlineServiceHelper.openOnlineService(PreSeeDoctorDiseaseActivity.this.getString(R.string.service_online_service_entrance_appointment,
                                PreSeeDoctorDiseaseActivity.this.getString(R.string.service_title_pre_see_doctor_step_4)));
                    }
                }
        );
        // initData must run before any click or callback, because it sets submitData and creates
        // the presenter; the recommend panel is then loaded with "4" for this step.
        initData();
        recommendViewImpl = new RecommendViewImpl(recommendView);
        recommendViewImpl.loadRecommend("4");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recommend panel after the base teardown; the panel was created at the end
        // of onCreate.
        recommendViewImpl.release();
    }

    private void initData() {
        // The intent must carry the object built by steps 1 to 3; this method and onClick read its
        // steps directly.
        submitData = (PreSeeDoctorTypeSubmit) getIntent().getSerializableExtra("param_submit");

        // symptomId, inherited from the base screen, takes the type code chosen in step 2.
        symptomId = submitData.getPreStep2().getAppointAndDirectPayTypeCode();
        presenter = new AppointApplyPresenter(mContext);
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_see_doctor_step_4_top_tips));
        mFirstDiseaseLayout.setVisibility(View.GONE);
        mSupplementExplainLayout.setVisibility(View.VISIBLE);
        // maxDateCalendar and dateErrorMessage are inherited fields; the upper bound is the moment
        // this screen opens.
        maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.setTimeInMillis(System.currentTimeMillis());

        dateErrorMessage = mContext.getString(R.string.service_pre_see_doctor_step_4_selected_date_error);
        trackPage("MedTreat_step4_page");
    }


    @Override
    protected void onClick(int viewId) {
        if (viewId == R.id.btn_next) {
            // On failure, validateInput writes the reason into message, which is shown as a toast,
            // and the submit stops there.
            StringBuilder message = new StringBuilder();
            if (!validateInput(message, 2)) {
                ToastUtil2.getInstance().show(message.toString());
                return;
            }

            PreSeeDoctorTypeSubmit.PreStep4 preStep4 = new PreSeeDoctorTypeSubmit.PreStep4();
            preStep4.setDoctorType(submitData.getPreStep1().getDoctorType());
            preStep4.setDiseaseName(mDiseaseNameEditText.getText().toString());
            preStep4.setSelfRecount(selfRecountNames);
            preStep4.setSelfRecountCode(selfRecountCodes);
            preStep4.setSelfRecountOther(symptomOther);

            // The onset date is taken from the date view's tag as a string, not from its displayed
            // text.
            preStep4.setStartDiseaseDate((String) mDateView.getTag());
            // The first-onset flag is the number 1 when the switch is on, else 2; the accident
            // flag below uses the same values as the strings "1" and "2".
            preStep4.setIsFirstApplicationOnset(mFistDiseaseView.isSwitchOn() ? 1 : 2);

            preStep4.setIsAccident(mSwitchView.isSwitchOn() ? "1" : "2");
            preStep4.setAccidentReason(mAccidentEditText.getText().toString());
            preStep4.setOtherContent(mSupplementExplainEditText.getText().toString());
            // Step 4 is stored on submitData before the call, so the submit arguments and the
            // later success screen read the same object.
            submitData.setPreStep4(preStep4);
            // Arguments are positional; the two empty strings fill fixed slots, so adding or
            // reordering a field has to follow the presenter's parameter order.
            presenter.submitApply(submitData.getPreStep1().getPolicy().getPolicyNo(),
                    submitData.getPreStep1().getPolicy().getSubPolicyNo(),
                    submitData.getPreStep2().getAppointAndDirectPayTypeCode(),
                    submitData.getPreStep3().getHospitalId(),
                    submitData.getPreStep3().getHospitalName(),
                    submitData.getPreStep3().getHosDept(),
                    submitData.getPreStep3().getHosDeptCode(),
                    submitData.getPreStep3().getDateInPatient(),
                    submitData.getPreStep3().getAppointTime(),
                    submitData.getPreStep3().getOptionInPatient(),
                    submitData.getPreStep3().getOptionTime(),
                    submitData.getPreStep3().getContactName(),
                    submitData.getPreStep3().getContactMobile(),
                    "", submitData.getPreStep4().getIsAccident(),
                    submitData.getPreStep4().getAccidentReason(),
                    submitData.getPreStep4().getSelfRecountCode(),
                    submitData.getPreStep4().getSelfRecount(),
                    submitData.getPreStep4().getSelfRecountOther(),
                    submitData.getPreStep4().getDiseaseName(),
                    submitData.getPreStep4().getStartDiseaseDate(),
                    "",
                    submitData.getPreStep4().getOtherContent(),
                    submitData.getPreStep1().getPolicy().getInsurantClientId());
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
    public void vipOutpatientAppointApply(VipOutpatientAppointApply bean) {
        // Reports the submit event and resets startTime.
        trackPage("MedTreat_submit");
        PreSeeDoctorTypeSubmit.Submit submit = new PreSeeDoctorTypeSubmit.Submit();
        submit.setVipOutpatientAppointApply(bean);
        // The result is attached to submitData before navigation, so the success screen can read
        // it from the same object.
        submitData.setSubmit(submit);

        ServiceNavigator.startPreSeeDoctorSubmitSuccess(mContext, submitData);
        // The ApplySubmittedEvent is posted only after the success screen has been started.
        postEvent(new ApplySubmittedEvent());
    }

    @Override
    public void setHttpException(String exceptionStr) {
        ToastUtil2.getInstance(mContext).show(exceptionStr);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the title back button report the same step4_back event before
        // leaving.
        trackPage("MedTreat_step4_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("MedTreat_step4_back");
        super.backEvent();
    }

    /**
     * Reports a view of pageName that starts at startTime, then resets startTime; for example, if
     * the screen opens at 1000 ms and the user submits at 6000 ms, the submit report starts at
     * 1000 and the next one at 6000.
     */
    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, startTime, true);
        startTime = System.currentTimeMillis();
    }
}
