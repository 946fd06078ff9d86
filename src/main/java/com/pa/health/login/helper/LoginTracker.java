/*
 * Sends login and registration analytics. Most methods build a SensorsPropertiesBuilder with fixed
 * labels and pass it, with an event name, to SensorsTracker.track. The enter-page events add the
 * simple name of the page opened before the login or register page. The voice-code helpers call
 * setSuperProperty instead of tracking, and the password-setting and ID-verification clicks go
 * through SensorsStatistics.trackElementClick. No state is kept here; each call reads the activity
 * stack fresh when it needs it.
 */
package com.pa.health.login.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.login.LoginActivity;
import com.pa.health.login.RegisterUIActivity;
import com.cylevo.statistics.SensorsStatistics;

import java.util.List;

/**
 * Methods come in families that share one event name and vary only the page label (welcome or
 * new-user), the way_type (one-key, phone number or password) and any button title passed in.
 */
public class LoginTracker {
    /**
     * child_resource is looked up against LoginActivity, so it names whatever page came before the
     * most recent LoginActivity in the stack, or is empty.
     */
    public static void trackWelcomeEnterOneKey() {
        SensorsTracker.getInstance()
                .track("ug_enter_login_page", new SensorsPropertiesBuilder()
                        .putString("resource", "欢迎登录页面")
                        .putString("way_type", "一键登录")
                        .putString("child_resource", getPreviousPageName(LoginActivity.class)));
    }

    public static void trackWelcomeEnterPhone() {
        SensorsTracker.getInstance()
                .track("ug_enter_login_page", new SensorsPropertiesBuilder()
                        .putString("resource", "欢迎登录页面")
                        .putString("way_type", "手机号登录")
                        .putString("child_resource", getPreviousPageName(LoginActivity.class)));
    }

    // Simple class name of the page just before the last page of the given class, or "" if none
    private static String getPreviousPageName(Class<?> pageClass) {
        // Returns "" when ARouter yields no provider.
        AppInterfaceProvider provider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        if (provider == null) {
            return "";
        }
        // getActivities2 is treated as an ordered stack of page objects. The loop keeps the index
        // of the last element whose class equals pageClass exactly, so subclasses and null entries
        // never match.
        List<?> stacks = provider.getActivities2();
        if (stacks != null && stacks.size() > 0) {
            int n = -1;
            int position = -1;
            for (Object stack : stacks) {
                n++;
                if (stack != null && stack.getClass() == pageClass) {
                    position = n;
                }
            }
            // Not found, or found only at index 0 with nothing before it, gives "". For example,
            // [Main, Welcome, LoginActivity, Settings, LoginActivity] sets position to 4 and
            // returns "Settings" from index 3.
            if (-1 == position || position == 0) {
                return "";
            }
            String pageName = stacks.get(position - 1).getClass().getSimpleName();
            return pageName;
        }
        return "";
    }

    /**
     * Uses RegisterUIActivity as the anchor, so the previous page is taken relative to the last
     * register page rather than the login page.
     */
    public static void trackNewUserEnterOneKey() {
        SensorsTracker.getInstance()
                .track("ug_enter_login_page", new SensorsPropertiesBuilder()
                        .putString("resource", "新人注册页面")
                        .putString("way_type", "一键登录")
                        .putString("child_resource", getPreviousPageName(RegisterUIActivity.class)));
    }

    public static void trackNewUserEnterPhone() {
        SensorsTracker.getInstance()
                .track("ug_enter_login_page", new SensorsPropertiesBuilder()
                        .putString("resource", "新人注册页面")
                        .putString("way_type", "手机号登录")
                        .putString("child_resource", getPreviousPageName(RegisterUIActivity.class)));
    }

    /**
     * Main-button clicks send ug_click_main_button with page_name in place of resource, plus the
     * caller's button title as given, including null.
     */
    public static void trackWelcomeOneKeyClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_main_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "欢迎登录页面")
                        .putString("way_type", "一键登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackWelcomePhoneClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_main_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "欢迎登录页面")
                        .putString("way_type", "手机号登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackWelcomePasswordClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_main_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "欢迎登录页面")
                        .putString("way_type", "一账通密码登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackNewUserOneKeyClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_main_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "新人注册页面")
                        .putString("way_type", "一键登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackNewUserPhoneClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_main_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "新人注册页面")
                        .putString("way_type", "手机号登录")
                        .putString("button_name", btnTitle));
    }

    /**
     * Child-button clicks mirror the main-button family and differ only in the event name
     * ug_click_child_button.
     */
    public static void trackWelcomeOneKeyChildClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_child_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "欢迎登录页面")
                        .putString("way_type", "一键登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackWelcomePhoneChildClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_child_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "欢迎登录页面")
                        .putString("way_type", "手机号登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackWelcomePasswordChildClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_child_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "欢迎登录页面")
                        .putString("way_type", "一账通密码登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackNewUserOneKeyChildClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_child_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "新人注册页面")
                        .putString("way_type", "一键登录")
                        .putString("button_name", btnTitle));
    }

    public static void trackNewUserPhoneChildClick(String btnTitle) {
        SensorsTracker.getInstance()
                .track("ug_click_child_button", new SensorsPropertiesBuilder()
                        .putString("page_name", "新人注册页面")
                        .putString("way_type", "手机号登录")
                        .putString("button_name", btnTitle));
    }

    /**
     * Calls clearProperty with the drop-off key rather than tracking an event.
     */
    public static void trackNewUserDropOff() {
        SensorsTracker.getInstance()
                .clearProperty("ug_click_new_regist_page_drop");
    }

    /**
     * Each of the four voice-code helpers calls setSuperProperty with a key, a property name and a
     * fixed label. The first two share the key ug_click_vcc_code and the property
     * trigger_button_name; the pop-up pair use ug_click_vcc_code_pop and button_name.
     */
    public static void trackVoiceCodeNotReceived() {
        SensorsTracker.getInstance().setSuperProperty("ug_click_vcc_code", "trigger_button_name", "收不到验证码");
    }

    public static void trackVoiceCodeRequest() {
        SensorsTracker.getInstance().setSuperProperty("ug_click_vcc_code", "trigger_button_name", "获取语音验证码");
    }

    public static void trackVoiceCodeConfirm() {
        SensorsTracker.getInstance().setSuperProperty("ug_click_vcc_code_pop", "button_name", "确认发送");
    }

    public static void trackVoiceCodeCancel() {
        SensorsTracker.getInstance().setSuperProperty("ug_click_vcc_code_pop", "button_name", "取消");
    }

    /**
     * business_type is one fixed label, so this event does not tell phone, password or one-key
     * flows apart.
     */
    public static void trackGetCode() {
        SensorsTracker.getInstance()
                .track("ug_login_get_code", new SensorsPropertiesBuilder()
                        .putString("business_type", "注册登录"));
    }

    /**
     * On success, is_success is true and isLogin is split into two opposite booleans. For example,
     * trackPhoneLoginResult(false) records is_the_register as true and is_the_login as false.
     * fail_reason is put as null.
     */
    public static void trackPhoneLoginResult(boolean isLogin) {
        SensorsTracker.getInstance()
                .track("ug_login_result", new SensorsPropertiesBuilder()
                        .putString("login_type", "手机号登录")
                        .putBoolean("is_success", true)
                        .putBoolean("is_the_register", !isLogin)
                        .putBoolean("is_the_login", isLogin)
                        .putString("fail_reason", null));
    }

    /**
     * Failures record both is_the_register and is_the_login as false and carry the caller's
     * reason, so a failed attempt is counted as neither a login nor a registration.
     */
    public static void trackPhoneLoginFailed(String reason) {
        SensorsTracker.getInstance()
                .track("ug_login_result", new SensorsPropertiesBuilder()
                        .putString("login_type", "手机号登录")
                        .putBoolean("is_success", false)
                        .putBoolean("is_the_register", false)
                        .putBoolean("is_the_login", false)
                        .putString("fail_reason", reason));
    }

    /**
     * Same shape as the phone-number variant; only login_type differs.
     */
    public static void trackPasswordLoginResult(boolean isLogin) {
        SensorsTracker.getInstance()
                .track("ug_login_result", new SensorsPropertiesBuilder()
                        .putString("login_type", "一账通密码登录")
                        .putBoolean("is_success", true)
                        .putBoolean("is_the_register", !isLogin)
                        .putBoolean("is_the_login", isLogin)
                        .putString("fail_reason", null));
    }

    public static void trackPasswordLoginFailed(String reason) {
        SensorsTracker.getInstance()
                .track("ug_login_result", new SensorsPropertiesBuilder()
                        .putString("login_type", "一账通密码登录")
                        .putBoolean("is_success", false)
                        .putBoolean("is_the_register", false)
                        .putBoolean("is_the_login", false)
                        .putString("fail_reason", reason));
    }

    public static void trackOneKeyLoginResult(boolean isLogin) {
        SensorsTracker.getInstance()
                .track("ug_login_result", new SensorsPropertiesBuilder()
                        .putString("login_type", "一键登录")
                        .putBoolean("is_success", true)
                        .putBoolean("is_the_register", !isLogin)
                        .putBoolean("is_the_login", isLogin)
                        .putString("fail_reason", null));
    }

    /**
     * The one-key failure uses the same false/false shape under its own login_type.
     */
    public static void trackOneKeyLoginFailed(String reason) {
        SensorsTracker.getInstance()
                .track("ug_login_result", new SensorsPropertiesBuilder()
                        .putString("login_type", "一键登录")
                        .putBoolean("is_success", false)
                        .putBoolean("is_the_register", false)
                        .putBoolean("is_the_login", false)
                        .putString("fail_reason", reason));
    }

    /**
     * Account-certification results carry only the success flag and the certification type. The
     * four helpers cover the phone and password types, each with a success and a failure variant.
     */
    public static void trackPhoneAccountVerified() {
        SensorsTracker.getInstance()
                .track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", true)
                        .putString("account_certification_type", "手机号登录"));

    }

    public static void trackPhoneAccountFailed() {
        SensorsTracker.getInstance()
                .track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", false)
                        .putString("account_certification_type", "手机号登录"));

    }

    public static void trackPasswordAccountVerified() {
        SensorsTracker.getInstance()
                .track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", true)
                        .putString("account_certification_type", "一账通密码登录"));

    }

    public static void trackPasswordAccountFailed() {
        SensorsTracker.getInstance()
                .track("ug_login_account_certification_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", false)
                        .putString("account_certification_type", "一账通密码登录"));

    }

    /**
     * A voice-code success sends no fail_reason, while the failure variant adds the caller's
     * reason.
     */
    public static void trackVoiceCodeSuccess() {
        SensorsTracker.getInstance()
                .track("ug_voice_code_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", true));
    }

    public static void trackVoiceCodeFailed(String reason) {
        SensorsTracker.getInstance()
                .track("ug_voice_code_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", false)
                        .putString("fail_reason", reason));
    }


    /**
     * Passes the button label, two nulls, then the page title, activity simple name, route path
     * and two fixed category labels, in that order. The confirm and skip variants differ only in
     * the label.
     */
    public static void trackPasswordSettingConfirm() {
        SensorsStatistics.trackElementClick("确定",
                null,
                null,
                "设置一账通密码页",
                "PasswordSettingActivity",
                "/loginGroup/pwdSetting",
                "用户增长",
                "登录注册");
    }

    public static void trackPasswordSettingSkip() {
        SensorsStatistics.trackElementClick("暂不设置",
                null,
                null,
                "设置一账通密码页",
                "PasswordSettingActivity",
                "/loginGroup/pwdSetting",
                "用户增长",
                "登录注册");
    }

    /**
     * Unlike the click helpers, this takes is_success from the caller.
     */
    public static void trackPasswordSetResult(boolean isSuccess) {
        SensorsTracker.getInstance()
                .track("set_password_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", isSuccess));
    }

    /**
     * Same argument layout as the password-setting clicks, filled in for the ID-verification page
     * and its route.
     */
    public static void trackIdVerifyConfirm() {
        SensorsStatistics.trackElementClick("确定",
                null,
                null,
                "身份验证页",
                "VerifyIdActivity",
                "/loginGroup/verifyID",
                "用户增长",
                "登录注册");
    }

    public static void trackIdVerifySkip() {
        SensorsStatistics.trackElementClick("暂不验证",
                null,
                null,
                "身份验证页",
                "VerifyIdActivity",
                "/loginGroup/verifyID",
                "用户增长",
                "登录注册");

    }

    /**
     * Reports the caller's outcome under test_identity_result with no other properties.
     */
    public static void trackIdentityTestResult(boolean isSuccess) {
        SensorsTracker.getInstance()
                .track("test_identity_result", new SensorsPropertiesBuilder()
                        .putBoolean("is_success", isSuccess));
    }

}
