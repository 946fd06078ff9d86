/*
 * Lets the user turn on two local step reminders, one set off by a step count and one at a set
 * time, and pick their values. initData reads the stored switches and values from AppPrefs, forces
 * both switches off in memory when notifications are disabled, and fills in defaults. initView
 * then renders from those fields and is called again after each toggle. Every change is written
 * straight back to AppPrefs and announced by posting an EmptyEventVictor on EventBusUtil. Turning
 * a switch on requires notification permission.
 */
package com.pa.health.tabmine.stepsetting;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.health.sp.AppPrefs;
import com.pa.health.R;
import com.pa.health.lib.common.event.EmptyEventVictor;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.view.TimePickerView2;
import com.cylevo.autostart.StartupPermissionUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.KeyboardUtil;
import com.draranor.common.DialogUtils2;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 计步提醒设置页面
 */
@Route(path = "/app/stepRemindSetting", name = "计步提醒设置页面")
@Instrumented
public class StepSettingActivity extends BaseActivity {

    // 用步数触发入口的开关
    @BindView(R.id.startImage) protected ImageView startImage;
    // 定时入口的开关
    @BindView(R.id.startImage2) protected ImageView startImage2;

    // 用步数触发的步数显示
    @BindView(R.id.stepHint) protected TextView stepHint;
    // 定时入口的时间显示
    @BindView(R.id.timeHint) protected TextView timeHint;

    // 用步数触发的整个layout
    @BindView(R.id.step_hint) protected View stepHintLayout;
    // 定时入口的整个layout
    @BindView(R.id.time_hint) protected View timeHintLayout;

    // 用步数触发的入口开关状态
    private boolean stepEnabled;
    // 定时入口的开关状态
    private boolean timeEnabled;

    // 用步数触发的步数
    private String stepValue;
    // 定时入口的具体时间
    private String timeValue;

    // 步数的候选列表
    private ArrayList<String> stepOptions;
    // 步数的候选列表的index
    private int stepIndex;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_step_setting;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(R.string.setting_step_title,backClickListener);
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is used; the screen reads and writes AppPrefs directly.
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        // 获取保存的设定状态数据
        stepEnabled = AppPrefs.isOpenStepLocalPush();
        timeEnabled = AppPrefs.isOpenTimeLocalPush();
        // Without notification permission both switches show off, but only in memory; AppPrefs
        // keeps the stored true until a later save rewrites it.
        if(! isNotificationEnabled(this)){
            stepEnabled = false;
            timeEnabled = false;
        }

        stepValue = AppPrefs.getStepLocalPushStep();
        timeValue = AppPrefs.getStepLocalPushTime();
        // This has to run before the indexOf lookup below, which reads stepOptions and leaves
        // stepIndex at -1 when the stored value is not one of the array's entries.
        loadStepOptions();

        // 设定默认状态
        if (stepValue == null) {
            // A missing stored step falls back to 8000, the same value saveStepSetting restores
            // when the switch is turned off.
            stepValue = String.valueOf(8000);
        }

        // 找到当前选择的步数在候选列表中的位置
        stepIndex = stepOptions.indexOf(stepValue);

        // 时间也是如此
        if (timeValue == null) {
            // Same fallback for the time, matching the value saveTimeSetting restores on
            // switch-off.
            timeValue = "20:00";
        }
    }

    /**
     *初始化View
     */
    @Override
    public void initView() {
        super.initView();

        // 根据开关状态，改变显示样式
        startImage.setSelected(stepEnabled);
        // Hiding the row while off also hides the tap target that opens the picker, so values can
        // only be edited while their switch is on.
        stepHintLayout.setVisibility(stepEnabled ? View.VISIBLE : View.GONE);
        startImage2.setSelected(timeEnabled);
        timeHintLayout.setVisibility(timeEnabled ? View.VISIBLE : View.GONE);

        // 如果开关状态是开，显示步数或者时间
        if(stepEnabled){
            // The hint texts are only refreshed while on; when off, the old text stays but its row
            // is hidden.
            stepHint.setText(String.format(getString(R.string.setting_step_step_hint), stepValue));
        }
        if(timeEnabled){
            timeHint.setText(String.format(getString(R.string.setting_step_time_hint), timeValue));
        }
    }

    /**
     * 开启/关闭计步入口
     */
    @OnClick(R.id.startImage)
    protected void openOrCloseStep(View view){
        // 先检查没有通知权限的话，提示权限请求，不能改变开关的状态，
        // 如果有权限或者已经打开的开关，改变开关状态
        if(!stepEnabled && !isNotificationEnabled(this)){
            // Only switching on needs the permission, and switching off is always allowed. Here
            // the state stays off and nothing is saved, yet tracking below still runs.
            showPermissionDialog();
        }else{
            stepEnabled = ! stepEnabled;
            initView();
            // initView runs before the save, so on switch-off the reset to 8000 inside
            // saveStepSetting is not shown until the next switch-on. For example, a stored 10000
            // becomes 8000 once the switch is turned off and on again.
            saveStepSetting();
        }
        trackStepToggle();
    }

    /**
     * 开启/关闭定时入口
     */
    @OnClick(R.id.startImage2)
    protected void openOrCloseTime(View view){
        // 先检查没有通知权限的话，提示权限请求，不能改变开关的状态，
        // 如果有权限或者已经打开的开关，改变开关状态
        if(!timeEnabled && !isNotificationEnabled(this)){
            showPermissionDialog();
        }else{
            timeEnabled = ! timeEnabled;
            initView();
            // On switch-off saveTimeSetting resets timeValue to 20:00, so a later switch-on starts
            // from that default rather than the previous time.
            saveTimeSetting();
        }
        // The state is read after the branch, so a refused attempt to switch on is logged as off.
        trackTimeToggle();
    }

    /**
     * 设置步数入口
     */
    @OnClick(R.id.step_hint)
    protected void stepHint(View view){
        showStepPicker();
    }

    /**
     * 设置定时时间
     */
    @OnClick(R.id.time_hint)
    protected void timeHint(View view){
        showTimePicker();
    }

    /**
     * 读取步数数值候选列表
     *
     */
    private void loadStepOptions() {

        // The picker lists exactly these strings, and indexOf matches stored step values against
        // them as text, so a stored value must equal an entry's text to be found.
        String [] stepList = getResources().getStringArray(R.array.step_hint_list);

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList, the type
        // stepOptions is declared as.
        stepOptions =  new ArrayList<>(Arrays.asList(stepList));

    }

    /**
     * 显示步数设置选择框
     *
     */
    private void showStepPicker() {
        // 收起软键盘
        KeyboardUtil.hideSoftKeyboard(StepSettingActivity.this,stepHint);
        // 获取用户的选择
        OptionsPickerView picker = new OptionsPickerView<>(this, 0);
        // The wheel opens at stepIndex, and onOptionsSelect's index points back into this same
        // stepOptions list, so the value and the index stay paired.
        picker.setPicker(stepOptions);
        // 设定默认值
        picker.setSelectOptions(stepIndex);
        picker.setCyclic(false);
        picker.setCancelable(true);

        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index, int option2, int option3) {
                // Only the first wheel is used; option2 and option3 are ignored. The save stores
                // stepValue because the row is only visible while the switch is on.
                stepValue = stepOptions.get(index);
                stepIndex = index;
                stepHint.setText(String.format(getString(R.string.setting_step_step_hint), stepValue));
                // 设置数值后直接存储
                saveStepSetting();
            }
        });
        picker.show();
    }

    /**
     * 显示定时设置选择框
     */
    private void showTimePicker() {
        // The picker starts at timeValue, and the string the listener receives becomes timeValue
        // unchanged and is saved at once.
        TimePickerView2.builder(this)
                .selectTime(":")
                // 设置选择时间的默认值
                .setCurrentTime(timeValue)
                .setOnTimeSelectListener(new TimePickerView2.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String time) {
                        //选中时间回调
                        timeValue = time;

                        timeHint.setText(String.format(getString(R.string.setting_step_time_hint), timeValue));
                        // 设置数值后直接存储
                        saveTimeSetting();
                    }
                })
                .build().show().refresh();
    }

    /**
     * 检查APP是否已经启用了通知权限
     */
    private boolean isNotificationEnabled(Context context) {
        // Android N and later ask NotificationManagerCompat directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            return compat != null && compat.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat up to N the int overload of checkOpNoThrow and the OP_POST_NOTIFICATION
            // field are reached by reflection and queried with the app's uid and package; only
            // MODE_ALLOWED counts as enabled.
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo localApplicationInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = localApplicationInfo.uid;
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so Field.get ignores its argument and any object works
                // there.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(manager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection or invocation failure counts as disabled, which keeps both
                // switches off.
                return false;
            }
        } else {
            // Below KitKat no per-app check is made, so notifications are taken as enabled.
            return true;
        }
    }

    /**
     * 显示权限请求框
     *
     */
    private void showPermissionDialog() {
        // Both buttons log the click with CrashTrail, and only the settings button opens the
        // settings screen that StartupPermissionUtils picks for the detected vendor. The dialog
        // changes no switch, so the user has to tap again after granting permission.
        DialogUtils2.getInstance().showDialog(this, "", getString(R.string.setting_step_Notification_permission_apply_title),
                getString(R.string.setting_step_Notification_permission_apply_content),
                getString(R.string.location_common_cancel),
                getString(R.string.okpermission_btn_settings), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, StepSettingActivity.class);
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, StepSettingActivity.class);
                        StartupPermissionUtils.openVendorSettings(getApplication(), StartupPermissionUtils.detectVendor());
                    }
                }, -1, -1);
    }

    /**
     * When on, the chosen step is stored. When off, the stored step is cleared and the in-memory
     * value and index are reset to 8000, so the next switch-on starts there. The event post tells
     * subscribers that the settings changed.
     */
    private void saveStepSetting() {
        AppPrefs.setOpenStepLocalPush(stepEnabled);
        if (stepEnabled) {
            AppPrefs.setStepLocalPushStep(stepValue);
        } else {
            stepValue = String.valueOf(8000);
            stepIndex = stepOptions.indexOf(stepValue);
            AppPrefs.clearStepLocalPushStep();
        }
        EventBusUtil.post(new EmptyEventVictor());
    }

    /**
     * Same pattern for the time reminder, resetting to 20:00 when off; no index is kept for the
     * time.
     */
    private void saveTimeSetting() {
        AppPrefs.setOpenTimeLocalPush(timeEnabled);
        if (timeEnabled) {
            AppPrefs.setStepLocalPushTime(timeValue);
        } else {
            timeValue = "20:00";
            AppPrefs.clearStepLocalPushTime();
        }
        EventBusUtil.post(new EmptyEventVictor());
    }

    /**
     * Reads stepEnabled after any toggle, so the resulting state is what gets logged.
     */
    private void trackStepToggle() {
        Map<String, String> params = new HashMap<>();
        params.put("state", stepEnabled ? "on" : "off");
        StatisticsInitializer.trackClickWithParams("PaceStepPush", "PaceStepPush", params);
    }

    private void trackTimeToggle() {
        Map<String, String> params = new HashMap<>();
        params.put("state", timeEnabled ? "on" : "off");
        StatisticsInitializer.trackClickWithParams("PaceTimePush", "PaceTimePush", params);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    /**
     * The start and end trace calls bracket super.onCreate, so the recorded span covers the base
     * class's creation work.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        // Resume is traced the same way, around super.onResume.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        // Unlike the other hooks, the start trace passes the simple class name rather than the
        // full name.
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // Stop and restart are reported only after the superclass has handled them.
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
