package com.pa.health.tabmine.setting.account;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.bean.CheckUserCancel;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * 账户与安全管理
 */
public class AccountContract {

    /**
     * Models return a Flowable stream that the presenter subscribes to; they do not deliver results
     * themselves.
     */
    public interface UserCancelModel extends BaseModel {
        /**
         * 查询用户注销状态
         */
        Flowable<TopResponse<CheckUserCancel>> checkUserCancel(String usrCancelState);
    }

    public interface UserCancelView extends BaseView {
        /**
         * 查询用户注销状态
         */
        void onCheckUserCancelSuccess(CheckUserCancel result);
        /**
         * The error is the Throwable's message and may be null.
         */
        void onCheckUserCancelFailed(String error);
    }

    public interface UserCancelPresenter extends  Presenter {
        void checkUserCancel(String usrCancelState);
    }

    /**
     * Implemented by SendCodeModel; the presenter passes the account and business
     * type through unchanged.
     */
    public interface UnbindHealthWalletModel extends BaseModel {
        /**
         * 解绑健康钱包
         */
        Flowable<TopResponse<Object>> unbindHealthWallet(String strAccount, String strBusiType);
    }

    public interface UnbindHealthWalletView extends BaseView {
        /**
         * 解绑健康钱包
         */
        void onUnbindSuccess();
        /**
         * The error is the Throwable's message and may be null.
         */
        void onUnbindFailed(String error);
    }

    public interface UnbindHealthWalletPresenter extends  Presenter {
        void unbindHealthWallet(String strAccount, String strBusiType);
    }
}
