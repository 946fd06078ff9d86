/*
 * Drives the mine tab view from three sources: MineDataModelImpl for the policy number,
 * MineAccountModelImpl for identity checks and claim reminders, and MineServiceImpl for
 * health-wallet open info and the wallet URL. Each load hands a model or service an ObjectCallback
 * that writes the typed result, or the error message, back to the view. Every callback checks view
 * for null because detachView may clear it before a response arrives.
 */
package com.pa.health.tabmine;

import android.content.Context;

import com.pa.health.bean.PolicyNumber;
import com.pa.health.lib.common.bean.ClaimDialogContent;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.bean.HealthQbUrlInfo;
import com.pa.health.lib.common.bean.IdentityInfo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.mine.MineService;
import com.cylevo.mine.MineServiceImpl;

public class MinePresenter {

    private MineContract.MineView view;
    private MineContract.MineAccountModel accountModel;
    /**
     * Although named noticeModel, this holds the data model that fetches the policy number.
     */
    private MineContract.MineDataModel noticeModel;
    private MineContract.MineMarker marker;
    private MineService mineService;
    public MinePresenter(MineContract.MineView mMineView, Context context) {
        view = mMineView;
        accountModel = new MineAccountModelImpl(context);
        noticeModel = new MineDataModelImpl(context);
        mineService = new MineServiceImpl(context);
    }

    /**
     *   获取用户的保单编号
     */
    public void loadPolicyNumber() {
        // Errors here reach only setHttpException, unlike the other loads, which also call
        // setOpenHealthException.
        noticeModel.loadMineData(new ObjectCallback<PolicyNumber>(PolicyNumber.class) {
            @Override
            public boolean handleError(int statusCode, String msg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(msg);
                }
                return true;
            }

            @Override
            public void onData(PolicyNumber data) throws Exception {
                if (view != null) {
                    view.myPolicyNumber(data);
                    view.hideProgress();
                }

            }
        });
    }

    /**
     *   用户健康钱包开启信息查询
     */
    public void loadQbOpenInfo(final boolean autoHide) {
        // Example: loadQbOpenInfo(false) shows no progress and success leaves it untouched, but an
        // error still calls hideProgress and passes msg to both exception setters; with true,
        // progress is shown here and hidden on success.
        if (view != null && autoHide)
            view.showProgress();
        mineService.loadMineSummary(new ObjectCallback<HealthQbOpenInfo>(HealthQbOpenInfo.class) {
            @Override
            public void onData(HealthQbOpenInfo data) throws Exception {
                if (view != null) {
                    view.setQuerUserAccountInfo(data);
                    if (autoHide)
                        view.hideProgress();
                }
            }

            @Override
            public boolean handleError(int statusCode, String msg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(msg);
                    view.setOpenHealthException(msg);
                }
                return true;
            }
        });
    }

    /**
     *   请求钱包页面地址
     */
    public void loadWalletUrl(String token, String uid, String memberid) {
        if (view != null)
            view.showProgress();
        // The token, uid and memberid arguments are passed through as given, unlike the account
        // and data models, which read uid and token from AppPrefs themselves.
        mineService.submitFeedback(token, uid, memberid, new ObjectCallback<HealthQbUrlInfo>(HealthQbUrlInfo.class) {
            @Override
            public void onData(HealthQbUrlInfo data) throws Exception {
                if (view != null) {
                    view.setWalletUrl(data);
                    view.hideProgress();
                }
            }

            @Override
            public boolean handleError(int statusCode, String msg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(msg);
                    view.setOpenHealthException(msg);
                }
                return true;
            }
        });
    }

    /**
     * Dropping the view reference makes every later callback skip its view updates, so responses
     * that arrive after detaching are discarded instead of reaching the old view.
     */
    public void detachView() {
        if (this.view != null) {
            this.view = null;
        }
        if (this.marker != null) {
            this.marker = null;
        }
    }

    public void loadIdentityInfo(String internalKey) {
        if (view != null)
            view.showProgress();
        // internalKey is forwarded as the key for checkIdentityInfo; on success the IdentityInfo
        // goes to setCheckIdentityInfo before progress is hidden.
        accountModel.loadAccountWithKey(internalKey, new ObjectCallback<IdentityInfo>(IdentityInfo.class) {
            @Override
            public boolean handleError(int statusCode, String msg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(msg);
                    view.setOpenHealthException(msg);
                }
                return true;
            }

            @Override
            public void onData(IdentityInfo result) throws Exception {
                if (view != null) {
                    view.setCheckIdentityInfo(result);
                    view.hideProgress();
                }
            }
        });
    }

    public void loadClaimDialog() {
        // The reminder load shows no progress itself and on success only sets the reminder
        // content, while its error path still hides progress and passes the message to both
        // exception setters.
        accountModel.loadAccount(new ObjectCallback<ClaimDialogContent>(ClaimDialogContent.class) {
            @Override
            public boolean handleError(int statusCode, String msg) {
                if (view != null) {
                    view.hideProgress();
                    view.setHttpException(msg);
                    view.setOpenHealthException(msg);
                }
                return true;
            }

            @Override
            public void onData(ClaimDialogContent result) throws Exception {
                if (view != null) {
                    view.setReminderInfo(result);
                }

            }
        });
    }
}
