/*
 * Runs the preliminary-diagnosis step of a pre-application form, collecting the symptom, the onset
 * date, a first-illness answer and an accident answer. Subclasses extend it through the
 * onClick(int) hook and validateInput. Clicks arrive in onClick(View). The symptom row opens a
 * selection page, and its result comes back as a DataMessageEvent that onEventMainThread turns
 * into the row text and the selfRecount fields. The date row opens a day picker from
 * createDatePicker, which rejects out-of-range dates before writing the row. The accident switch
 * shows or hides the accident text through updateAccidentLayout, and validateInput reads these
 * same views to report the first missing answer.
 */
package com.pa.health.comp.service.apply.basepre;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.R;
import com.pa.health.comp.service.bean.SelfRecountList;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.DataMessageEvent;
import com.cylevo.event.FinishPageEvent;
import com.cylevo.util.DateUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预申请初步诊断
 */
public class BasePreDiseaseActivity extends BaseActivity {

    /**
     * Passed to the symptom page when it opens; it is not assigned anywhere in this class.
     */
    protected String symptomId;
    /**
     * Filled in onEventMainThread from List.toString, so it holds bracketed text such as "[c1,
     * c2]" rather than a plain joined string; selfRecountNames uses the same form for names.
     */
    protected String selfRecountCodes;
    protected String selfRecountNames;
    /**
     * Free text from the symptom event's message, stored as received even when it is null or
     * empty.
     */
    protected String symptomOther;
    /**
     * Toast text shown when a picked date falls outside the picker's range; it is not assigned in
     * this class.
     */
    protected String dateErrorMessage;
    @BindView(R.id.view_symptom)
    protected SeeDoctorInfoView mSymptomInstitutionView;
    @BindView(R.id.view_date)
    protected SeeDoctorInfoView mDateView;
    @BindView(R.id.view_first_disease)
    protected SeeDoctorInfoView mFistDiseaseView;
    @BindView(R.id.edit_disease_name)
    protected EditText mDiseaseNameEditText;
    @BindView(R.id.tv_disease_name_hint)
    protected View mDiseaseNameHintView;
    @BindView(R.id.edit_accident)
    protected EditText mAccidentEditText;
    @BindView(R.id.iv_accident)
    protected CustomSwitchView mSwitchView;
    @BindView(R.id.tv_1)
    protected TextView mTipsTopTextView;
    @BindView(R.id.ll_accident)
    protected ViewGroup mAccidentLayout;
    @BindView(R.id.ll_first_disease)
    protected ViewGroup mFirstDiseaseLayout;
    @BindView(R.id.rl_supplement_explain)
    protected ViewGroup mSupplementExplainLayout;
    @BindView(R.id.edit_supplement_explain)
    protected EditText mSupplementExplainEditText;
    @BindView(R.id.view_vip)
    protected SeeDoctorInfoView mVipCardView;
    @BindView(R.id.ll_vip_card)
    protected ViewGroup mVipCardLayout;
    @BindView(R.id.recommendView)
    protected ProductRecommendView recommendView;

    /**
     * Upper bound for the date picker; when it is still null on a date click it becomes now plus
     * 1000 years, so setting it beforehand narrows the range.
     */
    protected Calendar maxDateCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.service_activity_disease_info);

        mSymptomInstitutionView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_4_symptom), SeeDoctorInfoView.ProductState.SELECT));
        mDateView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_4_date), SeeDoctorInfoView.ProductState.SELECT));
        // The first-disease row is a switch row with a null middle value, unlike the two select
        // rows above it.
        mFistDiseaseView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_4_first_disease), null, SeeDoctorInfoView.ProductState.SWITCH));
        mVipCardView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_apply_settlement_vip_card), SeeDoctorInfoView.ProductState.SWITCH));
        // The VIP card row starts hidden; this class never shows it again.
        mVipCardLayout.setVisibility(View.GONE);
        // Starting the switch off and then calling updateAccidentLayout hides the accident layout
        // before any user input; the listener keeps it in sync afterwards.
        mSwitchView.setDefaultSelected(false);
        updateAccidentLayout();
        mSwitchView.setOnSwitchListener(new CustomSwitchView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isOn) {
                updateAccidentLayout();
            }
        });

    }

    /**
     * The switch selection is a Boolean that can be null, and only an explicit true shows the
     * layout and moves focus to the accident text; null or false hides it.
     */
    protected void updateAccidentLayout() {
        if (mSwitchView.getSelection() != null && mSwitchView.getSelection()) {   //意外打开
            mAccidentLayout.setVisibility(View.VISIBLE);
            mAccidentEditText.requestFocus();
        } else {
            mAccidentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns false at the first missing answer, so error holds at most one message; error may be
     * null when only the boolean is wanted. Type 1 adds the disease-name, first-disease and
     * accident-answer checks, which gives this order: name, symptom, date, first disease, accident
     * answer, accident text.
     */
    protected boolean validateInput(StringBuilder error, int type) {
        if (error != null) {
            // Clears the caller's builder so that text from a previous call does not stay in front
            // of this call's message.
            error.delete(0, error.length());
        }

        //type为1时额外校验病名、首次患病和意外
        if (1 == type && TextUtils.isEmpty(mDiseaseNameEditText.getText().toString())) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_disease_name));
            }
            return false;
        }
        // The symptom row is only filled by onEventMainThread, so empty text here means no
        // selection has come back yet.
        String symptomStr = mSymptomInstitutionView.getRightSelectedTextViewString();
        if (TextUtils.isEmpty(symptomStr)) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_symptom));
            }
            return false;
        }
        String dateStr = mDateView.getRightSelectedTextViewString();
        if (TextUtils.isEmpty(dateStr)) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_date));
            }
            return false;
        }
        // A null switch state means the question was never answered, which is different from
        // answering no.
        if (1 == type && mFistDiseaseView.isSwitchOn() == null) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_first_disease));
            }
            return false;
        }

        if (1 == type && mSwitchView.getSelection() == null) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_accident));
            }
            return false;
        }

        // This check applies to every type: an accident switched on with blank text fails even
        // when type is not 1.
        if (mSwitchView.getSelection() != null && mSwitchView.getSelection() && TextUtils.isEmpty(mAccidentEditText.getText().toString())) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_accident_edit));
            }
            return false;
        }


        return true;
    }

    @OnClick({R.id.iv_accident, R.id.btn_next, R.id.view_symptom, R.id.view_date, R.id.view_first_disease})
    public void onClick(View v) {
        // The subclass hook runs first, for every click. The base class does nothing here for
        // btn_next or iv_accident, so the hook is where those ids get handled.
        onClick(v.getId());
        int id = v.getId();
        if (id == R.id.view_first_disease) {
            // 首次患病开关在此不做处理
        } else if (id == R.id.view_symptom) {
            ServiceNavigator.startSymptom(mContext, symptomId);
        } else if (id == R.id.view_date) {
            // Hides the keyboard that the accident field may have opened, so it does not cover the
            // picker.
            KeyboardUtil.hideSoftKeyboard(mContext, mAccidentEditText);
            Date nowDate = new Date(System.currentTimeMillis());
            Calendar minDate = Calendar.getInstance();
            minDate.setTimeInMillis(nowDate.getTime());
            // Example: if now is in year 2000, the lower bound becomes year 1000, and with a null
            // maxDateCalendar the upper bound becomes year 3000.
            minDate.add(Calendar.YEAR, -1000);
            if (maxDateCalendar == null) {
                maxDateCalendar = Calendar.getInstance();
                maxDateCalendar.setTimeInMillis(nowDate.getTime());
                maxDateCalendar.add(Calendar.YEAR, 1000);
            }
            createDatePicker(nowDate, DateUtil.formatTime(minDate.getTimeInMillis(), "yyyy-MM-dd"), DateUtil.formatTime(maxDateCalendar.getTimeInMillis(), "yyyy-MM-dd"), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int type, final Date date) {
                    mDateView.setRightSelectedTextView(DateUtil.formatTime(date.getTime(), "yyyy-MM-dd"));//展示yyyy-MM-dd的时间格式
                    // The row shows yyyy-MM-dd text, while the tag keeps epoch milliseconds as a
                    // string for code that needs the exact value.
                    mDateView.setTag(date.getTime() + "");//将longTime时间存储进tag
                }
            }).show();
        }
    }

    /**
     * Empty hook that subclasses override; it receives every bound click id before the base
     * handling.
     */
    protected void onClick(int viewId) {

    }

    /**
     * Builds the picker but does not show it; the caller calls show(). Both bounds are yyyy-MM-dd
     * strings parsed with DateUtil.
     */
    protected TimePickerView createDatePicker(final Date curDate, final String minDateStr, final String maxDateStr, final TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(DateUtil.parseTime(minDateStr, "yyyy-MM-dd"));
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(DateUtil.parseTime(maxDateStr, "yyyy-MM-dd"));
        // The picker limits only whole years, so days inside the boundary years that fall before
        // the minimum or after the maximum can still be chosen; isOutOfRange catches them.
        pvTime.setRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR));
        if (curDate != null) {
            pvTime.setTime(curDate);
        }
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            // These fields are filled by the instance initializer from the captured bound strings
            // when the listener is created.
            private Date minDate = null;
            private Date maxDate = null;

            {
                initRange();
            }

            @Override
            public void onTimeSelect(int type, Date date) {
                // An out-of-range pick shows the toast and never reaches the caller's listener, so
                // the row keeps its earlier value.
                if (isOutOfRange(date)) {
                    ToastUtil2.getInstance().show(dateErrorMessage);
                    return;
                }
                if (listener != null) {
                    listener.onTimeSelect(type, date);
                }
            }

            private boolean isOutOfRange(Date date) {
                Date minDate = new Date();
                // The format-then-parse round trip cuts each bound down to day precision before
                // comparing it with the picked date.
                minDate.setTime(DateUtil.parseTime(DateUtil.formatTime(this.minDate.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                Date maxDate = new Date();
                maxDate.setTime(DateUtil.parseTime(DateUtil.formatTime(this.maxDate.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                return (date.before(minDate) || date.after(maxDate));
            }

            private void initRange() {
                Calendar minDateCalendar = Calendar.getInstance();
                minDateCalendar.setTimeInMillis(DateUtil.parseTime(minDateStr, "yyyy-MM-dd"));
                minDate = minDateCalendar.getTime();
                Calendar maxDateCalendar = Calendar.getInstance();
                maxDateCalendar.setTimeInMillis(DateUtil.parseTime(maxDateStr, "yyyy-MM-dd"));
                maxDate = maxDateCalendar.getTime();
            }
        });
        return pvTime;

    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof DataMessageEvent) {
            DataMessageEvent messageEvent = (DataMessageEvent) event;
            // Unchecked cast: data must be a non-null list of ContentBean, because the loop below
            // calls size() on it.
            List<SelfRecountList.ContentBean> lists = (List<SelfRecountList.ContentBean>) messageEvent.data;
            String symptomOther = messageEvent.message;
            StringBuilder stringBuilder = new StringBuilder();
            List<String> selfRecountStrList = new ArrayList<>();
            List<String> selfRecountList = new ArrayList<>();

            // Joins the names with commas and builds two parallel lists, names and codes, in the
            // same order.
            for (int i = 0; i < lists.size(); i++) {
                stringBuilder.append(lists.get(i).getSelfRecountName());
                selfRecountList.add(lists.get(i).getSelfRecountName());
                selfRecountStrList.add(lists.get(i).getSelfRecountCode());
                if (i < lists.size() - 1) {
                    stringBuilder.append(",");
                }
            }
            selfRecountCodes = selfRecountStrList.toString();
            this.selfRecountNames = selfRecountList.toString();
            // Example: names A and B with the other text X give "A,B,X". No names with X gives
            // "X", and no names with empty text gives "".
            if (stringBuilder.length() > 0 && !TextUtils.isEmpty(symptomOther)) {
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(symptomOther)) {
                stringBuilder.append(symptomOther);
            }
            this.symptomOther = symptomOther;
            mSymptomInstitutionView.setRightSelectedTextView(stringBuilder.toString());
        } else if (event instanceof FinishPageEvent) {
            // Any FinishPageEvent closes this page.
            finish();
        }
    }

    /**
     * Wrappers that let subclasses and collaborators toggle the base loading view.
     */
    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }


}
