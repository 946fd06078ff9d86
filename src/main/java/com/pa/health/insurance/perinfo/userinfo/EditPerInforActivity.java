/*
 * Shows and edits the signed-in user's identity details: name, sex, certificate type and number,
 * birthday, address and social security. It submits them through the identity binding presenter.
 * onCreate loads the cached user and finishes at once if there is none. For a bound user it
 * fetches the server copy, and boundIdentitySuccess fills the form through onSaveSuccess; an
 * unbound user gets an empty form straight away. onSave sends a bind request, after a confirm
 * dialog for unbound users, and a later fetch that finds currentState other than stateBound marks
 * the user bound, posts a ResultEvent and closes. Back presses go through handleExit, and h5Param
 * is shared with TraceBackSensorUtil's static field.
 */
package com.pa.health.insurance.perinfo.userinfo;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.TraceBackH5Resp;
import com.pa.health.insurance.healthbd.BindOrderContract;
import com.pa.health.insurance.healthbd.BindOrderModelImpl;
import com.pa.health.insurance.healthbd.HealthBdBindOrderIPresenterImpl;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.base.BasePerInforActivity;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.util.InsuranceTrackUtil;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.EmptyEventIndia;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.app.BaseApplication;
import com.cylevo.event.ResultEvent;
import com.cylevo.mine.identity.IdentityBindingPresenter;
import com.cylevo.mine.identity.IdentityContract;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.IdCardDialog;
import com.pingan.spartasdk.SpartaHandler;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息修改
 */
@Route(path = "/insur/identity", name = "个人信息")
public class EditPerInforActivity extends BasePerInforActivity implements BindOrderContract.BindOrderView,
        IdentityContract.IdentityBoundView {

    /**
     * 提示框文字
     */
    @Autowired(name = "intent_key_show_prompt", desc = "绑定信息提示框文字")
    protected String showPrompt;

    /**
     * Entry type read from the Intent. 1005 locks the certificate type for an unbound user in
     * onSaveSuccess, and 1601 turns on the changed-field tracking in onSave and
     * bindIdentitySuccess.
     */
    @Autowired(name = "intent_key_start_type", desc = "标志入口")
    protected int startType;

    /**
     * Sent as ins_id with the modify tracking event, only when non-empty.
     */
    @Autowired(name = "insurance_id", desc = "保险唯一标识")
    protected String insuranceId;

    /**
     * True once onSaveSuccess has shown a bound user; it picks the modify wording over the edit
     * wording in the exit dialogs.
     */
    private boolean userBound = false;

    /**
     * Passed on in the ResultEvent posted after a bind, together with showPrompt and startType.
     */
    @Autowired(name = "intent_enter_arouter", desc = "调用登录的ARouter")
    protected String arouterPath = null;
    private IdentityContract.IdentityBindingRequest identityPresenter;
    private AppInterfaceProvider appInterfaceProvider;
    private BindOrderContract.BindOrderPresenter bindOrderPresenter;
    /**
     * Drives boundIdentitySuccess. It is 0 at start, stateBound (1) when onCreate finds a bound
     * user, and stateDone (2) after a bind succeeds. Only stateBound makes a fetched identity fill
     * the form; any other value makes the page close.
     */
    private int currentState = 0;
    private int stateBound = 1;
    private int stateDone = 2;
    /**
     * Traceback JSON kept in the instance so onSaveInstanceState can carry it across recreation of
     * the activity.
     */
    private String h5Param;
    /**
     * Cached user read in onCreate; bindIdentitySuccess, hasUnsavedChanges and gotoAuth use this
     * copy, while other methods read InsuranceCallbackFacade again.
     */
    private User user;
    /**
     * Filled once in onCreate and sent with the bind request in gotoAuth.
     */
    private String spartaResponse = "";
    @BindView(R.id.tv_per_info_status)
    protected TextView mTvPerInfoStatus;
    @BindView(R.id.tv_per_info_status_arrow)
    protected ImageView mTvPerInfoStatusArrow;
    /**
     * Server copy stored by boundIdentitySuccess. Its customer number, status and update flag
     * decide which fields onSaveSuccess locks, and hasUnsavedChanges also checks it.
     */
    private BoundUser boundUser;

    /**
     * Labels of the fields the user changed, rebuilt by onSave when startType is 1601 and sent by
     * bindIdentitySuccess.
     */
    private List<String> changedItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // h5Param is settled before super.onCreate runs. A value from saved state is written back
        // into the static field; otherwise the static value is taken.
        if (savedInstanceState != null) {
            h5Param = savedInstanceState.getString("h5Param");
            TraceBackSensorUtil.h5Param = h5Param;
        } else {
            h5Param = TraceBackSensorUtil.h5Param;
        }
        super.onCreate(savedInstanceState);
        // Stays true for the page's lifetime; onDestroy resets it to false.
        BaseApplication.getInstance().userBindIsExist = true;

        setBackIcon(R.string.insurance_title_per_infor);
        pageName = getString(R.string.insurance_title_per_infor);
        // Either tracebackEnabled (from the has_insure extra) or tracebackActive (from a valid
        // h5Param) turns on the recall tracking calls below.
        tracebackEnabled = getIntent().getBooleanExtra("has_insure", false);
        appInterfaceProvider = ARouter.getInstance().navigation(AppInterfaceProvider.class);
        bindOrderPresenter = new HealthBdBindOrderIPresenterImpl(new BindOrderModelImpl(getBaseContext()), this);
        identityPresenter = new IdentityBindingPresenter(this);

        // A non-empty h5Param is parsed into TraceBackH5Resp. Only a non-null parse result pushes
        // its channel data and marks traceback active.
        if (!TextUtils.isEmpty(TraceBackSensorUtil.h5Param)) {
            TraceBackH5Resp traceBackH5Resp = JSONObject.parseObject(TraceBackSensorUtil.h5Param, TraceBackH5Resp.class);
            if (traceBackH5Resp != null) {
                TraceBackSensorUtil.pushNewWithChannel(traceBackH5Resp.getUuid(), traceBackH5Resp.getSystemCode(), traceBackH5Resp.getChannelCode(), traceBackH5Resp.getProductId(), traceBackH5Resp.getProductName());
                initTraceBackParam();
                tracebackActive = true;
            }
        }
        //读取Intent参数
        readIntentExtras();
        user = InsuranceCallbackFacade.getUser();

        // Without a cached user the page has nothing to show, so it finishes before any request is
        // made.
        if (user == null) {
            finish();
            return;
        }
        if (user != null && user.getHasBound() != null && 1 == user.getHasBound()) {

            identityPresenter.fetchBoundIdentity();

            // boundIdentitySuccess fills the form only while currentState equals stateBound.
            currentState = stateBound;

            // Verification status is shown only for certificate type 1 with a positive status.
            // Status 2 shows the not-verified text with an arrow, and tapping it reaches gotoAuth.
            // Status 4 shows the verified text without the arrow, and other values leave the view
            // as laid out.
            if (user.getStatus() > 0 && user.getIdType() == 1) {
                if (user.getStatus() == 2) {
                    mTvPerInfoStatusArrow.setVisibility(View.VISIBLE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_no));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.primary));
                } else if (user.getStatus() == 4) {
                    mTvPerInfoStatusArrow.setVisibility(View.GONE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_yes));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.gray_dark));
                }
            }


            if (tracebackEnabled || tracebackActive) {
                TraceBackSensorUtil.trackRecallPageView(this, pageName, "修改个人信息");
            }
        } else {
            // An unbound user needs no server copy, so onSaveSuccess fills the empty form at once.
            // With hasBound not equal to 1, it never touches boundUser.
            onSaveSuccess();

            addInputWatchers();
            if (tracebackEnabled || tracebackActive) {
                TraceBackSensorUtil.trackRecallPageView(this, pageName, "完善个人信息");
            }
        }
        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        spartaResponse = "";
        try {
            // A failure here is only logged, and spartaResponse keeps the empty value set just
            // above.
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取Intent参数
     */
    private void readIntentExtras() {
        // Reads the same extras the injector set and overwrites them. Bundle.getInt gives 0 when
        // intent_key_start_type is missing, and a missing prompt becomes an empty string, which
        // shows no dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startType = bundle.getInt("intent_key_start_type");
            showPrompt = bundle.getString("intent_key_show_prompt", "");
            if (!TextUtils.isEmpty(showPrompt)) {
                // The supplied listener closes the page and clears the insurance session; the
                // second listener slot is null.
                DialogFactory.getInstance().showButtonsDialog(EditPerInforActivity.this, showPrompt,
                        getString(com.cylevo.lib.R.string.common_cancel), getString(R.string.common_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                                finish();
                                InsuranceCallbackFacade.clearSession();
                            }
                        }, null, 0, R.color.text_enable_color);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            outState = new Bundle();
        }
        // Read back at the top of onCreate when the activity is recreated.
        outState.putString("h5Param", h5Param);
    }

    @Override
    protected void onSaveSuccess() {

        // Shared setup for every case: the certificate-type divider and tips are shown, and views
        // that apply only to a separate insured person are hidden.
        mCertifiTypeDividerLayout.setVisibility(View.VISIBLE);
        mTipsBottomTextView.setVisibility(View.VISIBLE);
        //隐藏与被保人相关的view
        mSexBottomDivider.setVisibility(View.GONE);
        mRelationshipLayout.setVisibility(View.GONE);
        mTopDividerView.setVisibility(View.GONE);
        mMiddleDividerView.setVisibility(View.GONE);
        mInsurantPhoneNumberLayout.setVisibility(View.GONE);
        mRelationshipDescLayout.setVisibility(View.GONE);

        // Reads the user again rather than the field, so a status set through
        // InsuranceCallbackFacade, as in onEventMainThread, shows here. The hasBound 1 path
        // dereferences boundUser, so it needs boundIdentitySuccess to have run first.
        User user = InsuranceCallbackFacade.getUser();
        if (user.getHasBound() != null && user.getHasBound().equals(1)) {
            userBound = true;
            mSexSelectedTextView.setText(User.MAP_SEX.get(user.getSex()));
            mSexSelectedTextView.setTag(user.getSex());
            // The sex text itself is never editable; only the enclosing layout is enabled or
            // locked.
            mSexSelectedTextView.setEnabled(false);
            //无客户号、状态不为4且updateFlag不为2时可编辑，否则禁用并隐藏箭头
            if (!TextUtils.isEmpty(boundUser.getCustomerNo()) ||
                    boundUser.getStatus() == 4 || TextUtils.equals(boundUser.getUpdateFlag(), "2")) {
                mSexLayout.setEnabled(false);
                hideArrow(mSexSelectedTextView, (ImageView) findViewById(R.id.iv_sex_arrow));
            } else {
                mSexLayout.setEnabled(true);
            }

            //姓名
            String realName = FontUtils.formatText(user.getRealName());
            mRealNameEditText.setText(realName);
            originalRealName = realName;
            if (!TextUtils.isEmpty(boundUser.getCustomerNo()) ||
                    boundUser.getStatus() == 4 || TextUtils.equals(boundUser.getUpdateFlag(), "2")) {
                mRealNameEditText.setEnabled(false);
                hideArrow(mRealNameEditText, (ImageView) findViewById(R.id.iv_real_name_arrow));
            } else {
                mRealNameEditText.setEnabled(true);
            }

            mCertifiTypeTextView.setText(User.MAP_TYPES.get(user.getIdType()));
            mCertifiTypeTextView.setTag(user.getIdType());
            mCertifiTypeTextView.setEnabled(false);
            if (!TextUtils.isEmpty(boundUser.getCustomerNo()) ||
                    boundUser.getStatus() == 4 || TextUtils.equals(boundUser.getUpdateFlag(), "2")) {
                mCertifiTypeLayout.setEnabled(false);
                hideArrow(mCertifiTypeTextView, (ImageView) findViewById(R.id.iv_certificate_arrow));
            } else {
                mCertifiTypeLayout.setEnabled(true);
            }

            //证件号码
            this.originalCertifiNumber = user.getIdCardNo();
            // When the record is locked, the number is read-only and isSelfInsurant is true;
            // otherwise isSelfInsurant is false. Either way, type 4 uses the second number view
            // and other types use the first.
            if (!TextUtils.isEmpty(boundUser.getCustomerNo()) ||
                    boundUser.getStatus() == 4 || TextUtils.equals(boundUser.getUpdateFlag(), "2")) {
                isSelfInsurant = true;
                certifiType = user.getIdType();
                if (4 == user.getIdType()) {
                    mCertifiNumber2.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.GONE);
                    mCertifiNumber2.setVisibility(View.VISIBLE);
                } else {
                    mCertifiNumber.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.VISIBLE);
                    mCertifiNumber2.setVisibility(View.GONE);
                }

                mCertifiNumber.setEnabled(false);
                hideArrow(mCertifiNumber, (ImageView) findViewById(R.id.iv_certificate_number_arrow));
            } else {
                mCertifiNumber.setEnabled(true);
                isSelfInsurant = false;
                certifiType = user.getIdType();
                if (4 == user.getIdType()) {
                    mCertifiNumber2.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.GONE);
                    mCertifiNumber2.setVisibility(View.VISIBLE);
                } else {
                    mCertifiNumber.setText(user.getIdCardNo());
                    mCertifiNumber.setVisibility(View.VISIBLE);
                    mCertifiNumber2.setVisibility(View.GONE);
                }
            }
            savedCertifiNumber = user.getIdCardNo();

            //证件类型是身份证，隐藏出生日期模块
            if (1 == user.getIdType()) {
                mBirthdayLayout.setVisibility(View.GONE);
                mBirthdayDividerView.setVisibility(View.GONE);
                //证件类型是身份证  设置出生日期
                long birthDay = getBirthdayFromIdCard18(user.getIdCardNo());
                // A result of -1L counts as no date and leaves the birthday text and tag unset.
                // Otherwise the value is formatted as yyyy-MM-dd and kept as the tag.
                if (-1L != birthDay) {
                    mBirthdayTextView.setText(DateUtil.formatTime(birthDay, "yyyy-MM-dd"));
                    mBirthdayTextView.setTag(birthDay);
                }
            } else {
                // Other certificate types show the stored birthday, because it cannot be read from
                // the number.
                mBirthdayTextView.setText(user.getBirthdayStr());
                mBirthdayTextView.setTag(user.getBirthday());
                mBirthdayLayout.setVisibility(View.VISIBLE);
                mBirthdayDividerView.setVisibility(View.VISIBLE);
            }

            // Both are disabled first; below, the layout alone is re-enabled when the record is
            // not locked.
            mBirthdayLayout.setEnabled(false);
            mBirthdayTextView.setEnabled(false);
            if (!TextUtils.isEmpty(boundUser.getCustomerNo()) ||
                    boundUser.getStatus() == 4 || TextUtils.equals(boundUser.getUpdateFlag(), "2")) {
                mBirthdayLayout.setEnabled(false);
                hideArrow(mBirthdayTextView, (ImageView) findViewById(R.id.iv_birthday_arrow));
            } else {
                mBirthdayLayout.setEnabled(true);
            }

            mAddrTextView.setText(user.getAddressValue());
            mAddrTextView.setTag(user.getResidenceId());
            // The address picker is set up only when the user has no residence id and the address
            // layout is hidden.
            if (null == user.getResidenceId() && mAddrLayout.getVisibility() == View.GONE) {
                initAddress(); //初始化地区选择
            }
            mSocialSecurityTextView.setText(User.MAP_SHEBAO.get(user.getHasSocialSecurity()));
            mSocialSecurityTextView.setTag(user.getHasSocialSecurity());


            // Repeats the status display from onCreate so a refresh, such as after
            // onEventMainThread sets status 4, updates it. Here the arrow for status 4 becomes
            // invisible rather than gone.
            if (user.getStatus() > 0 && user.getIdType() == 1) {
                if (user.getStatus() == 2) {
                    mTvPerInfoStatusArrow.setVisibility(View.VISIBLE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_no));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.primary));
                } else if (user.getStatus() == 4) {
                    mTvPerInfoStatusArrow.setVisibility(View.INVISIBLE);
                    mTvPerInfoStatus.setText(getString(R.string.insurance_per_infor_status_yes));
                    mTvPerInfoStatus.setTextColor(getResources().getColor(R.color.gray_dark));
                }
            }

        } else if (user.getHasBound() != null && user.getHasBound().equals(2)) {
            // hasBound 2, which bindIdentitySuccess also stores while face verification is
            // pending, clears the form and defaults the certificate type to 1.
            userBound = false;
            //清空性别
            mSexSelectedTextView.setText("");
            mSexSelectedTextView.setTag(-1);
            //清空姓名
            mRealNameEditText.setText("");
            mCertifiTypeTextView.setText(User.MAP_TYPES.get(1));
            mCertifiTypeTextView.setTag(1);
            //startType为1005时证件类型不能修改
            if (1005 == startType) {
                mCertifiTypeTextView.setEnabled(false);
                mCertifiTypeLayout.setEnabled(false);
                hideArrow(mCertifiTypeTextView, (ImageView) findViewById(R.id.iv_certificate_arrow));
            }

            // The defaulted certificate type is tracked as an input value.
            if (tracebackEnabled || tracebackActive) {
                TraceBackSensorUtil.trackRecallInput(this, pageName, getString(R.string.insurance_certificate_type), User.MAP_TYPES.get(1));
            }

            mCertifiNumber.setText("");
            mBirthdayTextView.setText("");
            initAddress(); //初始化地区选择
            mSocialSecurityTextView.setText("");
            mSocialSecurityTextView.setTag(-1);
        }

        // Runs for every hasBound value, including null, after the fields are set.
        updateCertifiInput();
    }

    @Override
    protected void submitData() {
        StatisticsInitializer.trackClick("my_clicktouxiang_baocun", "my_clicktouxiang_baocun");
        //错误页隐藏时才提交
        if (errorBody != null && errorBody.getVisibility() == View.GONE) {
            super.submitData();
        }
    }

    /**
     * 保存
     */
    @Override
    protected void onSave(final int certifiType, final String idCardNo, final String realName, final int sex, final String nationality,
                          final int socialSecurity, int relationship, String addressCode, final long birthday, final String extraData) {
        // The user is read fresh here and captured for the dialog listener below.
        final User user = InsuranceCallbackFacade.getUser();
        //记录修改项，用于埋点
        if (user != null && 1601 == startType) {
            // Example with startType 1601: changing only the name and the sex gives [真实姓名, 性别].
            // The Integer getters are unboxed for the comparisons, and a null stored value always
            // counts as changed.
            changedItems.clear();
            if (!TextUtils.equals(user.getRealName(), realName)) {
                changedItems.add("真实姓名");
            }
            if ((user.getIdType() == null || user.getIdType() != certifiType)) {
                changedItems.add("证件类型");
            }
            if (!TextUtils.equals(user.getIdCardNo(), idCardNo)) {
                changedItems.add("证件号码");
            }
            if ((user.getSex() == null || user.getSex() != sex)) {
                changedItems.add("性别");
            }
            if ((user.getHasSocialSecurity() == null || user.getHasSocialSecurity() != socialSecurity)) {
                changedItems.add("有无社保");
            }
        }
        // A bound user is saved at once. Anyone else must first confirm a dialog, whose listener
        // sends the same request; socialSecurity is sent as its decimal string.
        if (user != null && user.getHasBound() != null && 1 == user.getHasBound()) {
            //保存
            identityPresenter.bindIdentity(certifiType, idCardNo, realName, sex, socialSecurity + "", nationality, birthday, extraData);
            if (TextUtils.equals(user.getRealName(), realName) && TextUtils.equals(user.getIdCardNo(), idCardNo) &&
                    user.getIdType() == certifiType && user.getSex() == sex) {
                //比较出生日期，结果未使用
                long oldBirthday = user.getBirthday();
                int birthdayCompare = oldBirthday < birthday ? -1 : oldBirthday == birthday ? 0 : 1;
            }
        } else {
            showConfirmDialog(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                    identityPresenter.bindIdentity(certifiType, idCardNo, realName, sex, socialSecurity + "", nationality, birthday, extraData);
                }
            });
        }
    }

    /**
     * Exits without asking only when validateInput passes and hasUnsavedChanges finds no
     * difference. In every other case a confirm dialog appears: cancel keeps the page, and sure
     * runs handleBack, finishes and clears the session.
     */
    private void handleExit() {
        StringBuilder errorMsg = new StringBuilder();

        if (validateInput(errorMsg)) {
            if (hasUnsavedChanges()) {
                String msg = getString(R.string.insurance_edit_no_complete);
                if (userBound) {
                    msg = getString(R.string.insurance_modify_no_complete);
                }
                DialogFactory.getInstance().showConfirmDialog(this
                        , msg, getString(R.string.dialog_cancel), getString(R.string.dialog_sure)
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消
                                CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                                handleBack();
                                finish();
                                InsuranceCallbackFacade.clearSession();
                            }
                        });
            } else {
                handleBack();
                finish();
                InsuranceCallbackFacade.clearSession();
            }
        } else {
            String msg = getString(R.string.insurance_edit_no_complete);
            if (userBound) {
                msg = getString(R.string.insurance_modify_no_complete);
            }
            DialogFactory.getInstance().showConfirmDialog(this
                    , msg, getString(R.string.dialog_cancel), getString(R.string.dialog_sure)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消
                            CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                            handleBack();
                            finish();
                            InsuranceCallbackFacade.clearSession();
                        }
                    });
        }

    }

    /**
     * Compares each displayed value with the cached user through the display maps. For example, a
     * stored sex whose MAP_SEX text equals the shown text counts as unchanged. Any
     * NullPointerException, such as a map with no entry for a stored value, counts as a change, so
     * the exit dialog appears.
     */
    private boolean hasUnsavedChanges() {
        boolean warningCheck;
        try {
            boolean certifiCheckFlag = true;
            // The certificate number is compared only when boundUser exists and has no customer
            // number; otherwise it counts as unchanged.
            if (boundUser != null && TextUtils.isEmpty(boundUser.getCustomerNo())) {
                if (!user.getIdCardNo().equals(mCertifiNumber.getText().toString())) {
                    certifiCheckFlag = false;
                }
            }

            //非身份证时比较出生日期
            boolean birthDayFlag = true;
            if (1 != user.getIdType() &&
                    !user.getBirthdayStr().equals(mBirthdayTextView.getText().toString())) {
                birthDayFlag = false;
            }

            if (User.MAP_SEX.get(user.getSex()).equals(mSexSelectedTextView.getText().toString())
                    && user.getRealName().equals(getRealName())
                    && User.MAP_TYPES.get(user.getIdType()).equals(mCertifiTypeTextView.getText().toString())
                    && certifiCheckFlag
                    && birthDayFlag
                    && User.MAP_SHEBAO.get(user.getHasSocialSecurity()).equals(mSocialSecurityTextView.getText().toString())) {
                warningCheck = false;
            } else {
                warningCheck = true;
            }

        } catch (NullPointerException e) {
            warningCheck = true;
            e.printStackTrace();
        }
        return warningCheck;
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * 身份绑定成功
     */
    @Override
    public void bindIdentitySuccess(JSONObject jsonObject) {
        Log.i("!!!", jsonObject.toJSONString() + "打印一下日志信息");
        //神策埋点
        if (1601 == startType && null != changedItems && changedItems.size() > 0) {
            SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
            if (!TextUtils.isEmpty(insuranceId)) {
                sensorsPropertiesBuilder.putString("ins_id", insuranceId);
            }

            if (changedItems.size() > 0) {
                sensorsPropertiesBuilder.putList("ins_change_type", changedItems);
            }
            InsuranceTrackUtil.trackEvent("modify_policy_holder", sensorsPropertiesBuilder);
        }
        // A non-empty desc from the server is shown as a toast.
        if (jsonObject.containsKey("desc")) {
            String desc = jsonObject.getString("desc");
            if (!TextUtils.isEmpty(desc)) {
                ToastUtil2.getInstance().show(desc);

            }
        }
        final String authFaceUrl;
        String authShow = "";
        if (jsonObject.containsKey("authShow")) {
            authShow = jsonObject.getString("authShow");
        }
        // A non-empty authFaceUrl means face verification is still required. The user is stored
        // locally with hasBound 2 and the page stays open. A present but empty value refetches
        // like an absent one.
        if (jsonObject.containsKey("authFaceUrl")) {
            authFaceUrl = jsonObject.getString("authFaceUrl");
            if (!TextUtils.isEmpty(authFaceUrl)) {
                user.setHasBound(2);
                appInterfaceProvider.setUser2(user);

                // authShow 0 shows a notice that closes the page when dismissed. Any other value
                // shows a dialog whose OK button opens authFaceUrl through AppProvider.
                if (!TextUtils.isEmpty(authShow) && authShow.equals("0")) {
                    DialogFactory.getInstance().showIKnowDialog(this,
                            getString(R.string.insurance_dialog_tip_title),
                            getString(R.string.insurance_dialog_tip_yizhangtong_subtitle_more_error_times),
                            getString(R.string.insurance_dialog_cancel), null,
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                } else {
                    IdCardDialog.create(this)
                            .setTitle(getString(R.string.insurance_dialog_tip_title))
                            .setMessage(getString(R.string.insurance_dialog_tip_yizhangtong_subtitle))
                            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                            .setCancelText(getString(R.string.insurance_dialog_cancel))
                            .setOkText(getString(R.string.insurance_dialog_yizhangtong_subtitle_go_auth))
                            .setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                                    ARouter.getInstance().navigation(AppProvider.class).
                                            openUri(Uri.parse(authFaceUrl));
                                }
                            })
                            .show();
                }
            } else {
                // The refetched identity is handled by boundIdentitySuccess according to
                // currentState, which is set to stateDone just below.
                identityPresenter.fetchBoundIdentity();
            }
        } else {
            identityPresenter.fetchBoundIdentity();
        }
        currentState = stateDone;
    }

    @Override
    public void bindIdentityFails(int code, String message) {
        ToastUtil2.with(mContext).show(message);

    }

    @Override
    public void boundIdentitySuccess(BoundUser boundUser) {
        this.boundUser = boundUser;
        NewPageNullOrErrorView.switchToView(errorBody, mContentContainer);
        // With stateBound, this is the initial fetch for a bound user, so the form is filled,
        // input watchers are attached and dataChanged is set. Otherwise the fetch follows a bind.
        // The cached user is then saved with hasBound 1, a ResultEvent with showPrompt, startType
        // and arouterPath is posted, and the page closes.
        if (currentState == stateBound) {
            onSaveSuccess();
            addInputWatchers();
            dataChanged = true;
        } else {
            User user = InsuranceCallbackFacade.getUser();
            if (user != null) {
                user.setHasBound(1);
                InsuranceCallbackFacade.saveUser(user);
            }
            EventBusUtil.post(new ResultEvent(showPrompt, startType, arouterPath));
            finish();
            //存在推送数据时继续处理
            if (InsuranceCallbackFacade.getPushData() != null) {
                InsuranceCallbackFacade.bindAppContext(this);
            }
        }
    }

    @Override
    public void boundIdentityFails(int code, String message) {
        ToastUtil2.with(mContext).show(message);
        // The content is hidden, and the error view offers a reload that repeats
        // fetchBoundIdentity. That reload ends again in one of the two fetch callbacks.
        if (mContentContainer != null) {
            mContentContainer.setVisibility(View.GONE);
        }
        if (errorBody != null) {
            NewPageNullOrErrorView.showError(errorBody, message);
            errorBody.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EditPerInforActivity.class);
                    if (identityPresenter != null) {
                        identityPresenter.fetchBoundIdentity();
                    }
                }
            });
        }

    }

    @Override
    public void setHttpException(String throwable) {
        ToastUtil2.with(mContext).show(throwable);
    }

    private void hideArrow(TextView textView, ImageView arrowImageView) {
        // Invisible rather than gone, so the arrow keeps its space in the row.
        arrowImageView.setVisibility(View.INVISIBLE);
    }

    public void setQuerUserAccountInfo(HealthQbOpenInfo healthQbOpenInfo) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().userBindIsExist = false;
        // Only a page that activated traceback clears the shared static h5Param, so a later page
        // does not pick it up in onCreate.
        if (tracebackActive) {
            if (!TextUtils.isEmpty(TraceBackSensorUtil.h5Param)) {
                TraceBackSensorUtil.h5Param = "";
            }
        }
    }

    @OnClick(R.id.tv_per_info_status)
    protected void gotoAuth(View view) {
        // Acts only for status 2, the not-verified state shown by the status text. The bind
        // request reuses spartaResponse from onCreate.
        if (null != user && user.getStatus() == 2) {
            StatisticsInitializer.trackClick("My_InsPolicy_authentication", "My_InsPolicy_authentication");
            bindOrderPresenter.requestBind("native", spartaResponse, "openHealthAccountSuccess");
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
        // EmptyEventIndia marks verification as done: status 4 is set on the facade's user, and
        // onSaveSuccess redraws the form and the status text.
        if (object instanceof EmptyEventIndia) {
            InsuranceCallbackFacade.getUser().setStatus(4);
            onSaveSuccess();
            if (tracebackEnabled || tracebackActive) {
                TraceBackSensorUtil.trackRecallInput(this, pageName, "button_name", getString(R.string.insurance_per_infor_status_yes));
            }
        }
    }

    @Override
    public void setWalletUrl(HealthQbUrlInfo mHealthQbUrlInfo) {
        if (mHealthQbUrlInfo != null) {
            // If appendParam throws, the bare /app/generalWeb route opens without the wallet URL;
            // a null info opens nothing.
            Uri uri = Uri.parse("/app/generalWeb");
            try {
                uri = ComponentUtil.appendParam(uri, "urlString",
                        mHealthQbUrlInfo.getWalletUrl());
            } catch (Exception e) {
            }
            ARouter.getInstance().navigation(AppProvider.class).
                    openUriWithCallback(uri, getBaseContext(), null);

        }
    }

    @Override
    public void hideLoadingView() {
        dismissLoadingView();
    }
}
