/*
 * Lets the user enter one blood sugar reading by hand and save it. initView picks a default
 * measurement period from the clock, stamps the current time and watches the value field. The type
 * and time rows open pickers, built on first use, that write into selectedType, selectedCode,
 * selectedIndex and recordTime. submitRecord checks those fields and inputValue, then hands a
 * HealthBloodSugarRecordBean and the spartaHandler response to the presenter. The presenter
 * answers through onRecordSuccess or onRecordFailed, which close the loading view; a "true" flag
 * closes the page with RESULT_OK, otherwise a dialog or toast shows the message.
 */
package com.health.bloodsugar.record;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.health.bean.HealthBloodSugarRecordBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.health.dialog.DateTimePickerView;
import com.health.dialog.HealthTrackingEvents;
import com.health.view.RecordItemView;
import com.pa.health.lib.common.event.EmptyEventEcho;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.dialogfragment.CommMsgBtOneTwoDialogFragment;
import com.pajk.bd.R;
import com.pingan.core.data.utils.DateUtils;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 手动记血糖页面
 *
 */
@Route(path = "/health/healthBloodSugarRecord", name = "记血糖")
public class RecordBloodSugarActivity extends BaseActivity<RecordBloodSugarContract.Presenter> implements RecordBloodSugarContract.View2 {
    /**
     * Filled by RecordBloodSugarActivity_ViewBinding when the layout is bound; this row, the time
     * row and the bottom button also send their clicks to onClickView.
     */
    @BindView(R.id.itemBloodSugarType)
    RecordItemView itemBloodSugarType;
    @BindView(R.id.itemTime)
    RecordItemView mItemTime;
    @BindView(R.id.etBloodSugarContent)
    EditText mEtBloodSugarContent;
    @BindView(R.id.bottomButton)
    TextView mBottomButton;

    private OptionsPickerView typePicker;
    private DateTimePickerView timePicker;

    /**
     * One pattern shared by the first timestamp and by the parses in initView and submitRecord;
     * text from the time picker must use it too, or submitRecord stops before saving.
     */
    private final String timeFormat = "yyyy.MM.dd HH:mm";
    /* 记录日期 */
    private String recordTime;
    /**
     * Parsed again from recordTime on every submit, so it matches the text on screen; the pattern
     * keeps only minutes, so 08:15:42 becomes 08:15:00.
     */
    private Date recordDate;

    /* 测量时段名称列表 */
    private ArrayList<String> typeNames;
    /* 血糖值上限 */
    private final float threshold = 30;
    /**
     * Trimmed text of the value field, kept current by the TextWatcher; "" when the field is
     * blank.
     */
    private String inputValue;
    /**
     * Set only in submitRecord; text that does not parse becomes 0 and is then rejected as a zero
     * value.
     */
    private float parsedValue;
    private String title;

    /**
     * Position in typeLabels of the chosen period; used to preselect the picker wheel.
     */
    private int selectedIndex = 0;
    /**
     * -1 means no period chosen, and submitRecord refuses to save while it is -1; once set it
     * holds a value from typeCodes.
     */
    private int selectedCode = -1;
    private SpartaHandler spartaHandler;
    private String selectedType = "";
    /**
     * typeLabels and typeCodes are parallel: label i is saved with code i, so 早餐后 at index 3 maps
     * to code 4. initView and initTypeList both check that the lengths match before pairing them.
     */
    private String[] typeLabels = new String[]{"凌晨", "空腹", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "随机"};
    private int[] typeCodes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * Filled by initTypeList so the picker callback can turn a chosen label back into its code.
     */
    private Map<String, Integer> typeCodeMap = new HashMap<>();

    /**
     * Last value read from spartaHandler.getResponsed(); if that read throws, it keeps "" or the
     * value from an earlier submit.
     */
    private String spartaResponse = "";

    @Override
    protected int getlayoutId() {
        return R.layout.activity_record_blood_sugar;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.health_blood_sugar_record_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RecordBloodSugarActivity.class);
                backEvent();
            }
        });
        this.overrideLeftBtnDrawable(R.mipmap.icon_arrows_left_black);
        // Read once here and passed as the first argument to every trackUploadTaskData call in
        // this class.
        title = getTitle().toString();
    }

    @Override
    public void initView() {
        super.initView();
        spartaHandler = new SpartaHandler(getApplicationContext());
        //根据当前时间自动选择测量时段
        Date nowTime = new Date();
        // Every branch below, the final else included, overwrites this -1, so selectedIndex ends
        // in 0..8; index 9 (随机) can only be picked by hand.
        selectedIndex = -1;
        // Each branch tests nowTime against a start time (flag false) and an end time (flag true)
        // via DateUtil.isTimeOrdered; a time that fits none of the windows falls back to index 0
        // (凌晨).
        if (DateUtil.isTimeOrdered("00:00:00", nowTime, false) && DateUtil.isTimeOrdered("04:00:00", nowTime, true)) {
            selectedIndex = 0;
        } else if (DateUtil.isTimeOrdered("04:01:00", nowTime, false) && DateUtil.isTimeOrdered("05:00:00", nowTime, true)) {
            selectedIndex = 1;
        } else if (DateUtil.isTimeOrdered("05:01:00", nowTime, false) && DateUtil.isTimeOrdered("08:00:00", nowTime, true)) {
            selectedIndex = 2;
        } else if (DateUtil.isTimeOrdered("08:01:00", nowTime, false) && DateUtil.isTimeOrdered("10:00:00", nowTime, true)) {
            selectedIndex = 3;
        } else if (DateUtil.isTimeOrdered("10:01:00", nowTime, false) && DateUtil.isTimeOrdered("11:30:00", nowTime, true)) {
            selectedIndex = 4;
        } else if (DateUtil.isTimeOrdered("11:31:00", nowTime, false) && DateUtil.isTimeOrdered("16:00:00", nowTime, true)) {
            selectedIndex = 5;
        } else if (DateUtil.isTimeOrdered("16:01:00", nowTime, false) && DateUtil.isTimeOrdered("18:00:00", nowTime, true)) {
            selectedIndex = 6;
        } else if (DateUtil.isTimeOrdered("18:01:00", nowTime, false) && DateUtil.isTimeOrdered("21:00:00", nowTime, true)) {
            selectedIndex = 7;
        } else if (DateUtil.isTimeOrdered("21:01:00", nowTime, false) && DateUtil.isTimeOrdered("23:59:00", nowTime, true)) {
            selectedIndex = 8;
        } else {
            selectedIndex = 0;
        }

        int typelength = typeLabels.length;
        int codes = typeCodes.length;
        // Pairs label and code only when the arrays line up and the index is in range; otherwise
        // selectedType stays "" and selectedCode stays -1, so the row stays blank and submit is
        // blocked.
        if (selectedIndex >= 0 && typelength == codes) {
            if (selectedIndex < typelength) {
                selectedType = typeLabels[selectedIndex];
                selectedCode = typeCodes[selectedIndex];
            }
        }
        if (!TextUtils.isEmpty(selectedType)) {
            itemBloodSugarType.setRecordText(selectedType);
        }
        // Current time as text in timeFormat; parsing it back gives recordDate with the seconds
        // cut to zero.
        recordTime = DateUtils.format(System.currentTimeMillis(), timeFormat);

        try {
            recordDate = new SimpleDateFormat(timeFormat).parse(recordTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mItemTime.setRecordText(recordTime);
        mEtBloodSugarContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tem = s.toString().trim();
                if (tem.length() > 0) {
                    inputValue = tem;
                } else {
                    inputValue = "";
                }
                // Allows at most one digit after the decimal point. For 5.67, start is 1 and (4 -
                // 1) - 1 = 2 > 1, so delete(3, 4) drops the 7. Changing s runs this watcher again
                // with 5.6, and that pass stores inputValue, so this pass returns.
                int start = tem.indexOf(".");
                if (start >= 0) {
                    if (((tem.length() - 1) - start) > 1) {
                        s.delete(start + 2, start + 3);
                        return;
                    }
                }
                if (tem.length() > 0) {
                    inputValue = tem;
                } else {
                    inputValue = "";
                }
            }
        });

        mEtBloodSugarContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String value = v.getText().toString().trim();
                // Consumes the Done action even when the field is empty, so the keyboard is hidden
                // only when there is text; other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(value)) {
                        hideKeyboard();
                    }
                    return true;
                }
                return false;
            }
        });
        mEtBloodSugarContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RecordBloodSugarActivity.class);
                ReportUtils.reportClickEvent("Health_bloodglucose_inputvalue", new String[0]);
            }
        });
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets this activity as its View2, so save results come back through
        // onRecordSuccess and onRecordFailed.
        return new RecordBloodSugarPresenterImpl(this);
    }

    private void initTypeList() {
        // Builds the list only once and later calls reuse it; if the arrays differ in length, the
        // list stays empty and the map stays unfilled.
        if (ListUtil.isEmpty(typeNames)) {
            typeNames = new ArrayList<>();
            int typelength = typeLabels.length;
            int codes = typeCodes.length;
            if (typelength == codes) {
                for (int i = 0; i < typelength; i++) {
                    typeNames.add(typeLabels[i]);
                    typeCodeMap.put(typeLabels[i], typeCodes[i]);
                }
            }
        }
    }

    @OnClick({R.id.itemBloodSugarType, R.id.itemTime, R.id.bottomButton})
    protected void onClickView(View view) {
        // Each row sends its click event before opening its picker or submitting.
        int id = view.getId();
        if (id == R.id.itemBloodSugarType) {
            ReportUtils.reportClickEvent("Health_bloodglucose_inputtype", new String[0]);
            showTypePicker();
        } else if (id == R.id.itemTime) {
            ReportUtils.reportClickEvent("Health_bloodglucose_editingtime", new String[0]);
            showTimePicker();
        } else if (id == R.id.bottomButton) {
            ReportUtils.reportClickEvent("Health_bloodglucose_inputsave", new String[0]);
            submitRecord();
        }
    }

    private void showTimePicker() {
        hideKeyboard();
        // Built on first use and reused after that; the listener leaves recordTime unchanged when
        // the picker returns an empty string.
        if (timePicker == null) {
            timePicker = DateTimePickerView.builder(this)
                    .setTitle(getString(R.string.health_blood_record_time_dialog_title))
                    .setListener(new DateTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String time) {
                            if (!TextUtils.isEmpty(time)) {
                                recordTime = time;
                                mItemTime.setRecordText(recordTime);
                            }
                        }
                    }).build();
            timePicker.setCancelable(true);
        }
        // Hands the current recordTime to the picker before each showing; a picker already on
        // screen is left alone.
        if (!timePicker.isShowing()) {
            timePicker.onTimeSelect(recordTime);
            timePicker.show();
        }
    }

    private void hideKeyboard() {
        KeyboardUtil.hideSoftKeyboard(this, mEtBloodSugarContent);
    }

    private void showTypePicker() {
        hideKeyboard();
        initTypeList();
        if (typePicker == null) {
            // Built on first open; later opens reuse it and only move the wheel through
            // setSelectOptions.
            typePicker = new OptionsPickerView<>(this, 0);
            typePicker.setTitle(getString(R.string.health_blood_sugar_record_type_hint));
            typePicker.setPicker(typeNames);
            typePicker.setCyclic(false);
            typePicker.setCancelable(true);
            typePicker.showTitle();
            typePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes typeNames, which has the same order as typeLabels, so
                    // selectedIndex stays valid for the next setSelectOptions.
                    selectedType = typeNames.get(options1);
                    selectedCode = typeCodeMap.get(selectedType);
                    selectedIndex = options1;
                    itemBloodSugarType.setRecordUnitVisibility(selectedCode != -1);
                    if (selectedCode != -1) {
                        itemBloodSugarType.setRecordText(selectedType);
                    }
                }
            });
        }
        if (!typePicker.isShowing()) {
            typePicker.setSelectOptions(selectedIndex);
            typePicker.show();
        }
    }

    /**
     * 保存记录
     */
    private void submitRecord() {
        // First check: with no period chosen, a one-button dialog is shown and nothing is saved.
        if (selectedCode == -1) {
            String itemName = getString(R.string.health_blood_sugar_type);
            CommMsgBtOneTwoDialogFragment.builder()
                    .title(getString(R.string.health_hihealthkit_time_out_title))
                    .content(getString(R.string.health_blood_sugar_save_no_data, (itemName + "").trim()))
                    .okButton(getString(R.string.health_hihealthkit_know), null)
                    .build()
                    .show(getSupportFragmentManager(), "record_blood_sugar_check_tip_dialog");
            return;
        }

        String holdMessage = null;//提示语
        String reportMsg = null;//埋点
        boolean bool = false;
        // Second check, on the value: blank input, a value of threshold or more, or a value equal
        // to 0 (text that does not parse included) sets bool and stops the save. For example, 35.2
        // fails because 35.2 >= 30, while 6.1 passes.
        if (TextUtils.isEmpty(inputValue)) {
            holdMessage = getString(R.string.health_blood_sugar_save_no_data, getString(R.string.health_blood_sugar_record_value));
            reportMsg = "血糖值为空";
            bool = true;
        } else {
            try {
                parsedValue = Float.parseFloat(inputValue);
            } catch (Exception e) {
                parsedValue = 0;
            }
            if (parsedValue >= threshold) {
                // threshold is a float, so the text reads ">=30.0mmol/L".
                holdMessage = getString(R.string.health_blood_sugar_value_error, ">=" + threshold + "mmol/L");
                reportMsg = "血糖值过大";
                bool = true;
            } else if (parsedValue == 0) {
                holdMessage = getString(R.string.health_blood_sugar_value_error, "为0");
                bool = true;
            }
        }
        if (bool) {
            // The error event goes out first with no detail, then again with reportMsg when one is
            // set.
            ReportUtils.reportClickEvent("Health_bloodglucose_inputerro", new String[0]);
            CommMsgBtOneTwoDialogFragment.builder()
                    .title(getString(R.string.health_hihealthkit_time_out_title))
                    .content(holdMessage)
                    .okButton(getString(R.string.health_hihealthkit_know), null)
                    .build()
                    .show(getSupportFragmentManager(), "record_blood_sugar_check_tip_dialog");
            if (!TextUtils.isEmpty(reportMsg)) {
                ReportUtils.reportClickEvent("Health_bloodglucose_inputerro", new String[]{reportMsg});
            }
            return;
        }
        try {
            // Parsed again because the time picker may have replaced recordTime; text that does
            // not fit timeFormat makes the method return before the loading view, so nothing is
            // sent.
            recordDate = new SimpleDateFormat(timeFormat).parse(recordTime);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The loading view stays up until onRecordSuccess or onRecordFailed calls hideLoadingView.
        showLoadingView();
        // Tracks the start of the upload; the two callbacks track the same task again with a
        // success or fail status.
        HealthTrackingEvents.trackUploadTaskData(
                title,
                getString(R.string.sensors_health_task_name_blood_sugar),
                getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "",
                getString(R.string.sensors_health_upload_data),
                ""
        );
        if (spartaHandler != null) {
            try {
                spartaResponse = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sends the period code, the minute-precision date and the value; the model wraps the bean
        // in a one-element JSON list.
        mPresenter.saveRecord(new HealthBloodSugarRecordBean(selectedCode, recordDate, parsedValue), spartaResponse);
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        // Dismisses any picker still on screen before the activity goes away; a picker that is
        // built but hidden is left as is.
        if (typePicker != null && typePicker.isShowing()) {
            typePicker.dismiss();
            typePicker = null;
        }
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
            timePicker = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes an open picker, the time picker being checked first, and is
        // consumed; with no picker open, or on repeated key events, the default back handling
        // runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
                return true;
            }
            if (typePicker != null && typePicker.isShowing()) {
                typePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRecordSuccess(RecordBloodPressureSugarSuccessBean response) {
        hideLoadingView();
        HealthTrackingEvents.trackUploadTaskData(
                title,
                getString(R.string.sensors_health_task_name_blood_sugar),
                getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "",
                getString(R.string.sensors_health_sync_data_success),
                ""
        );
        // flag is compared with the string "true"; any other value, null included, takes the else
        // path.
        if (TextUtils.equals(response.flag, "true")) {
            // On success this posts EmptyEventEcho on the event bus, returns RESULT_OK with the
            // server message under the "message" extra when there is one, and closes the page.
            EventBusUtil.post(new EmptyEventEcho());
            Intent intent = new Intent();
            String holdMessage = response.message;
            if (!TextUtils.isEmpty(holdMessage)) {
                intent.putExtra("message", holdMessage);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // A rejected save with an empty message shows nothing, and the page stays open with
            // the inputs unchanged.
            if (!TextUtils.isEmpty(response.message)) {
                ReportUtils.reportClickEvent("Health_bloodglucose_inputerro", new String[]{"后台时间校验失败"});
                CommMsgBtOneTwoDialogFragment.builder()
                        .title(getString(R.string.health_hihealthkit_time_out_title))
                        .content(response.message)
                        .okButton(getString(R.string.health_hihealthkit_know), null)
                        .build()
                        .show(getSupportFragmentManager(), "record_blood_sugar_sync_flagSuccess_false_tip_dialog");
            }
        }
    }

    @Override
    public void onRecordFailed(String msg) {
        hideLoadingView();
        // Shows msg as a toast and passes the same text as the last tracking argument.
        ToastUtil2.getInstance().show(msg);
        HealthTrackingEvents.trackUploadTaskData(
                title,
                getString(R.string.sensors_health_task_name_blood_sugar),
                getString(R.string.sensors_health_upload_task_data_source_hand_record),
                "",
                getString(R.string.sensors_health_sync_data_fail),
                msg
        );
    }

    public static final int RECORD_BLOOD_SUGAR_REQUEST_CODE = 9002;
}
