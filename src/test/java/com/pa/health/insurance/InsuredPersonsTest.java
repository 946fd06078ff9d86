/*
 * Adds, lists and edits insured persons through the insured manager reached from personal info,
 * and through the insured choice of a confirm order. addsLiSi fills the new insured page in the
 * same way for both entry points, and each caller then checks the page it lands on. The editing
 * test puts a person straight into the user's stored insurants before the manager opens. Another
 * test types a 15-digit ID and reads the birthday the page derives from it, and the last opens the
 * long-term product's page by route.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.cylevo.widget.SystemTitle;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.perinfo.insurantinfo.InsurantActivity;
import com.pa.health.insurance.perinfo.insurantinfo.longinsurance.LongEditInsurantActivity;
import com.pa.health.insurance.recognizee.view.EditInsurantNewActivity;
import com.pa.health.insurance.recognizee.view.InsurantManagerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Insured persons: from my personal info or an order, the user adds a person he insures, who is then listed, and edits one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InsuredPersonsTest {

    @Test
    public void anInsuredPersonIsAddedAndListed() {
        Phone phone = PurchaseTest.user("13900000501");
        UserSteps.route(phone, "/usercenter/userInfo");
        phone.tap(phone.top().findViewById(R.id.ll_changyongbeibaoren));
        // The manager is asserted at once, without a wait, straight after the tap.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof InsurantManagerActivity);

        phone.tap(phone.top().findViewById(R.id.fl_add_insurant_first));
        addsLiSi(phone);

        // After saving, the new page closes back to the manager; the message adds the texts shown
        // so that a failure explains itself.
        assertTrue(phone.top() + " " + phone.texts(), phone.top() instanceof InsurantManagerActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("李四"));
    }

    @Test
    public void theInsuredPersonsAddedFromAnOrderAreListedToChooseFrom() {
        Phone phone = PurchaseTest.user("13900000504");
        PurchaseTest.toConfirmOrder(phone);
        phone.tap(phone.top().findViewById(R.id.rl_add_insruant_info));
        UserSteps.on(phone, InsurantActivity.class);
        // The add button is the title bar's right image button, reached through SystemTitle.
        phone.tap(((SystemTitle) phone.top().findViewById(R.id.system_title)).getRightImageBtn());
        addsLiSi(phone);

        // After saving, the user is back on the insured choice, which now lists the person added.
        UserSteps.on(phone, InsurantActivity.class);
        UserSteps.shows(phone, "李四");
    }

    /** On the page of a new insured person: 李四, his relation, ID card and social security; saved. */
    private static void addsLiSi(Phone phone) {
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof EditInsurantNewActivity);
        ((TextView) phone.top().findViewById(R.id.et_name)).setText("李四");
        phone.tap(phone.top().findViewById(R.id.ll_relation));
        // The picker's submit is found by its tag among the window's views and keeps what the
        // picker has selected.
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        phone.tap(phone.top().findViewById(R.id.tv_certificate_type));
        // The certificate type is set before the number is typed.
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        ((TextView) phone.top().findViewById(R.id.et_certificate_number)).setText("110101199003074514");
        // the page reads sex and birthday from the number once typing has paused for a second
        phone.waitMillis(1100);
        // Social security is answered after the wait, so the sex and birthday are already derived
        // when the page is saved.
        phone.tap(phone.top().findViewById(R.id.tv_social_security_yes));
        phone.tap(phone.top().findViewById(R.id.fl_save));
    }

    @Test
    public void aFifteenDigitIdCardShowsTheBirthdayItHolds() {
        Phone phone = PurchaseTest.user("13900000505");
        UserSteps.route(phone, "/usercenter/userInfo");
        phone.tap(phone.top().findViewById(R.id.ll_changyongbeibaoren));
        phone.tap(phone.top().findViewById(R.id.fl_add_insurant_first));
        UserSteps.on(phone, EditInsurantNewActivity.class);
        phone.tap(phone.top().findViewById(R.id.tv_certificate_type));
        // The ID type is chosen before the number is typed, as in addsLiSi.
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        ((TextView) phone.top().findViewById(R.id.et_certificate_number)).setText("110101900307451");
        phone.waitMillis(1100);
        // A 15-digit number holds the birthday as two-digit year, month and day at digits 7 to 12:
        // here 900307, which is shown as 1990-03-07.
        assertEquals("1990-03-07", ((TextView) phone.top().findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void anInsuredPersonIsEditedAndListedAnew() {
        Phone phone = PurchaseTest.user("13900000502");
        // The person is seeded with both a numeric and a string birthday, and with the same ID
        // number that the add test types.
        com.alibaba.fastjson.JSONObject li = com.alibaba.fastjson.JSON.parseObject("{insurantId:'I502',insurantName:'李四',insurantNo:'110101199003074514',"
                + "insurantIdType:1,relation:3,insurantSex:1,insurantBirthday:637171200,insurantBirthdayStr:'1990-03-07',hasSocialSecurity:1}");
        // The person is added to the stored insurants before the manager opens, so the list loads
        // it.
        Phone.backend().listOf("13900000502", "insurants").add(li);
        UserSteps.route(phone, "/usercenter/userInfo");
        phone.tap(phone.top().findViewById(R.id.ll_changyongbeibaoren));
        UserSteps.shows(phone, "李四");

        // The edit button of row 0, the only person seeded.
        phone.tap(UserSteps.row(phone.top(), R.id.recycler_view, 0).findViewById(R.id.fl_edit_insurant));
        UserSteps.on(phone, EditInsurantNewActivity.class);
        ((TextView) phone.top().findViewById(R.id.et_name)).setText("李小四");
        phone.tap(phone.top().findViewById(R.id.fl_save));

        UserSteps.on(phone, InsurantManagerActivity.class);
        UserSteps.shows(phone, "李小四");
        // The old name must be gone, not just the new one shown; contains matches whole elements
        // by equals, so the longer new name doesn't count as the old one.
        assertTrue(phone.texts().toString(), !phone.texts().contains("李四"));
    }

    @Test
    public void aLongTermProductsInsuredPersonPageOpensFromItsLink() {
        Phone phone = PurchaseTest.user("13900000503");
        // The title is read from the app's resources before routing, so it can be compared with
        // the page's title.
        String title = RuntimeEnvironment.getApplication().getString(R.string.insurance_title_add_insurant);
        UserSteps.route(phone, "/insur/longeditinsurant");
        // PurchaseTest.sees checks that the long-term page is shown with that title.
        PurchaseTest.sees(phone, LongEditInsurantActivity.class, title);
    }
}
