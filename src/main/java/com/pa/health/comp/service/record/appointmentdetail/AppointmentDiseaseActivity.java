/*
 * Lets the user edit the illness details of an existing appointment: symptoms, the date the
 * illness began, disease name, whether it was an accident, and extra notes. It reads a
 * PreUpdateAppointment from the intent, fills the form from it, and on confirm writes the edited
 * values back into that same object before passing it to the presenter. Symptom choices come back
 * from another screen as a DataMessageEvent, which fills the selfRecount fields. Cancelling goes
 * through the presenter, which reports back through the AppointmentView callbacks. Those callbacks
 * post an event with the appointment number and close the screen.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.CancelStatus;
import com.pa.health.comp.service.bean.PreUpdateAppointment;
import com.pa.health.comp.service.bean.SelfRecountList;
import com.pa.health.comp.service.bean.VipOutpatientAppointUpdate;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.DataMessageEvent;
import com.cylevo.event.HostEvent;
import com.cylevo.event.TagEvent;
import com.cylevo.util.DateUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentDiseaseActivity extends BaseActivity implements AppointmentContract.AppointmentView {

    /**
     * Intent extra key under which the caller must put a Serializable PreUpdateAppointment;
     * onCreate closes the screen without it.
     */
    public final static String EXT_DATA = "ext_data";

    @BindView(R.id.view_symptom)
    protected SeeDoctorInfoView mSymptomInstitutionView;

    @BindView(R.id.view_date)
    protected SeeDoctorInfoView mDateView;

    @BindView(R.id.tv_1)
    TextView mTipsTopTextView;

    @BindView(R.id.edit_disease_name)
    protected EditText mDiseaseNameEditText;

    @BindView(R.id.tv_disease_name_hint)
    protected View mDiseaseNameHintView;

    @BindView(R.id.iv_accident)
    protected CustomSwitchView mSwitchView;

    @BindView(R.id.ll_accident)
    protected ViewGroup mAccidentLayout;

    @BindView(R.id.edit_accident)
    protected EditText mAccidentEditText;

    @BindView(R.id.edit_supplement_explain)
    protected EditText mSupplementExplainEditText;

    /**
     * These three stay null until a symptom-selection event arrives in onEventMainThread; the
     * confirm handler uses that null state to decide whether to keep the displayed symptom text.
     */
    protected String selfRecountCode;
    protected String selfRecountName;
    protected String selfRecountOther;
    /**
     * Message shown when a picked date falls outside the allowed range; when null or empty,
     * createDatePicker falls back to the default date-error string.
     */
    protected String dateRangeTip;


    /**
     * Set once to the current time on the first date click and then kept, so the picker always
     * opens at that moment and not at the last chosen date.
     */
    private Date selectedDate;
    /**
     * Lazily built bounds, cached after the first date click: 1000 years before and after
     * selectedDate. Opened in year Y, the picker spans Y-1000 to Y+1000.
     */
    private Calendar minDate;
    private Calendar maxDate;

    protected TimePickerView.Type pickerType = TimePickerView.Type.YEAR_MONTH_DAY;
    protected String dateFormat = "yyyy-MM-dd";

    private AppointmentContract.AppointmentPresenter presenter;

    private PreUpdateAppointment appointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_appointment_disease);
        ButterKnife.bind(this);

        // The early return matters: initViews dereferences appointment throughout and would fail
        // on a missing extra.
        appointment = (PreUpdateAppointment) getIntent().getSerializableExtra(EXT_DATA);
        if (appointment == null) {
            finish();
            return;
        }

        presenter = new AppointmentPresenterImpl(this, this);

        initViews();
    }

    private void initViews() {
        initTitle(R.string.service_title_appointment_disease, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AppointmentDiseaseActivity.class);
                OnlineServiceHelper.openOnlineService(getString(R.string.service_online_service_entrance_appointment_update, getString(R.string.service_title_appointment_disease)));
            }

        });
        mTipsTopTextView.setText(R.string.service_label_appointment_tips);
        mDiseaseNameEditText.setText(appointment.getDiseaseName());

        mSymptomInstitutionView.setTuple(
                new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_4_symptom), SeeDoctorInfoView.ProductState.SELECT));
        mSymptomInstitutionView.setRightSelectedTextView(appointment.getSelfRecountName());

        mDateView.setTuple(
                new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_pre_step_4_date), SeeDoctorInfoView.ProductState.SELECT));
        mDateView.setRightSelectedTextView(appointment.getStartDiseaseDate());
        // The tag holds the start date as epoch milliseconds in text form, next to the displayed
        // text; the picker callback keeps it in the same format.
        if (!TextUtils.isEmpty(appointment.getStartDiseaseDate())) {
            mDateView.setTag(DateUtil.parseTime(appointment.getStartDiseaseDate(), dateFormat) + "");
        }

        mSwitchView.setOnSwitchListener(new CustomSwitchView.OnSwitchListener() {
            @Override
            public void onSwitched(boolean turnOn) {
                refreshAccidentLayout();
            }
        });
        //是 否
        if (TextUtils.equals("是", appointment.getIsAccident())) {
            mSwitchView.setDefaultSelected(true);
            mAccidentEditText.setText(appointment.getAccidentReason());
        } else {
            mSwitchView.setDefaultSelected(false);
            // Only the off branch hides the layout here; with the switch on, the layout keeps its
            // layout-defined visibility.
            mAccidentLayout.setVisibility(View.GONE);
        }
        mSupplementExplainEditText.setText(appointment.getOtherContent());
    }

    /**
     * getSelection returns a nullable Boolean, so an unset switch is treated the same as off and
     * the accident reason field stays hidden.
     */
    protected void refreshAccidentLayout() {
        if (mSwitchView.getSelection() != null && mSwitchView.getSelection()) {
            mAccidentLayout.setVisibility(View.VISIBLE);
            mAccidentEditText.requestFocus();
        } else {
            mAccidentLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_next, R.id.tv_cancel, R.id.view_symptom, R.id.view_date})
    public void onClick(View v) {
        if (v.getId() == R.id.view_symptom) {
            ServiceNavigator.startSymptom(mContext, appointment.getAppointTypeCode());
        } else if (v.getId() == R.id.view_date) {
            KeyboardUtil.hideSoftKeyboard(mContext, mDiseaseNameEditText);
            // The range and start point are computed on the first click only; later clicks reuse
            // the cached values.
            if (selectedDate == null) {
                selectedDate = new Date(System.currentTimeMillis());
            }
            if (minDate == null) {
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.setTimeInMillis(selectedDate.getTime());
                minCalendar.add(Calendar.YEAR, -1000);
                minDate = minCalendar;
            }
            if (maxDate == null) {
                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.setTimeInMillis(selectedDate.getTime());
                maxCalendar.add(Calendar.YEAR, 1000);
                maxDate = maxCalendar;
            }
            // The bounds go through yyyy-MM-dd text because createDatePicker takes strings; this
            // drops the time of day from each bound.
            createDatePicker(selectedDate,
                    DateUtil.formatTime(minDate.getTimeInMillis(), "yyyy-MM-dd"),
                    DateUtil.formatTime(maxDate.getTimeInMillis(), "yyyy-MM-dd"),
                    dateRangeTip, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(int index, Date select) {
                            mDateView.setRightSelectedTextView(DateUtil.formatTime(select.getTime(), dateFormat));
                            mDateView.setTag(select.getTime() + "");
                        }
                    }).show();
        } else if (v.getId() == R.id.tv_cancel) {
            //神策数据统计==================
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
            sensorsPropertiesBuilder.putString("page_name", "申请记录修改");
            SensorsTracker.getInstance().track("med_cancel_medtreat", sensorsPropertiesBuilder);
            //神策数据统计==================
            if (appointment.getAppointOrDirectPayProgress() == 3) {
                presenter.loadCancelStatus();
            } else {
                showCancelDialog();
            }
        } else if (v.getId() == R.id.btn_next) {
            StringBuilder error = new StringBuilder();

            // Validation runs before the confirm dialog, so by the time confirm is pressed the
            // switch selection is known to be non-null.
            if (!validateInput(error)) {
                ToastUtil2.getInstance(mContext).showToast(error.toString());
                return;
            }
            View view = LayoutInflater.from(this).inflate(R.layout.service_dialog_quit_bill_change_confirm, null, false);
            TextView textViewCancle = (TextView) view.findViewById(R.id.tv_canle);
            TextView textViewConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            TextView textViewTip = (TextView) view.findViewById(R.id.tv_name);
            textViewTip.setText(R.string.service_label_appointment_disease_tips);

            final Dialog viewDialog = DialogFactory.getInstance().showViewDialog(this, view);
            textViewCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AppointmentDiseaseActivity.class);
                    viewDialog.dismiss();

                }
            });
            textViewConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AppointmentDiseaseActivity.class);
                    viewDialog.dismiss();
                    // The appointment object is changed in place and then sent as is, so it
                    // carries over every field the form does not edit.
                    appointment.setDiseaseName(mDiseaseNameEditText.getText().toString());
                    // If no symptom event has arrived, the displayed text is wrapped in brackets
                    // to match the List.toString format used in onEventMainThread; for example
                    // "A,B" becomes "[A,B]".
                    appointment.setSelfRecountName(TextUtils.isEmpty(selfRecountName) ? "[" + mSymptomInstitutionView.getRightSelectedTextViewString() + "]" : selfRecountName);
                    appointment.setSelfRecountCode(selfRecountCode);
                    appointment.setSelfRecountOther(selfRecountOther);
                    appointment.setStartDiseaseDate(mDateView.getRightSelectedTextViewString());
                    appointment.setIsAccident(mSwitchView.getSelection() ? "是" : "否");
                    appointment.setAccidentReason(mAccidentEditText.getText().toString());
                    appointment.setOtherContent(mSupplementExplainEditText.getText().toString());
                    presenter.updateAppointment(appointment);
                }
            });

        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one message is reported:
     * symptom, then date, then an unset switch, then an empty accident reason while the switch is
     * on. The disease name and notes are not checked. The builder is cleared first and may be
     * null, in which case only the boolean is returned.
     */
    protected boolean validateInput(StringBuilder error) {
        if (error != null) {
            error.delete(0, error.length());
        }
        if (TextUtils.isEmpty(mSymptomInstitutionView.getRightSelectedTextViewString())) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_symptom));
            }
            return false;
        } else if (TextUtils.isEmpty(mDateView.getRightSelectedTextViewString())) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_date));
            }
            return false;
        } else if (mSwitchView.getSelection() == null) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_accident));
            }
            return false;
        } else if (mSwitchView.getSelection() != null && mSwitchView.getSelection() && TextUtils.isEmpty(mAccidentEditText.getText().toString())) {
            if (error != null) {
                error.append(getString(R.string.service_pre_step_4_error_accident_edit));
            }
            return false;
        }
        return true;
    }

    /**
     * The picker itself is limited only by year (setRange takes the years of min and max). The
     * exact day bounds are enforced after selection by the wrapping listener, which shows a toast
     * for an out-of-range date and does not call the caller's listener.
     */
    protected TimePickerView createDatePicker(Date defValue, String min, String max, final String tip, final TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = new TimePickerView(mContext, pickerType);
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(DateUtil.parseTime(min, "yyyy-MM-dd"));
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(DateUtil.parseTime(max, "yyyy-MM-dd"));
        pickerView.setRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR));
        if (defValue != null) {
            pickerView.setTime(defValue);
        }
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            // Parsed once by the instance initializer below when the anonymous listener is built,
            // from the final min and max strings.
            private Date minDateValue = null;
            private Date maxDateValue = null;

            {
                initRange();
            }

            @Override
            public void onTimeSelect(int index, Date select) {
                if (isOutOfRange(select)) {
                    if (TextUtils.isEmpty(tip)) {
                        ToastUtil2.getInstance(AppointmentDiseaseActivity.this.mContext).showToast(R.string.service_selected_date_error);
                    } else {
                        ToastUtil2.getInstance(AppointmentDiseaseActivity.this.mContext).showToast(tip);
                    }
                } else {
                    if (listener != null) {
                        listener.onTimeSelect(index, select);
                    }
                }
            }

            // compares against the range bounds truncated to whole days
            private boolean isOutOfRange(Date date) {
                Date minDateTemp = new Date();
                minDateTemp.setTime(DateUtil.parseTime(DateUtil.formatTime(this.minDateValue.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                Date maxDateTemp = new Date();
                maxDateTemp.setTime(DateUtil.parseTime(DateUtil.formatTime(this.maxDateValue.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                return date.before(minDateTemp) || date.after(maxDateTemp);
            }

            private void initRange() {
                Calendar minCalendarValue = Calendar.getInstance();
                minCalendarValue.setTimeInMillis(DateUtil.parseTime(min, "yyyy-MM-dd"));
                this.minDateValue = minCalendarValue.getTime();
                Calendar maxCalendarValue = Calendar.getInstance();
                maxCalendarValue.setTimeInMillis(DateUtil.parseTime(max, "yyyy-MM-dd"));
                this.maxDateValue = maxCalendarValue.getTime();
            }
        });
        return pickerView;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Called by the presenter after cancelAppointment succeeds; the toast uses the application
     * context because the activity finishes right after.
     */
    @Override
    public void onCancelServicesSuccess() {//取消预约申请成功
        // 发送事件
        postEvent(new HostEvent(appointment.getPreengagementNo()));
        ToastUtil2.getInstance(BaseApplication.getInstance()).showToast(getString(R.string.service_toast_appointment_cancel));
        finish();
    }

    /**
     * Called by the presenter after updateAppointment succeeds. It posts a TagEvent with the
     * appointment number, which differs from the HostEvent posted on cancel, and hands the server
     * result to the success screen.
     */
    @Override
    public void onUpdateServicesSuccess(VipOutpatientAppointUpdate result) {
        postEvent(new TagEvent(appointment.getPreengagementNo()));
        ServiceNavigator.startAppointmentUpdateSuccess(this, result);
        finish();
    }

    @Override
    public void setHttpException(String msg) {
        ToastUtil2.getInstance(this).showToast(msg);
    }

    @Override
    public void onCancelTip(CancelStatus result) {
        // A non-null result whose isShow is true shows the configured server tip as the
        // confirmation text; otherwise the default cancel dialog is used. Both paths end in the
        // same cancelAppointment call.
        if (result != null && result.isShow()) {
            MessageDialog.create(this)
                    .setMessage(result.cancelConfigTip)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, AppointmentDiseaseActivity.class);
                            // The literal 2 is passed exactly as in showCancelDialog, so both
                            // cancel paths send the same request.
                            presenter.cancelAppointment(2, appointment.getPreengagementNo());
                        }
                    }).show();
        } else {
            showCancelDialog();
        }
    }

    private void showCancelDialog() {
        MessageDialog.create(this)
                .setMessageText(R.string.service_label_appointment_cancel_tips)
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, AppointmentDiseaseActivity.class);
                        presenter.cancelAppointment(2, appointment.getPreengagementNo());
                    }
                }).show();
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof DataMessageEvent) {
            DataMessageEvent data = (DataMessageEvent) event;
            List<SelfRecountList.ContentBean> selfRecountList = (List<SelfRecountList.ContentBean>) data.data;
            String other = data.message;
            StringBuilder selectedSymptom = new StringBuilder();
            List<String> selfRecountCodes = new ArrayList<>();
            List<String> selfRecountNames = new ArrayList<>();
            // The displayed text joins names with bare commas, while the stored code and name
            // fields use List.toString. For names A and B, codes 1 and 2, and other "x": the
            // display shows "A,B,x", the name becomes "[A, B]" and the code becomes "[1, 2]".
            for (int i = 0; i < selfRecountList.size(); i++) {
                selectedSymptom.append(selfRecountList.get(i).getSelfRecountName());
                selfRecountNames.add(selfRecountList.get(i).getSelfRecountName());
                selfRecountCodes.add(selfRecountList.get(i).getSelfRecountCode());
                if (i < selfRecountList.size() - 1) {
                    selectedSymptom.append(",");
                }
            }
            selfRecountCode = selfRecountCodes.toString();
            selfRecountName = selfRecountNames.toString();
            // The comma is added only when both parts are present. An empty list with other "x"
            // shows just "x", while the name field still becomes "[]".
            if (selectedSymptom.length() > 0 && !TextUtils.isEmpty(other)) {
                selectedSymptom.append(",");
            }
            if (!TextUtils.isEmpty(other)) {
                selectedSymptom.append(other);
            }
            selfRecountOther = other;
            mSymptomInstitutionView.setRightSelectedTextView(selectedSymptom.toString());
        }
    }
}
