/*
 * Records one blood pressure reading: the time defaults to now, systolic and diastolic values are
 * chosen from wheel pickers holding 30 to 300, and the save button sends the reading through the
 * presenter. onClickView sends each tap either to a lazily built picker or to saveRecord. The
 * pickers and saveRecord share sbpValue/dbpValue, where -1 means not chosen, and recordTime, a
 * string in the form "yyyy.MM.dd HH:mm". saveRecord validates the input, shows the loading view
 * and calls the presenter asynchronously. The presenter then calls onRecordSuccess or
 * onRecordFailed, and both hide the loading view again.
 */
package com.health.bloodpressure.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.health.R;
import com.health.R2;
import com.health.bean.BloodPressureRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.dialog.DateTimePickerView;
import com.health.dialog.HealthTrackingEvents;
import com.health.view.RecordItemView;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pingan.core.data.utils.DateUtils;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Describe: 血压录入页面
 */
@Route(path = "/health/recordBloodPressurePage", name = "血压管理")
public class RecordBloodPressureActivity extends BaseActivity<RecordContract.RecordPresenter> implements RecordContract.RecordView {
    /**
     * Built on the first tap of the systolic row and reused afterwards, so its selection listener
     * and title are set up only once.
     */
    private OptionsPickerView sbpPicker;
    private OptionsPickerView dbpPicker;
    private DateTimePickerView timePicker;
    /**
     * Wheel position each picker opens at; initPressureValues sets these to the default readings,
     * and a confirmed choice stores its position here so the next opening starts from it.
     */
    private int sbpIndex = 0;
    private int dbpIndex = 0;
    /**
     * -1 marks a value the user has not confirmed yet, and saveRecord refuses to save while either
     * one is -1; the picker list starts at 30, so -1 never matches a real choice.
     */
    private int sbpValue = -1;
    private int dbpValue = -1;
    /**
     * Built once by initPressureValues and shared by both pickers, so the same position means the
     * same reading in each.
     */
    private ArrayList<String> pressureValues;
    /**
     * Formatted and parsed with the same "yyyy.MM.dd HH:mm" pattern (initView and saveRecord); any
     * other format set here makes saveRecord return without saving.
     */
    private String recordTime;
    @BindView(R2.id.itemTime)
    RecordItemView mItemTime;
    @BindView(R2.id.itemSbp)
    RecordItemView mItemSbp;
    @BindView(R2.id.itemDbp)
    RecordItemView mItemDbp;
    @BindView(R2.id.bottomButton)
    TextView mBottomButton;
    private SpartaHandler spartaHandler;
    /**
     * Starts as "" and keeps its last value if reading the handler throws, so the presenter always
     * receives a non-null string.
     */
    private String spartaResponse = "";
    /**
     * Read from the activity title once the title bar is set up, and passed as the page name to
     * every tracking call in saveRecord and the result callbacks.
     */
    private String pageTitle;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_record_blood_pressure;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The left button first records the click with CrashTrail, then runs backEvent.
        decodeSystemTitle(R.string.health_blood_pressure_record_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, RecordBloodPressureActivity.class);
                backEvent();
            }
        });
        overrideLeftBtnDrawable(R.mipmap.icon_arrows_left_black);
        pageTitle = getTitle().toString();
    }

    @Override
    public void initView() {
        super.initView();
        spartaHandler = new SpartaHandler(getApplicationContext());
        // The default record time is the current moment, formatted to match the pattern saveRecord
        // parses.
        recordTime = DateUtils.format(System.currentTimeMillis(), "yyyy.MM.dd HH:mm");
        mItemTime.setRecordText(recordTime);
    }

    @Override
    protected Presenter createPresenter() {
        return new RecordPresenterImpl(this);
    }

    /**
     * Builds the list only on the first call; the early return keeps later calls from resetting
     * sbpIndex/dbpIndex to the defaults and discarding the user's last wheel positions.
     */
    private void initPressureValues() {
        if (!ListUtil.isEmpty(pressureValues)) {
            return;
        }
        pressureValues = new ArrayList<>();
        // 271 entries, "30" at index 0 through "300" at index 270, so a value's index is value −
        // 30.
        for (int i = 30; i <= 300; i++) {
            pressureValues.add(String.valueOf(i));
        }

        //默认值
        sbpIndex = pressureValues.indexOf(String.valueOf(120));
        // The defaults give index 90 for 120 and index 50 for 80; they only position the wheels,
        // and sbpValue/dbpValue stay -1 until a value is confirmed.
        dbpIndex = pressureValues.indexOf(String.valueOf(80));
    }

    /**
     * One handler for all four rows; each branch reports its own click event before it opens a
     * picker or saves.
     */
    @OnClick({R2.id.itemTime, R2.id.itemSbp, R2.id.itemDbp, R2.id.bottomButton})
    protected void onClickView(View view) {
        int i = view.getId();
        if (i == R.id.itemTime) {
            ReportUtils.reportClickEvent("Health_bloodpressure_editingtime");
            showTimePicker();
        } else if (i == R.id.itemSbp) {
            ReportUtils.reportClickEvent("Health_bloodpressure_inputsystolic");
            showSbpPicker();
        } else if (i == R.id.itemDbp) {
            ReportUtils.reportClickEvent("Health_bloodpressure_inputdiastolic");
            showDbpPicker();
        } else if (i == R.id.bottomButton) {
            ReportUtils.reportClickEvent("Health_bloodpressure_inputsave");
            saveRecord();
        }
    }

    /**
     * The listener ignores an empty selection, so recordTime can never be cleared to a string that
     * saveRecord cannot parse.
     */
    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = DateTimePickerView.builder(this).setTitle(getString(R.string.health_blood_record_time_dialog_title))
                    .setListener(new DateTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String recordTimeNew) {
                            if (!TextUtils.isEmpty(recordTimeNew)) {
                                recordTime = recordTimeNew;
                                mItemTime.setRecordText(recordTime);
                            }
                        }
                    }).build();
            timePicker.setCancelable(true);
        }
        if (!timePicker.isShowing()) {
            // Passes the current recordTime to the picker before each showing; the isShowing guard
            // stops a second tap from reopening a dialog that is already visible.
            timePicker.onTimeSelect(recordTime);
            timePicker.show();
        }
    }

    private void showSbpPicker() {
        // The list must exist before setPicker runs, and initPressureValues also supplies the
        // default sbpIndex used below.
        initPressureValues();
        KeyboardUtil.hideSoftKeyboard(this, mBottomButton);
        if (sbpPicker == null) {
            sbpPicker = new OptionsPickerView<>(this, 0);
            sbpPicker.setPicker(pressureValues);
            sbpPicker.setTitle(getString(R.string.health_blood_pressure_record_sbp_hint));
            sbpPicker.setCyclic(false);
            sbpPicker.setCancelable(true);
            sbpPicker.showTitle();
            sbpPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int index, int j, int k) {
                    // Maps the wheel position back to a reading, e.g. index 90 → "120" → 120, and
                    // remembers the position for the next opening.
                    sbpValue = Integer.parseInt(pressureValues.get(index));
                    sbpIndex = index;
                    if (sbpValue != -1) {
                        mItemSbp.setRecordText(String.valueOf(sbpValue));
                    }
                }
            });
        }
        if (!sbpPicker.isShowing()) {
            // Reopens at the last confirmed position, or at 120 if nothing has been chosen yet.
            sbpPicker.setSelectOptions(sbpIndex);
            sbpPicker.show();
        }
    }

    private void showDbpPicker() {
        // Mirrors showSbpPicker for the diastolic value, with default position 50 (reading 80).
        initPressureValues();
        KeyboardUtil.hideSoftKeyboard(this, mBottomButton);
        if (dbpPicker == null) {
            dbpPicker = new OptionsPickerView<>(this, 0);
            dbpPicker.setTitle(getString(R.string.health_blood_pressure_record_dbp_hint));
            dbpPicker.setPicker(pressureValues);
            dbpPicker.setCyclic(false);
            dbpPicker.setCancelable(true);
            dbpPicker.showTitle();
            dbpPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int index, int j, int k) {
                    // Same mapping as the systolic picker, e.g. index 50 → "80" → 80.
                    dbpValue = Integer.parseInt(pressureValues.get(index));
                    dbpIndex = index;
                    if (dbpValue != -1) {
                        mItemDbp.setRecordText(String.valueOf(dbpValue));
                    }
                }
            });
        }
        if (!dbpPicker.isShowing()) {
            dbpPicker.setSelectOptions(dbpIndex);
            dbpPicker.show();
        }
    }

    /**
     * Checks run in this order: both values present, systolic not below diastolic, and recordTime
     * parseable. Each failed check returns before the loading view is shown, so no spinner is left
     * on screen.
     */
    private void saveRecord() {
        if (sbpValue == -1 || dbpValue == -1) {
            StringBuilder tip = new StringBuilder();
            String reason = "";
            if (sbpValue == -1) {
                tip.append(getString(R.string.health_blood_pressure_history_sbp));
                reason = "未填写收缩压";
            }

            // When only diastolic is missing, its label stands alone; when both are missing, the
            // text becomes systolic label + the "and" resource + diastolic label, and the reported
            // reason names both.
            if (dbpValue == -1) {
                if (tip.length() == 0) {
                    tip.append(getString(R.string.health_blood_pressure_history_dbp));
                    reason = "未填写舒张压";
                } else {
                    tip.append(getString(R.string.health_blood_pressure_save_no_data_and));
                    tip.append(getString(R.string.health_blood_pressure_history_dbp));
                    reason = "既未填写收缩压也未填写舒张压";
                }
            }

            CommMsgBtOneTwoDialogFragment.builder()
                    .title(getString(R.string.health_hihealthkit_time_out_title))
                    .content(getString(R.string.health_blood_pressure_save_no_data, tip.toString().trim()))
                    .okButton(getString(R.string.health_hihealthkit_know), null)
                    .build()
                    .show(getSupportFragmentManager(), "record_blood_pressure_check_tip_dialog");
            ReportUtils.reportClickEvent("Health_bloodpressure_inputerro", reason);
            return;
        }
        // Equal values pass, e.g. 90/90 is saved, while 80/120 (systolic below diastolic) is
        // rejected with its own dialog and report.
        if (sbpValue < dbpValue) {
            CommMsgBtOneTwoDialogFragment.builder()
                    .title(getString(R.string.health_hihealthkit_time_out_title))
                    .content(getString(R.string.health_blood_pressure_save_no_data_error))
                    .okButton(getString(R.string.health_hihealthkit_know), null)
                    .build()
                    .show(getSupportFragmentManager(), "record_blood_pressure_check_tip_dialog");
            ReportUtils.reportClickEvent("Health_bloodpressure_inputerro", "收缩压<舒张压");
            return;
        }
        Date time;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            // Parses with the same pattern used to format recordTime; a parse failure or null
            // result ends the save silently, without a dialog.
            time = sdf.parse(recordTime);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return;
        }
        if (time == null) {
            return;
        }
        // Shown only after all checks pass; onRecordSuccess and onRecordFailed both hide it again.
        showLoadingView();

        // Tracks the start of the upload, and the result callbacks track the matching success or
        // failure with the same page and task names.
        HealthTrackingEvents.trackUploadTaskData(
                pageTitle,
                getString(R.string.sensors_health_task_name_blood_pressure),
                getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "",
                getString(R.string.sensors_health_upload_data),
                ""
        );

        if (spartaHandler != null) {
            try {
                // Read just before each upload, so the latest handler response goes with the
                // record.
                spartaResponse = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Asynchronous; the outcome comes back through onRecordSuccess or onRecordFailed.
        mPresenter.saveRecord(new BloodPressureRecordBean(time, sbpValue, dbpValue), spartaResponse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes only the pickers that are still on screen when the activity is destroyed.
        if (dbpPicker != null && dbpPicker.isShowing()) {
            dbpPicker.dismiss();
            dbpPicker = null;
        }
        if (sbpPicker != null && sbpPicker.isShowing()) {
            sbpPicker.dismiss();
            sbpPicker = null;
        }
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            timePicker = null;
        }
    }

    /**
     * The server's flag is compared as the string "true". On success, any other open screens are
     * notified through EmptyEventEcho, and a non-empty message is returned to the caller as the
     * "message" extra with RESULT_OK before the page finishes.
     */
    @Override
    public void onRecordSuccess(RecordBloodPressureSugarSuccessBean bloodPressureSugarSuccessBean) {
        hideLoadingView();

        HealthTrackingEvents.trackUploadTaskData(
                pageTitle,
                getString(R.string.sensors_health_task_name_blood_pressure),
                getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "",
                getString(R.string.sensors_health_sync_data_success),
                ""
        );

        if (TextUtils.equals(bloodPressureSugarSuccessBean.flag, "true")) {
            EventBusUtil.post(new EmptyEventEcho());
            if (!TextUtils.isEmpty(bloodPressureSugarSuccessBean.message)) {
                ReportUtils.reportClickEvent("Health_bloodpressure_healthtips", bloodPressureSugarSuccessBean.message);
                Intent intent = new Intent();
                intent.putExtra("message", bloodPressureSugarSuccessBean.message);
                setResult(RESULT_OK, intent);
            }
            this.finish();
        } else {
            if (!TextUtils.isEmpty(bloodPressureSugarSuccessBean.message)) {
                ReportUtils.reportClickEvent("Health_bloodpressure_inputerro", "后台时间校验失败");
                CommMsgBtOneTwoDialogFragment.builder()
                        .title(getString(R.string.health_hihealthkit_time_out_title))
                        .content(bloodPressureSugarSuccessBean.message)
                        .canceledOnTouchOutside(false)
                        .okButton(getString(R.string.health_hihealthkit_know), null)
                        .build()
                        .show(getSupportFragmentManager(), "record_blood_pressure_sync_flagSuccess_false_tip_dialog");
            }
        }
    }

    @Override
    public void onRecordFailed(String errorTip) {
        hideLoadingView();
        ToastUtil2.getInstance().show(errorTip);

        HealthTrackingEvents.trackUploadTaskData(
                pageTitle,
                getString(R.string.sensors_health_task_name_blood_pressure),
                getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "",
                getString(R.string.sensors_health_sync_data_fail),
                errorTip
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the time and the two values are saved; the picker positions are not.
        outState.putString("mTimeValue", recordTime);
        outState.putInt("mSbpValue", sbpValue);
        outState.putInt("mDbpValue", dbpValue);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null == savedInstanceState) {
            return;
        }
        String mTimeValueStr = savedInstanceState.getString("mTimeValue");
        int mSbpValueStr = savedInstanceState.getInt("mSbpValue");
        int mDbpValueStr = savedInstanceState.getInt("mDbpValue");

        if (!TextUtils.equals(recordTime, mTimeValueStr) && mItemTime != null && !TextUtils.isEmpty(mTimeValueStr)) {
            recordTime = mTimeValueStr;
            mItemTime.setRecordText(recordTime);
        }
        if (mSbpValueStr != sbpValue && mItemSbp != null && mSbpValueStr >= 30 && mSbpValueStr <= 300) {
            sbpValue = mSbpValueStr;
            mItemSbp.setRecordText(String.valueOf(sbpValue));
        }
        if (mDbpValueStr != dbpValue && mItemDbp != null && mDbpValueStr >= 30 && mDbpValueStr <= 300) {
            dbpValue = mDbpValueStr;
            mItemDbp.setRecordText(String.valueOf(dbpValue));
        }
    }

    /**
     * The first back press closes whichever picker is open (time, then systolic, then diastolic)
     * and consumes the event. The repeat count of 0 ignores auto-repeats from a held key.
     * Otherwise the press goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode) && (event.getRepeatCount() == 0)) {
            if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
                return true;
            }
            if (sbpPicker != null && sbpPicker.isShowing()) {
                sbpPicker.dismiss();
                return true;
            }
            if (dbpPicker != null && dbpPicker.isShowing()) {
                dbpPicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
