/*
 * Shared base screen for the pre-hospital forms: it inflates one layout, prefills the contact
 * fields from the current user, and lets the user pick a medical institution, a department, a date
 * and a half-day slot through pickers and other screens. Choices come back by two paths. Bus
 * events delivered to onEventMainThread fill the institution or the department, while a result for
 * request 60 fills both from a ServiceInfo record and sets fromServiceInfo. Each picked view shows
 * its text on the right and keeps a key (an id, a code, epoch millis or a slot id) in its tag.
 * Subclasses supply getAppointType, may react through the onClick(int) and onDateSelected hooks,
 * and call validateInput before submitting.
 */
package com.pa.health.comp.service.apply.basepre;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.HospitalDeptList;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.HospitalHelper;
import com.pa.health.comp.service.view.CustomSwitchView;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.pa.health.comp.service.view.SeeDoctorInfoView;
import com.pa.health.lib.common.bean.HospitalInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseActivity;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.EmptyEventBr;
import com.cylevo.event.ExtraEvent;
import com.cylevo.event.MetaEvent;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Abstract because each concrete form must supply getAppointType; the int it returns chooses which
 * hospital-list call the institution click makes.
 */
public abstract class BasePreHospitalActivity extends BaseActivity {
    /**
     * The three mode constants are the values carried under PARAM_FLAG; validateInput compares its
     * appointType argument against PRE_VIP_CLINIC to decide whether the settlement switch is
     * required.
     */
    public static final int PRE_LICENSING = 0; // 执业审批
    public static final int PRE_VIP_CLINIC = 1; // VIP预约门诊就诊
    public static final int CLINIC_DIRECT_STATEMENT = 2; // 门诊直接结算申请
    //保存时间段
    public static final Map<Integer, String> mSeeDoctorDurationMap = new LinkedHashMap<>();
    /**
     * Intent extra key holding one of the mode constants; initUserInfo reads it into openMode.
     */
    public static final String PARAM_FLAG = "param_flag";

    //日期选择器的可选起止日期
    protected Calendar startCalendar;
    /**
     * When left null, the date clicks set the start to selectedDate and this end to 1000 years
     * after it, which leaves the range open-ended in practice; subclasses set both fields to
     * narrow the choice.
     */
    protected Calendar endCalendar;
    /**
     * Date the picker shows when it opens; the date clicks default it to now, and this class never
     * reassigns it after that, so subclasses update it through onDateSelected if they want the
     * picker to reopen on the last choice.
     */
    protected Date selectedDate;
    /**
     * Passed to the picker as the out-of-range toast text; null or empty falls back to the default
     * date error string.
     */
    protected String dateErrorMessage;

    @BindView(R2.id.rl_patient)
    protected RelativeLayout rlPatient;

    //就诊人姓名
    @BindView(R2.id.edit_patient)
    protected TextView editPatient;

    //就诊人姓名下面的线条
    @BindView(R2.id.line_patient)
    protected View linePatient;

    //标题栏右侧读取赔案详情
    @BindView(R2.id.btn_right)
    protected TextView mBtnRight;

    //顶部提示
    @BindView(R2.id.tips_top_text_view)
    protected TextView mTipsTopTextView;
    //相关商品
    @BindView(R2.id.recommond_view)
    protected ProductRecommendView recommendView;
    //底部提示
    @BindView(R2.id.bottom_tips_text_view)
    protected TextView mBottomTipsTextView;
    //选择医疗机构
    @BindView(R2.id.view_medical_institution)
    protected SeeDoctorInfoView mMedicalInstitutionView;
    //科室
    @BindView(R2.id.view_department)
    protected SeeDoctorInfoView mDepartmentView;
    //日期
    @BindView(R2.id.view_date)
    protected SeeDoctorInfoView mDateView;

    /**
     * 门诊直接结算需要的视图开始
     */
    //日期上下午视图
    @BindView(R2.id.view_date_duration)
    protected SeeDoctorInfoView mDateDuration;
    //日期上下午视图
    @BindView(R2.id.layout_view_date_duration)
    protected ViewGroup mDateDurantionLayout;
    //就诊人姓名
    @BindView(R2.id.edit_name)
    protected EditText mNameEditText;
    //就诊人手机号
    @BindView(R2.id.edit_phone)
    protected EditText mPhoneEditText;
    //是否直接结算选择视图
    @BindView(R2.id.direct_settlement_button)
    protected CustomSwitchView mZhijieImageView;

    //直接结算注意事项点击TextView
    @BindView(R2.id.text_view_zhijie_notice)
    protected TextView mZhijieNoticeTextView;
    /**
     * 门诊直接结算需要的视图结束
     */

    /**
     * 执业审核与VIP特诊预约需要的视图开始
     */
    @BindView(R2.id.view_date_duration_spare)
    protected SeeDoctorInfoView mDateSpareDuration;

    @BindView(R2.id.layout_view_date_duration_spare)
    protected ViewGroup mDateDurantionSpareLayout;

    @BindView(R2.id.view_date_spare)
    protected SeeDoctorInfoView mDateSpareView;

    @BindView(R2.id.spare_view_line)
    protected View mSpareLine;


    // VIP预约模块是否显示上传照片相关视图
    @BindView(R2.id.apply_zhijie_layout)
    protected ViewGroup mApplyZhijieLayout;
    @BindView(R2.id.supplement_photo_layout)
    protected ViewGroup mSupplementPhotoLayout;
    @BindView(R2.id.upload_photo)
    protected TextView mUploadPhotoTextView;
    @BindView(R2.id.upload_photo_number)
    protected TextView mUploadPhotoNumberTextView;

    //从结果页返回的医疗机构和科室信息
    protected ServiceInfo serviceInfo;
    /**
     * Last institution delivered by an ExtraEvent; the ServiceInfo result path fills the
     * institution view but does not set this field.
     */
    protected HospitalInfo hospital;
    //时间类型
    protected TimePickerView.Type timeType = TimePickerView.Type.YEAR_MONTH_DAY;
    /**
     * Used only for the text shown after a date is picked; the range parsing inside
     * createTimePicker always uses yyyy-MM-dd whatever this pattern is.
     */
    protected String datePattern = "yyyy-MM-dd";
    /**
     * 执业审核与VIP特诊预约需要的视图结束
     */
    protected boolean fromServiceInfo = false;

    /**
     * 界面类型，取自 PARAM_FLAG
     */
    protected int openMode = PRE_VIP_CLINIC;

    static {
        // Keys run 1 to 3 in insertion order, and the duration pickers rely on that: list position
        // p maps to key p + 1, so picking position 1 shows 下午 and tags the view with 2.
        mSeeDoctorDurationMap.put(1, "上午");
        mSeeDoctorDurationMap.put(2, "下午");
        mSeeDoctorDurationMap.put(3, "全天");
    }

    /**
     * initUserInfo writes to the name, phone, duration and switch views from this layout, so it
     * runs only after setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_see_doctor_info);
        initUserInfo();
    }

    /**
     * Read on each institution click to pick one of three hospital-list calls; values other than
     * 1, 2 and 3 make that click do nothing.
     */
    protected abstract int getAppointType();

    /**
     * Name and phone are prefilled only when a user exists and both values are non-empty, so a
     * half-filled profile leaves both fields untouched.
     */
    private void initUserInfo() {
        openMode = getIntent().getIntExtra(PARAM_FLAG, 0);
        User user = PhotoAppFacade.getUser();
        if (user != null && !TextUtils.isEmpty(user.getPhone()) && !TextUtils.isEmpty(user.getRealName())) {
            mNameEditText.setText(user.getRealName());
            mPhoneEditText.setText(user.getPhone());
        }

        // Hides the half-day row by default, which also makes validateInput skip the half-day
        // check until a subclass shows the row again.
        mDateDurantionLayout.setVisibility(View.GONE);

        mZhijieImageView.setDefaultSelected(false);
    }

    /**
     * Builds, but does not show, a date picker bounded by two yyyy-MM-dd strings. The wheel itself
     * is limited only to whole years, so the exact day bounds are enforced after selection by the
     * wrapping listener, which shows a toast and swallows any out-of-range date instead of passing
     * it to listener.
     */
    protected TimePickerView createTimePicker(Date date, String startDateString, String endDateString,
                                              final String errorMessage, final TimePickerView.OnTimeSelectListener listener) {
        TimePickerView pickerView = new TimePickerView(mContext, timeType);
        // These locals hide the fields of the same names; they only feed setRange, and the fields
        // stay unchanged.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(DateUtil.parseTime(startDateString, "yyyy-MM-dd"));

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(DateUtil.parseTime(endDateString, "yyyy-MM-dd"));

        // Only the years bound the wheel. With a start in year Y and an end in year Y+1000, every
        // day of those years can be scrolled to, and the listener below rejects days before the
        // start day or after the end day.
        pickerView.setRange(startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR));

        // A null date leaves the picker at its own default position.
        if (date != null) pickerView.setTime(date);

        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            // The day bounds are computed once, when the listener is created, from the same
            // strings as the year range.
            private Date minDate = null;
            private Date maxDate = null;

            {
                // Instance initializer: initRange runs as the anonymous listener is constructed,
                // so the bounds exist before any selection can arrive.
                initRange();
            }

            @Override
            public void onTimeSelect(int i, Date date) {
                if (isOutOfRange(date)) {
                    // An empty message falls back to the default error string. The date clicks
                    // pass dateErrorMessage as this message.
                    if (TextUtils.isEmpty(errorMessage)) {
                        ToastUtil2.getInstance().showToast(R.string.service_selected_date_error);
                    } else {
                        ToastUtil2.getInstance().showToast(errorMessage);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onTimeSelect(i, date);
                }
            }

            // Only dates strictly before the start bound or strictly after the end bound fail, so
            // a date equal to either bound is accepted.
            private boolean isOutOfRange(Date date) {
                Date minD = new Date();
                // Formatting to yyyy-MM-dd and parsing back drops the time of day, so each bound
                // becomes midnight at the start of its day.
                minD.setTime(DateUtil.parseTime(DateUtil.formatTime(minDate.getTime(),
                        "yyyy-MM-dd"), "yyyy-MM-dd"));
                Date maxD = new Date();
                maxD.setTime(DateUtil.parseTime(DateUtil.formatTime(maxDate.getTime(),
                        "yyyy-MM-dd"), "yyyy-MM-dd"));

                return date.before(minD) || date.after(maxD);
            }

            private void initRange() {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(DateUtil.parseTime(startDateString, "yyyy-MM-dd"));
                minDate = calendar.getTime();

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(DateUtil.parseTime(endDateString, "yyyy-MM-dd"));
                maxDate = calendar1.getTime();
            }
        });
        return pickerView;
    }

    /**
     * Single-column options picker, built but not shown; the caller's listener receives the chosen
     * position as its first argument.
     */
    protected com.bigkoo.pickerview.OptionsPickerView createOptionPicker(ArrayList<OptionInfo> options, int optionIndex,
                                               com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener onOptionsSelectedListener) {
        com.bigkoo.pickerview.OptionsPickerView optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<OptionInfo>(mContext);
        optionsPicker.setPicker(options);
        optionsPicker.setSelectOptions(optionIndex);
        optionsPicker.setCyclic(false);
        optionsPicker.setCancelable(true);
        optionsPicker.setOnoptionsSelectListener(onOptionsSelectedListener);
        return optionsPicker;
    }

    /**
     * Turns each entry into an OptionInfo of key and value text, in the map's iteration order.
     * Keys must be Integers because of the cast; for mSeeDoctorDurationMap this yields (1, 上午),
     * (2, 下午), (3, 全天).
     */
    protected <T, K> ArrayList<OptionInfo> mapToOptions(Map<T, K> map) {
        ArrayList<OptionInfo> options = new ArrayList<>();
        Set<T> set = map.keySet();
        for (T key : set) {
            options.add(new OptionInfo((Integer) key, map.get(key).toString()));
        }
        return options;
    }

    /**
     * Returns the position of the first entry whose value equals the text, counted in iteration
     * order, so it lines up with the list from mapToOptions; for 全天 it returns 2.
     */
    protected <T, K> int indexOfValue(String value, Map<T, K> map) {
        if (value == null || TextUtils.isEmpty(value.toString())) {
            // Empty text and a value that is not present both give 0, so the picker opens on the
            // first option.
            return 0;
        }

        int index = 0;
        Set<T> set = map.keySet();
        for (T key : set) {
            if (map.get(key).equals(value)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @OnClick({R2.id.tips_top_text_view, 2131493032,
            R2.id.view_medical_institution, R2.id.view_department, R2.id.view_date,
            R2.id.view_date_duration, R2.id.view_date_spare, R2.id.view_date_duration_spare,
            R2.id.direct_settlement_button, R2.id.btn_right})
    public void onClick(View view) {
        // The subclass hook runs first for every click, including ids with no branch here, so
        // subclasses can add behavior without overriding this method.
        onClick(view.getId());

        int viewId = view.getId();
        if (viewId == R.id.view_medical_institution) {
            if (2 == getAppointType()) {
                HospitalHelper.showHospitalList(getAppointType(),"10",2);
            } else if (3 == getAppointType()) {
                HospitalHelper.showHospitalList(getAppointType(),null,1);
            } else if (1 == getAppointType()) {
                HospitalHelper.showHospitalList(getAppointType(),null,2);
            }
        } else if (viewId == R.id.view_department) {
            ServiceNavigator.startSelectedDepartment(mContext);
        } else if (viewId == R.id.view_date) {
            // Hides the soft keyboard that may be open from the name field before the picker
            // appears.
            KeyboardUtil.hideSoftKeyboard(mContext, mNameEditText);
            // Defaults are filled once and kept in the fields, so later opens reuse the same
            // initial date, start and end unless a subclass changes them.
            if (selectedDate == null) {
                selectedDate = new Date(System.currentTimeMillis());
            }
            if (startCalendar == null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedDate.getTime());
                startCalendar = calendar;
            }
            if (endCalendar == null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedDate.getTime());
                calendar.add(Calendar.YEAR, 1000);
                endCalendar = calendar;
            }
            // The fields are turned back into yyyy-MM-dd strings because createTimePicker takes
            // its bounds as strings.
            createTimePicker(selectedDate, DateUtil.formatTime(startCalendar.getTimeInMillis(),
                    "yyyy-MM-dd"), DateUtil.formatTime(endCalendar.getTimeInMillis(), "yyyy-MM-dd"),
                    dateErrorMessage, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int i, Date date) {
                    // The hook runs before the view shows the date; the tag keeps the epoch millis
                    // as a string, so a date at 1000 ms is tagged "1000".
                    onDateSelected(i, date);
                    mDateView.setRightSelectedTextView(DateUtil.formatTime(date.getTime(),
                            datePattern));
                    mDateView.setTag(date.getTime() + "");
                }
            }).show();
        } else if (viewId == R.id.view_date_spare) {
            KeyboardUtil.hideSoftKeyboard(mContext, mNameEditText);
            if (selectedDate == null) {
                selectedDate = new Date(System.currentTimeMillis());
            }
            if (startCalendar == null) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTimeInMillis(selectedDate.getTime());
                startCalendar = calendar1;
            }
            if (endCalendar == null) {
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(selectedDate.getTime());
                calendar2.add(Calendar.YEAR, 1000);
                endCalendar = calendar2;
            }

            createTimePicker(selectedDate, DateUtil.formatTime(startCalendar.getTimeInMillis(),
                    "yyyy-MM-dd"), DateUtil.formatTime(endCalendar.getTimeInMillis(), "yyyy-MM-dd"),
                    dateErrorMessage, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int i, Date date) {
                    // Same flow as the main date view, but it writes to the spare date view used
                    // by the licensing and VIP modes.
                    onDateSelected(i, date);
                    mDateSpareView.setRightSelectedTextView(DateUtil.formatTime(date.getTime(),
                            datePattern));
                    mDateSpareView.setTag(date.getTime() + "");
                }
            }).show();
        } else if (viewId == R.id.view_date_duration) {
            KeyboardUtil.hideSoftKeyboard(mContext, mNameEditText);
            // A fresh option list is built on each click; its positions match indexOfValue, so the
            // picker opens on the slot already shown, or on the first slot if none is shown.
            final ArrayList<OptionInfo> durationOptions = mapToOptions(mSeeDoctorDurationMap);
            createOptionPicker(durationOptions, indexOfValue(mDateDuration.getRightSelectedTextViewString(),
                    mSeeDoctorDurationMap), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Position maps to key with +1 because keys start at 1; the tag stores that
                    // same key through the option id.
                    mDateDuration.setRightSelectedTextView(mSeeDoctorDurationMap.get(options1 + 1));
                    mDateDuration.setTag(durationOptions.get(options1).getId());
                }
            })
                    .show();
        } else if (viewId == R.id.view_date_duration_spare) {
            KeyboardUtil.hideSoftKeyboard(mContext, mNameEditText);
            final ArrayList<OptionInfo> durationOptions1 = mapToOptions(mSeeDoctorDurationMap);
            createOptionPicker(durationOptions1, indexOfValue(mDateSpareDuration.getRightSelectedTextViewString(),
                    mSeeDoctorDurationMap), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mDateSpareDuration.setRightSelectedTextView(mSeeDoctorDurationMap.get(options1 + 1));
                    mDateSpareDuration.setTag(durationOptions1.get(options1).getId());
                }
            })
                    .show();
        }else if (viewId == R.id.btn_right) {
            // Tracking happens before the fast-click check, so suppressed repeat taps are still
            // counted.
            trackEvent("Doctor_Appointment");

            if (ClickGuard.isFastClick()) {
                return;
            }

            // With a record number from a returned ServiceInfo, the record opens directly in mode
            // 1 when nothing has been re-picked since the result, or when the shown institution
            // and department names still match it; otherwise mode 3 opens with an empty number.
            if (null != serviceInfo && !TextUtils.isEmpty(serviceInfo.getAppointOrDirectPayNo())) {
                // Request code 60 is the code onActivityResult accepts, so each of these launches
                // can send a ServiceInfo back.
                if (fromServiceInfo) {
                    //带有预约或者直接结算记录
                    ServiceNavigator.startClaimServiceDetail(this, 60, serviceInfo.getAppointOrDirectPayNo(),
                            "1");
                } else {
                    //判断选择的医疗结构和科室是否和预约或者直接结算预授权的相同
                    if (mMedicalInstitutionView.getRightSelectedTextViewString().equals(serviceInfo.getHospitalName())
                            && mDepartmentView.getRightSelectedTextViewString().equals(serviceInfo.getAppointOrDirectPayHosDeptName())) {

                        //和预约或者预授权上面的信息一致，不需要进行信息的填写
                        ServiceNavigator.startClaimServiceDetail(this, 60, serviceInfo.getAppointOrDirectPayNo(),
                                "1");
                    } else {
                        //请填写相关信息
                        ServiceNavigator.startClaimServiceDetail(this, 60, "", "3");
                    }
                }
            } else {
                // Without a record, mode 2 is used only when both the institution and the
                // department are blank; if either one is filled, mode 3 applies.
                if (TextUtils.isEmpty(mMedicalInstitutionView.getRightSelectedTextViewString()) && TextUtils.isEmpty(mDepartmentView.getRightSelectedTextViewString())) {
                    ServiceNavigator.startClaimServiceDetail(this, 60, "", "2");
                } else {
                    //请填写相关信息
                    ServiceNavigator.startClaimServiceDetail(this, 60, "", "3");
                }
            }
        }
    }

    /**
     * Sends the same string as both arguments of the click statistic.
     */
    private void trackEvent(String eventName) {
        StatisticsInitializer.trackClick(eventName, eventName);
    }

    /**
     * Empty hook called by both date pickers with a date that passed the range check; subclasses
     * override it to store or react to the choice.
     */
    protected void onDateSelected(int i, Date date) {

    }

    /**
     * Empty hook that receives every handled click id before the built-in dispatch runs.
     */
    protected void onClick(int viewId) {}

    /**
     * Checks fields in a fixed order and stops at the first failure: institution, department,
     * date, half-day row, spare date, name, phone, then the settlement switch. It clears
     * errorBuilder first, writes one message into it and returns false; a null builder only loses
     * the message.
     */
    protected boolean validateInput(StringBuilder errorBuilder, int appointType) {
        if (errorBuilder != null) {
            errorBuilder.delete(0, errorBuilder.length());
        }

        if (TextUtils.isEmpty(mMedicalInstitutionView.getRightSelectedTextViewString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_please_selected_error, mMedicalInstitutionView
                        .getLeftTextViewString()));
            }
            return false;
        }
        if (TextUtils.isEmpty(mDepartmentView.getRightSelectedTextViewString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_please_selected_error, mDepartmentView
                        .getLeftTextViewString()));
            }
            return false;
        }
        if (TextUtils.isEmpty(mDateView.getRightSelectedTextViewString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_please_selected_error, mDateView.getLeftTextViewString()));
            }
            return false;
        }

        // The half-day check needs its row to be visible, and the spare-date check needs its view
        // to be visible, so hidden rows never block submission.
        if (mDateDurantionLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mDateDuration
                .getRightSelectedTextViewString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_please_selected_error, mDateDuration
                        .getLeftTextViewString()));
            }
            return false;
        }

        if (mDateSpareView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mDateSpareView
                .getRightSelectedTextViewString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_please_selected_error, mDateSpareView
                        .getLeftTextViewString()));
            }
            return false;
        }

        if (TextUtils.isEmpty(mNameEditText.getText().toString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_pre_step_3_error_contact_name));
            }
            return false;
        }

        if (TextUtils.isEmpty(mPhoneEditText.getText().toString())) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_pre_step_3_error_contact_phone));
            }
            return false;
        }

        // Only for appointType 1 (PRE_VIP_CLINIC) must the settlement switch hold a selection;
        // other types skip this check.
        if (PRE_VIP_CLINIC == appointType && mZhijieImageView.getSelection() == null) {
            if (errorBuilder != null) {
                errorBuilder.append(getString(R.string.service_pre_step_3_error_zhijiejiesuan));
            }
            return false;
        }

        return true;
    }

    /**
     * Handles picks from other screens delivered as events. Clearing fromServiceInfo on a re-pick
     * makes the top-right button compare names instead of opening the record directly.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof MetaEvent) {
            MetaEvent metaEvent = (MetaEvent) event;
            // Any MetaEvent reaching this branch must carry a department bean, because the cast
            // has no type check.
            HospitalDeptList.ContentBean deptInfo = (HospitalDeptList.ContentBean) metaEvent.meta;
            fromServiceInfo = false;
            mDepartmentView.setRightSelectedTextView(deptInfo.getHospitalDeptName());
            mDepartmentView.setTag(deptInfo.getHospitalDeptCode());
        } else if (event instanceof EmptyEventBr) {
            // An EmptyEventBr closes this screen.
            finish();
        } else if (event instanceof ExtraEvent) {
            ExtraEvent extraEvent = (ExtraEvent) event;
            if (extraEvent.extra instanceof HospitalInfo) {
                // Only HospitalInfo extras are used; other ExtraEvents are ignored.
                hospital = (HospitalInfo) extraEvent.extra;
                fromServiceInfo = false;
                mMedicalInstitutionView.setRightSelectedTextView(hospital.getHospitalName());
                mMedicalInstitutionView.setTag(hospital.getHospitalId());
            }
        }
    }

    /**
     * Accepts only request 60 with result 80 and non-null data, matching the launches from the
     * top-right button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (60 == requestCode && 80 == resultCode && null != data) {
            serviceInfo = (ServiceInfo) data.getSerializableExtra("serviceInfo");
            if (serviceInfo != null) {
                // Marks the form as filled from the record, so the top-right button opens that
                // record directly until the user picks another institution or department.
                fromServiceInfo = true;
                mMedicalInstitutionView.setRightSelectedTextView(serviceInfo.getHospitalName());
                mMedicalInstitutionView.setTag(serviceInfo.getHospitalId());
                mDepartmentView.setRightSelectedTextView(serviceInfo.getAppointOrDirectPayHosDeptName());
                // No department code is taken from ServiceInfo, so the tag is set to an empty
                // string while the view shows the record's department name.
                mDepartmentView.setTag("");
            }
        }
    }
}
