/*
 * Add-or-edit form for one insured person, with the mode chosen by the "flag" intent extra (0
 * adds, 1 edits). initData reads the extras and asks the presenter for tax options and, in edit
 * mode, the stored record; the presenter answers through initInsurantInfoSuccess,
 * insurantInfoSuccess, showError and delInsurantSuccess. fillInsurantData copies an Insurant into
 * the widgets, and chosen values live in view tags (Integer codes, birthday as Long milliseconds),
 * which validateAllFields checks before submitInsurant sends them. The certificateType field
 * decides which of the two number inputs is read, and the modified flag decides whether leaving
 * the page needs confirmation.
 */
package com.pa.health.insurance.recognizee.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.dialog.HealthTipDialog;
import com.pa.health.insurance.recognizee.contract.RecognizeeInfoContract;
import com.pa.health.insurance.recognizee.presenter.EditInsurantNewPresenter;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.CodeDataEvent;
import com.cylevo.event.OffsetEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.IdCardUtils;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.DialogFactory;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 被保险人添加/编辑页面
 */
@Route(path = "/insur/editInsurantNew"
)
public class EditInsurantNewActivity extends BaseActivity<RecognizeeInfoContract.RecognizeeInfoPresenter2> implements RecognizeeInfoContract.RecognizeeInfoView {
    /**
     * Request code for the OCR upload screen; onActivityResult matches it before it accepts the
     * returned image key.
     */
    public static final int UPLOAD_CARD_PHOTO_REQUEST = 102;

    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R2.id.new_page_error_view)
    NewPageNullOrErrorView mNewPageNullOrErrorView;

    @BindView(R2.id.et_name)
    EditText mEtName;

    @BindView(R2.id.et_certificate_number)
    EditText mEtCertificateNumber;

    /**
     * Second number input, shown instead of mEtCertificateNumber only for certificate type 4;
     * every read chooses between the two inputs by the certificateType field.
     */
    @BindView(R2.id.et_certificate_number2)
    EditText mEtCertificateNumber2;

    @BindView(R2.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R2.id.tv_sex)
    TextView mTvSex;
    @BindView(R2.id.ll_relation)
    LinearLayout mLlRelation;
    @BindView(R2.id.tv_relation)
    TextView mTvRelation;

    @BindView(R2.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R2.id.ll_sex)
    LinearLayout mLlSex;

    @BindView(R2.id.tv_relation_desc)
    TextView mTvRelationDesc;
    @BindView(R2.id.view_line_certificate_type)
    View mViewCertificateType;
    @BindView(R2.id.view_line_birthday)
    View mViewLineBirthday;

    @BindView(R2.id.tv_social_security_yes)
    TextView mTvSocialSecurityYes;

    @BindView(R2.id.tv_social_security_no)
    TextView mTvSocialSecurityNo;
    @BindView(R2.id.tv_certificate_type)
    TextView mTvCertificateType;

    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.ll_upload_card_photo)
    LinearLayout mLlUploadCardPhoto;
    @BindView(R2.id.iv_upload_card_photo_arrow)
    ImageView mIvUploadCardPhotoArrow;
    @BindView(R2.id.view_line_upload_card_photo)
    View mViewUploadCardPhoto;
    @BindView(R2.id.rl_tax_type)
    RelativeLayout mRlTaxType;
    @BindView(R2.id.tv_tax_type)
    TextView mTvTaxType;
    @BindView(R2.id.fl_save)
    FrameLayout mFlSave;

    @BindView(R2.id.tv_name_flag)
    TextView mTvNameFlag;
    @BindView(R2.id.tv_relation_flag)
    TextView mTvRelationFlag;
    @BindView(R2.id.tv_tax_type_flag)
    TextView mTvTaxTypeFlag;

    @BindView(R2.id.tv_sex_flag)
    TextView mTvSexFlag;
    @BindView(R2.id.tv_birthday_flag)
    TextView mTvBirthdayFlag;

    @BindView(R2.id.tv_phone_flag)
    TextView mTvPhoneFlag;

    @BindView(R2.id.tv_social_security_flag)
    TextView mTvSocialSecurityFlag;
    @BindView(R2.id.tv_upload_card_photo)
    TextView mTvUploadCardPhoto;

    @BindView(R2.id.tv_upload_card_photo_flag)
    TextView mTvUploadCardPhotoFlag;

    /**
     * Filled by the ARouter injector class when the page opens; if it is empty, submitInsurant
     * falls back to needIdentify.
     */
    @Autowired(name = "isAuth", desc = "是否实名认证 1-认证 2-不需要 3-认证但不阻断")
    protected String authStatus;

    /**
     * Title text passed to every trace-back call, set in initData from the mode.
     */
    private String pageTitle;
    /**
     * Values captured by fillInsurantData; traceChangedFields compares the current inputs with
     * them and traces only those that differ.
     */
    private String originalName;
    private String originalCertNumber;
    /**
     * Long-insurance switch from the intent. It shows the tax row, enables the tax and photo
     * checks in validation, and makes submit require a tax tag.
     */
    private boolean longInsurance;
    /**
     * 0 means not answered, 1 matches the yes button and 2 the no button; validateAllFields
     * rejects 0, and the value is sent as is.
     */
    private int hasSocialSecurity = 0;

    protected String needIdentify;//是否校验身份证
    /**
     * Filled by initInsurantInfoSuccess. The tax picker opens only when this list is non-empty,
     * and getTaxTypeIndex searches it by id.
     */
    private ArrayList<OptionInfo> taxTypeOptions = new ArrayList<>();
    private List<InitApplicantInfoResp.TaxTypeExplain> taxTypeExplains;//纳税类型说明

    //页面中表单字段的提示view，校验失败时对应的view标红
    private TextView[] flagViews = null;

    /**
     * 是否修改过
     */
    private boolean modified = false;
    //是否使用保险公司回调获得的身份证号
    private boolean useProviderIdCard = false;
    /**
     * Gates every TraceBackSensorUtil call, whether made directly or through traceField,
     * traceAction, traceBack or traceChangedFields.
     */
    private boolean hasInsured = false;//是否记录链路回溯

    /**
     * 模式：0-添加，1-编辑
     */
    private int mode = 0;

    private Insurant insurant;
    /**
     * List position received as "intent_index". It stays -1 when absent and is posted back in an
     * OffsetEvent after a delete.
     */
    private int index = -1;
    /**
     * Sent as text on submit; it defaults to 2 when the record carries no value.
     */
    private int permanentResidence;
    /**
     * Mirrors the certificate type tag but is updated only in fillInsurantData and the type
     * picker. It selects which number input is read, while the type that is submitted comes from
     * the tag.
     */
    private int certificateType;
    /**
     * Upload key taken from the record or from the OCR screen. It is cleared when the certificate
     * type changes, and it is required for long insurance while the upload row is visible.
     */
    private String cardPhotoKey;
    private String initialCertNumber;
    /**
     * Debounces ID parsing: the number watcher reposts message 0 one second after each edit, so
     * parsing runs once typing pauses. It parses only for type 1 and only at lengths of exactly 15
     * or 18; an entry of 16 or 17 characters does nothing.
     */
    private Handler birthdayParseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (0 == message.what) {
                if (mTvCertificateType.getTag() != null && 1 == (Integer) mTvCertificateType.getTag()) {
                    int mSex = -1;
                    long mBirth = -1;
                    if (15 == mEtCertificateNumber.getText().length()) {
                        mSex = parseSexFromIdCard15(mEtCertificateNumber.getText().toString());
                        mBirth = parseBirthdayFromIdCard15(mEtCertificateNumber.getText().toString());
                    } else if (18 == mEtCertificateNumber.getText().length()) {
                        mSex = parseSexFromIdCard18(mEtCertificateNumber.getText().toString());
                        mBirth = parseBirthdayFromIdCard18(mEtCertificateNumber.getText().toString());
                    }

                    // Both parses must succeed before the form is filled. The sex parsers return
                    // 0, not -1, when the deciding character can't be parsed, so that case still
                    // passes this check.
                    if (-1 != mSex && -1 != mBirth) {
                        fillBirthdayFromIdCard(mEtCertificateNumber.getText().toString());
                        // fillBirthdayFromIdCard sets only the text. The tag gets the parsed
                        // milliseconds, boxed as a Long, which is the type that validation checks
                        // for and submitInsurant casts back.
                        mTvBirthday.setTag(mBirth);
                    }
                }
            }

            return false;
        }
    });

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_edit_insurant_new;
    }

    @Override
    protected Presenter createPresenter() {
        return new EditInsurantNewPresenter(this);
    }

    @Override
    public void initData() {
        // Caller-supplied extras: the mode, the record to edit (null when adding), the list index,
        // the identity flag, the trace-back switch and the long-insurance switch.
        mode = getIntent().getIntExtra("flag", 0);
        insurant = (Insurant) getIntent().getSerializableExtra("insurant");
        index = getIntent().getIntExtra("intent_index", index);
        needIdentify = getIntent().getStringExtra("need_identify");
        hasInsured = getIntent().getBooleanExtra("has_insure", false);
        longInsurance = getIntent().getBooleanExtra("is_long_insurance", false);

        // A fresh record defaults to type 1, whose birthday and sex are derived from the number,
        // so their rows start hidden.
        if (insurant == null) {
            insurant = new Insurant();
            // 默认是身份证证件类型
            insurant.setInsurantIdType(1);
            mLlBirthday.setVisibility(View.GONE);
            mViewCertificateType.setVisibility(View.GONE);
            mViewLineBirthday.setVisibility(View.GONE);
            mLlSex.setVisibility(View.GONE);
        }

        // Tax data is requested only for long insurance; the answer arrives asynchronously in
        // initInsurantInfoSuccess.
        if (longInsurance) {
            //请求纳税类型和纳税说明
            mPresenter.loadApplicantInfo();
            mRlTaxType.setVisibility(View.VISIBLE);
        }
        int titleResId = R.string.insurance_add_family_member;
        // Edit mode fetches the stored record. The form is filled now from the intent record and
        // again when insurantInfoSuccess receives status 0; that second pass also attaches the
        // text watchers.
        if (1 == mode) {
            titleResId = R.string.insurance_insurant_manager;
            mPresenter.queryInsurant(longInsurance, insurant.getInsurantId());

            pageTitle = getString(R.string.insurance_insurant_manager);
            if (hasInsured) {
                TraceBackSensorUtil.trackRecallPageView(this, pageTitle, "编辑被保险人");
            }

            mFlSave.setVisibility(View.VISIBLE);

        } else if (0 == mode) {
            mScrollView.setVisibility(View.VISIBLE);
            addTextWatchers();
            pageTitle = getString(R.string.insurance_add_family_member);
            if (hasInsured) {
                TraceBackSensorUtil.trackRecallPageView(this, pageTitle, "添加被保险人");
            }
            mFlSave.setVisibility(View.VISIBLE);
        }
        initTitle2(titleResId);

        // 更新增加链路数据
        if (getIntent().getSerializableExtra("insurant") == null && hasInsured) {
            // Traced only for a new record (no insurant extra). Type 1 is set by default rather
            // than picked, so no picker callback traces it.
            TraceBackSensorUtil.trackRecallInput(this, pageTitle, getString(R.string.insurance_certificate_type),
                    User.MAP_TYPES.get(Integer.valueOf(1)));
        }
        fillInsurantData();
    }

    private void initTitle2(int titleResId) {
        // The title back button routes through onBackPressed, so it uses the same unsaved-changes
        // check as the system back key.
        decodeSystemTitle(titleResId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        // highlightFlag matches views by id, so the order here doesn't matter. mTvCertificateType
        // stands in as the flag for certificate errors, so that label itself turns red.
        flagViews = new TextView[]{mTvNameFlag, mTvSexFlag, mTvRelationFlag,
                mTvCertificateType, mTvBirthdayFlag, mTvSocialSecurityFlag, mTvPhoneFlag, mTvUploadCardPhotoFlag,
                mTvTaxTypeFlag};
    }

    private void fillInsurantData() {
        // Greying runs first, based on the record's change gray type. Nothing later in this method
        // re-enables the views it locks.
        applyGrayType();
        if (insurant.getInsurantSex() != null) {
            mTvSex.setText(User.MAP_SEX.get(insurant.getInsurantSex()));
            mTvSex.setTag(insurant.getInsurantSex());
        } else {
            mTvSex.setText("");
            // -1 marks that no sex has been chosen; validateAllFields and getSexIndex treat it as
            // empty.
            mTvSex.setTag(-1);
        }

        // Relation codes null, 0 and 5 are shown blank and tagged -1, so the user must pick a
        // relation before saving.
        if (insurant.getRelation() != null && insurant.getRelation() != 0 && insurant.getRelation() != 5) {
            showRelation(insurant.getRelation());
        } else {
            mTvRelation.setText("");
            mTvRelation.setTag(-1);
            mTvRelationDesc.setVisibility(View.GONE);
        }

        mEtName.setText(insurant.getInsurantName());
        // The name is captured before any user edit so that traceChangedFields can detect a
        // change.
        originalName = insurant.getInsurantName();

        if (insurant.getInsurantIdType() != null) {
            mTvCertificateType.setText(User.MAP_TYPES.get(insurant.getInsurantIdType()));
            mTvCertificateType.setTag(insurant.getInsurantIdType());

            // For long insurance the photo upload row is shown only for types other than 1;
            // validation asks for a key only while the row is visible.
            if (longInsurance) {
                if (1 == insurant.getInsurantIdType()) {
                    mLlUploadCardPhoto.setVisibility(View.GONE);
                    mViewUploadCardPhoto.setVisibility(View.GONE);
                } else {
                    mLlUploadCardPhoto.setVisibility(View.VISIBLE);
                    mViewUploadCardPhoto.setVisibility(View.VISIBLE);
                }
            }

            this.certificateType = insurant.getInsurantIdType();
            this.initialCertNumber = insurant.getInsurantNo();
            // Type 4 shows the second input with the stored number; every other type shows the
            // first input.
            if (4 == this.certificateType) {
                mEtCertificateNumber.setVisibility(View.GONE);
                mEtCertificateNumber2.setVisibility(View.VISIBLE);
                mEtCertificateNumber2.setText(insurant.getInsurantNo());
            } else {
                mEtCertificateNumber.setVisibility(View.VISIBLE);
                mEtCertificateNumber2.setVisibility(View.GONE);
                mEtCertificateNumber.setText(insurant.getInsurantNo());
            }
            originalCertNumber = insurant.getInsurantNo();

            // Type 1 keeps the stored birthday but leaves the row visibility as it is; other types
            // show the birthday and sex rows for manual editing.
            if (1 == insurant.getInsurantIdType()) {
                mTvBirthday.setText(insurant.getInsurantBirthdayStr());
                mTvBirthday.setTag(insurant.getInsurantBirthday());
            } else {
                try {
                    mTvBirthday.setText(insurant.getInsurantBirthdayStr());
                    mTvBirthday.setTag(insurant.getInsurantBirthday());
                } catch (Exception e) {
                }

                mLlBirthday.setVisibility(View.VISIBLE);
                mLlSex.setVisibility(View.VISIBLE);
                mViewCertificateType.setVisibility(View.VISIBLE);
                mViewLineBirthday.setVisibility(View.VISIBLE);
            }
        } else {
            mTvCertificateType.setText("");
            mTvCertificateType.setTag(-1);
        }
        if (insurant.getInsurantPermanentResidence() != null) {
            permanentResidence = insurant.getInsurantPermanentResidence();
        } else {
            permanentResidence = 2;
        }

        // Codes 1 and 2 select one button each. Any other stored value is kept as the code but
        // changes neither button.
        if (insurant.getHasSocialSecurity() != null) {
            hasSocialSecurity = insurant.getHasSocialSecurity();
            if (insurant.getHasSocialSecurity() == 1) {
                mTvSocialSecurityYes.setSelected(true);
                mTvSocialSecurityNo.setSelected(false);
            } else if (insurant.getHasSocialSecurity() == 2) {
                mTvSocialSecurityNo.setSelected(true);
                mTvSocialSecurityYes.setSelected(false);
            }
        } else {
            hasSocialSecurity = 0;
            mTvSocialSecurityNo.setSelected(false);
            mTvSocialSecurityYes.setSelected(false);
        }

        // This call must follow the tag assignment above, because the input rules are chosen from
        // the type tag.
        configureCertificateInput();
        // An existing photo key marks the row as uploaded, disables it and hides its arrow, so
        // that photo can't be replaced from this page.
        if (!TextUtils.isEmpty(insurant.getIdCardIobsKey())) {
            mTvUploadCardPhoto.setText(getString(R.string.insurance_uploaded));
            cardPhotoKey = insurant.getIdCardIobsKey();
            mLlUploadCardPhoto.setEnabled(false);
            mIvUploadCardPhotoArrow.setVisibility(View.GONE);
            mTvUploadCardPhoto.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
        }


        if (!TextUtils.isEmpty(insurant.getTaxTypeName())) {
            mTvTaxType.setText(insurant.getTaxTypeName());
        }

        if (insurant.getTaxType() != null) {
            mTvTaxType.setTag(insurant.getTaxType());
        }

        if (!TextUtils.isEmpty(insurant.getInsurantPhone())) {
            mEtPhone.setText(insurant.getInsurantPhone());
        }

        // Only records with allowDelete 1 get the title delete action. A fast repeat tap is
        // dropped before the confirm dialog opens.
        if (insurant.getAllowDelete() == 1) {
            overrideTitleActionBtn(getResources().getString(R.string.insurance_btn_delete), ActivityCompat.getColor(this, R.color.black_dark), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    confirmDelete();
                }
            });
        }
    }

    /**
     * Type 3 accepts any text up to 20 characters. Other types accept only ASCII letters and
     * digits, with type 2 also allowing '.', up to 18 characters. setFilters replaces the earlier
     * filter array, so switching types swaps the length limit instead of stacking limits.
     */
    private void configureCertificateInput() {
        if (mTvCertificateType != null && mTvCertificateType.getTag() != null && (int) mTvCertificateType.getTag() == 3) {
            if (mEtCertificateNumber != null) {
                mEtCertificateNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtCertificateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//证件号长度限制为20位
            }
        } else {
            if (mEtCertificateNumber != null) {
                final String digits;
                if (mTvCertificateType != null && mTvCertificateType.getTag() != null && (int) mTvCertificateType.getTag() == 2) {
                    digits = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM.";
                } else {
                    digits = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                }
                DigitsKeyListener keyListener;
                // DigitsKeyListener(Locale) exists only from API 26, so older devices use the
                // no-argument constructor. Both variants override getInputType so the keyboard
                // offers letters rather than a number pad, and override getAcceptedChars to return
                // the chosen set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    keyListener = new DigitsKeyListener(Locale.getDefault()) {
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }

                        @Override
                        protected char[] getAcceptedChars() {
                            return digits.toCharArray();
                        }
                    };
                } else {
                    keyListener = new DigitsKeyListener() {
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }

                        @Override
                        protected char[] getAcceptedChars() {
                            return digits.toCharArray();
                        }
                    };
                }
                mEtCertificateNumber.setKeyListener(keyListener);
                mEtCertificateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});//其他证件号长度限制为18位
            }
        }
    }


    /**
     * 编辑填入生日信息和错误提示时需要注册文本监听
     */
    private void addTextWatchers() {
        // An edit to the name, number or phone marks the form as modified and resets the red
        // flags.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                modified = true;
                highlightFlag(0);
            }
        });
        mEtCertificateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For type 1, once at least 15 characters are entered, each change cancels the
                // pending parse and schedules a new one 1000 ms later.
                if (mTvCertificateType.getTag() != null && 1 == (int) mTvCertificateType.getTag()) {
                    if (mEtCertificateNumber.getText().toString().length() >= 15) {
                        birthdayParseHandler.removeMessages(0);
                        birthdayParseHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text containing '*' is wiped completely. The resulting empty text fires this
                // watcher again, but it no longer contains '*', so the clearing stops there.
                if (mEtCertificateNumber.getText().toString().contains("*")) {
                    mEtCertificateNumber.setText("");
                }
                modified = true;
                highlightFlag(0);
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                modified = true;
                highlightFlag(0);
            }
        });
    }

    /**
     * 提交成员信息，分增加和编辑模式
     */
    private void submitInsurant() {
        // Only the first failing check is reported; on failure the user sees a toast and nothing
        // is sent.
        StringBuilder errMsg = new StringBuilder();
        if (validateAllFields(errMsg)) {
            // The submitted type comes from the tag, while the certificateType field picks which
            // input to read.
            int certificateType = (int) mTvCertificateType.getTag();//证件类型
            String certificateNumber;
            if (4 == this.certificateType) {
                certificateNumber = mEtCertificateNumber2.getText().toString();
            } else {
                certificateNumber = mEtCertificateNumber.getText().toString();
            }

            if (useProviderIdCard) {
                certificateNumber = InsuranceCallbackFacade.getUser().getIdCardNo();
            }

            String name = mEtName.getText().toString().trim();//姓名
            // Validation has already rejected a null or -1 sex tag, so this cast sees a chosen
            // value.
            int sex = (int) mTvSex.getTag();//性别
            int relation = -1;//关系
            if (mTvRelation.getTag() != null) {
                relation = (int) mTvRelation.getTag();
            }
            long birthday = 0;//生日
            if (mTvBirthday.getTag() != null) {
                // The tag holds milliseconds and is divided by 1000 when sent; for example
                // 631152000000 becomes 631152000.
                birthday = ((long) mTvBirthday.getTag());
            }
            String insurantBirthday = mTvBirthday.getText().toString();

            Integer taxType = null; //纳税类型

            String iobsKey = this.cardPhotoKey;
            // For long insurance a tax tag is required; without one the method returns with no
            // toast.
            if (longInsurance) {
                if (mTvTaxType.getTag() == null) {
                    return;
                } else {
                    taxType = (int) mTvTaxType.getTag();
                }
            }
            // String.valueOf on a null taxType yields the text "null", which is what is sent
            // without long insurance. The identity flag is authStatus when present, otherwise
            // needIdentify.
            if (0 == mode) {
                //添加
                mPresenter.addInsurant(longInsurance, name, relation, certificateType, certificateNumber, birthday / 1000, insurantBirthday, sex,
                        hasSocialSecurity, mEtPhone.getText().toString(), String.valueOf(permanentResidence), iobsKey, String.valueOf(taxType), TextUtils.isEmpty(authStatus) ? needIdentify : authStatus);
            } else if (1 == mode) {
                // An update also sends the record id and insurant.getInsurantNoEncry() from the
                // loaded record.
                mPresenter.updateInsurant(longInsurance, insurant.getInsurantId(), name, relation, certificateType, certificateNumber, birthday / 1000, insurantBirthday, sex, hasSocialSecurity, mEtPhone.getText().toString(), String.valueOf(permanentResidence), iobsKey, String.valueOf(taxType), insurant.getInsurantNoEncry(), TextUtils.isEmpty(authStatus) ? needIdentify : authStatus);
            }
        } else {
            ToastUtil2.getInstance().show(errMsg.toString());
        }
    }

    /**
     * 根据身份证号码填入生日信息
     *
     * @param certificateNumber 证件号码
     */
    private void fillBirthdayFromIdCard(String certificateNumber) {
        // Needs at least 15 characters. A 15-character number takes positions 6-11 as yyMMdd with
        // "19" in front; longer ones take positions 6-13 as yyyyMMdd. For example, "900115" at
        // 6-11 gives "1990-01-15". The birthday row is then shown, disabled and greyed, since its
        // value follows from the number.
        if (!TextUtils.isEmpty(certificateNumber) && certificateNumber.length() > 14) {
            String birthdayString = 15 == certificateNumber.length()
                    ? "19" + certificateNumber.substring(6, 8) + "-" + certificateNumber.substring(8, 10) + "-" + certificateNumber.substring(10, 12)
                    : certificateNumber.substring(6, 10) + "-" + certificateNumber.substring(10, 12) + "-" + certificateNumber.substring(12, 14);
            mTvBirthday.setText(birthdayString);
            mLlBirthday.setVisibility(View.VISIBLE);
            mViewCertificateType.setVisibility(View.VISIBLE);
            mViewLineBirthday.setVisibility(View.VISIBLE);
            mLlBirthday.setEnabled(false);
            hideView(R.id.iv_birthday_arrow);
            mTvBirthday.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));

            // Sex is derived only when the length is exactly 15 or 18; the sex row is locked only
            // when a value comes back.
            int sex = -1;
            if (15 == certificateNumber.length()) {
                sex = parseSexFromIdCard15(certificateNumber);
            } else if (18 == certificateNumber.length()) {
                sex = parseSexFromIdCard18(certificateNumber);
            }
            if (sex != -1) {
                mTvSex.setText(User.MAP_SEX.get(sex));
                mTvSex.setTag(sex);
                mLlSex.setVisibility(View.VISIBLE);
                mLlSex.setEnabled(false);
                hideView(R.id.iv_sex_arrow);
                mTvSex.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            }
        }
    }

    /**
     * 待校验的基本字段只有姓名、证件号码、生日
     */
    private boolean validateBasicInfo(StringBuilder errMsg) {
        // Used before the OCR upload. It checks the name, the number and then the birthday,
        // stopping at the first failure. Unlike validateAllFields it does not clear errMsg first,
        // so callers pass a fresh builder.
        int certificateType = -1;
        if (mTvCertificateType.getTag() != null) {
            certificateType = (int) mTvCertificateType.getTag();
        }
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            highlightFlag(R.id.tv_name_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        }
        if (TextUtils.isEmpty(mEtCertificateNumber.getText().toString()) && 4 != this.certificateType) {
            highlightFlag(R.id.tv_certificate_type);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        } else if (TextUtils.isEmpty(mEtCertificateNumber2.getText().toString()) && 4 == this.certificateType) {
            highlightFlag(R.id.tv_certificate_type);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        } else if (TextUtils.isEmpty(mTvBirthday.getText().toString()) || mTvBirthday.getTag() == null) {
            // With a null errMsg this case highlights nothing, unlike the earlier checks, which
            // highlight regardless.
            if (errMsg != null) {
                if (1 == certificateType) {
                    highlightFlag(R.id.tv_certificate_type);
                    errMsg.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    highlightFlag(R.id.tv_birthday_flag);
                    errMsg.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 校验所有字段
     */
    private boolean validateAllFields(StringBuilder errMsg) {
        // confirmExit also calls this with a throwaway builder, so flags turn red even when the
        // code is only deciding whether the user may leave.
        if (errMsg != null) {
            //清空错误信息buffer
            errMsg.delete(0, errMsg.length());
        }
        int sex = -1;
        int relation = -1;
        int certificateType = -1;
        if (mTvCertificateType.getTag() != null) {
            certificateType = (int) mTvCertificateType.getTag();
        }

        if (mTvSex.getTag() != null) {
            sex = (int) mTvSex.getTag();
        }

        if (mTvRelation.getTag() != null) {
            relation = (int) mTvRelation.getTag();
        }

        // Checks run in a fixed order and the first failure wins: name, relation, name pattern for
        // type 1, type, number, birthday, sex, social security, phone, tax, photo.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            highlightFlag(R.id.tv_name_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        } else if (-1 == relation || TextUtils.isEmpty(mTvRelation.getText().toString())) {
            highlightFlag(R.id.tv_relation_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_please_select_your_relation));
            }
            return false;
        } else if (1 == certificateType && !Pattern.matches("^[\\u4e00-\\u9fa5]+([\\·|\\•]?[\\u4e00-\\u9fa5]+)?$", mEtName.getText().toString().trim())) {
            highlightFlag(R.id.tv_name_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_reg_real_name));
            }
            return false;
        } else if (-1 == certificateType) {
            highlightFlag(R.id.tv_certificate_type);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_card));
            }
            return false;
        } else if (TextUtils.isEmpty(mEtCertificateNumber.getText().toString()) && 4 != this.certificateType) {
            highlightFlag(R.id.tv_certificate_type);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        } else if (TextUtils.isEmpty(mEtCertificateNumber2.getText().toString()) && 4 == this.certificateType) {
            highlightFlag(R.id.tv_certificate_type);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        } else if (TextUtils.isEmpty(mTvBirthday.getText().toString()) || mTvBirthday.getTag() == null) {
            if (errMsg != null) {
                if (1 == certificateType) {
                    highlightFlag(R.id.tv_certificate_type);
                    errMsg.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    highlightFlag(R.id.tv_birthday_flag);
                    errMsg.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        } else if (-1 == sex) {
            highlightFlag(R.id.tv_sex_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_sex));
            }
            return false;
        } else if (hasSocialSecurity == 0) {
            highlightFlag(R.id.tv_social_security_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_shebao));
            }
            return false;
        } else if (!TextUtils.isEmpty(mEtPhone.getText().toString()) && (mEtPhone.getText().toString().length() != 11)) {
            if (errMsg != null) {
                highlightFlag(R.id.tv_phone_flag);
                errMsg.append(getString(R.string.insurance_please_input_correct_phone_number));
            }
            return false;
        } else if (longInsurance && TextUtils.isEmpty(mTvTaxType.getText().toString())) {
            highlightFlag(R.id.tv_tax_type_flag);
            if (errMsg != null) {
                errMsg.append(getString(R.string.insurance_error_no_select_tax_type));
            }
            return false;
        } else if (longInsurance && mLlUploadCardPhoto.getVisibility() == View.VISIBLE && TextUtils.isEmpty(cardPhotoKey)) {
            if (errMsg != null) {
                highlightFlag(R.id.tv_upload_card_photo_flag);
                errMsg.append(getString(R.string.insurance_please_upload_card_photo));
            }
            return false;
        }

        return true;

    }

    /**
     * 将指定id的提示view标红，其余提示view恢复默认颜色
     *
     * @param toHighlightFlag 需要标红的view id
     */
    private void highlightFlag(int toHighlightFlag) {
        // Passing 0 matches no view id, so it only resets every flag to the default color; callers
        // do this after each accepted edit.
        if (flagViews != null && flagViews.length > 0) {
            for (int i = 0; i < flagViews.length; i++) {
                if (flagViews[i].getId() == toHighlightFlag) {
                    flagViews[i].setTextColor(Color.RED);
                } else {
                    flagViews[i].setTextColor(ActivityCompat.getColor(this, R.color.black_dark));
                }
            }
        }
    }

    /**
     * ButterKnife routes all the listed views here, and the branches dispatch on the clicked
     * view's id.
     */
    @OnClick({R2.id.ll_birthday, R2.id.ll_sex, R2.id.tv_certificate_type, R2.id.ll_relation, R2.id.ll_upload_card_photo, R2.id.rl_tax_type, R2.id.fl_save,
            R2.id.fl_social_security_explain, R2.id.fl_tax_type_explain, R2.id.tv_social_security_yes, R2.id.tv_social_security_no, R2.id.iv_certificate_type})
    protected void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_sex) {
            // 性别
            modified = true;
            // Options follow the map's key order, and getSexIndex counts through the same order to
            // preselect the current value.
            final ArrayList<OptionInfo> options = toOptionList(User.MAP_SEX);
            int index = getSexIndex();
            OptionsPickerView picker = createOptionPicker(options, index, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int index1, int index2, int index3) {
                    String sexStr = User.MAP_SEX.get(options.get(index1).getId());
                    mTvSex.setText(sexStr);
                    mTvSex.setTag(options.get(index1).getId());
                    highlightFlag(0);
                    traceField(getString(R.string.insurance_per_infor_sex), sexStr);
                }
            });
            picker.show();
        } else if (id == R.id.fl_social_security_explain) {
            HealthTipDialog healthTipDailog = new HealthTipDialog(this);
            healthTipDailog.showHealthTip();
        } else if (id == R.id.ll_relation) {
            // 关系
            modified = true;
            // The LinkedHashMap copy keeps the source order while dropping key 1. The same copy
            // feeds both the options and getRelationIndex, so the positions line up.
            Map<Integer, String> relationInfoMap = new LinkedHashMap<Integer, String>(Insurant.MAP_RELATION);
            relationInfoMap.remove(Integer.valueOf(1));

            final ArrayList<OptionInfo> options = toOptionList(relationInfoMap);
            int index = getRelationIndex(relationInfoMap);
            OptionsPickerView picker = createOptionPicker(options, index, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int index1, int index2, int index3) {
                    int relation = options.get(index1).getId();
                    showRelation(relation);
                    highlightFlag(0);
                    traceField(getString(R.string.insurance_edit_insurant_relationship), Insurant.MAP_RELATION.get(relation));
                }
            });
            picker.show();

        } else if (id == R.id.tv_certificate_type || id == R.id.iv_certificate_type) {
            // 证件类型
            modified = true;
            final ArrayList<OptionInfo> options = toOptionList(User.MAP_TYPES);
            int index = getCertificateTypeIndex();
            OptionsPickerView picker = createOptionPicker(options, index, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int index1, int index2, int index3) {
                    int type = options.get(index1).getId();
                    int currentType = (int) mTvCertificateType.getTag();
                    // Only a different type resets the birthday, sex and both number inputs,
                    // because those values were entered for the old type.
                    if (mTvCertificateType.getTag() == null || type != currentType) {
                        //当改变证件类型的时候，清空证件号码、性别、生日
                        mTvBirthday.setText("");
                        mTvBirthday.setTag(null);
                        mTvSex.setText("");
                        mTvSex.setTag(null);
                        // Keeps the field in step with the tag set below, so later reads pick the
                        // matching number input.
                        certificateType = type;
                        try {
                            if (type != (int) mTvCertificateType.getTag()) {
                                mEtCertificateNumber.setText("");
                                mEtCertificateNumber2.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mTvCertificateType.setText(User.MAP_TYPES.get(options.get(index1).getId()));
                        mTvCertificateType.setTag(type);

                        if (longInsurance) {
                            if (1 == options.get(index1).getId()) {
                                mLlUploadCardPhoto.setVisibility(View.GONE);
                                mViewUploadCardPhoto.setVisibility(View.GONE);
                            } else {
                                mLlUploadCardPhoto.setVisibility(View.VISIBLE);
                                mViewUploadCardPhoto.setVisibility(View.VISIBLE);
                            }
                        }

                        // Runs after the new tag is set, because it chooses the input rules from
                        // the tag.
                        configureCertificateInput();
                        highlightFlag(0);

                        if (4 == type) {
                            mEtCertificateNumber.setVisibility(View.GONE);
                            mEtCertificateNumber2.setVisibility(View.VISIBLE);

                        } else {
                            mEtCertificateNumber.setVisibility(View.VISIBLE);
                            mEtCertificateNumber2.setVisibility(View.GONE);

                        }
                        // Type 1 hides birthday and sex, because the number watcher derives them;
                        // other types show those rows, re-enable them and restore the arrows and
                        // dark text for manual picking.
                        if (1 == type) {
                            mLlBirthday.setVisibility(View.GONE);
                            mViewCertificateType.setVisibility(View.GONE);
                            mViewLineBirthday.setVisibility(View.GONE);
                            mLlSex.setVisibility(View.GONE);

                        } else {
                            mLlBirthday.setVisibility(View.VISIBLE);
                            mViewCertificateType.setVisibility(View.VISIBLE);
                            mViewLineBirthday.setVisibility(View.VISIBLE);
                            mLlSex.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(mTvBirthday.getText().toString())) {
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = null;
                                long mBirth = 0;
                                try {
                                    date = formatter.parse(mTvBirthday.getText().toString());
                                    mBirth = date.getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                mTvBirthday.setTag(mBirth);
                            }
                            mLlBirthday.setEnabled(true);
                            mLlSex.setEnabled(true);
                            showView(R.id.iv_birthday_arrow);
                            showView(R.id.iv_sex_arrow);
                            mTvBirthday.setTextColor(ActivityCompat.getColor(EditInsurantNewActivity.this, R.color.black_dark));
                            mTvSex.setTextColor(ActivityCompat.getColor(EditInsurantNewActivity.this, R.color.black_dark));
                        }

                        // Any type change drops the uploaded photo key and re-enables the row, so
                        // a new upload is needed.
                        cardPhotoKey = "";
                        mTvUploadCardPhoto.setText("");
                        mLlUploadCardPhoto.setEnabled(true);
                        mIvUploadCardPhotoArrow.setVisibility(View.VISIBLE);
                        traceField(getString(R.string.insurance_certificate_type), User.MAP_TYPES.get(options.get(index1).getId()));
                    }
                }
            });
            picker.show();
        } else if (id == R.id.ll_birthday) {
            // 生日
            modified = true;
            // The picker starts at the current birthday text, or at today when the text is empty
            // or parses to 0.
            long timestamp = DateUtil.parseTime(mTvBirthday.getText().toString(), "yyyy-MM-dd");
            Date initDate = (TextUtils.isEmpty(mTvBirthday.getText()) || 0 == timestamp) ? new Date(System.currentTimeMillis()) : new Date(timestamp);
            TimePickerView pickerView = createTimePicker(initDate, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int index, Date time) {
                    String birthdayStr = DateUtil.formatTime(time.getTime(), "yyyy-MM-dd");
                    mTvBirthday.setText(birthdayStr);
                    mTvBirthday.setTag(time.getTime());
                    highlightFlag(0);
                    traceField(getString(R.string.insurance_text_birthday), birthdayStr);
                }
            });
            pickerView.show();
        } else if (id == R.id.ll_upload_card_photo) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The OCR screen needs the name, type and number, so basic validation runs first and
            // its message is shown as a toast.
            StringBuilder errMsg = new StringBuilder();
            if (!validateBasicInfo(errMsg)) {
                ToastUtil2.getInstance().show(errMsg.toString());
                return;
            }
            Integer certificateType = null;
            if (mTvCertificateType.getTag() != null) {
                certificateType = (int) mTvCertificateType.getTag();
            }
            String name = mEtName.getText().toString();

            String certificateNum;
            if (4 == this.certificateType) {
                certificateNum = mEtCertificateNumber2.getText().toString();//证件号码
            } else {
                certificateNum = mEtCertificateNumber.getText().toString();
            }

            if (certificateType == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(certificateNum)) {
                return;
            }
            // The result comes back through onActivityResult with UPLOAD_CARD_PHOTO_REQUEST.
            ARouter.getInstance().build("/insur/insurantOcrAuth").withString("personType", "2")
                    .withString("personName", name).withString("idType", String.valueOf(certificateType))
                    .withString("idCardNo", certificateNum).navigation(this, UPLOAD_CARD_PHOTO_REQUEST);
        } else if (id == R.id.rl_tax_type) {
            // 纳税类型
            modified = true;
            // The picker opens only after initInsurantInfoSuccess has filled the options; until
            // then the tap only marks the form as modified.
            if (null != taxTypeOptions && taxTypeOptions.size() > 0) {
                int index = getTaxTypeIndex(taxTypeOptions);
                createOptionPicker(taxTypeOptions, index, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int index1, int index2, int index3) {
                        String taxTypeName = taxTypeOptions.get(index1).getName();
                        mTvTaxType.setText(taxTypeName);
                        mTvTaxType.setTag(taxTypeOptions.get(index1).getId());
                        highlightFlag(0);
                        traceField(getString(R.string.insurance_tax_type), taxTypeName);
                    }
                }).show();

            }
        } else if (id == R.id.fl_tax_type_explain) {
            // 纳税类型说明提示信息
            if (null != taxTypeExplains && taxTypeExplains.size() > 0) {
                new ResidenceExplainDialog(this).showTaxTypeExplain(taxTypeExplains);
            }
        } else if (id == R.id.tv_social_security_yes) {
            modified = true;
            mTvSocialSecurityYes.setSelected(true);
            mTvSocialSecurityNo.setSelected(false);
            trackEvent("public_clickshifouyouyibao_yes");
            // Code 1 is what validateAllFields accepts as answered and what submit sends; the no
            // button below stores 2.
            hasSocialSecurity = 1;
            highlightFlag(0);
            traceField(getString(R.string.insurance_per_infor_social_security_new), "有");
        } else if (id == R.id.tv_social_security_no) {
            modified = true;
            mTvSocialSecurityNo.setSelected(true);
            mTvSocialSecurityYes.setSelected(false);
            trackEvent("public_clickshifouyouyibao_yes");
            hasSocialSecurity = 2;
            highlightFlag(0);
            traceField(getString(R.string.insurance_per_infor_social_security_new), "无");

        } else if (id == R.id.fl_save) {
            // Fast repeat taps are dropped. Changed fields and the save click are traced before
            // the submit, so they are logged even if validation fails.
            if (ClickGuard.isFastClick()) {
                return;
            }
            trackEvent("public_clickyoushangjiaobaocun");
            traceChangedFields();
            traceAction("保存");
            submitInsurant();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with a non-empty "imageId" replaces the key; a cancelled upload
        // keeps any earlier key.
        if (requestCode == UPLOAD_CARD_PHOTO_REQUEST && resultCode == RESULT_OK && data != null) {
            String imgKey = data.getStringExtra("imageId");
            if (!TextUtils.isEmpty(imgKey)) {
                this.cardPhotoKey = imgKey;
                mTvUploadCardPhoto.setText(R.string.insurance_uploaded);

                highlightFlag(0);
                traceField(getString(R.string.insurance_upload_card_photo), getString(R.string.insurance_uploaded));
            }
        }
    }

    /**
     * 展示指定的关系信息
     *
     * @param relation 关系标识
     */
    private void showRelation(int relation) {
        // The relation text and its description both come from Insurant maps keyed by the code,
        // and the tag keeps the code for validation.
        mTvRelation.setText(Insurant.MAP_RELATION.get(relation));
        mTvRelation.setTag(relation);
        mTvRelationDesc.setText(Insurant.MAP_RELATION_DESC.get(relation));
        mTvRelationDesc.setVisibility(View.VISIBLE);
    }

    /**
     * 从15位身份证号码获取性别
     *
     * @param cardId 证件号码
     * @return 性别标识，末位为奇数返回1、偶数返回2，解析失败返回0，不符合格式返回-1
     */
    private int parseSexFromIdCard15(String cardId) {
        // All characters except the last must be numeric and the length at least 15. The last
        // digit decides: odd gives 1 and even gives 2, so a final '4' gives 2. A non-digit last
        // character makes parseInt throw, which gives 0.
        int sex = -1;
        if (!TextUtils.isEmpty(cardId)) {
            int len = cardId.length();
            if (IdCardUtils.isNumeric(cardId.substring(0, len - 1)) && cardId.length() >= 15) {
                try {
                    sex = (Integer.parseInt(cardId.substring(cardId.length() - 1, cardId.length())) % 2) != 0 ? 1 : 2;
                } catch (Exception e) {
                    e.printStackTrace();
                    sex = 0;
                }
            }
        }

        return sex;
    }

    /**
     * 从18位身份证号码的倒数第二位获取性别，返回值同{@link #parseSexFromIdCard15(String)}
     */
    private int parseSexFromIdCard18(String certificateNumber) {
        // Reads the second-to-last character, so a number ending in "3X" gives 3, which is odd,
        // and returns 1. The last character is excluded from the numeric check, so any character
        // is allowed there.
        int sex = -1;
        if (!TextUtils.isEmpty(certificateNumber)) {
            int len = certificateNumber.length();
            if (IdCardUtils.isNumeric(certificateNumber.substring(0, len - 1)) && certificateNumber.length() >= 18) {
                try {
                    sex = (Integer.parseInt(certificateNumber.substring(certificateNumber.length() - 2, certificateNumber.length() - 1)) % 2) != 0 ? 1 : 2;
                } catch (Exception e) {
                    e.printStackTrace();
                    sex = 0;
                }
            }
        }

        return sex;
    }

    /**
     * 从18位身份证号码获取生日
     *
     * @param cardId 18位身份证号码
     * @return 生日时间戳
     */
    private long parseBirthdayFromIdCard18(String cardId) {
        // Positions 6-13 are parsed as yyyyMMdd; anything shorter than 18 characters gives -1.
        if (!TextUtils.isEmpty(cardId) && cardId.length() >= 18) {
            return DateUtil.parseTime(cardId.substring(6, 14), "yyyyMMdd");
        } else {
            return -1;
        }
    }

    /**
     * 从15位身份证号码获取生日
     *
     * @param cardId 15位身份证号码
     * @return 生日时间戳
     */
    private long parseBirthdayFromIdCard15(String cardId) {
        // Positions 6-11 hold a two-digit year, month and day, and "19" is prefixed, so "900115"
        // becomes "19900115" before parsing.
        if (!TextUtils.isEmpty(cardId) && cardId.length() >= 15) {
            return DateUtil.parseTime("19" + cardId.substring(6, 12), "yyyyMMdd");
        } else {
            return -1;
        }
    }

    /**
     * The list order follows the map's key iteration, which the index helpers repeat when they
     * look up positions.
     */
    private ArrayList<OptionInfo> toOptionList(Map<Integer, String> map) {
        ArrayList<OptionInfo> options = new ArrayList<OptionInfo>();
        for (Integer id : map.keySet()) {
            options.add(new OptionInfo(id, map.get(id)));
        }

        return options;
    }

    /**
     * Returns the position of the current sex tag in MAP_SEX key order, or 0 when the tag is
     * unset, -1 or not found. The comparison id == sex unboxes the Integer key, so values are
     * compared numerically.
     */
    private int getSexIndex() {
        int index = 0;
        if (mTvSex.getTag() == null) {
            return 0;
        }
        int sex = (int) mTvSex.getTag();
        if (-1 == sex) {
            return 0;
        }
        for (Integer id : User.MAP_SEX.keySet()) {
            if (id == sex) {
                return index;
            }
            index++;
        }

        return 0;
    }

    /**
     * Same scheme as getSexIndex, but over the given map; it must be the same map the options were
     * built from.
     */
    private int getRelationIndex(Map<Integer, String> map) {
        int index = 0;
        if (mTvRelation.getTag() == null) {
            return 0;
        }
        int mRelation = (int) mTvRelation.getTag();
        if (-1 == mRelation) {
            return 0;
        }
        for (Integer id : map.keySet()) {
            if (id == mRelation) {
                return index;
            }
            index++;
        }

        return 0;
    }

    /**
     * Matches by option id. It returns 0, the first option, when there is no tag or no match.
     */
    private int getTaxTypeIndex(List<OptionInfo> taxTypeOptions) {
        if (mTvTaxType.getTag() == null) {
            return 0;
        }
        int taxType = (int) mTvTaxType.getTag();

        for (int i = 0; i < taxTypeOptions.size(); i++) {
            if (taxTypeOptions.get(i).getId() == taxType) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same scheme as getSexIndex, over MAP_TYPES, which also builds the type picker options.
     */
    private int getCertificateTypeIndex() {
        int index = 0;
        if (mTvCertificateType.getTag() == null) {
            return 0;
        }
        int type = (int) mTvCertificateType.getTag();
        if (-1 == type) {
            return 0;
        }
        for (Integer id : User.MAP_TYPES.keySet()) {
            if (id == type) {
                return index;
            }
            index++;
        }

        return 0;
    }

    /**
     * 创建 {@link OptionsPickerView}
     *
     * @param options  待选项数据
     * @param selected 默认选项
     * @param listener 选项选择事件
     * @return 选项选择器
     */
    private OptionsPickerView createOptionPicker(ArrayList<OptionInfo> options, int selected, OptionsPickerView.OnOptionsSelectListener listener) {
        // Hides the keyboard on every input before building the picker.
        hideKeyboard();
        OptionsPickerView picker = new OptionsPickerView<OptionInfo>(this);
        picker.setPicker(options);
        picker.setSelectOptions(selected);
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnoptionsSelectListener(listener);

        return picker;
    }

    /**
     * 创建时间选择器
     *
     * @param initDate 默认选中时间
     * @param listener 时间选择事件
     */
    private TimePickerView createTimePicker(Date initDate, TimePickerView.OnTimeSelectListener listener) {
        hideKeyboard();

        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // The year range runs from 100 years before the current year up to the current year, so a
        // current year Y gives Y-100 to Y.
        pickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        if (initDate != null) {
            pickerView.setTime(initDate);
        }
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(listener);

        return pickerView;
    }

    /**
     * All four inputs are covered, because any of them may hold focus when a picker opens.
     */
    private void hideKeyboard() {
        KeyboardUtil.hideSoftKeyboard(this, mEtName);
        KeyboardUtil.hideSoftKeyboard(this, mEtCertificateNumber);
        KeyboardUtil.hideSoftKeyboard(this, mEtCertificateNumber2);
        KeyboardUtil.hideSoftKeyboard(this, mEtPhone);
    }

    /**
     * 用户行为跟踪
     */
    private void trackEvent(String event) {
        // The event name is used as both the id and the label.
        StatisticsInitializer.trackClick(event, event);
    }

    /**
     * 回溯编辑字段前后变化
     */
    private void traceChangedFields() {
        // Only the name and the number are compared here; the pickers trace their own values
        // through traceField when a choice is made.
        if (hasInsured) {
            //姓名
            if (!TextUtils.equals(originalName, mEtName.getText().toString())) {
                TraceBackSensorUtil.trackRecallInput(this, pageTitle, mTvNameFlag.getText().toString(), mEtName.getText().toString());
            }
            //证件号码
            String certificateNumber;
            if (4 == this.certificateType) {
                certificateNumber = mEtCertificateNumber2.getText().toString();
            } else {
                certificateNumber = mEtCertificateNumber.getText().toString();
            }
            if (!TextUtils.equals(originalCertNumber, certificateNumber)) {
                TraceBackSensorUtil.trackRecallInput(this, pageTitle, getString(R.string.insurance_certificate_number), certificateNumber);
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * The page closes directly only when the form is fully valid and untouched; otherwise a dialog
     * asks first, and only its OK button traces and finishes. A blank add form always fails
     * validation, so it always asks.
     */
    private void confirmExit() {
        if (validateAllFields(new StringBuilder()) && !modified) {
            traceBack();
            finish();
        } else {
            String msg = getString(R.string.insurance_insurant_cancel_message);
            TitledMessageDialog.create(this).setTitle("").setMessage(msg).setMessageGravity(Gravity.CENTER)
                    .setCancelText(getString(R.string.dialog_back)).setOkText(getString(R.string.dialog_confirm)).setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                }
            }).setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                    traceBack();
                    finish();
                }
            }).show();
        }
    }

    /**
     * 返回时的链路回溯
     */
    private void traceBack() {
        // Field changes are traced before the back click, even when the page closes without
        // saving.
        traceChangedFields();
        if (hasInsured) {
            TraceBackSensorUtil.trackRecallClick(this, pageTitle, "返回");
        }
    }

    /**
     * 链路回溯：字段输入
     */
    private void traceField(String field, String value) {
        if (hasInsured) {
            TraceBackSensorUtil.trackRecallInput(this, pageTitle, field, value);
        }
    }

    private void traceAction(String event) {
        if (hasInsured) {
            TraceBackSensorUtil.trackRecallClick(this, pageTitle, event);
        }
    }

    @Override
    public void initInsurantInfoSuccess(InitApplicantInfoResp resp) {
        // Appends one option per tax type, using the key as id and the value as name.
        taxTypeExplains = resp.getTaxTypeExplain(); //纳税方式说明
        List<InitApplicantInfoResp.TaxType> taxTypes = resp.getTaxType();  //纳税方式list
        if (taxTypes != null && taxTypes.size() > 0) {
            for (int i = 0; i < taxTypes.size(); i++) {
                taxTypeOptions.add(new OptionInfo(taxTypes.get(i).getKey(), taxTypes.get(i).getValue()));
            }
        }
        // A record without an id gets the first option preselected; an existing record keeps the
        // tax tag that fillInsurantData set.
        if (TextUtils.isEmpty(insurant.getInsurantId()) && null != taxTypeOptions && taxTypeOptions.size() > 0) {
            mTvTaxType.setText(taxTypeOptions.get(0).getName());
            mTvTaxType.setTag(taxTypeOptions.get(0).getId());
        }
    }

    @Override
    public void insurantInfoSuccess(int status, Insurant insurant) {
        // Ignored once the activity is gone. Otherwise the placeholder is switched to the form and
        // the record is replaced by the presenter's copy.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        NewPageNullOrErrorView.switchToView(mNewPageNullOrErrorView, mScrollView);
        this.insurant = insurant;
        switch (status) {
            case 0: {

                // Status 0 is the loaded record. Watchers are attached after the fill, and
                // modified is reset afterwards, so the fill itself doesn't count as a user edit.
                fillInsurantData();
                addTextWatchers();

                modified = false;
                break;

            }
            case 1:
            case 2: {
                // Statuses 1 and 2 report a completed save: a toast, a CodeDataEvent carrying the
                // status and record, then the page closes.
                ToastUtil2.getInstance().show(getString(R.string.insurance_save_success));
                postEventBus(new CodeDataEvent(status, insurant));
                finish();
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void showError(String msg) {
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        // The server message is shown when the device is online; otherwise the no-network text is
        // shown.
        if (DensityUtil2.isNetworkConnected(this)) {
            NewPageNullOrErrorView.showError(mNewPageNullOrErrorView, msg);
        } else {
            NewPageNullOrErrorView.showNoNet(mNewPageNullOrErrorView, getResources().getString(com.pa.health.insurance.R.string.tip_no_network));
        }


        mNewPageNullOrErrorView.setVisibility(View.VISIBLE);
        mNewPageNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                // Reload rebuilds flagViews and hides the placeholder; only edit mode queries
                // again, so add mode just clears the error.
                initView();
                NewPageNullOrErrorView.hideAll(mNewPageNullOrErrorView, mScrollView);
                if (1 == mode) {
                    mPresenter.queryInsurant(longInsurance, insurant.getInsurantId());
                }
            }
        });
    }

    @Override
    public void delInsurantSuccess() {
        // The OffsetEvent carries the list index received as intent_index, or -1 when it was
        // absent.
        EventBusUtil.post(new OffsetEvent(index));
        finish();
    }

    private void applyGrayType() {
        // Each gray type locks a set of fields by disabling them, hiding their arrows and greying
        // their text; an unmatched or null value locks nothing.
        if (TextUtils.equals(insurant.getChangeGrayType(), "1")) {
            //变更字段灰化：姓名、关系、证件类型、性别
            mEtName.setFocusable(false);
            mEtName.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            // The relation is locked only when it holds a displayed code (not null, 0 or 5), which
            // matches the rule in fillInsurantData.
            if (insurant.getRelation() != null && insurant.getRelation() != 0 && insurant.getRelation() != 5) {
                mLlRelation.setEnabled(false);
                hideView(R.id.iv_relation_arrow);
                mTvRelation.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            }
            disableView(R.id.tv_certificate_type);
            hideView(R.id.iv_certificate_type);
            disableView(R.id.ll_sex);
            hideView(R.id.iv_sex_arrow);
            mTvSex.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
        } else if (TextUtils.equals(insurant.getChangeGrayType(), "2")) {
            //变更字段灰化：姓名、证件类型、证件号码、关系、性别、生日
            mEtName.setFocusable(false);
            mEtName.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            if (insurant.getRelation() != null && insurant.getRelation() != 0 && insurant.getRelation() != 5) {
                mLlRelation.setEnabled(false);
                hideView(R.id.iv_relation_arrow);
                mTvRelation.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            }
            disableView(R.id.tv_certificate_type);
            hideView(R.id.iv_certificate_type);
            disableView(R.id.ll_sex);
            hideView(R.id.iv_sex_arrow);
            mTvSex.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            disableView(R.id.et_certificate_number);
            disableView(R.id.et_certificate_number2);
            mEtCertificateNumber.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            mEtCertificateNumber2.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            disableView(R.id.ll_birthday);
            hideView(R.id.iv_birthday_arrow);
            mTvBirthday.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
        } else if (TextUtils.equals(insurant.getChangeGrayType(), "3")) {
            mEtName.setFocusable(false);
            mEtName.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            if (insurant.getRelation() != null && insurant.getRelation() != 0 && insurant.getRelation() != 5) {
                mLlRelation.setEnabled(false);
                hideView(R.id.iv_relation_arrow);
                mTvRelation.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            }
            disableView(R.id.tv_certificate_type);
            hideView(R.id.iv_certificate_type);
            disableView(R.id.ll_sex);
            hideView(R.id.iv_sex_arrow);
            mTvSex.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
            disableView(R.id.ll_birthday);
            hideView(R.id.iv_birthday_arrow);
            mTvBirthday.setTextColor(ActivityCompat.getColor(this, R.color.gray_dark));
        }
    }

    /**
     * Looks the view up by id on each call. The id must exist in this layout, because findViewById
     * returns null otherwise.
     */
    private void hideView(int resId) {
        findViewById(resId).setVisibility(View.GONE);
    }

    private void showView(int resId) {
        findViewById(resId).setVisibility(View.VISIBLE);
    }

    private void disableView(int resId) {
        findViewById(resId).setEnabled(false);
    }

    /**
     * Cancel only logs the click. Confirm asks the presenter to delete by record id, and
     * delInsurantSuccess then closes the page.
     */
    private void confirmDelete() {
        DialogFactory.getInstance().showConfirmDialog(this,
                getString(R.string.insurance_delete_manager_family_member),
                getString(R.string.dialog_cancel),
                getString(R.string.dialog_sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EditInsurantNewActivity.class);
                        mPresenter.deleteInsurant(longInsurance, insurant.getInsurantId());
                    }
                });
    }
}
