/*
 * Presenter for the e-signature flow. fetchSignConfig loads an AnySign config through the model
 * and, if e-signing is enabled, builds an AnySignManager from it and shows the signing UI. When
 * the SDK reports a result, SignResultCallback posts a delayed what-0 message to a main-looper
 * Handler. MessageCallback then reads the claim values from the message bundle and the ciphertext
 * from the signer, and calls uploadSignImage. Config failures reach the view with reqType 1 and
 * upload failures with reqType 2. cancelSign drops any pending upload message and releases the
 * signer.
 */
package com.pa.health.anysign.mvp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.anysign.AnySign;
import com.pa.health.anysign.AnySignManager;

import java.lang.ref.WeakReference;

/**
 * Desc： 电子签名
 */
public class AnySignPresenterImpl extends BasePresenter<SignContract.SignModel, SignContract.SignView> implements SignContract.SignPresenter {

    /**
     * Copied, along with customerNo and signType, into the message bundle when a signature
     * completes, then sent with the upload.
     */
    private String claimsApplyId;

    private String customerNo;

    private String signType;

    /**
     * Must be an Activity, because startSign casts it to Activity when building the signer.
     */
    private Context context;

    // 电子签名配置参数
    private AnySign sign;

    /**
     * Null until onSignLoaded builds it from an enabled config. launchSign and cancelSign both
     * check for null before using it.
     */
    private AnySignManager signer;

    /**
     * Bound to the main looper, so the upload is always started on the main thread whatever thread
     * the SDK calls back on. MessageCallback reaches this presenter only through a WeakReference.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper(), new MessageCallback(this));

    public AnySignPresenterImpl(Context context, String claimsApplyId, String customerNo, String signType, SignContract.SignView view) {
        super(new SignModelImpl(), view);
        this.context = context;
        this.claimsApplyId = claimsApplyId;
        this.customerNo = customerNo;
        this.signType = signType;
    }

    @Override
    public void fetchSignConfig(String claimsType, String customerName) {
        // When detached, returns without showing the loading view, so nothing is left to hide.
        if (model == null || view == null) {
            return;
        }
        view.showLoadingView();
        BaseObserver<AnySign> observer = new BaseObserver<AnySign>() {
            @Override
            public void onSuccess(AnySign data) {
                onSignLoaded(data);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    // reqType 1 tells the view the failure came from the config request.
                    view.setSignHttpException(1, e.getMessage());
                }
            }
        };
        subscribe(model.fetchSignConfig(claimsType, customerName), observer);
    }

    @Override
    public void uploadSignImage(String claimApplyId, String signKey, String pdfKey, String encData, String customerNo, String signType) {
        if (model == null || view == null) {
            return;
        }
        view.showLoadingView();
        // On success or failure, the loading view shown just above is hidden again before the view
        // is told the outcome.
        subscribe(model.uploadSignImage(claimApplyId, signKey, pdfKey, encData, customerNo, signType), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setImageSignUploadSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    // reqType 2 tells the view the failure came from the upload.
                    view.setSignHttpException(2, e.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelSign() {
        // Removes a what-0 message still waiting out its 500 ms delay, so a signature finished
        // just before cancelling is not uploaded.
        resultHandler.removeMessages(0);
        if (signer != null) {
            signer.release();
        }
    }

    private void onSignLoaded(AnySign data) {
        if (view == null) {
            return;
        }
        view.hideLoadingView();
        sign = data;
        // If e-signing is disabled, no signer is built. The config is still stored in sign, but
        // nothing is shown.
        if (!data.getEsignEnable()) {
            view.disableESign();
            return;
        }
        view.setAnySignSuccess(data);
        // startSign must run first: launchSign does nothing while signer is null.
        startSign(data);
        launchSign();
    }

    private void startSign(AnySign sign) {
        // Each builder setter takes the AnySign getter written beside it. The result replaces any
        // earlier signer without releasing it.
        signer = new AnySignManager.Builder((Activity) context)
                .setCallback(new SignResultCallback())
                .setServiceId(sign.getChannel())   // 签约渠道
                .setContentTitle(sign.getBusinessId())             // 业务id
                .setContentDescription(sign.getDocStyleTid())            // PDF 样式 ID
                .setContentType(sign.getContentType())
                .setEncAlgorithm(sign.getServerEncType())          // 加密方式
                .setSignerName(sign.getUName())
                .setIdCardType(sign.getIdType())
                .setIdNumber(sign.getIdNumber())
                .setRuleType(sign.getRuleType())
                .setKeyword(sign.getKw())
                .setKeywordAlignType(sign.getKwPos())
                .setKeywordCount(sign.getKwOffset())
                .setKeywordOffset(sign.getPageNo())
                .setKeywordIndex(sign.getKwIndex())
                .setSignX(sign.getLeft())
                .setSignY(sign.getTop())
                .setSignPageNo(sign.getRight())
                .setSignHeight(sign.getBottom())
                .setDialogWidth(sign.getSignImageWidth())     // 电子签名业务中的电子签名图片宽度参数
                .setDialogHeight(sign.getSignImageHeight())
                .setScale(sign.getScale())
                .setIpAddress(sign.getOcr())
                .setOcrEnable(sign.getOcrEnable())
                .setLanguage(sign.getLanguage())
                .build();
    }

    private void launchSign() {
        if (signer != null) {
            // Passes the application context, cast to Application, to the SDK's signature screen.
            signer.showSignature((Application) context.getApplicationContext());
        }
    }

    /**
     * Static, so it holds no implicit reference to the presenter. It gets the presenter only
     * through presenterRef and skips the upload once that has been cleared.
     */
    static class MessageCallback implements Handler.Callback {
        WeakReference<SignContract.SignPresenter> presenterRef;

        public MessageCallback(SignContract.SignPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public boolean handleMessage(Message message) {
            // what 0 is the message posted by SignResultCallback. obj carries the signer whose
            // getSignRequest supplies the ciphertext.
            if (message.what == 0) {
                // The signer captured by obtainMessage when the result arrived, not whatever the
                // field holds now.
                AnySignManager signer = (AnySignManager) message.obj;
                Bundle bundle = message.getData();
                if (bundle == null) {
                    return false;
                }

                SignContract.SignPresenter signPresenter = presenterRef.get();
                if (signPresenter == null) {
                    return false;
                }
                // Keys must match those written in SignResultCallback.onSignResult2. A missing key
                // reads as null.
                String claimsApplyId = bundle.getString("claimsApplyId");
                // 业务签名代码
                String signKey = bundle.getString("signKey");
                // 电子签名与pdf之间的绑定关联值
                String pdfKey = bundle.getString("pdfKey");
                // 签名之后的密文
                String encData = signer.getSignRequest();
                String customerNo = bundle.getString("customerNo");
                String signType = bundle.getString("signType");
                // Re-enters the presenter, which shows loading and reports the upload result to
                // the view.
                signPresenter.uploadSignImage(claimsApplyId, signKey, pdfKey, encData, customerNo, signType);
            }
            return false;
        }
    }

    /**
     * Inner class, so it reads the presenter's claimsApplyId, sign, customerNo and signType as
     * they are when the result arrives.
     */
    private class SignResultCallback implements AnySignManager.SignCallback {

        @Override
        public void onSignResult2(SignResult signResult) {
            Message msg = resultHandler.obtainMessage(0, signer);
            Bundle bundle = new Bundle();
            bundle.putString("claimsApplyId", claimsApplyId);
            // signKey takes the config's getBusinessId value and pdfKey its getKw value.
            bundle.putString("signKey", sign.getBusinessId());
            bundle.putString("pdfKey", sign.getKw());
            bundle.putString("customerNo", customerNo);
            bundle.putString("signType", signType);
            msg.setData(bundle);
            // Waits 500 ms before the upload starts. cancelSign can remove the message during that
            // wait.
            resultHandler.sendMessageDelayed(msg, 500);
        }
    }

}
