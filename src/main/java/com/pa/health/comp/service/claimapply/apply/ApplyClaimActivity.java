/*
 * Drives the claim-application form: it asks the presenter for the statement documents of a claims
 * type, lets the user pick the insured person, visit date, hospital and claim type, answer the
 * pre-claim hospital question and deposit, and then submits. Presenter callbacks
 * (setClaimStatement, setRelativeCustomerInfo, setClaimsApplyTypeList, applyClaimSuccess and the
 * two exception hooks) write back into shared fields such as currentType, claimStatement,
 * preClaimStatement, typeCode and selectedCustomer. The claim-type list is requested only after
 * both a person and a date are chosen, and whichever of the two is chosen second triggers the
 * request. After a successful submission the flow passes through optional dialogs to the
 * authorisation screen or the payee-account screen.
 */
package com.pa.health.comp.service.claimapply.apply;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.base.widget.EmailValidator;
import com.bigkoo.pickerview.TimePickerView;
import com.pa.city.CityDataCache;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimCommonInfo;
import com.pa.health.comp.service.bean.ClaimStatement;
import com.pa.health.comp.service.bean.ClaimStatementVos;
import com.pa.health.comp.service.bean.ClaimTypeList;
import com.pa.health.comp.service.bean.ClaimTypeVos;
import com.pa.health.comp.service.bean.PreLossShowHospital;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimContract.ApplyClaimPresenter;
import com.pa.health.comp.service.claimapply.apply.ApplyClaimContract.ApplyClaimView;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.ClaimsApplyHeaderView;
import com.pa.health.comp.service.view.NoPassDialog;
import com.pa.health.comp.service.view.tagLayout.FlowTagAdapter;
import com.pa.health.comp.service.view.tagLayout.FlowTagLayout;
import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.bean.OptionInfo;
import com.cylevo.bean.SensorsClaimApplyBean;
import com.cylevo.event.ClaimSubmitEvent;
import com.cylevo.event.ClaimSubmitClickEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 理赔申请
 */
@Route(path = "/services/claimsApply", name = "理赔")
public class ApplyClaimActivity extends BaseActivity<ApplyClaimPresenter> implements ApplyClaimView {
    /**
     * Progress header; setProgressVisible shows or hides it together with the statement area and
     * the apply button, and always pins its step to 1.
     */
    @BindView(R2.id.health_title_bar)
    ClaimsApplyHeaderView mClaimApplyHeaderView;
    @BindView(R2.id.ll_claim_statement)
    LinearLayout mLayoutStatement;
    @BindView(R2.id.btn_apply)
    TextView mBtnApply;
    @BindView(R2.id.edit_claim_phone)
    EditText mEditClaimPhone;
    @BindView(R2.id.edit_claim_email)
    EditText mEditClaimEmail;
    @BindView(R2.id.tv_claim_person_select)
    TextView mTvClaimPersonSelect;
    @BindView(R2.id.tv_claim_date_select)
    TextView mTvClaimDateSelect;
    @BindView(R2.id.tv_claim_hospital_select)
    TextView mTvClaimHospitalSelect;
    /**
     * Checkbox for having read the statement documents. Its selected state is the read flag that
     * submitClaim demands while it is visible, and every switch to a different statement type
     * clears it.
     */
    @BindView(R2.id.iv_selected)
    ImageView mIvSelected;
    @BindView(R2.id.tv_has_read)
    TextView mTvHasRead;
    @BindView(R2.id.tv_claim_date)
    TextView mTvClaimDate;
    @BindView(R2.id.tv_claim_hospital)
    TextView mTvClaimHospital;
    @BindView(R2.id.claim_line_3)
    View mClaimLine3;
    /**
     * Main scrolling form, swapped with mNullOrErrorView on the first statement load and on
     * statement failures that leave nothing cached to show.
     */
    @BindView(R2.id.scroll_view)
    ScrollView mLayoutAll;
    @BindView(R2.id.null_error_view)
    NewPageNullOrErrorView mNullOrErrorView;
    @BindView(R2.id.tv_claim_apply_type)
    TextView mTvClaimApplyType;
    /**
     * Claim-type tags; while this view is visible, submitClaim refuses to send without a typeCode.
     */
    @BindView(R2.id.flow_tag_layout)
    FlowTagLayout mApplyTypeFlowTag;
    /**
     * Deposit row, shown only while the pre-claim hospital answer is Yes; submitClaim asks for a
     * deposit amount only while this row is visible.
     */
    @BindView(R2.id.cl_pre_deposit)
    ConstraintLayout mLayoutPreDeposit;
    /**
     * Yes/No row for the pre-claim hospital question, visible only when the chosen claim type has
     * showPre "Y" and a button configuration.
     */
    @BindView(R2.id.cl_pre_hospital)
    ConstraintLayout mLayoutPreHospital;
    @BindView(R2.id.tv_pre_claim_hospital)
    TextView mTvPreClaimHospital;
    @BindView(R2.id.tv_pre_claim_hospital_yes)
    TextView mTvPreClaimHospitalYes;
    @BindView(R2.id.tv_pre_claim_hospital_no)
    TextView mTvPreClaimHospitalNo;
    @BindView(R2.id.edit_pre_claim_deposit)
    EditText mEditPreClaimDeposit;
    /**
     * Two tooltip bubbles for preNotice: onViewClicked uses the left one for notices longer than
     * 10 characters and the centred one otherwise. mLayoutOut is the overlay whose tap hides them.
     */
    @BindView(R2.id.layout_left_bubble)
    FrameLayout mLayoutLeftBubble;
    @BindView(R2.id.layout_center_bubble)
    FrameLayout mLayoutCenterBubble;
    @BindView(R2.id.iv_claims_pre_question)
    ImageView mIvClaimsPreQuestion;
    @BindView(R2.id.layout_out)
    View mLayoutOut;
    @BindView(R2.id.tv_left_bubble)
    TextView mTvLeftBubble;
    @BindView(R2.id.tv_center_bubble)
    TextView mTvCenterBubble;

    /**
     * Claims type ("P" or "C") of the statement last requested. The select and reset methods
     * compare against it so that only a real change of type triggers another statement load.
     */
    private String currentType;
    /**
     * Last statements received for type C (this field) and type P (the next field), filled in
     * setClaimStatement by preFlag. A failed refresh in setClaimStatementHttpException falls back
     * to them.
     */
    private ClaimStatement claimStatement;
    private ClaimStatement preClaimStatement;
    /**
     * Code and name of the chosen claim type; an empty code means no type is chosen, and the code
     * "4" makes updateDateLabel show the injured-date label.
     */
    private String typeCode = "";
    private String typeName = "";
    /**
     * Index of the last person picked, used to preselect the picker wheel when getPersonPicker
     * rebuilds it.
     */
    private int selectedCustomerIndex = 0;
    /**
     * Statement entries on screen. applyStatement clears and refills this list in place, and the
     * span handlers read it by index when clicked, so they see the current entries.
     */
    List<ClaimStatementVos> statementVos = new ArrayList<>();

    private ArrayList<RelativeCustomerInfo.ContentBean> customers = new ArrayList<>();
    private RelativeCustomerInfo.ContentBean selectedCustomer;

    /**
     * Entry type from the route extra; initView turns null or empty into "C", and only "P" is
     * treated specially elsewhere.
     */
    @Autowired(name = "claimsType", desc = "理赔类型 （判断入口 ：自助理赔 预赔申请）P:预赔 C：理赔")
    protected String claimsType;
    private String cityName;

    /**
     * Visit date from the date picker; it stays null until a date that is not in the future is
     * chosen, and it is sent as whole seconds since the epoch.
     */
    private Date claimDate = null;
    private TimePickerView datePicker;
    private com.bigkoo.pickerview.OptionsPickerView personPicker;
    private ArrayList<OptionInfo> personOptions = new ArrayList<>();

    /**
     * Set by the person and date pickers; whichever of the two flags becomes true second triggers
     * loadClaimTypeList.
     */
    private boolean personSelected;
    private boolean dateSelected;
    private FlowTagAdapter typeAdapter;
    /**
     * Answer to the pre-claim hospital question: "Y", "N" or empty. Resets give "Y" when the entry
     * type is "P" and empty otherwise.
     */
    private String preHospitalChoice = "";
    /**
     * Notice shown in a confirm dialog after a successful pre-claim. applyStatement overwrites it
     * only with a non-empty value, so the last non-empty notice persists.
     */
    private String popupPoints = "";
    /**
     * Result of the last successful apply. showAuthDialog and goNextAccount read its claim id,
     * claims type and authorisation flags.
     */
    private ClaimCommonInfo commonInfo = new ClaimCommonInfo();
    private NoPassDialog popupDialog;
    /**
     * Tooltip text of the chosen claim type; when it is empty the question icon is hidden and taps
     * on the icon are ignored.
     */
    private String preNotice = "";

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_apply_claim;
    }

    @Override
    protected Presenter createPresenter() {
        // Builds the presenter with a fresh model and with this activity as its view, so the
        // presenter's results come back through the ApplyClaimView callbacks below.
        return new ApplyClaimPresenterImpl(new ApplyClaimModelImpl(), this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The title back button goes through onBackPressed, so the back event is tracked before
        // leaving.
        decodeSystemTitle(getString(R.string.service_pre_claim_online), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                onBackPressed();
            }
        });
        overrideRightImageBtn(R.mipmap.icon_online_service_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                // Fast repeated taps are dropped. The second-level entrance is set on the shared
                // LIPEI entrance before the online service opens.
                if (!ClickGuard.isFastClick()) {
                    EntranceType.LIPEI.setSecond("LIPEI_ZZLP");
                    OnlineServiceManager.getInstance().openService(ApplyClaimActivity.this,
                            EntranceType.LIPEI, getString(R.string.service_online_service_entrance_claim, getString(R.string.service_title_apply_claim)), null);
                }
            }
        });
        // Makes sure the apply button starts out clickable; submitClaim disables it while a
        // request runs and the callbacks enable it again.
        mBtnApply.setClickable(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the cached city name, or an empty string when no city is cached. The value is sent
        // with both the statement requests and the apply request.
        cityName = CityDataCache.getInstance().getCounProvCity(this) == null ? "" : CityDataCache.getInstance().getCounProvCity(this).getCityName();
    }

    @Override
    public void initView() {
        super.initView();
        // Hides both the form and the error view until the first statement arrives; the header,
        // statement area and button are hidden as well.
        NewPageNullOrErrorView.hideAll(mNullOrErrorView, mLayoutAll);
        setProgressVisible(View.GONE);
        // Prefills the phone field from the logged-in user when there is one.
        User user = PhotoAppFacade.getUser();
        if (null != user) {
            mEditClaimPhone.setText(user.getPhone());
        }
        // Defaults the entry type to "C". It then starts the initial (non-refresh) statement load,
        // whose success reveals the form in setClaimStatement.
        claimsType = TextUtils.isEmpty(claimsType) ? "C" : claimsType;
        currentType = claimsType;
        loadClaimStatement(claimsType, false, "");
    }

    /**
     * 渲染理赔列表
     *
     * @param claimsTypes
     * @param message
     */
    private void renderClaimTypes(List<ClaimTypeVos> claimsTypes, String message) {
        // For a non-empty list, each item whose isSel is "Y" sets typeCode, typeName, the
        // pre-claim row and the date label. The loop does not stop at a match, so with isSel
        // values N, Y, Y the item at position 2 wins.
        if (claimsTypes.size() > 0) {
            mTvClaimApplyType.setVisibility(View.VISIBLE);
            mApplyTypeFlowTag.setVisibility(View.VISIBLE);

            String defaultCheckedPos = "";
            for (int i = 0; i < claimsTypes.size(); i++) {
                if ("Y".equals(claimsTypes.get(i).getIsSel())) {
                    defaultCheckedPos = String.valueOf(i);
                    typeCode = claimsTypes.get(i).getTypeCode();
                    typeName = claimsTypes.get(i).getTypeName();
                    applyPreHospital(claimsTypes.get(i).getShowPre(), claimsTypes.get(i).getShowButtonVo());
                    updateDateLabel(typeCode);
                }
            }
            typeAdapter = new FlowTagAdapter<ClaimTypeVos>(this, claimsTypes);
            mApplyTypeFlowTag.setAdapter(typeAdapter);
            // -1 leaves no tag highlighted when the server marked none as selected.
            typeAdapter.setSelectedPosition(TextUtils.isEmpty(defaultCheckedPos)? -1 : Integer.valueOf(defaultCheckedPos));
            typeAdapter.setOnItemClickListener(new FlowTagAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, ClaimTypeVos item) {
                    // Tapping the type that is already chosen does nothing, so the pre-claim
                    // answer and the deposit are not reset.
                    if (typeCode.equals(item.getTypeCode())) {
                        return;
                    }
                    typeAdapter.setSelectedPosition(position);
                    typeCode = item.getTypeCode();
                    typeName = item.getTypeName();
                    applyPreHospital(item.getShowPre(), item.getShowButtonVo());
                    updateDateLabel(typeCode);
                    trackEvent("My_Service_claim_type", "");
                }
            });
            typeAdapter.notifyDataSetChanged();
        } else {
            // An empty list hides the type row, so submitClaim stops requiring a type; the server
            // message is toasted when there is one.
            mTvClaimApplyType.setVisibility(View.GONE);
            mApplyTypeFlowTag.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil2.getInstance().show(message);
            }
        }
    }

    /**
     * Shows or hides the header, the statement area and the apply button together, and keeps the
     * header on step 1.
     */
    public void setProgressVisible(int visibility) {
        mClaimApplyHeaderView.setVisibility(visibility);
        mClaimApplyHeaderView.setProgress(1);
        mLayoutStatement.setVisibility(visibility);
        mBtnApply.setVisibility(visibility);
    }

    /**
     * Shows the pre-claim row only when showPre is "Y" and a button configuration exists. The
     * showYes and showNo flags pick the answer: only No offered selects No, only Yes offered
     * selects Yes, and both hidden resets. In all other cases selYesOrNo decides, where anything
     * but "Y" means No. Each of these choices may reload the statement for the matching type.
     */
    private void applyPreHospital(String showPre, PreLossShowHospital preShow) {
        if ("Y".equals(showPre) && null != preShow) {
            mTvPreClaimHospital.setVisibility(View.VISIBLE);
            mLayoutPreHospital.setVisibility(View.VISIBLE);

            preNotice = preShow.notice;
            // A notice longer than 14 characters widens the left bubble to 210 dp so that the
            // longer text fits.
            if (!TextUtils.isEmpty(preNotice) && preNotice.length() > 14) {
                setBubbleWidth(mLayoutLeftBubble);
            }
            mIvClaimsPreQuestion.setVisibility(TextUtils.isEmpty(preNotice) ? View.GONE : View.VISIBLE);
            // Clears the deposit so an amount typed under the previous type is not carried over.
            mEditPreClaimDeposit.setText("");
            mTvPreClaimHospitalYes.setVisibility("N".equals(preShow.getShowYes()) ? View.GONE : View.VISIBLE);
            mTvPreClaimHospitalNo.setVisibility("N".equals(preShow.getShowNo()) ? View.GONE : View.VISIBLE);
            if ("Y".equals(preShow.getShowNo()) && "N".equals(preShow.getShowYes())) {
                selectPreHospitalNo();
            } else if ("N".equals(preShow.getShowNo()) && "Y".equals(preShow.getShowYes())) {
                selectPreHospitalYes();
            } else if ("N".equals(preShow.getShowNo()) && "N".equals(preShow.getShowYes())) {
                resetPreHospital();
            } else {
                if ("Y".equals(preShow.getSelYesOrNo())) {
                    selectPreHospitalYes();
                } else {
                    selectPreHospitalNo();
                }
            }
        } else {
            resetPreHospital();
        }
    }

    private void resetPreHospital() {
        // Returns to the entry type's statement when another type is loaded, clearing the read
        // checkbox because the documents change. It then hides the whole pre-claim section. For
        // entry type "P" the answer stays "Y" even with the row hidden.
        if (TextUtils.isEmpty(currentType) || !TextUtils.equals(claimsType, currentType)) {
            mIvSelected.setSelected(false);
            currentType = claimsType;
            loadClaimStatement(claimsType, true, "");
        }
        mTvPreClaimHospital.setVisibility(View.GONE);
        mIvClaimsPreQuestion.setVisibility(View.GONE);
        mLayoutPreHospital.setVisibility(View.GONE);
        mLayoutPreDeposit.setVisibility(View.GONE);
        preHospitalChoice = TextUtils.equals(claimsType, "P") ? "Y" : "";
        mEditPreClaimDeposit.setText("");
    }

    private void selectPreHospitalYes() {
        // Answering Yes switches to the "P" statement, loaded as a refresh with flag "Y" unless it
        // is already current, and shows the deposit row.
        if (TextUtils.isEmpty(currentType) || !TextUtils.equals("P", currentType)) {
            mIvSelected.setSelected(false);
            currentType = "P";
            loadClaimStatement("P", true, "Y");
        }
        mTvPreClaimHospitalNo.setSelected(false);
        mTvPreClaimHospitalYes.setSelected(true);
        preHospitalChoice = "Y";
        mLayoutPreDeposit.setVisibility(View.VISIBLE);
    }

    private void selectPreHospitalNo() {
        // Answering No switches to the "C" statement, loaded with flag "N" unless it is already
        // current, and hides and clears the deposit.
        if (TextUtils.isEmpty(currentType) || !TextUtils.equals("C", currentType)) {
            mIvSelected.setSelected(false);
            currentType = "C";
            loadClaimStatement("C", true, "N");
        }
        mTvPreClaimHospitalNo.setSelected(true);
        mTvPreClaimHospitalYes.setSelected(false);
        preHospitalChoice = "N";
        mLayoutPreDeposit.setVisibility(View.GONE);
        mEditPreClaimDeposit.setText("");
    }

    private void applyStatement(ClaimStatement statement) {
        // Applies a statement to the form. isShowHospital "Y" shows the hospital row, which
        // submitClaim then requires. A non-empty popupPoints replaces the stored one. The entry
        // list is replaced and the link text is rebuilt from it.
        showHospital = statement.getIsShowHospital();
        if (TextUtils.equals("Y", statement.getIsShowHospital())) {
            mTvClaimHospital.setVisibility(View.VISIBLE);
            mTvClaimHospitalSelect.setVisibility(View.VISIBLE);
            mClaimLine3.setVisibility(View.VISIBLE);
        } else {
            mTvClaimHospital.setVisibility(View.GONE);
            mTvClaimHospitalSelect.setVisibility(View.GONE);
            mClaimLine3.setVisibility(View.GONE);
        }
        //设置申请须知公共部分
        if (!TextUtils.isEmpty(statement.getPopupPoints())) {
            popupPoints = statement.getPopupPoints();
        }
        statementVos.clear();
        statementVos.addAll(statement.getStatementVos());
        updateStatementText();
    }

    private void loadClaimStatement(String claimType, boolean refresh, String flag) {
        // preFlag is "Y" only for type "P" and "N" for anything else. refresh false marks an
        // initial load, which reveals the page on success and shows the full-page error on
        // failure. flag is passed through to the presenter.
        String preFlag = TextUtils.equals("P", claimType) ? "Y" : "N";
        mPresenter.loadClaimStatement(claimType, preFlag, cityName, refresh, flag);
    }

    private void updateDateLabel(String type) {
        // Type code "4" gets the injured-date label; every other code, including an empty one,
        // gets the doctor-visit date label.
        if (TextUtils.equals("4", type)) {
            mTvClaimDate.setText(getString(R.string.service_label_apply_injured_date));
        } else {
            mTvClaimDate.setText(getString(R.string.service_label_apply_doctor_date));
        }
    }


    @Override
    public void setClaimStatement(ClaimStatement statement, boolean refresh, String claimsType, String preFlag) {
        // A null statement is ignored and the screen is left as it is.
        if (null == statement) {
            return;
        }
        // On an initial load the form is revealed. When the presenter reports an empty claimsType,
        // the relatives list is also fetched in advance with false, which setRelativeCustomerInfo
        // uses to keep the picker closed.
        if (!refresh) { //初始化的参数
            if (TextUtils.isEmpty(claimsType)) {
                mPresenter.loadRelativeCustomerInfo(false);
            }
            setProgressVisible(View.VISIBLE);
            NewPageNullOrErrorView.switchToView(mNullOrErrorView, mLayoutAll);
        }
        // Caches the statement by preFlag so that a later failed refresh can fall back to it.
        if (TextUtils.equals("Y", preFlag)) {
            preClaimStatement = statement;
        } else {
            claimStatement = statement;
        }
        applyStatement(statement);
    }

    @Override
    public void setRelativeCustomerInfo(boolean result, RelativeCustomerInfo relativeCustomerInfo) {
        // A null result only re-enables the person field so the user can tap it again.
        if (null == relativeCustomerInfo) {
            mTvClaimPersonSelect.setEnabled(true);
            return;
        }
        if (null != relativeCustomerInfo.getContent()) {
            if (relativeCustomerInfo.getContent().size() > 0) {
                customers.clear();
                customers.addAll(relativeCustomerInfo.getContent());

                // With exactly one person, that person is chosen automatically, the field is
                // locked and its arrow removed, and the person's claims email is copied when
                // present. Because the name is then non-empty, personSelected becomes true, and if
                // a date is already chosen the claim types load at once.
                if (1 == relativeCustomerInfo.getContent().size()) {
                    selectedCustomer = relativeCustomerInfo.getContent().get(0);
                    mTvClaimPersonSelect.setText(selectedCustomer.getCustomerName());
                    mTvClaimPersonSelect.setEnabled(false);
                    mTvClaimPersonSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    mTvClaimPersonSelect.setCompoundDrawablePadding(0);

                    //设置理赔邮箱
                    if (!TextUtils.isEmpty(selectedCustomer.getClaimsEmail())) {
                        mEditClaimEmail.setText(selectedCustomer.getClaimsEmail());
                    }
                    if (!TextUtils.isEmpty(mTvClaimPersonSelect.getText().toString().trim())) {
                        personSelected = true;
                        if (dateSelected) {
                            mPresenter.loadClaimTypeList(selectedCustomer.getCustomerNo(), claimDate.getTime() / 1000 + "", claimsType);
                        }
                    } else {
                        personSelected = false;
                    }
                } else {
                    // With several people the field stays tappable with an arrow; the picker opens
                    // on its own only when result is true.
                    mTvClaimPersonSelect.setEnabled(true);
                    mTvClaimPersonSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.service_right_arrow_black, 0);
                    mTvClaimPersonSelect.setCompoundDrawablePadding(15);
                    if (result) {
                        getPersonPicker().show();
                    }
                }
            }
        } else {
            mTvClaimPersonSelect.setEnabled(true);
        }
    }

    @Override
    public void setClaimsApplyTypeList(ClaimTypeList claimTypeList) {
        if (null == claimTypeList) {
            return;
        }
        // A new type list discards the earlier type choice, deposit and pre-claim answer before
        // rendering. applyPreHospital("N", null) runs resetPreHospital, which may reload the entry
        // type's statement.
        typeCode ="";
        typeName = "";
        mEditPreClaimDeposit.setText("");
        preHospitalChoice = TextUtils.equals(claimsType, "P") ? "Y" : "";
        applyPreHospital("N", null);
        renderClaimTypes(claimTypeList.getClaimsTypes(), claimTypeList.getMessage());
    }

    @Override
    public void applyClaimSuccess(ClaimCommonInfo claimCommonInfo) {
        // isPreClaimsSuccess becomes false only for a "P" result with failType "1". A null result
        // just re-enables the button without tracking. Otherwise the result is stored and the
        // selected person is handed to the photo facade. Dialogs run only while the activity is
        // not finishing, but the submission is tracked in both cases.
        boolean isPreClaimsSuccess = true;
        if (null == claimCommonInfo) {
            mBtnApply.setClickable(true);
            return;
        }
        commonInfo = claimCommonInfo;
        attachCustomerPhoto();
        if (!isFinishing()) {
            //预理赔成功
            if (TextUtils.equals("P", claimCommonInfo.getClaimsType())) {
                // For a pre-claim, failType "1" means rejection and shows NoPassDialog. The dialog
                // is rebuilt on each rejection so it carries that rejection's message.
                if ("1".equals(claimCommonInfo.getFailType())) {
                    isPreClaimsSuccess = false;
                    popupDialog = new NoPassDialog(this, claimCommonInfo.getFailTypeMsg(), true, 1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                            StatisticsInitializer.trackClick("My_Pay_openAutoPaySucc","My_Pay_openAutoPaySucc");
                        }
                    });
                    popupDialog.show();
                } else {
                    // A successful pre-claim first shows popupPoints, when present, as a confirm
                    // dialog. "Go apply" continues to showAuthDialog, while "back" only tracks the
                    // tap and stays on the form.
                    if (!TextUtils.isEmpty(popupPoints)) {
                        MessageDialog.create(ApplyClaimActivity.this).setMessage(popupPoints).
                                setMessageTextSize(16).setMessageGravity(Gravity.START)
                                .setCancelText(R.string.dialog_back_change)
                                .setOkText(R.string.dialog_go_apply)
                                .setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                                        trackEvent("My_Claim_preclaim_popup_window", "title：" + getString(R.string.dialog_back_change));
                                    }
                                }).setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                                trackEvent("My_Claim_preclaim_popup_window", "title：" + getString(R.string.dialog_go_apply));
                                showAuthDialog();
                            }
                        }).show();
                    } else {
                        showAuthDialog();
                    }
                }
            } else {
                // For a "C" result with failType "1" and a message, a warning dialog asks whether
                // to continue; continuing leads to showAuthDialog. Any other result goes straight
                // to showAuthDialog.
                if ("1".equals(claimCommonInfo.getFailType()) && !TextUtils.isEmpty(claimCommonInfo.getFailTypeMsg())) {
                    MessageDialog.create(this).setMessage(claimCommonInfo.getFailTypeMsg())
                            .setMessageTextSize(16)
                            .setMessageGravity(Gravity.START)
                            .setCancelText(R.string.dialog_cancel)
                            .setOkText(R.string.service_label_continue_apply_claim)
                            .setCancelListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                                    trackEvent("My_Service_claim_popup_window", "type_title:excess title:" + getString(R.string.dialog_cancel));
                                }
                            })
                            .setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                                    trackEvent("My_Service_claim_popup_window", "type_title:excess title:" + getString(R.string.service_label_continue_apply_claim));
                                    showAuthDialog();
                                }
                            }).show();
                } else {
                    showAuthDialog();
                }
            }
            // The button is re-enabled here only when the activity is not finishing; a finishing
            // activity leaves it disabled.
            mBtnApply.setClickable(true);
        }
        trackClaimApply(true, isPreClaimsSuccess, "");
    }

    private void attachCustomerPhoto(){
        PhotoAppFacade.setCustomerInfo(selectedCustomer);
    }

    /**
     * 显示授权弹框
     */
    public void showAuthDialog() {
        // When isNeedAuth is "Y" and a sign notice exists, the user is asked to authorise. OK
        // opens the auth screen only if the selected person has a customer number, and otherwise
        // does nothing. Without that requirement the flow goes straight to the account page.
        if (null == commonInfo) {
            return;
        }
        if (TextUtils.equals("Y", commonInfo.getIsNeedAuth()) && !TextUtils.isEmpty(commonInfo.getSignNotice())) {
            MessageDialog.create(this).setMessage(commonInfo.getSignNotice())
                    .setMessageTextSize(16)
                    .setMessageGravity(Gravity.START)
                    .setCancelText(R.string.dialog_back_change)
                    .setOkText(R.string.dialog_auth).
                    setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                            trackEvent("My_Service_claim_popup_window", "type_title:auth title:" + getString(R.string.dialog_back_change));
                        }
                    }).setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                    trackEvent("My_Service_claim_popup_window", "type_title:auth title:" + getString(R.string.dialog_auth));
                    if (null != selectedCustomer && !TextUtils.isEmpty(selectedCustomer.getCustomerNo())) {
                        ServiceNavigator.startClaimsAuth(ApplyClaimActivity.this, commonInfo.getClaimsApplyId(),
                                selectedCustomer.getCustomerNo(), selectedCustomer.getCustomerName(), commonInfo.authReuseWord);
                    }
                }
            }).show();
        } else {
            goNextAccount();
        }
    }

    /**
     * 跳转领款账户信息页面
     */
    public void goNextAccount() {
        // Opens the payee-account page with the claim id and claims type from the last apply
        // result.
        if (null == commonInfo) {
            return;
        }
        ServiceNavigator.startClaimAccountInfo(ApplyClaimActivity.this, commonInfo.getClaimsApplyId(), commonInfo.getClaimsType());
    }

    /**
     * 请求异常
     *
     * @param requestCode
     * @param message
     */
    @Override
    public void setHttpException(int requestCode, String message) {
        // Errors arriving after the activity is gone are ignored. In the live case, request code 4
        // is tracked as a failed submission and code 2 re-enables the person field. Every live
        // case then reveals the form, re-enables apply and toasts the message.
        if (!ActivityUtils.isAlive(ApplyClaimActivity.this)) {
            return;
        }
        if (4 == requestCode)
            trackClaimApply(false, false, message);
        setProgressVisible(View.VISIBLE);
        if (2 == requestCode) {
            mTvClaimPersonSelect.setEnabled(true);
        }
        mBtnApply.setClickable(true);
        ToastUtil2.getInstance().show(message);
    }

    @Override
    public void setClaimStatementHttpException(boolean init, String showPre, String preClaimFlag, String message) {
        if (!ActivityUtils.isAlive(ApplyClaimActivity.this)) {
            return;
        }
        // A statement counts as empty when it is missing or has no entries; these flags decide
        // between the error page and the cached fallback.
        boolean isClaimStatementEmpty = null == claimStatement || null == claimStatement.getStatementVos()
                || claimStatement.getStatementVos().size() < 1;
        boolean isPreClaimStatementEmpty = null == preClaimStatement || null == preClaimStatement.getStatementVos()
                || preClaimStatement.getStatementVos().size() < 1;
        // An initial load with empty showPre shows the full-page error, with a reload of the entry
        // type. showPre "N" with no usable C statement, or "Y" with no usable P statement, shows
        // the error with a reload of that type. Otherwise the cached statement for preClaimFlag is
        // reapplied and currentType is restored to match. For example, a failed switch to Yes with
        // a P statement cached shows that statement again and sets currentType to "P".
        if (!init && TextUtils.isEmpty(showPre)) {
            setProgressVisible(View.GONE);
            NewPageNullOrErrorView.showError(mNullOrErrorView, "");
            mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                    currentType = claimsType;
                    loadClaimStatement(claimsType, false, "");
                }
            });
        } else if ("N".equals(showPre) && isClaimStatementEmpty) {
            setProgressVisible(View.GONE);
            NewPageNullOrErrorView.showError(mNullOrErrorView, "");
            mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                    currentType = "C";
                    loadClaimStatement("C", false, "N");
                }
            });
        } else if ("Y".equals(showPre) && isPreClaimStatementEmpty) {
            setProgressVisible(View.GONE);
            NewPageNullOrErrorView.showError(mNullOrErrorView, "");
            mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                    currentType = "P";
                    loadClaimStatement("P", false, "Y");
                }
            });
        } else {
            if (TextUtils.equals("Y", preClaimFlag)) {
                currentType = "P";
                applyStatement(preClaimStatement);
            } else {
                currentType = "C";
                applyStatement(claimStatement);
            }
        }
        mBtnApply.setClickable(true);
        ToastUtil2.getInstance().show(message);
    }

    /**
     * Single click handler for all the bound views, dispatched on the view id.
     */
    @OnClick({2131494332, 2131494320, 2131494327, 2131493197, 2131493196, 2131493434, 2131494542, 2131494541,
            2131493500, 2131493008, 2131493578})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_claim_person_select) {
            hideSoftKeyBoard();
            // Opens the picker when people are already cached; otherwise it fetches them with true
            // so that the reply can open the picker itself.
            if (null != customers && customers.size() > 0) {
                getPersonPicker().show();
            } else {
                mPresenter.loadRelativeCustomerInfo(true);
            }
        } else if (view.getId() == R.id.tv_claim_date_select) {
            trackEvent("My_Service_claim_date", "");
            hideSoftKeyBoard();
            getDatePicker().show();
        } else if (view.getId() == R.id.tv_claim_hospital_select) {
            if (!ClickGuard.isFastClick()) {
                trackEvent("My_Service_claim_hospital", "");
                hideSoftKeyBoard();
                // Opens the hospital list for a result with request code 70; onActivityResult
                // reads the hospital that was picked.
                ServiceNavigator.startClaimsHospitalListForResult(this, 70);
            }
        } else if (view.getId() == R.id.iv_selected) {
            trackEvent("My_Service_claim_infor", "");
            SensorsClaimTracker.trackEvent("click_reading_clause_tab", "page_name",
                    statementVos != null && statementVos.size() > 0 ? statementVos.get(0).getTitle() : "");
            hideSoftKeyBoard();
            // Toggles the read checkbox; checking it also opens the first statement document.
            mIvSelected.setSelected(!mIvSelected.isSelected());
            if (mIvSelected.isSelected()) {
                showStatement(0);
            }
        } else if (view.getId() == R.id.btn_apply) {
            trackEvent("My_Service_claim_apply", "");
            hideSoftKeyBoard();
            submitClaim();
        } else if (view.getId() == R.id.tv_pre_claim_hospital_yes) {
            hideSoftKeyBoard();
            selectPreHospitalYes();
        } else if (view.getId() == R.id.tv_pre_claim_hospital_no) {
            hideSoftKeyBoard();
            selectPreHospitalNo();
        } else if (view.getId() == R.id.layout_out) {
            // Tapping the overlay hides whichever bubble is visible, together with the overlay
            // itself.
            if (mLayoutLeftBubble.getVisibility() == View.VISIBLE) {
                mLayoutLeftBubble.setVisibility(View.GONE);
                mLayoutOut.setVisibility(View.GONE);
            }
            if (mLayoutCenterBubble.getVisibility() == View.VISIBLE) {
                mLayoutCenterBubble.setVisibility(View.GONE);
                mLayoutOut.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.iv_claims_pre_question) {
            if (TextUtils.isEmpty(preNotice)) {
                return;
            }
            if (!ClickGuard.isFastClick()) {
                trackEvent("My_Service_claim_preClaim_notice", "");
                // Picks the bubble by notice length: a 12-character notice is longer than 10 and
                // goes to the left bubble, while an 8-character notice goes to the centred one.
                int singleLineLen = 10;
                int noticeLen = preNotice.length();
                mLayoutOut.setVisibility(View.VISIBLE);
                if (noticeLen > singleLineLen) {
                    mLayoutLeftBubble.setVisibility(View.VISIBLE);
                    mLayoutCenterBubble.setVisibility(View.GONE);
                    mTvLeftBubble.setText(preNotice);
                } else {
                    mLayoutLeftBubble.setVisibility(View.GONE);
                    mLayoutCenterBubble.setVisibility(View.VISIBLE);
                    mTvCenterBubble.setText(preNotice);
                }
            }
        }
    }

    /**
     * 提交理赔申请
     */
    private void submitClaim() {
        // Posts the click event first and then checks the fields in screen order, toasting the
        // first problem and stopping there. The hospital, type, pre-claim answer, deposit and read
        // checkbox are required only while their views are visible.
        EventBusUtil.post(new ClaimSubmitClickEvent());
        if (selectedCustomer == null) {
            ToastUtil2.getInstance().show(getString(R.string.service_please_selected_chuxianren2));
            return;
        }

        if (claimDate == null) {
            ToastUtil2.getInstance().show(R.string.service_toast_select_date2);
            return;
        }

        String hospital = mTvClaimHospitalSelect.getText().toString().trim();
        if (mTvClaimHospitalSelect.getVisibility() == View.VISIBLE && TextUtils.isEmpty(hospital)) {
            ToastUtil2.getInstance().show(R.string.service_toast_select_hospital);
            return;
        }

        String mobile = mEditClaimPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil2.getInstance().show(R.string.service_toast_input_mobile2);
            return;
        }

        // A phone with fewer than 11 characters is rejected; longer input passes this check.
        if (mobile.length() < 11) {
            ToastUtil2.getInstance().show(R.string.service_toast_invalid_mobile2);
            return;
        }

        String email = mEditClaimEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil2.getInstance().show(R.string.service_toast_input_email);
            return;
        }
        if (!EmailValidator.isValid(email)) {
            ToastUtil2.getInstance().show(R.string.service_toast_invalid_email);
            return;
        }

        if (mApplyTypeFlowTag.getVisibility() == View.VISIBLE && TextUtils.isEmpty(typeCode)) {
            ToastUtil2.getInstance().show(getString(R.string.service_toast_select_type));
            return;
        }
        if (mLayoutPreHospital.getVisibility() == View.VISIBLE && TextUtils.isEmpty(preHospitalChoice)) {
            ToastUtil2.getInstance().show(getString(R.string.service_toast_select_pre_hospital));
            return;
        }
        String deposit = mEditPreClaimDeposit.getText().toString().trim();
        if (mLayoutPreDeposit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(deposit)) {
            ToastUtil2.getInstance().show(getString(R.string.service_toast_select_pre_deposit));
            return;
        }
        if (mIvSelected.getVisibility() == View.VISIBLE && !mIvSelected.isSelected()) {
            // The prompt is built from the checkbox label by replacing "我已" with "请".
            ToastUtil2.getInstance().show(mTvHasRead.getText().toString().replace("我已", "请"));
            return;
        }

        // When the hospital row is hidden, any earlier hospital pick is wiped so it is not sent.
        if (!"Y".equals(showHospital)) {
            hospitalName = "";
            hospitalId = "";
            mTvClaimHospitalSelect.setText("");
            hospital = "";
        }

        // Disables apply to block repeated submits until a presenter callback re-enables it.
        mBtnApply.setClickable(false);
        // The date goes as seconds: 86400000 ms becomes "86400". The claims type is sent as "C",
        // and the pre-claim answer, deposit and hospital are sent as they stand.
        mPresenter.applyClaim(selectedCustomer.getCustomerName(), selectedCustomer.getCustomerNo(), selectedCustomer.getBirthday(),
                typeCode, claimDate.getTime() / 1000 + "", "C",
                mobile, email, cityName, preHospitalChoice, deposit, hospitalId, hospital);
    }

    private void trackClaimApply(boolean isClaimsSuccess, boolean isPreClaimsSuccess, String failReason) {
        // isQuickClaims is true when hospital text is present. patientIsAdult is true when no
        // person is chosen or the person is marked "Y". isPreClaims follows currentType, not the
        // entry type.
        String clinicHospital = "";
        if (null != mTvClaimHospitalSelect) {
            clinicHospital = mTvClaimHospitalSelect.getText().toString().trim();
        }
        boolean isPatientIsAdult = null == selectedCustomer || TextUtils.equals(selectedCustomer.getIsAdult(), "Y");
        boolean isTriggerDelegation = null != commonInfo && TextUtils.equals(commonInfo.getIsNeedAuth(), "Y");
        SensorsClaimApplyBean bean = new SensorsClaimApplyBean();
        bean.applyType = typeName;
        bean.isQuickClaims = !TextUtils.isEmpty(clinicHospital);
        bean.clinicHospital = clinicHospital;
        bean.clinicDate = DateUtil.formatChineseDateTime(claimDate);
        bean.isPreClaims = TextUtils.equals(currentType, "P");
        bean.patientIsAdult = isPatientIsAdult;
        bean.isTriggerDelegation = isTriggerDelegation;
        bean.isFirstStepSuccess = isClaimsSuccess;
        bean.isPreClaimsSuccess = isPreClaimsSuccess;
        bean.failReason = failReason;
        SensorsClaimTracker.trackSubmitClaimsInformation(bean);
    }

    /**
     * 跳转理赔须知页面
     */
    private void showStatement(int position) {
        // Builds parallel title and URL lists from the entries and opens the statement screen at
        // the given index.
        if (null != statementVos && statementVos.size() > 0) {
            ArrayList<String> titleList = new ArrayList<>();
            ArrayList<String> urlList = new ArrayList<>();
            for (int i = 0; i < statementVos.size(); i++) {
                titleList.add(statementVos.get(i).getTitle());
                urlList.add(statementVos.get(i).getUrl());
            }
            ServiceNavigator.startClaimsStatement(ApplyClaimActivity.this, titleList, urlList, position);
        }
    }

    /**
     * 更新申请须知
     */
    private void updateStatementText() {
        // With no entries, both the checkbox and the label are hidden, so submitClaim skips the
        // read check. Otherwise the label is the read prefix followed by the entry nodes joined
        // with "和".
        if (null == statementVos || statementVos.size() <= 0) {
            mIvSelected.setVisibility(View.GONE);
            mTvHasRead.setVisibility(View.GONE);
        } else {
            mIvSelected.setImageResource(R.drawable.service_check_confi_order_xml);
            mIvSelected.setVisibility(View.VISIBLE);
            mTvHasRead.setVisibility(View.VISIBLE);

            StringBuffer buffer = new StringBuffer(getString(R.string.service_read));
            for (int i = 0; i < statementVos.size(); i++) {
                if (i == statementVos.size() - 1) {
                    buffer.append(statementVos.get(i).getNode());
                } else {
                    buffer.append(statementVos.get(i).getNode()).append("和");
                }
            }
            SpannableString spannableString = new SpannableString(buffer);
            //前7个字符 设置点击
            spannableString.setSpan(new ColorLinkSpan(R.color.gray_dark) {
                @Override
                public void onClick(View widget) {
                    trackEvent("My_Service_claim_infor", "");
                    mIvSelected.setSelected(!mIvSelected.isSelected());
                }
            }, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Node spans start after the 7-character prefix and skip one separator character
            // before each later node. For nodes of length 3 and 4, the spans are [7,10) and
            // [11,15).
            int end = 7;
            for (int i = 0; i < statementVos.size(); i++) {
                int start = end;
                if (i != 0) {
                    start = start + 1;
                }
                end = start + statementVos.get(i).getNode().length();
                final int position = i;
                spannableString.setSpan(new ColorLinkSpan(R.color.confi_order_link_new) {
                    @Override
                    public void onClick(View widget) {
                        // Opening a document from its link also ticks the checkbox.
                        if (!mIvSelected.isSelected()) {
                            mIvSelected.setSelected(true);
                        }
                        showStatement(position);
                        trackEvent("My_Service_claim_infor", statementVos.get(position).getTitle());
                        SensorsClaimTracker.trackEvent("click_reading_clause_tab", "page_name",
                                statementVos.get(position).getTitle());
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvHasRead.setText(spannableString);
            mTvHasRead.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight keeps link taps from tinting the text.
            mTvHasRead.setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    private TimePickerView getDatePicker() {
        // Built once and then reused. The range runs from 1950 to the current year, or over the
        // last 60 years when the year is 1950 or earlier, and the picker opens at today.
        if (null == datePicker) {
            datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            if (year > 1950) {
                datePicker.setRange(1950, year);
            } else {
                datePicker.setRange(year - 60, year);
            }

            datePicker.setTime(calendar.getTime());
            datePicker.setCyclic(false);
            datePicker.setCancelable(true);
            datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int index, Date date) {
                    // A future date is rejected with a toast, and the previous choice stays.
                    if (isFutureDate(date)) {
                        ToastUtil2.getInstance().show(getString(R.string.service_toast_select_error));
                        return;
                    }
                    claimDate = date;
                    mTvClaimDateSelect.setText(DateUtil.formatTime(date.getTime(), "yyyy-MM-dd"));
                    dateSelected = true;
                    // If a person is already chosen, picking a date loads that person's claim
                    // types for the new date.
                    if (personSelected) {
                        mPresenter.loadClaimTypeList(selectedCustomer.getCustomerNo(), claimDate.getTime() / 1000 + "", claimsType);
                    }
                }

                // Today is now truncated to midnight by formatting and reparsing with yyyy-MM-dd.
                // Anything at or after the following midnight counts as future.
                private boolean isFutureDate(Date date) {
                    Date currentDate = new Date(System.currentTimeMillis());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentDate.getTime());
                    String currentDateStr = DateUtil.formatTime(calendar.getTime().getTime(), "yyyy-MM-dd");
                    Date today = new Date();
                    today.setTime(DateUtil.parseTime(currentDateStr, "yyyy-MM-dd"));
                    calendar.setTime(today);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    return !date.before(calendar.getTime());
                }
            });
        }
        return datePicker;
    }

    private com.bigkoo.pickerview.OptionsPickerView getPersonPicker() {
        // The picker instance is reused, but its options, preselection and listener are rebuilt
        // from customers on every call, so a refreshed list shows up.
        if (null == personPicker) {
            personPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        }
        personOptions.clear();
        for (int i = 0; i < customers.size(); i++) {
            personOptions.add(new OptionInfo(i, customers.get(i).getCustomerName()));
        }
        personPicker.setPicker(personOptions);
        personPicker.setSelectOptions(selectedCustomerIndex);
        personPicker.setCyclic(false);
        personPicker.setCancelable(true);
        personPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {
                if (customers.size() < 1) {
                    return;
                }
                // The email field takes the new person's claims email or is cleared, so the
                // previous person's email does not stay behind.
                selectedCustomer = customers.get(option1);
                mTvClaimPersonSelect.setText(selectedCustomer.getCustomerName());
                //设置理赔邮箱
                if (!TextUtils.isEmpty(selectedCustomer.getClaimsEmail())) {
                    mEditClaimEmail.setText(selectedCustomer.getClaimsEmail());
                } else {
                    mEditClaimEmail.setText("");
                }
                if (!TextUtils.isEmpty(mTvClaimPersonSelect.getText().toString().trim())) {
                    personSelected = true;
                    if (dateSelected) {
                        mPresenter.loadClaimTypeList(selectedCustomer.getCustomerNo(), claimDate.getTime() / 1000 + "", claimsType);
                    }
                } else {
                    personSelected = false;
                }
                selectedCustomerIndex = option1;
            }
        });
        return personPicker;
    }

    @Override
    public void onBackPressed() {
        // Tracks the back event before the system back handling runs.
        trackEvent("My_Service_claim_back", "");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        // Tracks the back event before the base class handles it.
        trackEvent("My_Service_claim_back", "");
        super.backEvent();
    }

    @Override
    public void finish() {
        // Any caller of finish goes through here, including ClaimSubmitEvent. If the shared
        // claim-photo store holds at least one image under the claims tag, leaving needs
        // confirmation. Otherwise the activity finishes and the photo type and claim data are
        // cleared. Beans with a null type or null info are skipped.
        ArrayList<ClaimDetailInfo.ClaimsImageInfosBean> list = PhotoAppFacade.getClaimImages(getString(R.string.photo_claims_and_pre_claims_tag));
        if (list != null && list.size() > 0) {
            List<Object> photoList = new ArrayList<>();
            for (ClaimDetailInfo.ClaimsImageInfosBean bean : list) {
                if(bean.getImageType() != null && bean.getImageInfo() != null){
                    photoList.addAll(bean.getImageInfo());
                }
            }
            if (photoList.size()>0) {
                showRemovePhotoDialog();
            } else {
                super.finish();
                PhotoAppFacade.clearUploadPhotoType();
                PhotoAppFacade.clearClaimData();
            }
        } else {
            super.finish();
            PhotoAppFacade.clearUploadPhotoType();
            PhotoAppFacade.clearClaimData();
        }
    }

    private void showRemovePhotoDialog() {
        // Cancel keeps the activity open. Confirm also clears the customer info and calls
        // super.finish directly, so the photo check above does not run again.
        DialogFactory.getInstance().showConfirmDialog(this,getString(R.string.service_cancel_remove_claim_photo)
                , getString(R.string.dialog_cancel),getString(R.string.dialog_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ApplyClaimActivity.class);
                        PhotoAppFacade.clearCustomerInfo();
                        PhotoAppFacade.clearUploadPhotoType();
                        PhotoAppFacade.clearClaimData();
                        ApplyClaimActivity.super.finish();
                    }
                }).show();
    }

    /**
     * The content parameter is attached only when it is non-empty; the event name is used both as
     * id and as label.
     */
    private void trackEvent(String event, String content) {
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            param.put("content", content);
        }
        StatisticsInitializer.trackClickWithParams(event, event, param);
    }

    @Override
    public void onEventMainThread(Object message) {
        // A submit event closes this screen through the finish override, so the photo check still
        // applies.
        if (message instanceof ClaimSubmitEvent) {
            finish();
        } else {
            super.onEventMainThread(message);
        }
    }

    /**
     * 设置气泡框提示宽度
     *
     * @param view
     */
    public void setBubbleWidth(View view) {
        // Assumes the view sits in a ConstraintLayout, since the cast fails otherwise; it fixes
        // the width at 210 dp and lets the height wrap.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.width = DensityUtil.dip2px(this, 210);
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    /**
     * ================= 跳转医院列表页返回时获取数据 ==================
     */
    private String hospitalId, hospitalName;
    /**
     * Last isShowHospital value taken from a statement; submitClaim clears the hospital fields
     * unless it is "Y".
     */
    private String showHospital;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 70 with result 90 is handled. The hospital id is stored even when the name
        // is empty, but the text changes only for a non-empty name.
        if (70 == requestCode && 90 == resultCode) {
            if (null != data) {
                hospitalId = data.getStringExtra("hospitalId");
                hospitalName = data.getStringExtra("hospitalName");
                if (!TextUtils.isEmpty(hospitalName)) {
                    mTvClaimHospitalSelect.setText(hospitalName);
                }
            }
        }
    }

    /**
     * 修改文字颜色和点击事件
     */
    public abstract class ColorLinkSpan extends ClickableSpan {
        /**
         * Colour resource id, resolved on each draw; the underline is removed, and subclasses
         * supply onClick.
         */
        private int color;

        public ColorLinkSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(color));
            ds.setUnderlineText(false);
        }
    }
}
