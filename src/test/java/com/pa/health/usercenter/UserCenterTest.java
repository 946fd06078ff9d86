/*
 * Robolectric tests of the user center: personal information, binding the five items, the avatar,
 * the account manager, member levels, messages, the push switch and changing the phone number.
 * Each logs a user in with its own number, reaches a page by route, ARouter or an Intent, then
 * taps views and fills fields found by id. The checks cover texts, the activity on top, requests
 * recorded by the backend and the current user held by PAHApplication. text() reads a string
 * resource, so expectations follow the resource texts rather than copies of them.
 */
package com.pa.health.usercenter;

import static com.pa.health.host.UserSteps.bindFiveItems;
import static com.pa.health.host.UserSteps.route;
import static com.pa.health.host.UserSteps.row;
import static com.pa.health.host.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.lib.component.usercenter.UserCenterProvider;
import com.pa.health.tabmine.setting.SettingActivity;
import com.pa.health.usercenter.bindPerInfo.BindPerInfoActivity;
import com.pa.health.usercenter.manager.AccountManagerBindActivity;
import com.pa.health.usercenter.manager.ManagerChannleSelectedActivity;
import com.pa.health.usercenter.manager.ManagerCodeActivity;
import com.pa.health.usercenter.manager.SalesOrderActivity;
import com.pa.health.usercenter.member.MemberLevelActivity;
import com.pa.health.usercenter.message.center.MessageListActivity;
import com.pa.health.usercenter.message.list.SpecificMessageBaseListActivity;
import com.pa.health.usercenter.message.pushswitch.MsgSwitchActivity;
import com.pa.health.usercenter.modifyphone.BindPhoneActivity;
import com.pa.health.usercenter.modifyphone.UnbindPhoneActivity;
import com.pa.health.usercenter.perinfo.AvatarDetailActivity;
import com.pa.health.usercenter.perinfo.PerInforActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** User center: personal information, the five items and the avatar, the account manager, member levels, messages, push switch, phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserCenterTest {

    /**
     * Resolves a string resource through the running application.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void personalInfoShowsTheFiveItemsOnceBound() {
        Phone phone = new Phone().logIn("13966000101");
        route(phone, "/usercenter/userInfo");
        PerInforActivity info = phone.find(PerInforActivity.class);
        TextView identity = info.findViewById(R.id.tv_iden_infor);
        // Before binding, the identity row shows the unperfect label.
        assertEquals(text(R.string.usercenter_tv_iden_infor_unperfect), identity.getText().toString());

        bindFiveItems(phone);
        // After binding, the info page must still be on top; the failure message carries the top
        // activity, the latest toast and the requests.
        assertTrue(phone.top() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + Phone.backend().requests(), phone.top() instanceof PerInforActivity);
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("bindIdentity"));
        // Once bound, the row shows the perfect label followed by a space and the masked name.
        assertEquals(text(R.string.usercenter_tv_iden_infor_perfect) + " 张*", identity.getText().toString());
    }

    @Test
    public void bindingTheFiveItemsWhenGoingOnWithRegistrationClosesThePageWithoutAReward() {
        Phone phone = new Phone().logIn("13966000121");
        // The bind type extra of 1 opens the page in the going-on-with-registration case that the
        // test name describes.
        ARouter.getInstance().build("/usercenter/bindPerInfo").withInt("intent_bind_type", 1).navigation(phone.top());
        BindPerInfoActivity bind = phone.settle().find(BindPerInfoActivity.class);
        ((TextView) bind.findViewById(R.id.input_name)).setText("张三");
        ((TextView) bind.findViewById(R.id.input_certificate_number)).setText("110101199003074514");
        // Idles the main looper 1.1 s so work posted after the typing runs before the next taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        phone.tap(bind.findViewById(R.id.ll_info_social_security));
        // The submit view is found by its tag in the page's decor view, since it is looked up by
        // tag rather than id.
        phone.tap(bind.getWindow().getDecorView().findViewWithTag("submit"));
        phone.tap(bind.findViewById(R.id.tv_next));
        // bound, and the stand-in gives no reward text: the page closes instead of staying open
        waitFor(phone, bind::isFinishing);
        assertTrue(Phone.backend().requests().toString(), bind.isFinishing());
    }

    @Test
    public void aNewAvatarFromTheGalleryIsKeptAndShownAgain() {
        Phone phone = new Phone().logIn("13966000107");
        // The phone runs UploadPhotoService, which sends the chosen picture to the backend.
        phone.serve(UploadPhotoService.class);
        // A gallery request is answered with an Intent whose data is a file Uri to
        // StandIn.picture()'s file.
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        route(phone, "/usercenter/userInfo");
        phone.tap(phone.find(PerInforActivity.class).findViewById(R.id.rl_user_avatar));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        // The avatar is set on the current user only after the upload completes, so the test waits
        // for it.
        waitFor(phone, () -> PAHApplication.getInstance().getCurrentUser().getAvatar() != null);
        String avatar = PAHApplication.getInstance().getCurrentUser().getAvatar();
        assertTrue(Phone.backend().requests().toString(), avatar != null && avatar.contains("/img/upload_IMG"));

        // the next log-in brings it from the server; tapping it shows it large
        phone.back().logIn("13966000107");
        route(phone, "/usercenter/userInfo");
        phone.tap(phone.find(PerInforActivity.class).findViewById(R.id.rl_user_avatar));
        AvatarDetailActivity detail = phone.find(AvatarDetailActivity.class);
        assertEquals(detail, phone.top());
        ImageView photo = detail.findViewById(R.id.photo_view);
        // The placeholder's width is read from the default avatar mipmap, so the wait can tell the
        // loaded picture apart from it.
        int placeholder = detail.getDrawable(R.mipmap.wode_icon_tx).getIntrinsicWidth();
        // The wait lasts until a bitmap whose width differs from the placeholder's is shown.
        waitFor(phone, () -> photo.getDrawable() instanceof BitmapDrawable && photo.getDrawable().getIntrinsicWidth() != placeholder);
        // the square picture kept, not the placeholder
        assertTrue(photo.getDrawable().getIntrinsicWidth() + "", photo.getDrawable().getIntrinsicWidth() != placeholder
                && photo.getDrawable().getIntrinsicWidth() == photo.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void bindingAnAccountManagerShowsHimAndTheSalesOrders() {
        Phone phone = new Phone().logIn("13966000102");
        bindFiveItems(phone);
        route(phone, "/usercenter/userInfo");
        PerInforActivity info = phone.find(PerInforActivity.class);
        phone.tap(info.findViewById(R.id.rl_account_manager));
        ManagerChannleSelectedActivity channels = phone.find(ManagerChannleSelectedActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().contains("银行保险渠道"));
        // Row 1 of the channel list is the bank insurance channel, as the check below confirms.
        phone.tap(row(channels, R.id.recyclerView, 1));

        ManagerCodeActivity code = phone.find(ManagerCodeActivity.class);
        ((TextView) code.findViewById(R.id.edit_manager_code)).setText("12345678");
        // The manager code is entered and confirmed on the code page opened by the channel choice.
        phone.tap(code.findViewById(R.id.btn_done));
        // bound: the manager's page replaces the channel and code pages
        AccountManagerBindActivity bound = phone.find(AccountManagerBindActivity.class);
        assertEquals(bound, phone.top());
        assertEquals("银行保险渠道", ((TextView) bound.findViewById(R.id.tv_manager_channle)).getText().toString());
        assertEquals("12345678", ((TextView) bound.findViewById(R.id.tv_xiaoshou_code)).getText().toString());
        // The sales orders page loads the agent's policies, seen in the agentPolicyList request.
        phone.tap(bound.findViewById(R.id.rl_sales_order));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof SalesOrderActivity);
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("agentPolicyList"));
        // Two backs leave the sales orders and the manager page, and land on the info page, since
        // the channel and code pages are gone.
        phone.back().back();
        assertEquals(info, phone.top());
        // The manager row on the info page now shows the already-bound label.
        assertEquals(text(R.string.usercenter_agent_bound_already_bind), ((TextView) info.findViewById(R.id.tv_account_manager)).getText().toString());
    }

    @Test
    public void memberLevelCenterShowsTheGradesWithTheCurrentOne() {
        Phone phone = new Phone().logIn("13966000103");
        route(phone, "/usercenter/memberlevel");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MemberLevelActivity);
        // The texts cover the current grade, a growth value of 0 and the titles of the rights and
        // welfare shown.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("普通会员", "待生效成长值0", "V right title", "V welfare title")));
    }

    @Test
    public void messageCenterOpensATypesListAndCountsItRead() {
        Phone phone = new Phone().logIn("13966000104");
        // the app's message entry: the user center provider opens the message center with the log-in state
        ARouter.getInstance().navigation(UserCenterProvider.class).openUserCenterTab(3, true, false);
        phone.settle();
        MessageListActivity center = phone.find(MessageListActivity.class);
        // Row 0 is the service notices type, with a badge counting 2 unread messages.
        View services = row(center, R.id.message_center_recyclerView, 0);
        assertEquals("服务通知", ((TextView) services.findViewById(R.id.tv_message_name)).getText().toString());
        assertEquals("2", ((TextView) services.findViewById(R.id.tv_message_badge)).getText().toString());

        phone.tap(services);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof SpecificMessageBaseListActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("积分到账提醒"));
        phone.back();
        // read on the server too: the count stays cleared when the center reloads
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof MessageListActivity);
        services = row(center, R.id.message_center_recyclerView, 0);
        // Row 0's badge is hidden after the reload, while row 1's stays visible, so only the
        // opened type was counted read.
        assertFalse(services.findViewById(R.id.tv_message_badge).isShown());
        assertEquals(View.VISIBLE, row(center, R.id.message_center_recyclerView, 1).findViewById(R.id.tv_message_badge).getVisibility());
    }

    @Test
    public void pushSwitchIsReachedFromTheSettings() {
        Phone phone = new Phone().logIn("13966000105");
        // The settings page is opened first and serves as the context the push switch page is
        // navigated from.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        ARouter.getInstance().build("/usercenter/msgSwitch").navigation(phone.top());
        phone.settle();
        MsgSwitchActivity sw = phone.find(MsgSwitchActivity.class);
        View push = sw.findViewById(R.id.iv_push_switch);
        // The switch starts off, and a tap turns it on.
        assertFalse(push.isSelected());
        phone.tap(push);
        assertTrue(push.isSelected());
    }

    @Test
    public void changingThePhoneNumberChecksBothPhonesAndKeepsTheNewOne() {
        Phone phone = new Phone().logIn("13966000106");
        // the account page opens it with the current phone
        ARouter.getInstance().build("/usercenter/unbindPhone").withString("phone_num", "13966000106").navigation();
        phone.settle();
        UnbindPhoneActivity unbind = phone.find(UnbindPhoneActivity.class);
        phone.tap(unbind.findViewById(R.id.tv_get_code));
        ((TextView) unbind.findViewById(R.id.et_unbind)).setText(Phone.backend().lastSmsCode("13966000106"));
        phone.tap(unbind.findViewById(R.id.btn_commit));

        BindPhoneActivity bind = phone.find(BindPhoneActivity.class);
        ((TextView) bind.findViewById(R.id.et_phone)).setText("13966000206");
        phone.tap(bind.findViewById(R.id.tv_get_code));
        ((TextView) bind.findViewById(R.id.et_unbind)).setText(Phone.backend().lastSmsCode("13966000206"));
        phone.tap(bind.findViewById(R.id.btn_commit));
        assertTrue(Phone.backend().requests().toString(), Phone.backend().requests().contains("user/userBase/baseAPI/changePhoneNo"));
        // The current user held by the application takes the new number once the change request
        // has gone through.
        assertEquals("13966000206", PAHApplication.getInstance().getCurrentUser().getPhone());
    }
}
