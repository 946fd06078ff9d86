/*
 * Shows a full-screen appointment form for a name, a sex and a phone number, prefills it from the
 * logged-in user, and submits it through the shared request controller. show() inflates and wires
 * the views once, reads the user through loadUserInfo(), and styles everything from the optional
 * AppointPop config, with local drawables and colors as fallbacks. The phone field, the SMS code
 * request through the captcha presenter, the 60-second resend countdown and the captcha callbacks
 * share the getCodeView and codeInput fields. On submit or cancel, the edited fields and the click
 * are sent to analytics, and then the dialog either posts the appointment or closes and hands
 * control back to the caller.
 */
package com.base.appointment;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.CommonRequestController;
import com.base.commonrequest.staydialog.StayDialogBean;
import com.base.commonrequest.staydialog.StayDialogCloseListener;
import com.base.commonrequest.staydialog.StayDialogEventListener;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.commonrequest.staydialog.StayDialogTextConfig;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.base.widget.LoadingHelper;
import com.base.widget.RecallTracker;
import com.base.widget.ResUtils;
import com.pa.health.lib.common.bean.User;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.captcha.CaptchaCallback;
import com.cylevo.captcha.CaptchaContracts;
import com.cylevo.captcha.GeetestCaptchaHandler;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.widget.DialogFactory;
import com.pingan.spartasdk.SpartaHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 预约对话框
 */
public class AppointmentDialog implements CaptchaContracts.CaptchaListener, CaptchaCallback {
    /**
     * Page name passed to every RecallTracker call, so all view, click and input events from this
     * dialog are grouped under the same page.
     */
    private static final String APPOINTMENT_PAGE_NAME = "产品详情页_预约专家咨询弹窗";
    private static final String APPOINTMENT_ELEMENT_NAME = "预约专家咨询";

    /**
     * Host activity, taken from the StayDialogBean; used for inflation, resources and image
     * loading, and finished on cancel when there is no close callback.
     */
    private BaseActivity activity;
    private Dialog dialog;
    private EditText nameInput;
    private EditText phoneInput;

    private EditText codeInput;
    private TextView getCodeView;

    private ImageView verLine;
    /**
     * Unmasked name from the user profile; sent on submit instead of the masked text while the
     * name field still shows its prefilled value.
     */
    private String realName;
    /**
     * Masked values that were put into the fields; trackEdits() compares against them to report
     * only fields the user changed, and submit compares against initialName to decide whether to
     * send realName.
     */
    private String initialName;
    private String initialPhone;
    private String initialCode;
    /**
     * Starts true and goes false the first time the name watcher clears a masked name, so an
     * auto-clear happens at most once per dialog.
     */
    private boolean nameUnmasked = true;
    /**
     * Stored phone from the profile, or empty; sent in place of the field text whenever that text
     * still contains a '*' mask character.
     */
    private String phone = "";
    /**
     * Selected sex as a string: "0" none chosen (rejected by validateInput), "1" male, "2" female.
     */
    private String sex = "0";
    //用于获取短信验证码的接口回调
    private CaptchaContracts.CaptchaPresenter smsPresenter;
    /**
     * Package-visible collaborators copied from the StayDialogBean in the constructor; resBean may
     * be null, and every styling path checks it and its AppointPop first.
     */
    CommonRequestController requestManager;
    User user;
    StayDialogCloseListener stayDialogCallback;
    StayDialogResBean resBean;
    /**
     * Resend countdown: 60 seconds in 1-second ticks. It is started by getSmsCode() and cancelled
     * by dismiss(); each tick shows the whole seconds left, e.g. 45500 ms left shows 45 followed
     * by the resend label.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (getCodeView == null) {
                return;
            }
            getCodeView.setText(millisUntilFinished / 1000 + activity.getString(R.string.insurance_label_login_resend));
        }

        // When the countdown ends, the button is enabled again and gets the configured verify-code
        // color, or the primary color when there is no pop config.
        @Override
        public void onFinish() {
            getCodeView.setText(R.string.insurance_again_send_code);
            getCodeView.setEnabled(true);
            if (resBean!=null&&resBean.getAppointPop()!=null){
                getCodeView.setTextColor(ResUtils.parseColorOrPrimary(activity,
                        resBean.getAppointPop().getVerifyCodeGetColor()));
            }else {
                getCodeView.setTextColor(activity.getResources().getColor(R.color.primary));
            }
        }
    };
    /**
     * Loading overlay bound to the inflated root; null until the first show(), which is why
     * showProgress() and hideProgress() check it.
     */
    private LoadingHelper progressHelper;
    /**
     * Last value read by readSpartaResponse(); kept between calls, so a failed read returns the
     * previous value, or null if none was read.
     */
    private String spartaResponse;

    /**
     * Captures everything from the bean up front; the captcha handler gets this object as both its
     * listener and its callback, so its results come back to getSmsCode(), onFailure() and the
     * progress methods below.
     */
    public AppointmentDialog(StayDialogBean bean, StayDialogCloseListener callback) {
        this.activity = bean.getActivity();
        this.requestManager = bean.getManager();
        this.user = bean.getUser();
        this.stayDialogCallback = callback;
        this.resBean = bean.getBean();
        smsPresenter = new GeetestCaptchaHandler(this, this, bean.getActivity());
    }

    /**
     * read {@link SpartaHandler#getResponsed()}
     *
     * @return response which might be null
     */
    private String readSpartaResponse() {
        try {
            // A new SpartaHandler is built on the application context for each read; any exception
            // is printed and leaves the cached field unchanged.
            spartaResponse = new SpartaHandler(activity.getApplicationContext()).getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spartaResponse;
    }


    /**
     * The first call builds, wires and shows the dialog; later calls only re-show the existing
     * dialog, so prefilled values and listeners are set up just once. Each call records a view
     * event at the end.
     */
    public void show() {
        if (dialog == null) {
            View root = LayoutInflater.from(activity).inflate(R.layout.new_insurance_dialog_onlineservice_appointment, null, false);
            // The layout is inflated with a null parent and handed to DialogFactory, which creates
            // and shows the dialog; the false argument is passed through as is.
            dialog = DialogFactory.getInstance().showFullScreenDialog(activity, false, root);
            progressHelper = new LoadingHelper(root);
            final TextView headerContent = (TextView) root.findViewById(R.id.tv_header_content);
            final TextView content = (TextView) root.findViewById(R.id.tv_content);
            getCodeView = (TextView) root.findViewById(R.id.tv_get_code);
            final TextView phoneCodeLabel = (TextView) root.findViewById(R.id.tv_phonecode);
            nameInput = (EditText) root.findViewById(R.id.edit_name);
            phoneInput = (EditText) root.findViewById(R.id.edit_phoneno);
            codeInput = (EditText) root.findViewById(R.id.edit_phonecode);
            verLine = (ImageView) root.findViewById(R.id.img_ver_line);

            final TextView nameLabel = (TextView) root.findViewById(R.id.tv_name);
            final TextView sexLabel = (TextView) root.findViewById(R.id.tv_sex);
            final TextView phoneLabel = (TextView) root.findViewById(R.id.tv_phoneno);
            final TextView femaleLabel = (TextView) root.findViewById(R.id.tv_female);
            final TextView maleLabel = (TextView) root.findViewById(R.id.tv_male);
            final LinearLayout frameWindow = (LinearLayout) root.findViewById(R.id.layout_frame_window);
            final ImageView femaleImage = (ImageView) root.findViewById(R.id.img_female);
            final ImageView maleImage = (ImageView) root.findViewById(R.id.img_male);
            TextView cancelBtn = (TextView) root.findViewById(R.id.tv_dialog_cancel);
            TextView okBtn = (TextView) root.findViewById(R.id.tv_dialog_ok);

            // Must run before the masking below, because it fills realName, phone and sex from the
            // user; with no user, realName stays null and phone stays empty.
            loadUserInfo();

            // The mask helpers may return null (e.g. for a null realName), so both results fall
            // back to "" to keep the later equality checks against the field text meaningful.
            initialName = DensityUtil2.maskName(realName);
            if (initialName == null) {
                initialName = "";
            }

            initialPhone = DensityUtil2.maskPhone(phone);
            if (initialPhone == null) {
                initialPhone = "";
            }
            initialCode = "";
            // The text is set before the watchers are attached further down, so prefilling neither
            // clears the masked text nor reveals the code row.
            phoneInput.setText(initialPhone);
            nameInput.setText(initialName);

            // A prefilled phone needs no SMS code, so the code label, input, button and divider
            // are hidden; validateInput() checks the code only while its input is visible.
            if (!StringUtils2.isEmpty(phone)) {
                phoneCodeLabel.setVisibility(View.GONE);
                codeInput.setVisibility(View.GONE);
                getCodeView.setVisibility(View.GONE);
                verLine.setVisibility(View.GONE);
            }

            /*
             *获取验证码
             **/
            getCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View netBarView) {
                    // Records the click, then asks for an SMS code; sendCode() checks the phone
                    // first.
                    CrashTrail.getInstance().onClickEventEnter(netBarView, AppointmentDialog.class);
                    RecallTracker.trackRecallClick(activity, APPOINTMENT_PAGE_NAME,"获取验证码");
                    sendCode();
                }
            });

            // All config styling runs inside one try block, so an exception from any getter or
            // color parse is printed and the remaining styling steps are skipped, leaving the
            // layout defaults.
            if (resBean!=null&&resBean.getAppointPop()!=null){
                StayDialogResBean.AppointPop pop = null;
                try {
                    headerContent.setText(resBean.getAppointPop().getPopTitle());
                    content.setText(resBean.getAppointPop().getPopAnnotation());
                    cancelBtn.setText(resBean.getAppointPop().getLeftButtonText());
                    okBtn.setText(resBean.getAppointPop().getRightButtonText());
                    pop = resBean.getAppointPop();
                    // Background priority: the logged-in image when a user exists and the URL is
                    // set, otherwise the logged-out image, otherwise a 5dp rounded shape filled
                    // with the configured color.
                    if (user !=null&&!StringUtils2.isEmpty(resBean.getAppointPop().getLoginBackGround())){
                        ImageLoader.getInstance().loadBackground(activity,
                                resBean.getAppointPop().getLoginBackGround(),frameWindow);
                    }else if (!StringUtils2.isEmpty(resBean.getAppointPop().getUnLoginBackGround())){
                        ImageLoader.getInstance().loadBackground(activity,
                                resBean.getAppointPop().getUnLoginBackGround(),frameWindow);
                    }else {
                        frameWindow.setBackgroundDrawable(ShapeUtils.createRoundDrawable(ResUtils.parseColorOrWhite(
                                        resBean.getAppointPop().getBackGroundColor()),
                                DisplayUtils.dpToPx(activity,5)));
                    }

                    headerContent.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getPopTitleColor()));
                    content.setTextColor(ResUtils.parseColorOrPrimary(activity,
                            resBean.getAppointPop().getPopAnnotationColor()));
                    nameLabel.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getTitleColor()));
                    sexLabel.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getTitleColor()));
                    phoneLabel.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getTitleColor()));
                    phoneCodeLabel.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getTitleColor()));
                    femaleLabel.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getFemaleTextColor()));
                    maleLabel.setTextColor(ResUtils.parseColor(resBean.getAppointPop().getMaleTextColor()));
                    nameInput.setHintTextColor(ResUtils.parseColorWithResFallback(activity,
                            resBean.getAppointPop().getInputAnnotationColor()));
                    phoneInput.setHintTextColor(ResUtils.parseColorWithResFallback(activity,
                            resBean.getAppointPop().getInputAnnotationColor()));
                    codeInput.setHintTextColor(ResUtils.parseColorWithResFallback(activity,
                            resBean.getAppointPop().getInputAnnotationColor()));
                    nameInput.setTextColor(ResUtils.parseColorWithFallback(activity,
                            resBean.getAppointPop().getInputTextColor()));
                    phoneInput.setTextColor(ResUtils.parseColorWithFallback(activity,
                            resBean.getAppointPop().getInputTextColor()));
                    codeInput.setTextColor(ResUtils.parseColorWithFallback(activity,
                            resBean.getAppointPop().getInputTextColor()));
                    getCodeView.setTextColor(ResUtils.parseColorOrPrimary(activity,
                            resBean.getAppointPop().getVerifyCodeGetColor()));
                    // One stroke drawable (white fill, configured border, 0.35dp stroke, 5dp
                    // corners) is built and set on all three inputs, so they share a single
                    // drawable instance.
                    GradientDrawable inputShape = ShapeUtils.createStrokeDrawable(activity.getResources().getColor(R.color.white),
                            ResUtils.parseColor(resBean.getAppointPop().getInputBoxColor()),
                            DisplayUtils.dpToPx(activity,0.35f),
                            DisplayUtils.dpToPx(activity,5));
                    nameInput.setBackgroundDrawable(inputShape);
                    phoneInput.setBackgroundDrawable(inputShape);
                    codeInput.setBackgroundDrawable(inputShape);
                    // Both buttons use an 18dp corner radius with a 0.5dp border; the fallbacks
                    // differ: the cancel fill falls back to white and its text to primary, while
                    // the OK fill falls back to primary and its text to white.
                    cancelBtn.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(
                            ResUtils.parseColorOrWhite(resBean.getAppointPop().getLeftButtonFillColor()),
                            ResUtils.parseColor(resBean.getAppointPop().getLeftButtonFrameColor()),
                            DisplayUtils.dpToPx(activity,0.5f),
                            DisplayUtils.dpToPx(activity,18)));
                    cancelBtn.setTextColor(ResUtils.parseColorOrPrimary(activity,
                            resBean.getAppointPop().getLeftButtonTextColor()));

                    okBtn.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(
                            ResUtils.parseColorOrPrimary(activity,resBean.getAppointPop().getRightButtonFillColor()),
                            ResUtils.parseColor(resBean.getAppointPop().getRightButtonFrameColor()),
                            DisplayUtils.dpToPx(activity,0.5f),
                            DisplayUtils.dpToPx(activity,18)));
                    okBtn.setTextColor(ResUtils.parseColorOrWhite(resBean.getAppointPop().getRightButtonTextColor()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Marks the prefilled sex: the remote chosen and unchosen images are used only
                // when both URLs are set, otherwise the local checked and unchecked drawables. Sex
                // "0" changes neither image, and without a pop config this whole block is skipped.
                if (TextUtils.equals(sex,"1")){
                    if (resBean!=null&&resBean.getAppointPop()!=null){
                        if (!StringUtils2.isEmpty(resBean.getAppointPop().getChosenImage())
                                &&!StringUtils2.isEmpty(resBean.getAppointPop().getUnChosenImage())){
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    pop.getChosenImage(),
                                    maleImage,R.drawable.onlinservicechecked);
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    pop.getUnChosenImage(),
                                    femaleImage,R.drawable.onlineserviceunchecked);
                        }else {
                            maleImage.setImageResource(R.drawable.onlinservicechecked);
                            femaleImage.setImageResource(R.drawable.onlineserviceunchecked);
                        }
                    }else {
                        maleImage.setImageResource(R.drawable.onlinservicechecked);
                        femaleImage.setImageResource(R.drawable.onlineserviceunchecked);
                    }

                }else if (TextUtils.equals(sex,"2")){
                    if (resBean!=null&&resBean.getAppointPop()!=null){
                        if (!StringUtils2.isEmpty(resBean.getAppointPop().getChosenImage())
                                &&!StringUtils2.isEmpty(resBean.getAppointPop().getUnChosenImage())){
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    pop.getUnChosenImage(),
                                    maleImage,R.drawable.onlineserviceunchecked);
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    pop.getChosenImage(),
                                    femaleImage,R.drawable.onlinservicechecked);
                        }else {
                            femaleImage.setImageResource(R.drawable.onlinservicechecked);
                            maleImage.setImageResource(R.drawable.onlineserviceunchecked);
                        }
                    }else {
                        femaleImage.setImageResource(R.drawable.onlinservicechecked);
                        maleImage.setImageResource(R.drawable.onlineserviceunchecked);
                    }
                }
            }
            // The female and male taps mirror each other: each sets sex, swaps the checked and
            // unchecked images using the same both-URLs-present rule, and records the choice.
            femaleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AppointmentDialog.class);
                    sex = "2";
                    if (resBean!=null&&resBean.getAppointPop()!=null){
                        if (!StringUtils2.isEmpty(resBean.getAppointPop().getChosenImage())
                                &&!StringUtils2.isEmpty(resBean.getAppointPop().getUnChosenImage())){
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    resBean.getAppointPop().getChosenImage(),
                                    femaleImage,R.drawable.onlinservicechecked);
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    resBean.getAppointPop().getUnChosenImage(),
                                    maleImage,R.drawable.onlineserviceunchecked);
                        }else {
                            femaleImage.setImageResource(R.drawable.onlinservicechecked);
                            maleImage.setImageResource(R.drawable.onlineserviceunchecked);
                        }
                    }else {
                        femaleImage.setImageResource(R.drawable.onlinservicechecked);
                        maleImage.setImageResource(R.drawable.onlineserviceunchecked);
                    }
                    RecallTracker.trackRecallClick(activity, APPOINTMENT_PAGE_NAME,"性别女士");
                }
            });
            maleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AppointmentDialog.class);
                    sex = "1";
                    if (resBean!=null&&resBean.getAppointPop()!=null){
                        if (!StringUtils2.isEmpty(resBean.getAppointPop().getChosenImage())
                                &&!StringUtils2.isEmpty(resBean.getAppointPop().getUnChosenImage())){
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    resBean.getAppointPop().getChosenImage(),
                                    maleImage,R.drawable.onlinservicechecked);
                            ImageLoader.getInstance().loadImageWithPlaceholder(activity,
                                    resBean.getAppointPop().getUnChosenImage(),
                                    femaleImage,R.drawable.onlineserviceunchecked);
                        }else {
                            maleImage.setImageResource(R.drawable.onlinservicechecked);
                            femaleImage.setImageResource(R.drawable.onlineserviceunchecked);
                        }
                    }else {
                        maleImage.setImageResource(R.drawable.onlinservicechecked);
                        femaleImage.setImageResource(R.drawable.onlineserviceunchecked);
                    }
                    RecallTracker.trackRecallClick(activity, APPOINTMENT_PAGE_NAME,"性别男士");
                }
            });
            // Any edit to the phone shows the code row again, since a changed number needs
            // verification. An edit not at position 0 that leaves a '*' in the text clears the
            // field, so a partly edited masked number is never kept.
            phoneInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (start != 0) {
                        if (phoneInput.getText().toString().contains("*")) {
                            phoneInput.setText("");
                        }
                    }
                    phoneCodeLabel.setVisibility(View.VISIBLE);
                    codeInput.setVisibility(View.VISIBLE);
                    getCodeView.setVisibility(View.VISIBLE);
                    verLine.setVisibility(View.VISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Clears a masked name when it is edited at a position other than 0, but only while
            // nameUnmasked is still true; after the first clear, a '*' the user types stays.
            nameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (start != 0) {
                        if (nameUnmasked) {
                            if (nameInput.getText().toString().contains("*")) {
                                nameInput.setText("");
                                nameUnmasked = false;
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
            /*
            * 提交预约专家咨询
            *
            * */
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AppointmentDialog.class);
                    // Analytics run before validation, so they record the attempt even when the
                    // form is then rejected.
                    trackClick(1);
                    trackEdits();
                    RecallTracker.trackRecallClick(activity, APPOINTMENT_PAGE_NAME,"提交");
                    // validateInput() returns true when a field fails, so the request is built
                    // only when it returns false, and only if ClickGuard does not report a fast
                    // repeated click.
                    if (!validateInput()) {
                        if (!ClickGuard.isFastClick()) {
                            if (StringUtils2.isEmpty(codeInput.getText().toString())) {
                                codeInput.setText("");
                            }
                            onActionClicked(1);
                            StayDialogTextConfig requestConfig = new StayDialogTextConfig();
                            // Name rule: when realName exists and the field still equals the
                            // masked initialName, the real name is sent; otherwise the trimmed
                            // field text is sent. E.g. a prefilled masked name left untouched
                            // sends realName.
                            requestConfig.setRouterUrl(!TextUtils.isEmpty(realName) && TextUtils.equals(nameInput.getText().toString(), initialName) ? realName : nameInput.getText().toString().trim());
                            requestConfig.setPageName(sex);
                            // A phone field still containing '*' means the masked prefill was
                            // kept, so the stored phone is sent instead of the mask.
                            requestConfig.setPopName(phoneInput.getText().toString().contains("*") ? phone : phoneInput.getText().toString().trim());
                            requestConfig.setInsuranceName(codeInput.getText().toString().trim());
                            // The page, insurance name and id from bizSource are added only when
                            // it is present; otherwise those values stay unset.
                            if (resBean!=null&&resBean.getBizSource()!=null){
                                requestConfig.setSubtitle(resBean.getBizSource().getPage_name());
                                requestConfig.setRightText(resBean.getBizSource().getInsurance_name());
                                requestConfig.setLeftText(resBean.getBizSource().getIns_id());
                            }
                            // The dialog stays open while the request runs; it is dismissed and a
                            // success toast shown only when the controller fires onEvent.
                            requestManager.submitAppointment(requestConfig, new StayDialogEventListener() {
                                @Override
                                public void onEvent() {
                                    dismiss();
                                    ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_commitsuc);
                                }
                            });
                        }
                    }
                }
            });
            /*
            * 关闭弹窗
            *
            * */
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, AppointmentDialog.class);
                    trackEdits();
                    trackClick(0);
                    RecallTracker.trackRecallClick(activity, APPOINTMENT_PAGE_NAME,"取消");
                    // The order is dismiss first, then either finish the host activity, if it is
                    // still alive and there is no close callback, or let the callback decide what
                    // happens next.
                    dismiss();
                    onActionClicked(2);
                    if (stayDialogCallback == null) {
                        if (ActivityUtils.isAlive(activity)) {
                            activity.finish();
                        }
                    } else {
                        stayDialogCallback.onClose();
                    }
                }
            });
        } else {
            // Re-show path: the views keep whatever the user last typed, and a running countdown
            // keeps its state until dismiss() cancels it.
            dialog.show();
        }
        RecallTracker.trackRecallView(activity, APPOINTMENT_PAGE_NAME,APPOINTMENT_ELEMENT_NAME);
    }


    /**
     * 登录成功后再预约，姓名，手机号和性别默认填写填写登录用户的信息
     */
    private void loadUserInfo() {
        // Leaves the defaults untouched for a null user. A null or empty name or phone becomes "",
        // and any sex value other than 1 or 2, including null, becomes "0".
        if (user != null) {
            if (user.getRealName() != null) {
                if (!TextUtils.isEmpty(user.getRealName())) {
                    realName = user.getRealName();
                } else {
                    realName = "";
                }
            } else {
                realName = "";
            }
            if (user.getSex() != null) {
                if (user.getSex() == 1) {
                    sex = "1";
                } else if (user.getSex() == 2) {
                    sex = "2";
                } else {
                    sex = "0";
                }
            } else {
                sex = "0";
            }
            if (user.getPhone() != null) {
                if (!TextUtils.isEmpty(user.getPhone())) {
                    phone = user.getPhone();
                } else {
                    phone = "";
                }
            } else {
                phone = "";
            }
        }
    }

    /**
     * Besides hiding the dialog, this stops a pending captcha request and the resend countdown, so
     * neither updates views after closing. A later show() reuses the same dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (smsPresenter != null) {
            smsPresenter.cancelCaptcha();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Checks in order name, sex, phone, then code (only while the code input is visible), shows a
     * toast for the first failure and returns true; it returns false when every check passes.
     */
    private boolean validateInput() {
        if (StringUtils2.isEmpty(nameInput.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputrealname);
            return true;
        } else if (sex.equals("0")) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_choosesex);
            return true;
        } else if (StringUtils2.isEmpty(phoneInput.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputphoneno);
            return true;
        } else if (codeInput.getVisibility() == View.VISIBLE && StringUtils2.isEmpty(codeInput.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputphonecode);
            return true;
        }
        return false;
    }

    /**
     * Sends the stored phone when the field still holds the mask, otherwise the trimmed text,
     * together with the Sparta response (possibly null) and the fixed argument "3", to the captcha
     * presenter.
     */
    private void sendCode() {
        if (StringUtils2.isEmpty(phoneInput.getText().toString())) {
            ToastUtil2.getInstance().show(R.string.insurance_online_service_dialog_inputphoneno);
        } else {
            if (smsPresenter != null) {
                smsPresenter.requestSmsCaptcha(phoneInput.getText().toString().contains("*") ? phone :
                                phoneInput.getText().toString().trim(),
                        readSpartaResponse(), "3");
            }
        }
    }

    @Override
    public void getVoiceSuccess(String message, int code) {
    }

    /**
     * Success callback for the code request: it disables the button, switches it to the countdown
     * color, starts the 60-second timer, moves focus to the code input and hides the loader.
     */
    @Override
    public void getSmsCode() {
        getCodeView.setEnabled(false);
        if (resBean!=null&&resBean.getAppointPop()!=null){
            getCodeView.setTextColor(ResUtils.parseColorWithResFallback(activity,
                    resBean.getAppointPop().getVerifyCodeCountDownColor()));
        }else {
            getCodeView.setTextColor(activity.getResources().getColor(R.color.insurance_edit_hint_text_color));

        }
        countDownTimer.start();
        codeInput.requestFocus();
        hideProgress();
        ToastUtil2.getInstance().show(activity.getString(R.string.insurance_toast_send_code_success));
    }

    @Override
    public void showProgress() {
        if (progressHelper != null) {
            progressHelper.showLoading();
        }
    }

    @Override
    public void hideProgress() {
        if (progressHelper != null) {
            progressHelper.hideLoading();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Shows the failure message from the captcha flow as a toast, as given.
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    public void onSmsFail(int code, String msg) {
    }

    @Override
    public void onVoiceFail(int code, String msg) {
    }

    /**
     * 对话框Action点击回调
     *
     * @param index 1-提交，2-取消
     */
    private void onActionClicked(int index) {

    }

    /**
     * Sends each field's current text to RecallTracker only when it differs from the value put in
     * at show(); the code compares against an initial "", so any typed code is reported.
     */
    private void trackEdits() {
        if (nameInput != null && nameInput.getText() != null) {
            String currentValue = nameInput.getText().toString();
            if (!TextUtils.equals(initialName, currentValue)) {
                RecallTracker.trackRecallInput(activity, APPOINTMENT_PAGE_NAME,"姓名",nameInput.getText().toString());
            }
        }

        if (phoneInput != null && phoneInput.getText() != null) {
            String currentValue = phoneInput.getText().toString();
            if (!TextUtils.equals(initialPhone, currentValue)) {
                RecallTracker.trackRecallInput(activity, APPOINTMENT_PAGE_NAME,"手机号",phoneInput.getText().toString());
            }
        }

        if (codeInput != null && codeInput.getText() != null) {
            String currentValue = codeInput.getText().toString();
            if (!TextUtils.equals(initialCode, currentValue)) {
                RecallTracker.trackRecallInput(activity, APPOINTMENT_PAGE_NAME,"验证码",codeInput.getText().toString());
            }
        }
    }
    /**
     * Sends a popup click event: position 0 is cancel (order false, left button text), any other
     * value is submit (order true, right button text).
     */
    private void trackClick(int position){
        try {
            // bizSource is serialized with fastjson and parsed again into an org.json object so
            // that extra keys can be added; any exception, including a null resBean or pop,
            // silently skips the event.
            String s = JSONObject.toJSONString(resBean.getBizSource()).toString();
            org.json.JSONObject jsonObject = new org.json.JSONObject(s);
            if (position==0){
                jsonObject.put("order",false);
                jsonObject.put("botton_name",resBean.getAppointPop().getLeftButtonText());
            }else {
                jsonObject.put("order",true);
                jsonObject.put("botton_name",resBean.getAppointPop().getRightButtonText());
            }

            SensorsDataAPI.sharedInstance().track("popupwindow_click", jsonObject);
        }catch (Exception e){

        }


    }
}
