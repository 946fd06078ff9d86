/*
 * Collects a certificate type and number, a name, sex, birthday and social-security choice, checks
 * them, and submits them through the presenter's bindIdentity call. Pickers fill the read-only
 * fields and store the chosen map key in each view's tag. Those tags are what validateInput and
 * the submit path read. For certificate type 1 the sex and birthday rows are hidden, and a delayed
 * handler parses both from the typed number. A successful bind asks the presenter to load the
 * bound user; that success marks the cached user bound, posts a result event, then shows the
 * reward dialog or finishes, and finish sets the activity result from the bound flag.
 */
package com.pa.health.usercenter.bindPerInfo;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.lib.common.bean.BoundUser;
import com.pa.health.lib.common.bean.PageConfigInfo;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.app.AppInterfaceProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.cache.LoginHelper;
import com.pa.health.usercenter.cache.PageNavigator;
import com.cylevo.bean.OptionInfo;
import com.cylevo.event.ResultEvent;
import com.cylevo.pageinfo.PageInfoContracts;
import com.cylevo.pageinfo.PageInfoPresenterImpl;
import com.cylevo.util.DateUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.IdCardUtils;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.ToastUtil2;
import com.pingan.spartasdk.SpartaHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

@Route(path = "/usercenter/bindPerInfo", name = "H5转续保流程中的绑定五项信息页面")
public class BindPerInfoActivity extends BaseActivity<BindPerInfoContract.Presenter> implements BindPerInfoContract.View, PageInfoContracts.PageInfoView {

    /**
     * Filled from the launch extras by the generated injector; value 1 hides skip, shows close,
     * and enables the reward dialog after binding.
     */
    @Autowired(name = "intent_bind_type", desc = "绑定五项信息操作类型")
    protected int bindType;
    /**
     * A value of 1 also switches the page to the close-button layout in initView.
     */
    @Autowired(name = "pageStyle", desc = "进入页面的信息")
    protected int entryPageStyle;
    @BindView(R2.id.mTvTips)
    TextView mTvTips;

    /**
     * Stays empty if the SDK call in initView throws; it is passed unchanged with every bind
     * request.
     */
    private String spartaResponse = "";
    private PageInfoContracts.PageInfoPresenter bindPresenter;

    /**
     * Each clickable row opens its picker; both skip and close log the same event and leave
     * through onBackPressed, which ends in the overridden finish.
     */
    @OnClick({R2.id.ll_info_certificate_type, R2.id.ll_info_sex, R2.id.ll_info_birthday, R2.id.tv_next, R2.id.ll_info_social_security, R2.id.v_btn_skip, R2.id.v_btn_close})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_info_certificate_type) {
            showCertificateTypePicker();
        } else if (i == R.id.ll_info_sex) {
            showSexPicker();
        } else if (i == R.id.ll_info_birthday) {
            showBirthdayPicker();
        } else if (i == R.id.tv_next) {
            // Submit runs only when validateInput passes, so the tag casts below find non-null
            // values: sex, type and social security hold Integers and birthday holds a Long.
            if (validateInput()) {
                StatisticsInitializer.trackClick("renewal_binding_submit", "renewal_binding_submit");
                int idType = (Integer)tvCertificateType.getTag();
                String idCard = inputCertificateNumber.getText().toString();
                String idName = inputName.getText().toString().trim();
                int sex = (int) tvSex.getTag();
                long birthday = (long) tvBirthday.getTag();
                String birthdayText = tvBirthday.getText().toString();
                int socialSecurityType = (int) tvSocialSecurity.getTag();
                // Takes the id of the second entry, in key order, of the address map; it does not
                // depend on anything the user entered.
                String addressId = getAddressId();
                // The social-security key is sent as a string; the presenter answers through
                // bindIdentitySuccess or bindIdentityFails.
                mPresenter.bindIdentity(idType, idCard, idName, sex, socialSecurityType + "", addressId, birthday, birthdayText, spartaResponse);
            }
        } else if (i == R.id.ll_info_social_security) {
            showSocialSecurityPicker();
        }else if (i == R.id.v_btn_skip) {
            StatisticsInitializer.trackClick("renewal_binding_jump", "renewal_binding_jump");
            onBackPressed();
        }else if (i == R.id.v_btn_close) {
            StatisticsInitializer.trackClick("renewal_binding_jump", "renewal_binding_jump");
            onBackPressed();
        }
    }

    /**
     * Builds the option list only to read its element at position 1.
     */
    protected String getAddressId() {
        ArrayList<OptionInfo> address = toOptionList(User.MAP_ADDRESS);
        return String.valueOf(address.get(1).getId());
    }

    @Override
    protected int getlayoutId() {
        return R.layout.usercenter_activity_bind_per_info;
    }

    @Override
    protected Presenter createPresenter() {
        return new BindPerInfoPresenterImpl(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Either condition selects the continue-register layout: skip hidden, close shown.
        boolean isContinueRegister = bindType == 1;
        if (entryPageStyle == 1){
            isContinueRegister = true;
        }
        findViewById(R.id.tv_skip).setVisibility(isContinueRegister ? View.GONE : View.VISIBLE);
        findViewById(R.id.v_btn_skip).setVisibility(isContinueRegister ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_close).setVisibility(isContinueRegister ? View.VISIBLE : View.GONE);
        findViewById(R.id.v_btn_close).setVisibility(isContinueRegister ? View.VISIBLE : View.GONE);
        //默认选择身份证
        tvCertificateType.setText(User.MAP_TYPES.get(1));
        // The tag must be set before the watcher is added, because the watcher and handler read it
        // to decide whether to parse the number.
        tvCertificateType.setTag(1);
        addCertificateWatcher();

        bindPresenter = new PageInfoPresenterImpl(this,this);
        // Loads the configured tips text for the key "renewalBindIdentity"; the result arrives in
        // getPageInfoSuccess or getPageInfoFailure.
        bindPresenter.loadPageInfo("renewalBindIdentity");

        SpartaHandler spartaHandler = new SpartaHandler(getApplicationContext());
        try {
            // A failure here is only logged, leaving spartaResponse empty.
            spartaResponse = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addCertificateWatcher() {
        inputCertificateNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only type 1 is parsed. Each edit at 15 or more characters drops any pending
                // message and posts a new one, so parsing runs one second after the last
                // qualifying edit.
                if (tvCertificateType.getTag() != null && 1 == (int) tvCertificateType.getTag()) {
                    if (inputCertificateNumber.getText().toString().length() >= 15) {
                        certificateHandler.removeMessages(0);
                        certificateHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void refreshCertificateInputFilter() {
        // Type 3 gets free text up to 20 characters. Every other type is limited to 18 characters
        // drawn from digits and ASCII letters.
        if (tvCertificateType != null && tvCertificateType.getTag() != null && ((int) tvCertificateType.getTag()) == 3) {
            if (inputCertificateNumber != null) {
                inputCertificateNumber.setInputType(InputType.TYPE_CLASS_TEXT);
                inputCertificateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
        } else if (inputCertificateNumber != null) {
            // The key listener restricts which characters can be typed, and the length filter caps
            // the count.
            inputCertificateNumber.setKeyListener(DigitsKeyListener.getInstance("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM"));
            inputCertificateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
    }

    // 输入停止后根据身份证号解析性别和出生日期
    private Handler certificateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (tvCertificateType != null && tvCertificateType.getTag() != null
                            && (1 == (int) tvCertificateType.getTag())) {
                        long parseBirthday = -1;
                        int parseGender = -1;
                        // Only lengths of exactly 15 or 18 are parsed. A length of 16 or 17 posts
                        // a message but leaves both results at -1.
                        if (15 == inputCertificateNumber.getText().length()) {
                            parseGender = parseGenderFrom15(inputCertificateNumber.getText().toString());
                            parseBirthday = parseBirthdayFrom15(inputCertificateNumber.getText().toString());
                        } else if (18 == inputCertificateNumber.getText().length()) {
                            parseGender = parseGenderFrom18(inputCertificateNumber.getText().toString());
                            parseBirthday = parseBirthdayFrom18(inputCertificateNumber.getText().toString());
                        }
                        // -1 means nothing could be parsed, so the current selection is kept. A
                        // parse error inside the gender methods returns 0, which is still written
                        // here.
                        if (-1 != parseGender) {
                            tvSex.setText(User.MAP_SEX.get(parseGender));
                            tvSex.setTag(parseGender);
                        }
                        if (-1 != parseBirthday) {
                            tvBirthday.setText(DateUtil.formatTime(parseBirthday, "yyyy-MM-dd"));
                            tvBirthday.setTag(parseBirthday);
                            Log.e("Birthday", "Birthday : " + tvBirthday.getText());
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    private boolean validateInput() {
        boolean isVerified = true;

        int gender = tvSex.getTag() != null ? (int) tvSex.getTag() : -1;
        int idType = tvCertificateType.getTag() != null ? (int) tvCertificateType.getTag() : -1;
        int shebaoId = tvSocialSecurity.getTag() != null ? (int) tvSocialSecurity.getTag(): -1;
        // The birthday is parsed again for type 1, so a number submitted before the delayed
        // handler fires still gets a birthday tag. The birthday row is hidden for this type, so it
        // cannot be picked by hand.
        if (1 == idType) {
            long parseBirthday = -1;
            if (15 == inputCertificateNumber.getText().length()) {
                parseBirthday = parseBirthdayFrom15(inputCertificateNumber.getText().toString());
            } else if (18 == inputCertificateNumber.getText().length()) {
                parseBirthday = parseBirthdayFrom18(inputCertificateNumber.getText().toString());
            }
            if (-1 != parseBirthday) {
                tvBirthday.setText(DateUtil.formatTime(parseBirthday, "yyyy-MM-dd"));
                tvBirthday.setTag(parseBirthday);
            }
        }

        // Checks run in order, and only the first failing one shows a toast.
        if (TextUtils.isEmpty(inputName.getText().toString().trim())) {
            isVerified = false;
            ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_real_name));
        } else if (1 == idType && !Pattern.matches("^[\\u4e00-\\u9fa5]+([·|•]?[\\u4e00-\\u9fa5]+)?$", inputName.getText().toString().trim())) {//身份证姓名验证
            isVerified = false;
            ToastUtil2.getInstance().showToast(R.string.usercenter_bind_per_info_error_reg_real_name);
        } else if (TextUtils.isEmpty(inputCertificateNumber.getText().toString())) {
            isVerified = false;
            ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_card_number));
        } else if (-1 == gender) {
            isVerified = false;
            if (1 == idType) {
                ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_birthday));
            } else {
                ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_sex));
            }
        } else if (-1 == idType) {
            isVerified = false;
            ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_card));
        } else if (TextUtils.isEmpty(inputCertificateNumber.getText().toString())) {
            isVerified = false;
            ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_card_number));
        } else if (3 == idType && !Pattern.matches("^[A-Za-z0-9\\u4e00-\\u9fa5]{0,50}$", inputCertificateNumber.getText().toString())) {
            isVerified = false;
            ToastUtil2.getInstance().showToast(R.string.usercenter_bind_per_info_error_reg_card_number);
        }else if(TextUtils.isEmpty(tvBirthday.getText().toString())|| tvBirthday.getTag() == null){
            isVerified = false;
            if (1 == idType) {
                ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_birthday));
            } else {
                ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_birthday_1));
            }
        } else if(-1 == shebaoId) {
            isVerified = false;
            ToastUtil2.getInstance().showToast(getString(R.string.usercenter_bind_per_info_error_no_shebao));
        }
        return isVerified;
    }

    private void showBirthdayPicker() {
        long birthday = DateUtil.parseTime(tvBirthday.getText().toString(), "yyyy-MM-dd");
        // The picker opens on the current birthday if the text is non-empty and parses to a
        // non-zero value; otherwise it opens on the current time.
        TimePickerView pvTime = createTimePicker(!TextUtils.isEmpty(tvBirthday.getText().toString()) && 0 != birthday ? new Date(birthday) : new Date(System.currentTimeMillis()), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int options, Date date) {
                tvBirthday.setText(DateUtil.formatTime(date.getTime(), "yyyy-MM-dd"));
                // The tag keeps the raw milliseconds, and the text keeps only the day.
                tvBirthday.setTag(date.getTime());
            }
        });
        pvTime.show();
    }

    protected TimePickerView createTimePicker(Date birthday, TimePickerView.OnTimeSelectListener onTimeSelectListener) {
        hideKeyboards();

        TimePickerView pvTime = new TimePickerView(BindPerInfoActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the selectable years run from Y-100 through Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));

        if (birthday != null) {
            pvTime.setTime(birthday);
        }
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(onTimeSelectListener);
        return pvTime;
    }

    private void showSexPicker() {
        final ArrayList<OptionInfo> sex = toOptionList(User.MAP_SEX);
        OptionsPickerView optionsSheet = createOptionPicker(sex, getSexIndex(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                tvSex.setText(User.MAP_SEX.get(sex.get(options1).getId()));
                tvSex.setTag(sex.get(options1).getId());
            }
        });
        optionsSheet.show();
    }

    /**
     * Returns the position of the stored key within MAP_SEX's key iteration. toOptionList uses the
     * same iteration, so the position matches the picker row. A missing tag, -1, or an unknown key
     * falls back to row 0.
     */
    private int getSexIndex() {
        if (tvSex.getTag() == null) {
            return 0;
        }
        int tag = (int) tvSex.getTag();
        if (-1 == tag) {
            return 0;
        }
        int index = 0;
        for (Integer key : User.MAP_SEX.keySet()) {
            if (key == tag) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private void showCertificateTypePicker() {//证件类型
        final ArrayList<OptionInfo> types = toOptionList(User.MAP_TYPES);
        OptionsPickerView picker = createOptionPicker(types, getCertificateTypeIndex(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                // The comparison is wrapped because a missing tag makes the cast throw; in that
                // case the exception is logged and the number is not cleared.
                int id = types.get(options1).getId();
                try{
                if(id != (int)tvCertificateType.getTag()){//与之前的证件类型不相同时，清空证件号
                    inputCertificateNumber.setText("");
                }
            } catch (Exception e){
                e.printStackTrace();
            }
                tvCertificateType.setText(User.MAP_TYPES.get(types.get(options1).getId()));
                tvCertificateType.setTag(id);

                // Runs after the tag is updated, since the filter choice reads the new tag.
                refreshCertificateInputFilter();

                // Type 1 hides sex and birthday, because both come from the number.
                if(1 == id){//身份证
                    llInfoSex.setVisibility(View.GONE);
                    llInfoBirthday.setVisibility(View.GONE);
                }else{
                    llInfoSex.setVisibility(View.VISIBLE);
                    llInfoBirthday.setVisibility(View.VISIBLE);
                    //如果切换了证件类型，但是生日不为空，需要刷新tvBirthday的tag，tag为long类型
                    if(!TextUtils.isEmpty(tvBirthday.getText().toString())){
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        long mills = 0;
                        try {
                            mills = simpleDateFormat.parse(tvBirthday.getText().toString()).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvBirthday.setTag(mills);
                    }
                }
            }
        });
        picker.show();
    }

    /**
     * Same key-order lookup as getSexIndex, over MAP_TYPES.
     */
    private int getCertificateTypeIndex() {
        if (tvCertificateType.getTag() == null) {
            return 0;
        }
        int tag = (int) tvCertificateType.getTag();
        if (-1 == tag) {
            return 0;
        }
        int index = 0;
        for (Integer key : User.MAP_TYPES.keySet()) {
            if (key == tag) {
                return index;
            }
            index++;
        }
        return 0;
    }

    private void showSocialSecurityPicker() {//社保信息
        final ArrayList<OptionInfo> types = toOptionList(User.MAP_SHEBAO);
        OptionsPickerView picker = createOptionPicker(types, getSocialSecurityIndex(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                tvSocialSecurity.setText(User.MAP_SHEBAO.get(types.get(options1).getId()));
                tvSocialSecurity.setTag(types.get(options1).getId());
            }
        });
        picker.show();
    }

    /**
     * Same key-order lookup as getSexIndex, over MAP_SHEBAO.
     */
    private int getSocialSecurityIndex() {
        if (tvSocialSecurity.getTag() == null) {
            return 0;
        }
        int tag = (int) tvSocialSecurity.getTag();
        if (-1 == tag) {
            return 0;
        }
        int index = 0;
        for (Integer key : User.MAP_SHEBAO.keySet()) {
            if (key == tag) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @BindView(R2.id.ll_info_sex)
    View llInfoSex;
    @BindView(R2.id.ll_info_birthday)
    View llInfoBirthday;
    @BindView(R2.id.tv_social_security)
    TextView tvSocialSecurity;
    /**
     * Holds the selected certificate type key as an Integer tag; that tag drives parsing, input
     * filters and validation.
     */
    @BindView(R2.id.tv_certificate_type)//证件类型
            TextView tvCertificateType;
    @BindView(R2.id.input_name)
    EditText inputName;//姓名
    @BindView(R2.id.input_certificate_number)
    EditText inputCertificateNumber;//证件号
    @BindView(R2.id.tv_sex)//性别
            TextView tvSex;
    @BindView(R2.id.tv_birthday)  //出生日期
            TextView tvBirthday;

    /**
     * Builds one option per map entry in the map's key iteration order. The index lookups and
     * getAddressId rely on this same order.
     */
    private ArrayList<OptionInfo> toOptionList(Map<Integer, String> map) {
        ArrayList<OptionInfo> types = new ArrayList<>();
        for (Integer key : map.keySet()) {
            types.add(new OptionInfo(key, map.get(key)));
        }
        return types;
    }

    /**
     * The index only preselects a row; the listener receives the row position, and callers map it
     * back through their own list.
     */
    private OptionsPickerView createOptionPicker(ArrayList<OptionInfo> choices, int index, OptionsPickerView.OnOptionsSelectListener onOptionsSelectedListener) {
        hideKeyboards();

        OptionsPickerView optionPicker = new OptionsPickerView<>(this);
        optionPicker.setPicker(choices);
        optionPicker.setSelectOptions(index);
        optionPicker.setCyclic(false);
        optionPicker.setCancelable(true);
        optionPicker.setOnoptionsSelectListener(onOptionsSelectedListener);
        return optionPicker;
    }

    private void hideKeyboards() {
        KeyboardUtil.hideSoftKeyboard(this, inputCertificateNumber);
        KeyboardUtil.hideSoftKeyboard(this, inputName);
    }

    /**
     * 根据身份证第15位判断性别,单数为男性
     */
    protected int parseGenderFrom15(String idCard) {
        if (TextUtils.isEmpty(idCard))
            return -1;
        else {
            // The prefix check takes every character except the last. For 15 characters the last
            // one decides: for example, a final 3 is odd and gives 1, and a final 4 gives 2.
            boolean valideIdCard = IdCardUtils.isValidIdPrefix(idCard.substring(0, idCard.length() - 1));
            if (!valideIdCard || idCard.length() < 15)
                return -1;
            else {
                try {
                    // A non-digit final character makes parseInt throw, and the method then
                    // returns 0 rather than -1.
                    int tempid = Integer.parseInt(idCard.substring(idCard.length() - 1, idCard.length()));
                    if (tempid % 2 == 0)
                        return 2;
                    else
                        return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
    }

    /**
     * 根据身分证第17位确定性别
     */
    protected int parseGenderFrom18(String idCard) {
        if (TextUtils.isEmpty(idCard))
            return -1;
        else {
            // For 18 characters the second-to-last character decides the result. The last
            // character is skipped, so a trailing letter does not affect it.
            boolean validIdCard = IdCardUtils.isValidIdPrefix(idCard.substring(0, idCard.length() - 1));
            if (!validIdCard || idCard.length() < 18)
                return -1;
            else {
                try {
                    int tempid = Integer.parseInt(idCard.substring(idCard.length() - 2, idCard.length() - 1));
                    if (tempid % 2 == 0)
                        return 2;
                    else
                        return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        }
    }

    /**
     * 根据身份证号码18位获取出生日期
     */
    protected long parseBirthdayFrom18(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 18)
            return -1;
        else return DateUtil.parseTime(idCard.substring(6, 14), "yyyyMMdd");
    }

    /**
     * 根据身份证号码15位获取出生日期
     */
    protected long parseBirthdayFrom15(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 15)
            return -1;
        else return DateUtil.parseTime("19" + idCard.substring(6, 12), "yyyyMMdd");
    }

    @Override
    public void bindIdentitySuccess(JSONObject data) {
        if (data.containsKey("desc")) {
            String desc = data.getString("desc");
            if (!TextUtils.isEmpty(desc)) {
                ToastUtil2.getInstance().showToast(desc);
            }
            // The reward text is updated only when "desc" is present; otherwise it keeps its
            // previous value, which starts as null.
            integralText = data.containsKey("integral") ? data.getString("integral") : "";
        }
        // Binding alone does not finish the page; the bound-user load decides through
        // boundIdentitySuccess or boundIdentityFails.
        mPresenter.loadBoundUser();
    }

    @Override
    public void bindIdentityFails(String err) {
        ToastUtil2.getInstance().showToast(err);
    }

    @Override
    public void boundIdentitySuccess(BoundUser boundUser) {
        // The cached user is marked bound, so the check in finish can report RESULT_OK.
        User user = LoginHelper.getUser();
        if (user != null) {
            user.setHasBound(1);
            LoginHelper.setUser(user);
        }

        EventBusUtil.post(new ResultEvent("", 1100, ""));

        // Type 1 shows the reward dialog when reward text exists, and closes otherwise. All other
        // types close right away.
        if (bindType == 1) {
            if (!TextUtils.isEmpty(integralText)){
                showBindSuccessDialog();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private BindRewardDialog bindSuccessDialog;
    private String integralText;

    private void showBindSuccessDialog() {
        // The dialog is created once and reused. Only the score text is refreshed on each show.
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new BindRewardDialog(this);
            bindSuccessDialog.setButtonListeners(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageNavigator.openIntegralTask(BindPerInfoActivity.this);
                    finish();
                }
            });
        }

        bindSuccessDialog.setScore(integralText);
        bindSuccessDialog.show();
    }

    @Override
    public void finish() {
        // Every exit, including skip, close and back, passes through here. The result is OK only
        // if the app provider's user has a bound flag equal to 1.
        User user = (User) ARouter.getInstance().navigation(AppInterfaceProvider.class).getUser();
        if (user != null && user.getHasBound() != null && user.getHasBound().equals(1)) {
            setResult(Activity.RESULT_OK);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void boundIdentityFails(String err) {
        ToastUtil2.getInstance().showToast(err);
    }

    @Override
    public void getPageInfoSuccess(PageConfigInfo configInfo) {
        if( null != mTvTips) {
            // An empty or missing content value leaves the layout's default tips text in place.
            if ( null != configInfo && !TextUtils.isEmpty(configInfo.getContent())) {
                mTvTips.setText(configInfo.getContent());
            }
        }
    }

    @Override
    public void getPageInfoFailure() {

    }
}
