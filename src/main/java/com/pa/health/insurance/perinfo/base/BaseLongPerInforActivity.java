/*
 * Backs a personal-details form. ButterKnife binds the fields, text watchers and pickers fill
 * them, and most picked values are kept twice: as display text and as an Integer or Long tag on
 * their TextView, which validation and submission read back. Typing a 15- or 18-character number
 * under certificate type 1 schedules a delayed message that derives sex and birthday from the
 * digits. The title-bar save action records changed text for traceback, then runs submitForm: it
 * validates fields in a fixed order, highlights the first failing label and hands the collected
 * values to saveInfo. Address selection and card-photo upload run as routed screens whose results
 * return through onActivityResult.
 */
package com.pa.health.insurance.perinfo.base;

import android.app.Activity;
import android.content.Intent;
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
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.dialog.HealthTipDialog;
import com.pa.health.insurance.perinfo.dialog.PerInfoPreviewDialog;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.insurance.view.dialog.ResidenceExplainDialog;
import com.pa.health.lib.common.bean.LongBoundUser;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.bean.InitApplicantInfoResp;
import com.cylevo.bean.OptionInfo;
import com.cylevo.util.DateUtil;
import com.cylevo.util.IdCardUtils;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.widget.ContainsEmojiEditText;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class BaseLongPerInforActivity extends BaseTracebackSensorOldActivity {
    /**
     * Request code for the routed photo screen; onActivityResult matches it to read the returned
     * imageId. The address screen uses the literal 101 instead.
     */
    public static final int UPLOAD_CARD_PHOTO_REQUEST = 102;
    /**
     * Every view field below is resolved by ButterKnife.bind in onCreate, so none of them may be
     * touched before onCreate has run.
     */
    @BindView(R2.id.error_body)
    protected NewPageNullOrErrorView errorBody;

    /**
     * Row holding the phone input; validateAllFields requires a phone number only while this row
     * is visible.
     */
    @BindView(R2.id.insurant_phone_number_edit_text)
    protected EditText mInsurantPhoneNumberEditText;

    @BindView(R2.id.tv_insurant_phone_number)
    protected TextView mInsurantPhoneTextView;

    @BindView(R2.id.rl_insurant_phone_number)
    protected ViewGroup mInsurantPhoneNumberLayout;

    @BindView(R2.id.real_name_edit_text)
    protected EditText mRealNameEditText;

    @BindView(R2.id.tv_real_name)
    protected TextView mRealNameTextView;

    @BindView(R2.id.certifi_number)
    protected EditText mCertifiNumber;

    @BindView(R2.id.tv_certificate_number)
    protected TextView mCertifiNumberTextView;

    /**
     * Second certificate-number input, shown instead of mCertifiNumber when the certificate type
     * is 4; submitForm, validation, the photo route and the preview read it in that case.
     */
    @BindView(R2.id.certifi_number_2)
    protected EditText mCertifiNumber2;

    @BindView(R2.id.rl_sex)
    protected ViewGroup mSexLayout;

    @BindView(R2.id.tv_sex)
    protected TextView mSexTextView;

    /**
     * Tag holds the selected sex key from User.MAP_SEX as an Integer; the ID-number handler and
     * the sex picker both write it, and submitForm unboxes it without a null check, relying on
     * validateAllFields.
     */
    @BindView(R2.id.tv_sex_selected)
    protected TextView mSexSelectedTextView;

    @BindView(R2.id.tv_upload_card_photo_flag)
    protected TextView mTvUploadCardPhotoFlag;

    @BindView(R2.id.tv_upload_card_photo)
    protected TextView mTvUploadCardPhoto;

    @BindView(R2.id.tv_contact_address_flag)
    protected TextView mTvContactAddressFlag;

    @BindView(R2.id.tv_contact_address)
    protected TextView mTvContactAddress;

    @BindView(R2.id.tv_detail_address_flag)
    protected TextView mTvDetailAddressFlag;

    @BindView(R2.id.et_detail_address)
    protected ContainsEmojiEditText mEtDetailAddress;

    @BindView(R2.id.rl_birthday)
    protected ViewGroup mBirthdayLayout;

    @BindView(R2.id.tv_birthday_flag)
    protected TextView mBirthdayFlagTextView;

    /**
     * Tag holds the birthday as epoch milliseconds in a Long; submitForm casts it straight to
     * Long, so every writer stores a long value.
     */
    @BindView(R2.id.tv_birthday)
    protected TextView mBirthdayTextView;

    @BindView(R2.id.birthday_divider)
    protected View mBirthdayDividerView;

    @BindView(R2.id.sex_bottom_divider)
    protected View mSexBottomDivider;

    @BindView(R2.id.rl_certificate_type)
    protected ViewGroup mCertifiTypeLayout;

    /**
     * Tag holds the certificate type key from User.MAP_TYPES as an Integer. Type 1 enables
     * ID-number parsing, 2 also allows a dot, 3 switches to free text, and 4 moves input to
     * mCertifiNumber2.
     */
    @BindView(R2.id.tv_certificate_type)
    protected TextView mCertifiTypeTextView;

    @BindView(R2.id.iv_upload_card_photo_arrow)
    protected ImageView mIvUploadCardPhotoArrow;

    /**
     * Upload row, hidden by the type picker for type 1 and shown for every other type;
     * uploadedImageId is required only while it is visible.
     */
    @BindView(R2.id.rl_upload_card_photo)
    protected RelativeLayout mRlUploadCardPhoto;

    @BindView(R2.id.rl_relationship)
    protected ViewGroup mRelationshipLayout;

    @BindView(R2.id.tv_relation)
    protected TextView mRelationTextView;

    /**
     * Tag holds the relationship key from Insurant.MAP_RELATION; it stays null until
     * setRelationship runs, which submitForm sends as -1.
     */
    @BindView(R2.id.relationship_selected)
    protected TextView mRelationshipSelectedTextView;

    /**
     * Description row revealed by setRelationship together with the relationship text.
     */
    @BindView(R2.id.relationship_desc_layout)
    protected ViewGroup mRelationshipDescLayout;

    @BindView(R2.id.tv_relationship_desc)
    protected TextView mRelationshipDescTextView;

    @BindView(R2.id.tv_certificate_type_flag)
    protected TextView mCertifiTypeTypeLayout;

    @BindView(R2.id.certifi_type_divider_layout)
    protected View mCertifiTypeDividerLayout;

    @BindView(R2.id.tips_bottom_text_view)
    protected View mTipsBottomTextView;

    @BindView(R2.id.insurance_per_infor_container)
    protected ScrollView mContentContainer;

    @BindView(R2.id.rl_addr)
    protected ViewGroup mAddrLayout;

    @BindView(R2.id.tv_address_flag)
    protected TextView mAddressFlagTextView;

    /**
     * Tag holds a User.MAP_ADDRESS key; the row is hidden in onCreate, so the value normally comes
     * from loadAddress rather than the picker.
     */
    @BindView(R2.id.tv_addr)
    protected TextView mAddrTextView;

    @BindView(R2.id.rl_social_security)
    protected ViewGroup mSocialSecurityLayout;

    @BindView(R2.id.tv_shebao_flag)
    protected TextView mShebaoFlagTextView;

    /**
     * Tag holds the User.MAP_SHEBAO key picked in the social-security picker; validation rejects
     * the form while it is unset.
     */
    @BindView(R2.id.tv_social_security)
    protected TextView mSocialSecurityTextView;

    @BindView(R2.id.rl_delete)
    protected ViewGroup mDeleteLayout;

    @BindView(R2.id.top_divider_view)
    protected View mTopDividerView;

    @BindView(R2.id.middle_divider_view)
    protected View mMiddleDividerView;

    @BindView(R2.id.tv_tips_bottom_text_view)
    protected TextView mTvTipsBottomTextView;

    @BindView(R2.id.tv_tax_type_flag)
    protected TextView mTvTaxTypeFlag;

    /**
     * Tag holds the id of the chosen taxTypeOptions entry; submitForm aborts with a toast when it
     * is null.
     */
    @BindView(R2.id.tv_tax_type)
    protected TextView mTvTaxType;

    /**
     * Choices for the tax-type picker. No method in this class fills it, and the picker does not
     * open while it is empty; each OptionInfo id becomes mTvTaxType's tag.
     */
    protected ArrayList<OptionInfo> taxTypeOptions = new ArrayList<>();
    /**
     * Explanation entries for the tax-type dialog, which opens only when this list is non-null and
     * non-empty.
     */
    protected List<InitApplicantInfoResp.TaxTypeExplain> taxTypeExplains;
    /**
     * Its status is raised from 0 to 1 in submitForm and then passed to saveInfo as a decimal
     * string.
     */
    protected LongBoundUser longBoundUser = new LongBoundUser();
    /**
     * Opaque red in ARGB, applied to the label of the first field that fails validation.
     */
    private int highlightColor = 0xFFFF0000;
    /**
     * Every label that highlightLabel recolours; built in onCreate after binding, so
     * highlightLabel must not run before that.
     */
    private TextView[] labelTextViews = null;
    /**
     * Set by every text edit and as soon as a picker row is tapped, even if the picker is then
     * dismissed; no method in this class reads it.
     */
    protected boolean dataModified = false;

    /**
     * Passed unchanged as the final idCardNo argument of saveInfo.
     */
    protected String savedOriginalIdNumber;
    /**
     * A type-3 number equal to this value skips the format check, so a stored number that does not
     * match the pattern can be resubmitted untouched.
     */
    protected String savedCardNumber;

    /**
     * Id returned by the photo screen; cleared whenever a certificate type is picked and required
     * by validateAllFields while the upload row is visible.
     */
    protected String uploadedImageId;

    /**
     * Filled from the address screen's result under request code 101 and forwarded to saveInfo;
     * the three names are also joined into mTvContactAddress.
     */
    protected String provinceCode;
    protected String cityCode;
    protected String countyCode;
    protected String provinceName;
    protected String cityName;
    protected String countyName;
    /**
     * Text for the contact-address explanation dialog; tapping the explain icon does nothing while
     * it is null or empty.
     */
    protected String contactAddressExplain;

    /**
     * Copy of the picked certificate type, written only by the type picker; this field, not the
     * TextView tag, decides whether mCertifiNumber2 is read.
     */
    protected int certifiType;

    /**
     * When true, submitForm and the photo route send the signed-in user's ID number instead of the
     * typed one, provided a user is available.
     */
    protected boolean useUserIdCard = false;
    /**
     * Gates every TraceBackSensorUtil call made by the trace helpers; tracebackPageId labels those
     * events.
     */
    protected boolean tracebackEnabled = false;
    protected String tracebackPageId;
    /**
     * Baselines for traceChangedFields: each of these text fields is reported when its value at
     * save or back differs from the baseline.
     */
    protected String originalRealName;
    protected String originalCertifiNumber;
    protected String originalDetailAddress;

    // Fills sex and birthday from a resident ID number once typing has paused
    private Handler idCardHandler = new Handler(new Handler.Callback() {
        // The Handler is created while the activity is being constructed, so it posts to the main
        // thread's Looper and this callback may update views directly.
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is the debounced request from the certificate-number watcher; the type is
            // checked again here because the user may switch away from type 1 during the
            // one-second delay.
            if (msg.what == 0 && BaseLongPerInforActivity.this.mCertifiTypeTextView.getTag() != null
                    && 1 == ((Integer) BaseLongPerInforActivity.this
                        .mCertifiTypeTextView.getTag()).intValue()) {
                int sex = -1;
                long birthday = -1l;
                // Only exact lengths of 15 and 18 are parsed; lengths 16 and 17 leave sex and
                // birthday at -1, so neither view is overwritten.
                if (15 == BaseLongPerInforActivity.this.mCertifiNumber.getText().length()) {
                    sex = getSexFromIdCard15(BaseLongPerInforActivity.this.mCertifiNumber.getText().toString());
                    birthday = getBirthdayFromIdCard15(BaseLongPerInforActivity.this.mCertifiNumber.getText().toString());
                } else if (18 == BaseLongPerInforActivity.this.mCertifiNumber.getText().length()) {
                    sex = getSexFromIdCard18(BaseLongPerInforActivity.this.mCertifiNumber.getText().toString());
                    birthday = getBirthdayFromIdCard18(BaseLongPerInforActivity.this.mCertifiNumber.getText().toString());
                }
                // -1 means the sex could not be derived, and the current selection is kept.
                if (-1 != sex) {
                    BaseLongPerInforActivity.this.mSexSelectedTextView.setText(User.MAP_SEX.get(sex));
                    BaseLongPerInforActivity.this.mSexSelectedTextView.setTag(sex);
                }
                // Both -1 (wrong length) and 0 are treated as no usable date, leaving the birthday
                // view unchanged.
                if (-1 != birthday && 0 != birthday) {
                    BaseLongPerInforActivity.this.mBirthdayTextView.setText(DateUtil.formatTime(birthday,"yyyy-MM-dd"));
                    BaseLongPerInforActivity.this.mBirthdayTextView.setTag(birthday);
                    Log.e("Birthday", "Birthday : " +BaseLongPerInforActivity.this. mBirthdayTextView.getText());
                }
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_long_edit_per_info);
        // Binding must follow setContentView, and the label array below must follow binding
        // because it reads the bound views.
        ButterKnife.bind(this);
        // Order in this array does not matter, because highlightLabel matches labels by view id.
        labelTextViews = new TextView[] { mRealNameTextView, mSexTextView,
                mInsurantPhoneTextView, mRelationTextView, mCertifiTypeTypeLayout, mCertifiNumberTextView, mAddressFlagTextView,
                mShebaoFlagTextView, mTvUploadCardPhotoFlag, mTvDetailAddressFlag, mBirthdayFlagTextView, mTvTaxTypeFlag, mTvContactAddressFlag };

        // The save action records changed text fields for traceback before submitForm, so the
        // report reflects the values at the moment of tapping even when validation then fails.
        overrideTitleActionBtn(getResources().getString(R.string.insurance_title_right_save), getResources().getColor(com.pa.health.insurance.R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseLongPerInforActivity.class);
                trackEvent("public_clickyoushangjiaobaocun");
                traceChangedFields();
                traceButtonClick("保存");
                submitForm();
            }
        });

        // The birthday row stays hidden until a certificate type other than 1 is picked; the
        // address row stays hidden while its tag is set in code.
        mBirthdayLayout.setVisibility(View.GONE);
        mAddrLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * i goes straight to setTitleBar; the click is routed to onBackPressed, so overriding that one
     * method changes both the title-bar and the system back behaviour.
     */
    protected void initBackButton(int i) {
        setTitleBar(i, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, BaseLongPerInforActivity.class);
                onBackPressed();
            }
        });
    }

    /**
     * The body is empty, so neither the system back key nor the title-bar back button closes the
     * screen unless this method is overridden.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Selects the second entry of User.MAP_ADDRESS in iteration order, so the map needs at least
     * two entries or get(1) throws IndexOutOfBoundsException.
     */
    protected void loadAddress() {
        ArrayList<OptionInfo> addressOptions = toOptionList(User.MAP_ADDRESS);
        mAddrTextView.setText(User.MAP_ADDRESS.get(addressOptions.get(1).getId()));
        mAddrTextView.setTag(addressOptions.get(1).getId());
        highlightLabel(0);
    }

    /**
     * Type 3 gets plain text input limited to 20 characters. Any other type, including no type
     * picked yet, gets a key listener limited to ASCII letters and digits (plus '.' for type 2)
     * and 18 characters.
     */
    protected void updateCertifiNumberInput() {
        if (null != mCertifiTypeTextView && mCertifiTypeTextView.getTag() != null && 3 == ((Integer) mCertifiTypeTextView.getTag()).intValue()) {
            if (null != mCertifiNumber) {
                mCertifiNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                // setFilters replaces the previous filter array, so switching type also swaps the
                // length limit.
                mCertifiNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else {
            if (null != mCertifiNumber) {
                String segmentCodes = null;
                if (null != mCertifiTypeTextView && mCertifiTypeTextView.getTag() != null && 2 == ((Integer) mCertifiTypeTextView.getTag()).intValue()) {
                    segmentCodes = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM.";
                } else {
                    segmentCodes = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                }
                DigitsKeyListener digitsKeyListener = null;
                // The DigitsKeyListener(Locale) constructor exists only from API 26 (O); older
                // devices use the no-argument constructor. Both branches override the same two
                // methods with the same character set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final String finalChars = segmentCodes;
                    digitsKeyListener = new DigitsKeyListener(Locale.getDefault()) {
                        @Override
                        protected char[] getAcceptedChars() {
                            return finalChars.toCharArray();
                        }

                        // DigitsKeyListener normally reports a number input type, which brings up
                        // a numeric keyboard; reporting TYPE_CLASS_TEXT keeps letters available
                        // for the accepted characters.
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    };
                } else {
                    final String finalChars = segmentCodes;
                    digitsKeyListener = new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            return finalChars.toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    };
                }
                mCertifiNumber.setKeyListener(digitsKeyListener);
                mCertifiNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            }
        }
    }

    /**
     * Must run after onCreate's binding. Each watcher marks the form modified and clears
     * highlights after every change.
     */
    protected void addTextWatchers() {
        mRealNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A '*' marks a masked value shown in the field; any edit that leaves a '*' wipes
                // the whole field, and that setText re-enters this watcher with empty text.
                if (mRealNameEditText.getText().toString().contains("*")) {
                    mRealNameEditText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing all highlights here removes the red label as soon as the user edits the
                // field that failed.
                dataModified = true;
                highlightLabel(0);
            }
        });

        mCertifiNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same masking rule as the name field: an edit to a value containing '*' empties
                // the field.
                if (mCertifiNumber.getText().toString().contains("*")) {
                    mCertifiNumber.setText("");
                }
                // Debounce: each qualifying change cancels the pending message and posts it again
                // one second ahead, so parsing runs once, one second after the last change. Typing
                // characters 15 to 18 quickly yields a single parse of the 18-character value.
                if (mCertifiTypeTextView.getTag() != null
                        && 1 == ((Integer) mCertifiTypeTextView.getTag()).intValue()
                        && mCertifiNumber.getText().toString().length() >= 15) {
                    idCardHandler.removeMessages(0);
                    idCardHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataModified = true;
                highlightLabel(0);
            }
        });

        mEtDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataModified = true;
                highlightLabel(0);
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
                dataModified = true;
                highlightLabel(0);
            }
        });
    }

    /**
     * Runs validateAllFields first; on failure the single collected message is toasted and nothing
     * is saved.
     */
    protected void submitForm() {
        StringBuilder stringBuilder = new StringBuilder();
        if (validateAllFields(stringBuilder)) {
            // The type passed on comes from the tag, while the card-number source below follows
            // the certifiType field.
            int certifiType = (Integer) mCertifiTypeTextView.getTag();
            String cardNumber = null;
            if (4 == this.certifiType) {
                cardNumber = mCertifiNumber2.getText().toString();
            } else {
                cardNumber = mCertifiNumber.getText().toString();
            }
            // Overrides whatever was typed; if no user is signed in, the typed number is kept.
            if (useUserIdCard) {
                User user = InsuranceCallbackFacade.getUser();
                if (null != user) {
                    cardNumber = user.getIdCardNo();
                }
            }
            // These unboxing casts rely on validateAllFields having returned true, which
            // guarantees non-null tags for sex, address, social security, certificate type and
            // birthday.
            int sex = (Integer) mSexSelectedTextView.getTag();
            // -1 is sent when no relationship was picked, which validation allows while the
            // relationship row is hidden.
            int relation = -1;
            if (null != mRelationshipSelectedTextView.getTag()) {
                relation = (Integer) mRelationshipSelectedTextView.getTag();
            }
            int addressCode = (Integer) mAddrTextView.getTag();
            int socialSecurity = (Integer) mSocialSecurityTextView.getTag();
            String insurantPhoneNumber = mInsurantPhoneNumberEditText.getText().toString();
            long birthday = (Long) mBirthdayTextView.getTag();
            String birthDate = mBirthdayTextView.getText().toString();
            String detailAddress = mEtDetailAddress.getText().toString();
            Integer taxType = null;
            // Validation checks the tax text, not the tag, so this separate tag check stops
            // saveInfo being called with a null tax type.
            if (mTvTaxType.getTag() != null) {
                taxType = (Integer) mTvTaxType.getTag();
            } else {
                ToastUtil2.getInstance().show(R.string.insurance_error_no_select_tax_type);
                return;
            }
            // Status 0 is promoted to 1 before saving; any other status is sent as it is.
            if (longBoundUser.getStatus() == 0) {
                longBoundUser.setStatus(1);
            }
            // saveInfo has an empty body in this class, so a valid form has no further effect
            // unless it is overridden.
            saveInfo(certifiType,cardNumber, getRealName(), sex, String.valueOf(addressCode),
                    socialSecurity, relation, insurantPhoneNumber, birthday, birthDate,provinceCode,provinceName,
                    cityCode,cityName,countyCode,countyName,detailAddress,String.valueOf(taxType),
                    longBoundUser.getStatus() + "",
                    uploadedImageId,savedOriginalIdNumber);
        } else {
            ToastUtil2.getInstance().show(stringBuilder.toString());
        }
    }

    /**
     * Reduced validation run before opening the photo screen: name, certificate number, type-3
     * format and birthday. It uses the same messages and highlight targets as validateAllFields.
     */
    private boolean validateRequiredFields(StringBuilder stringBuilder) {
        int certifiType = 0;
        if (mCertifiTypeTextView.getTag() != null) {
            certifiType = (Integer) mCertifiTypeTextView.getTag();
        } else {
            certifiType = -1;
        }
        // For type 1 the hidden birthday row is filled from the number first, so the birthday
        // check below passes for any 15- or 18-character number whose date parses.
        if (1 == certifiType) {
            long birthday = -1;
            if (15 == mCertifiNumber.getText().length()) {
                birthday = getBirthdayFromIdCard15(mCertifiNumber.getText().toString());
            } else if (18 == mCertifiNumber.getText().length()) {
                birthday = getBirthdayFromIdCard18(mCertifiNumber.getText().toString());
            }
            if (-1 != birthday && 0 != birthday) {
                mBirthdayTextView.setText(DateUtil.formatTime(birthday,"yyyy-MM-dd"));
                mBirthdayTextView.setTag(birthday);
            }
        }
        if (TextUtils.isEmpty(getRealName())) {
            highlightLabel(R.id.tv_real_name);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        }
        // Type 4 reads its number from mCertifiNumber2, so an empty main field is an error only
        // for other types.
        if (TextUtils.isEmpty(mCertifiNumber.getText().toString()) && 4 != this.certifiType) {
            highlightLabel(R.id.tv_certificate_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        // The pattern requires three CJK ideographs followed by 0 to 17 ideographs, ASCII letters
        // or digits, 3 to 20 characters in all, which fits the 20-character limit set for type 3.
        // Three ideographs followed by 123 pass; ABC123 fails.
        if (3 == certifiType &&
                !TextUtils.equals(this.savedCardNumber, mCertifiNumber.getText().toString()) &&
                !Pattern.matches("^[\\u4e00-\\u9fa5]{3}[\\u4e00-\\u9fa5A-Za-z0-9]{0,17}$", mCertifiNumber.getText().toString())) {
            highlightLabel(R.id.tv_certificate_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_reg_card_number));
            }
            return false;
        }
        if (TextUtils.isEmpty(mCertifiNumber2.getText().toString()) && 4 == this.certifiType) {
            highlightLabel(R.id.tv_certificate_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        // Both the visible text and the Long tag are checked, because submitForm reads the tag.
        if (TextUtils.isEmpty(mBirthdayTextView.getText().toString()) || null == mBirthdayTextView.getTag()) {
            if (null != stringBuilder) {
                // Type 1 highlights the number field, because there the birthday is derived from
                // it; other types highlight the birthday label.
                if (1 == certifiType) {
                    highlightLabel(R.id.tv_certificate_number);
                    stringBuilder.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    highlightLabel(R.id.tv_birthday_flag);
                    stringBuilder.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Checks fields roughly in on-screen order and stops at the first failure, highlighting that
     * label and leaving one message in the cleared builder. With a null builder the result and
     * most highlights still happen but no message is built; the birthday and photo branches
     * highlight only when a builder is given.
     */
    protected boolean validateAllFields(StringBuilder stringBuilder) {
        if (null != stringBuilder) {
            stringBuilder.delete(0, stringBuilder.length());
        }
        // Unset tags read as -1, so the checks below compare against -1 instead of testing for
        // null.
        int sex = -1;
        if (mSexSelectedTextView.getTag() != null) {
            sex = (Integer) mSexSelectedTextView.getTag();
        }
        int relation = -1;
        if (null != mRelationshipSelectedTextView.getTag()) {
            relation = (Integer) mRelationshipSelectedTextView.getTag();
        }
        int certifiType = -1;
        if (mCertifiTypeTextView.getTag() != null) {
            certifiType = (Integer) mCertifiTypeTextView.getTag();
        }
        // The birthday is derived here again, so a save tapped within the watcher's one-second
        // delay still gets a birthday.
        if (1 == certifiType) {
            long birthday = -1l;
            if (15 == mCertifiNumber.getText().length()) {
                birthday = getBirthdayFromIdCard15(mCertifiNumber.getText().toString());
            } else if (18 == mCertifiNumber.getText().length()) {
                birthday = getBirthdayFromIdCard18(mCertifiNumber.getText().toString());
            }
            if (-1 != birthday && 0 != birthday) {
                mBirthdayTextView.setText(DateUtil.formatTime(birthday,"yyyy-MM-dd"));
                mBirthdayTextView.setTag(birthday);
            }
        }
        int socialSecurity = -1;
        if (mSocialSecurityTextView.getTag() != null) {
            socialSecurity = (Integer) mSocialSecurityTextView.getTag();
        }
        int addr = -1;
        if (mAddrTextView.getTag() != null) {
            addr = (Integer) mAddrTextView.getTag();
        }
        if (TextUtils.isEmpty(getRealName())) {
            highlightLabel(R.id.tv_real_name);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        }
        // For type 1 the name must be CJK ideographs, optionally split once by a middle dot or
        // bullet; a name with Latin letters or a space fails.
        if (1 == certifiType && !Pattern.matches("^[\\u4e00-\\u9fa5]+([\u00B7|\u2022]?[\\u4e00-\\u9fa5]+)?$", getRealName())) {
            highlightLabel(R.id.tv_real_name);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_reg_real_name));
            }
            return false;
        }
        // Phone and relationship are required only while their rows are visible.
        if (mInsurantPhoneNumberLayout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mInsurantPhoneNumberEditText.getText().toString())) {
            highlightLabel(R.id.tv_insurant_phone_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_phone));
            }
            return false;
        }
        if (mRelationshipLayout.getVisibility() == View.VISIBLE && -1 == relation) {
            highlightLabel(R.id.tv_relation);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_relation));
            }
            return false;
        }
        // A missing type is reported only after the name, phone and relationship checks pass, so
        // those messages take priority.
        if (-1 == certifiType) {
            highlightLabel(R.id.tv_certificate_type_flag);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_card));
            }
            return false;
        }
        if (TextUtils.isEmpty(mCertifiNumber.getText().toString()) && 4 != this.certifiType) {
            highlightLabel(R.id.tv_certificate_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }

        if (3 == certifiType &&
                !TextUtils.equals(this.savedCardNumber, mCertifiNumber.getText().toString()) &&
                !Pattern.matches("^[\\u4e00-\\u9fa5]{3}[\\u4e00-\\u9fa5A-Za-z0-9]{0,17}$", mCertifiNumber.getText().toString())) {
            highlightLabel(R.id.tv_certificate_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_reg_card_number));
            }
            return false;
        }
        if (TextUtils.isEmpty(mCertifiNumber2.getText().toString()) && 4 == this.certifiType) {
            highlightLabel(R.id.tv_certificate_number);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_card_number_long));
            }
            return false;
        }
        if (TextUtils.isEmpty(mBirthdayTextView.getText().toString()) || null == mBirthdayTextView.getTag()) {
            if (null != stringBuilder) {
                if (1 == certifiType) {
                    highlightLabel(R.id.tv_certificate_number);
                    stringBuilder.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    highlightLabel(R.id.tv_birthday_flag);
                    stringBuilder.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        }
        if (-1 == sex) {
            highlightLabel(R.id.tv_sex);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_sex));
            }
            return false;
        }
        if (TextUtils.isEmpty(mTvContactAddress.getText().toString())) {
            highlightLabel(R.id.tv_contact_address_flag);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_select_contact_address));
            }
            return false;
        }

        if (TextUtils.isEmpty(mEtDetailAddress.getText().toString())) {
            highlightLabel(R.id.tv_detail_address_flag);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_input_detail_address));
            }
            return false;
        }

        // The address row is hidden from onCreate on, so this passes only when some code, such as
        // loadAddress, has set its tag.
        if (-1 == addr) {
            highlightLabel(R.id.tv_address_flag);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_address));
            }
            return false;
        }
        if (-1 == socialSecurity) {
            highlightLabel(R.id.tv_shebao_flag);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_shebao));
            }
            return false;
        }
        // Checks the displayed tax text; submitForm separately checks the tag.
        if (TextUtils.isEmpty(mTvTaxType.getText().toString())) {
            highlightLabel(R.id.tv_tax_type_flag);
            if (null != stringBuilder) {
                stringBuilder.append(getString(R.string.insurance_error_no_select_tax_type));
            }
            return false;
        }
        // A photo is required only while the upload row is visible, which the type picker arranges
        // for every type except 1.
        if (mRlUploadCardPhoto.getVisibility() == View.VISIBLE && TextUtils.isEmpty(uploadedImageId)) {
            if (null != stringBuilder) {
                highlightLabel(R.id.tv_upload_card_photo_flag);
                stringBuilder.append(getString(R.string.insurance_please_upload_card_photo));
            }
            return false;
        }
        return true;
    }

    /**
     * Colours the label whose view id equals id and resets all others, so at most one label is
     * red. Passing 0 clears every highlight, because resource ids are never 0.
     */
    protected void highlightLabel(int id) {
        for (int i = 0; i < labelTextViews.length; i++) {
            if (labelTextViews[i].getId() == id) {
                labelTextViews[i].setTextColor(highlightColor);
            } else {
                labelTextViews[i].setTextColor(getResources().getColor(R.color.product_name_text_color));
            }
        }
    }

    /**
     * One handler for all tappable rows; most picker rows mark the form modified as soon as they
     * are tapped, before anything is chosen.
     */
    @OnClick({R2.id.rl_sex, R2.id.rl_relationship, R2.id.rl_certificate_type, R2.id.rl_addr,
            R2.id.rl_social_security, R2.id.rl_birthday, R2.id.iv_has_health,
            R2.id.rl_upload_card_photo, R2.id.rl_contact_address,R2.id.rl_tax_type_explain,
            R2.id.rl_tax_type, R2.id.fl_contact_address_explain})
    protected void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_sex) {
            dataModified = true;
            // The options and the starting index both follow User.MAP_SEX's iteration order, so a
            // picker position maps back to the right key.
            ArrayList<OptionInfo> options = toOptionList(User.MAP_SEX);
            createOptionPicker(options,getSexPickerIndex(), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int firstPosition, int secondPosition, int thirdPosition) {
                    String sex = User.MAP_SEX.get(options.get(firstPosition).getId());
                    mSexSelectedTextView.setText(sex);
                    mSexSelectedTextView.setTag(options.get(firstPosition).getId());
                    highlightLabel(0);
                    traceFieldChange(getString(R.string.insurance_per_infor_sex),
                            sex);
                }
            }).show();
        } else if (id == R.id.iv_has_health) {
            new HealthTipDialog(this).showHealthTip();
        } else if (id == R.id.rl_relationship) {
            dataModified = true;
            // A LinkedHashMap copy keeps the iteration order and drops key 1 without touching the
            // shared map; the same copy builds both the options and the starting index, so
            // positions agree.
            Map<Integer,String> map = new LinkedHashMap<>(Insurant.MAP_RELATION);
            map.remove(1);
            final ArrayList<OptionInfo> options = toOptionList(map);
            createOptionPicker(options, getRelationPickerIndex(map), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int firstPosition, int secondPosition,
                                                    int thirdPosition) {
                    int relationshipId = options.get(firstPosition).getId();
                    setRelationship(relationshipId);
                    highlightLabel(0);
                    traceFieldChange(getString(R.string.insurance_edit_insurant_relationship),
                            Insurant.MAP_RELATION.get(relationshipId));
                }
            }).show();
        } else if (id == R.id.rl_certificate_type) {
            dataModified = true;
            final ArrayList<OptionInfo> options = toOptionList(User.MAP_TYPES);
            createOptionPicker(options, getCertifiTypePickerIndex(), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int firstPosition, int secondPosition,
                                                    int thirdPosition) {
                    // The field is updated before the comparison below, while the tag still holds
                    // the previous type.
                    int newCertifiType = options.get(firstPosition).getId();
                    certifiType = newCertifiType;
                    // On the first pick the tag is null and the cast throws, which is caught, so
                    // the number fields are cleared only when a different earlier type existed.
                    try {
                        if ((newCertifiType !=
                                ((Integer) mCertifiTypeTextView.getTag()).intValue())) {
                            mCertifiNumber.setText("");
                            mCertifiNumber2.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCertifiTypeTextView.setText(User.MAP_TYPES.get(options.get(firstPosition).getId()));
                    // The tag must be set before updateCertifiNumberInput, which reads it to
                    // choose the input rules.
                    mCertifiTypeTextView.setTag(newCertifiType);
                    if (1 == options.get(firstPosition).getId()) {
                        mRlUploadCardPhoto.setVisibility(View.GONE);
                    } else {
                        mRlUploadCardPhoto.setVisibility(View.VISIBLE);
                    }
                    updateCertifiNumberInput();
                    highlightLabel(0);
                    // Exactly one number field is visible: the second one for type 4, the main one
                    // otherwise.
                    mCertifiNumber.setVisibility(4 == newCertifiType ? View.GONE : View.VISIBLE);
                    mCertifiNumber2.setVisibility(4 == newCertifiType ? View.VISIBLE : View.GONE);
                    // Type 1 hides the birthday row because its date comes from the number; other
                    // types show the row and rebuild the Long tag from the displayed yyyy-MM-dd
                    // text, storing 0 if parsing fails.
                    if (1 == newCertifiType) {
                        mBirthdayLayout.setVisibility(View.GONE);
                    } else {
                        mBirthdayLayout.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(mBirthdayTextView.getText().toString())) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            long time = 0l;
                            try {
                                time = format.parse(mBirthdayTextView.getText().toString()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mBirthdayTextView.setTag(time);
                        }
                    }
                    // Any type pick, even a repeat of the same type, discards a previous photo
                    // upload and makes the upload row tappable again.
                    uploadedImageId = "";
                    mTvUploadCardPhoto.setText("");
                    mRlUploadCardPhoto.setEnabled(true);
                    mIvUploadCardPhotoArrow.setVisibility(View.VISIBLE);
                    traceFieldChange(getString(com.pa.health.insurance.R.string.insurance_certificate_type),
                            User.MAP_TYPES.get(options.get(firstPosition).getId()));
                }
            }).show();
        } else if (id == R.id.rl_addr) {
            dataModified = true;
            int addressPickerIndex = getAddressPickerIndex();
            final ArrayList<OptionInfo> options = toOptionList(User.MAP_ADDRESS);
            createOptionPicker(options,addressPickerIndex, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int firstPosition, int secondPosition, int thirdPosition) {
                    mAddrTextView.setText(User.MAP_ADDRESS.get(options.get(firstPosition).getId()));
                    mAddrTextView.setTag(options.get(firstPosition).getId());
                    highlightLabel(0);
                }
            }).show();
        } else if (id == R.id.rl_social_security) {
            dataModified = true;
            final ArrayList<OptionInfo> options = toOptionList(User.MAP_SHEBAO);
            createOptionPicker(options, getSocialSecurityPickerIndex(), new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int firstPosition, int secondPosition,
                                                    int thirdPosition) {
                    trackEvent("public_clickshifouyouyibao_yes");
                    String socialSecurity = User.MAP_SHEBAO.get(options.get(firstPosition).getId());
                    mSocialSecurityTextView.setText(socialSecurity);
                    mSocialSecurityTextView.setTag(options.get(firstPosition).getId());
                    highlightLabel(0);
                    traceFieldChange(getString(R.string.insurance_per_infor_social_security_new),
                            socialSecurity);
                }
            }).show();
        } else if (id == R.id.rl_birthday) {
            // The picker opens on the current birthday, or on today when the text is empty or
            // parses to 0.
            long birthday = DateUtil.parseTime(mBirthdayTextView.getText().toString(),"yyyy-MM-dd");
            showDatePicker(TextUtils.isEmpty(mBirthdayTextView.getText().toString()) || 0L == birthday ? new Date(System.currentTimeMillis()) : new Date(birthday), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int i,Date date) {
                    String time = DateUtil.formatTime(date.getTime(),"yyyy-MM-dd");
                    mBirthdayTextView.setText(time);
                    mBirthdayTextView.setTag(date.getTime());
                    highlightLabel(0);
                    traceFieldChange(
                            getString(R.string.insurance_text_birthday),
                            time);
                }
            }).show();
        } else if (id == R.id.rl_upload_card_photo) {
            // Opening the photo screen first requires a name, a number and a birthday; the first
            // missing one is toasted.
            trackEvent("Ins_Product_Uploadidcard");
            StringBuilder stringBuilder = new StringBuilder();
            if (!validateRequiredFields(stringBuilder)) {
                ToastUtil2.getInstance().show(stringBuilder.toString());
                return;
            }
            Integer certifiType = null;
            if (null != mCertifiTypeTextView.getTag()) {
                certifiType = (Integer) (mCertifiTypeTextView.getTag());
            }
            String idCardNo = null;
            // Same number selection as submitForm: the second field for type 4, and the signed-in
            // user's ID number when useUserIdCard is set.
            if (4 == this.certifiType) {
                idCardNo = mCertifiNumber2.getText().toString();
            } else {
                idCardNo = mCertifiNumber.getText().toString();
            }
            if (useUserIdCard) {
                User user = InsuranceCallbackFacade.getUser();
                if (null != user) {
                    idCardNo = user.getIdCardNo();
                }
            }
            // The route opens only when a type, a name and a number are all present; its result
            // returns through onActivityResult under UPLOAD_CARD_PHOTO_REQUEST.
            if (null != certifiType && !TextUtils.isEmpty(getRealName()) &&
                    !TextUtils.isEmpty(idCardNo)) {
                ARouter.getInstance().build("/insur/insurantOcrAuth")
                        .withString("personType", "2")
                        .withString("personName", getRealName())
                        .withString("idType", String.valueOf(certifiType))
                        .withString("idCardNo", idCardNo)
                        .navigation(this, UPLOAD_CARD_PHOTO_REQUEST);
            }
        } else if (id == R.id.rl_tax_type) {
            // Nothing opens until taxTypeOptions has entries; the chosen option's name is shown
            // and its id stored as the tag.
            if (taxTypeOptions != null && taxTypeOptions.size() > 0) {
                int taxTypePickerIndex = getTaxTypePickerIndex(taxTypeOptions);
                createOptionPicker(taxTypeOptions, taxTypePickerIndex,
                        new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int firstPosition, int secondPosition, int thirdPosition) {
                                String taxType = taxTypeOptions.get(firstPosition).getName();
                                mTvTaxType.setText(taxType);
                                mTvTaxType.setTag(taxTypeOptions.get(firstPosition).getId());
                                highlightLabel(0);
                                traceFieldChange(getString(R.string.insurance_tax_type), taxType);
                            }
                        }).show();
            }
        } else if (id == R.id.rl_tax_type_explain) {
            if (taxTypeExplains != null && taxTypeExplains.size() > 0) {
                ResidenceExplainDialog residenceExplainDialog = new ResidenceExplainDialog(this);
                residenceExplainDialog.showTaxTypeExplain(taxTypeExplains);
            }
        } else if (id == R.id.rl_contact_address) {
            // Request code 101 pairs with the first branch of onActivityResult.
            ARouter.getInstance().build("/insur/addressSelect")
                    .withString("select_title_name", getString(R.string.insurance_select_address))
                    .navigation(this, 101);
        } else if (id == R.id.fl_contact_address_explain) {
            if (TextUtils.isEmpty(contactAddressExplain)) {
                return;
            }
            ResidenceExplainDialog residenceExplainDialog = new ResidenceExplainDialog(this);
            residenceExplainDialog.showContent(contactAddressExplain);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address result: codes and names are stored for saveInfo, and the shown text joins the
        // province, city and county names with no separator, so names A, B and C display as ABC.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            provinceCode = data.getStringExtra("select_province_code");
            cityCode = data.getStringExtra("select_city_code");
            countyCode = data.getStringExtra("select_county_code");
            provinceName = data.getStringExtra("select_province_name");
            cityName = data.getStringExtra("select_city_name");
            countyName = data.getStringExtra("select_county_name");
            String contactAddress = provinceName + cityName + countyName ;
            mTvContactAddress.setText(contactAddress);
            highlightLabel(0);
            traceFieldChange(
                    getString(R.string.insurance_contact_address),
                    contactAddress);
        }

        // An empty or missing imageId leaves the previous upload state unchanged.
        if (requestCode == UPLOAD_CARD_PHOTO_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            String imageId = data.getStringExtra("imageId");
            if (!TextUtils.isEmpty(imageId)) {
                uploadedImageId = imageId;
                mTvUploadCardPhoto.setText(R.string.insurance_uploaded);
                highlightLabel(0);
                traceFieldChange(
                        getString(R.string.insurance_upload_card_photo),
                        getString(R.string.insurance_uploaded));
            }
        }
    }

    /**
     * Shows the relationship text and its description from the Insurant maps; revealing the
     * description row hides the certificate-type divider.
     */
    protected void setRelationship(int relationship) {
        mRelationshipSelectedTextView.setText(Insurant.MAP_RELATION.get(relationship));
        mRelationshipSelectedTextView.setTag(relationship);

        mRelationshipDescTextView.setText(Insurant.MAP_RELATION_DESC.get(relationship));
        mRelationshipDescLayout.setVisibility(View.VISIBLE);
        mCertifiTypeDividerLayout.setVisibility(View.GONE);
    }

    /**
     * Returns 1 when the last character is odd and 2 when it is even. Returns -1 for empty or
     * short input, when IdCardUtils.isNumeric rejects everything before the last character, or
     * when the last character cannot be parsed.
     */
    protected int getSexFromIdCard15(String cardNumber) {
        int sex = -1;
        if (!TextUtils.isEmpty(cardNumber)) {
            int length = cardNumber.length();
            // The numeric check covers every character but the last and runs before the length
            // check, so a letter among the first fourteen characters returns -1.
            if (!IdCardUtils.isNumeric(cardNumber.substring(0, length - 1)) || cardNumber.length() < 15) {
                return -1;
            }
            try {
                sex = Integer.parseInt(cardNumber.substring(cardNumber.length() - 1, cardNumber.length()));
                if (sex % 2 != 0) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            } catch (Exception e) {
                sex = -1;
                e.printStackTrace();
            }
        }
        return sex;
    }

    /**
     * Reads the second-to-last character, the 17th of 18, for parity: odd gives 1 and even gives
     * 2, so a 17th character of 4 gives 2. The last character is left out of the numeric check, so
     * a trailing letter is accepted. Empty, short or non-numeric input returns -1.
     */
    protected int getSexFromIdCard18(String cardNumber) {
        int sex = -1;
        if (!TextUtils.isEmpty(cardNumber)) {
            int length = cardNumber.length();
            if (!IdCardUtils.isNumeric(cardNumber.substring(0, length - 1)) || cardNumber.length() < 18) {
                return -1;
            }
            try {
                sex = Integer.parseInt(cardNumber.substring(cardNumber.length() - 2, cardNumber
                        .length() - 1));
                if (sex % 2 != 0) {
                    sex = 1;
                } else {
                    sex = 2;
                }
            } catch (Exception e) {
                sex = 0;
                e.printStackTrace();
            }
        }
        return sex;
    }

    /**
     * The eight characters at indices 6 to 13 are parsed as yyyyMMdd into DateUtil's milliseconds;
     * null, empty or inputs shorter than 18 return -1.
     */
    protected long getBirthdayFromIdCard18(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 18) {
            return DateUtil.parseTime(cardNumber.substring(6, 14),"yyyyMMdd");
        }
        return -1;
    }

    /**
     * The 15-character layout holds a two-digit year at indices 6 to 11, so 19 is prefixed to form
     * yyyyMMdd, and every such number is read as a 1900s birth year.
     */
    protected long getBirthdayFromIdCard15(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 15) {
            return DateUtil.parseTime("19" + cardNumber.substring(6, 12),"yyyyMMdd");
        }
        return -1;
    }

    /**
     * Builds one OptionInfo per entry in the map's key iteration order; the picker-index helpers
     * rely on that same order to line up with these options.
     */
    private ArrayList<OptionInfo> toOptionList(Map<Integer,String> map) {
        ArrayList<OptionInfo> options = new ArrayList<>();
        Set<Integer> keys = map.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Integer key = (Integer) iterator.next();
            options.add(new OptionInfo(key, map.get(key)));
        }
        return options;
    }

    /**
     * Returns the position of the selected sex key in User.MAP_SEX's key order, or 0 when nothing
     * is selected, the tag is -1 or the key is absent. If the keys iterate as 1 then 2 and the tag
     * is 2, it returns 1.
     */
    private int getSexPickerIndex() {
        int index = 0;

        if (null == mSexSelectedTextView.getTag()) {
            return index;
        }
        int selectedSex = (Integer) mSexSelectedTextView.getTag();
        if (-1 == selectedSex) {
            return index;
        }
        Set<Integer> sexList = User.MAP_SEX.keySet();
        Iterator iterator = sexList.iterator();
        while (iterator.hasNext()) {
            if ((int)iterator.next() == selectedSex) {
                return index;
            }
            index++;
        }
        index = 0;

        return index;
    }

    /**
     * Same position search, over the map passed in, which must be the copy that built the
     * relationship options so the positions match.
     */
    private int getRelationPickerIndex(Map<Integer,String> map) {
        int index = 0;

        if (null == mRelationshipSelectedTextView.getTag()) {
            return index;
        }
        int relationship = (Integer) mRelationshipSelectedTextView.getTag();
        if (-1 == relationship) {
            return index;
        }
        Set<Integer> relationshipKeys = map.keySet();
        Iterator iterator = relationshipKeys.iterator();
        while (iterator.hasNext()) {
            if ((int)iterator.next() == relationship) {
                return index;
            }
            index++;
        }
        index = 0;

        return index;
    }

    /**
     * Position of the selected type in User.MAP_TYPES' key order, falling back to 0 in the same
     * cases as the sex index.
     */
    private int getCertifiTypePickerIndex() {
        int index = 0;

        if (null == mCertifiTypeTextView.getTag()) {
            return index;
        }
        int certifiType  = (Integer) mCertifiTypeTextView.getTag();
        if (-1 == certifiType) {
            return index;
        }
        Set<Integer> certifiTypeKeys = User.MAP_TYPES.keySet();
        Iterator iterator = certifiTypeKeys.iterator();
        while (iterator.hasNext()) {
            if ((int)iterator.next() == certifiType) {
                return index;
            }
            index++;
        }
        index = 0;

        return index;
    }

    /**
     * Position of the selected address key in User.MAP_ADDRESS' key order, or 0 when the tag is
     * unset, -1 or not found.
     */
    private int getAddressPickerIndex() {
        int index = 0;

        if (null == mAddrTextView.getTag()) {
            return index;
        }
        int address  = (Integer) mAddrTextView.getTag();
        if (-1 == address) {
            return index;
        }
        Set<Integer> addressKeys = User.MAP_ADDRESS.keySet();
        Iterator iterator = addressKeys.iterator();
        while (iterator.hasNext()) {
            if ((int)iterator.next() == address) {
                return index;
            }
            index++;
        }
        index = 0;

        return index;
    }

    /**
     * Position of the selected social-security key in User.MAP_SHEBAO' key order, or 0 when the
     * tag is unset, -1 or not found.
     */
    private int getSocialSecurityPickerIndex() {
        int index = 0;

        if (null == mSocialSecurityTextView.getTag()) {
            return index;
        }
        int socialSecurity  = (Integer) mSocialSecurityTextView.getTag();
        if (-1 == socialSecurity) {
            return index;
        }
        Set<Integer> socialSecurityKeys = User.MAP_SHEBAO.keySet();
        Iterator iterator = socialSecurityKeys.iterator();
        while (iterator.hasNext()) {
            if ((int)iterator.next() == socialSecurity) {
                return index;
            }
            index++;
        }
        index = 0;

        return index;
    }

    /**
     * Searches the option list itself rather than a map; returns 0 when the tag is null or no id
     * matches.
     */
    protected int getTaxTypePickerIndex(List<OptionInfo> taxTypeOptions) {
        int index = 0;
        if (null == mTvTaxType.getTag()) {
            return index;
        }
        int taxType = (Integer) mTvTaxType.getTag();
        for (int i = 0; i < taxTypeOptions.size(); i++) {
            if (taxTypeOptions.get(i).getId() == taxType) {
                return i;
            }
        }
        return index;
    }

    /**
     * Hides the keyboard first so it does not cover the picker; returns the configured picker
     * without showing it, and every caller in this class calls show().
     */
    protected com.bigkoo.pickerview.OptionsPickerView createOptionPicker(ArrayList<OptionInfo>options,int index, com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener listener) {
        hideKeyboard();
        com.bigkoo.pickerview.OptionsPickerView<OptionInfo> optionPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        optionPicker.setPicker(options);
        optionPicker.setSelectOptions(index);
        optionPicker.setCyclic(false);
        optionPicker.setCancelable(true);
        optionPicker.setOnoptionsSelectListener(listener);
        return optionPicker;
    }

    /**
     * Accepts only 18-character values and reads the birth year, month and day from indices 6 to
     * 9, 10 to 11 and 12 to 13; any non-digit slice makes it return false.
     */
    public boolean cardValidateAge(String cardNum) {
        if (TextUtils.isEmpty(cardNum) || cardNum.length() != 18) {
            return false;
        }
        Integer birthYear;
        Integer birthMonth;
        Integer birthDay;
        try {
            birthYear = Integer.parseInt(cardNum.substring(6, 10));
            birthMonth = Integer.parseInt(cardNum.substring(10, 12));
            birthDay = Integer.parseInt(cardNum.substring(12, 14));
        } catch (Exception e) {
            return false;
        }
        return validateAge(birthYear, birthMonth, birthDay);
    }

    /**
     * Counts completed years against today's date on the default Calendar and returns true at 46
     * or more. A year difference of 46 with the birth month still ahead, or the same month with
     * the day ahead, becomes 45 and returns false. A null argument throws while unboxing, which is
     * caught and returns false.
     */
    public boolean validateAge(Integer birthYear, Integer birthMonth, Integer birthDay) {
        Integer age;
        try {
            Calendar calendar = Calendar.getInstance();
            Integer currYear = calendar.get(Calendar.YEAR);
            Integer currMonth = calendar.get(Calendar.MONTH) + 1;
            Integer currDay = calendar.get(Calendar.DATE);
            age = currYear - birthYear;
            Integer monthDis = currMonth - birthMonth;
            Integer dayDis = currDay - birthDay;
            if (age == 0) {
                age = 0;
            } else {
                if (monthDis < 0) {
                    age -= 1;
                }
                if (monthDis == 0 && dayDis < 0) {
                    age -= 1;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return age >= 46;
    }

    /**
     * Years range from 100 before the current year up to the current year; a null date leaves the
     * picker's own default. The picker is returned unshown.
     */
    protected TimePickerView showDatePicker(Date date,TimePickerView.OnTimeSelectListener callback) {
        hideKeyboard();
        TimePickerView timePicker = new TimePickerView(mContext,TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        timePicker.setRange(calendar.get(Calendar.YEAR) - 100,calendar.get(Calendar.YEAR));
        if (date != null) {
            timePicker.setTime(date);
        }
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(callback);
        return timePicker;
    }

    /**
     * Fills the preview with the name, type label, number, birthday and sex as displayed; the
     * number comes from the second field when certifiType is 4, and listener is handed to the
     * dialog's setOnConfirmListener.
     */
    protected void showConfirmDialog(View.OnClickListener listener) {
        String healthCardNo = (4 == this.certifiType ? mCertifiNumber2.getText().toString()
                : mCertifiNumber.getText().toString());
        PerInfoPreviewDialog dialog = new PerInfoPreviewDialog(
                mContext, R.style.CustomUploadChannelDialog);
        dialog.setInfo(getRealName(), mCertifiTypeTextView
                        .getText().toString(),
                healthCardNo, mBirthdayTextView.getText()
                        .toString(), mSexSelectedTextView
                        .getText().toString());
        dialog.setOnConfirmListener(listener);
        dialog.show();
    }

    /**
     * Hides the keyboard for every text input in turn, since any of them may hold focus when a
     * picker opens.
     */
    private void hideKeyboard() {
        KeyboardUtil.hideSoftKeyboard(mContext,  mRealNameEditText);
        KeyboardUtil.hideSoftKeyboard(mContext, mInsurantPhoneNumberEditText);
        KeyboardUtil.hideSoftKeyboard(mContext, mCertifiNumber);
        KeyboardUtil.hideSoftKeyboard(mContext, mCertifiNumber2);
        KeyboardUtil.hideSoftKeyboard(mContext, mEtDetailAddress);
    }

    /**
     * The event string serves as both the id and the label, with one fixed property attached.
     */
    private void trackEvent(String event) {
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("pad_deal", "金融");
        StatisticsInitializer.trackClickWithParams(event, event, properties);
    }

    /**
     * A '*' in the field means a masked value is shown, so the signed-in user's stored real name
     * is returned instead, or an empty string when there is no user; otherwise the typed text is
     * returned trimmed.
     */
    protected String getRealName() {
        if (mRealNameEditText.getText().toString().contains("*")) {
            User user = InsuranceCallbackFacade.getUser();
            return null != user ? user.getRealName() : "";
        } else {
            return mRealNameEditText.getText().toString().trim();
        }
    }

    /**
     * Receives every collected value in the order of submitForm's call, with boundType taken from
     * longBoundUser's status and idCardNo from savedOriginalIdNumber; the body is empty in this
     * class.
     */
    protected void saveInfo(int certifiType, String cardNumber, String realName, int sex, String addressCode,
                            int socialSecurity, int relation, String phone, long birthday, String birthdayText,
                            String provinceCode, String provinceName, String cityCode, String cityName,
                            String countyCode, String countyName,String detailAddress,String taxPayerType,
                            String boundType, String idCardImageId, String idCardNo) {

    }

    /**
     * Empty here, and no method in this class calls it.
     */
    protected void onPageReady() {}

    /**
     * Reports only the name, certificate number and detail address, each when it differs from its
     * baseline; picker fields are reported as they are picked. TextUtils.equals treats a null
     * baseline as different from any non-null text, even an empty one.
     */
    protected void traceChangedFields() {
        if (!tracebackEnabled) {
            return;
        }
        if (!TextUtils.equals(originalRealName, mRealNameEditText.getText().toString())) {
            TraceBackSensorUtil.trackRecallInput(this, tracebackPageId,
                    mRealNameTextView.getText().toString(),
                    mRealNameEditText.getText().toString());
        }

        // Uses the certifiType field to choose which number field to compare, as submitForm does.
        String cardNumber = 4 == certifiType ? mCertifiNumber2.getText().toString()
                : mCertifiNumber.getText().toString();
        if (!TextUtils.equals(originalCertifiNumber, cardNumber)) {
            TraceBackSensorUtil.trackRecallInput(this, tracebackPageId,
                    getString(R.string.insurance_certificate_number),
                    cardNumber);
        }

        if (!TextUtils.equals(originalDetailAddress, mEtDetailAddress.getText().toString())) {
            TraceBackSensorUtil.trackRecallInput(this, tracebackPageId,
                    getString(R.string.insurance_detail_address),
                    mEtDetailAddress.getText().toString());
        }
    }

    /**
     * Reports pending text changes first, then the back click, so they reach TraceBackSensorUtil
     * in that order.
     */
    protected void traceOnBack() {
        traceChangedFields();
        if (tracebackEnabled) {
            TraceBackSensorUtil.trackRecallClick(this, tracebackPageId, "返回");
        }
    }

    /**
     * Sends one field name and value for traceback, and does nothing while tracebackEnabled is
     * false.
     */
    private void traceFieldChange(String fieldName, String fieldValue) {
        if (!tracebackEnabled) {
            return;
        }
        TraceBackSensorUtil.trackRecallInput(
                this,
                tracebackPageId,
                fieldName,
                fieldValue);
    }

    /**
     * Sends one button click for traceback, and does nothing while tracebackEnabled is false.
     */
    private void traceButtonClick(String buttonName) {
        if (!tracebackEnabled) {
            return;
        }
        TraceBackSensorUtil.trackRecallClick(this, tracebackPageId, buttonName);
    }
}
