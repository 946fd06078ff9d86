/*
 * Runs the WeChat contract-signing flow. checkPreSign fetches pre-sign data: an isSign of "1" goes
 * straight to onOpenWeChatPay, while "0" with a pre-entrust web id opens WeChat through
 * checkPayAppInstalled and sets awaitingReturn. When the screen resumes with that flag set,
 * onResume clears it and calls signContract, which queries signing status and routes to
 * auto-renewal success, payment or a failure dialog. The flag is the only state these steps share,
 * and release makes later WeChat launches and resume checks do nothing.
 */
package com.cylevo.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pa.health.lib.common.bean.WechatPreSign;
import com.pa.health.lib.common.bean.WechatSignInfo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.PayAppUtils;

import javax.annotation.Nonnull;

public class WechatPayPresenterImpl implements WechatPayContract.WechatPayPresenter {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private WechatPayContract.WechatPayView wechatView;

    private WechatPayContract.RenewalView renewalView;

    private WechatPayContract.SignCallback signCallback;

    private Context context;

    /**
     * 已拉起微信预签约，等待返回
     */
    private boolean awaitingReturn;

    /**
     * 契约号
     */
    private String contractNo;

    /**
     * 支付场景，5、6 为自动续费授权
     */
    private String payType;

    public WechatPayPresenterImpl(@Nonnull WechatPayContract.WechatPayView wechatView, @Nonnull WechatPayContract.RenewalView renewalView, Context context, String payType, String contractNo) {
        this.wechatView = wechatView;
        this.renewalView = renewalView;
        this.context = context;
        this.payType = payType;
        this.contractNo = contractNo;
        signCallback = new SignCallbackImpl(context);
    }

    @Override
    public void checkPreSign() {
        // 预签约
        if (wechatView != null) {
            wechatView.showProgress();
        }
        signCallback.sign(contractNo, new ObjectCallback<WechatPreSign>(WechatPreSign.class) {
            @Override
            public void onData(WechatPreSign data) throws Exception {
                if (wechatView != null) {
                    wechatView.hideProgress();
                    if (data != null) {
                        // An isSign other than "0" or "1", or a "0" without a web id, only hides
                        // progress and leaves the screen idle.
                        if (TextUtils.equals("0", data.getIsSign())) {
                            if (!TextUtils.isEmpty(data.getPreEntrustwebId())) {
                                checkPayAppInstalled(data.getPreEntrustwebId());
                            }
                        } else if (TextUtils.equals("1", data.getIsSign())) {
                            wechatView.onOpenWeChatPay();
                        }
                    }
                }
            }

            @Override
            public boolean handleError(int code, String errorString) {
                if (wechatView != null) {
                    wechatView.hideProgress();
                    wechatView.setHttpException(errorString);
                }
                return true;
            }
        });
    }

    @Override
    public void signContract() {
        // 这里主要是查签约接口
        if (wechatView != null) {
            wechatView.showProgress();
        }
        signCallback.signWithEntrust(contractNo, payType, new ObjectCallback<WechatSignInfo>(WechatSignInfo.class) {
            @Override
            public void onData(WechatSignInfo data) {
                if (wechatView != null) {
                    wechatView.hideProgress();
                    // A null response or any isSign other than "1" counts as a signing failure and
                    // shows the dialog.
                    if (data != null && TextUtils.equals("1", data.getIsSign())) {
                        // With payType "5" or "6", a signed status ends on the renewal view
                        // instead of opening payment; payType "2" with isSign "1" calls
                        // onOpenWeChatPay.
                        if (TextUtils.equals("5", payType) || TextUtils.equals("6", payType)) {
                            // 自动续费授权成功，回调业务界面
                            if (renewalView != null) {
                                renewalView.onWeChatAutoRenewalSuccess();
                            }
                        } else {
                            wechatView.onOpenWeChatPay();
                        }
                    } else {
                        wechatView.showWeChatSignFailureDialog();
                    }
                }
            }

            @Override
            public boolean handleError(int code, String errorString) {
                if (wechatView != null) {
                    wechatView.hideProgress();
                    wechatView.setHttpException(errorString);
                }
                return true;
            }
        });
    }

    public void checkPayAppInstalled(String preEntrustWebId) {
        // Needs mainHandler still set, so after release this returns without opening WeChat; an
        // exception while opening resets the flag so onResume will not query again.
        if (context != null && !TextUtils.isEmpty(preEntrustWebId) && mainHandler != null) {
            try {
                awaitingReturn = PayAppUtils.openWechatPreEntrust(context, preEntrustWebId);
            } catch (Exception e) {
                e.printStackTrace();
                awaitingReturn = false;
            }
        }
    }

    @Override
    public void onResume() {
        // 从微信返回界面后，显示加载框并重新查询签约状态
        if (awaitingReturn && wechatView != null && mainHandler != null) {
            awaitingReturn = false;
            wechatView.showProgress();
            mainHandler.removeCallbacksAndMessages(null);
            // 这里主要是查签约接口
            signContract();
        }
    }

    @Override
    public void release() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            // Both checkPayAppInstalled and onResume test the handler, so nulling it turns both
            // off afterwards.
            mainHandler = null;
        }
    }

    @Override
    public boolean isPending() {
        // True from a successful WeChat launch until the next onResume, as long as a view was
        // supplied.
        return awaitingReturn && wechatView != null;
    }
}
