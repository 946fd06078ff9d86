/*
 * Drives the app's medical-service screens end to end under Robolectric, tapping through real
 * activities on a simulated phone and checking both what each page shows and what the backend
 * stored or was asked for. Most tests start from bound, which logs a number in and binds an
 * identity so the group policy applies, then enter a flow through hub, an ARouter path or a URI.
 * The helpers appointed and settled walk whole multi-step flows and return the visit day, so later
 * record and detail pages can be checked against it; picked reads each chosen date back as its
 * page renders it. Every helper works on phone.top(), so an on(...) check comes before the taps
 * meant for that page.
 */
package com.pa.health.comp.service;

import static com.pa.health.host.UserSteps.shows;
import static com.pa.health.host.UserSteps.on;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.city.CommHospitalCityActivity;
import com.pa.health.comp.service.apply.basepre.SeeDoctorEntranceActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementDiseaseActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementHospitalActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementPolicyActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementSubmitSuccessActivity;
import com.pa.health.comp.service.apply.preapplysettl.PreSettlementTypeActivity;
import com.pa.health.comp.service.claimapply.claimhospital.PickHospitalListActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorDiseaseActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorHospitalActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorPolicyActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorSubmitSuccessActivity;
import com.pa.health.comp.service.apply.preseedoctor.PreSeeDoctorTypeActivity;
import com.pa.health.comp.service.apply.prelicensing.DiseaseInfoActivity;
import com.pa.health.comp.service.apply.prelicensing.PreSubmitSuccessActivity;
import com.pa.health.comp.service.apply.prelicensing.SeeDoctorInfoActivity;
import com.pa.health.comp.service.apply.prelicensing.SeeDoctorTypeActivity;
import com.pa.health.comp.service.apply.prelicensing.SelectedPolicyActivity;
import com.pa.health.comp.service.membercard.RepaymentDetailActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentDiseaseActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentUpdateActivity;
import com.pa.health.comp.service.record.appointmentdetail.AppointmentUpdateSuccessActivity;
import com.pa.health.comp.service.membercard.RepaymentRecordActivity;
import com.pa.health.comp.service.membercard.payment.RepaymentActivity;
import com.pa.health.comp.service.membercard.repaymentlist.RepaymentListActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.tabmine.newminefragment.MySecondActivity;
import com.pa.health.view.webview.PaWjWebView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Medical services: the hub's pre-authorization application, the records, modifying an appointment, the direct card and its debts, the medical area picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MedicalServicesTest {

    /**
     * Walks the four pre-authorization steps from the hub, then checks the success page, that both
     * the policy and treatment-type queries were requested, and that the first stored preAuths
     * entry holds the chosen hospital id, name, department and disease.
     */
    @Test
    public void aPreAuthorizationIsAppliedForOnTheUsersGroupPolicyFromTheServiceHub() {
        Phone phone = bound("13900000201");
        // Row 0 of a hub page starts an application; row 1, used by later tests, opens that page's
        // records.
        hub(phone, 1, 0);
        // step 1: the policy (with its notice), step 2: the kind of treatment, step 3: the visit and the patient
        on(phone, SelectedPolicyActivity.class);
        // The notice must be acknowledged before the flow moves on to the treatment-type page
        // checked next.
        phone.tapText("团体高端医疗保险").tapText("我已知晓");
        on(phone, SeeDoctorTypeActivity.class);
        shows(phone, "住院", "门诊手术");
        phone.tapText("住院");
        // Ten frames 50 ms apart, about half a second, let the drawer settle so 住院治疗 can be
        // tapped.
        for (int i = 0; i < 10; i++) drawn(phone).waitMillis(50); // the drawer slides in as the screen is drawn
        phone.tapText("住院治疗").tapText("Next");
        on(phone, SeeDoctorInfoActivity.class);
        // The bound name and the logged-in number are already filled in as the patient.
        shows(phone, "张三", "13900000201");
        // the hospital (from the hospital list), the department, the date, no direct pay
        phone.tap(phone.top().findViewById(R.id.view_medical_institution));
        on(phone, PickHospitalListActivity.class);
        phone.tapText("示例人民医院");
        on(phone, SeeDoctorInfoActivity.class);
        phone.tap(phone.top().findViewById(R.id.view_department)).tapText("外科");
        // 是 and 否 are the two answers of the direct-pay row, answered below with tv_no.
        shows(phone, "示例人民医院", "外科", "是", "否");
        // picked takes the first date offered; its returned text is not needed here.
        picked(phone, R.id.view_date);
        // tv_no is looked up inside the iv_zhijie row because the same yes/no ids repeat in other
        // rows; a lookup from the page root would return the first match anywhere.
        phone.tap(phone.top().findViewById(R.id.iv_zhijie).findViewById(R.id.tv_no));
        phone.tap(phone.top().findViewById(R.id.btn_next));
        // step 4: the disease, its symptoms and since when, first onset, no accident; then the application goes in
        on(phone, DiseaseInfoActivity.class);
        ((android.widget.EditText) phone.top().findViewById(R.id.edit_disease_name)).setText("感冒");
        // The first btn_next follows the symptom choice; the page is left only by the later one,
        // after the date and the two yes/no rows.
        phone.tap(phone.top().findViewById(R.id.view_symptom)).tapText("发热").tap(phone.top().findViewById(R.id.btn_next));
        picked(phone, R.id.view_date);
        // Scoped to the first-onset row for the same reason as tv_no in the direct-pay row: the
        // ids repeat from row to row.
        phone.tap(phone.top().findViewById(R.id.view_first_disease).findViewById(R.id.tv_yes));
        phone.tap(phone.top().findViewById(R.id.iv_accident).findViewById(R.id.tv_no));
        phone.tap(phone.top().findViewById(R.id.btn_next));
        on(phone, PreSubmitSuccessActivity.class);
        // The visit date on the success page must equal today formatted as yyyy-MM-dd.
        shows(phone, "审核中", "示例人民医院", "住院", "住院治疗", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        // containsAll ignores order and repeats, so each query only has to have been made at least
        // once.
        assertTrue(Phone.backend().requests().containsAll(Arrays.asList("queryPreAuthorizePolicyList", "queryDoctorPreAuthorizationType")));
        com.alibaba.fastjson.JSONObject applied = Phone.backend().listOf("13900000201", "preAuths").get(0);
        // Joining the four fields into one string makes a failed assertion report all of them at
        // once, e.g. H002 示例人民医院 外科 感冒.
        assertEquals("H002 示例人民医院 外科 感冒", applied.get("hospitalId") + " " + applied.get("hospitalName") + " " + applied.get("hosDept") + " " + applied.get("diseaseName"));
    }

    /**
     * Orders insurance P1002, sets three fields on the stored order so the policy page offers the
     * see-doctor entrance, then checks both its pre-authorization link and its direct-settlement
     * link.
     */
    @Test
    public void theSeeDoctorEntryOfAHighEndPolicyLeadsToItsPreAuthorizationAndItsDirectSettlement() {
        Phone phone = bound("13900000211");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        // The fields are set on the first stored order before the policy page is routed to, so the
        // page is loaded with them.
        java.util.Map<String, Object> policy = Phone.backend().listOf("13900000211", "orders").get(0);
        policy.put("type", 6);
        policy.put("doctorPermission", 1);
        policy.put("isSenior", 1);

        com.pa.health.host.UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText(phone.top().getString(R.string.insurance_btn_policy_service));
        // waitFor is needed because the entrance page is not on top the moment the tap returns.
        com.pa.health.host.UserSteps.waitFor(phone, () -> phone.top() instanceof SeeDoctorEntranceActivity);
        on(phone, SeeDoctorEntranceActivity.class);
        phone.tap(phone.top().findViewById(R.id.tv_prelice));
        on(phone, SeeDoctorTypeActivity.class);
        shows(phone, "住院", "门诊手术");

        // Going back to the entrance lets its second link be checked in the same run.
        phone.back();
        on(phone, SeeDoctorEntranceActivity.class);
        phone.tap(phone.top().findViewById(R.id.tv_apply_zhijie));
        // Only reaching submit success matters here; the returned day is unused.
        settled(phone);
    }

    /**
     * Marks a P1003 order as type 6 without the see-doctor fields or a bound identity, then checks
     * the dental button opens the appointments web page and its title-bar text opens a page
     * carrying the inquiry URL.
     */
    @Test
    public void theDentalServiceOfAnOutpatientPolicyOpensItsPageAndItsInquiry() {
        Phone phone = new Phone().logIn("13900000214");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1003");
        Phone.backend().listOf("13900000214", "orders").get(0).put("type", 6);

        com.pa.health.host.UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText(phone.top().getString(R.string.insurance_btn_kouqiang_service));
        com.pa.health.host.UserSteps.waitFor(phone, () -> phone.top() instanceof PaWjWebView);
        on(phone, PaWjWebView.class);
        // endsWith ignores the host, so only the path of the loaded page is checked.
        assertTrue(phone.top().getIntent().getStringExtra("urlString").endsWith("/h5/dental/appointments.html"));
        phone.tapText(phone.top().getString(R.string.insurance_title_right_text));
        com.pa.health.host.UserSteps.waitFor(phone, () -> !(phone.top() instanceof PaWjWebView));
        // The whole extras bundle is searched as text, since the test does not fix which key holds
        // the URL; the bundle is printed if the assertion fails.
        assertTrue(phone.top().getIntent().getExtras().toString(), phone.top().getIntent().getExtras().toString().contains("/h5/dental/inquiry.html"));
    }

    /**
     * Applies for a direct settlement on the group policy, then finds it in progress among the
     * direct-settlement records and opens its detail, which adds the hospital's address.
     */
    @Test
    public void aDirectSettlementIsAppliedForOnTheGroupPolicyAtAHospitalPickedFromTheList() {
        Phone phone = bound("13900000212");
        hub(phone, 3, 0);
        // step 1: the policy, checked for direct settlement; step 2: the kind of visit
        on(phone, PreSettlementPolicyActivity.class);
        phone.tapText("团体高端医疗保险");
        // The returned day is the one the records and the detail are checked against.
        String day = settled(phone);
        // its records (in progress) and its detail, with the hospital's address
        hub(phone, 3, 1);
        shows(phone, "示例人民医院", "外科", day, "专家门诊", "处理中");
        // findViewById returns the first matching view in the tree, here the row of the only
        // record made.
        phone.tap(phone.top().findViewById(R.id.ll_content_item_content));
        on(phone, com.pa.health.comp.service.record.directpaydetail.DirectPayDetailActivity.class);
        shows(phone, "处理中", "北京市西城区示例街2号", "外科", day, "专家门诊");
    }

    /** A direct settlement from its kind of visit to its submit success; the day of the visit. */
    private static String settled(Phone phone) {
        // Callers must already have left the policy step or the entrance link, so that this type
        // page is on top.
        on(phone, PreSettlementTypeActivity.class);
        shows(phone, "普通门诊", "专家门诊", "住院");
        phone.tapText("专家门诊");
        // step 3: the hospital (from the hospital list), the department, the time of the visit
        on(phone, PreSettlementHospitalActivity.class);
        phone.tap(phone.top().findViewById(R.id.view_medical_institution));
        on(phone, PickHospitalListActivity.class);
        phone.tapText("示例人民医院");
        on(phone, PreSettlementHospitalActivity.class);
        phone.tap(phone.top().findViewById(R.id.view_department)).tapText("外科");
        shows(phone, "示例人民医院", "外科");
        // substring(0, 10) keeps the first ten characters, the day part the record pages show; a
        // shorter date text would throw StringIndexOutOfBoundsException.
        String day = picked(phone, R.id.view_date).substring(0, 10);
        phone.tap(phone.top().findViewById(R.id.btn_next));
        // step 4: the symptoms and since when, then the application goes in
        on(phone, PreSettlementDiseaseActivity.class);
        phone.tap(phone.top().findViewById(R.id.view_symptom)).tapText("发热").tap(phone.top().findViewById(R.id.btn_next));
        // The disease page has its own view_date picker, the date the symptom began.
        picked(phone, R.id.view_date);
        phone.tap(phone.top().findViewById(R.id.btn_next));
        on(phone, PreSettlementSubmitSuccessActivity.class);
        return day;
    }

    /**
     * Books an appointment, checks it is absent from the direct settlements, shows in progress
     * under its tab with its detail, leaves the passed tab empty, then cancels it and sees it
     * cancelled.
     */
    @Test
    public void anAppointmentIsBookedFromItsLinkAtAHospitalPickedFromTheList() {
        Phone phone = bound("13900000213");
        String day = appointed(phone, "示例人民医院", "外科", "发热");

        // the records: not among the direct settlements; in progress, under its tab, with its detail; then cancelled
        hub(phone, 3, 1);
        // settle returns the phone, so texts() is read only after pending work has run.
        assertFalse(phone.settle().texts().contains("示例人民医院"));
        // Page 2 row 1 opens the appointment list.
        hub(phone, 2, 1);
        on(phone, com.pa.health.comp.service.record.appointment.AppointmentListActivity.class);
        shows(phone, "示例人民医院", "外科", day, "专家门诊", "预约处理中");
        phone.tap(phone.top().findViewById(R.id.ll_content_item_content));
        on(phone, com.pa.health.comp.service.record.appointmentdetail.AppointmentDetailActivity.class);
        shows(phone, "预约处理中", "北京市西城区示例街2号", day, "专家门诊", "外科");
        // Back returns to the list; the passed tab has to show the empty label, since the only
        // appointment is still being handled.
        phone.back().tapText(phone.top().getString(R.string.service_appointment_list_tab_passed));
        com.pa.health.host.UserSteps.waitFor(phone, () -> !phone.texts().contains("示例人民医院")); // the pages slide
        shows(phone, phone.top().getString(R.string.service_appointment_label_empty_status));
        assertFalse(phone.texts().contains("示例人民医院"));
        phone.tapText(phone.top().getString(R.string.service_appointment_list_tab_dealing));
        com.pa.health.host.UserSteps.waitFor(phone, () -> phone.texts().contains("示例人民医院"));
        shows(phone, "示例人民医院", "预约处理中");
        // tvOk of the latest dialog confirms the cancel; opening the list again from the hub
        // reloads it with the new status.
        phone.tapText("Appointment cancel").tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        hub(phone, 2, 1);
        shows(phone, "示例人民医院", "预约已取消");
    }

    /** An appointment booked from its link on the group policy, 专家门诊, at the hospital (from the hospital list) and department,
     * on the first day and half-day offered, with a spare day, for the symptom since the day offered; the day of the visit. */
    private static String appointed(Phone phone, String hospital, String department, String symptom) {
        // The URI goes through the app provider, as a link from outside the hub would, instead of
        // a hub row.
        ARouter.getInstance().navigation(com.pa.health.lib.component.app.AppProvider.class).openUri(android.net.Uri.parse("pajkb://native/preDoctor"));
        // settle lets the routed page open before on checks it.
        phone.settle();
        // step 1: the policy, step 2: the kind of visit (the order is open)
        on(phone, PreSeeDoctorPolicyActivity.class);
        phone.tapText("团体高端医疗保险");
        on(phone, PreSeeDoctorTypeActivity.class);
        phone.tapText("专家门诊");
        // step 3: the hospital (from the hospital list), the department, the day and half-day, a spare day
        on(phone, PreSeeDoctorHospitalActivity.class);
        phone.tap(phone.top().findViewById(R.id.view_medical_institution));
        on(phone, PickHospitalListActivity.class);
        phone.tapText(hospital);
        on(phone, PreSeeDoctorHospitalActivity.class);
        phone.tap(phone.top().findViewById(R.id.view_department)).tapText(department);
        // Only the first date is returned; the half-day and spare-day pickers take their first
        // offers too, and the returned text of those pickers is dropped.
        String day = picked(phone, R.id.view_date);
        picked(phone, R.id.view_date_duration);
        picked(phone, R.id.view_date_spare);
        phone.tap(phone.top().findViewById(R.id.btn_next));
        // step 4: the symptoms and since when, then the appointment goes in
        on(phone, PreSeeDoctorDiseaseActivity.class);
        // As on the other disease pages, this btn_next follows the symptom choice and the page is
        // left by the next one.
        phone.tap(phone.top().findViewById(R.id.view_symptom)).tapText(symptom).tap(phone.top().findViewById(R.id.btn_next));
        picked(phone, R.id.view_date);
        phone.tap(phone.top().findViewById(R.id.btn_next));
        on(phone, PreSeeDoctorSubmitSuccessActivity.class);
        return day;
    }

    /**
     * Books an appointment at one hospital, changes its hospital and department from the records,
     * confirms, and checks the detail shows the new hospital's address and the stored appointment
     * still carries a policy number.
     */
    @Test
    public void anAppointmentIsModifiedFromTheRecords() {
        Phone phone = bound("13900000208");
        String day = appointed(phone, "示例协和医院", "内科", "咳嗽");
        hub(phone, 2, 1);
        // The update action sits on the appointment's row in the list just opened.
        phone.tapText("Appointment update");
        // the modify page: the visit as booked, its half-day by name
        on(phone, AppointmentUpdateActivity.class);
        // The half-day picked first shows by name, 上午, beside the booked day and the patient.
        shows(phone, "示例协和医院", "内科", day, "上午", "张三", "13900000208");
        // another hospital (from the hospital list) and department, then the disease page: the symptom by name, since when as a day
        phone.tap(phone.top().findViewById(R.id.view_medical_institution)).tapText("示例人民医院");
        phone.tap(phone.top().findViewById(R.id.view_department)).tapText("外科");
        shows(phone, "示例人民医院", "外科");
        phone.tap(phone.top().findViewById(R.id.btn_next));
        on(phone, AppointmentDiseaseActivity.class);
        // The symptom chosen at booking comes back by name, and its start date as today in
        // yyyy-MM-dd.
        shows(phone, "咳嗽", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        // tv_confirm of the dialog raised by btn_next confirms the change.
        phone.tap(phone.top().findViewById(R.id.btn_next)).tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        on(phone, AppointmentUpdateSuccessActivity.class);
        shows(phone, "示例人民医院", "外科", day);

        // the record's detail: the new hospital with its own address; the policy it was booked on is kept
        phone.back();
        hub(phone, 2, 1);
        shows(phone, "示例人民医院", "外科", day);
        phone.tap(phone.top().findViewById(R.id.ll_content_item_content));
        on(phone, com.pa.health.comp.service.record.appointmentdetail.AppointmentDetailActivity.class);
        shows(phone, "示例人民医院", "北京市西城区示例街2号", "外科", day);
        // The first stored appointment must still have a non-empty policyNo after the update.
        assertFalse(Phone.backend().listOf("13900000208", "appointments").get(0).getString("policyNo").isEmpty());
    }

    /**
     * Creates a pre-authorization through the backend, finds it in the records and its detail by
     * number, then uploads a gallery picture as a case record and checks the stored detail lists
     * its image id.
     */
    @Test
    public void aPreAuthorizationIsSeenInTheRecordsWithItsDetailAndGetsItsCaseRecords() {
        Phone phone = bound("13900000205");
        // asUser replies with the created application, from which its number is read for the
        // detail check.
        String no = StandIn.asUser("preAuthorizationApply", "hospitalName", "示例协和医院", "insurantName", "张三",
                "preAuthorizationTypeName", "住院治疗").getString("preAuthorizationNo");
        hub(phone, 1, 1);
        shows(phone, "示例协和医院", "住院治疗");
        phone.tap(phone.top().findViewById(com.pa.health.R.id.ll_content_item_content));
        on(phone, com.pa.health.comp.service.record.prelicensingdetail.PrelicensingDetailActivity.class);
        shows(phone, "Preauthorization no " + no);

        phone.tapText("Supplement upload photo");
        // serve lets the upload service run inside the test; answer replies to the gallery request
        // with a picture file.
        phone.serve(com.pa.health.lib.photo.UploadPhotoService.class);
        phone.answer(android.content.Intent.ACTION_GET_CONTENT, request -> new android.content.Intent().setData(android.net.Uri.fromFile(StandIn.picture())));
        phone.tap(phone.top().findViewById(com.pa.health.R.id.addImageLayout));
        phone.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.pa.health.R.id.tv_selected_from_gallery));
        com.pa.health.lib.photo.view.UploadPhotoItemView photos = phone.top().findViewById(com.pa.health.R.id.photo_uploadPhotoItemView);
        // At most 40 settles wait until the first selected photo has an image id; if it never gets
        // one, the loop ends and the final assertion fails instead of hanging.
        for (int i = 0; i < 40 && (photos.getSelectedPhotoList().isEmpty() || photos.getSelectedPhotoList().get(0).getImageId() == null); i++) {
            phone.settle(); // uploaded: the picture has its id
        }
        phone.tap(phone.top().findViewById(com.pa.health.R.id.btn_next));
        // The stored caseImageIds text must start with [IMG, showing the uploaded picture was
        // attached.
        assertTrue(StandIn.asUser("preAuthorizationDetail", "preAuthorizationNo", no).getString("caseImageIds").startsWith("[IMG"));
    }

    /**
     * Opens the member card by route and expects the holder, a number, and two card numbers
     * derived from the logged-in user id.
     */
    @Test
    public void theDirectSettlementCardOfTheGroupPolicyIsShown() {
        Phone phone = bound("13900000206");
        ARouter.getInstance().build("/services/membercard").navigation(phone.top());
        phone.settle();
        on(phone, com.pa.health.comp.service.membercard.DirectCardActivity.class);
        String user = com.pa.health.PAHApplication.getInstance().getLogin().getUserId();
        // The card numbers are the user id prefixed with GS and with MC, so for an id u the page
        // shows GSu and MCu.
        shows(phone, "张三", "1234", "GS" + user, "MC" + user);
    }

    /**
     * Repays the card's 58.00 debt: the payment first reports cancelled and shows the failure
     * toast, then a paid reply is posted to the page's handler, the result page opens, the
     * repayment appears in the records and its detail, and the card no longer shows the debt.
     */
    @Test
    public void theDirectCardsDebtIsRepaidAndShownInTheRepayRecords() {
        Phone phone = bound("13900000207");
        ARouter.getInstance().build("/services/membercard").navigation(phone.top());
        shows(phone.settle(), "58.00元"); // the card, its direct payment paused for the debt
        phone.tapText(phone.top().getString(R.string.service_memery_card_money));
        on(phone, RepaymentListActivity.class);
        // The debt number is DC, the user id and a trailing 0, shown after the card-number label.
        String debt = "DC" + com.pa.health.PAHApplication.getInstance().getLogin().getUserId() + "0";
        shows(phone, phone.top().getString(R.string.service_memery_card_no) + debt);
        // anyMatch with contains accepts 58.00 inside a longer text such as an amount with its
        // unit.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("58.00")));

        // Alipay (a stand-in that answers "cancelled"): the app says the payment failed
        phone.tap(phone.top().findViewById(R.id.tv_confirm));
        on(phone, RepaymentActivity.class);
        shows(phone, "58.00元", "支付宝");
        String failed = phone.top().getString(R.string.service_title_payment_result_activity_error);
        phone.tapText("支付宝");
        // Up to 40 settles wait for the failure toast; the assertion after it reports both texts
        // if it never came.
        for (int i = 0; i < 40 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) phone.settle();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // (test-only) paid after all: Alipay answers "paid", the app confirms it and shows the result
        android.os.Handler alipay = org.robolectric.util.ReflectionHelpers.getField(phone.top(), "payHandler");
        // obtainMessage builds a message with what 1 and the result map as obj; sendToTarget
        // queues it on the handler, and the following settle runs it.
        alipay.obtainMessage(1, java.util.Collections.singletonMap("resultStatus", "9000")).sendToTarget();
        on(phone.settle(), com.pa.health.comp.service.membercard.payment.RepaymentResultActivity.class);

        // Back leaves the result page; the records entry is then tapped on the page on top.
        phone.back().tapText(phone.top().getString(R.string.service_memery_card_record));
        on(phone, RepaymentRecordActivity.class);
        shows(phone, "还款成功");
        phone.tapText("还款成功");
        on(phone, RepaymentDetailActivity.class);
        shows(phone, "还款成功", "58.00", "张三");
        // Three backs from the repayment detail must land on the card page, which is then checked
        // without the debt.
        on(phone.back().back().back(), com.pa.health.comp.service.membercard.DirectCardActivity.class);
        assertTrue(phone.texts().toString(), !phone.texts().contains("58.00元")); // the repaid debt is gone
    }

    /**
     * Starts the medical area picker for a result from an unrelated page, taps 深圳市 in the city
     * list, and checks the picker finishes with RESULT_OK and an area whose selected name is 深圳市.
     */
    @Test
    public void aMedicalAreaIsPickedFromTheCityList() {
        // a page of the app asks for an area
        Phone phone = new Phone().open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.pa.health.tabmine.setting.AboutActivity.class));
        // The asker is kept so the picker is known to be a new page on top of it.
        Activity asker = phone.top();
        // Request code 7 starts the picker for a result, so the result code and intent it sets are
        // recorded on it.
        ARouter.getInstance().build("/city/medicalSelectArea").navigation(asker, 7);
        phone.settle();
        Activity picker = phone.top();
        assertTrue(String.valueOf(picker), picker instanceof CommHospitalCityActivity);
        shows(phone, "北京市", "上海市", "深圳市", "B");
        // drawn renders a frame so the list rows exist; cityRow then finds the list row rather
        // than the hot-city entry.
        phone.tap(cityRow(drawn(phone).top().getWindow().getDecorView(), "深圳市"));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        com.pa.health.lib.common.bean.city.AreaTypeBean area = (com.pa.health.lib.common.bean.city.AreaTypeBean)
                shadowOf(picker).getResultIntent().getSerializableExtra(CommHospitalCityActivity.AREA_DATA);
        assertEquals("深圳市", area.getCounProvCity().getSelectedName());
    }

    /**
     * Serves a reminder that the claim service account is missing, so the self-claim entry opens
     * the account web page first; the page's JavaScript bridge then reports the account opened and
     * the claim form follows.
     */
    @Test
    public void aSelfClaimFirstOpensTheClaimServiceAccountThenGoesOnToTheClaim() {
        Phone phone = bound("13900000209");
        // A non-empty claimsApplayReminder is what the hub is served here, before page 0 row 0 is
        // opened.
        Phone.backend().data("claims/claim/identificationReminder", "{'claimsApplayReminder':'请先开通理赔服务账户','claimsRecordReminder':''}");
        hub(phone, 0, 0);
        phone.tapText(phone.top().getString(R.string.open_health));
        on(phone, com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity.class);
        // The bridge is called only once the stored whitelist level reads A.
        com.pa.health.host.UserSteps.waitFor(phone, () -> "A".equals(com.health.sp.AppPrefs.getWhiteListAuthLevel()));
        ((com.pa.health.WebViewJsInterface) shadowOf(com.pa.health.host.UserSteps.webViewOf(phone.top().getWindow().getDecorView()))
                .getJavascriptInterface("android")).openClaimServiceAccountSuccess();
        on(phone, com.pa.health.comp.service.claimapply.apply.ApplyClaimActivity.class);
    }

    /** Taps a row of a page of the medical service hub (0 self-claim, 1 pre-authorization, 2 appointment, 3 direct settlement). */
    private static void hub(Phone phone, int page, int row) {
        // SELECT_PAGE picks the hub tab; settle lets its list fill before a row is tapped.
        ARouter.getInstance().build("/app/serviceTypeEnter").withInt(MySecondActivity.SELECT_PAGE, page).navigation(phone.top());
        phone.settle();
        // getChildAt counts only rows currently laid out, so the row must be on screen; an index
        // past them gives null.
        phone.tap(((androidx.recyclerview.widget.RecyclerView) phone.top().findViewById(com.pa.health.R.id.rv_my_second)).getChildAt(row));
    }

    /** A logged-in user whose identity (张三) is bound: his employer's group policy covers him. */
    private static Phone bound(String mobile) {
        // The first login gives asUser a user to bind; logging in again lets the app start its
        // session after the binding.
        Phone phone = new Phone().logIn(mobile);
        StandIn.asUser("bindIdentity", "realName", "张三", "idType", "1", "idCardNo", "110101199001011234", "sex", "1");
        return phone.logIn(mobile);
    }

    /** Opens a date picker of the page and takes the date it offers (the first it allows); the date as the page shows it. */
    private static String picked(Phone phone, int id) {
        // The picker's confirm button is found in the window by its tag submit, then tapped to
        // accept the date offered.
        phone.tap(phone.top().findViewById(id)).tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        // The view under id is read back as SeeDoctorInfoView; any other view type would throw
        // ClassCastException.
        return ((com.pa.health.comp.service.view.SeeDoctorInfoView) phone.top().findViewById(id)).getRightSelectedTextViewString();
    }

    /** The screen is drawn, as a phone does every frame (the app's animations go on when it is). */
    private static Phone drawn(Phone phone) {
        android.view.View root = phone.top().getWindow().getDecorView();
        // Drawing needs a bitmap of the root's size; a root not yet laid out has zero size, and
        // createBitmap throws IllegalArgumentException for it.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        return phone;
    }

    /** The row of the city list (below the hot cities) that shows the name. */
    private static android.view.View cityRow(android.view.View v, String name) {
        android.view.View found = null;
        // A TextView whose text equals the name is a match; other views are only searched through.
        if (v instanceof android.widget.TextView && name.equals(((android.widget.TextView) v).getText().toString())) found = v;
        // Depth-first search where each later match replaces an earlier one, so the last match in
        // tree order wins, e.g. the list row placed after a hot-city entry of the same name.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = cityRow(((android.view.ViewGroup) v).getChildAt(i), name);
            if (f != null) found = f;
        }
        while (found != null && !found.isClickable() && found.getParent() instanceof android.view.View) found = (android.view.View) found.getParent();
        return found;
    }
}
