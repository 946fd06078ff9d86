/*
 * Drives the screen for adding, editing or viewing one insured person, chosen by the "flag" extra.
 * onCreate reads the intent, makes an InsurantDataPresenter with this activity as its view, and in
 * edit or detail mode asks the server for the record. onSaveSuccess fills the form from the
 * insurant field. It runs once at start and again when the query result comes back through
 * insurantInfoSuccess. onSave (called with the form values) sends an update or an add. A success
 * ends the page with a CodeDataEvent, and a failure shows the server message. The delete entry and
 * the back key each confirm in a dialog before closing.
 */
package com.pa.health.insurance.perinfo.insurantinfo.generalinsurance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.base.BasePerInforActivity;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.view.dialog.InsuranceDialogs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.OffsetEvent;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.SystemTitle;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(path = "/insur/editinsurant")
public class EditInsurantActivity extends BasePerInforActivity implements InsurantInfoContract.InsurantView {

    /**
     * 操作标示，添加(0)、编辑(1)或者详情(2)
     */
    private int flag = 0;

    /**
     * 添加/编辑被保人接口
     */
    private InsurantInfoContract.InsurantDataApi insurantDataApi;

    /**
     * 登录者
     */
    private Login login;

    /**
     * 原始被保人数据
     */
    private Insurant insurant;

    /**
     * List position this person was opened from, sent back in the OffsetEvent on delete; stays -1
     * when the caller passes no "intent_index".
     */
    private int intentIndex = -1;

    /**
     * Order matters here: the insurant field must be set before the presenter query and before
     * onSaveSuccess, which reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        login = InsuranceCallbackFacade.getLogin();
        flag = getIntent().getIntExtra("flag", 0);
        insurant = (Insurant) getIntent().getSerializableExtra("insurant");
        intentIndex = getIntent().getIntExtra("intent_index", intentIndex);
        tracebackEnabled = getIntent().getBooleanExtra("has_insure", false);
        // With no insurant extra the page starts from an empty record, so there is nothing to
        // delete yet.
        if (insurant == null) {
            mDeleteLayout.setVisibility(View.GONE);
            // 新建一个被保人作为默认数据
            insurant = new Insurant();
            //默认的类型，身份证
            insurant.setInsurantIdType(1);
        } else {
            // 已有被保人时显示删除入口
            mDeleteLayout.setVisibility(View.VISIBLE);
        }
        // The presenter casts its context to InsurantView, so this activity must keep implementing
        // that interface.
        insurantDataApi = new InsurantDataPresenter(EditInsurantActivity.this);

        int title = R.string.insurance_title_add_insurant;
        // Edit and detail mode load the full record from the server by id. Add mode attaches the
        // input watchers at once, because no query result will arrive to attach them later.
        if (1 == flag) {
            title = R.string.insurance_title_edit_insurant;
            if (login != null) {
                insurantDataApi.queryInsurant(login.getUserId(),
                        login.getAccessToken(), insurant.getInsurantId());
            }
            pageName = getString(R.string.insurance_title_edit_insurant);
            if (tracebackEnabled) {
                TraceBackSensorUtil.trackRecallPageView(this, pageName, "编辑被保险人");
            }
        } else if (0 == flag) {
            addInputWatchers();
            pageName = getString(R.string.insurance_title_add_insurant);
            if (tracebackEnabled) {
                TraceBackSensorUtil.trackRecallPageView(this, pageName, "添加被保险人");
            }
        } else if (2 == flag) {
            title = R.string.insurance_title_detail_insurant;
            if (login != null) {
                insurantDataApi.queryInsurant(login.getUserId(),
                        login.getAccessToken(), insurant.getInsurantId());
            }
            // Detail mode hides the title's right button and locks every field, so onSave is never
            // reached with flag 2.
            SystemTitle sttitle = findViewById(com.cylevo.lib.R.id.system_title);
            sttitle.setVisiableToRightButton(false);
            setReadOnly();
        }
        // The title defaults to "add" and is only replaced for flags 1 and 2; any other flag keeps
        // the add title.
        setBackIcon(title);
        // 被保人为空时上报默认的证件类型
        if (getIntent().getSerializableExtra("insurant") == null && tracebackEnabled) {
            TraceBackSensorUtil.trackRecallInput(this, pageName, getString(R.string.insurance_certificate_type), User.MAP_TYPES
                    .get(1));
        }
        // Fills the form from the current insurant; for edit and detail this shows the passed-in
        // data until the query result replaces it.
        onSaveSuccess();
    }

    /**
     * Each selector stores its code in the view tag and its label in the text; a tag of -1 means
     * nothing is chosen. The original name and ID number are kept so the base class can compare
     * later input against them.
     */
    @Override
    protected void onSaveSuccess() {
        //被保险人姓名
        mRealNameTextView.setText(getResources().getString(R.string.insurance_common_insurant_name));
        // 隐藏真实姓名底部提示
        mTipsBottomTextView.setVisibility(View.GONE);
        // 顶部线
        mTopDividerView.setVisibility(View.VISIBLE);
        // 中间的线
        mMiddleDividerView.setVisibility(View.VISIBLE);
        // 密切关系的填充
        mSexBottomDivider.setVisibility(View.VISIBLE);
        // 密切关系的显示
        mRelationshipLayout.setVisibility(View.VISIBLE);
        // 隐藏被保人手机号
        mInsurantPhoneNumberLayout.setVisibility(View.GONE);

        // 用户的性别
        if (insurant.getInsurantSex() != null) {
            mSexSelectedTextView.setText(User.MAP_SEX.get(insurant.getInsurantSex()));
            mSexSelectedTextView.setTag(insurant.getInsurantSex());
        } else {
            mSexSelectedTextView.setText("");
            mSexSelectedTextView.setTag(-1);
        }

        // With no relation chosen, the extra relation-description row stays hidden.
        if (insurant.getRelation() != null) {
            setRelationship(insurant.getRelation());
        } else {
            mRelationshipSelectedTextView.setText("");
            mRelationshipSelectedTextView.setTag(-1);
            // 隐藏同关系的布局
            mCertifiTypeDividerLayout.setVisibility(View.VISIBLE);
            mRelationshipDescLayout.setVisibility(View.GONE);
        }

        // 被保险人的姓名
        mRealNameEditText.setText(insurant.getInsurantName());
        // 原始的姓名
        originalRealName = insurant.getInsurantName();
        // 用户证件的类型
        if (insurant.getInsurantIdType() != null) {
            mCertifiTypeTextView.setText(User.MAP_TYPES.get(insurant.getInsurantIdType()));
            mCertifiTypeTextView.setTag(insurant.getInsurantIdType());
            // 用户证件的类型
            certifiType = insurant.getInsurantIdType();
            // 原始的证件号码
            originalCertifiNumber = insurant.getInsurantNo();
            // 证件类型4使用另一个号码输入框
            if (4 == certifiType) {
                mCertifiNumber.setVisibility(View.GONE);
                mCertifiNumber2.setVisibility(View.VISIBLE);
                mCertifiNumber2.setText(insurant.getInsurantNo());
            } else {
                mCertifiNumber.setVisibility(View.VISIBLE);
                mCertifiNumber2.setVisibility(View.GONE);
                mCertifiNumber.setText(insurant.getInsurantNo());
            }
            // 证件号码
            savedCertifiNumber = insurant.getInsurantNo();


            // 身份证的出生日期由证件号得出，不可编辑
            if ((1 == insurant.getInsurantIdType())) {
                mBirthdayLayout.setVisibility(View.GONE);
                mBirthdayDividerView.setVisibility(View.GONE);
                // 身份证数据 毫秒值
                long value;
                if (insurant.getInsurantNo() != null && insurant.getInsurantNo().contains("*") &&
                        insurant.getInsurantBirthday() != null) {
                    value = insurant.getInsurantBirthday();
                } else {
                    value = getBirthdayFromIdCard18(insurant.getInsurantNo());
                }
                // -1 means no date could be taken, so the birthday text and tag keep their earlier
                // values.
                if (-1L != value) {
                    mBirthdayTextView.setText(DateUtil.formatTime(value, "yyyy-MM-dd"));
                    mBirthdayTextView.setTag(value);
                }
            } else {
                // Any exception while reading the stored birthday is ignored and the row is still
                // shown for manual entry.
                try {
                    mBirthdayTextView.setText(insurant.getInsurantBirthdayStr());
                    mBirthdayTextView.setTag(insurant.getInsurantBirthday());
                } catch (Exception e) {
                }
                // 显示出生日期
                mBirthdayLayout.setVisibility(View.VISIBLE);
                mBirthdayDividerView.setVisibility(View.VISIBLE);
            }
        } else {
            mCertifiTypeTextView.setText("");
            mCertifiTypeTextView.setTag(-1);
        }

        // 居住地
        if (insurant.getInsurantPermanentResidence() != null) {
            mAddrTextView.setText(insurant.getAddressValue());
            mAddrTextView.setTag(insurant.getInsurantPermanentResidence());
        } else {
            initAddress();
        }

        // 是否有社保
        if (insurant.getHasSocialSecurity() != null) {
            mSocialSecurityTextView.setText(User.MAP_SHEBAO.get(insurant.getHasSocialSecurity()));
            mSocialSecurityTextView.setTag(insurant.getHasSocialSecurity());
        } else {
            mSocialSecurityTextView.setText("");
            mSocialSecurityTextView.setTag(-1);
        }
        // 更新证件号码提示
        updateCertifiInput();
    }

    /**
     * Nothing is sent when no one is logged in. Only flags 0 and 1 send a request; in detail mode
     * (2) this does nothing.
     */
    @Override
    protected void onSave(int certifiType, String insurantNo, String insurantName,
                          int insurantSex, String permanentResidence, int hasSocialSecurity,
                          int relation, String insurantPhone, long insurantBirthday, String insurantBirthdayStr) {

        Login login = InsuranceCallbackFacade.getLogin();
        if (login == null) {
            return;
        }
        // 根据标记判断操作类型
        switch (flag) {
            case 1:// 修改
                // 判断用户没有选择出生日期的时候，默认值获取
                Object birthdayTag = mBirthdayTextView.getTag();
                // A birthday of 0 means the user picked no date, so the date already in the tag is
                // sent instead. For example, 0 with a tag of 631152000000L sends 631152000000L.
                // Without this an unchanged birthday, such as one taken from the ID number, would
                // be sent as 0.
                long birthday = (insurantBirthday == 0 && birthdayTag instanceof Long) ?
                        (Long) birthdayTag : insurantBirthday;
                insurantDataApi.updateInsurant(login.getUserId(), login.getAccessToken(), insurant.getInsurantId(),
                        insurantName, certifiType, insurantNo, insurantPhone, insurantSex,
                        birthday, permanentResidence, relation,
                        hasSocialSecurity, insurantBirthdayStr);
                break;
            case 0:// 添加
                // A new person is always sent with an empty phone number and without the tag
                // fallback used when editing.
                insurantDataApi.addInsurant(login.getUserId(), login.getAccessToken(), insurantName,
                        certifiType, insurantNo, "", insurantSex, insurantBirthday, permanentResidence,
                        relation, hasSocialSecurity, insurantBirthdayStr);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Leaves without asking only when the input passes validation and nothing has changed. Invalid
     * input or any change opens a confirm dialog, and only its OK button closes the page.
     */
    private void confirmExit() {
        if (validateInput(new StringBuilder())) {
            if (!dataChanged) {
                handleBack();
                finish();
                return;
            }
        }
        String msg = getString(R.string.insurance_insurant_cancel_message);
        TitledMessageDialog.create(this)
                .setTitle("")
                .setMessage(msg)
                .setMessageGravity(Gravity.CENTER)
                .setCancelText(getString(R.string.dialog_back))
                .setOkText(getString(R.string.dialog_confirm))
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the click for crash tracing and does nothing else.
                        CrashTrail.getInstance().onClickEventEnter(v, EditInsurantActivity.class);
                    }
                })
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EditInsurantActivity.class);
                        handleBack();
                        finish();
                    }
                }).show();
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
     * resultCode comes from the presenter: 0 for a query, 1 for an update, 2 for an add. The
     * returned record replaces the field in every case.
     */
    @Override
    public void insurantInfoSuccess(int resultCode, Insurant insurant) {
        this.insurant = insurant;
        // 根据标记判断返回 节点
        switch (resultCode) {
            // 查询用户信息
            case 0:
                // 刷新界面
                onSaveSuccess();

                // 添加输入监听
                addInputWatchers();
                dataChanged = false;
                break;
            // 更新或添加用户信息
            case 1:
            case 2:
                ToastUtil2.with(mContext)
                        .show(getString(R.string.insurance_save_success));
                // The event carries 1 or 2, so a receiver can tell an update from an add.
                postEvent(new CodeDataEvent(resultCode, insurant));
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorDes) {
        // On failure the server's message is shown and the page stays open for another try.
        InsuranceDialogs.showCommonDialog(mContext, errorDes, null);
    }

    /**
     * Bound to the delete row through the generated view binding; other ids are left to the base
     * class.
     */
    @OnClick({R.id.rl_delete})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_delete) {
            confirmDelete();
        }
    }

    /**
     * Confirming only posts an OffsetEvent with the list position and closes the page; this class
     * sends no delete request itself.
     */
    private void confirmDelete() {
        DialogFactory.getInstance().showConfirmDialog(mContext,
                mContext.getString(R.string.insurance_delete_insurant),
                mContext.getString(R.string.dialog_cancel),
                mContext.getString(R.string.dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EditInsurantActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EditInsurantActivity.class);
                        EventBusUtil.post(new OffsetEvent(intentIndex));
                        finish();
                    }
                });
    }


    /**
     * Turns the form read-only for detail mode by disabling each field and its row and hiding its
     * arrow, and it hides the delete entry.
     */
    private void setReadOnly() {
        mRealNameEditText.setEnabled(false);
        hideArrow(mRealNameEditText, (ImageView) findViewById(R.id.iv_real_name_arrow));
        mCertifiTypeTextView.setEnabled(false);
        mCertifiTypeLayout.setEnabled(false);
        hideArrow(mCertifiTypeTextView, (ImageView) findViewById(R.id.iv_certificate_arrow));
        mCertifiNumber.setEnabled(false);
        mCertifiNumber2.setEnabled(false);
        hideArrow(mCertifiNumber, (ImageView) findViewById(R.id.iv_certificate_number_arrow));
        mBirthdayLayout.setEnabled(false);
        mBirthdayTextView.setEnabled(false);
        hideArrow(mBirthdayTextView, (ImageView) findViewById(R.id.iv_birthday_arrow));
        mSexSelectedTextView.setEnabled(false);
        mSexLayout.setEnabled(false);
        hideArrow(mSexSelectedTextView, (ImageView) findViewById(R.id.iv_sex_arrow));
        mRelationshipLayout.setEnabled(false);
        mRelationshipSelectedTextView.setEnabled(false);
        hideArrow(mRelationTextView, (ImageView) findViewById(R.id.iv_relation_arrow));
        mAddrTextView.setEnabled(false);
        mAddrLayout.setEnabled(false);
        hideArrow(mAddressFlagTextView, (ImageView) findViewById(R.id.iv_addr_arrow));
        mSocialSecurityTextView.setEnabled(false);
        mSocialSecurityLayout.setEnabled(false);
        hideArrow(mAddressFlagTextView, (ImageView) findViewById(R.id.iv_social_arrow));
        mDeleteLayout.setVisibility(View.GONE);

    }

    /**
     * Only the arrow image is used; the first argument is ignored.
     */
    private void hideArrow(TextView mSexSelectedTextView2, ImageView mPrecondition) {
        mPrecondition.setVisibility(View.INVISIBLE);
    }
}
