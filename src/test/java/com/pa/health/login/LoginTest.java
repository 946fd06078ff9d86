package com.pa.health.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.cylevo.util.EventBusUtil;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.login.pwdsetting.PasswordSettingActivity;
import com.pa.health.login.pwdsetting.PasswordSettingCompleteActivity;
import com.pa.health.tabhealth.HealthCreditFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginTest {
    /**
     * Called once before any test, for what Phone.backend() does when it is first reached; its
     * return value is not used here.
     */
    @BeforeClass
    public static void backend() {
        Phone.backend();
    }

    /**
     * Opens the tabs as the launcher would. When the app puts the register page on top at start,
     * one back press leaves it, so callers start from the tabs rather than from that page.
     */
    private static Phone main() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        if (phone.top() instanceof RegisterUIActivity) phone.back();
        return phone;
    }

    /**
     * Looks the field up inside the given container rather than in the whole activity, and sets
     * its text directly without key events.
     */
    private static void type(Activity a, int parent, int field, String text) {
        ((TextView) a.findViewById(parent).findViewById(field)).setText(text);
    }

    @Test
    public void smsLogInFromTheHealthTabShowsOnTheMineTabAndOpensTheHealthTab() {
        Phone phone = main();
        // The health tab needs a session, so a logged-out tap lands on the log-in page instead of
        // switching tabs.
        phone.tap(phone.top().findViewById(R.id.healthBadgeRadio));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof LoginActivity);
        phone.logIn("13800000011");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        // After the log-in the app is back on the tabs, and the health fragment is found by its
        // tag.
        assertTrue(((MainActivity) phone.top()).getSupportFragmentManager().findFragmentByTag("TAB_SPEC_HEALTH") instanceof HealthCreditFragment);
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio));
        // The mine tab shows the number masked to its first three and last four digits:
        // 13800000011 becomes 138****0011.
        assertTrue(phone.texts().toString(), phone.texts().contains("138****0011"));
    }

    @Test
    public void logOutClearsTheSessionAndTheMineTabShowsTheLoggedOutState() {
        Phone phone = main().logIn("13800000016");
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio));
        // The mine tab fills in asynchronously, so the masked number is waited for before it is
        // asserted.
        com.pa.health.host.UserSteps.waitFor(phone, () -> phone.texts().contains("138****0016"));
        assertTrue(phone.texts().toString(), phone.texts().contains("138****0016"));
        phone.open(new Intent(RuntimeEnvironment.getApplication(), com.pa.health.tabmine.setting.SettingActivity.class));
        phone.waitMillis(1000).tap(phone.top().findViewById(R.id.rl_logout));
        // Settles up to 50 times until the application drops the current user. The logout request
        // and the page state are checked only after that.
        for (int i = 0; i < 50 && com.pa.health.PAHApplication.getInstance().getCurrentUser() != null; i++) phone.settle();
        assertEquals(null, com.pa.health.PAHApplication.getInstance().getCurrentUser());
        assertTrue(Phone.backend().requests().contains("logout"));
        // With no user, the settings page shows its log-in row.
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.rl_login).getVisibility());
        phone.back();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        // Back on the tabs, the previous user's masked number must be gone from the screen texts.
        assertTrue(phone.texts().toString(), !phone.texts().contains("138****0016"));
    }

    @Test
    public void aLogInFromAnotherPhoneAsksForTheBoundIdentityFirst() {
        // Logging in and binding the user's details first gives the account a bound identity
        // before the second log-in on the changed device.
        Phone phone = new Phone().logIn("13800000017");
        com.pa.health.host.UserSteps.bindFiveItems(phone);
        // the same user logs in on another phone
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0f0e0d0c0b0a0908");
        // A fresh log-in page in the same app repeats the log-in with the same number after the
        // device id was changed above.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity login = phone.top();
        type(login, R.id.v_input, R.id.et_phone, "13800000017");
        phone.tap(login.findViewById(R.id.v_input).findViewById(R.id.tv_send));
        for (int i = 0; i < 50 && Phone.backend().lastSmsCode("13800000017") == null; i++) phone.settle();
        type(login, R.id.v_input, R.id.et_code, Phone.backend().lastSmsCode("13800000017"));
        View agree = login.findViewById(R.id.v_privacy).findViewById(R.id.iv_check);
        // The privacy box toggles on each tap, so it is tapped only when it is not yet selected.
        if (!agree.isSelected()) phone.tap(agree);
        phone.tap(login.findViewById(R.id.v_input).findViewById(R.id.v_login_btn));
        // Instead of finishing, the log-in opens the identity check; the loop settles until that
        // page is on top.
        for (int i = 0; i < 50 && !(phone.top() instanceof com.pa.health.login.verifyid.VerifyIdActivity); i++) phone.settle();
        Activity verify = phone.top();
        assertTrue(String.valueOf(verify), verify instanceof com.pa.health.login.verifyid.VerifyIdActivity);
        // the last six characters of the bound ID number
        ((TextView) verify.findViewById(R.id.v_input)).setText("074514");
        // Confirming the ID tail finishes the log-in page. That is waited for before the success
        // toast and the verify request are checked.
        phone.tap(verify.findViewById(R.id.tv_confirm));
        for (int i = 0; i < 50 && !login.isFinishing(); i++) phone.settle();
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(Phone.backend().requests().contains("user/userBase/baseAPI/verify"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        Phone phone = new Phone().logIn("13800000012");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity login = phone.top();
        type(login, R.id.v_input, R.id.et_phone, "13800000012");
        phone.tap(login.findViewById(R.id.v_input).findViewById(R.id.tv_send));
        for (int i = 0; i < 50 && Phone.backend().lastSmsCode("13800000012") == null; i++) phone.settle();
        // Picks a code that surely differs from the one sent: if the backend sent "000000" the
        // test types "111111", otherwise it types "000000".
        type(login, R.id.v_input, R.id.et_code, "000000".equals(Phone.backend().lastSmsCode("13800000012")) ? "111111" : "000000");
        // Here the box is tapped once without checking its state, so the test relies on it
        // starting unselected.
        phone.tap(login.findViewById(R.id.v_privacy).findViewById(R.id.iv_check));
        // (the code's "sent" toast is not the answer to the log-in)
        ShadowToast.reset();
        phone.tap(login.findViewById(R.id.v_input).findViewById(R.id.v_login_btn));
        // Waits for the first toast after the reset, which is the answer to the log-in request.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) phone.settle();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the same log-in page on top.
        assertTrue(phone.top() == login);
    }

    @Test
    public void registerThenSetAPassword() {
        Phone phone = main().allow(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The register page is opened by its ARouter path from the top activity, and one settle
        // lets it start.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/loginGroup/register").navigation(phone.top());
        phone.settle();
        Activity register = phone.top();
        assertTrue(String.valueOf(register), register instanceof RegisterUIActivity);
        type(register, R.id.v_input, R.id.et_phone, "13800000013");
        phone.tap(register.findViewById(R.id.v_input).findViewById(R.id.tv_send));
        for (int i = 0; i < 50 && Phone.backend().lastSmsCode("13800000013") == null; i++) phone.settle();
        type(register, R.id.v_input, R.id.et_code, Phone.backend().lastSmsCode("13800000013"));
        phone.tap(register.findViewById(R.id.v_privacy).findViewById(R.id.iv_check));
        phone.tap(register.findViewById(R.id.v_input).findViewById(R.id.v_login_btn));
        // A new number ends registration on the password page rather than back on the tabs.
        for (int i = 0; i < 50 && !(phone.top() instanceof PasswordSettingActivity); i++) phone.settle();
        Activity pwd = phone.top();
        assertTrue(String.valueOf(pwd), pwd instanceof PasswordSettingActivity);
        ((TextView) pwd.findViewById(R.id.edt_input_pwd)).setText("abc12345");
        ((TextView) pwd.findViewById(R.id.edt_input_confirm_pwd)).setText("abc12345");
        phone.tap(pwd.findViewById(R.id.btn_submit));
        // The same password in both fields is submitted, and the loop waits for the completion
        // page.
        for (int i = 0; i < 50 && !(phone.top() instanceof PasswordSettingCompleteActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PasswordSettingCompleteActivity);
        phone.tap(phone.top().findViewById(R.id.btn_done));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        assertTrue(Phone.backend().requests().contains("user/userBase/baseAPI/registerPwd"));
        // The session now belongs to the registered number.
        assertEquals("13800000013", com.pa.health.PAHApplication.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void theCarriersOneKeyPageFallsBackToTheSmsPage() {
        Phone phone = new Phone().allow(android.Manifest.permission.READ_PHONE_STATE);
        // the one-key page (no control of the Bd pages leads to it: it is reached by its page route)
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Posting a PageRoute with a fragment's simple name on the event bus switches the log-in
        // page to that fragment, here BdFastLoginFragment.
        EventBusUtil.post(new PageRoute(BdFastLoginFragment.class.getSimpleName()));
        phone.settle();
        LoginActivity login = (LoginActivity) phone.top();
        // the carrier answers "not available": the page goes back to the phone and code form
        assertEquals("BdPhoneLoginFragment", login.currentFragmentName);
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("BdFastLoginFragment").isHidden());
    }

    @Test
    public void aVoiceCodeIsSentAndItsWaitShown() {
        // This Phone only grants READ_PHONE_STATE; the captcha handler is then driven directly,
        // without any page.
        new Phone().allow(android.Manifest.permission.READ_PHONE_STATE);
        // A one-element array lets the anonymous listener write the wait it is given; zero means
        // no answer yet.
        final int[] wait = {0};
        com.cylevo.captcha.GeetestCaptchaHandler captcha = new com.cylevo.captcha.GeetestCaptchaHandler(new com.cylevo.captcha.CaptchaContracts.CaptchaListener() {
            @Override
            public void getSmsCode() {
            }

            @Override
            public void getVoiceSuccess(String phone, int timeOut) {
                wait[0] = timeOut;
            }
        }, null, RuntimeEnvironment.getApplication());
        // Asks for a voice code for this number. The success callback receives the phone and a
        // wait, and the wait is stored.
        captcha.sendVoiceCode("13800000015", "1");
        // Each round creates a Phone only to settle the looper, up to 100 times, until the
        // callback has set a wait.
        for (int i = 0; i < 100 && wait[0] == 0; i++) new Phone().settle();
        assertEquals(60, wait[0]);
        assertTrue(Phone.backend().requests().contains("user/userBase/baseAPI/checkVoiceCode"));
        assertTrue(Phone.backend().lastSmsCode("13800000015") != null);
    }

    @Test
    public void aUserTheBackendKnewBeforeUpgradesHisPasswordAtLogIn() {
        Phone.backend().profileOf("13800000018"); // an account from before, with no password yet
        Phone phone = main().allow(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // the mine tab's head leads to the log-in
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio)).tapText(phone.top().getString(R.string.click_to_login_regist));
        Activity login = phone.top();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        type(login, R.id.v_input, R.id.et_phone, "13800000018");
        phone.tap(login.findViewById(R.id.v_input).findViewById(R.id.tv_send));
        for (int i = 0; i < 50 && Phone.backend().lastSmsCode("13800000018") == null; i++) phone.settle();
        type(login, R.id.v_input, R.id.et_code, Phone.backend().lastSmsCode("13800000018"));
        View agree = login.findViewById(R.id.v_privacy).findViewById(R.id.iv_check);
        if (!agree.isSelected()) phone.tap(agree);
        phone.tap(login.findViewById(R.id.v_input).findViewById(R.id.v_login_btn));
        // An account known before but without a password is sent to the password page after the
        // SMS log-in, as a new registration is.
        for (int i = 0; i < 50 && !(phone.top() instanceof PasswordSettingActivity); i++) phone.settle();
        Activity pwd = phone.top();
        assertTrue(String.valueOf(pwd), pwd instanceof PasswordSettingActivity);
        ((TextView) pwd.findViewById(R.id.edt_input_pwd)).setText("abc12345");
        ((TextView) pwd.findViewById(R.id.edt_input_confirm_pwd)).setText("abc12345");
        phone.tap(pwd.findViewById(R.id.btn_submit));
        for (int i = 0; i < 50 && !(phone.top() instanceof PasswordSettingCompleteActivity); i++) phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PasswordSettingCompleteActivity);
        phone.tap(phone.top().findViewById(R.id.btn_done));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MainActivity);
        // The password goes out as an upgrade of the existing account. The registration request
        // must not appear, which tells the two paths apart.
        assertTrue(Phone.backend().requests().contains("user/userBase/baseAPI/upgradePwd"));
        assertTrue(!Phone.backend().requests().contains("user/userBase/baseAPI/registerPwd"));
        // back on the tabs, the mine tab's head shows the user
        phone.tap(phone.top().findViewById(R.id.profileBadgeRadio));
        com.pa.health.host.UserSteps.shows(phone, "138****0018");
    }

    @Test
    public void aLinkThatNeedsTheBoundIdentityOpensOnceTheUserHasBoundIt() {
        Phone phone = main().logIn("13800000019");
        // Builds a floor whose log-in and identity conditions are both "1" and whose route is the
        // policy list; openFloor is given the app provider found through ARouter.
        com.pa.health.template.base.BaseFloorData floor = new com.pa.health.template.base.BaseFloorData();
        floor.setRouterUrl("/insur/myPolicy");
        floor.setLoginCondition("1");
        floor.setIdentifyCondition("1");
        com.pa.health.template.base.TemplateUtils.openFloor(phone.top(),
                com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.pa.health.lib.component.app.AppProvider.class), floor);
        // With a session but no bound identity, the floor opens the personal-information page
        // instead of its route.
        Activity bind = phone.settle().top();
        assertTrue(String.valueOf(bind), bind instanceof com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity);
        ((TextView) bind.findViewById(R.id.edt_real_name)).setText("张三");
        ((TextView) bind.findViewById(R.id.edt_certificate_number)).setText("110101199003074514");
        // Sex and social security are each chosen through a picker that is closed with its "确定"
        // button.
        phone.tap(bind.findViewById(R.id.rl_sex)).tapText("确定");
        phone.tap(bind.findViewById(R.id.rl_social_security)).tapText("确定");
        phone.tapText(bind.getString(R.string.insurance_title_right_save));
        // Saving shows a preview dialog. The assertion message carries the latest toast and the
        // screen texts, so a refused form shows why.
        android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + phone.texts(), preview.findViewById(R.id.tv_save_insurance) != null);
        phone.tap(preview.findViewById(R.id.tv_save_insurance));
        // Once the identity is saved, the floor's own route opens.
        com.pa.health.host.UserSteps.waitFor(phone, () -> phone.top() instanceof com.pa.health.insurance.myorders.MyOrdersActivity);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof com.pa.health.insurance.myorders.MyOrdersActivity);
        // The backend's profile for this number holds the ID number typed on the bind page.
        assertEquals("110101199003074514", Phone.backend().profileOf("13800000019").get("idCardNo"));
    }

    @Test
    public void aPasswordTappedOnTheSecureKeyboardLogsIn() {
        // The log-in here only creates the account; the password is then set as the backend's user
        // would set it.
        Phone phone = main().logIn("13800000020");
        // the user has set his password on another device
        com.pa.health.host.StandIn.asUser("user/userBase/baseAPI/upgradePwd", "phone", "13800000020",
                "loginPwd", com.cylevo.util.DensityUtil2.encode("health2026"));
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        LoginActivity login = (LoginActivity) phone.top();
        // Switches the log-in page to the password fragment by its simple name.
        EventBusUtil.post(new PageRoute(PwdLoginFragment.class.getSimpleName()));
        phone.settle();
        View page = login.getSupportFragmentManager().findFragmentByTag("PwdLoginFragment").getView();
        ((TextView) page.findViewById(R.id.et_account)).setText("13800000020");
        // a tap on the password field opens the secure keyboard; the user taps the letters, turns to its digits and taps them
        page.findViewById(R.id.et_pwd).requestFocus();
        // The latest popup window is the secure keyboard that focusing the field opened.
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : "health_2026".toCharArray()) {
            // Each character maps to a key id by name, so 'h' taps btnh and '2' taps btn2. '_'
            // taps btnDigit_letter to switch the keyboard and types nothing, so "health_2026"
            // enters health2026, the password set above.
            keys.findViewById(c == '_' ? R.id.btnDigit_letter : login.getResources().getIdentifier("btn" + c, "id", login.getPackageName())).performClick();
        }
        View agree = page.findViewById(R.id.v_privacy).findViewById(R.id.iv_check);
        if (!agree.isSelected()) phone.tap(agree);
        phone.tap(page.findViewById(R.id.v_login_btn));
        for (int i = 0; i < 50 && !login.isFinishing(); i++) phone.settle();
        // The message shows the toast and the field's text, which tell what went wrong when the
        // log-in request never went out.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + ((TextView) page.findViewById(R.id.et_pwd)).getText(),
                Phone.backend().requests().contains("user/userBase/baseAPI/yztLogin"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), login.isFinishing());
    }
}
