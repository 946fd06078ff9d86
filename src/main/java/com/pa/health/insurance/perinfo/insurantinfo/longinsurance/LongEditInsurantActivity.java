/*
 * Shows one insurant form in three modes chosen by the flag extra: add starts from a blank
 * insurant, edit loads the stored record through the presenter and allows changes, and detail
 * loads it read-only. onCreate picks the mode and fires the presenter calls, and onLoadData copies
 * the current insurant into the inherited form views. The view callbacks then replace the insurant
 * and either refill the form or close the screen. submitInfo hands the form values to the
 * presenter for add or update, while delete only posts an index event. Back navigation leaves at
 * once only when validation passes and nothing was modified.
 */
package com.pa.health.insurance.perinfo.insurantinfo.longinsurance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.base.BaseLongInsurantPerInforActivity;
import com.pa.health.insurance.perinfo.insurantinfo.generalinsurance.InsurantInfoContract;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.OffsetEvent;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.SystemTitle;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 编辑被保险人界面
 */
@Route(path = "/insur/longeditinsurant")
public class LongEditInsurantActivity extends BaseLongInsurantPerInforActivity implements InsurantInfoContract.InsurantInfoView {

    /**
     * Intent keys: flag selects the mode, insurant carries the Serializable record to show, and
     * intent_index is echoed back in the delete event.
     */
    public static final String INTENT_KEY_FLAG = "flag";
    public static final String INTENT_KEY_INSURANT = "insurant";
    public static final String INTENT_INDEX = "intent_index";

    /** 添加被保险人 **/
    public static final int FLAG_ADD_INSURANT = 0;
    /** 编辑被保险人 **/
    public static final int FLAG_EDIT_INSURANT = 1;
    /**
     * Read-only mode: the record is loaded, but its fields are disabled and neither add nor update
     * is submitted.
     */
    public static final int FLAG_DETAIL_INSURANT = 2;

    private Login login;
    private InsurantInfoContract.InsurantPresenter presenter;
    private int mode = FLAG_ADD_INSURANT;
    /**
     * Position of this insurant in the caller's list; it stays -1 when no index extra is passed
     * and is only used in the delete event.
     */
    private int insurantIndex = -1;

    @Autowired(name = "isAuth",desc = "是否实名认证 1-认证 2-不需要 3-认证但不阻断")
    protected String authStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        login = InsuranceCallbackFacade.getLogin();
        // An absent flag falls back to add mode.
        mode = getIntent().getIntExtra(INTENT_KEY_FLAG, FLAG_ADD_INSURANT);
        insurant = (Insurant)getIntent().getSerializableExtra(INTENT_KEY_INSURANT);
        // Captured before a blank insurant replaces null, because the recall trace for the default
        // certificate type is only sent when nothing was passed in.
        boolean noInsurantPassed = insurant == null;

        insurantIndex = getIntent().getIntExtra(INTENT_INDEX, insurantIndex);
        insurantId = getIntent().getStringExtra("need_identify");
        traceEnabled = getIntent().getBooleanExtra("has_insure", false);

        if (insurant == null) {
            mDeleteLayout.setVisibility(View.GONE);
            insurant = new Insurant();
            // A new insurant defaults to certificate type 1, which onLoadData uses to hide the
            // birthday row and the photo upload row.
            insurant.setInsurantIdType(1);
        } else {
            mDeleteLayout.setVisibility(View.VISIBLE);
        }

        presenter = new InsurantInfoPresenter(this);
        // Fetches tax type options in every mode; the reply lands in initInsurantInfoSuccess.
        presenter.initInsurant(login.getUserId(), login.getAccessToken());

        int titleId = R.string.insurance_title_add_insurant;
        if (FLAG_EDIT_INSURANT == mode) {
            titleId = R.string.insurance_title_edit_insurant;

            // The stored record is queried by id; its reply (action 0) refills the form and only
            // then attaches text watchers.
            presenter.queryInsurant(login.getUserId(), login.getAccessToken(), insurant.getInsurantId());

            traceId = getString(R.string.insurance_title_edit_insurant);
            if(traceEnabled){
                TraceBackSensorUtil.trackRecallPageView(this, traceId, "编辑被保险人");
            }

        } else if (FLAG_ADD_INSURANT == mode) {
            // In add mode there is nothing to load, so watchers go on at once.
            addTextWatchers();

            traceId = getString(R.string.insurance_title_add_insurant);
            if(traceEnabled){
                TraceBackSensorUtil.trackRecallPageView(this, traceId, "添加被保险人");
            }

        } else if (FLAG_DETAIL_INSURANT == mode) {
            titleId = R.string.insurance_title_detail_insurant;

            // Detail mode queries the record too but never adds text watchers, and getAddrIndex
            // disables the fields and hides the delete row.
            presenter.queryInsurant(login.getUserId(), login.getAccessToken(), insurant.getInsurantId());
            ((SystemTitle) findViewById(com.cylevo.lib.R.id.system_title)).setVisiableToRightButton(false);
            getAddrIndex();
        }

        setLeftBack(titleId);

        if(noInsurantPassed && traceEnabled){
            TraceBackSensorUtil.trackRecallInput(this, traceId, getString(R.string.insurance_certificate_type), User.MAP_TYPES.get(1));
        }

        // Fills the form from the intent's insurant now; in edit and detail mode it runs again
        // once the query returns.
        onLoadData();
    }

    @Override
    protected void onLoadData() {
        mRealNameTextView.setText(getResources().getString(R.string.insurance_common_insurant_name));
        mTipsBottomTextView.setVisibility(View.GONE);
        mTopDividerView.setVisibility(View.GONE);
        mMiddleDividerView.setVisibility(View.GONE);
        mSexBottomDivider.setVisibility(View.VISIBLE);
        mRelationshipLayout.setVisibility(View.VISIBLE);
        // Layout settings for the insurant variant of the shared form: no bottom tips or upper
        // dividers, relationship shown, and the phone row hidden.
        mInsurantPhoneNumberLayout.setVisibility(View.GONE);

        if(insurant.getInsurantSex() != null){
            mSexSelectedTextView.setText(User.MAP_SEX.get(insurant.getInsurantSex()));
            mSexSelectedTextView.setTag(insurant.getInsurantSex());
        }else{
            mSexSelectedTextView.setText("");
            // Tag -1 marks an unselected choice; the same convention is used for relationship,
            // certificate type and social security.
            mSexSelectedTextView.setTag(-1);
        }

        if(insurant.getRelation() != null){
            setRelationship(insurant.getRelation());
        }else{
            mRelationshipSelectedTextView.setText("");
            mRelationshipSelectedTextView.setTag(-1);

            mCertifiTypeDividerLayout.setVisibility(View.VISIBLE);
            mRelationshipDescLayout.setVisibility(View.GONE);
        }

        mRealNameEditText.setText(insurant.getInsurantName());
        originalRealName = insurant.getInsurantName();

        if(insurant.getInsurantIdType() != null){
            mCertifiTypeTextView.setText(User.MAP_TYPES.get(insurant.getInsurantIdType()));
            mCertifiTypeTextView.setTag(insurant.getInsurantIdType());

            // Type 1 needs no photo upload, and further down it takes its birthday from the id
            // number instead of a picker.
            if (1 == insurant.getInsurantIdType()) {
                mRlUploadCardPhoto.setVisibility(View.GONE);
            } else {
                mRlUploadCardPhoto.setVisibility(View.VISIBLE);
            }

            certifiType = insurant.getInsurantIdType();

            originalCardNumber = insurant.getInsurantNo();
            // Type 4 uses the second number field, so the first is hidden; in this code the two
            // are never shown together.
            if(4 == certifiType){
                mCertifiNumber.setVisibility(View.GONE);
                mCertifiNumber2.setVisibility(View.VISIBLE);
                mCertifiNumber2.setText(insurant.getInsurantNo());
            }else{
                mCertifiNumber.setVisibility(View.VISIBLE);
                mCertifiNumber2.setVisibility(View.GONE);
                mCertifiNumber.setText(insurant.getInsurantNo());
            }
            originalCertifiNumber = insurant.getInsurantNo();

            if(1 == insurant.getInsurantIdType()){
                mBirthdayLayout.setVisibility(View.GONE);

                // getBirthFrom18Id returns -1 when it cannot read a birthday; then the birthday
                // text and tag keep their previous values.
                long birth = getBirthFrom18Id(insurant.getInsurantNo());
                if(-1 != birth){
                    mBirthdayTextView.setText(DateUtil.formatTime(birth, "yyyy-MM-dd"));
                    mBirthdayTextView.setTag(birth);
                }

            }else{// all other cases
                // Other types show the stored birthday string and keep the numeric birthday as the
                // tag, which submitInfo falls back to in edit mode; failures here are ignored and
                // the row is still shown.
                try {
                    mBirthdayTextView.setText(insurant.getInsurantBirthdayStr());
                    mBirthdayTextView.setTag(insurant.getInsurantBirthday());
                } catch (Exception e) {
                }
                mBirthdayLayout.setVisibility(View.VISIBLE);
            }

        }else{
            mCertifiTypeTextView.setText("");
            mCertifiTypeTextView.setTag(-1);
        }

        if(insurant.getInsurantPermanentResidence() != null){
            mAddrTextView.setText(insurant.getAddressValue());
            mAddrTextView.setTag(insurant.getInsurantPermanentResidence());

        }else{
            // With no stored residence, initAddress from the base class sets up the address field.
            initAddress();
        }

        if(insurant.getHasSocialSecurity() != null){
            mSocialSecurityTextView.setText(User.MAP_SHEBAO.get(insurant.getHasSocialSecurity()));
            mSocialSecurityTextView.setTag(insurant.getHasSocialSecurity());

        }else{
            mSocialSecurityTextView.setText("");
            mSocialSecurityTextView.setTag(-1);
        }

        updateCertifiInputFilter();

        // An id photo that was already uploaded is marked as uploaded and its row is disabled, so
        // the stored key in cardPhotoId is reused rather than replaced.
        if (!TextUtils.isEmpty(insurant.getIdCardIobsKey())) {
            mTvUploadCardPhoto.setText(getString(R.string.insurance_uploaded));
            cardPhotoId = insurant.getIdCardIobsKey();
            mRlUploadCardPhoto.setEnabled(false);
            mIvUploadCardPhotoArrow.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(insurant.getTaxTypeName())) {
            mTvTaxType.setText(insurant.getTaxTypeName());
        }
        if (insurant.getTaxType() != null) {
            mTvTaxType.setTag(insurant.getTaxType());
        }
    }

    @Override
    protected void submitInfo(int certifiType, String certifiNumber,
                                  String name, int sex, String addr, int socialMadicare,
                                  int relationship, String mobile, final long birth, final String rawBirth1, final String cardIobsKey, final String taxRegistration, final String taxNumber, final String birthEnable) {
        Login login = InsuranceCallbackFacade.getLogin();

        switch (mode) {
            case FLAG_ADD_INSURANT:
                // Add mode sends an empty mobile. A non-empty authStatus from the isAuth extra
                // takes the place of the form's birthEnable value, in both add and update.
                presenter.addInsurant(login.getUserId(), login.getAccessToken(), name, certifiType,
                        certifiNumber, "", sex, birth, addr, relationship, socialMadicare, rawBirth1, cardIobsKey, taxRegistration, TextUtils.isEmpty(authStatus)?birthEnable:authStatus);
                break;

            case FLAG_EDIT_INSURANT:
                Object birthdayTag = mBirthdayTextView.getTag();
                // If the form yields no birth (0), the birthday tag set by onLoadData is used
                // instead; the tag must hold a Long or the cast throws. Example: birth 0 with tag
                // 1500000 sends 1500000, which the presenter divides to 1500.
                long birthdayTmp = (birth == 0 && birthdayTag != null)? (long)birthdayTag:birth;
                presenter.updateInsurant(login.getUserId(), login.getAccessToken(),
                        insurant.getInsurantId(), name, certifiType,
                        certifiNumber, mobile, sex,
                        birthdayTmp, addr, relationship, socialMadicare, rawBirth1, cardIobsKey, taxRegistration, taxNumber, TextUtils.isEmpty(authStatus)?birthEnable:authStatus);
                break;

            // Detail mode submits nothing.
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    // Leave directly when nothing was entered or changed, otherwise ask for confirmation first
    private void handleBack() {
        // validateAll is given a throwaway builder because only its boolean result matters here.
        if (validateAll(new StringBuilder()) && !modified) {
            // traceBack runs before finish on both exit paths.
            traceBack();
            finish();
        } else {
            String message = getString(R.string.insurance_insurant_cancel_message);
            TitledMessageDialog.create(this).setTitle("").setMessage(message).setMessageGravity(17)
                    .setCancelText(getString(R.string.dialog_back)).setOkText(getString(R.string.dialog_confirm))
                    .setCancelListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cancel only records the click and keeps the screen open.
                            CrashTrail.getInstance().onClickEventEnter(v, LongEditInsurantActivity.class);
                        }
                    })
                    .setOkListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, LongEditInsurantActivity.class);
                            LongEditInsurantActivity.this.traceBack();
                            LongEditInsurantActivity.this.finish();
                        }
                    }).show();
        }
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
    public void insurantInfoSuccess(int action, final Insurant data) {
        // The screen's insurant is replaced first so onLoadData reads the new data.
        insurant = data;

        switch (action) {
            case 0:
                onLoadData();
                addTextWatchers();
                // Cleared after the refill and watcher setup so values loaded from the server are
                // not counted as user changes when back is pressed.
                modified = false;
                break;

            case 1:
            case 2:
                ToastUtil2.getInstance().show(getString(R.string.insurance_save_success));
                // Update (1) and add (2) post the saved insurant with its action code to
                // subscribers, then close the screen.
                postEvent(new CodeDataEvent(action, data));
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    @Override
    @OnClick({R2.id.rl_delete})
    public void onClick(View view) {
        // super.onClick runs first for every view; only the delete row gets extra handling here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.rl_delete) {//删除
            showDeleteTipsDialog();
        }

    }

    private void showDeleteTipsDialog() {
        // Confirming deletion makes no request here: it posts an OffsetEvent with insurantIndex
        // (possibly -1) and closes the screen, leaving removal to whoever receives the event.
        DialogFactory.getInstance().showConfirmDialog(mContext,
                mContext.getString(R.string.insurance_delete_insurant),
                mContext.getString(R.string.dialog_cancel),
                mContext.getString(R.string.dialog_sure),
                new View.OnClickListener() {//取消

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, LongEditInsurantActivity.class);
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, LongEditInsurantActivity.class);
                        EventBusUtil.post(new OffsetEvent(insurantIndex));
                        finish();
                    }
                });

    }

    /**
     * Puts the form into read-only mode: the name, certificate, birthday, sex, relationship,
     * address and social security fields are disabled, their arrow icons hidden, and the delete
     * row removed.
     */
    private void getAddrIndex() {
        mRealNameEditText.setEnabled(false);
        ImageView iv = (ImageView) findViewById(R.id.iv_real_name_arrow);
        hideArrow(mRealNameEditText, iv);

        mCertifiTypeTextView.setEnabled(false);
        mCertifiTypeLayout.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_certificate_arrow);
        hideArrow(mCertifiTypeTextView, iv);

        mCertifiNumber.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_certificate_number_arrow);
        hideArrow(mCertifiNumber, iv);

        mBirthdayLayout.setEnabled(false);
        mBirthdayTextView.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_birthday_arrow);
        hideArrow(mBirthdayTextView, iv);

        mSexSelectedTextView.setEnabled(false);
        mSexLayout.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_sex_arrow);
        hideArrow(mSexSelectedTextView, iv);

        mRelationshipLayout.setEnabled(false);
        mRelationshipSelectedTextView.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_relation_arrow);
        hideArrow(mRelationTextView, iv);

        mAddrTextView.setEnabled(false);
        mAddrLayout.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_addr_arrow);
        hideArrow(mAddressFlagTextView, iv);

        mSocialSecurityTextView.setEnabled(false);
        mSocialSecurityLayout.setEnabled(false);
        iv = (ImageView) findViewById(R.id.iv_social_arrow);
        hideArrow(mAddressFlagTextView, iv);

        mDeleteLayout.setVisibility(View.GONE);
    }

    private void hideArrow(TextView tv, ImageView iv) {
        // Only the icon is hidden; the text view argument has no effect.
        iv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initInsurantInfoSuccess(InitApplicantInfoResp initApplicantInfoResp) {
        taxTypeExplains = initApplicantInfoResp.getTaxTypeExplain();
        List<InitApplicantInfoResp.TaxType> taxTypes = initApplicantInfoResp.getTaxType();
        if (taxTypes != null && taxTypes.size() > 0) {
            for (int n = 0; n < taxTypes.size(); n++) {
                // Options are appended to the existing list, not replacing it.
                taxTypeOptions.add(new OptionInfo(taxTypes.get(n).getKey(), taxTypes.get(n).getValue()));
            }
        }
        // Only a new insurant, one without an id, defaults to the first tax option; stored records
        // keep the tax type set by onLoadData.
        if (TextUtils.isEmpty(insurant.getInsurantId()) && taxTypeOptions != null && taxTypeOptions.size() > 0) {
            mTvTaxType.setText(taxTypeOptions.get(0).getName());
            mTvTaxType.setTag(taxTypeOptions.get(0).getId());
        }
    }
}
