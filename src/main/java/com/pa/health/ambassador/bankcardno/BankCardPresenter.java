package com.pa.health.ambassador.bankcardno;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.BankInfo;
import com.pa.health.ambassador.bean.BankList;
import com.pa.health.insurance.claims.model.entity.BankProvince;
import com.pa.health.ambassador.bean.CashInfo;
import com.pa.health.comp.service.bean.OptionCodeInfo;
import com.pa.health.ambassador.navigation.AmbassadorNavigator;
import com.pa.health.ambassador.provider.AmbassadorSession;
import com.pa.health.lib.common.bean.User;
import com.cylevo.callback.ActionCallback;
import com.cylevo.callback.BaseCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;

/**
 * All in all, the class BankCardPresenter deals with payment card operations. It provides several methods to handle
 * intent, submit, select bank, select city, send code, detach.
 * The handleIntent method sets the nav bar title and button text, based on the bank card action.
 * The submit method binds the bank card with user info and SMS code.
 * The selectBank and selectCity methods load the bank and city options if needed and show the pickers.
 * The detach method cancels the countdown timer.
 */
public class BankCardPresenter implements BankCardNoContract.Presenter {
    /**
     * The model, views, countdown timer, and context used to handle the bank card data.
     */
    private Context context;
    private BankCardNoContract.Model model;
    private BankCardNoContract.View2 view;
    private BankCardDataSource remoteSource;
    private CountDownTimer countDownTimer;
    /**
     * Pickers are built on first use and then reused, so a preselection passed on later calls has
     * no effect.
     */
    private OptionsPickerView bankPicker ;
    private OptionsPickerView cityPicker ;
    /**
     * Option lists are filled from the server on the first selection. While a list is non-empty,
     * the server is not asked again.
     */
    private ArrayList<OptionCodeInfo> bankOptions;
    private ArrayList<OptionCodeInfo> cityOptions;
    /**
     * isCounting is true from the first tick until onFinish. sendCode checks it so that a second
     * successful send does not restart a running countdown.
     */
    private boolean isCounting ;
    /**
     * bankCardAction comes from the intent extra "intent_name_add_and_modify_bank". 0 adds a card,
     * 1 modifies it, 2 adds and then goes to withdrawal, and 3 modifies and then opens withdrawal.
     * Any other value sets no title and makes onBindSuccess do nothing, so the screen stays open.
     */
    private int bankCardAction ;
    private SendCodeSource sendCodeSource;

    /**
     * The constructor takes a Context object as a parameter and initializes the instance variables context, view, model,
     * sendCodeSource, and remoteSource. Specifically, it casts the given context to a BankCardNoContract.View2 object
     * and assigns it to the view variable, creates a BankCardModel object with the given context and assigns it to the
     * model variable, creates a SendCodeSource object with the given context and assigns it to the sendCodeSource
     * variable, and creates a BankCardRemoteSource object with the given context and assigns it to the remoteSource
     * variable.
     */
    public BankCardPresenter(Context context) {
        // This is a 60 s countdown with 1 s ticks. The timer is created before context is
        // assigned, but onTick reads the field when it fires, not now.
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (BankCardPresenter.this.context != null) {
                    // The text is whole seconds left followed by the resend string; for example,
                    // 42700 ms gives "42" plus that string.
                    view.setSendCodeText(millisUntilFinished / 1000 + BankCardPresenter.this.context.getString(R.string.ambassador_login_resend));
                    isCounting = true;
                }
            }
            public void onFinish() {
                view.setSendCodeState();
                isCounting = false;
            }
        };
        bankOptions = new ArrayList<>();
        cityOptions = new ArrayList<>();
        isCounting = false;
        bankCardAction = 0;
        this.context = context;
        // The context must implement BankCardNoContract.View2, or this cast throws
        // ClassCastException.
        this.view = (BankCardNoContract.View2) context;
        model = new BankCardModel(context);
        sendCodeSource = new SendCodeSource(context);
        remoteSource = new BankCardRemoteSource(context);
    }

    /**
     * The handleIntent method is used to handle intents. It takes in an Intent object as a parameter and returns nothing.
     * Specifically, it sets the fixed information of the bank card view using the user information stored in the current
     * session, reads the action type from the intent, and sets the title and done button text for the view accordingly.
     * If the action type is 0, it sets the title navigation bar to "ambassador_title_add_bank_card"
     * and the done button to "ambassador_title_selected_upload_right_done". If the action type is 1 or 3, it sets the
     * title navigation bar to "ambassador_title_modify_bank_card" and the done button to
     * "ambassador_title_selected_upload_right_done" and requests the bank information to fill the view with it.
     * If the action type is 2, it sets the title navigation bar to "ambassador_title_add_bank_card" and the done button
     * to "ambassador_btn_next".
     */
    @Override
    public void handleIntent(Intent intent) {
        /*初始化信息*/
        User user = AmbassadorSession.getUser();
        // Name, ID card number and phone come from the session user, not from the intent.
        view.initFixedInfo(user.getRealName(), user.getIdCardNo(), user.getPhone());
        if (bankOptions != null && bankOptions.size() > 0) {
            fillBankInfo(null, null, null);
        }
        if (cityOptions != null && cityOptions.size() > 0) {
            fillBankInfo(null, null, null);
        }
        // This defaults to 0 (add) when the extra is absent.
        bankCardAction = intent.getIntExtra("intent_name_add_and_modify_bank", 0);
        if (0 == bankCardAction) {
            view.setTitleNavBar(context.getString(R.string.ambassador_title_add_bank_card));
            view.setDoneButton(context.getString(R.string.ambassador_title_selected_upload_right_done));
        } else if (1 == bankCardAction || 3 == bankCardAction) {
            // Only the modify flows (1 and 3) load the stored card, so that its bank, province and
            // number can be prefilled through cashInfoCallback.
            view.setTitleNavBar(context.getString(R.string.ambassador_title_modify_bank_card));
            view.setDoneButton(context.getString(R.string.ambassador_title_selected_upload_right_done));
            /*初始化银行卡信息*/
            model.requestBankInfo(cashInfoCallback);
        } else if (2 == bankCardAction) {
            view.setTitleNavBar(context.getString(R.string.ambassador_title_add_bank_card));
            view.setDoneButton(context.getString(R.string.ambassador_btn_next));
        }
    }

    /**
     * This method is used to submit bank card information to the server for binding. It receives the bank code, bank
     * name, city code, city name, card number, and SMS code as parameters, and returns nothing.
     * Specifically, it first tries to cast the bank code and city code to String objects.
     * Then, it checks if the card number and SMS code are not empty strings, and if so, it retrieves the user information
     * from the AmbassadorSession and shows a progress bar on the view. It calls the bindBankCard method of the model with
     * the user's phone number, bank code, bank name, city code, city name, user's real name, card number, and SMS code.
     * If the binding operation is successful, it marks the user as having a bound bank card, hides the progress bar and
     * calls the onBindSuccess method. If the binding operation fails, it hides the progress bar and displays the error
     * on the view.
     */
    @Override
    public void submit(Object bankCode, String bankName, Object cityCode, String cityName, String cardNo, String code) {
        String bankCodeTemp = null;
        String cityCodeTemp = null ;
        // A non-String code throws ClassCastException, which is caught. The code is then sent as
        // null and the submit still goes ahead.
        try {
            bankCodeTemp = (String)bankCode ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cityCodeTemp = (String)cityCode ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is sent and no progress is shown unless both the card number and the SMS code
        // are non-empty. checkInput shows the toast.
        if (checkInput(cardNo, code)) {
            final User user = AmbassadorSession.getUser();
            view.showProgress();
            model.bindBankCard(user.getPhone(), bankCodeTemp, bankName,
                    cityCodeTemp, cityName, user.getRealName(), cardNo, code, new ActionCallback() {
                        @Override
                        public void onSuccess() throws Exception {
                            // The flag is saved to the session before onBindSuccess navigates or
                            // finishes, so the stored user already shows a bound card when the
                            // next screen starts.
                            User usertemp = AmbassadorSession.getUser();
                            usertemp.setHasBoundBankCard(1);
                            AmbassadorSession.saveUser(usertemp);
                            view.hideProgress();
                            onBindSuccess();
                        }

                        @Override
                        public boolean handleError(int errorCode, String errorMsg) {
                            view.hideProgress();
                            view.onFailure(errorCode, errorMsg);
                            return true;
                        }
                    });
        }
    }

    /**
     * This method is responsible for selecting a bank. It receives a bank code as a parameter.
     * Specifically, if bankOptions is not empty, it shows the bank picker obtained from the getBankPicker
     * method. If bankOptions is empty, it shows the progress bar, fills the bank options with the bank list obtained
     * from the remoteSource, and then shows the bank picker.
     */
    @Override
    public void selectBank(Object bankCode) {
        // The server is asked only while the list is empty. An empty response leaves it empty, so
        // the next tap asks again.
        if (bankOptions.size() > 0) {
            getBankPicker(bankCode).show();
        } else {
            view.showProgress();
            remoteSource.loadBankCard(new ObjectCallback<BankList>(BankList.class) {
                @Override
                public void onData(BankList bankList) throws Exception {
                    view.hideProgress();
                    // Each bank becomes an option with its bank code as the code and its bank name
                    // as the display text.
                    for (BankInfo info : bankList.getContent()) {
                        OptionCodeInfo info2 = new OptionCodeInfo(info.getBankCode(), info.getBankName());
                        bankOptions.add(info2);
                    }
                    getBankPicker(bankCode).show();
                }

                @Override
                public boolean handleError(int errorCode, String errorMsg) {
                    view.hideProgress();
                    view.onFailure(errorCode, errorMsg);
                    return true;
                }
            });
        }
    }

    /**
     * This method is responsible for selecting a city from a list of cities. It receives a cityCode as an object and
     * returns nothing. Specifically, it checks if the size of the cityOptions list is greater than zero. If it is, it
     * shows the city picker obtained from the getCityPicker() method. If it is not, it shows the progress bar,
     * loads the bank province list using the remoteSource object, and populates the cityOptions list with it.
     * Once the data is loaded, it hides the progress bar and shows the city picker.
     */
    @Override
    public void selectCity(Object cityCode) {
        if (cityOptions.size() > 0) {
            getCityPicker(cityCode).show();
        }else{
            view.showProgress();
            remoteSource.loadBankCardList(new ObjectCallback<BankProvince>(BankProvince.class) {
                @Override
                public void onData(BankProvince bankProvince) throws Exception {
                    view.hideProgress();
                    // Cities use abbrName as both code and display name, so a city's code always
                    // equals its display text. buildCityPicker and fillBankInfo rely on that.
                    for(BankProvince.ContentBean bean:bankProvince.getContent()){
                        //通过abbrName来获取城市
                        OptionCodeInfo info2 = new OptionCodeInfo(bean.getAbbrName(), bean.getAbbrName());
                        cityOptions.add(info2);
                    }
                    getCityPicker(cityCode).show();
                }

                @Override
                public boolean handleError(int errorCode, String errorMsg) {
                    view.hideProgress();
                    view.onFailure(errorCode, errorMsg);
                    return true;
                }
            });
        }
    }

    /**
     * This method is responsible for getting the picker used for selecting a bank. It takes an Object argument
     * bankCode, which represents the currently selected bank code, and tries to cast it to a String.
     * If bankPicker is null, it calls the buildBankPicker method to initialize it.
     * Finally, the method returns the bank picker.
     */
    private OptionsPickerView getBankPicker(Object bankCode) {
        String bankCodeTemp = null;
        try {
            bankCodeTemp = (String) bankCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The code only matters when the picker is first built; after that the cached picker is
        // returned unchanged.
        if (null == bankPicker){
            buildBankPicker(bankCodeTemp);
        }
        return bankPicker ;
    }

    /**
     * This method is used to retrieve the city picker object based on the given cityCode parameter. If the cityCode
     * cannot be cast to String, it catches the exception, prints its stack trace and builds the picker without it.
     * If cityPicker is null, it builds it using the buildCityPicker method, then returns it.
     */
    private OptionsPickerView getCityPicker(Object cityCode) {
        String cityCodeTemp = null;
        try {
            cityCodeTemp = (String) cityCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == cityPicker){
            buildCityPicker(cityCodeTemp);
        }
        return cityPicker ;
    }

    /**
     * The sendCode method takes a phone number as input and sends an authentication code to the specified phone number
     * using the sendCode method of the sendCodeSource object. A progress dialog is shown while the request is being sent
     * and is hidden once the request is complete. The countDownTimer is started if it is not already counting and the
     * request is successful. If the request fails, an error message is displayed.
     */
    @Override
    public void sendCode(String phone) {
        view.showProgress();
        sendCodeSource.sendCode(phone, new BaseCallback() {
            @Override
            public void handleBody(String body) {
                // countDownTimer is null after detach, so a late response starts nothing. A count
                // that is already running is not restarted.
                if (countDownTimer != null && !isCounting) {
                    countDownTimer.start();
                }
                view.hideProgress();
            }

            @Override
            public boolean handleError(int i, String errorMsg) {
                view.hideProgress();
                view.onFailure(i, errorMsg);
                return false;
            }
        });
    }

    /**
     * This method is called when the presenter's lifecycle is detached. It cancels any ongoing countdown timer and sets
     * the countdown timer to null to release any resources held by the timer.
     */
    @Override
    public void detach() {
        // Setting the field to null also stops sendCode from starting a countdown after detach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * It is a callback method which will be called after a user has successfully bound their bank card.
     * It checks the bank card action type and reacts accordingly.
     * If the action type is 0, it will show the add success message to the user and close the current view.
     * If the action type is 1, it will show the modify success message to the user and close the current view.
     * If the action type is 2 or 3, it will navigate on with the AmbassadorNavigator and close the current view.
     */
    private void onBindSuccess() {
        // Add and modify (0 and 1) show a toast and close. Actions 2 and 3 open withdrawal screens
        // and close without a toast. Other values do nothing.
        if (0 == bankCardAction) {
            view.bindBankCardSuccess(context.getString(R.string.ambassador_toast_add_bank_success));
            view.finish();
        }
        else if (1 == bankCardAction) {
            view.bindBankCardSuccess(context.getString(R.string.ambassador_toast_modify_bank_success));
            view.finish();
        }
        else if (2 == bankCardAction) {
            AmbassadorNavigator.toWithdrawCash(context);
            view.finish();
        }
        else if (3 == bankCardAction) {
            AmbassadorNavigator.openWithdrawCash(context, true);
            view.finish();
        }
    }

    // 获取银行卡信息
    private ObjectCallback cashInfoCallback = new ObjectCallback<CashInfo>(CashInfo.class) {
        @Override
        public void onData(CashInfo data) throws Exception {
            // The account's province code and name fill the city field. Without account info,
            // nothing is prefilled.
            if (data != null && data.getAccountInfo() != null) {
                OptionCodeInfo bankInfo = new OptionCodeInfo(
                        data.getAccountInfo().getBankCode(),data.getAccountInfo().getBankName());
                OptionCodeInfo cityInfo = new OptionCodeInfo(
                        data.getAccountInfo().getBankProvinceCode(),data.getAccountInfo().getBankProvinceName());
                fillBankInfo(bankInfo, cityInfo, data.getAccountInfo().getAccountNo());
            }
        }
    };

    /**
     * This method fills bank information in the user interface. It takes three parameters as input: bankInfo, cityInfo,
     * and cardNo. Specifically, if bankInfo is not null, it calls the setBankName method of the view object and passes
     * the bank display name and code. Similarly, if cityInfo is not null, it calls the setBankCity method of the view
     * object and passes the city display name as both name and code. If cardNo is not empty, it calls the setBankNo
     * method of the view object and passes the card number.
     */
    private void fillBankInfo(OptionCodeInfo bankInfo, OptionCodeInfo cityInfo, String cardNo) {
        if (bankInfo != null) {
            view.setBankName(bankInfo.getDisplayName(), bankInfo.getCode());
        }
        if (cityInfo != null) {
            // The display name is passed as the city code too, which matches the options built in
            // selectCity where both are abbrName.
            view.setBankCity(cityInfo.getDisplayName(), cityInfo.getDisplayName());
        }
        // The card number is set only when non-empty, so an empty stored number keeps whatever the
        // field already shows.
        if (!TextUtils.isEmpty(cardNo)) {
            view.setBankNo(cardNo);
        }
    }

    /**
     * This method builds a bank selection picker in the user interface. It takes one parameter: bankCode, which is a
     * String representing the default bank selection. Specifically, it creates a new picker for the bank selection and
     * sets the bank options using the bankOptions list.
     * It then checks if bankCode is not empty. If it is not empty, it iterates through the bankOptions list and checks
     * if any bank code matches the given bankCode. If a match is found, it sets the default selection in the picker to
     * that bank. If bankCode is empty, it sets the default selection in the picker to the first bank in the list.
     * Finally, it configures the picker and sets a listener that updates the view object with the selected bank name
     * and code.
     */
    private void buildBankPicker(String bankCode) {
        bankPicker = new OptionsPickerView<>(context);
        bankPicker.setPicker(bankOptions);//条目
        // With a code, a(int) gets the matching index, and with no match it is not called at all.
        // An empty code passes 0.
        if (!TextUtils.isEmpty(bankCode)) {
            for(int ins = 0; ins < bankOptions.size(); ins++) {
                if (TextUtils.equals(bankCode, bankOptions.get(ins).getCode())) {
                    bankPicker.setSelectOptions(ins);
                    break;
                }
            }
        } else {
            bankPicker.setSelectOptions(0);
        }
        // 循环滚动
        bankPicker.setCyclic(false);
        // 可否点击外部取消
        bankPicker.setCancelable(true);
        bankPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // options1 indexes bankOptions, the list the picker was given.
                view.setBankName(bankOptions.get(options1).getDisplayName(), bankOptions.get(options1).getCode());
            }
        });
    }

    /**
    * Builds the picker for selecting a city; the preselected entry is matched by its display name.
     */
    private void buildCityPicker(String cityCode) {
        cityPicker = new OptionsPickerView<>(context);
        cityPicker.setPicker(cityOptions);//条目
        if (!TextUtils.isEmpty(cityCode)) {
            for(int ins = 0; ins < cityOptions.size(); ins++) {
                // The match is on display name, which equals the code for city options.
                if (TextUtils.equals(cityCode, cityOptions.get(ins).getDisplayName())) {
                    cityPicker.setSelectOptions(ins);
                    break;
                }
            }
        } else {
            cityPicker.setSelectOptions(0);
        }
        // 循环滚动
        cityPicker.setCyclic(false);
        // 可否点击外部取消
        cityPicker.setCancelable(true);
        cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                view.setBankCity(cityOptions.get(options1).getDisplayName(), cityOptions.get(options1).getCode());
            }
        });
    }

    /**
     * Checks that the card number and the SMS code are filled in
     */
    private boolean checkInput(String cardNo, String code) {
        // The card number is checked first, so when both are empty only the card-number toast
        // appears.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil2.getInstance(context).show(R.string.ambassador_toast_bank_card);
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil2.getInstance(context).show(R.string.ambassador_input_code);
            return false;
        }
        return true;
    }
}
