/*
 * Runs step 3 of a pre-authorization request, where the user enters the hospital, department,
 * visit date, contact details, direct-pay choice and optional case photos. onCreate reads the
 * PreAutApplySubmit carried over from earlier steps and the user's city, then initViews sets up
 * the labels and the date range. A date pick goes through onDateSelected, which may warn the user
 * and records whether the policy-end reminder applies. Photos come back as a BodyEvent and are
 * kept for the next supplement-photo visit. On Next, the input is validated, a PreStep3 is built
 * and attached to the submission, and the submission moves on to the disease-info step; page
 * events go through trackPage.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.basepre.BasePreHospitalActivity;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.component.city.CityProvider;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cylevo.event.BodyEvent;
import com.cylevo.util.DateUtil;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SeeDoctorInfoActivity extends BasePreHospitalActivity {
    /**
     * Submission received from the previous step; onClick adds the PreStep3 to it and passes it
     * on.
     */
    private PreAutApplySubmit submitInfo;
    /**
     * Start of the interval that trackPage reports; each report resets it, so each event measures
     * the time since the previous one.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Set to true only in onDateSelected. It reflects the most recently picked date.
     */
    private boolean showTips = false;
    /**
     * Photos last returned by the supplement screen; they are passed back each time that screen
     * opens, so earlier choices are kept.
     */
    private ArrayList<Photo> photos = new ArrayList<>();
    /** The user's chosen city, sent as the hospital's place. */
    private CounProvCity mCityInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_see_doctor_info, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SeeDoctorInfoActivity.class);
                OnlineServiceHelper.startOnlineService(getString(R.string.service_online_service_entrance_prelicense,
                        getString(R.string.service_title_see_doctor_info)));
            }
        });
        submitInfo = (PreAutApplySubmit) getIntent().getSerializableExtra("param_submit");
        CityProvider cityProvider = ARouter.getInstance().navigation(CityProvider.class);
        // Without a city provider the city stays null and the hospital location fields are left
        // unset in PreStep3.
        mCityInfo = cityProvider == null ? null : (CounProvCity) cityProvider.getCityData(this);
        initViews();
        // trackPage here reports the time from construction to the end of setup, then restarts the
        // timer.
        trackPage("Preauth_Step3_page");
    }

    private void initViews() {
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_step_3_top_tips));
        mMedicalInstitutionView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_3_hosiptal), SeeDoctorInfoView.ProductState.SELECT));
        mDepartmentView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_3_department), SeeDoctorInfoView.ProductState.SELECT));
        mDateView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_3_date), SeeDoctorInfoView.ProductState.SELECT));
        mZhijieNoticeTextView.setVisibility(View.GONE);
        mApplyZhijieLayout.setVisibility(View.VISIBLE);
        mUploadPhotoNumberTextView.setText(getString(R.string.service_pre_upload_photo_number, "0"));
        mUploadPhotoTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUploadPhotoTextView.getPaint().setAntiAlias(true);
        // Switching direct pay on reveals the photo row and prompts for photos at once; switching
        // it off only hides the row.
        mZhijieImageView.setOnSwitchListener(new CustomSwitchView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    mSupplementPhotoLayout.setVisibility(View.VISIBLE);
                    showUploadPhotoDialog();
                } else {
                    mSupplementPhotoLayout.setVisibility(View.GONE);
                }
            }
        });
        // These inherited bounds limit the date choice: the start is set 1000 years back, so there
        // is in effect no lower limit, and the end is 30 days after today.
        dateErrorMessage = getString(R.string.service_pre_lic_selected_date_error);
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(System.currentTimeMillis());
        startCalendar.add(Calendar.YEAR, -1000);
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(System.currentTimeMillis());
        endCalendar.add(Calendar.DAY_OF_YEAR, 30);
        mZhijieImageView.setDefaultSelected(null);
    }

    private void showUploadPhotoDialog() {
        // The left button only records the click; only the right button opens the supplement-photo
        // screen with the current photos.
        DialogFactory.getInstance().showConfirmDialogWithBrief(mContext,
                getString(R.string.service_pre_dialog_title),
                getString(R.string.service_pre_dialog_upload_photo_msg),
                getString(R.string.service_pre_dialog_upload_photo_left),
                getString(R.string.service_pre_dialog_upload_photo_right),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SeeDoctorInfoActivity.class);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, SeeDoctorInfoActivity.class);
                        ServiceNavigator.startSupplementPhoto(mContext, 1, photos);
                    }
                }).show();
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.btn_next) {

            StringBuilder builder = new StringBuilder();
            // validateInput writes the reason into builder when input is rejected.
            if (!validateInput(builder, 1)) {
                ToastUtil2.getInstance(mContext).show(builder.toString());
                return;
            }
            // Reads submitInfo.getPreStep1() without a null check, so this step needs step 1 to be
            // filled.
            PreAutApplySubmit.PreStep3 preStep3 = new PreAutApplySubmit.PreStep3();
            preStep3.setDoctorType(submitInfo.getPreStep1().getDoctorType());
            // The hospital and department ids and the visit date are read from the views' tags,
            // which must hold Strings; the displayed names come from their text.
            preStep3.setHospitalId((String) mMedicalInstitutionView.getTag());
            preStep3.setHospitalName(mMedicalInstitutionView.getRightSelectedTextViewString());
            if (mCityInfo != null) {
                preStep3.setHosCountryId(mCityInfo.getCountryCode());
                preStep3.setHosCityId(mCityInfo.getCityCode());
                preStep3.setHosCityName(mCityInfo.getCityName());
            }
            preStep3.setHosDept(mDepartmentView.getRightSelectedTextViewString());
            preStep3.setHosDeptCode((String) mDepartmentView.getTag());
            preStep3.setDateInPatient((String) mDateView.getTag());
            preStep3.setContactName(mNameEditText.getText().toString());
            preStep3.setContactMobile(mPhoneEditText.getText().toString());
            preStep3.setShowTips(showTips);
            // The switch state is sent as 1 when on and 2 when off.
            preStep3.setIsApplyDirectPay(mZhijieImageView.getSelection() ? 1 : 2);
            // The tag holds the image-id string set in onEventMainThread; it stays unset until
            // photos come back, and then case image ids are left out.
            if (mUploadPhotoNumberTextView.getTag() != null) {
                preStep3.setCaseImageIds((String) mUploadPhotoNumberTextView.getTag());
            }
            submitInfo.setPreStep3(preStep3);
            ServiceNavigator.startDiseaseInfo(mContext, submitInfo);
            trackPage("Preauth_Step3_next");
        }
    }

    @Override
    protected void onDateSelected(int position, Date date) {
        // The earliest date without a warning is midnight today minus two days; anything earlier
        // shows the first warning.
        Calendar oneDayAgeCalendar = Calendar.getInstance();
        String today = DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        oneDayAgeCalendar.setTimeInMillis(DateUtil.parseTime(today, "yyyy-MM-dd"));
        oneDayAgeCalendar.add(Calendar.DAY_OF_YEAR, -2);

        Long endDate = null;
        Calendar moneyCalendar = null;
        // The policy end date, in seconds, is turned into midnight of its end day, and
        // moneyCalendar becomes the day before that.
        if (submitInfo != null && submitInfo.getPreStep1() != null && !TextUtils.isEmpty(submitInfo.getPreStep1().getPolicy().getEndDate())) {
            try {
                endDate = Long.parseLong(submitInfo.getPreStep1().getPolicy().getEndDate()) * 1000;
                String endongDate = DateUtil.formatTime(endDate, "yyyy-MM-dd");
                endDate = DateUtil.parseTime(endongDate, "yyyy-MM-dd");
                moneyCalendar = Calendar.getInstance();
                moneyCalendar.setTimeInMillis(endDate);
                moneyCalendar.add(Calendar.DAY_OF_YEAR, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reset on each pick, so a later date away from the policy end clears a reminder set by an
        // earlier pick.
        showTips = false;
        // The two comparisons together mean on or after the day before the policy end: with end
        // day E, a pick on E minus one day or later sets showTips. This check wins over the
        // early-date one.
        if (endDate != null && moneyCalendar != null && (date.compareTo(new Date(moneyCalendar.getTimeInMillis())) > 0
                || date.compareTo(new Date(moneyCalendar.getTimeInMillis())) == 0)) {
            showTips = true;
            ToastUtil2.getInstance().show(getString(R.string.service_pre_lic_week_prompt_2_error, DateUtil.formatTime(endDate, "yyyy-MM-dd")));
        } else if (date.compareTo(new Date(oneDayAgeCalendar.getTimeInMillis())) < 0) {
            ToastUtil2.getInstance().show(getString(R.string.service_pre_lic_week_prompt_1_error));
        }
    }

    @Override
    public void onBackPressed() {
        // Both this and backEvent report the back event, so the system key and the title back
        // button are each counted.
        trackPage("Preauth_Step3_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("Preauth_Step3_back");
        super.backEvent();
    }


    private void trackPage(String eventValue) {
        StatisticsReporter.reportPageView(this, eventValue, startTime, true);
        startTime = System.currentTimeMillis();
    }

    /**
     * Lets the base class handle its views first; tapping the supplement photo row opens the same
     * photo screen as the dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_supplement_photo) {
            ServiceNavigator.startSupplementPhoto(mContext, 1, photos);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof BodyEvent) {
            BodyEvent bodyEvent = (BodyEvent) event;
            // The event body is assumed to be the photo list; an empty or null list is ignored, so
            // the previous selection and count stay.
            ArrayList<Photo> photos = (ArrayList<Photo>) bodyEvent.body;
            if (photos != null && photos.size() > 0) {
                mUploadPhotoNumberTextView.setText(getString(R.string.service_pre_upload_photo_number, "" + photos.size()));
                List<String> imageIds = new ArrayList<>();
                for (Photo photo : photos) {
                    imageIds.add(photo.getImageId());
                }
                // Ids are joined in Arrays.toString form, for example two photos give "[a, b]",
                // and stored as the tag read by onClick.
                mUploadPhotoNumberTextView.setTag(Arrays.toString(imageIds.toArray(new String[imageIds.size()])));
                // The field is replaced, not appended to, because the returned list is the full
                // current selection; the local variable of the same name shadows it.
                this.photos.clear();
                this.photos.addAll(photos);
            }
        }
    }

    @Override
    protected int getAppointType() {
        return 1;
    }
}
