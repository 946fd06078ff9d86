/*
 * Runs an editable form for one insured person's details: name, phone, relationship, certificate
 * type and number, sex, birthday, address, social security, tax type and a certificate photo.
 * onCreate binds the views and wires the title-bar save button to submit. submit runs validateAll
 * and passes the collected values to submitInfo, whose body is empty here. Each selectable row
 * opens a wheel picker from createOptionPicker or createDatePicker and stores the chosen id in the
 * row's view tag, and those tags are what validation and submission read back. For certificate
 * type 1, a delayed handler message and both validators derive sex and birthday from a 15- or
 * 18-character number, while highlightFlag colours the label of the first field that fails.
 */
package com.pa.health.insurance.perinfo.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.dialog.HealthTipDialog;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.bean.OptionInfo;
import com.cylevo.util.DateUtil;
import com.cylevo.util.IdCardUtils;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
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
 * The activity holds the form state in view tags and a few fields. onLoadData and submitInfo have
 * empty bodies here, so loading and sending data happen only where they are overridden.
 */
public class BaseLongInsurantPerInforActivity extends BaseTracebackSensorOldActivity {
    /**
     * Request code for the photo screen started from the upload row; onActivityResult matches it
     * (0x66 is 102) before it reads the returned image id.
     */
    public static final int UPLOAD_CARD_PHOTO_REQUEST = 0x66;
    @BindView(R2.id.divider_bottom_sex)
    protected View mSexBottomDivider;
    @BindView(R2.id.tv_upload_card_photo_flag)
    protected TextView mTvUploadCardPhotoFlag;
    @BindView(R2.id.tv_upload_card_photo)
    protected TextView mTvUploadCardPhoto;
    @BindView(R2.id.iv_upload_card_photo_arrow)
    protected ImageView mIvUploadCardPhotoArrow;
    @BindView(R2.id.rl_upload_card_photo)
    protected RelativeLayout mRlUploadCardPhoto;
    @BindView(R2.id.view_tax_type_divider)
    protected View mMiddleDividerView;
    @BindView(R2.id.content_container)
    protected ScrollView mContentContainer;

    @BindView(R2.id.layout_error_body)
    protected NewPageNullOrErrorView errorBody;
    @BindView(R2.id.rl_birthday)
    protected ViewGroup mBirthdayLayout;
    @BindView(R2.id.view_birthday_divider)
    protected View mBirthdayDividerView;
    @BindView(R2.id.rl_addr)
    protected ViewGroup mAddrLayout;

    @BindView(R2.id.ll_relationship_desc)
    protected ViewGroup mRelationshipDescLayout;

    /**
     * Filled by setRelationship from Insurant.MAP_RELATION_DESC and shown only after a
     * relationship has been set.
     */
    @BindView(2131495521)
    protected TextView mRelationshipDescTextView;
    @BindView(R2.id.rl_relationship)
    protected ViewGroup mRelationshipLayout;
    @BindView(R2.id.tv_relation)
    protected TextView mRelationTextView;
    @BindView(R2.id.tv_relationship_selected)
    protected TextView mRelationshipSelectedTextView;
    @BindView(R2.id.rl_certificate_type)
    protected ViewGroup mCertifiTypeLayout;
    /**
     * Its tag holds the selected certificate type id as an Integer. The validators,
     * updateCertifiInputFilter, the delayed sex/birthday handler and submit all read this tag, so
     * it must be set before submit casts it.
     */
    @BindView(R2.id.tv_certificate_type_arrow)
    protected TextView mCertifiTypeTextView;
    @BindView(R2.id.tv_real_name)
    protected TextView mRealNameTextView;
    @BindView(R2.id.et_real_name)
    protected EditText mRealNameEditText;
    @BindView(R2.id.rl_insurant_layout)
    protected ViewGroup mInsurantPhoneNumberLayout;
    @BindView(R2.id.et_real_phone_number)
    protected EditText mInsurantPhoneNumberEditText;
    @BindView(R2.id.tv_insurant_phone_number)
    protected TextView mInsurantPhoneTextView;
    @BindView(R2.id.tv_certificate_number)
    protected TextView mCertifiNumberTextView;
    /**
     * Number field used for every certificate type except 4, and the only one whose length drives
     * sex and birthday derivation.
     */
    @BindView(R2.id.tv_certificate_number_1)
    protected EditText mCertifiNumber;
    /**
     * Number field used only when the certifiType field is 4; the picker swaps the visibility of
     * the two fields.
     */
    @BindView(R2.id.tv_certificate_number_2)
    protected EditText mCertifiNumber2;
    @BindView(R2.id.tv_certificate_type_flag)
    protected TextView mCertifiTypeTypeLayout;
    @BindView(R2.id.tv_address_flag)
    protected TextView mAddressFlagTextView;
    @BindView(R2.id.tv_shebao_flag)
    protected TextView mShebaoFlagTextView;
    @BindView(R2.id.tv_birthday_flag)
    protected TextView mBirthdayFlagTextView;

    @BindView(R2.id.view_top_divider)
    protected View mTopDividerView;
    /**
     * Hidden by setRelationship once the relationship description row is shown.
     */
    @BindView(2131495767)
    protected View mCertifiTypeDividerLayout;

    @BindView(R2.id.rl_sex)
    protected ViewGroup mSexLayout;
    @BindView(R2.id.tv_sex)
    protected TextView mSexTextView;
    /**
     * Its tag holds the sex id chosen in the picker or derived from a type-1 number; validateAll
     * treats a missing tag as -1.
     */
    @BindView(R2.id.tv_sex_arrow)
    protected TextView mSexSelectedTextView;
    @BindView(R2.id.rl_social_security)
    protected ViewGroup mSocialSecurityLayout;
    @BindView(R2.id.tv_social_security)
    protected TextView mSocialSecurityTextView;
    @BindView(R2.id.rl_delete)
    protected ViewGroup mDeleteLayout;
    @BindView(R2.id.tv_addr_arrow)
    protected TextView mAddrTextView;
    /**
     * Its tag holds the birthday as a Long in milliseconds, which submit casts directly, so every
     * setter stores a long value.
     */
    @BindView(R2.id.tv_birthday_arrow)
    protected TextView mBirthdayTextView;
    @BindView(R2.id.tv_tips_bottom)
    protected View mTipsBottomTextView;

    @BindView(R2.id.tv_tax_type)
    protected TextView mTvTaxType;
    @BindView(R2.id.tv_tax_type_flag)
    protected TextView mTvTaxTypeFlag;
    /**
     * 是否从供应商传递过来
     */
    protected boolean fromProvider = false;
    /**
     * Gate for every TraceBackSensorUtil call made by the trace helpers; when false, those helpers
     * do nothing.
     */
    protected boolean traceEnabled = false;
    /**
     * Colour given to the one flag label that highlightFlag selects; all other labels get the
     * normal product-name colour.
     */
    private int errorColor = Color.RED;

    /**
     * Must be non-null by the time submit runs, because submit reads its encrypted insurant
     * number.
     */
    protected Insurant insurant;
    /**
     * Starts empty, and the tax-type row opens no picker while it stays empty; each entry's id
     * becomes the tax-type tag.
     */
    protected ArrayList<OptionInfo> taxTypeOptions = new ArrayList<>();
    /**
     * Set from the photo screen's result and cleared on every certificate type change; validateAll
     * requires it whenever the upload row is visible.
     */
    protected String cardPhotoId;
    /**
     * Null or empty means the tax-type explanation row does nothing when tapped.
     */
    protected List<InitApplicantInfoResp.TaxTypeExplain> taxTypeExplains;
    //flag高亮用
    private TextView[] flagTextViews = null;
    /**
     * Set to true by every text watcher and most picker rows. Nothing in this class reads it back.
     */
    protected boolean modified = false;
    protected String insurantId;
    protected String traceId;
    /**
     * Set only by the certificate type picker and, unlike the view tag, it decides whether
     * mCertifiNumber or mCertifiNumber2 supplies the number. A value of 4 selects the second
     * field.
     */
    protected int certifiType;
    /**
     * Baselines compared by traceChanges, so only a name or certificate number that differs from
     * them is reported.
     */
    protected String originalRealName;
    /**
     * A type-3 number equal to this value skips the format check in both validators.
     */
    protected String originalCardNumber;
    protected String originalCertifiNumber;

    /**
     * Handles message 0, which the certificate number watcher sends one second after the last
     * qualifying keystroke, so derivation runs once the typing pauses.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Derivation applies only to certificate type 1. The tag check guards against
                // unboxing a null tag.
                if (mCertifiTypeTextView.getTag() != null && 1 == (Integer) mCertifiTypeTextView.getTag()) {
                    int sex = -1;
                    long birthday = -1;
                    // The length picks the parser: 15 characters use the old layout and 18 the new
                    // one, and any other length leaves both values at -1.
                    if (15 == mCertifiNumber.getText().length()) {
                        sex = getSexFrom15Id(mCertifiNumber.getText().toString());
                        birthday = getBirthFrom15Id(mCertifiNumber.getText().toString());
                    } else if (18 == mCertifiNumber.getText().length()) {
                        sex = getSexFrom18Id(mCertifiNumber.getText().toString());
                        birthday = getBirthFrom18Id(mCertifiNumber.getText().toString());
                    }
                    // -1 means nothing could be derived, so the shown value is kept.
                    if (-1 != sex) {
                        mSexSelectedTextView.setText(User.MAP_SEX.get(sex));
                        mSexSelectedTextView.setTag(sex);
                    }
                    if (-1 != birthday) {
                        mBirthdayTextView.setText(DateUtil.formatTime(birthday, "yyyy-MM-dd"));
                        mBirthdayTextView.setTag(birthday);
                        Log.e("Birthday", "Birthday : " + mBirthdayTextView.getText());
                    }
                }
            }
            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // still runs after this callback.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.insurance_activity_long_insurant_edit_info);
        // Binding must come before the array below, because the bound fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        Resources resources = getResources();
        // Labels that highlightFlag recolours. Since this array is built here, highlightFlag can
        // only be called after onCreate has run.
        flagTextViews = new TextView[]{
                mRealNameTextView,
                mSexTextView,
                mInsurantPhoneTextView,
                mRelationTextView,
                mCertifiTypeTypeLayout,
                mCertifiNumberTextView,
                mAddressFlagTextView,
                mBirthdayFlagTextView,
                mTvUploadCardPhotoFlag,
                mTvTaxTypeFlag,
                mShebaoFlagTextView
        };
        //初始化标题栏
        overrideTitleActionBtn(resources.getString(R.string.insurance_title_right_save),
                resources.getColor(R.color.primary),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BaseLongInsurantPerInforActivity.class);
                        // The order is track, then report field edits, then the save click, then
                        // submit, so edits are traced even when validation then fails.
                        trackClick("public_clickyoushangjiaobaocun");
                        traceChanges();
                        traceClick("保存");
                        submit();
                    }
                });
        /**
         * 默认隐藏生日和地址
         */
        mBirthdayLayout.setVisibility(View.GONE);
        mAddrLayout.setVisibility(View.GONE);
    }

    /**
     * Empty here; this class never calls it.
     */
    protected void onLoadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Its back handler calls onBackPressed, which is empty in this class, so the button does
     * nothing unless onBackPressed is overridden.
     */
    protected void setLeftBack(int resId) {
        setTitleBar(resId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseLongInsurantPerInforActivity.class);
                onBackPressed();
            }
        });
    }

    /**
     * Preselects the second entry of User.MAP_ADDRESS in that map's iteration order, so the map
     * needs at least two entries, or get(1) throws.
     */
    protected void initAddress() {
        ArrayList<OptionInfo> addressOptions = toOptions(User.MAP_ADDRESS);
        mAddrTextView.setText(User.MAP_ADDRESS.get(addressOptions.get(1).getId()));
        mAddrTextView.setTag(addressOptions.get(1).getId());
        highlightFlag(0);
    }

    /**
     * 更新证件类型输入限制
     */
    protected void updateCertifiInputFilter() {
        // Type 3 takes free text up to 20 characters, matching the 3-to-20-character pattern that
        // the validators apply.
        if (mCertifiTypeTextView != null && mCertifiTypeTextView.getTag() != null && (Integer) mCertifiTypeTextView.getTag() == 3) {
            if (mCertifiNumber != null) {
                mCertifiNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                mCertifiNumber.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(20)
                });
            }
        } else {
            if (mCertifiNumber != null) {
                final String acceptedChars;
                // Type 2 also accepts '.', while every other type accepts only ASCII letters and
                // digits; length is capped at 18 in both cases.
                if (mCertifiTypeTextView != null && mCertifiTypeTextView.getTag() != null && 2 == (int) mCertifiTypeTextView.getTag()) {
                    acceptedChars = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM.";
                } else {
                    acceptedChars = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                }
                DigitsKeyListener digitsKeyListener;
                // From API 26 the locale constructor is used. Both branches override the same two
                // methods, so the behaviour is the same.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    digitsKeyListener = new DigitsKeyListener(Locale.getDefault()) {
                        @Override
                        protected char[] getAcceptedChars() {
                            return acceptedChars.toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    };
                } else {
                    digitsKeyListener = new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            return acceptedChars.toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    };
                }
                mCertifiNumber.setKeyListener(digitsKeyListener);
                mCertifiNumber.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(18)
                });
            }
        }
    }

    /**
     * Call after binding. Each watcher marks the form modified and resets every flag colour, which
     * clears an earlier error highlight as soon as the user types.
     */
    protected void addTextWatchers() {
        mRealNameEditText.addTextChangedListener(new TextWatcher() {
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

        mCertifiNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reschedules message 0 on each change once a type-1 number reaches 15 characters.
                // Removing the pending message first means only the last edit within a second
                // triggers derivation.
                if (mCertifiTypeTextView.getTag() != null && 1 == (Integer) mCertifiTypeTextView.getTag() && mCertifiNumber.getText().toString().length() >= 15) {
                    messageHandler.removeMessages(0);
                    messageHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 禁止输入星号
                String text = mCertifiNumber.getText().toString();
                // Clearing the text fires this watcher again, but the empty text has no '*', so
                // the recursion stops after one pass.
                if (text.contains("*")) {
                    mCertifiNumber.setText("");
                }
                modified = true;
                highlightFlag(0);
            }
        });

        mInsurantPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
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
     * On failure the first error message is toasted. On success the values are read from tags and
     * fields and passed to submitInfo.
     */
    protected void submit() {
        StringBuilder sb = new StringBuilder();
        if (validateAll(sb)) {
            // The type sent is the tag value, while the number's source field is chosen by the
            // certifiType field, which only the type picker sets.
            int certifiType = (int) mCertifiTypeTextView.getTag();
            String certifiNumber = 4 == this.certifiType
                    ? mCertifiNumber2.getText().toString()
                    : mCertifiNumber.getText().toString();

            // 当从供应商进入时,使用用户的身份证号码取代用户输入的身份证号码
            if (fromProvider) {
                // This replaces whichever number was typed with the logged-in user's id card
                // number.
                certifiNumber = InsuranceCallbackFacade.getUser().getIdCardNo();
            }

            String realName = mRealNameEditText.getText().toString().trim();
            int sex = (int) mSexSelectedTextView.getTag();
            int relationship = mRelationshipSelectedTextView.getTag() != null
                    ? (int) mRelationshipSelectedTextView.getTag() : -1;
            String addr = ((Integer) mAddrTextView.getTag()).toString();
            int socialSecurity = (int) mSocialSecurityTextView.getTag();
            String insurantPhoneNumber = mInsurantPhoneNumberEditText.getText().toString();
            long birthday = (long) mBirthdayTextView.getTag();
            String birthdayData = mBirthdayTextView.getText().toString();
            String cardPhotoId = this.cardPhotoId;
            // validateAll checks the tax type by its text, not its tag, so a text without a tag
            // makes submit return here with no message.
            if (mTvTaxType.getTag() == null) {
                return;
            }
            String certTaxType = String.valueOf((int) mTvTaxType.getTag());
            submitInfo(certifiType, certifiNumber, realName, sex, addr, socialSecurity, relationship, insurantPhoneNumber
                    , birthday, birthdayData, cardPhotoId, certTaxType, insurant.getInsurantNoEncry(), insurantId);
        } else {
            ToastUtil2.getInstance().showToast(sb.toString());
        }
    }

    /**
     * 校验必填字段
     */
    private boolean checkRequiredFields(StringBuilder errorMsg) {
        // A missing tag becomes -1, so none of the type-specific checks below apply.
        int certifiType = mCertifiTypeTextView.getTag() != null ? (int) mCertifiTypeTextView.getTag() : -1;
        if (1 == certifiType) {
            long birthday = -1;
            if (15 == mCertifiNumber.getText().length()) {
                birthday = getBirthFrom15Id(mCertifiNumber.getText().toString());
            } else if (18 == mCertifiNumber.getText().length()) {
                birthday = getBirthFrom18Id(mCertifiNumber.getText().toString());
            }
            if (-1 != birthday) {
                mBirthdayTextView.setText(DateUtil.formatTime(birthday, "yyyy-MM-dd"));
                mBirthdayTextView.setTag(birthday);
            }
        }

        String name = mRealNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            highlightFlag(R.id.tv_real_name);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        }

        String number = mCertifiNumber.getText().toString();
        if (TextUtils.isEmpty(number) && 4 != this.certifiType) {
            highlightFlag(R.id.tv_certificate_number);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        // Applies only when the type-3 number differs from originalCardNumber. The pattern needs
        // three CJK ideographs followed by up to 17 ideographs, letters or digits, for 3 to 20
        // characters in all.
        if (3 == certifiType && !TextUtils.equals(this.originalCardNumber, mCertifiNumber.getText().toString())
                && !Pattern.matches("^[\\u4e00-\\u9fa5]{3}[\\u4e00-\\u9fa5A-Za-z0-9]{0,17}$", mCertifiNumber.getText().toString())) {
            highlightFlag(R.id.tv_certificate_number);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_reg_card_number));
            }
            return false;
        }

        number = mCertifiNumber2.getText().toString();
        if (TextUtils.isEmpty(number) && 4 == this.certifiType) {
            highlightFlag(R.id.tv_certificate_number);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        // For type 1 the birthday comes from the number, so the number label is highlighted
        // instead of the birthday label.
        String birthday = mBirthdayTextView.getText().toString();
        if (TextUtils.isEmpty(birthday) || mBirthdayTextView.getTag() == null) {
            if (errorMsg != null) {
                if (1 == certifiType) {
                    highlightFlag(R.id.tv_certificate_number);
                    errorMsg.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    highlightFlag(R.id.tv_birthday_flag);
                    errorMsg.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 校验所有输入
     */
    protected boolean validateAll(StringBuilder errorMsg) {
        if (errorMsg != null) {
            // Emptying the builder first means a retried submit toasts only the newest error.
            errorMsg.delete(0, errorMsg.length());
        }

        int sex = mSexSelectedTextView.getTag() != null ? (int) mSexSelectedTextView.getTag() : -1;
        int relationship = mRelationshipSelectedTextView.getTag() != null
                ? (int) mRelationshipSelectedTextView.getTag() : -1;
        int certifiType = mCertifiTypeTextView.getTag() != null ? (int) mCertifiTypeTextView.getTag() : -1;
        // Re-derives the birthday so a type-1 number typed within the last second, before the
        // handler has run, is still checked.
        if (1 == certifiType) {
            long birthday = -1;
            if (15 == mCertifiNumber.getText().length()) {
                birthday = getBirthFrom15Id(mCertifiNumber.getText().toString());
            } else if (18 == mCertifiNumber.getText().length()) {
                birthday = getBirthFrom18Id(mCertifiNumber.getText().toString());
            }
            if (-1 != birthday) {
                mBirthdayTextView.setText(DateUtil.formatTime(birthday, "yyyy-MM-dd"));
                mBirthdayTextView.setTag(birthday);
            }
        }

        int social_security = mSocialSecurityTextView.getTag() != null ?
                (int) mSocialSecurityTextView.getTag() : -1;
        int addr = mAddrTextView.getTag() != null ? (int) mAddrTextView.getTag() : -1;
        // The relationship is required only while its row is visible.
        if (mRelationshipLayout.getVisibility() == View.VISIBLE && -1 == relationship) {
            highlightFlag(R.id.tv_relation);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_relation));
            }
            return false;
        }

        String name = mRealNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            highlightFlag(R.id.tv_real_name);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        }

        // For type 1 the name must be CJK ideographs, optionally split once by '·', '|' or '•',
        // which must sit between two ideograph runs.
        if (1 == certifiType && !Pattern.matches("^[\\u4e00-\\u9fa5]+([·|•]?[\\u4e00-\\u9fa5]+)?$",
                mRealNameEditText.getText().toString().trim())) {
            highlightFlag(R.id.tv_real_name);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_reg_real_name));
            }
            return false;
        }

        // The phone is checked only for being non-empty, and only when its row is visible.
        if (mInsurantPhoneNumberLayout.getVisibility() == View.VISIBLE) {
            String insurantPhoneNumber = mInsurantPhoneNumberEditText.getText().toString();
            if (TextUtils.isEmpty(insurantPhoneNumber)) {
                highlightFlag(R.id.tv_insurant_phone_number);
                if (errorMsg != null) {
                    errorMsg.append(getString(R.string.insurance_error_no_phone));
                }
                return false;
            }
        }

        if (-1 == certifiType) {
            highlightFlag(R.id.tv_certificate_type_flag);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_card));
            }
            return false;
        }

        String number = mCertifiNumber.getText().toString();
        if (TextUtils.isEmpty(number) && 4 != this.certifiType) {
            highlightFlag(R.id.tv_certificate_number);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        if (3 == certifiType && !TextUtils.equals(this.originalCardNumber, mCertifiNumber.getText().toString())
                && !Pattern.matches("^[\\u4e00-\\u9fa5]{3}[\\u4e00-\\u9fa5A-Za-z0-9]{0,17}$", mCertifiNumber.getText().toString())) {
            highlightFlag(R.id.tv_certificate_number);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_reg_card_number));
            }
            return false;
        }

        number = mCertifiNumber2.getText().toString();
        if (TextUtils.isEmpty(number) && 4 == this.certifiType) {
            highlightFlag(R.id.tv_certificate_number);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        String birthday = mBirthdayTextView.getText().toString();
        if (TextUtils.isEmpty(birthday) || mBirthdayTextView.getTag() == null) {
            if (errorMsg != null) {
                if (1 == certifiType) {
                    highlightFlag(R.id.tv_certificate_number);
                    errorMsg.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    highlightFlag(R.id.tv_birthday_flag);
                    errorMsg.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        }

        if (-1 == sex) {
            highlightFlag(R.id.tv_sex);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_sex));
            }
            return false;
        }

        if (-1 == addr) {
            highlightFlag(R.id.tv_address_flag);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_address));
            }
            return false;
        }

        if (-1 == social_security) {
            highlightFlag(R.id.tv_shebao_flag);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_shebao));
            }
            return false;
        }

        // This check uses the displayed text, while submit reads the tag.
        if (TextUtils.isEmpty(mTvTaxType.getText().toString())) {
            highlightFlag(R.id.tv_tax_type_flag);
            if (errorMsg != null) {
                errorMsg.append(getString(R.string.insurance_error_no_select_tax_type));
            }
            return false;
        }

        // A photo id is required only while the upload row is visible, which the type picker
        // arranges for every type except 1.
        if (mRlUploadCardPhoto.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(this.cardPhotoId)) {
                if (errorMsg != null) {
                    highlightFlag(R.id.tv_upload_card_photo_flag);
                    errorMsg.append(getString(R.string.insurance_please_upload_card_photo));
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Passing an id that matches no label, as the callers do with 0, resets every label to the
     * normal colour.
     */
    protected void highlightFlag(int id) {
        for (int i = 0; i < flagTextViews.length; i++) {
            if (flagTextViews[i].getId() == id) {
                flagTextViews[i].setTextColor(this.errorColor);
            } else {
                flagTextViews[i].setTextColor(getResources().getColor(R.color.product_name_text_color));
            }
        }
    }

    /**
     * Each picker row preselects the current value, writes the chosen id and text back into the
     * row's view tag and text, resets the highlights and traces the change.
     */
    @OnClick({
            R2.id.rl_sex,
            R2.id.rl_relationship,
            R2.id.rl_certificate_type,
            R2.id.rl_addr,
            R2.id.rl_social_security,
            R2.id.rl_birthday,
            R2.id.rl_upload_card_photo,
            R2.id.rl_tax_type,
            R2.id.rl_tax_type_explain,
            R2.id.iv_has_health
    })
    protected void onClick(View view) {
        int id = view.getId();
        final ArrayList<OptionInfo> sexOptions;
        final ArrayList<OptionInfo> relationOptions;
        final ArrayList<OptionInfo> certTypeOptions;
        final ArrayList<OptionInfo> addrOptions;
        final ArrayList<OptionInfo> shebaoOptions;
        if (id == R.id.rl_sex) {
            modified = true;
            sexOptions = toOptions(User.MAP_SEX);
            int sex = getSexIndex();
            OptionsPickerView sexPicker =
                    createOptionPicker(sexOptions,
                            sex,
                            new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    String sexStr = User.MAP_SEX.get(sexOptions.get(options1).getId());
                                    mSexSelectedTextView.setText(sexStr);
                                    mSexSelectedTextView.setTag(sexOptions.get(options1).getId());
                                    highlightFlag(0);
                                    traceChange(getString(R.string.insurance_per_infor_sex), sexStr);
                                }
                            });
            sexPicker.show();
        } else if (id == R.id.iv_has_health) {
            HealthTipDialog healthTipDialog = new HealthTipDialog(this);
            healthTipDialog.showHealthTip();
        } else if (id == R.id.rl_relationship) {
            modified = true;
            // The copy keeps the order of the source map and drops key 1 from the choices.
            // getRelationIndex is given the same copy, so the preselected position matches the
            // picker's list.
            Map<Integer, String> relation = new LinkedHashMap<>(Insurant.MAP_RELATION);
            relation.remove(Integer.valueOf(1));
            relationOptions = toOptions(relation);
            int relationship = getRelationIndex(relation);
            OptionsPickerView relationshipPicker = createOptionPicker(relationOptions,
                    relationship,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            int relationId = relationOptions.get(options1).getId();
                            setRelationship(relationId);
                            highlightFlag(0);
                            traceChange(getString(R.string.insurance_edit_insurant_relationship),
                                    Insurant.MAP_RELATION.get(relationId));
                        }
                    });
            relationshipPicker.show();
        } else if (id == R.id.rl_certificate_type) {
            modified = true;
            certTypeOptions = toOptions(User.MAP_TYPES);
            int certifiType = getCertifiTypeIndex();
            OptionsPickerView certifiTypePicker = createOptionPicker(certTypeOptions,
                    certifiType,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            int certType = certTypeOptions.get(options1).getId();
                            BaseLongInsurantPerInforActivity.this.certifiType = certType;

                            try {
                                // Unboxing a null tag here throws, and the catch skips the
                                // clearing, so the first type choice keeps any number already
                                // typed.
                                if (certType != (Integer) mCertifiTypeTextView.getTag()) {
                                    mCertifiNumber.setText("");
                                    mCertifiNumber2.setText("");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            mCertifiTypeTextView.setText(User.MAP_TYPES.get(certTypeOptions.get(options1).getId()));
                            mCertifiTypeTextView.setTag(certType);
                            // Type 1 hides the photo row, and every other type shows it, which
                            // makes a photo required by validateAll.
                            if (1 == certTypeOptions.get(options1).getId()) {
                                mRlUploadCardPhoto.setVisibility(View.GONE);
                            } else {
                                mRlUploadCardPhoto.setVisibility(View.VISIBLE);
                            }
                            updateCertifiInputFilter();
                            highlightFlag(0);
                            // Only one number field is visible at a time: mCertifiNumber2 for type
                            // 4 and mCertifiNumber otherwise.
                            mCertifiNumber.setVisibility(4 == certType ? View.GONE : View.VISIBLE);
                            mCertifiNumber2.setVisibility(4 == certType ? View.VISIBLE : View.GONE);
                            if (1 == certType) {
                                // Certification type 1: hide birthday panel
                                mBirthdayLayout.setVisibility(View.GONE);
                            } else {
                                // Otherwise, show birthday panel and set birthday
                                mBirthdayLayout.setVisibility(View.VISIBLE);
                                // The shown birthday text is parsed back into the tag, so a date
                                // derived while type 1 was selected survives the switch. A parse
                                // failure leaves the tag at 0.
                                if (!TextUtils.isEmpty(mBirthdayTextView.getText().toString())) {
                                    SimpleDateFormat spd = new SimpleDateFormat("yyyy-MM-dd");
                                    long ts = 0;
                                    try {
                                        ts = spd.parse(mBirthdayTextView.getText().toString()).getTime();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    mBirthdayTextView.setTag(ts);
                                }
                            }
                            // A type change discards any uploaded photo, and validateAll then asks
                            // for a new one if the row is visible.
                            cardPhotoId = "";
                            mTvUploadCardPhoto.setText("");
                            mRlUploadCardPhoto.setEnabled(true);
                            mIvUploadCardPhotoArrow.setVisibility(View.VISIBLE);
                            traceChange(getString(R.string.insurance_certificate_type), User.MAP_TYPES.get(certTypeOptions.get(options1).getId()));
                        }
                    });
            certifiTypePicker.show();
        } else if (id == R.id.rl_addr) {
            modified = true;
            int address = getAddrIndex();
            addrOptions = toOptions(User.MAP_ADDRESS);
            OptionsPickerView addrPicker = createOptionPicker(addrOptions, address, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mAddrTextView.setText(User.MAP_ADDRESS.get(addrOptions.get(options1).getId()));
                    mAddrTextView.setTag(addrOptions.get(options1).getId());
                    highlightFlag(0);
                }
            });
            addrPicker.show();
        } else if (id == R.id.rl_social_security) {
            modified = true;
            shebaoOptions = toOptions(User.MAP_SHEBAO);
            int index = getShebaoIndex();
            OptionsPickerView shebaoPicker = createOptionPicker(shebaoOptions, index, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    BaseLongInsurantPerInforActivity.this.trackClick("public_clickshifouyouyibao_yes");

                    String shebao = User.MAP_SHEBAO.get(shebaoOptions.get(options1).getId());
                    mSocialSecurityTextView.setText(shebao);
                    mSocialSecurityTextView.setTag(shebaoOptions.get(options1).getId());
                    highlightFlag(0);
                    traceChange(getString(R.string.insurance_per_infor_social_security_new), shebao);
                }
            });
            shebaoPicker.show();
        } else if (id == R.id.rl_birthday) {
            // An empty text, or a parse that yields 0, starts the picker at today; otherwise it
            // starts at the shown birthday.
            long timeInMills = DateUtil.parseTime(mBirthdayTextView.getText().toString(), "yyyy-MM-dd");
            final Date defaultDate = (TextUtils.isEmpty(mBirthdayTextView.getText().toString()) || 0 == timeInMills)
                    ? new Date(System.currentTimeMillis()) : new Date(timeInMills);
            createDatePicker(defaultDate, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int index, Date date) {
                    String birthdayText = DateUtil.formatTime(date.getTime(), "yyyy-MM-dd");
                    mBirthdayTextView.setText(birthdayText);
                    mBirthdayTextView.setTag(date.getTime());
                    highlightFlag(0);
                    traceChange(getString(R.string.insurance_text_birthday), birthdayText);
                }
            }).show();
        } else if (id == R.id.rl_upload_card_photo) {
            StringBuilder errorMsg = new StringBuilder();
            // The photo screen opens only after the name, number and birthday pass, and it
            // receives the name, the type and the number that matches the certifiType field.
            if (checkRequiredFields(errorMsg)) {
                Integer certificationType = null;
                if (mCertifiTypeTextView.getTag() != null) {
                    certificationType = (Integer) mCertifiTypeTextView.getTag();
                }

                String personName = mRealNameEditText.getText().toString();

                String certificationNumber;
                if (4 == this.certifiType) {
                    certificationNumber = mCertifiNumber2.getText().toString();
                } else {
                    certificationNumber = mCertifiNumber.getText().toString();
                }

                if (null != certificationType && !TextUtils.isEmpty(personName) && !TextUtils.isEmpty(certificationNumber)) {
                    ARouter.getInstance().build("/insur/insurantOcrAuth")
                            .withString("personType", "2")
                            .withString("personName", personName)
                            .withString("idType", String.valueOf(certificationType))
                            .withString("idCardNo", certificationNumber)
                            .navigation(this, UPLOAD_CARD_PHOTO_REQUEST);
                }
            } else {
                ToastUtil2.getInstance().showToast(errorMsg.toString());
            }
        } else if (id == R.id.rl_tax_type) {
            // Without tax-type options this tap does nothing.
            if (null != taxTypeOptions && taxTypeOptions.size() > 0) {
                int taxTypeindex = getTaxTypeIndex(taxTypeOptions);
                OptionsPickerView taxTypePicker = createOptionPicker(taxTypeOptions, taxTypeindex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String taxTypeStr = taxTypeOptions.get(options1).getName();
                        mTvTaxType.setText(taxTypeStr);
                        mTvTaxType.setTag(taxTypeOptions.get(options1).getId());
                        highlightFlag(0);
                        traceChange(getString(R.string.insurance_tax_type), taxTypeStr);
                    }
                });
                taxTypePicker.show();
            }
        } else if (id == R.id.rl_tax_type_explain) {
            if (null != taxTypeExplains && taxTypeExplains.size() > 0) {
                ResidenceExplainDialog dialog = new ResidenceExplainDialog(this);
                dialog.showTaxTypeExplain(taxTypeExplains);
            }
        }
    }

    /**
     * An empty body means the system back key does not close this screen unless a subclass
     * overrides this method.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty or missing imageId leaves the earlier photo state unchanged.
        if (requestCode == UPLOAD_CARD_PHOTO_REQUEST && resultCode == Activity.RESULT_OK && null != data) {
            String imageId = data.getStringExtra("imageId");
            if (!TextUtils.isEmpty(imageId)) {
                cardPhotoId = imageId;
                mTvUploadCardPhoto.setText(R.string.insurance_uploaded);
                highlightFlag(0);
                traceChange(getString(R.string.insurance_upload_card_photo), getString(R.string.insurance_uploaded));
            }
        }
    }

    /**
     * Stores the id in the tag that validateAll and submit read. It then shows the matching
     * description and hides the divider above the certificate type row.
     */
    protected void setRelationship(int id) {
        mRelationshipSelectedTextView.setText(Insurant.MAP_RELATION.get(id));
        mRelationshipSelectedTextView.setTag(id);
        mRelationshipDescTextView.setText(Insurant.MAP_RELATION_DESC.get(id));
        // 显示关系描述并隐藏分割线
        mRelationshipDescLayout.setVisibility(View.VISIBLE);
        mCertifiTypeDividerLayout.setVisibility(View.GONE);
    }

    /**
     * The last character's parity gives sex: odd is 1, even is 2, a non-digit is -1. For example, a
     * final 7 gives 1. The result is -1 unless IdCardUtils accepts the string without its last
     * character.
     */
    protected int getSexFrom15Id(String certifiId) {
        int sex = -1;
        if (!TextUtils.isEmpty(certifiId)) {
            int length = certifiId.length();
            if (IdCardUtils.isValid(certifiId.substring(0, length - 1)) && certifiId.length() >= 15) {
                int act = 0;
                try {
                    act = Integer.parseInt(certifiId.substring(certifiId.length() - 1, certifiId.length()));
                    sex = (act % 2 != 0) ? 1 : 2;
                } catch (Exception e) {
                    sex = -1;
                    e.printStackTrace();
                }
            }
        }
        return sex;
    }

    /**
     * Sex comes from the parity of the second-to-last character: odd gives 1 and even gives 2. For
     * example, a number ending "3X" gives 1. The result stays -1 unless IdCardUtils accepts the
     * string without its last character.
     */
    protected int getSexFrom18Id(String certifiId) {
        int sex = -1;
        if (!TextUtils.isEmpty(certifiId)) {
            int length = certifiId.length();
            if (IdCardUtils.isValid(certifiId.substring(0, length - 1)) && certifiId.length() >= 18) {
                int act = 0;
                try {
                    act = Integer.parseInt(certifiId.substring(certifiId.length() - 2, certifiId.length() - 1));
                    sex = (act % 2 != 0) ? 1 : 2;
                } catch (Exception e) {
                    // When that character is not a digit, the result is 0, not -1, so callers that
                    // compare with -1 still write this 0 as the sex.
                    sex = 0;
                    e.printStackTrace();
                }
            }
        }
        return sex;
    }

    /**
     * Characters 6 to 13 are parsed as yyyyMMdd. A null, empty or shorter string returns -1
     * without parsing.
     */
    protected long getBirthFrom18Id(String certifiId) {
        long birthday = -1;
        if (!TextUtils.isEmpty(certifiId) && certifiId.length() >= 18) {
            birthday = DateUtil.parseTime(certifiId.substring(6, 14), "yyyyMMdd");
        }
        return birthday;
    }

    /**
     * The six characters at positions 6 to 11 are read as yyMMdd and given a "19" prefix before
     * parsing, so every 15-character number yields a year from 1900 to 1999.
     */
    protected long getBirthFrom15Id(String certifiId) {
        long birthday = -1;
        if (!TextUtils.isEmpty(certifiId) && certifiId.length() >= 15) {
            String year = "19" + certifiId.substring(6, 12);
            birthday = DateUtil.parseTime(year, "yyyyMMdd");
        }
        return birthday;
    }

    /**
     * Options follow the map's iteration order, and the index helpers count positions in that same
     * order, so the picker's preselection lines up.
     */
    private ArrayList<OptionInfo> toOptions(Map<Integer, String> options) {
        ArrayList<OptionInfo> optionsArray = new ArrayList<>();
        for (int key : options.keySet()) {
            OptionInfo optionInfo = new OptionInfo(key, options.get(key));
            optionsArray.add(optionInfo);
        }
        return optionsArray;
    }

    /**
     * Returns the position of the tagged sex id among User.MAP_SEX keys; a missing, -1 or unknown
     * id gives 0, the first option.
     */
    private int getSexIndex() {
        if (mSexSelectedTextView.getTag() == null) {
            return 0;
        }
        int sex = (int) mSexSelectedTextView.getTag();
        if (-1 == sex) {
            return 0;
        }
        int pos = 0;
        for (int key : User.MAP_SEX.keySet()) {
            if (key == sex) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * The same position lookup, run over the filtered map passed in so the positions match the
     * shown options.
     */
    private int getRelationIndex(Map<Integer, String> options) {
        if (mRelationshipSelectedTextView.getTag() == null) {
            return 0;
        }
        int relation = (int) mRelationshipSelectedTextView.getTag();
        if (-1 == relation) {
            return 0;
        }
        int pos = 0;
        for (int key : options.keySet()) {
            if (key == relation) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * The position comes from list order, not from a map. With no tag or no match, it falls back
     * to the first option.
     */
    protected int getTaxTypeIndex(List<OptionInfo> options) {
        if (mTvTaxType.getTag() == null) {
            return 0;
        }
        int relation = (int) mTvTaxType.getTag();
        for (int index = 0; index < options.size(); index++) {
            int key = options.get(index).getId();
            if (key == relation) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Position of the tagged type among User.MAP_TYPES keys, or 0 when none matches.
     */
    private int getCertifiTypeIndex() {
        if (mCertifiTypeTextView.getTag() == null) {
            return 0;
        }
        int certifiType = (int) mCertifiTypeTextView.getTag();
        if (-1 == certifiType) {
            return 0;
        }
        int pos = 0;
        for (int key : User.MAP_TYPES.keySet()) {
            if (key == certifiType) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * Position of the tagged address among User.MAP_ADDRESS keys, or 0 when none matches.
     */
    private int getAddrIndex() {
        if (mAddrTextView.getTag() == null) {
            return 0;
        }
        int addr = (int) mAddrTextView.getTag();
        if (-1 == addr) {
            return 0;
        }
        int pos = 0;
        for (int key : User.MAP_ADDRESS.keySet()) {
            if (key == addr) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * Position of the tagged social security id among User.MAP_SHEBAO keys, or 0 when none
     * matches.
     */
    private int getShebaoIndex() {
        if (mSocialSecurityTextView.getTag() == null) {
            return 0;
        }

        int shebao = (int) mSocialSecurityTextView.getTag();
        if (-1 == shebao) {
            return 0;
        }

        int pos = 0;
        for (int key : User.MAP_SHEBAO.keySet()) {
            if (key == shebao) {
                return pos;
            }
            pos++;
        }
        return 0;
    }

    /**
     * Closes every soft keyboard first so it does not cover the picker. The picker is non-cyclic,
     * can be dismissed, and starts at pos.
     */
    protected OptionsPickerView createOptionPicker(ArrayList<OptionInfo> options, int pos,
                                     OptionsPickerView.OnOptionsSelectListener listener) {
        hideKeyboards();

        OptionsPickerView pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(options);
        pickerView.setSelectOptions(pos);
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnoptionsSelectListener(listener);

        return pickerView;
    }

    protected TimePickerView createDatePicker(Date date, TimePickerView.OnTimeSelectListener listener) {
        hideKeyboards();

        TimePickerView pickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Years run from 100 years before the current year up to the current year; a null date
        // keeps the picker's own starting time.
        pickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        if (date != null) {
            pickerView.setTime(date);
        }
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setOnTimeSelectListener(listener);

        return pickerView;
    }

    /**
     * Reads the year, month and day from characters 6 to 13 of an 18-character number. Any other
     * length, or a non-numeric part, returns false.
     */
    public boolean cardValidateAge(String idcard) {
        if (TextUtils.isEmpty(idcard) || idcard.length() != 18) {
            return false;
        }
        Integer year, month, day;
        try {
            year = Integer.parseInt(idcard.substring(6, 10));
            month = Integer.parseInt(idcard.substring(10, 12));
            day = Integer.parseInt(idcard.substring(12, 14));
        } catch (Exception e) {
            return false;
        }
        return validateAge(year, month, day);
    }

    /**
     * Returns true only for an age of at least 46. The age is the year difference minus one when
     * this year's birthday has not yet come, judged by month and then by day.
     */
    public boolean validateAge(Integer year, Integer month, Integer day) {
        boolean flag = true;
        int age = -1;
        try {
            final Calendar cal = Calendar.getInstance();
            Integer yearNow = cal.get(Calendar.YEAR);
            Integer monthNow = cal.get(Calendar.MONTH) + 1;
            Integer dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            age = yearNow - year;
            int monthDiff = monthNow - month;
            int dayOfMonthDiff = dayOfMonthNow - day;
            // When the birth year is the current year the age stays 0, and the month and day do
            // not matter.
            if (age == 0) {
                age = 0;
            } else {
                if (monthDiff < 0) {
                    age -= 1;
                }
                if (monthDiff == 0 && dayOfMonthDiff < 0) {
                    age -= 1;
                }
            }

        } catch (Exception e) {
            return false;
        }
        // For example, a year difference of 46 with a birth month later than the current month
        // gives 45 and returns false.
        return age >= 46 ? flag : false;
    }

    /**
     * Covers every editable field, because a picker can be opened while any of them has focus.
     */
    private void hideKeyboards() {
        KeyboardUtil.hideSoftKeyboard(mContext, mRealNameEditText);
        KeyboardUtil.hideSoftKeyboard(mContext, mInsurantPhoneNumberEditText);
        KeyboardUtil.hideSoftKeyboard(mContext, mCertifiNumber);
        KeyboardUtil.hideSoftKeyboard(mContext, mCertifiNumber2);
    }

    private void trackClick(String code) {
        StatisticsInitializer.trackClick(code, code);
    }

    /**
     * Reports the name and the number in use, each only when tracing is enabled and it differs
     * from its original value.
     */
    protected void traceChanges() {
        if (this.traceEnabled) {
            if (!TextUtils.equals(this.originalRealName, mRealNameEditText.getText().toString())) {
                TraceBackSensorUtil.trackRecallInput(this, this.traceId,
                        mRealNameTextView.getText().toString(),
                        mRealNameEditText.getText().toString());
            }
            String certifiNumber;
            if (4 == this.certifiType) {
                certifiNumber = mCertifiNumber2.getText().toString();
            } else {
                certifiNumber = mCertifiNumber.getText().toString();
            }
            if (!TextUtils.equals(this.originalCertifiNumber, certifiNumber)) {
                TraceBackSensorUtil.trackRecallInput(this, this.traceId,
                        getString(R.string.insurance_certificate_number), certifiNumber);
            }
        }
    }

    /**
     * Reports field edits before the back click, so both reach the trace log in that order.
     */
    protected void traceBack() {
        traceChanges();
        if (this.traceEnabled) {
            TraceBackSensorUtil.trackRecallClick(this, this.traceId, "返回");
        }
    }

    private void traceChange(String field, String value) {
        if (this.traceEnabled) {
            TraceBackSensorUtil.trackRecallInput(this, this.traceId, field, value);
        }
    }

    private void traceClick(String value) {
        if (this.traceEnabled) {
            TraceBackSensorUtil.trackRecallClick(this, this.traceId, value);
        }
    }

    /**
     * Receives the validated values from submit. Its body is empty here, so nothing is sent unless
     * it is overridden.
     */
    protected void submitInfo(int certifiType, String certifiNumber, String realName,
                              int sex, String addr, int socialSecurity, int relationship,
                              String insurantPhoneNumber, long birthday, String birthdayData,
                              String uploadCardPhotoId, String certTaxTypeId, String encryInsurantId, String insurantId) {
    }
}
