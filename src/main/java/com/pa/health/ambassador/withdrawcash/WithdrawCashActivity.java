/*
 * Shows the user's withdrawable amount and bank card, and lets them withdraw that amount. onCreate
 * builds a WithdrawCashPresenter, which treats this activity as its view and calls showCashData
 * once the cash info loads. showCashData stores cashInfo, fills the text views and enables the
 * withdraw button only for a positive amount. A withdraw tap opens a WithdrawConfirmDialog whose
 * confirm listener asks the presenter to withdraw the stored amount to the stored account. On
 * success, withdrawSuccess shows a toast, posts RewardRefreshEvent and closes the screen.
 */
package com.pa.health.ambassador.withdrawcash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.R2;
import com.pa.health.ambassador.bean.CashInfo;
import com.pa.health.ambassador.navigation.AmbassadorNavigator;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.RewardRefreshEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Registered under this ARouter path so other modules can open the screen by path.
 */
@Route(name = "提现页面", path = "/ambassador/withdrawcash")
public class WithdrawCashActivity extends BaseActivity implements WithdrawCashContract.WithdrawCashView {


    private static final String TAG = WithdrawCashActivity.class.getSimpleName();
    /**
     * These views are assigned by WithdrawCashActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
    @BindView(R2.id.tv_cash_card)
    protected TextView mBankCardTextView;

    @BindView(R2.id.tv_cash_count)
    protected TextView mCountTextView;

    @BindView(R2.id.btn_withdraw)
    protected TextView mWithdrawButton;

    private WithdrawCashPresenter presenter;
    /**
     * Null until showCashData accepts a non-null result, and the withdraw paths check it before
     * use.
     */
    private CashInfo cashInfo;
    /**
     * Built on the first withdraw tap and reused for every later dialog.
     */
    private View.OnClickListener confirmClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ambassador_activity_withdraw_cash);

        initToolbar();
        // The presenter casts the context it receives to WithdrawCashView, so mContext must be
        // this activity or the cast fails.
        presenter = new WithdrawCashPresenter(mContext);
        presenter.loadCashInfo();
    }

    private void initToolbar() {
        initTitle(getString(R.string.ambassador_title_withdraw_cash),mBackClickListener);
    }

    @OnClick(R2.id.ll_cash_card)
    public void onCashCardClick(View view) {
        AmbassadorNavigator.toBankCardNo(mContext, 3);
    }

    @OnClick(R2.id.btn_withdraw)
    public void onWithdrawClick(View view) {
        // Taps before the cash data loads are ignored, since both the dialog and the request read
        // cashInfo.
        if(cashInfo == null){
            return;
        }
        WithdrawConfirmDialog confirmDialog = new WithdrawConfirmDialog(mContext, R.style.ambassador_CustomUploadChannelDialog);
        confirmDialog.setData(cashInfo.getCanGetCashAmount(),
                cashInfo.getBankNameAndTailNo());

        if(confirmClickListener == null){
            confirmClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, WithdrawCashActivity.class);
                    // getAccountInfo needs no null check here because the presenter only passes on
                    // data whose account info is non-null.
                    if(presenter != null && cashInfo != null){
                        presenter.withdraw(cashInfo.getAccountInfo().getAccountNo(),cashInfo.getCanGetCashAmount() );
                    }
                }
            };
        }
        confirmDialog.setConfirmClickListener(confirmClickListener);
        confirmDialog.show();

    }

    @Override
    public void onEventMainThread(Object object) {
        super.onEventMainThread(object);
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
    public void onFailure(int code, String msg) {
        ToastUtil2.getInstance(mContext).show(msg);
    }

    @Override
    public void showCashData(CashInfo info) {
        if (info == null) {
            LogUtil.d(TAG, "get CashData from server is null.");
            return;
        }
        cashInfo = info;
        mBankCardTextView.setText(info.getBankNameAndTailNo());
        String canGetCashAmount = info.getCanGetCashAmount();
        mCountTextView.setText(getString(R.string.ambassador_price_with_yuan,
                canGetCashAmount));
        // Text that cannot be parsed leaves the amount at 0: "abc" disables the button, while
        // "12.50" parses to 12.5 and enables it.
        float countValue = 0 ;
        try{
           countValue = Float.parseFloat(canGetCashAmount);
        }catch (NumberFormatException e){

        }
        if(countValue > 0){
            mWithdrawButton.setTextColor(mContext.getResources().getColor(R.color.white));
            mWithdrawButton.setClickable(true);
        }else{
            mWithdrawButton.setTextColor(mContext.getResources().getColor(R.color.ambassador_login_text_color_disable));
            // Clicks are blocked here rather than in onWithdrawClick; this call overrides the
            // clickable state that setOnClickListener set when the binding attached its listener.
            mWithdrawButton.setClickable(false);
        }
    }

    @Override
    public void withdrawSuccess(){
        ToastUtil2.getInstance(this).show(R.string.ambassador_toast_success_withdraw_cash);
        // Posted before finish so that event subscribers can refresh reward data.
        EventBusUtil.post(new RewardRefreshEvent());
        finish();
    }
}
