/*
 * Drives the claims feature through Robolectric, one user scenario per test. Each test logs in
 * with its own mobile number through user(), seeds the user's claims through StandIn.asUser, then
 * taps through activities via Phone and checks the screen with shows/on, the backend's recorded
 * requests, or the claim records. The helpers build on each other: claim(stage) calls apply, then
 * optionally the materials commit and the supplement commit, and finds the result by docuno
 * through claimNo, which scans claims(). addPicture and materials are package-visible and are also
 * used by AppealRecordsTest and ClaimSubmitTest.
 */
package com.pa.health.comp.service;

import static com.pa.health.host.UserSteps.shows;
import static com.pa.health.host.UserSteps.on;
import static com.pa.health.host.UserSteps.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.R;
import com.pa.health.comp.service.bindheath.AuthenticationActivity;
import com.pa.health.comp.service.claimapply.accountinfo.ClaimAccountInfoActivity;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimActivity;
import com.pa.health.comp.service.claimapply.claimauth.ClaimsAuthActivity;
import com.pa.health.comp.service.claimapply.claimhospital.ClaimsHospitalSearchActivity;
import com.pa.health.comp.service.claimapply.claimphoto.SupplementClaimPhotoActivity;
import com.pa.health.comp.service.claimapply.claimphoto.UploadPhotoDataActivity;
import com.pa.health.comp.service.claimapply.claimphotoguide.ClaimsPhotoGuideActivity;
import com.pa.health.comp.service.claimhome.ClaimHomeActivity;
import com.pa.health.comp.service.claimlist.ClaimListActivity;
import com.pa.health.comp.service.claimlist.claimdetail.ClaimDetailActivity;
import com.pa.health.comp.service.claimlist.claimprogress.ClaimProgressActivity;
import com.pa.health.comp.service.claimlist.claimservice.ClaimServiceDetailActivity;
import com.pa.health.comp.service.claimlist.claimservice.claimappealsuccess.ClaimAppealSuccessActivity;
import com.pa.health.comp.service.membercard.payment.RepaymentActivity;
import com.pa.health.comp.service.preclaim.PreClaimsCommitSuccessActivity;
import com.pa.health.comp.service.preclaim.prearrears.PreClaimsArrearsListActivity;
import com.pa.health.comp.service.preclaim.prearrears.PreClaimsRecordActivity;
import com.pa.health.comp.service.preclaim.preimage.ImageInformationActivity;
import com.pa.health.comp.service.statement.ClaimsUploadSampleActivity;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.perinfo.userinfo.EditPerInforActivity;
import com.pa.health.lib.photo.UploadPhotoService;
import com.pa.health.lib.photo.bean.ClaimsImageTypeList;
import com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Claims: home, ID check, application, payee account, materials, records, supplement, appeal, pre-claim arrears. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ClaimsTest {

    @Test
    public void theClaimsHomeSendsABoundUserToTheApplication() {
        // A bound user is sent straight on to the application.
        Phone phone = user("13900000101", true);
        route(phone, "/services/claimsHome");
        shows(phone, "理赔指引", "理赔需要准备哪些材料？", "住院医疗理赔案例");
        phone.tap(phone.top().findViewById(R.id.tv_claims_apply));
        on(phone, ApplyClaimActivity.class);
        // The identity check must have gone to the backend on the way to the application.
        assertTrue(Phone.backend().requests().contains("claims/claim/checkIdentityInfo"));
    }

    @Test
    public void anUnboundUserOpensTheWalletOrProvesHisIdentityFirst() {
        // Unbound: the same tap leads to the authentication choice instead.
        Phone phone = user("13900000102", false);
        route(phone, "/services/claimsHome");
        phone.tap(phone.top().findViewById(R.id.tv_claims_apply));
        on(phone, AuthenticationActivity.class);
        // Choosing the wallet option and Next opens a web view.
        phone.tapText("开通健康钱包").tap(phone.top().findViewById(R.id.btn_next));
        on(phone, RefacTX5WebViewActivity.class);
        // The web view's extras must carry the wallet home page path.
        assertTrue(phone.top().getIntent().getExtras().toString().contains("/h5/wallet/home.html"));
        // Back on the choice, the ID-card route leads to the personal-info editor.
        phone.back().tapText("身份证验证").tap(phone.top().findViewById(R.id.btn_next));
        on(phone, EditPerInforActivity.class);
    }

    @Test
    public void aClaimIsAppliedForAtAHospitalOfTheListThenGetsItsPayeeAccount() {
        Phone phone = user("13900000103", true);
        route(phone, "/services/claimsHome");
        phone.tap(phone.top().findViewById(R.id.tv_claims_apply));
        shows(phone, "张三"); // the insured: the user himself
        phone.tap(phone.top().findViewById(R.id.tv_claim_date_select)).tapText("确定");
        shows(phone, "门诊", "住院", "意外");
        phone.tap(phone.top().findViewById(R.id.tv_claim_hospital_select)).tapText("示例人民医院");
        phone.tap(phone.top().findViewById(R.id.iv_selected)).back(); // the statement, read
        text(phone, R.id.edit_claim_email, "zs@example.com");
        phone.tap(phone.top().findViewById(R.id.btn_apply));
        on(phone, ClaimAccountInfoActivity.class);
        // claims() lists newest first, so index 0 is the claim just applied for.
        JSONObject claim = claims().getJSONObject(0);
        // The record must hold the chosen hospital, the apply type sent as "1", and the typed
        // email.
        assertEquals(Arrays.asList("示例人民医院", "1", "zs@example.com"),
                Arrays.asList(claim.getString("hospitalName"), claim.getString("applyTypeVersionTwo"), claim.getString("email")));

        shows(phone, "张三", "人民币");
        phone.tap(phone.top().findViewById(R.id.tv_bank_name)).tap(phone.top().findViewById(R.id.tv_list_search));
        search(phone, "花旗"); // a bank that is not among them
        shows(phone, "暂未找到该银行，请核对银行名称");
        // Cancelling the search returns to the bank list, where a listed bank is picked.
        phone.tap(phone.top().findViewById(R.id.tv_cancel)).tapText("招商银行");
        phone.tap(phone.top().findViewById(R.id.tv_province_of_bank)).tapText("确定");
        text(phone, R.id.tv_bank_card, "6225880112233445");
        text(phone, R.id.et_payee_address, "北京市东城区示例路8号");
        phone.tap(phone.top().findViewById(R.id.btn_next));
        on(phone, UploadPhotoDataActivity.class);
        // The payee account is stored inside the claim record under claimsAccountInfo.
        JSONObject account = claims().getJSONObject(0).getJSONObject("claimsAccountInfo");
        assertEquals(Arrays.asList("张三", "招商银行", "6225880112233445"),
                Arrays.asList(account.getString("accountName"), account.getString("bankName"), account.getString("bankAccountNo")));

        // Each material slot is tagged with its image type; "2" is the invoices slot.
        View invoices = phone.top().getWindow().getDecorView().findViewWithTag("2");
        phone.tap(invoices.findViewById(R.id.tv_look_example));
        on(phone, ClaimsUploadSampleActivity.class);
        View sample = phone.top().findViewById(R.id.web_contains).findViewById(R.id.webView); // the sample's page fills the screen below its title
        // The message reports the measured size; a height over 200 px shows the sample page has
        // been laid out, not collapsed.
        assertTrue(sample.getWidth() + "x" + sample.getHeight(), sample.isShown() && sample.getHeight() > 200);
        phone.back();
        // Slot tag "3" is the records slot, used here because it has no picture yet.
        View records = phone.top().getWindow().getDecorView().findViewWithTag("3");
        phone.tap(records.findViewById(R.id.addImageLayout)); // none added yet: the guide to taking it first
        on(phone, ClaimsPhotoGuideActivity.class);
        shows(phone, "拍照指引", "正确示例", "平放拍摄，四角完整，字迹清晰", "错误示例", "模糊不清", "反光遮挡");
    }

    @Test
    public void aHospitalThatTheSearchDoesNotFindIsTakenAsTyped() {
        Phone phone = user("13900000113", true);
        route(phone, "/services/claimsHome");
        phone.tap(phone.top().findViewById(R.id.tv_claims_apply));
        phone.tap(phone.top().findViewById(R.id.tv_claim_hospital_select)).tap(phone.top().findViewById(R.id.tv_list_search));
        on(phone, ClaimsHospitalSearchActivity.class);
        assertFalse(phone.texts().toString(), phone.texts().contains("Empty confirm")); // nothing searched yet
        search(phone, "社区诊所");
        TextView notFound = phone.top().findViewById(R.id.tv_empty_content);
        // Both the not-found message itself and the confirm button must be shown.
        shows(phone, notFound.getText().toString(), "Empty confirm");
        Spanned text = (Spanned) notFound.getText();
        // Takes the first ForegroundColorSpan; the array index throws if the message has no
        // coloured span at all.
        ForegroundColorSpan keyword = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The coloured range must cover exactly the searched word.
        assertEquals(text.toString(), "社区诊所", text.subSequence(text.getSpanStart(keyword), text.getSpanEnd(keyword)).toString());
        phone.tapText("Empty confirm");
        on(phone, ApplyClaimActivity.class);
        // Confirming takes the typed word as the hospital name.
        assertEquals("社区诊所", ((TextView) phone.top().findViewById(R.id.tv_claim_hospital_select)).getText().toString());
    }

    @Test
    public void aClaimForAnInsuredPersonAsksForHisAuthorization() {
        Phone phone = user("13900000114", true);
        // Adds a second insured person, so the picker offers two names.
        StandIn.asUser("createInsurantInfo", "insurantName", "李四", "birthday", "1985-05-05", "insurantPhone", "13900000115");
        route(phone, "/services/claimsHome");
        phone.tap(phone.top().findViewById(R.id.tv_claims_apply));
        phone.tap(phone.top().findViewById(R.id.tv_claim_person_select)); // 张三 and 李四: the second one
        // turnWheel and the submit-tagged view pick the second entry, checked on the next line.
        UserSteps.turnWheel(phone);
        phone.tap(phone.top().getWindow().getDecorView().findViewWithTag("submit"));
        assertEquals("李四", ((TextView) phone.top().findViewById(R.id.tv_claim_person_select)).getText().toString());
        phone.tap(phone.top().findViewById(R.id.tv_claim_date_select)).tapText("确定");
        phone.tap(phone.top().findViewById(R.id.tv_claim_hospital_select)).tapText("示例人民医院");
        phone.tap(phone.top().findViewById(R.id.iv_selected)).back();
        text(phone, R.id.edit_claim_email, "ls@example.com");
        phone.tap(phone.top().findViewById(R.id.btn_apply));
        // Applying for someone other than the user opens a dialog whose message asks for that
        // person's signed authorization.
        assertEquals("您正在为被保险人申请理赔，需被保险人本人签名授权后方可继续",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        phone.tapText(phone.top().getString(R.string.dialog_auth));
        on(phone, ClaimsAuthActivity.class);
        // The auth page's text is the resource formatted with the insured person's name.
        shows(phone, phone.top().getString(R.string.service_image_auth_content2, "李四"));
    }

    @Test
    public void theClaimsMaterialsAreUploadedSignedAndSubmitted() {
        Phone phone = user("13900000104", true);
        String id = apply("C").getString("claimsApplyId");
        // The image types are fetched for this claim and passed as an intent extra, as the upload
        // page expects when opened directly.
        ClaimsImageTypeList types = StandIn.asUser("claimsImageUploadType", "claimsApplyId", id).toJavaObject(ClaimsImageTypeList.class);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), UploadPhotoDataActivity.class).putExtra("claimsApplyId", id)
                .putExtra("imageTypeList", types).putExtra("intent_key_claim_common_claimsType", "C"));
        // The page lists the invoice slot and the records slot as required.
        shows(phone, "医疗费用发票", "Must upload photo select 病历/出院小结");
        addPicture(phone, "claimsImageUploadSupplement", "1", "2");
        phone.tap(phone.top().findViewById(R.id.btn_next)).waitMillis(3500); // signed, then committed
        on(phone, PreClaimsCommitSuccessActivity.class);
        // The success page shows the claim's docuno, "D" + id.
        shows(phone, "D" + id);
        assertTrue(Phone.backend().requests().contains("claimsImageSignUpload"));
        // The committed imageIdList must now hold uploaded image ids beginning IMG.
        assertTrue(claims().getJSONObject(0).getString("imageIdList").contains("\"imageId\":\"IMG"));
    }

    @Test
    public void aClaimsRecordShowsItsDetailAndPictures() {
        Phone phone = user("13900000105", true);
        // A claim at the review stage, so the list shows it as awaiting more material.
        claim("review");
        route(phone, "/services/claimsList");
        shows(phone, "待补充资料");
        phone.tap(phone.top().findViewById(R.id.layout_header));
        on(phone, ClaimDetailActivity.class);
        // The detail shows what the insurer asks for.
        shows(phone, "请补充医院诊断证明");
        phone.tap(phone.top().findViewById(R.id.btn_all_image));
        on(phone, ImageInformationActivity.class);
        shows(phone, "身份证正反面");
    }

    @Test
    public void aClaimNotYetSubmittedIsUrgedThenCancelledAndMovesToTheClosedOnes() {
        Phone phone = user("13900000109", true);
        // A claim only filled in, so it can still be urged and cancelled.
        String docuno = claim("apply").getString("docuno");
        route(phone, "/services/claimsList");
        phone.tap(phone.top().findViewById(R.id.layout_header));
        shows(phone, "Claim cancel string 撤销"); // the claim's detail has come in
        phone.tap(phone.top().findViewById(R.id.layout_item_header));
        on(phone, ClaimProgressActivity.class);
        shows(phone, "审核时间较长可催办");
        phone.tapText("Claim appeal string 催办").waitMillis(2000);
        // anyMatch with contains, because the urged mark is part of a longer text.
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("已催办")));
        phone.back().tapText("Claim cancel string 撤销").tapText("Sure");
        on(phone, ClaimListActivity.class);
        // The server-side record must now read 已撤销.
        assertEquals("已撤销", claimNo(docuno).getString("typeName"));
        phone.back();
        // Reopening the list loads it anew before the closed tab is chosen.
        route(phone, "/services/claimsList").tapText("Claim list tab closed").waitMillis(1000);
        shows(phone, "已撤销");
    }

    @Test
    public void theMaterialThatTheInsurerAsksForIsSupplementedFromTheRecords() {
        Phone phone = user("13900000106", true);
        String docuno = claim("review").getString("docuno");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).tapText("快速理赔").tapText("理赔进度");
        on(phone, ClaimListActivity.class);
        phone.tapText("补充资料");
        on(phone, SupplementClaimPhotoActivity.class);
        shows(phone, "医院诊断证明");
        // No types given, so the picture goes into the first slot on the page.
        addPicture(phone, "claimsImageUploadSupplement");
        int[] next = new int[2]; // (Next lies on the screen, under the materials, which scroll)
        phone.top().findViewById(R.id.btn_next).getLocationOnScreen(next);
        // The button's top edge must be above the display's height, i.e. on screen without
        // scrolling.
        assertTrue("Next at y " + next[1], next[1] < phone.top().getResources().getDisplayMetrics().heightPixels);
        phone.tap(phone.top().findViewById(R.id.btn_next));
        JSONObject claim = claimNo(docuno);
        assertTrue(claim.toString(), claim.getString("supplementImageIds").contains("\"imageId\":\"IMG"));
        // After the supplement the record's typeName reads 已结案.
        assertEquals("已结案", claim.getString("typeName"));
        on(phone, ClaimListActivity.class); // the records are loaded anew: the claim has moved to the closed ones
        phone.waitMillis(2000).tapText("Claim list tab closed").waitMillis(1000);
        shows(phone, "已结案");
        assertFalse(phone.texts().toString(), phone.texts().contains("待补充资料"));
    }

    @Test
    public void aDecidedClaimIsAppealed() {
        Phone phone = user("13900000107", true);
        // A decided claim, so the detail offers the explanation with its appeal.
        JSONObject claim = claim("closed");
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ClaimDetailActivity.class)
                .putExtra("docuno", claim.getString("docuno")).putExtra("claimsApplyId", claim.getString("claimsApplyId")));
        shows(phone, "部分费用不在保障范围内");
        phone.tap(phone.top().findViewById(R.id.btn_claim_explain));
        on(phone, ClaimServiceDetailActivity.class);
        shows(phone, "费用清单", phone.top().getString(R.string.photo_upload_problem_desc, "请上传被拒付费用的明细清单"));
        addPicture(phone, "claimsAppealImageUpload");
        phone.tap(phone.top().findViewById(R.id.btn_commit));
        on(phone, ClaimAppealSuccessActivity.class);
        shows(phone, claim.getString("docuno"));
        // isClaimAppeal is read as an int; 3 is the value expected once the appeal is committed.
        assertEquals(3, claimNo(claim.getString("docuno")).getIntValue("isClaimAppeal"));
    }

    /** From the home's 快速理赔, the claims home's services by their words: the claims' progress, then the arrears. */
    @Test
    public void aDecidedPreClaimShowsWhatIsOwedBackAndTheRepayments() {
        Phone phone = user("13900000108", true);
        // A pre-claim: apply maps type P to applyTypeVersionTwo "2" and appends isPreLoss Y and
        // deposit 1000.
        String id = apply("P", "isPreLoss", "Y", "deposit", "1000").getString("claimsApplyId");
        StandIn.asUser("claimsRecordCommitVersionTwo", "claimsApplyId", id, "imageIdList", materials(id));
        StandIn.asUser("commitSupplementImage", "claimsApplyId", id, "docuno", "D" + id);
        phone.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).tapText("快速理赔");
        on(phone, ClaimHomeActivity.class);
        phone.tapText("理赔进度");
        on(phone, ClaimListActivity.class);
        // The repayments entry is reached from the list's closed tab.
        phone.tapText("Claim list tab closed").waitMillis(1000).tapText("预赔还款");
        on(phone, PreClaimsArrearsListActivity.class);
        shows(phone, "待还款");
        phone.tapText("Memery card record");
        on(phone, PreClaimsRecordActivity.class);
        // Opening the records must have requested the repayment records.
        assertTrue(Phone.backend().requests().contains("claims/claim/repayRecords"));

        // Three backs return to the claims home, whose other arrears entry is tapped.
        phone.back().back().back().tapText("垫付欠款");
        on(phone, PreClaimsArrearsListActivity.class);
        // This entry passes the claim's docuno to the arrears list as an extra.
        assertEquals("D" + id, phone.top().getIntent().getStringExtra("docuno"));

        // repaying it: the repay page hands the amount to the payment SDK's stand-in, which answers "cancelled"
        phone.tap(phone.top().findViewById(R.id.tv_confirm));
        on(phone, RepaymentActivity.class);
        // The repay page shows the docuno, the amount due and the Alipay option.
        shows(phone, "D" + id, "200.00元", "支付宝");
        String failed = phone.top().getString(R.string.service_title_payment_result_activity_error);
        phone.tapText("支付宝");
        // Polls up to 40 settle rounds for the failure toast.
        for (int i = 0; i < 40 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) phone.settle();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // (test-only) paid after all: the payment's confirmation reaches the server
        StandIn.asUser("validateOrder", "orderNo", "RP" + "D" + id, "payType", "2", "orderStatus", "1");
        phone.back().back().tapText("垫付欠款");
        on(phone, PreClaimsArrearsListActivity.class);
        phone.settle();
        // After the confirmation nothing is shown as owed any more.
        assertFalse(phone.texts().toString(), phone.texts().contains("待还款"));
        phone.tapText("Memery card record");
        on(phone, PreClaimsRecordActivity.class);
        // The records now list the repayment as successful.
        shows(phone, "还款成功");
    }

    // ------------------------------------------------------------------ helpers

    /** A logged-in user whose identity (张三) is bound, or not. */
    private static Phone user(String mobile, boolean bound) {
        Phone phone = new Phone().logIn(mobile);
        // Only a bound user gets the identity 张三 and a second log-in.
        if (bound) {
            StandIn.asUser("bindIdentity", "realName", "张三", "idType", "1", "idCardNo", "110101199001011234", "sex", "1");
            phone.logIn(mobile); // the app learns of the binding at its next log-in
        }
        return phone;
    }

    /** Types a key word into the search box and presses the keyboard's search key. */
    private static void search(Phone phone, String word) {
        // The search box must be on the top activity.
        EditText box = phone.top().findViewById(R.id.edit_search);
        box.setText(word);
        // Fires the keyboard's search action on the box, then settles so the results are drawn.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
    }

    /**
     * Sets the text directly on the view with this id in the top activity; the view must be a
     * TextView.
     */
    private static void text(Phone phone, int id, String value) {
        ((TextView) phone.top().findViewById(id)).setText(value);
    }

    /** Adds a picture from the gallery to the first upload slot (or to the slot of each type), and waits until the stand-in has it. */
    static void addPicture(Phone phone, String uploadPath, String... types) {
        // Registers UploadPhotoService with the phone and answers every ACTION_GET_CONTENT request
        // with a file Uri of StandIn.picture(), so choosing from the gallery returns a picture.
        phone.serve(UploadPhotoService.class);
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(StandIn.picture())));
        // With no types, a single null pass taps the first addImageLayout in the whole window
        // instead of a tagged slot.
        for (String type : types.length == 0 ? new String[] {null} : types) {
            android.view.View slot = phone.top().getWindow().getDecorView();
            // Counts the requests so far, so only requests made after this tap are searched.
            int before = Phone.backend().requests().size();
            phone.tap((type == null ? slot : slot.findViewWithTag(type)).findViewById(R.id.addImageLayout));
            phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_selected_from_gallery));
            // Waits up to 40 settle rounds for uploadPath among the new requests; if it never
            // comes, the loop just ends without failing.
            for (int i = 0; i < 40 && !Phone.backend().requests().subList(before, Phone.backend().requests().size()).contains(uploadPath); i++) {
                phone.settle();
            }
        }
    }

    /** A claim filled in by the user (as the application page sends it), of type C (claim) or P (pre-claim). */
    private static JSONObject apply(String type, String... more) {
        // Type P sends applyTypeVersionTwo "2", any other type sends "1"; the start date is fixed.
        String[] fields = {"insurantPersonName", "张三", "customerNo", "C1", "applyTypeVersionTwo", type.equals("P") ? "2" : "1",
                "claimsStartDate", "1700000000", "claimsType", type};
        // Appends the extra pairs after the ten fixed entries: apply("P", "isPreLoss", "Y",
        // "deposit", "1000") sends 14 entries.
        String[] all = Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return StandIn.asUser("claimsApply", all);
    }

    /**
     * A claim of the user's that has come so far: "apply" (filled in), "review" (its materials sent; the
     * insurer asks for more), "closed" (more material sent; decided).
     */
    private static JSONObject claim(String stage) {
        String id = apply("C").getString("claimsApplyId");
        // Any stage other than "apply" commits the materials, so "review" and "closed" both do.
        if (!stage.equals("apply")) {
            StandIn.asUser("claimsRecordCommitVersionTwo", "claimsApplyId", id, "imageIdList", materials(id));
        }
        // Only "closed" also commits the supplement, under docuno "D" + id.
        if (stage.equals("closed")) {
            StandIn.asUser("commitSupplementImage", "claimsApplyId", id, "docuno", "D" + id);
        }
        // Reads the claim back from the records; claimNo throws an AssertionError if it is not
        // there.
        return claimNo("D" + id);
    }

    /** A claim's required materials (an ID card and an invoice), as its commit sends them. */
    static String materials(String id) {
        // For id 42 this gives IMG942 with type 1 and IMG842 with type 2.
        return "[{\"imageId\":\"IMG9" + id + "\",\"imageType\":1},{\"imageId\":\"IMG8" + id + "\",\"imageType\":2}]";
    }

    private static JSONObject claimNo(String docuno) {
        // Linear scan; the first record with a matching docuno wins.
        for (Object c : claims()) {
            if (docuno.equals(((JSONObject) c).getString("docuno"))) return (JSONObject) c;
        }
        throw new AssertionError("no claim " + docuno);
    }

    /** The user's claims as the stand-in keeps them, newest first. */
    private static JSONArray claims() {
        // The records come from the claimsRecordList call, in its content array.
        return StandIn.asUser("claimsRecordList").getJSONArray("content");
    }
}
