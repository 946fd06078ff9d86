/*
 * Runs a captcha check before a phone code is sent. requestCaptcha asks the server whether a check
 * is needed and reports a pass at once if not; otherwise startCaptcha sets up the Geetest helper
 * and loadGeetestApi fetches first-step data and starts the challenge. The SDK then calls back
 * into this object, and gt3GetDialogResult sends the solved values through submitValidation, whose
 * reply ends the flow with onCaptchaPassed or onSuccess depending on captchaType. Later steps read
 * fields set by earlier ones, so requestCaptcha must start the flow; failures go through
 * showError.
 */
package com.pa.health.insurance.detail.captcha;

import android.content.Context;
import android.text.TextUtils;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestBindListener;
import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.pa.health.lib.common.bean.CheckCaptcha;
import com.pa.health.lib.common.bean.TimeoutConfig;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码验证
 */
@Instrumented
public class CaptchaVerifier extends GT3GeetestBindListener implements CaptchaContract.CaptchaListener {

    private Context context;
    private CaptchaApi  captchaApi;
    /**
     * Server reply stored by startCaptcha; later steps read its register and validate URLs.
     */
    private CheckCaptcha checkCaptcha;
    private CaptchaContract.CaptchaView uiCallback;
    /**
     * Created on the first captcha and reused afterwards; it is null until then, hence the null
     * checks around it.
     */
    private GT3GeetestUtilsBind geetestUtils;

    /**
     * captchaType is only ever set to SMS, in requestCaptcha when a check is needed, and stays
     * null otherwise; that value picks which analytics event is tracked.
     */
    private String phoneNumber, danId, captchaType;

    public CaptchaVerifier(CaptchaContract.CaptchaView view, Context context) {
        uiCallback = view;
        this.context = context;
        this.captchaApi = new CaptchaApi(context);
    }

    @Override
    public void requestCaptcha(final String registerPhone, String danId, final String certNo) {
        // danId is kept for submitValidation; the phone number is kept only once the server says a
        // captcha is needed.
        this.danId = danId;
        uiCallback.showLoading();
        captchaApi.sendSmsCode(registerPhone, danId, certNo, new ObjectCallback<CheckCaptcha>(CheckCaptcha.class) {
            @Override
            public void onData(CheckCaptcha data) {
                if (uiCallback == null) {
                    return;
                }
                uiCallback.hideLoading();
                // A null reply hides the loading state and reports nothing to the view.
                if (data == null) {
                    return;
                }
                if (data.needCaptcha()){
                    phoneNumber = registerPhone;
                    captchaType = "SMS";
                    startCaptcha(data);
                } else {
                    StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode_NoValidation", "Login_SendPhoneIdentifyCode_NoValidation");
                    uiCallback.onCaptchaPassed();
                }
            }

            @Override
            public boolean handleError(int status, String msg) {
                uiCallback.hideLoading();
                uiCallback.onError(status, msg);
                return true;
            }
        });
    }


    public void loadGeetestApi(String url) {
        // Keeps the part between mapi/ and .json, e.g. x/mapi/gt/reg.json becomes gt/reg; a null
        // or empty URL passes through unchanged, and a URL lacking .json makes substring throw.
        String path = !TextUtils.isEmpty(url)?url.substring(url.indexOf("mapi/") + "mapi/".length(),url.indexOf(".json")):url;
        // Fetches the first-step data for the stored phone number; the body is handled as raw
        // text, not as a bean.
        captchaApi.sendVoiceCode(path, phoneNumber, new BaseCallback(){
            @Override
            public void handleBody(String result) {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = null;
                    try {
                        // A parse failure ends with code -1 and an empty body with code -3, both
                        // through showError.
                        jsonObject = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError("发送验证码失败，code=-1");
                        return;
                    }
                    if (jsonObject != null) {
                        geetestUtils.gtSetApi1Json(jsonObject);
                        // Hands the parsed data to the SDK, then starts the challenge with the
                        // stored reply's URLs and this object as listener, so the results come
                        // back to the gt3 methods below.
                        geetestUtils.startGeetest(context, checkCaptcha.getRegister(), checkCaptcha.getValidate(), null, CaptchaVerifier.this);
                    } else {
                        showError("发送验证码失败，code=-2");
                    }
                } else {
                    showError("发送验证码失败，code=-3");
                }
            }

            @Override
            public boolean handleError(int status, String msg) {
                showError(msg);
                return true;
            }

            @Override
            public boolean canProceed() {
                return false;
            }
        });
    }

    /**
     * 极验提交数据
     */
    public void submitValidation(String url, String challenge, String validate, String seccode) {
        String path = !TextUtils.isEmpty(url)?url.substring(url.indexOf("mapi/") + "mapi/".length(),url.indexOf(".json")):url;
        // Sends the solved values along with the phone number and danId saved by requestCaptcha.
        captchaApi.verifyCaptcha(path, phoneNumber, danId, challenge, validate, seccode,new ObjectCallback<TimeoutConfig>(TimeoutConfig.class) {
            @Override
            public void onData(TimeoutConfig data) throws Exception {
                if (data != null) {
                    // On any non-null reply the SDK dialog is finished first; with SMS the view
                    // gets onCaptchaPassed, otherwise onSuccess with the phone number and the
                    // reply's timeout seconds.
                    if (geetestUtils != null) {
                        geetestUtils.gt3TestFinish();
                    }
                    if (uiCallback != null) {
                        if (TextUtils.equals("SMS", captchaType)) {
                            StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode_validation", "Login_SendPhoneIdentifyCode_validation");
                            uiCallback.onCaptchaPassed();
                        } else {
                            StatisticsInitializer.trackClick("Login_VoiceVerification_validation", "Login_VoiceVerification_validation");
                            uiCallback.onSuccess(phoneNumber, data.getTimeoutSeconds());
                        }
                    }
                } else {
                    showError("发送验证码失败，数据返回错误，code=-4");
                }
            }

            @Override
            public boolean handleError(int status, String msg) {
                showError(msg);
                return true;
            }
        });
    }

    private void startCaptcha(CheckCaptcha data) {
        if (this.geetestUtils == null) {
            // The helper is built lazily from context, and its URLs are refreshed from each new
            // reply.
            this.geetestUtils = new GT3GeetestUtilsBind(context);
        }
        geetestUtils.updateURLs(data.getGettype(), data.getGet(), data.getAjax(), data.getIndex());
        geetestUtils.getISonto(true);
        geetestUtils.showLoadingDialog(context, null);
        geetestUtils.setCanceledOnTouchOutside(false);
        // Must be stored before loadGeetestApi, whose reply handler reads its register and
        // validate URLs.
        checkCaptcha = data;
        loadGeetestApi(data.getRegister());
    }

    @Override
    public void gt3CloseDialog(int i) {
        if (uiCallback != null) {
            // Closing the dialog reports status 0 with no message and tracks no failure event.
            uiCallback.onError(0, null);
        }
    }

    @Override
    public void gt3FirstResult(JSONObject jsonObject) {
        LogUtil.log("cpatcha", "API1请求的值：" + jsonObject);
    }

    @Override
    public Map<String, String> gt3CaptchaApi1() {
        LogUtil.log("cpatcha", "captchaApi1");
        return null;
    }

    @Override
    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
        LogUtil.log("cpatcha", "数据统计:" + (jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject):jsonObject.toString()));
    }

    @Override
    public void gt3GetDialogResult(String res) {
        LogUtil.log("cpatcha", res + "gt3GetDialogResult");
    }

    @Override
    public void gt3GetDialogResult(boolean b, String res) {
        LogUtil.log("cpatcha", "status=" + b + ">>>>>>" + res + "gt3GetDialogResult");
        // Only a success flag with a non-empty result is submitted; a missing geetest field gives
        // code -5, and nothing is sent if no server reply was stored.
        if (b && !TextUtils.isEmpty(res)) {
            try {
                JSONObject jsonRes = new JSONObject(res);
                String challenge = jsonRes.getString("geetest_challenge");
                String validate = jsonRes.getString("geetest_validate");
                String seccode = jsonRes.getString("geetest_seccode");

                if (checkCaptcha != null) {
                    this.submitValidation(checkCaptcha.getValidate(), challenge, validate, seccode);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showError("发送验证码失败，数据解析失败，code=-5");
            }
        } else {
            showError("发送验证码失败，数据返回错误，code=-6");
        }
    }

    @Override
    public Map<String, String> gt3SecondResult() {
        return new HashMap<>();
    }

    @Override
    public boolean gt3SetIsCustom() {
        return true;
    }

    @Override
    public void gt3DialogSuccessResult(String res) {
        LogUtil.log("cpatcha", res + "gt3DialogSuccessResult");
    }

    @Override
    public void gt3DialogOnError(String error) {
        // SDK errors track a failure, stop the helper's tasks and report status 0 with no message.
        reportFailure();
        if (this.geetestUtils != null) {
            geetestUtils.cancelAllTask();
        }

        if (uiCallback != null) {
            uiCallback.onError(0, null);
        }
    }

    /**
     * Common failure path: closes the SDK dialog if a helper exists, reports status 0 with msg,
     * then tracks the failure event.
     */
    private void showError(String msg) {
        if (geetestUtils != null) {
            geetestUtils.getDialog().dismiss();
        }
        if (uiCallback != null) {
            uiCallback.onError(0, msg);
        }
        reportFailure();
    }

    private void reportFailure() {
        // Nothing is tracked before a captcha starts, since captchaType is still empty; SMS tracks
        // the phone-code event, any other type the voice one.
        if (!TextUtils.isEmpty(captchaType)) {
            if (TextUtils.equals("SMS", captchaType)) {
                StatisticsInitializer.trackClick("Login_SendPhoneIdentifyCode_failure", "Login_SendPhoneIdentifyCode_failure");
            } else {
                StatisticsInitializer.trackClick("Login_VoiceVerification_failure", "Login_VoiceVerification_failure");
            }
        }
    }

    @Override
    public void cancelVerify() {
        // Cancelling only releases the helper if one was created; the view is not notified.
        if (geetestUtils != null) {
            geetestUtils.cancelUtils();
        }
    }

}
