/*
 * Drives the refund-account screen by pairing a model built from SetRefundAccountRepository with
 * the screen's view. Loading account details for a bank card number and saving the account fields
 * both show the loading indicator, subscribe to the model's request, and hide the indicator in
 * both callbacks before handing the result to the view. The two picker builders set up the same
 * non-cyclic, cancelable options picker from a list, a starting index and a selection listener.
 */
package com.pa.health.insurance.refund.presenter;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pa.health.insurance.refund.contract.SetRefundAccountContract;
import com.pa.health.insurance.refund.repository.SetRefundAccountRepository;
import com.pa.health.insurance.refund.bean.SetRefundAccountCommitResp;
import com.pa.health.insurance.refund.bean.SetRefundAccountResp;
import com.cylevo.bean.OptionInfoNew;
import com.cylevo.util.ToastUtil2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Description：退款账户
 */
public class SetRefundAccountPresenter extends BasePresenter<SetRefundAccountContract.SetRefundAccountModel, SetRefundAccountContract.SetRefundAccountView> implements SetRefundAccountContract.SetRefundAccountPresenter2 {

    /**
     * The presenter creates its own repository as the model, so callers only supply the view.
     */
    public SetRefundAccountPresenter(SetRefundAccountContract.SetRefundAccountView view) {
        super(new SetRefundAccountRepository(), view);
    }

    @Override
    public void loadAccountInfo(@NotNull String bankCardNo) {
        view.showLoadingView();
        // The loading view is shown before subscribing, and both callbacks hide it, so the
        // indicator does not stay up whichever way the request ends.
        subscribe(model.getAccountInfo(bankCardNo), new BaseObserver<SetRefundAccountResp>() {
            @Override
            public void onSuccess(SetRefundAccountResp respBean) {
                view.hideLoadingView();
                view.showAccountInfo(respBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed lookup only hides the indicator: the user gets no message and the view
                // receives no account data.
                view.hideLoadingView();
            }
        });
    }

    @Override
    @NotNull
    public OptionsPickerView<?> showPickerView(@NotNull final Context context, @NotNull final ArrayList<OptionInfoNew> list, final int selectSize, @NotNull final OptionsPickerView.OnOptionsSelectListener listener) {
        // The picker is only configured and returned; nothing here displays it, so the caller
        // decides when to show it.
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        pvOptions.setPicker(list);
        // selectSize is passed as the option that is selected when the picker opens.
        pvOptions.setSelectOptions(selectSize);
        pvOptions.setCyclic(false);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(listener);
        return pvOptions;
    }

    @Override
    public void saveAccount(@NotNull String bankCardId, @NotNull String bankId, @NotNull String cardOwn, @NotNull String province, @NotNull String city, @NotNull String bank, @NotNull String subBank, @NotNull String cardUserName) {
        view.showLoadingView();
        subscribe(model.saveAccountInfo(bankCardId, bankId, cardOwn, province, city, bank, subBank, cardUserName), new BaseObserver<SetRefundAccountCommitResp>() {
            @Override
            public void onSuccess(SetRefundAccountCommitResp respBean) {
                view.hideLoadingView();
                // Only the bank id from the commit response reaches the view.
                view.saveAccountInfoSuccess(respBean.getBankId());
            }

            @Override
            public void onFailure(Throwable e) {
                view.hideLoadingView();
                // A failed save is reported as a toast of the throwable's message.
                ToastUtil2.getInstance().show(e.getMessage());
            }
        });
    }

    @Override
    @NotNull
    public OptionsPickerView<?> showCityPicker(@NotNull final Context context, @NotNull final ArrayList<OptionInfoNew> list, final int selectSize, @NotNull final OptionsPickerView.OnOptionsSelectListener listener) {
        // The configuration is the same as in showPickerView; only the method the view calls
        // differs.
        OptionsPickerView pvOptions = new OptionsPickerView(context);
        pvOptions.setPicker(list);
        pvOptions.setSelectOptions(selectSize);
        pvOptions.setCyclic(false);
        pvOptions.setCancelable(true);
        pvOptions.setOnoptionsSelectListener(listener);
        return pvOptions;
    }


}
