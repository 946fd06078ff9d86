/*
 * Drives the expense reimbursement screens of a Robolectric-hosted phone from start to finish,
 * asserting each activity reached and what it shows. The first test buys a policy through
 * PurchaseTest.user and StandIn.asUser and sets the first backend order's type to 6. It then walks
 * through apply, payee account, invoice upload and commit, and reads the stored claim back to
 * check the record list and the detail page. The second test uses a user who bought nothing and
 * expects the apply tap to stay on the home page with a toast. Each test uses its own phone
 * number, so the backend lists it reads hold only its own orders and claims.
 */
package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.claims.ui.activity.CommitSuccessActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseAccountActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseApplyActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseDetailActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseHomeActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseListActivity;
import com.pa.health.insurance.claims.ui.activity.expense.ExpenseUploadPhotoActivity;
import com.pa.health.lib.photo.UploadPhotoService;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Expense reimbursement: apply, payee account, invoices and signature, done; then its record and detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReimbursementTest {

    @Test
    public void anExpenseIsAppliedForSubmittedAndShownInTheRecords() {
        // A phone number no other test uses keeps this test's orders and claims apart in the
        // backend lists, which are keyed by that number.
        Phone phone = PurchaseTest.user("13900000441");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // The type is changed on the backend's stored order before the home page is routed to, so
        // the apply check reads the changed value.
        Phone.backend().listOf("13900000441", "orders").get(0).put("type", 6);

        UserSteps.route(phone, "/insur/reimburseHome");
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExpenseHomeActivity);
        phone.tap(phone.top().findViewById(R.id.layout_expense_apply));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExpenseApplyActivity);
        // The apply page must come prefilled with the buyer's name and number and offer both the
        // outpatient and the inpatient kind.
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("张三", "13900000441", "门诊", "住院")));
        phone.tap(phone.top().findViewById(R.id.tv_expense_date_select));
        // The picked date is confirmed through the view tagged "submit" under the activity's decor
        // view.
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        ((TextView) phone.top().findViewById(R.id.edit_expense_email)).setText("zs@example.com");
        phone.tap(phone.top().findViewById(R.id.iv_selected)).back(); // the statement, read
        phone.tap(phone.top().findViewById(R.id.btn_expense_apply));

        assertTrue(phone.top() + " " + phone.texts(), phone.top() instanceof ExpenseAccountActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains("张三"));
        phone.tap(phone.top().findViewById(R.id.tv_bank_name_select)).tapText("招商银行");
        ((TextView) phone.top().findViewById(R.id.edit_bank_number)).setText("6225880112233445");
        phone.tap(phone.top().findViewById(R.id.btn_next));

        assertTrue(phone.top() + " " + phone.texts(), phone.top() instanceof ExpenseUploadPhotoActivity);
        phone.tap(phone.top().findViewById(R.id.edit_add_notes)); // the notes, as a user taps into them
        phone.tap(phone.top().findViewById(R.id.btn_next)); // no picture yet: the invoice is asked for
        // The toast text is compared exactly, so any change to the app's wording breaks this
        // assertion.
        assertEquals("请上传医疗费用发票", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExpenseUploadPhotoActivity);
        // UploadPhotoService is served within the test, and the gallery intent is answered with
        // StandIn.picture() as its data Uri, so picking from the gallery yields a real file.
        phone.serve(UploadPhotoService.class);
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        phone.tap(phone.top().findViewById(R.id.addImageLayout));
        phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
        // Settles at most 40 times, stopping once the backend has seen the supplement upload
        // request. The cap keeps a request that never comes from hanging the test; the later
        // assertions then fail instead.
        for (int i = 0; i < 40 && !Phone.backend().requests().contains("claimsImageUploadSupplement"); i++) phone.settle();
        phone.tap(phone.top().findViewById(R.id.btn_next)).waitMillis(3500); // signed, then committed
        assertTrue(phone.top() + " " + phone.texts(), phone.top() instanceof CommitSuccessActivity);
        // The claim is read back from the backend so the list and detail checks can match its
        // docuno, and so the payee account number can be compared with what was typed.
        JSONObject claim = Phone.backend().listOf("13900000441", "claims").get(0);
        assertEquals("6225880112233445", claim.getJSONObject("claimsAccountInfo").getString("bankAccountNo"));

        phone.back(); // the success page goes back to where the user began
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExpenseHomeActivity);
        phone.tap(phone.top().findViewById(R.id.layout_expense_record));
        UserSteps.on(phone, ExpenseListActivity.class);
        // Rows show the docuno at the end of a longer text, hence endsWith rather than an exact
        // match.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.endsWith(claim.getString("docuno"))));
        phone.tap(UserSteps.row(phone.top(), R.id.recycler_view, 0).findViewById(R.id.layout_item));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExpenseDetailActivity);
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.endsWith(claim.getString("docuno"))));
        UserSteps.shows(phone, "招商银行", "6225880112233445"); // the payee account
        RecyclerView pictures = phone.top().findViewById(R.id.recycler_images); // the picture sent
        // Exactly one picture was sent, so the detail's image list must be visible and hold one
        // item.
        assertTrue(pictures.isShown() && pictures.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withoutAPolicyInForceNoExpenseIsApplied() {
        // This user buys nothing, so the backend has no order for the apply check to find.
        Phone phone = PurchaseTest.user("13900000442");
        UserSteps.route(phone, "/insur/reimburseHome");
        phone.tap(phone.top().findViewById(R.id.layout_expense_apply));
        // Staying on ExpenseHomeActivity, rather than reaching ExpenseApplyActivity, shows that
        // apply was refused.
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof ExpenseHomeActivity);
        assertEquals("您暂无生效中的健康险保单，无法申请报销", ShadowToast.getTextOfLatestToast());
    }
}
