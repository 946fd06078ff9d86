/*
 * Screen for editing an existing appointment or direct-pay record. It reads the record from the
 * launching intent and fills the hospital, department, date, half-day slot and contact fields from
 * its detail. The user changes fields through pickers or through other screens, whose results
 * arrive as bus events in onEventMainThread. The six bound views share one onClick dispatcher: the
 * next button validates the fields in order and copies the edited values, plus the unchanged
 * detail fields, into a PreUpdateAppointment for the following step. View tags hold the id chosen
 * for each row alongside its displayed text.
 */
package com.pa.health.comp.service.record.appointmentdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.AppointAndDirectPayUpdate;
import com.pa.health.comp.service.bean.CancelStatus;
import com.pa.health.comp.service.bean.HospitalDeptList;
import com.pa.health.comp.service.bean.PreUpdateAppointment;
import com.pa.health.comp.service.record.appointment.AppointmentContract;
import com.pa.health.comp.service.record.appointment.AppointmentPresenter;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.comp.service.util.router.HospitalHelper;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.pa.health.lib.common.bean.HospitalInfo;
import com.cylevo.app.BaseActivity;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.ExtraEvent;
import com.cylevo.event.FinishPageEvent;
import com.cylevo.event.HostEvent;
import com.cylevo.event.MetaEvent;
import com.cylevo.event.TagEvent;
import com.cylevo.util.DateUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 预约或直付记录-修改
 */
public class AppointmentUpdateActivity extends BaseActivity implements AppointmentContract.AppointmentView {
    /**
     * Intent extra key for the serializable AppointAndDirectPayUpdate; onCreate finishes at once
     * when it is absent.
     */
    public static final String EXT_DATA = "appoint";
    /**
     * Half-day slot labels keyed 1 to 3. The LinkedHashMap keeps insertion order, so picker row i
     * corresponds to key i + 1, which the duration picker callback relies on.
     */
    public static final Map<Integer, String> mSeeDoctorDurationMap = new LinkedHashMap<>();

    static {
        mSeeDoctorDurationMap.put(1, "上午");
        mSeeDoctorDurationMap.put(2, "下午");
        mSeeDoctorDurationMap.put(3, "全天");
    }

    @BindView(R2.id.view_medical_institution)
    protected SeeDoctorInfoView mMedicalInstitutionView;
    @BindView(R2.id.view_department)
    protected SeeDoctorInfoView mDepartmentView;
    @BindView(R2.id.view_date)
    protected SeeDoctorInfoView mDateView;
    @BindView(R2.id.view_date_duration)
    protected SeeDoctorInfoView mDateDuration;

    @BindView(R2.id.edit_name)
    protected EditText mNameEditText;
    @BindView(R2.id.edit_phone)
    protected EditText mPhoneEditText;
    @BindView(R2.id.tv_1)
    protected TextView mTipsTopTextView;

    /**
     * Picker mode passed to createDatePicker; dateFormat below only formats the text shown after a
     * pick.
     */
    protected TimePickerView.Type dateType = TimePickerView.Type.YEAR_MONTH_DAY;
    /**
     * Set to the current moment the first time the date picker opens and kept afterwards, so later
     * openings reuse that moment.
     */
    private Date defaultDate;
    protected String dateFormat = "yyyy-MM-dd";
    /**
     * Cached bounds built from defaultDate on first use: the minimum is that moment, the maximum
     * is 1000 years later.
     */
    private Calendar minDateCalendar;
    private Calendar maxDateCalendar;
    /**
     * Out-of-range message for the date picker; when it is null or empty, the default date error
     * toast is shown instead.
     */
    protected String errorTip;
    private AppointAndDirectPayUpdate appointUpdate;
    /**
     * Last hospital received through an ExtraEvent; its id becomes the hospital row tag.
     */
    protected HospitalInfo hospitalInfo;

    private AppointmentContract.AppointmentActionCallback presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_appointment_update);
        // Checked before any view setup because refreshUpdateInfo and every click path dereference
        // the record.
        appointUpdate = (AppointAndDirectPayUpdate) getIntent().getSerializableExtra(EXT_DATA);
        if (appointUpdate == null) {
            finish();
            return;
        }
        initViews();
        // Created after initViews so the view callbacks it may trigger find the rows already
        // labelled.
        presenter = new AppointmentPresenter(this,this);
        // Fills the form from the intent record through the same method used for later refreshes.
        refreshUpdateInfo(appointUpdate);
    }

    private void initViews() {
        initTitle(R.string.service_title_appointment_update, mBackListener);

        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AppointmentUpdateActivity.class);
                OnlineServiceHelper.openOnlineService(getString(R.string.service_online_service_entrance_appointment_update, getString(R.string.service_title_appointment_update)));
            }
        });
        mTipsTopTextView.setText(R.string.service_label_appointment_tips);
        // Each row starts in SELECT state with its label as left text; validateInput reuses that
        // left text in its error messages.
        mMedicalInstitutionView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_label_appointment_hospital), SeeDoctorInfoView.ProductState.SELECT));
        mDepartmentView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_label_appointment_department), SeeDoctorInfoView.ProductState.SELECT));
        mDateView.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_label_appointment_date), SeeDoctorInfoView.ProductState.SELECT));
        mDateDuration.setTuple(new SeeDoctorInfoView.ProductInfo2(getString(R.string.service_label_appointment_duration), SeeDoctorInfoView.ProductState.SELECT));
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
    public void refreshUpdateInfo(AppointAndDirectPayUpdate appointUpdate) {
        this.appointUpdate = appointUpdate;
        // Rows show the record's names, and their tags are reset to "". The (String) getTag()
        // casts in the next-step path then yield empty ids until the user picks a new hospital or
        // department.
        mMedicalInstitutionView.setRightSelectedTextView(appointUpdate.getUpdateDetailVo().getHospitalName());
        mMedicalInstitutionView.setTag("");
        mDepartmentView.setRightSelectedTextView(appointUpdate.getUpdateDetailVo().getAppointOrDirectPayHosDeptName());
        mDepartmentView.setTag("");
        // The date row gets no tag here; only a date picker selection tags it, with epoch millis
        // as a string.
        mDateView.setRightSelectedTextView(this.appointUpdate.getUpdateDetailVo().getAppointDate());
        mDateDuration.setRightSelectedTextView(this.appointUpdate.getUpdateDetailVo().getAppointTime());

        // Reverse lookup from the stored label to its key, for example the second label gives tag
        // 2. If no label matches, the duration tag is left as it was.
        for(Integer durationKey : mSeeDoctorDurationMap.keySet()) {
            if(TextUtils.equals(mSeeDoctorDurationMap.get(durationKey),this.appointUpdate.getUpdateDetailVo().getAppointTime())) {
                mDateDuration.setTag(durationKey);
                break;
            }
        }

        mNameEditText.setText(appointUpdate.getUpdateDetailVo().getContaName());
        mPhoneEditText.setText(appointUpdate.getUpdateDetailVo().getContaMobileNo());
    }

    @Override
    public void onCancelTip(CancelStatus status) {
        // When the status asks for it, the configured tip is shown; otherwise the generic cancel
        // prompt is shown. Confirming either dialog passes 2 and the record number to
        // presenter.onProcessFailure.
        if(status != null && status.isShow()) {
            MessageDialog.create(this)
                    .setMessage(status.cancelConfigTip)
                    .setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, AppointmentUpdateActivity.class);
                            presenter.onProcessFailure(2,appointUpdate.getUpdateDetailVo().getAppointOrDirectPayNo());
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
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, AppointmentUpdateActivity.class);
                        presenter.onProcessFailure(2,appointUpdate.getUpdateDetailVo().getAppointOrDirectPayNo());
                    }
                }).show();
    }

    @Override
    public void onCancelServicesSuccess(String appointNo) {
        // Posts a HostEvent carrying the cancelled record number; onEventMainThread closes this
        // screen on any HostEvent.
        postEvent(new HostEvent(appointNo));
        ToastUtil2.with(BaseApplication.getInstance())
                .show(getString(R.string.service_toast_appointment_cancel));
    }

    @Override
    public void setHttpException(String errorMsg) {
        ToastUtil2.with(BaseApplication.getInstance()).show(errorMsg);
    }

    @OnClick({
            R2.id.view_medical_institution,
            R2.id.view_department,
            R2.id.view_date,
            R2.id.view_date_duration,
            R2.id.tv_cancel,
            R2.id.btn_next
    })
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_medical_institution) {
            // The chosen hospital comes back as an ExtraEvent carrying a HospitalInfo.
            HospitalHelper.showHospitalList(2,"10",2);
        } else if(id == R.id.view_department) {
            // The chosen department comes back as a MetaEvent handled in onEventMainThread.
            ServiceNavigator.startSelectedDepartment(mContext);
        } else if(id == R.id.view_date) {
            // Hides the keyboard first so it does not cover the picker.
            KeyboardUtil.hideSoftKeyboard(mContext, mNameEditText);
            if (defaultDate == null) {
                defaultDate = new Date(System.currentTimeMillis());
            }

            if (minDateCalendar == null) {
                minDateCalendar = Calendar.getInstance();
                minDateCalendar.setTimeInMillis(defaultDate.getTime());
            }
            if (maxDateCalendar == null) {
                maxDateCalendar = Calendar.getInstance();
                maxDateCalendar.setTimeInMillis(defaultDate.getTime());
                maxDateCalendar.add(Calendar.YEAR, 1000);
            }
            // The bounds are formatted to day strings and re-parsed inside createDatePicker, which
            // drops the time of day. Opened in the afternoon, the minimum becomes midnight of
            // today, so today stays selectable.
            String minDate = DateUtil.formatTime(minDateCalendar.getTimeInMillis(), "yyyy-MM-dd");
            String maxDate = DateUtil.formatTime(maxDateCalendar.getTimeInMillis(), "yyyy-MM-dd");

            createDatePicker(defaultDate, minDate, maxDate, errorTip, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int ordinal, Date date) {
                    // The row shows the date in dateFormat; its tag keeps the exact epoch millis.
                    mDateView.setRightSelectedTextView(DateUtil.formatTime(date.getTime(), dateFormat));
                    mDateView.setTag("" + date.getTime());
                }
            }).show();

        } else if(id == R.id.view_date_duration) {
            KeyboardUtil.hideSoftKeyboard(mContext, mNameEditText);
            // Options are rebuilt from the map on each opening. The initial row is the current
            // label's position, or 0 when nothing matches.
            final ArrayList<OptionInfo> options = toOptionList(mSeeDoctorDurationMap);
            createOptionPicker(options, indexOfValue(mDateDuration.getRightSelectedTextViewString(), mSeeDoctorDurationMap), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    // options1 is zero-based, so +1 turns it into the map key: picking the third
                    // row shows the label under key 3.
                    mDateDuration.setRightSelectedTextView(mSeeDoctorDurationMap.get(options1 + 1));
                    // The OptionInfo id equals the map key, as built by toOptionList.
                    mDateDuration.setTag(options.get(options1).getId());
                }
            }).show();
        } else if(id == R.id.tv_cancel) {
            //神策数据埋点
            SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
            // Analytics event for the cancel tap, sent before any cancel dialog.
            propertiesBuilder.putString("page_name", "申请记录修改");
            SensorsTracker.getInstance()
                    .track("med_cancel_medtreat", propertiesBuilder);
            // Records at progress 3 go through presenter.onProcessStart. Any other progress, or a
            // missing detail, goes straight to the generic cancel prompt.
            if(appointUpdate.getUpdateDetailVo() != null && appointUpdate.getUpdateDetailVo().getAppointOrDirectPayProgress() == 3) {
                presenter.onProcessStart();
            } else {
                showCancelDialog();
            }
        } else if(id == R.id.btn_next) {
            StringBuilder errMsg = new StringBuilder();
            // validateInput fills errMsg with the first problem it finds, and nothing is sent
            // while any field is empty.
            if(!validateInput(errMsg)) {
                ToastUtil2.with(mContext).show(errMsg.toString());
                return;
            }

            PreUpdateAppointment preUpdateAppointment = new PreUpdateAppointment();
            // Fixed doctor type 2 and empty policy numbers are sent regardless of the record.
            preUpdateAppointment.setDoctorType(2);
            preUpdateAppointment.setPolicyNo("");
            preUpdateAppointment.setSubPolicyNo("");
            preUpdateAppointment.setAppointTypeCode(appointUpdate.getUpdateDetailVo().getAppointTypeCode());
            // These ids are the "" set in refreshUpdateInfo unless the user picked a new hospital
            // (HospitalInfo id) or department (MetaEvent code).
            preUpdateAppointment.setHospitalId((String)mMedicalInstitutionView.getTag());
            preUpdateAppointment.setHospitalName(mMedicalInstitutionView.getRightSelectedTextViewString());
            preUpdateAppointment.setHosDept(mDepartmentView.getRightSelectedTextViewString());
            preUpdateAppointment.setHosDeptCode((String) mDepartmentView.getTag());
            // Date and slot are sent as their displayed text, not their tags.
            preUpdateAppointment.setAppointDate(mDateView.getRightSelectedTextViewString());
            preUpdateAppointment.setAppointTime(mDateDuration.getRightSelectedTextViewString());
            preUpdateAppointment.setContactName(mNameEditText.getText().toString());
            preUpdateAppointment.setContactPhone(mPhoneEditText.getText().toString());
            // The remaining fields are copied unchanged from the loaded detail, with the record
            // number sent as the preengagement number.
            preUpdateAppointment.setIsDirectPay(appointUpdate.getUpdateDetailVo().getIsDirectPay());
            preUpdateAppointment.setIsAccident(appointUpdate.getUpdateDetailVo().getIsAccident());
            preUpdateAppointment.setAccidentReason(appointUpdate.getUpdateDetailVo().getAccidentReason());
            preUpdateAppointment.setDiseaseName(appointUpdate.getUpdateDetailVo().getDiseaseName());
            preUpdateAppointment.setSelfRecountName(appointUpdate.getUpdateDetailVo().getDiseaseFeature());
            preUpdateAppointment.setStartDiseaseDate(appointUpdate.getUpdateDetailVo().getEarliestOnsetDate());
            preUpdateAppointment.setOtherContent(appointUpdate.getUpdateDetailVo().getContent());
            preUpdateAppointment.setPreengagementNo(appointUpdate.getUpdateDetailVo().getAppointOrDirectPayNo());
            preUpdateAppointment.setAppointOrDirectPayProgress(appointUpdate.getUpdateDetailVo().getAppointOrDirectPayProgress());
            ServiceNavigator.startAppointmentDisease(this, preUpdateAppointment);
        }
    }

    /**
     * Clears errMsg, then checks hospital, department, date, slot, name and phone in that order
     * and stops at the first empty one. errMsg may be null, in which case only the boolean is
     * returned.
     */
    protected boolean validateInput(StringBuilder errMsg) {
        if(errMsg != null) {
            errMsg.delete(0, errMsg.length());
        }

        if(TextUtils.isEmpty(mMedicalInstitutionView.getRightSelectedTextViewString())) {
            if(errMsg != null) {
                // The message is built from the row's left label, so it names whichever row
                // failed.
                errMsg.append(getString(R.string.service_please_selected_error, mMedicalInstitutionView.getLeftTextViewString()));
            }
            return false;
        }

        if(TextUtils.isEmpty(mDepartmentView.getRightSelectedTextViewString())) {
            if(errMsg != null) {
                errMsg.append(getString(R.string.service_please_selected_error, mDepartmentView.getLeftTextViewString()));
            }
            return false;
        }

        if(TextUtils.isEmpty(mDateView.getRightSelectedTextViewString())) {
            if(errMsg != null) {
                errMsg.append(getString(R.string.service_please_selected_error, mDateView.getLeftTextViewString()));
            }
            return false;
        }

        if(TextUtils.isEmpty(mDateDuration.getRightSelectedTextViewString())) {
            if(errMsg != null) {
                errMsg.append(getString(R.string.service_please_selected_error, mDateDuration.getLeftTextViewString()));
            }
            return false;
        }

        // The contact fields are checked only after all four selections are filled.
        if(TextUtils.isEmpty(mNameEditText.getText().toString())) {
            if(errMsg != null) {
                errMsg.append(getString(R.string.service_pre_step_3_error_contact_name));
            }
            return false;
        }

        if(TextUtils.isEmpty(mPhoneEditText.getText().toString())) {
            if(errMsg != null) {
                errMsg.append(getString(R.string.service_pre_step_3_error_contact_phone));
            }
            return false;
        }
        return true;
    }

    /**
     * Builds a picker whose wheels are limited to the years of minDate and maxDate. The caller's
     * listener is wrapped so it only sees dates inside the full day range.
     */
    protected TimePickerView createDatePicker(Date date, final String minDate, final String maxDate, final String errorMessage, final TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = new TimePickerView(mContext, dateType);
        final Calendar minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(DateUtil.parseTime(minDate, "yyyy-MM-dd"));
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.setTimeInMillis(DateUtil.parseTime(maxDate, "yyyy-MM-dd"));

        // Only years are limited, so earlier days of the minimum year can still be scrolled to;
        // the wrapper rejects them on selection.
        pickerView.setRange(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR));

        if (date != null) {
            pickerView.setTime(date);
        }
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            // Filled by the instance initializer below from the same day strings as the year
            // range, before the listener is registered.
            private Date startDate = null;
            private Date endDate = null;

            {
                initRange();
            }

            @Override
            public void onTimeSelect(int ordinal, Date date) {
                // An out-of-range pick shows a toast and does not call the listener, so the row
                // keeps its previous value.
                if (isOutOfRange(date)) {
                    // 校验时间
                    if (TextUtils.isEmpty(errorMessage)) {
                        ToastUtil2.with(mContext)
                                .show(R.string.service_selected_date_error);
                    } else {
                        ToastUtil2.with(mContext)
                                .show(errorMessage);
                    }
                } else {
                    if(listener != null) {
                        listener.onTimeSelect(ordinal, date);
                    }
                }
            }

            private boolean isOutOfRange(Date date) {
                Date start = new Date();
                // Formatting to a day and re-parsing moves each bound to its day's start. A pick
                // is rejected only if it falls before the minimum day's start or after the maximum
                // day's start.
                start.setTime(DateUtil.parseTime(DateUtil.formatTime(startDate.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                Date end = new Date();
                end.setTime(DateUtil.parseTime(DateUtil.formatTime(endDate.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd"));
                return date.before(start) || date.after(end);
            }

            /**
             * 初始化有效时间范围
             */
            private void initRange() {
                Calendar minCalendar = Calendar.getInstance();
                minCalendar.setTimeInMillis(DateUtil.parseTime(minDate, "yyyy-MM-dd"));
                startDate = minCalendar.getTime();

                Calendar maxCalendar = Calendar.getInstance();
                maxCalendar.setTimeInMillis(DateUtil.parseTime(maxDate, "yyyy-MM-dd"));
                endDate = maxCalendar.getTime();
            }
        });
        return pickerView;
    }

    /**
     * Single-column picker with no wrap-around; the listener receives zero-based row indexes.
     */
    protected OptionsPickerView createOptionPicker(final ArrayList<OptionInfo> options, final int selectedIndex, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView pickerView = new OptionsPickerView<>(mContext);
        pickerView.setPicker(options);
        pickerView.setSelectOptions(selectedIndex);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(listener);
        return pickerView;
    }

    /**
     * Keys are cast to Integer for OptionInfo ids, so any other key type throws
     * ClassCastException. Labels come from toString of the values, in map iteration order.
     */
    protected <T, K> ArrayList<OptionInfo> toOptionList(Map<T, K> map) {
        ArrayList<OptionInfo> options = new ArrayList<>();
        Integer key;
        for(T value : map.keySet()) {
            key = (Integer)value;
            options.add(new OptionInfo(key, map.get(value).toString()));
        }
        return options;
    }

    /**
     * Returns the position of the first entry whose value equals the string, or 0 when the string
     * is null, empty or unmatched. For example, the third label gives 2.
     */
    protected <T, K> int indexOfValue(String value, Map<T, K> map) {
        if(value == null || TextUtils.isEmpty(value.toString())) {
            return 0;
        }
        int index = 0;
        for(T t : map.keySet()) {
            if(map.get(t).equals(value)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @Override
    public void onEventMainThread(Object event) {
        // The base class handles the event first; this screen then reacts by event type.
        super.onEventMainThread(event);
        if(event instanceof MetaEvent) {
            // Every MetaEvent reaching this screen is treated as carrying a department item; its
            // code becomes the department tag used by the next step.
            final HospitalDeptList.ContentBean item = (HospitalDeptList.ContentBean)((MetaEvent) event).meta;
            mDepartmentView.setRightSelectedTextView(item.getHospitalDeptName());
            mDepartmentView.setTag(item.getHospitalDeptCode());
        } else if(event instanceof FinishPageEvent) {
            finish();
        } else if(event instanceof ExtraEvent) {
            ExtraEvent extraEvent = (ExtraEvent)event;
            // Extras that are not HospitalInfo are ignored.
            if(extraEvent.extra != null && extraEvent.extra instanceof HospitalInfo) {
                hospitalInfo = (HospitalInfo)extraEvent.extra;
                mMedicalInstitutionView.setRightSelectedTextView(hospitalInfo.getHospitalName());
                mMedicalInstitutionView.setTag(hospitalInfo.getHospitalId());
            }
        } else if(event instanceof HostEvent) {
            finish();
        }else if(event instanceof TagEvent) {
            finish();
        }
    }
}
