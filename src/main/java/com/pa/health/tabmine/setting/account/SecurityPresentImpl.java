/*
 * Runs the account cancellation check for a UserCancelView. checkUserCancel shows the loading view
 * and subscribes to the stream from UserCancelModelImpl. On either outcome it hides the loading
 * view and reports to the view.
 */
package com.pa.health.tabmine.setting.account;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.bean.CheckUserCancel;

/**
 * 账户与安全 P层实现类
 */
public class SecurityPresentImpl extends BasePresenter<AccountContract.UserCancelModel, AccountContract.UserCancelView> implements AccountContract.UserCancelPresenter {

    public SecurityPresentImpl(AccountContract.UserCancelView view) {
        // The model is always a new UserCancelModelImpl; only the view is supplied.
        super(new UserCancelModelImpl(),view);
    }

    /**
     * 查询用户注销标识
     */
    @Override
    public void checkUserCancel(String usrCancelState) {
        // If view or model is null, nothing is requested and no loading view appears.
        if(view != null && model != null) {
            view.showLoadingView();
            subscribe(model.checkUserCancel(usrCancelState),new BaseObserver(){
                @Override
                public void onSuccess(Object result) {
                    // BaseObserver is used raw, so the result arrives as Object and is cast to
                    // CheckUserCancel.
                    onCheckUserCancelResult((CheckUserCancel) result);
                }

                @Override
                public void onFailure(Throwable e) {
                    if(view != null) {
                        view.hideLoadingView();
                        view.onCheckUserCancelFailed(e.getMessage());
                    }
                }
                public void onCheckUserCancelResult(CheckUserCancel result) {
                    if(view != null) {
                        view.hideLoadingView();
                        view.onCheckUserCancelSuccess(result);
                    }
                }
            });
        }
    }
}
