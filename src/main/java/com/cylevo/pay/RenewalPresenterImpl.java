/*
 * Cancels WeChat auto-renewal for the renewal screen. cancelAutoRenewal shows progress and sends
 * the request through the PreEntrustCallbackImpl built in the constructor. On reply it hides
 * progress and reports either success or the error text to the same view. Every view call checks
 * for null, so with a null renewal view the request still runs but nothing is shown. release
 * clears the main-thread handler, which is the only other state it touches.
 */
package com.cylevo.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.cylevo.callback.ObjectCallback;

public class RenewalPresenterImpl implements WechatPayContract.RenewalPresenter {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private WechatPayContract.PreEntrustCallback callback;

    private WechatPayContract.WechatPayView wechatView;

    private WechatPayContract.RenewalView renewalView;

    private Context context;

    private int retryCount = 0;

    public RenewalPresenterImpl(WechatPayContract.RenewalView renewalView, Context context) {
        this.renewalView = renewalView;
        this.context = context;
        callback = new PreEntrustCallbackImpl(context);
    }

    public RenewalPresenterImpl(WechatPayContract.WechatPayView wechatView, WechatPayContract.RenewalView renewalView, Context context) {
        this.wechatView = wechatView;
        this.renewalView = renewalView;
        this.context = context;
        callback = new PreEntrustCallbackImpl(context);
    }

    @Override
    public void cancelAutoRenewal(String contractNo) {
        if (renewalView != null) {
            renewalView.showProgress();
        }
        // 取消自动续费预签约
        callback.preEntrust(contractNo, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject data) throws Exception {
                if (renewalView != null) {
                    renewalView.hideProgress();
                    renewalView.onCancelAutoRenewalWechatSuccess();
                }
            }

            @Override
            public boolean handleError(int code, String errorString) {
                if (renewalView != null) {
                    renewalView.hideProgress();
                    renewalView.setHttpException(errorString);
                }
                return true;
            }
        });

    }

    @Override
    public void release() {
        if (mainHandler != null) {
            // Queued messages are dropped before the handler is nulled, so nothing posted earlier
            // runs after release; a second call finds it null and does nothing.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }
}
