/*
 * Runs an insurance personal-information form in which pickers and text watchers fill the rows,
 * and each chosen value is kept as the tag of its TextView (sex, relationship, certificate type,
 * address, social security, birthday). When type 1 (the ID card) is selected and a number is
 * typed, a delayed message parses it into the sex and birthday tags. The save button calls
 * traceChanges and then submitData, which runs validateInput and, only if it passes, reads the
 * tags and passes them to the overridable onSave. highlightLabel recolours labels to mark the
 * first failing field. Traceback recording happens only while tracebackEnabled or tracebackActive
 * is true. onCreate does not call addInputWatchers, so edits are tracked only after something else
 * calls it.
 */
package com.pa.health.insurance.perinfo.base;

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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.perinfo.dialog.HealthTipDialog;
import com.pa.health.insurance.perinfo.dialog.PerInfoPreviewDialog;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.pa.health.insurance.view.BaseTracebackSensorOldActivity;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.statistics.StatisticsInitializer;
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
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 保险个人信息编辑页面
 */
public class BasePerInforActivity extends BaseTracebackSensorOldActivity {

    @BindView(R2.id.content_container)
    protected ScrollView mContentContainer;
    @BindView(R2.id.errorBody)
    protected NewPageNullOrErrorView errorBody;
    @BindView(R2.id.top_divider)
    protected View mTopDividerView;
    @BindView(R2.id.delete_layout)
    protected ViewGroup mDeleteLayout;
    @BindView(R2.id.middle_divider)
    protected View mMiddleDividerView;
    @BindView(R2.id.sex_bottom_divider)
    protected View mSexBottomDivider;
    @BindView(R2.id.tips_bottom_textView)
    protected View mTipsBottomTextView;

    //真实姓名
    @BindView(R2.id.et_real_name)
    protected EditText mRealNameEditText;
    @BindView(R2.id.tv_real_name)
    protected TextView mRealNameTextView;
    //关系
    @BindView(R2.id.rl_relationship)
    protected ViewGroup mRelationshipLayout;
    @BindView(R2.id.tv_relation)
    protected TextView mRelationTextView;
    @BindView(R2.id.tv_relationship_selected)
    protected TextView mRelationshipSelectedTextView;
    //关系说明
    @BindView(R2.id.rl_relationship_desc)
    protected ViewGroup mRelationshipDescLayout;
    @BindView(R2.id.tv_relationship_desc)
    protected TextView mRelationshipDescTextView;
    //性别
    @BindView(R2.id.rl_sex)
    protected ViewGroup mSexLayout;
    @BindView(R2.id.tv_sex)
    protected TextView mSexTextView;
    /**
     * The tag holds the chosen key from User.MAP_SEX, or nothing yet. getSexIndex, validateInput
     * and submitData read that tag, not the visible text.
     */
    @BindView(R2.id.tv_sex_selected)
    protected TextView mSexSelectedTextView;
    //证件种类
    @BindView(R2.id.rl_certificate_type)
    protected ViewGroup mCertifiTypeLayout;
    /**
     * The tag holds the selected certificate type key from User.MAP_TYPES. Input rules, ID-card
     * parsing and several validation checks branch on it; 1 is the ID card.
     */
    @BindView(R2.id.tv_certificate_type_flag)
    protected TextView mCertifiTypeTextView;
    @BindView(R2.id.line_insurant_divider_layout)
    protected View mCertifiTypeDividerLayout;
    @BindView(R2.id.tv_certificate_number_type)
    protected TextView mCertifiTypeTypeLayout;
    @BindView(R2.id.et_certificate_number)
    protected EditText mCertifiNumber;
    @BindView(R2.id.tv_certificate_number)
    protected TextView mCertifiNumberTextView;
    /**
     * Second number field, shown instead of mCertifiNumber only for certificate type 4. Which
     * field is read depends on the certifiType field, not on this row's tag.
     */
    @BindView(R2.id.et_certificate_number2)
    protected EditText mCertifiNumber2;
    //联系电话
    @BindView(R2.id.rl_insurant_phone_number)
    protected ViewGroup mInsurantPhoneNumberLayout;
    @BindView(R2.id.tv_insurant_phone_number)
    protected TextView mInsurantPhoneTextView;
    @BindView(R2.id.et_insurant_phone_number)
    protected EditText mInsurantPhoneNumberEditText;
    //生日（只有非身份证才会有）
    @BindView(R2.id.rl_birthday)
    protected ViewGroup mBirthdayLayout;
    /**
     * The text shows the birthday as yyyy-MM-dd and the tag holds it as a Long in epoch
     * milliseconds. submitData casts the tag to Long, so every setTag here must box a long.
     */
    @BindView(R2.id.tv_birthday)
    protected TextView mBirthdayTextView;
    @BindView(R2.id.birthday_divider)
    protected View mBirthdayDividerView;
    //常住地址
    @BindView(R2.id.rl_addr)
    protected ViewGroup mAddrLayout;
    @BindView(R2.id.tv_address_flag)
    protected TextView mAddressFlagTextView;
    @BindView(R2.id.tv_addr)
    protected TextView mAddrTextView;
    //是否有社保
    @BindView(R2.id.rl_social_security)
    protected ViewGroup mSocialSecurityLayout;
    @BindView(R2.id.tv_shebao_flag)
    protected TextView mShebaoFlagTextView;
    @BindView(R2.id.tv_social_security)
    protected TextView mSocialSecurityTextView;

    /**
     * Opaque red in ARGB form, used for the one label that highlightLabel marks.
     */
    private int highlightColor = 0xffff0000;
    /**
     * Set only when a certificate type is picked, unless a subclass sets it. It decides whether
     * the number is read from mCertifiNumber2 (type 4) or mCertifiNumber. In submitData a local
     * variable with the same name shadows it.
     */
    protected int certifiType;
    private TextView[] labelViews = null;
    protected String pageName;
    /**
     * When the type is 3, validateInput skips the format check while the field still equals this
     * value, so an unchanged stored number passes even if it would not match the pattern.
     */
    protected String originalCertifiNumber;
    /**
     * Baseline that traceChanges compares against to decide whether the certificate number counts
     * as edited.
     */
    protected String savedCertifiNumber;
    protected String originalRealName;
    /**
     * Set by the text watchers and by the picker rows. Programmatic setText calls on watched
     * fields set it too.
     */
    protected boolean dataChanged = false;
    /**
     * When true, submitData replaces the typed number with the ID card number of the user from
     * InsuranceCallbackFacade, if a user is returned.
     */
    protected boolean isSelfInsurant = false;
    /**
     * Either this flag or tracebackActive turns on every TraceBackSensorUtil call in this class.
     */
    protected boolean tracebackEnabled = false;
    protected boolean tracebackActive = false;

    //输入身份证号后延迟读取性别、生日
    private Handler birthdayParseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Checks the type again because the user may have switched away from the ID card
                // during the one-second delay.
                if (mCertifiTypeTextView.getTag() != null && 1 == (Integer) mCertifiTypeTextView.getTag()) {//身份证
                    int sex = -1;
                    long birthday = -1;
                    // Only lengths of exactly 15 or 18 are parsed. Any other length leaves both
                    // values at -1, so neither row is touched.
                    if (15 == mCertifiNumber.getText().length()) {
                        sex = getSexFromIdCard15(mCertifiNumber.getText().toString());
                        birthday = getBirthdayFromIdCard15(mCertifiNumber.getText().toString());
                    } else if (18 == mCertifiNumber.getText().length()) {
                        sex = getSexFromIdCard18(mCertifiNumber.getText().toString());
                        birthday = getBirthdayFromIdCard18(mCertifiNumber.getText().toString());
                    }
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
            // Returning false passes the message on to the Handler's own handleMessage; this
            // callback has already done the work.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insurance_activity_perinfo);
        ButterKnife.bind(this);
        // The order here does not matter to highlightLabel, which matches by view id. The birthday
        // row has no label in this list, so a missing birthday is reported without any highlight.
        labelViews = new TextView[]{
                mRealNameTextView,
                mSexTextView,
                mInsurantPhoneTextView,
                mRelationTextView,
                mCertifiTypeTypeLayout,
                mCertifiNumberTextView,
                mAddressFlagTextView,
                mShebaoFlagTextView
        };
        // The order matters: traceChanges and recordClick run before submitData, so edits and the
        // click are recorded even when validation then fails.
        overrideTitleActionBtn(getResources().getString(R.string.insurance_title_right_save),
                getResources().getColor(R.color.primary), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BasePerInforActivity.class);
                        trackEvent("public_clickyoushangjiaobaocun");
                        traceChanges();
                        recordClick("保存");
                        submitData();
                    }
                });
        // Birthday and address rows start hidden. The certificate type picker shows the birthday
        // row again for any type other than 1.
        mBirthdayLayout.setVisibility(View.GONE);
        mBirthdayDividerView.setVisibility(View.GONE);
        mAddrLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 设置返回按钮图标
     */
    protected void setBackIcon(int resId) {
        // Routes the title bar's back button through onBackPressed, so both paths share one
        // handler.
        setTitleBar(resId,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, BasePerInforActivity.class);
                        onBackPressed();
                    }
                });
    }


    /**
     * Without a call to super, a back press does not finish the activity from this class.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 常住地址默认选中第二项
     */
    protected void initAddress() {
        // Picks the second entry in map order, so User.MAP_ADDRESS must hold at least two entries
        // or options.get(1) throws IndexOutOfBoundsException.
        ArrayList<OptionInfo> options = toOptionList(User.MAP_ADDRESS);
        mAddrTextView.setText(User.MAP_ADDRESS.get(options.get(1).getId()));
        mAddrTextView.setTag(options.get(1).getId());
        // Passing 0 matches no label id, so every label goes back to the normal colour.
        highlightLabel(0);
    }

    /**
     * 根据证件类型设置证件号码的输入规则
     */
    protected void updateCertifiInput() {
        // Type 3 takes any text up to 20 characters, which fits validateInput's pattern of 3 to 20
        // characters. Other types take ASCII letters and digits up to 18; type 2 also takes '.'.
        if (mCertifiTypeTextView != null && mCertifiTypeTextView.getTag() != null && 3 == (Integer) mCertifiTypeTextView.getTag()) {
            if (mCertifiNumber != null) {
                mCertifiNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                mCertifiNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else {
            if (mCertifiNumber != null) {
                // Assigned once in each branch, so the anonymous listeners below may capture it.
                String accepted;
                if (mCertifiTypeTextView != null && mCertifiTypeTextView.getTag() != null && 2 == (Integer) mCertifiTypeTextView.getTag()) {
                    accepted = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM.";
                } else {
                    accepted = "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
                }
                DigitsKeyListener listener;
                // The Locale constructor of DigitsKeyListener exists only from API 26, so older
                // devices use the no-argument form. Both override the accepted characters the same
                // way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    listener = new DigitsKeyListener(Locale.getDefault()) {
                        @Override
                        protected char[] getAcceptedChars() {
                            return accepted.toCharArray();
                        }

                        // Reporting a text class instead of a number class makes the keyboard show
                        // letters, which the accepted set allows.
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    };
                } else {
                    listener = new DigitsKeyListener() {
                        @Override
                        protected char[] getAcceptedChars() {
                            return accepted.toCharArray();
                        }

                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }
                    };
                }
                mCertifiNumber.setKeyListener(listener);
                mCertifiNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

            }
        }
    }

    protected void addInputWatchers() {
        //姓名
        mRealNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A value containing '*' is wiped on the first edit. The setText("") fires this
                // watcher again, but empty text has no '*', so the recursion stops after one pass.
                if (mRealNameEditText.getText().toString().contains("*")) {
                    mRealNameEditText.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including programmatic setText, so filling this field
                // after the watchers are added also marks the form changed.
                dataChanged = true;
                highlightLabel(0);
            }
        });
        //证件号码
        mCertifiNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mCertifiNumber.getText().toString().contains("*")) {
                    mCertifiNumber.setText("");
                }
                // Parsing is debounced. Each keystroke at 15 or more characters drops any pending
                // message 0 and schedules a new one a second later, so typing all 18 characters
                // parses only once, after the pause.
                if (mCertifiTypeTextView.getTag() != null && 1 == (Integer) mCertifiTypeTextView.getTag()) {
                    if (mCertifiNumber.getText().toString().length() >= 15) {
                        //身份证获取性别、生日
                        birthdayParseHandler.removeMessages(0);
                        birthdayParseHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                dataChanged = true;
                highlightLabel(0);
            }
        });
        //联系电话
        mInsurantPhoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dataChanged = true;
                highlightLabel(0);
            }
        });
    }

    protected void submitData() {
        // validateInput clears this buffer first and then fills it with the message for the first
        // failing check.
        StringBuilder errorMessage = new StringBuilder();
        if (validateInput(errorMessage)) {
            // validateInput returning true ensures that the certificate type, sex, address, social
            // security and birthday tags are all non-null, so the casts below have values to
            // unbox. Relationship may still be unset and is sent as -1.
            int certifiType = (Integer) mCertifiTypeTextView.getTag();
            String certifiNumber = "";
            if (4 == this.certifiType) {
                certifiNumber = mCertifiNumber2.getText().toString();
            } else {
                certifiNumber = mCertifiNumber.getText().toString();
            }
            // For the insured person themselves, the stored ID card number wins over anything
            // typed, as long as the facade returns a user.
            if (isSelfInsurant) {
                User user = InsuranceCallbackFacade.getUser();
                if (user != null) {
                    certifiNumber = user.getIdCardNo();
                }
            }
            int sex = (Integer) mSexSelectedTextView.getTag();
            int relationship = -1;
            if (mRelationshipSelectedTextView.getTag() != null) {
                relationship = (Integer) mRelationshipSelectedTextView.getTag();
            }
            // The address key is passed on as its decimal string, for example key 2 becomes "2".
            String address = ((Integer) mAddrTextView.getTag()).toString();
            int socialSecurity = (Integer) mSocialSecurityTextView.getTag();
            String insurantMobile = mInsurantPhoneNumberEditText.getText().toString();
            long birthday = (Long) mBirthdayTextView.getTag();
            String birthdayStr = mBirthdayTextView.getText().toString();
            onSave(certifiType, certifiNumber, getRealName(), sex, address, socialSecurity, relationship, insurantMobile, birthday, birthdayStr);
        } else {
            ToastUtil2.getInstance(mContext)
                    .show(errorMessage.toString());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which highlights one label and
     * leaves one message. Missing tags are read as -1 so each "not chosen" case becomes a simple
     * comparison.
     */
    protected boolean validateInput(StringBuilder errorMessage) {
        if (errorMessage != null) {
            errorMessage.delete(0, errorMessage.length());
        }
        int sex = -1;
        if (mSexSelectedTextView.getTag() != null) {
            sex = (Integer) mSexSelectedTextView.getTag();
        }
        int relationship = -1;
        if (mRelationshipSelectedTextView.getTag() != null) {
            relationship = (Integer) mRelationshipSelectedTextView.getTag();
        }
        int certifitType = -1;
        if (mCertifiTypeTextView.getTag() != null) {
            certifitType = (Integer) mCertifiTypeTextView.getTag();
        }
        long birthday = -1;
        // For the ID card, the birthday is rebuilt from the number here, so the birthday check
        // below sees the current number even if the delayed parse has not run yet. A starred
        // number is skipped and keeps the earlier birthday.
        if (1 == certifitType) {
            if (!mCertifiNumber.getText().toString().contains("*")) {
                if (15 == mCertifiNumber.getText().length()) {
                    birthday = getBirthdayFromIdCard15(mCertifiNumber.getText().toString());
                } else if (18 == mCertifiNumber.getText().length()) {
                    birthday = getBirthdayFromIdCard18(mCertifiNumber.getText().toString());
                }
            }
            if (-1 != birthday) {
                mBirthdayTextView.setText(DateUtil.formatTime(birthday, "yyyy-MM-dd"));
                mBirthdayTextView.setTag(birthday);
            }
        }
        int socialSecurity = -1;
        if (mSocialSecurityTextView.getTag() != null) {
            socialSecurity = (Integer) mSocialSecurityTextView.getTag();
        }
        int address = -1;
        if (mAddrTextView.getTag() != null) {
            address = (Integer) mAddrTextView.getTag();
        }
        if (TextUtils.isEmpty(getRealName())) {
            highlightLabel(R.id.tv_real_name);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_real_name));
            }
            return false;
        } else if (1 == certifitType && !Pattern.matches("^[\\u4e00-\\u9fa5]+([·|•]?[\\u4e00-\\u9fa5]+)?$", getRealName())) {
            highlightLabel(R.id.tv_real_name);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_reg_real_name));
            }
            return false;
        } else if (-1 == sex) {
            highlightLabel(R.id.tv_sex);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_sex));
            }
            return false;
        } else if (mInsurantPhoneNumberLayout.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(mInsurantPhoneNumberEditText.getText().toString())) {
            highlightLabel(R.id.tv_insurant_phone_number);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_phone));
            }
            return false;
        } else if (mRelationshipLayout.getVisibility() == View.VISIBLE && -1 == relationship) {
            highlightLabel(R.id.tv_relation);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_relation));
            }
            return false;
        } else if (-1 == certifitType) {
            highlightLabel(R.id.tv_certificate_number_type);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_card));
            }
            return false;
        } else if (TextUtils.isEmpty(mCertifiNumber.getText().toString())
                && 4 != this.certifiType) {
            highlightLabel(R.id.tv_certificate_number);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_card_number));
            }
            return false;
        } else if (3 == certifitType && !TextUtils.equals(originalCertifiNumber, mCertifiNumber.getText().toString()) && !Pattern.matches("^[\\u4e00-\\u9fa5]{3}[\\u4e00-\\u9fa5A-Za-z0-9]{0,17}$", mCertifiNumber.getText().toString())) {
            highlightLabel(R.id.tv_certificate_number);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_reg_card_number));
            }
            return false;
        } else if (TextUtils.isEmpty(mCertifiNumber2.getText().toString())
                && 4 == this.certifiType) {
            highlightLabel(R.id.tv_certificate_number);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_card_number));
            }
            return false;
        } else if (TextUtils.isEmpty(mBirthdayTextView.getText().toString())
                || null == mBirthdayTextView.getTag()) {
            if (errorMessage != null) {
                if (1 == certifitType) {
                    errorMessage.append(getString(R.string.insurance_error_no_birthday));
                } else {
                    errorMessage.append(getString(R.string.insurance_error_no_birthday_1));
                }
            }
            return false;
        } else if (-1 == address) {
            highlightLabel(R.id.tv_address_flag);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_address));
            }
            return false;
        } else if (-1 == socialSecurity) {
            highlightLabel(R.id.tv_shebao_flag);
            if (errorMessage != null) {
                errorMessage.append(getString(R.string.insurance_error_no_shebao));
            }
            return false;
        }
        return true;
    }

    /**
     * Exactly one label is coloured red, the one whose view id equals the argument, and all the
     * others are reset. Any id not in labelViews resets them all.
     */
    private void highlightLabel(int id) {
        for (int index = 0; index < labelViews.length; index++) {
            TextView tv = labelViews[index];
            if (tv.getId() == id) {
                tv.setTextColor(highlightColor);
            } else {
                tv.setTextColor(getResources().getColor(R.color.product_name_text_color));
            }
        }
    }

    /**
     * Every picker branch except birthday sets dataChanged before the picker opens, so cancelling
     * the picker still counts as a change.
     */
    @OnClick({R2.id.rl_sex, R2.id.rl_relationship, R2.id.rl_certificate_type, R2.id.rl_addr, R2.id.rl_social_security, R2.id.rl_birthday, R2.id.iv_has_health})
    protected void onClick(View v) {
        final ArrayList<OptionInfo> options;
        if (v.getId() == R.id.rl_sex) {
            dataChanged = true;
            options = toOptionList(User.MAP_SEX);
            // The picker opens at the row of the current tag. getSexIndex walks the same map order
            // that toOptionList used, so the positions line up.
            buildOptionsPicker(options, getSexIndex(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    String content = User.MAP_SEX.get(options.get(options1).getId());
                    mSexSelectedTextView.setText(content);
                    mSexSelectedTextView.setTag(options.get(options1).getId());
                    highlightLabel(0);
                    recordChange(getString(R.string.insurance_per_infor_sex), content);
                }
            })
                    .show();
        } else if (v.getId() == R.id.iv_has_health) {
            new HealthTipDialog(this).showHealthTip();
        } else if (v.getId() == R.id.rl_relationship) {
            dataChanged = true;
            //排除键为1的关系选项
            Map<Integer, String> map = new LinkedHashMap<Integer, String>(Insurant.MAP_RELATION);
            map.remove(1);
            options = toOptionList(map);

            buildOptionsPicker(options, getRelationIndex(map), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    int tag = options.get(options1).getId();
                    setRelationship(tag);
                    highlightLabel(0);
                    recordChange(getString(R.string.insurance_edit_insurant_relationship), Insurant.MAP_RELATION.get(tag));
                }
            })
                    .show();
        } else if (v.getId() == R.id.rl_certificate_type) {
            dataChanged = true;
            options = toOptionList(User.MAP_TYPES);
            buildOptionsPicker(options, getCertifiTypeIndex(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The field is updated first, so the type 4 checks and field choices see the
                    // new type.
                    int tag = options.get(options1).getId();
                    BasePerInforActivity.this.certifiType = tag;
                    try {
                        // The fields are cleared only when a different type is picked. On the
                        // first pick the tag is null, unboxing it throws NullPointerException, and
                        // the catch skips the clearing.
                        if (tag != (int) mCertifiTypeTextView.getTag()) {
                            mCertifiNumber.setText("");
                            mCertifiNumber2.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mCertifiTypeTextView.setText(User.MAP_TYPES.get(options.get(options1).getId()));
                    // The tag must be set before updateCertifiInput, which reads it to choose the
                    // input rules for the new type.
                    mCertifiTypeTextView.setTag(tag);
                    updateCertifiInput();
                    highlightLabel(0);
                    mCertifiNumber.setVisibility(4 == tag ? View.GONE : View.VISIBLE);
                    mCertifiNumber2.setVisibility(4 == tag ? View.VISIBLE : View.GONE);
                    // The birthday row is hidden for the ID card because the birthday is taken
                    // from the number.
                    if (1 == tag) {//证件类型为身份证时
                        mBirthdayLayout.setVisibility(View.GONE);
                        mBirthdayDividerView.setVisibility(View.GONE);
                    } else {
                        mBirthdayLayout.setVisibility(View.VISIBLE);
                        mBirthdayDividerView.setVisibility(View.VISIBLE);
                        // Rebuilds the tag from the shown text, which may have come from an ID
                        // card number. A text that cannot be parsed stores 0, so the later tag
                        // check passes with a birthday of 0.
                        if (!TextUtils.isEmpty(mBirthdayTextView.getText().toString())) {
                            long birthday;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                birthday = sdf.parse(mBirthdayTextView.getText().toString()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                                birthday = 0;
                            }
                            mBirthdayTextView.setTag(birthday);
                        }
                    }
                    recordChange(getString(R.string.insurance_certificate_type), User.MAP_TYPES.get(options.get(options1).getId()));
                }
            })
                    .show();
        } else if (v.getId() == R.id.rl_addr) {
            dataChanged = true;
            final int addrIndex = getAddrIndex();
            options = toOptionList(User.MAP_ADDRESS);
            buildOptionsPicker(options, addrIndex, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    mAddrTextView.setText(User.MAP_ADDRESS.get(options.get(options1).getId()));
                    mAddrTextView.setTag(options.get(options1).getId());
                    highlightLabel(0);
                }
            })
                    .show();
        } else if (v.getId() == R.id.rl_social_security) {
            dataChanged = true;
            options = toOptionList(User.MAP_SHEBAO);
            buildOptionsPicker(options, getSocialSecurityIndex(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    trackEvent("public_clickshifouyouyibao_yes");
                    String content = User.MAP_SHEBAO.get(options.get(options1).getId());
                    mSocialSecurityTextView.setText(content);
                    mSocialSecurityTextView.setTag(options.get(options1).getId());
                    highlightLabel(0);
                    recordChange(getString(R.string.insurance_per_infor_social_security_new), content);
                }
            })
                    .show();
        } else if (v.getId() == R.id.rl_birthday) {
            // The picker opens at the shown birthday when there is text and it parses to a
            // non-zero time, and at the current time otherwise.
            long birthday = DateUtil.parseTime(mBirthdayTextView.getText().toString(), "yyyy-MM-dd");
            Date defaultDate = new Date(System.currentTimeMillis());
            if (!TextUtils.isEmpty(mBirthdayTextView.getText().toString()) && 0 != birthday) {
                defaultDate = new Date(birthday);
            }
            buildTimePicker(defaultDate, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int date, Date cDate) {
                    String content = DateUtil.formatTime(cDate.getTime(), "yyyy-MM-dd");
                    mBirthdayTextView.setText(content);
                    // Stores the long as a Long, which submitData later casts back.
                    mBirthdayTextView.setTag(cDate.getTime());
                    recordChange(getString(R.string.insurance_text_birthday), content);
                }
            })
                    .show();
        }
    }

    /**
     * 设置关系描述信息
     */
    protected void setRelationship(int relationship) {
        mRelationshipSelectedTextView.setText(Insurant.MAP_RELATION.get(relationship));
        mRelationshipSelectedTextView.setTag(relationship);
        mRelationshipDescTextView.setText(Insurant.MAP_RELATION_DESC.get(relationship));
        mRelationshipDescLayout.setVisibility(View.VISIBLE);
        mCertifiTypeDividerLayout.setVisibility(View.GONE);
    }

    protected int getSexFromIdCard15(String certifiNumber) {
        int sex = -1;
        if (!TextUtils.isEmpty(certifiNumber)) {
            int length = certifiNumber.length();
            // The numeric check skips the last character, which may be a letter, so only the first
            // length-1 characters must be digits.
            if (IdCardUtils.isNumeric(certifiNumber.substring(0, length - 1))) {
                if (certifiNumber.length() >= 15) {
                    try {
                        // In a 15-character number the last character decides sex: odd gives 1,
                        // even gives 2. Returns -1 when the prefix is not numeric, the number is
                        // too short, or parsing throws.
                        sex = Integer.parseInt(certifiNumber.substring(certifiNumber.length() - 1, certifiNumber.length()));
                        // For example, a 15-character number ending in 7 gives 7 % 2 = 1, so sex
                        // is 1; one ending in 4 gives 2.
                        sex = (sex % 2 == 0) ? 2 : 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        sex = -1;
                    }
                }
            }
        }
        return sex;
    }

    protected int getSexFromIdCard18(String certifiNumber) {
        int sex = -1;
        if (!TextUtils.isEmpty(certifiNumber)) {
            int length = certifiNumber.length();
            if (IdCardUtils.isNumeric(certifiNumber.substring(0, length - 1))) {
                if (certifiNumber.length() >= 18) {
                    try {
                        // Reads the second-to-last character. In an 18-character number whose 17th
                        // character is 3, 3 is odd and gives 1. The last character, which may be a
                        // letter, is never parsed.
                        sex = Integer.parseInt(certifiNumber.substring(certifiNumber.length() - 2, certifiNumber.length() - 1));
                        sex = (sex % 2 == 0) ? 2 : 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        sex = 0;
                    }
                }
            }
        }
        return sex;
    }

    protected long getBirthdayFromIdCard18(String certifiNumber) {
        long birthday = -1;
        if (!TextUtils.isEmpty(certifiNumber)) {
            if (certifiNumber.length() >= 18) {
                // Characters 7 to 14 are taken as yyyyMMdd. For example, 19900307 at indices 6 to
                // 13 parses to the seventh of March of that year.
                birthday = DateUtil.parseTime(certifiNumber.substring(6, 14), "yyyyMMdd");
            }
        }
        return birthday;
    }

    protected long getBirthdayFromIdCard15(String certifiNumber) {
        long birthday = -1;
        if (!TextUtils.isEmpty(certifiNumber)) {
            if (certifiNumber.length() >= 15) {
                // A 15-character number has a six-digit date at indices 6 to 11. The century 19 is
                // prefixed, so 900307 becomes 19900307 before parsing.
                birthday = DateUtil.parseTime("19" + certifiNumber.substring(6, 12), "yyyyMMdd");
            }
        }
        return birthday;
    }

    /**
     * Rows follow the map's keySet iteration order. Every index helper below relies on that same
     * order to turn a stored key into a picker row.
     */
    private ArrayList<OptionInfo> toOptionList(Map<Integer, String> map) {
        ArrayList<OptionInfo> optionList = new ArrayList<>();
        for (Integer key : map.keySet()) {
            optionList.add(new OptionInfo(key, map.get(key)));
        }
        return optionList;
    }

    private int getSexIndex() {
        if (mSexSelectedTextView.getTag() == null) {
            return 0;
        }
        // curSex is an int, so sex == curSex below unboxes and compares values, not Integer
        // references.
        int curSex = (Integer) mSexSelectedTextView.getTag();
        if (-1 == curSex) {
            return 0;
        }
        int index = 0;
        for (Integer sex : User.MAP_SEX.keySet()) {
            if (sex == curSex) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Takes the already filtered map so the returned row matches the picker built from it.
     */
    private int getRelationIndex(Map<Integer, String> map) {
        if (mRelationshipSelectedTextView.getTag() == null) {
            return 0;
        }
        int curRelation = (Integer) mRelationshipSelectedTextView.getTag();
        if (-1 == curRelation) {
            return 0;
        }
        int index = 0;
        for (Integer relation : map.keySet()) {
            if (relation == curRelation) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private int getCertifiTypeIndex() {
        if (mCertifiTypeTextView.getTag() == null) {
            return 0;
        }
        int curType = (Integer) mCertifiTypeTextView.getTag();
        if (-1 == curType) {
            return 0;
        }
        int index = 0;
        for (Integer type : User.MAP_TYPES.keySet()) {
            if (type == curType) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * A missing tag, a -1 tag or a key no longer in the map all give row 0, so the picker always
     * opens on a valid row.
     */
    private int getAddrIndex() {
        if (mAddrTextView.getTag() == null) {
            return 0;
        }
        int curAddr = (Integer) mAddrTextView.getTag();
        if (-1 == curAddr) {
            return 0;
        }
        int index = 0;
        for (Integer addr : User.MAP_ADDRESS.keySet()) {
            if (addr == curAddr) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private int getSocialSecurityIndex() {
        if (mSocialSecurityTextView.getTag() == null) {
            return 0;
        }
        int curSocialSecurity = (Integer) mSocialSecurityTextView.getTag();
        if (-1 == curSocialSecurity) {
            return 0;
        }
        int index = 0;
        for (Integer ss : User.MAP_SHEBAO.keySet()) {
            if (ss == curSocialSecurity) {
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * 构建单列选项选择器，默认选中 pos
     */
    private OptionsPickerView buildOptionsPicker(ArrayList<OptionInfo> options, int pos, final OptionsPickerView.OnOptionsSelectListener optionSelectedCallback) {
        //此处需要隐藏可能存在键盘
        hideKeyboards();
        OptionsPickerView picker = new OptionsPickerView<>(this);
        picker.setPicker(options);
        picker.setSelectOptions(pos);
        picker.setCyclic(false);
        picker.setCancelable(true);
        picker.setOnoptionsSelectListener(optionSelectedCallback);
        return picker;
    }


    protected TimePickerView buildTimePicker(Date defaultDate, final TimePickerView.OnTimeSelectListener dateSelectListener) {
        //此处需要隐藏可能存在键盘
        hideKeyboards();
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // Only years from a hundred before the current year up to the current year can be picked.
        // For a current year Y, that is Y-100 through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        if (null != defaultDate) {
            pvTime.setTime(defaultDate);
        }
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(dateSelectListener);
        return pvTime;
    }

    protected void showConfirmDialog(View.OnClickListener confirmListener) {
        String certifiNumber = "";
        // Uses the same field choice as submitData, but shows the visible texts instead of the
        // tags, and always shows the typed number, even for the insured person themselves.
        if (4 == certifiType) {
            certifiNumber = mCertifiNumber2.getText().toString();
        } else {
            certifiNumber = mCertifiNumber.getText().toString();
        }
        PerInfoPreviewDialog dialog = new PerInfoPreviewDialog(mContext, R.style.CustomUploadChannelDialog);
        dialog.setInfo(getRealName(), mCertifiTypeTextView.getText().toString(), certifiNumber, mBirthdayTextView.getText().toString(), mSexSelectedTextView.getText().toString());
        dialog.setOnConfirmListener(confirmListener);
        dialog.show();
    }

    /**
     * Called by submitData only after validateInput passes, with the values read from the tags;
     * the body here is empty.
     */
    protected void onSave(int certifiType, String certifiNumber, String realName, int sex, String address, int socialSecurity, int relationship, String insurantPhoneNumber, long birthday, String birthdayStr) {

    }

    protected void onSaveSuccess() {
    }

    /**
     * All four fields are hidden because any one of them may hold focus when a picker opens.
     */
    private void hideKeyboards() {
        KeyboardUtil.hideSoftKeyboard(mContext, mRealNameEditText);
        KeyboardUtil.hideSoftKeyboard(mContext, mInsurantPhoneNumberEditText);
        KeyboardUtil.hideSoftKeyboard(mContext, mCertifiNumber);
        KeyboardUtil.hideSoftKeyboard(mContext, mCertifiNumber2);
    }

    private void trackEvent(String eventName) {
        StatisticsInitializer.trackClick(eventName, eventName);
    }

    /**
     * A starred name field means the name shown is not the one to submit, so the facade user's
     * real name is used instead, or "" if there is no user, which makes validateInput report a
     * missing name.
     */
    protected String getRealName() {
        if (mRealNameEditText.getText().toString().contains("*")) {
            User user = InsuranceCallbackFacade.getUser();
            if (user != null) {
                return user.getRealName();
            }
            return "";
        } else {
            return mRealNameEditText.getText().toString().trim();
        }
    }

    protected void traceChanges() {
        if (tracebackEnabled || tracebackActive) {
            // Compares the raw field text, not getRealName, so a starred name that differs from
            // originalRealName is recorded as typed.
            if (!TextUtils.equals(originalRealName, mRealNameEditText.getText().toString())) {
                TraceBackSensorUtil.traceInput(BasePerInforActivity.this, pageName, mRealNameTextView.getText().toString(), mRealNameEditText.getText().toString());
            }
            String certifiNumber = "";
            if (4 == certifiType) {
                certifiNumber = mCertifiNumber2.getText().toString();
            } else {
                certifiNumber = mCertifiNumber.getText().toString();
            }
            // Records the number only when it differs from savedCertifiNumber, using the field
            // that certifiType selects.
            if (!TextUtils.equals(savedCertifiNumber, certifiNumber)) {
                TraceBackSensorUtil.traceInput(BasePerInforActivity.this, pageName, getString(R.string.insurance_certificate_number), certifiNumber);
            }
        }
    }

    /**
     * Records field edits before the back click, matching the order the save button uses.
     */
    protected void handleBack() {
        traceChanges();
        if (tracebackEnabled || tracebackActive) {
            TraceBackSensorUtil.traceClick(this, pageName, "返回");
        }
    }

    /**
     * Each picker calls this right after it applies a choice, so a trace entry exists only when
     * the tag really changed.
     */
    private void recordChange(String title, String content) {
        if (tracebackEnabled || tracebackActive) {
            TraceBackSensorUtil.traceInput(this, pageName, title, content);
        }
    }

    private void recordClick(String content) {
        if (tracebackEnabled || tracebackActive) {
            TraceBackSensorUtil.traceClick(this, pageName, content);
        }
    }

}
