/*
 * Shows and submits the signed-in user's identity form (name, sex, ID type and number, birthday,
 * social security, tax type, contact address) and its verification status. onCreate needs a login
 * and a user from InsuranceCallbackFacade, otherwise it finishes; it then builds the presenters
 * and requests applicant options. A bound user (hasBound 1) is drawn only after fetchBoundIdentity
 * answers, because onPageReady reads longBoundUser; other users are drawn at once. Saving goes
 * through bindIdentity, and the bindState field then decides whether the next boundIdentitySuccess
 * redraws the form or closes the page with a ResultEvent. Back presses compare the form with the
 * stored user before leaving.
 */
package com.pa.health.insurance.perinfo.userinfo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.healthbd.BindOrderContract;
import com.pa.health.insurance.healthbd.BindOrderModelImpl;
import com.pa.health.insurance.healthbd.HealthBdBindOrderIPresenterImpl;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.base.BaseLongPerInforActivity;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.LongBoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.ResultEvent;
import com.cylevo.mine.identity.IdentityContract;
import com.cylevo.mine.identity.IdentityPresenterImpl;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.IdCardDialog;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权修改个人信息
 */
@Route(name = "个人信息", path = "/insur/longIdentity")
public class LongEditPerInforActivity extends BaseLongPerInforActivity implements BindOrderContract.BindOrderView,
        IdentityContract.IdentityView {
    /**
     * Used only as the ins_id property of the modify_policy_holder tracking event, and only when
     * it is non-empty.
     */
    @Autowired(desc = "保险唯一标识", name = "insurance_id")
    protected String insuranceId;
    /**
     * Its results come back through the IdentityView callbacks below (boundIdentitySuccess,
     * bindIdentitySuccess, initApplicantInfoSuccess and their failure forms).
     */
    private IdentityContract.IdentityPresenter personInfoPresenter;
    private AppInterfaceProvider appInterfaceProvider;
    /**
     * Snapshot taken in onCreate. onPageReady, saveInfo and boundIdentitySuccess read the user
     * from InsuranceCallbackFacade again instead of using this field.
     */
    private User user;
    /**
     * Only gotoAuth uses it, to request a bind when the status row is tapped.
     */
    private BindOrderContract.BindOrderPresenter bindOrderPresenter;
    /**
     * Must be non-null past onCreate; its user id and token are sent with initApplicantInfo, both
     * at start and on reload.
     */
    private Login login;
    @BindView(R.id.rl_per_info)
    protected RelativeLayout mRlPerInfo;
    @BindView(R.id.tv_per_infor_status)
    protected TextView mTvPerInfoStatus;
    @BindView(R.id.tv_per_infor_status_arrow)
    protected ImageView mTvPerInfoStatusArrow;
    @BindView(R.id.tv_per_infor_status_msg)
    protected TextView mTvPerInfoStatusMsg;
    /**
     * A non-empty value makes initIntentExtras show a dialog. The value is also handed on in the
     * ResultEvent posted after a successful save.
     */
    @Autowired(desc = "绑定信息提示框文字", name = "intent_key_show_prompt")
    protected String showPrompt;
    @Autowired(desc = "是否实名认证 1-认证 2-不需要 3-认证但不阻断", name = "isAuth")
    protected String isAuth;
    /**
     * 1601 turns on change tracking in saveInfo and bindIdentitySuccess. 1005 locks the
     * certificate type for users who are not bound. The value is also forwarded in ResultEvent.
     */
    @Autowired(desc = "标志入口", name = "intent_key_start_type")
    protected int startType;
    @Autowired(desc = "选择被保人页面类型：1 家庭单页面 2或空为默认 3 实名校验页面", name = "applicantPageType")
    protected int applicantPageType;
    // 是否绑定了用户
    private boolean hasBoundUser = false;
    @Autowired(desc = "调用登录的ARouter", name = "intent_enter_arouter")
    protected String enterArouter = null;
    /**
     * 0 at start, bindStateBound once onCreate finds a bound user, and bindStateSuccess after a
     * save succeeds. boundIdentitySuccess redraws the form only in the bindStateBound case; in
     * every other case it closes the page.
     */
    private int bindState = 0;
    private int bindStateBound = 1;
    private int bindStateSuccess = 2;
    /**
     * Filled from SpartaHandler in onCreate and passed to requestBind in gotoAuth; it stays empty
     * if reading throws.
     */
    private String responsedData = "";
    /**
     * Filled by saveInfo with labels of the fields that differ from the stored user, then read by
     * bindIdentitySuccess for tracking.
     */
    private List<String> changedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset to false in onDestroy, so the flag is true only while this activity exists,
        // including when onCreate finishes early.
        BaseApplication.getInstance().userBindIsExist = true;
        initBackButton(R.string.insurance_title_per_infor);
        tracebackPageId = getString(R.string.insurance_title_per_infor);
        // Defaults to false when the extra is missing; every TraceBackSensorUtil call below is
        // gated on it.
        tracebackEnabled = getIntent().getBooleanExtra("has_insure", false);
        login = InsuranceCallbackFacade.getLogin();
        // Returning here skips presenter creation, so none of the callbacks can run on a page
        // without a login.
        if (login == null) {
            finish();
            return;
        }
        bindOrderPresenter = new HealthBdBindOrderIPresenterImpl(new BindOrderModelImpl(this.getBaseContext()), this);
        personInfoPresenter = new IdentityPresenterImpl(this);
        // Requested for every user; the reply fills the tax options in initApplicantInfoSuccess.
        personInfoPresenter.initApplicantInfo(login.getUserId(), login.getAccessToken());
        // When extras exist, this rereads startType with getInt, so a missing key resets it to 0
        // rather than keeping the injected value.
        initIntentExtras();
        appInterfaceProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        user = InsuranceCallbackFacade.getUser();
        if (user == null) {
            finish();
            return;
        }
        // Bound path: the form is not filled here. The identity fetch answers through
        // boundIdentitySuccess, which sees bindStateBound and then calls onPageReady.
        if (user != null && user.getHasBound() != null && 1 == user.getHasBound().intValue()) {
            // 此处是拿到用户绑定状态后再拿身份信息绑定
            personInfoPresenter.fetchBoundIdentity();
            bindState = bindStateBound;
            // The status row applies only to ID type 1 with a positive status. Status 2 shows the
            // "no" text with an arrow, which gotoAuth reacts to; status 4 shows the "yes" text in
            // gray with the arrow gone.
            if (user.getStatus() > 0 && user.getIdType().intValue() == 1) {
                if (user.getStatus() == 2) {
                    mRlPerInfo.setVisibility(View.GONE);
                    mTvPerInfoStatusMsg.setVisibility(View.GONE);
                    mTvPerInfoStatusArrow.setVisibility(View.VISIBLE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_no));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.primary));
                } else if (user.getStatus() == 4) {
                    mRlPerInfo.setVisibility(View.GONE);
                    mTvPerInfoStatusMsg.setVisibility(View.GONE);
                    mTvPerInfoStatusArrow.setVisibility(View.GONE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_yes));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.gray_dark));
                }
            }
            if (tracebackEnabled) {
                TraceBackSensorUtil.trackRecallPageView(this, tracebackPageId, "修改个人信息");
            }
        } else {
            // Drawn immediately without longBoundUser from a fetch; bindState stays 0 here.
            onPageReady();
            addTextWatchers();
            if (tracebackEnabled) {
                TraceBackSensorUtil.trackRecallPageView(this, tracebackPageId, "完善个人信息");
            }
        }
        SpartaHandler handler = new SpartaHandler(getApplicationContext());
        responsedData = "";
        // Any exception from the handler is printed and responsedData stays an empty string.
        try {
             responsedData = handler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化intent传递参数
     */
    private void initIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // When isAuth is empty, this value is sent as the last argument of bindIdentity.
        savedOriginalIdNumber = getIntent().getStringExtra("need_identify");
        if (bundle != null) {
            startType = bundle.getInt("intent_key_start_type");
            showPrompt = bundle.getString("intent_key_show_prompt", "");
            // The only listener given closes the page and clears the facade session. No listener
            // is given for the dialog's other action.
            if (!TextUtils.isEmpty(showPrompt)) {
                DialogFactory.getInstance().showButtonsDialog(this,
                        showPrompt,
                        getString(com.cylevo.lib.R.string.common_cancel),
                        getString(R.string.common_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, LongEditPerInforActivity.class);
                                finish();
                                InsuranceCallbackFacade.clearSession();
                            }
                        }, null, 0, R.color.text_enable_color);
            }
        }
    }

    @Override
    protected void onPageReady() {
        // These rows are hidden on every call; this page never collects relationship or
        // insured-person phone data.
        mCertifiTypeDividerLayout.setVisibility(View.GONE);
        mRelationshipLayout.setVisibility(View.GONE);
        mTopDividerView.setVisibility(View.GONE);
        mMiddleDividerView.setVisibility(View.GONE);
        mInsurantPhoneNumberLayout.setVisibility(View.GONE);
        mRelationshipDescLayout.setVisibility(View.GONE);
        // Reread from the facade on each call, so a status change made in onEventMainThread shows
        // up on redraw.
        User user = InsuranceCallbackFacade.getUser();
        // Only hasBound values 1 and 2 fill the upper fields. Any other value skips to the shared
        // tail below, which still reads longBoundUser.
        if (Integer.valueOf(1).equals(user.getHasBound())) {
            hasBoundUser = true;
            mSexSelectedTextView.setText(User.MAP_SEX.get(user.getSex()));
            mSexSelectedTextView.setTag(user.getSex());
            // The text view itself is always disabled; editability is toggled on mSexLayout only.
            mSexSelectedTextView.setEnabled(false);
            /**
             * 性别可编辑性逻辑相同
             */
            if (TextUtils.isEmpty(longBoundUser.getCustomerNo())
                    && longBoundUser.getStatus() != 4
                    && !TextUtils.equals(longBoundUser.getUpdateFlag(), "2")) {
                mSexLayout.setEnabled(true);
            } else {
                mSexLayout.setEnabled(false);
                //隐藏右边的箭头图标
                hideArrowIcon(mSexSelectedTextView, (ImageView) findViewById(R.id.iv_sex_arrow));
            }

            String realName = DensityUtil2.formatName(user.getRealName());
            mRealNameEditText.setText(realName);
            mRealNameEditText.setHint(getString(R.string.insurance_please_write_self_name));
            originalRealName = realName;
            /**
             * 真实姓名可编辑性逻辑相同
             */
            if (TextUtils.isEmpty(longBoundUser.getCustomerNo())
                    && longBoundUser.getStatus() != 4
                    && !TextUtils.equals(longBoundUser.getUpdateFlag(), "2")) {
                mRealNameEditText.setEnabled(true);
            } else {
                mRealNameEditText.setEnabled(false);
                //隐藏右边的箭头图标
                hideArrowIcon(mRealNameEditText, (ImageView) findViewById(R.id.iv_real_name_arrow));
            }
            mCertifiTypeTextView.setText(User.MAP_TYPES.get(user.getIdType()));
            mCertifiTypeTextView.setTag(user.getIdType());
            mCertifiTypeTextView.setEnabled(false);

            // ID type 1 hides the card-photo upload row; every other type shows it.
            if (1 == user.getIdType().intValue()) {
                mRlUploadCardPhoto.setVisibility(View.GONE);
            } else {
                mRlUploadCardPhoto.setVisibility(View.VISIBLE);
            }
            /**
             * 证件类型可编辑性逻辑相同
             */
            if (TextUtils.isEmpty(longBoundUser.getCustomerNo())
                    && longBoundUser.getStatus() != 4
                    && !TextUtils.equals(longBoundUser.getUpdateFlag(), "2")) {
                mCertifiTypeLayout.setEnabled(true);
            } else {
                mCertifiTypeLayout.setEnabled(false);
                //隐藏右边的箭头图标
                hideArrowIcon(mCertifiTypeTextView, (ImageView) findViewById(R.id.iv_certificate_arrow));
            }
            savedCardNumber = user.getIdCardNo();
            // 证件号码仅在客户编号为空、状态不为4且更新标识不为"2"时可修改
            if (TextUtils.isEmpty(longBoundUser.getCustomerNo())
                    && longBoundUser.getStatus() != 4
                    && !TextUtils.equals(longBoundUser.getUpdateFlag(), "2")) {
                mCertifiNumber.setEnabled(true);
                // useUserIdCard is false when the number may be edited and true when it is locked
                // to the stored card number.
                useUserIdCard = false;
                certifiType = user.getIdType();
                // ID type 4 shows its number in mCertifiNumber2; all other types use
                // mCertifiNumber, and the other field is hidden.
                if (4 == user.getIdType().intValue()) {
                    mCertifiNumber2.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.GONE);
                    mCertifiNumber2.setVisibility(View.VISIBLE);
                } else {
                    mCertifiNumber.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.VISIBLE);
                    mCertifiNumber2.setVisibility(View.GONE);
                }
            } else {
                useUserIdCard = true;
                certifiType = user.getIdType();
                if (4 == user.getIdType().intValue()) {
                    mCertifiNumber2.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.GONE);
                    mCertifiNumber2.setVisibility(View.VISIBLE);
                } else {
                    mCertifiNumber.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.VISIBLE);
                    mCertifiNumber2.setVisibility(View.GONE);
                }
                mCertifiNumber.setEnabled(false);
                //隐藏右边的箭头图标
                hideArrowIcon(mCertifiNumber, (ImageView) findViewById(R.id.iv_certificate_number_arrow));
            }
            originalCertifiNumber = user.getIdCardNo();
            // For ID type 1 the birthday row is hidden and the date is parsed from the card
            // number. A result of -1 or 0 counts as unparsable, and the fetched longBoundUser
            // birthday is used instead.
            if (1 == user.getIdType().intValue()) {
                mBirthdayLayout.setVisibility(View.GONE);
                long birthday = getBirthdayFromIdCard18(user.getIdCardNo());
                if (-1L != birthday && 0 != birthday) {
                    mBirthdayTextView.setText(DateUtil.formatTime(birthday, "yyyy-MM-dd"));
                    mBirthdayTextView.setTag(birthday);
                } else {
                    // 不合规的用接口拿到的生日
                    mBirthdayTextView.setText(longBoundUser.getBirthdayStr());
                    mBirthdayTextView.setTag(longBoundUser.getBirthday());
                }
            } else {
                mBirthdayTextView.setText(user.getBirthdayStr());
                mBirthdayTextView.setTag(user.getBirthday());
                mBirthdayLayout.setVisibility(View.VISIBLE);
            }
            // Disabled first, then re-enabled by the lock rule below. mBirthdayTextView itself
            // stays disabled either way.
            mBirthdayLayout.setEnabled(false);
            mBirthdayTextView.setEnabled(false);
            /**
             * 出生日期可编辑逻辑相同
             */
            if (TextUtils.isEmpty(longBoundUser.getCustomerNo())
                    && longBoundUser.getStatus() != 4
                    && !TextUtils.equals(longBoundUser.getUpdateFlag(), "2")) {
                mBirthdayLayout.setEnabled(true);
            } else {
                mBirthdayLayout.setEnabled(false);
                //隐藏右边的箭头图标
                hideArrowIcon(mBirthdayTextView, (ImageView) findViewById(R.id.iv_birthday_arrow));
            }
            mAddrTextView.setText(user.getAddressValue());
            mAddrTextView.setTag(user.getResidenceId());
            // The address is loaded only when the user has no residence id and the address row is
            // hidden.
            if (user.getResidenceId() == null && View.GONE == mAddrLayout.getVisibility()) {
                loadAddress();
            }
            mSocialSecurityTextView.setText(User.MAP_SHEBAO.get(user.getHasSocialSecurity()));
            mSocialSecurityTextView.setTag(user.getHasSocialSecurity());

            // 认证状态展示
            if (user.getStatus() > 0 && user.getIdType().intValue() == 1) {
                if (user.getStatus() == 2) {
                    mRlPerInfo.setVisibility(View.GONE);
                    mTvPerInfoStatusMsg.setVisibility(View.GONE);
                    mTvPerInfoStatusArrow.setVisibility(View.VISIBLE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_no));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.primary));
                } else if (user.getStatus() == 4) {
                    mRlPerInfo.setVisibility(View.GONE);
                    mTvPerInfoStatusMsg.setVisibility(View.GONE);
                    mTvPerInfoStatusArrow.setVisibility(View.INVISIBLE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_yes));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.gray_dark));
                } else {
                    mRlPerInfo.setVisibility(View.GONE);
                    mTvPerInfoStatusMsg.setVisibility(View.GONE);
                }
            } else {
                mRlPerInfo.setVisibility(View.GONE);
                mTvPerInfoStatusMsg.setVisibility(View.GONE);
            }
        } else if (Integer.valueOf(2).equals(user.getHasBound())) {
            hasBoundUser = false;
            mSexSelectedTextView.setText("");
            mSexSelectedTextView.setTag(-1);
            mRealNameEditText.setText("");
            mRealNameEditText.setHint(getString(R.string.insurance_please_write_self_name));
            mCertifiTypeTextView.setText(User.MAP_TYPES.get(1));
            mCertifiTypeTextView.setTag(1);

            mRlUploadCardPhoto.setVisibility(View.GONE);
            if (tracebackEnabled) {
                TraceBackSensorUtil.trackRecallInput(this, tracebackPageId, getString(R.string.insurance_certificate_type),
                        User.MAP_TYPES.get(1));
            }
            // Start type 1005 keeps the preset ID type fixed.
            if (1005 == startType) {
                mCertifiTypeTextView.setEnabled(false);
                mCertifiTypeLayout.setEnabled(false);
                //隐藏右边的箭头图标
                hideArrowIcon(mCertifiTypeTextView, (ImageView) findViewById(R.id.iv_certificate_arrow));
            }
            mCertifiNumber.setText("");
            mBirthdayTextView.setText("");
            loadAddress();
            mSocialSecurityTextView.setText("");
            mSocialSecurityTextView.setTag(-1);
        }
        updateCertifiNumberInput();

        // A stored ID image key marks the photo as uploaded, reuses it as uploadedImageId, and
        // disables the upload row.
        if (!TextUtils.isEmpty(longBoundUser.getIdCardIobsKey())) {
            mTvUploadCardPhoto.setText(getString(R.string.insurance_uploaded));
            uploadedImageId = longBoundUser.getIdCardIobsKey();
            mRlUploadCardPhoto.setEnabled(false);
            mIvUploadCardPhotoArrow.setVisibility(View.INVISIBLE);
        }

        //渲染 底部的数据
        // 纳税类型
        if (!TextUtils.isEmpty(longBoundUser.getTaxName())) {
            mTvTaxType.setText(longBoundUser.getTaxName());
        }
        if (longBoundUser.getTaxType() != null) {
            mTvTaxType.setTag(longBoundUser.getTaxType());
        }
        // 联系地址
        if (!TextUtils.isEmpty(longBoundUser.getProvinceName()) && !TextUtils.isEmpty(longBoundUser.getCityName()) && !TextUtils.isEmpty(longBoundUser.getAreaName())) {
            mTvContactAddress.setText(longBoundUser.getProvinceName() + longBoundUser.getCityName() + longBoundUser.getAreaName());
            provinceName = longBoundUser.getProvinceName();
            cityName = longBoundUser.getCityName();
            countyName = longBoundUser.getAreaName();
        }
        if (!TextUtils.isEmpty(longBoundUser.getProvinceCode()) && !TextUtils.isEmpty(longBoundUser.getCityCode()) && !TextUtils.isEmpty(longBoundUser.getAreaCode())) {
            provinceCode = longBoundUser.getProvinceCode();
            cityCode = longBoundUser.getCityCode();
            countyCode = longBoundUser.getAreaCode();
        }
        // 详细地址
        if (!TextUtils.isEmpty(longBoundUser.getDetailAddress())) {
            mEtDetailAddress.setText(longBoundUser.getDetailAddress());
            originalDetailAddress = longBoundUser.getDetailAddress();
        }

    }

    @Override
    protected void submitForm() {
        StatisticsInitializer.trackClick("my_clicktouxiang_baocun", "my_clicktouxiang_baocun");
        // The click is tracked every time, but the base submit runs only while errorBody exists
        // and is hidden. A failed identity fetch therefore blocks saving until a reload succeeds.
        if (null != errorBody && errorBody.getVisibility() == View.GONE) {
            super.submitForm();
        }
    }

    @Override
    protected void saveInfo(final int idType, final String idCardNo, final String realName, final int sex, final String residenceId, final int hasSocialSecurity,
                                  int mTaxType, String mTaxName, long birthday, String residenceDetail, String provinceCode, String cityCode, String countyCode,
                                  String provinceName, String cityName, String countyName, String detailAddress, String idCardImageId, String taxCode,
                                  String contactPhone, String applicantId) {

        // 针对个人信息修改进行埋点
        User user = InsuranceCallbackFacade.getUser();
        // Change labels are collected only when startType is 1601. The list is cleared first, so a
        // repeated save reports only the latest differences.
        if (user != null && 1601 == startType) {
            changedItems.clear();
            // 真实姓名
            if (!TextUtils.equals(user.getRealName(), realName)) {
                changedItems.add("真实姓名");
            }
            // 证件类型
            if (user.getIdType() == null || user.getIdType() != idType) {
                changedItems.add("证件类型");
            }
            // 证件号码
            if (!TextUtils.equals(user.getIdCardNo(), idCardNo)) {
                changedItems.add("证件号码");
            }
            // 性别
            if (user.getSex() == null || user.getSex() != sex) {
                changedItems.add("性别");
            }
            // 有无社保
            if (user.getHasSocialSecurity() == null || user.getHasSocialSecurity() != hasSocialSecurity) {
                changedItems.add("有无社保");
            }
        }

        // Bound users are submitted at once; others must confirm in a dialog first. In both paths
        // the last argument is isAuth when non-empty, or else savedOriginalIdNumber.
        if (user != null && user.getHasBound() != null && 1 == user.getHasBound()) {
            personInfoPresenter.bindIdentity(idType, idCardNo, realName, sex, hasSocialSecurity + "", residenceId,
                    birthday, residenceDetail, provinceCode, cityCode, countyCode, provinceName, cityName, countyName,
                    detailAddress, idCardImageId, taxCode, contactPhone, TextUtils.isEmpty(isAuth) ? savedOriginalIdNumber : isAuth);
            if (TextUtils.equals(user.getRealName(), realName) && TextUtils.equals(user.getIdCardNo(), idCardNo) && user.getIdType() == idType
                    && user.getSex() == sex) {
                int code = 0;
                long a = user.getBirthday();
                long b = birthday;
                if (a < b) {
                    code = -1;
                } else if (a == b) {
                    code = 0;
                } else {
                    code = 1;
                }
            }
        } else {
            showConfirmDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LongEditPerInforActivity.class);
                    personInfoPresenter.bindIdentity(idType, idCardNo, realName, sex, hasSocialSecurity + "", residenceId,
                            birthday, residenceDetail, provinceCode, cityCode, countyCode, provinceName, cityName, countyName,
                            detailAddress, idCardImageId, taxCode, contactPhone, TextUtils.isEmpty(isAuth) ? savedOriginalIdNumber : isAuth);
                }
            });
        }
    }

    private void handleBackPress() {
        // The page closes without asking only when validation passes and isDataChanged reports no
        // change. Failed validation or any change leads to the confirm dialog.
        if (validateAllFields(new StringBuilder())) {
            if (!isDataChanged()) {
                traceOnBack();
                finish();
                InsuranceCallbackFacade.clearSession();
                return;
            }
        }
        String cancelText = getString(R.string.insurance_edit_no_complete);
        if (hasBoundUser) {
            cancelText = getString(R.string.insurance_modify_no_complete);
        }
        // The first listener only records the click. The second records the back trace, finishes
        // and clears the facade session.
        DialogFactory.getInstance().showConfirmDialog(this, cancelText,
                getString(R.string.dialog_cancel), getString(R.string.dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, LongEditPerInforActivity.class);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, LongEditPerInforActivity.class);
                        traceOnBack();
                        finish();
                        InsuranceCallbackFacade.clearSession();
                    }
                });
    }

    /**
     * Returns true when any compared form value differs from the stored user. The ID number is
     * compared only when longBoundUser exists with an empty customerNo; otherwise it counts as
     * equal.
     */
    private boolean isDataChanged() {
        try {
            boolean numberModify = true;
            if (null != longBoundUser && TextUtils.isEmpty(longBoundUser.getCustomerNo())) {
                numberModify = user.getIdCardNo().equals(mCertifiNumber.getText().toString());
            }
            boolean birthDateModify = true;
            // The birthday is compared only for ID types other than 1, because type 1 takes it
            // from the card number.
            if (1 != user.getIdType().intValue()) {
                birthDateModify = user.getBirthdayStr().equals(mBirthdayTextView.getText().toString());
            }
            boolean isDataChanged = User.MAP_SEX.get(user.getSex()).equals(mSexSelectedTextView.getText().toString())
                    && user.getRealName().equals(getRealName()) && User.MAP_TYPES.get(user.getIdType()).equals(mCertifiTypeTextView.getText().toString())
                    && numberModify && birthDateModify && User.MAP_SHEBAO.get(user.getHasSocialSecurity()).equals(mSocialSecurityTextView.getText().toString());
            // The local is true when everything matches, so the negation means "changed". Example:
            // same sex but a different name gives false here, and the method returns true.
            return !isDataChanged;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void bindIdentitySuccess(JSONObject ret) {
        // Sends modify_policy_holder with the change labels from saveInfo, only for start type
        // 1601 and only if at least one field differed.
        if (1601 == startType && changedItems != null && changedItems.size() > 0) {
            SensorsPropertiesBuilder propertiesBuilder = new SensorsPropertiesBuilder();
            if (!TextUtils.isEmpty(insuranceId)) {
                propertiesBuilder.putString("ins_id", insuranceId);
            }
            if (changedItems.size() > 0) {
                propertiesBuilder.putList("ins_change_type", changedItems);
            }
            InsuranceTrackUtil.trackEvent("modify_policy_holder", propertiesBuilder);
        }

        if (ret.containsKey("desc")) {
            String desc = ret.getString("desc");
            if (!TextUtils.isEmpty(desc)) {
                ToastUtil2.getInstance().show(desc);
            }
        }
        // A returned url marks the user unbound (2) through setUser2 and offers a dialog whose OK
        // button opens that url. Without a url the identity is fetched again, so
        // boundIdentitySuccess can close the page.
        if (ret.containsKey("url")) {
            final String url = ret.getString("url");
            if (!TextUtils.isEmpty(url)) {
                user.setHasBound(2);
                appInterfaceProvider.setUser2(user);
                IdCardDialog.create(LongEditPerInforActivity.this)
                        .setTitle(getString(R.string.insurance_dialog_tip_title))
                        .setMessage(getString(R.string.insurance_dialog_tip_subtitle))
                        .setMessageGravity(1)
                        .setCancelText(getString(R.string.insurance_dialog_cancel))
                        .setOkText(getString(R.string.insurance_dialog_upload_photo))
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, LongEditPerInforActivity.class);
                                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
                            }
                        }).show();
            }
        } else {
            personInfoPresenter.fetchBoundIdentity();
        }
        // Set after the fetch call, so boundIdentitySuccess sees bindStateSuccess only if the
        // fetch replies after this method returns.
        bindState = bindStateSuccess;
    }

    @Override
    public void bindIdentityFails(int code, String errorDescription) {
        ToastUtil2.getInstance().show(errorDescription);
    }

    @Override
    public void boundIdentitySuccess(LongBoundUser boundUser) {
        // Stored before onPageReady runs, since every branch of it reads longBoundUser.
        this.longBoundUser = boundUser;
        NewPageNullOrErrorView.switchToView(errorBody, mContentContainer);
        // Initial load for a bound user redraws the form and attaches text watchers. After a save
        // (bindStateSuccess) the user is marked bound, the ResultEvent is posted and the page
        // closes.
        if (bindState == bindStateBound) {
            onPageReady();
            addTextWatchers();
            dataModified = true;
        } else {
            User user = InsuranceCallbackFacade.getUser();
            if (user != null) {
                user.setHasBound(1);
                InsuranceCallbackFacade.saveUser(user);
            }
            EventBusUtil.post(new ResultEvent(showPrompt, startType, enterArouter));
            finish();
            // bindAppContext is called only when the facade holds push data.
            if (InsuranceCallbackFacade.getPushData() != null) {
                InsuranceCallbackFacade.bindAppContext(this);
            }
        }
    }

    @Override
    public void boundIdentityFails(int code, String errorDescription) {
        ToastUtil2.getInstance().show(errorDescription);
        // Hides the form and shows the error view. Its reload button fetches both the identity and
        // the applicant options again.
        if (mContentContainer != null) {
            mContentContainer.setVisibility(View.GONE);
        }
        if (null != errorBody) {
            NewPageNullOrErrorView.showError(errorBody, errorDescription);
            errorBody.setReloadClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, LongEditPerInforActivity.class);
                    if (personInfoPresenter != null) {
                        personInfoPresenter.fetchBoundIdentity();
                        personInfoPresenter.initApplicantInfo(login.getUserId(), login.getAccessToken());
                    }
                }
            });
        }
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil2.with(mContext).show(message);
    }

    public void setQuerUserAccountInfo(HealthQbOpenInfo healthQbOpenInfo) {
    }

    @Override
    public void initApplicantInfoSuccess(InitApplicantInfoResp info) {
        taxTypeExplains = info.getTaxTypeExplain();
        contactAddressExplain = info.getAddressExplain();
        List<InitApplicantInfoResp.TaxType> taxType = info.getTaxType();
        // New options replace the existing list.
        if (taxType != null && taxType.size() > 0) {
            taxTypeOptions.clear();
            for (int i = 0; i < taxType.size(); i++) {
                taxTypeOptions.add(new OptionInfo(taxType.get(i).getKey(), taxType.get(i).getValue()));
            }
        }
        // Only users who are not bound get the first tax option preselected; bound users keep the
        // tax type drawn from longBoundUser.
        if (user != null && (!Integer.valueOf(1).equals(user.getHasBound())) && taxTypeOptions != null && taxTypeOptions.size() > 0) {
            mTvTaxType.setText(taxTypeOptions.get(0).getName());
            mTvTaxType.setTag(taxTypeOptions.get(0).getId());
        }

        // The top prompt text is shown in the bottom tips row, and only when non-empty.
        if (!TextUtils.isEmpty(info.getTopPrompt())) {
            mTipsBottomTextView.setVisibility(View.VISIBLE);
            mTvTipsBottomTextView.setText(info.getTopPrompt());
        }
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo encryptStrBean) {
        if (null == encryptStrBean) {
            return;
        }
        // If appending the wallet url throws, the exception is swallowed and the bare generalWeb
        // route is opened without a urlString parameter.
        Uri walleturi = Uri.parse("/app/generalWeb");
        try {
            walleturi = ComponentUtil.appendParam(walleturi, "urlString", encryptStrBean.getWalletUrl());
        } catch (Exception e) {
        }
        ARouter.getInstance().navigation(AppProvider.class).navigate(walleturi
                , getBaseContext()
                , null);
    }

    @Override
    public void hideLoadingView() {
        dismissLoadingView();
    }

    /**
     * 隐藏右边的箭头图标
     */
    private void hideArrowIcon(TextView tv, ImageView iv) {
        // INVISIBLE rather than GONE, so the row keeps its layout width.
        iv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().userBindIsExist = false;
    }

    @OnClick(R.id.tv_per_infor_status)
    protected void gotoAuth(View v) {
        // Only status 2, the state where onCreate shows the status arrow, starts the bind request;
        // it passes the value read from SpartaHandler in onCreate.
        if (user != null && user.getStatus() == 2) {
            StatisticsInitializer.trackClick("My_InsPolicy_authentication", "My_InsPolicy_authentication");
            bindOrderPresenter.requestBind("native", responsedData, "openHealthAccountSuccess");
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // Sets the facade user's status to 4 and redraws, so the status row switches to the "yes"
        // text. Field editability does not change, because the lock rule reads longBoundUser's
        // status.
        if (object instanceof EmptyEventIndia) {
            // 修改为授权个人信息认证成功
            InsuranceCallbackFacade.getUser().setStatus(4);
            onPageReady();
            if (tracebackEnabled) {
                TraceBackSensorUtil.trackRecallInput(this, tracebackPageId, "button_name",
                        getString(R.string.insurance_per_infor_status_yes));
            }
        }
    }
}
