/*
 * Screen for adding or changing a bank card, reachable through its ARouter path. It is the passive
 * side of BankCardNoContract. onCreate builds a BankCardPresenter and hands it the launch intent,
 * and the presenter then fills the screen through the View2 methods. Taps are gathered in onClick
 * and forwarded to the presenter. The chosen bank and city ids travel as tags on their TextViews,
 * next to the names they display. onDestroy detaches the presenter.
 */
package com.pa.health.ambassador.bankcardno;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.R2;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.ToastUtil2;

@Route(name = "添加、修改银行卡", path = "/ambassador/bankcardno")
public class BankCardNoActivity extends BaseActivity implements BankCardNoContract.View2 {
    /**
     * These fields are assigned by BankCardNoActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R2.id.tv_account_name)
    protected TextView mAccountNameTextView;
    @BindView(R2.id.tv_certificate_number)
    protected TextView mCertiNumberTextView;
    @BindView(R2.id.tv_bank)
    protected TextView mBankTextView;
    @BindView(R2.id.tv_city_selected)
    protected TextView mCityTextView;
    @BindView(R2.id.edit_card_no_selected)
    protected EditText mCardNoEditText;
    @BindView(R2.id.tv_phone)
    protected TextView mPhoneNumberTextView;
    @BindView(R2.id.tv_code)
    protected EditText mCodeEditText;
    @BindView(R2.id.tv_send_code)
    protected TextView mSendCodeTextView;
    @BindView(R2.id.btn_done)
    protected Button mDoneButton;
    private BankCardNoContract.Presenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is built, so the views exist when handleIntent
        // starts calling View2 methods.
        setContentView(R.layout.ambassador_activity_bank_card_no);
        initTitle(R.string.ambassador_title_add_bank_card, mBackClickListener);
        presenter = new BankCardPresenter(mContext);
        // The intent carries the add-or-modify type put there by AmbassadorNavigator.toBankCardNo.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void setTitleNavBar(String nav) {
        initTitle(nav, mBackClickListener);
    }

    @Override
    public void initFixedInfo(String accountName, String certiNumber, String phoneNumber) {
        mAccountNameTextView.setText(accountName);
        mCertiNumberTextView.setText(certiNumber);
        mPhoneNumberTextView.setText(phoneNumber);
    }

    @Override
    public void setBankName(String name, String id) {
        mBankTextView.setText(name);
        // The id is stored as a tag so that onClick can later pass it to selectBank and submit.
        // Until this method runs, the tag is null.
        mBankTextView.setTag(id);
    }

    @Override
    public void setBankCity(String name, String id) {
        mCityTextView.setText(name);
        // Same scheme as the bank: the city name is shown and the city id is stored in the tag.
        mCityTextView.setTag(id);
    }

    @Override
    public void setBankNo(String no) {
        mCardNoEditText.setText(no);
    }

    @Override
    public void setDoneButton(String title) {
        mDoneButton.setText(title);
    }

    @Override
    public void setSendCodeState() {
        // Returns quietly if unbind has already cleared the field.
        if (mSendCodeTextView == null) return;
        mSendCodeTextView.setText(R.string.ambassador_again_send_code);
        mSendCodeTextView.setEnabled(true);
        mSendCodeTextView.setTextColor(getResources().getColor(R.color.primary));
    }

    @Override
    public void setSendCodeText(String text) {
        if (mSendCodeTextView == null) return;
        mSendCodeTextView.setText(text);
    }

    @Override
    public void bindBankCardSuccess(String msg) {
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * One handler serves all four clickable views; the generated binding forwards each debounced
     * click here.
     */
    @OnClick({R2.id.tv_send_code, R2.id.rl_bank, R2.id.rl_city, R2.id.btn_done})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_code) {
            // The phone number is read back from the screen, where initFixedInfo put it.
            String phone = mPhoneNumberTextView.getText().toString();
            presenter.sendCode(phone);
        } else if (id == R.id.rl_bank) {
            // The current tag, possibly null, is passed on, so the presenter can tell whether a
            // bank is already chosen.
            presenter.selectBank(mBankTextView.getTag());
        } else if (id == R.id.rl_city) {
            presenter.selectCity(mCityTextView.getTag());
        } else if (id == R.id.btn_done) {
            // The ids stay Object as read from the tags; interpreting them is left to the
            // presenter.
            Object bankId = mBankTextView.getTag();
            String bankName = mBankTextView.getText().toString();
            Object cityId = mCityTextView.getTag();
            String cityName = mCityTextView.getText().toString();
            String cardNo = mCardNoEditText.getText().toString();
            String code = mCodeEditText.getText().toString();
            presenter.submit(bankId, bankName, cityId, cityName, cardNo, code);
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
    public void onFailure(int statusCode, String content) {
        ToastUtil2.getInstance(mContext).show(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that follows an onCreate which failed before the presenter was
        // assigned.
        if(presenter!=null){
            presenter.detach();
        }
    }
}
