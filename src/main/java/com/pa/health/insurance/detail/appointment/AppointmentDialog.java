/*
 * Shows a full-screen form for booking an expert consultation about a product, prefilled with the
 * signed-in user's masked name and phone, and sends it through an AppointmentPresenter. The dialog
 * acts as both captcha view and appointment view. The CaptchaVerifier calls back onCaptchaPassed
 * to start a 60-second resend countdown, and the presenter calls showLoading, hideLoading,
 * onSubmitSuccess or onError. The unmasked name and phone are kept in fields and sent in place of
 * the text while a field still shows the mask. Cancel and a successful submit both go through
 * dismissDialog, which also stops the captcha request and the countdown.
 */
package com.pa.health.insurance.detail.appointment;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.mvp.BaseActivity;
import com.base.widget.LoadingHelper;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.OnlineServiceAppointmentBean;
import com.pa.health.insurance.detail.appointment.AppointmentContract.AppointmentView;
import com.pa.health.insurance.detail.captcha.CaptchaContract.CaptchaListener;
import com.pa.health.insurance.detail.captcha.CaptchaContract.CaptchaView;
import com.pa.health.insurance.detail.captcha.CaptchaVerifier;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * @Desc 预约专家咨询弹框
 **/
public class AppointmentDialog implements CaptchaView,AppointmentView{
    private BaseActivity activity;
    private OnlineServiceAppointmentBean appointment;
    private Dialog dialog;


    /**
     * One-shot guard for the name field: the masked prefill is cleared only on the first edit that
     * finds it, so a "*" the user types later is kept.
     */
    private boolean nameResetAllowed = true;

    /**
     * "0" means no sex is chosen and fails validation; the icons set "1" or "2", and loadUserInfo
     * may preset either from the user profile.
     */
    private String sex = "0";
    /**
     * phone and realName hold the user's unmasked values. They are sent in place of the field text
     * while the field still shows a mask.
     */
    private String phone;
    private String realName;
    /**
     * originalName, originalPhone and originalCode snapshot the prefilled text.
     * reportChangedFields compares the fields against them, and submit uses originalName to tell
     * whether the masked name was left untouched.
     */
    private String originalName;
    private String originalPhone;
    private String originalCode;
    protected AppointmentContract.AppointmentSubmitter submitter;
    private CaptchaListener codePresenter;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private ImageView verticalLine;
    private String spartaResponse;
    private LoadingHelper loadingHelper;
    /**
     * Counts down 60 seconds in 1-second ticks after a code is sent. Integer division shows whole
     * seconds, so with 59,400 ms left the label reads "59" followed by the resend text.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getCodeView==null){return;}
            getCodeView.setText(millisUntilFinished / 1000 + activity.getString(R.string.insurance_label_login_resend));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is re-enabled in the primary colour so another
            // code can be requested.
            getCodeView.setText(R.string.insurance_again_send_code);
            getCodeView.setEnabled(true);
            getCodeView.setTextColor(activity.getResources().getColor(R.color.primary));
        }
    };

    public AppointmentDialog(BaseActivity activity,OnlineServiceAppointmentBean appointment){
        this.activity = activity;
        this.appointment = appointment;
        submitter = new AppointmentPresenter(activity,this);
        // The SDK response is read once here and reused for every captcha request; if reading it
        // throws, the empty string set just before is kept.
        SpartaHandler spartaHandler = new SpartaHandler(activity.getApplicationContext());
        spartaResponse = "";
        try {
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        codePresenter = new CaptchaVerifier(this,activity);
    }


    /**
     * Builds the view only on the first call. Later calls just reshow the existing dialog, so user
     * data, prefilled text and listeners are not reloaded. Does nothing when there is no
     * appointment bean.
     */
    public void showAppointmentDialog(){
        if (appointment==null){return ;}
        if(dialog==null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.new_insurance_dialog_onlineservice_appointment, null, false);
            dialog = DialogFactory.getInstance().showFullScreenDialog(activity, false, view);
            loadingHelper = new LoadingHelper(view);
            final TextView titleView = (TextView) view.findViewById(R.id.tv_header_content);
            TextView contentView = (TextView) view.findViewById(R.id.tv_content);
            getCodeView = (TextView) view.findViewById(R.id.tv_get_code);
            final TextView phoneCodeView = (TextView) view.findViewById(R.id.tv_phonecode);
            nameEdit = (EditText) view.findViewById(R.id.edit_name);
            phoneEdit = (EditText) view.findViewById(R.id.edit_phoneno);
            codeEdit = (EditText) view.findViewById(R.id.edit_phonecode);
            verticalLine = (ImageView) view.findViewById(R.id.img_ver_line);
            final ImageView femaleIcon = (ImageView) view.findViewById(R.id.img_female);
            final ImageView maleIcon = (ImageView) view.findViewById(R.id.img_male);
            TextView cancelView = (TextView) view.findViewById(com.cylevo.lib.R.id.tv_dialog_cancel);
            TextView startEvaView = (TextView) view.findViewById(com.cylevo.lib.R.id.tv_dialog_ok);
            // Must run before the masking below, since it fills realName, phone and sex from the
            // current user.
            loadUserInfo();

            titleView.setText(appointment.getAppointTitle());
            contentView.setText(appointment.getAppointRemark());
            cancelView.setText(appointment.getAppointCancelButton());
            startEvaView.setText(appointment.getAppointConfirmButton());
            // A null result from masking becomes "", so the TextUtils comparisons and change
            // reporting later always compare against a string.
            originalName = DensityUtil2.maskName(realName);
            if(originalName==null){
                originalName="";
            }
            originalPhone = DensityUtil2.maskPhone(phone);
            if (originalPhone==null){
                originalPhone = "";
            }
            originalCode="";
            // The text is set before the watchers are added below, so the prefill does not trigger
            // the mask-clearing logic.
            phoneEdit.setText(originalPhone);
            nameEdit.setText(originalName);
            // A known phone number skips verification, so the code row stays hidden until the
            // phone text is changed.
            if (!StringUtils2.isEmpty(phone)) {
                phoneCodeView.setVisibility(View.GONE);
                codeEdit.setVisibility(View.GONE);
                getCodeView.setVisibility(View.GONE);
                verticalLine.setVisibility(View.GONE);
            }
            getCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,AppointmentDialog.class);
                    TraceBackSensorUtil.trackClick(activity, "产品详情页_预约专家咨询弹窗", "获取验证码");
                    requestVerifyCode();
                }
            });

            // Presets the icons from the profile sex; with "0" neither icon is marked and the user
            // must choose one.
            if (TextUtils.equals(sex, "1")) {
                maleIcon.setImageResource(R.drawable.onlinservicechecked);
                femaleIcon.setImageResource(R.drawable.onlineserviceunchecked);
            } else if (TextUtils.equals(sex, "2")) {
                femaleIcon.setImageResource(R.drawable.onlinservicechecked);
                maleIcon.setImageResource(R.drawable.onlineserviceunchecked);
            }
            femaleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,AppointmentDialog.class);
                    sex = "2";
                    femaleIcon.setImageResource(R.drawable.onlinservicechecked);
                    maleIcon.setImageResource(R.drawable.onlineserviceunchecked);
                    TraceBackSensorUtil.trackClick(activity, "产品详情页_预约专家咨询弹窗", "性别女士");
                }
            });

            maleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,AppointmentDialog.class);
                    sex = "1";
                    maleIcon.setImageResource(R.drawable.onlinservicechecked);
                    femaleIcon.setImageResource(R.drawable.onlineserviceunchecked);
                    TraceBackSensorUtil.trackClick(activity, "产品详情页_预约专家咨询弹窗", "性别男士");
                }
            });

            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 预填的掩码手机号在编辑时清空
                    if(start!=0){
                        if (phoneEdit.getText().toString().contains("*")) {
                            phoneEdit.setText("");
                        }
                    }
                    // Any phone edit may mean a new, unverified number, so the code row is shown
                    // and validateInput then requires a code.
                    phoneCodeView.setVisibility(View.VISIBLE);
                    codeEdit.setVisibility(View.VISIBLE);
                    getCodeView.setVisibility(View.VISIBLE);
                    verticalLine.setVisibility(View.VISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same clearing as the phone field, but nameResetAllowed limits it to the
                    // first edit that finds a mask.
                    if(start!=0){
                        if (nameResetAllowed) {
                            if (nameEdit.getText().toString().contains("*")) {
                                nameEdit.setText("");
                                nameResetAllowed = false;
                            }
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            startEvaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,AppointmentDialog.class);
                    if (appointment == null) {return;}
                    // Changed fields and the click are recorded before validation, so an attempt
                    // that fails validation is still reported.
                    reportChangedFields();
                    TraceBackSensorUtil.trackClick(activity, "产品详情页_预约专家咨询弹窗", "提交");
                    // validateInput returns true when a field is missing, after it has already
                    // shown a toast.
                    if(validateInput()){return;}
                    // The fast-click check comes after validation, so a rejected tap does not
                    // count toward it.
                    if (ClickGuard.isFastClick()){return;}
                    // Types 1 and 2 send the same event with different trigger text; other types
                    // send none.
                    if(appointment.getType() == 1){
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("trigger", "点击预约咨询按钮");
                        builder.putString("botton_name", "提交");
                        trackSensors("click_insurance_pop", builder);
                    }else if(appointment.getType() == 2){
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("trigger", "点击产品详情页返回");
                        builder.putString("botton_name", "提交");
                        trackSensors("click_insurance_pop", builder);
                    }
                    if(StringUtils2.isEmpty(codeEdit.getText().toString())){
                        codeEdit.setText("");
                    }
                    // For the name, the stored realName is sent when it exists and the field still
                    // equals the masked originalName; otherwise the trimmed text is sent. For the
                    // phone, any "*" in the field means the mask is still shown, so the stored
                    // phone is sent instead. The code is empty when its row stayed hidden.
                    submitter.submitAppointment(!TextUtils.isEmpty(realName) && TextUtils.equals(nameEdit.getText().toString(), originalName) ? realName : nameEdit.getText().toString().trim(), sex, phoneEdit.getText().toString().contains("*")?phone:phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim(), appointment.getmProductId(), appointment.getProductName());
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v,AppointmentDialog.class);
                    reportChangedFields();
                    TraceBackSensorUtil.trackClick(activity, "产品详情页_预约专家咨询弹窗", "取消");
                    if(appointment.getType() == 1){
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("trigger", "点击预约咨询按钮");
                        builder.putString("botton_name", "取消");
                        trackSensors("click_insurance_pop", builder);
                    }else if(appointment.getType() == 2) {
                        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
                        builder.putString("trigger", "点击产品详情页返回");
                        builder.putString("botton_name", "取消");
                        trackSensors("click_insurance_pop", builder);
                    }
                    // For type 2 the host activity is also closed after the dialog goes away.
                    dismissDialog();
                    trackOperation(2);
                    if(appointment.getType() == 2) {
                        activity.finish();
                    }
                }
            });
        }else{
            dialog.show();
        }
        // Exposure is tracked on every call, whether the dialog was just built or reshown.
        TraceBackSensorUtil.trackExposure(activity, "产品详情页_预约专家咨询弹窗", "预约专家咨询");
    }

    /**
     * With no user, realName, phone and sex keep their current values. A user with a null or empty
     * name or phone gets "" for it, and any sex other than 1 or 2 becomes "0".
     */
    private void loadUserInfo(){
        User user = InsuranceCallbackFacade.getUser();
        if (user != null) {
            if(user.getRealName()!=null) {
                if (!TextUtils.isEmpty(user.getRealName())) {
                    realName = user.getRealName();
                } else {
                    realName = "";
                }
            }else{
                realName = "";
            }
            if(user.getSex()!=null) {
                if (user.getSex() == 1) {
                    sex = "1";
                } else if (user.getSex() == 2) {
                    sex = "2";
                } else {
                    sex = "0";
                }
            }else{
                sex = "0";
            }
            if(user.getPhone()!=null) {
                if (!TextUtils.isEmpty(user.getPhone())) {
                    phone = user.getPhone();
                } else {
                    phone = "";
                }
            }else{
                phone = "";
            }
        }
    }


    /**
     * Type 1 records a submit and type 2 a cancel, each with the product id as content; other
     * values record nothing.
     */
    private void trackOperation(int type) {
        Map<String,String> map = new HashMap<>();
        map.put("content", appointment.getmProductId());
        if (type == 1) {
            StatisticsInitializer.trackClickWithParams("Ins_Product_Reservation_submit","Ins_Product_Reservation_submit",map);
        } else if (type == 2) {
            StatisticsInitializer.trackClickWithParams("Ins_Product_Reservation_cancel","Ins_Product_Reservation_cancel",map);
        }
    }


    /**
     * Used by cancel and by a successful submit. Besides hiding the dialog, it stops any pending
     * captcha request and the resend countdown.
     */
    public void dismissDialog() {
        if (dialog!=null){
            dialog.dismiss();
        }
        if (codePresenter!=null){
            codePresenter.cancelVerify();
        }
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * Returns true when input is rejected. It checks name, sex, phone and, only while the code
     * field is visible, the code, in that order, and shows a toast for the first failure.
     */
    private boolean validateInput() {
        if (StringUtils2.isEmpty(nameEdit.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputrealname);
            return true;
        }
        if (sex.equals("0")) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_choosesex);
            return true;
        }
        if (StringUtils2.isEmpty(phoneEdit.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputphoneno);
            return true;
        }
        if (codeEdit.getVisibility()==View.VISIBLE){
            if (StringUtils2.isEmpty(codeEdit.getText().toString())) {
                ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputphonecode);
                return true;
            }
        }

        return false;
    }



    /**
     * Uses the stored phone when the field still shows the mask. The result comes back through
     * onCaptchaPassed or onError.
     */
    private void requestVerifyCode() {
        if (StringUtils2.isEmpty(phoneEdit.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputphoneno);
            return;
        }
        if (codePresenter!=null){
            codePresenter.requestCaptcha(phoneEdit.getText().toString().contains("*")?phone:phoneEdit.getText().toString().trim(),"3",spartaResponse);
        }
    }

    @Override
    public void onSuccess(String phone, int type) {

    }

    /**
     * Shared by the captcha and appointment flows, so captcha failures and submit failures both
     * show the server message as a toast.
     */
    @Override
    public void onError(int errorCode, String errorInfo) {
        ToastUtil2.getInstance().show(errorInfo);
    }


    /**
     * Locks the send button until the countdown's onFinish re-enables it, and moves focus to the
     * code field.
     */
    @Override
    public void onCaptchaPassed() {
        getCodeView.setEnabled(false);
        getCodeView.setTextColor(activity.getResources().getColor(R.color.insurance_edit_hint_text_color));
        countDownTimer.start();
        codeEdit.requestFocus();
        hideLoading();
        ToastUtil2.getInstance().show(activity.getString(R.string.insurance_toast_send_code_success));

    }

    @Override
    public void onSubmitSuccess() {
        // Dismisses before the toast; trackOperation(1) records the submit.
        dismissDialog();
        trackOperation(1);
        ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_commitsuc);
    }

    @Override
    public void showLoading() {
        // loadingHelper is null until showAppointmentDialog first builds the view, so calls before
        // that do nothing.
        if (loadingHelper!=null){
            loadingHelper.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingHelper!=null){
            loadingHelper.hideLoading();
        }

    }

    /**
     * Adds the product id as ins_id to every event, and the product name only when it is
     * non-empty; a null builder is replaced with an empty one.
     */
    private void trackSensors(String eventName, SensorsPropertiesBuilder builder) {
        if (builder == null){
            builder = new SensorsPropertiesBuilder();
        }
        builder.putString("ins_id", appointment.getmProductId());

        if (!TextUtils.isEmpty(appointment.getProductName())) {
            builder.putString("insurance_name", appointment.getProductName());
        }
        InsuranceTrackUtil.trackEvent(eventName, builder);
    }

    /**
     * Reports only fields whose text differs from the snapshot taken when the form was filled,
     * sending the current text.
     */
    private void reportChangedFields() {
        if (nameEdit!=null && null!=nameEdit.getText()) {
            if(!TextUtils.equals(originalName,nameEdit.getText().toString())){
                TraceBackSensorUtil.trackInput(activity, "产品详情页_预约专家咨询弹窗", "姓名",nameEdit.getText().toString());
            }
        }

        if (phoneEdit!=null && null!=phoneEdit.getText()) {
            if(!TextUtils.equals(originalPhone,phoneEdit.getText().toString())){
                TraceBackSensorUtil.trackInput(activity, "产品详情页_预约专家咨询弹窗", "手机号",phoneEdit.getText().toString());
            }
        }

        if (codeEdit!=null && null!=codeEdit.getText()) {
            if(!TextUtils.equals(originalCode,codeEdit.getText().toString())){
                TraceBackSensorUtil.trackInput(activity, "产品详情页_预约专家咨询弹窗", "验证码",codeEdit.getText().toString());
            }
        }
    }
}
