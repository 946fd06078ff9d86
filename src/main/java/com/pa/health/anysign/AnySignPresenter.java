/*
 * Drives the electronic signing flow for a claim. submitSign fetches the signing parameters,
 * builds an AnySignManager from them and opens the signature dialog. When the SDK reports a
 * result, the forwarder posts a delayed main-thread message. Its handler then calls
 * submitClaimsImageSign with the manager's sign request. The fetched AnySign and the manager are
 * stored in fields shared by these stages. The view gets progress, success and failure notices,
 * with failure code 1 for fetching and 2 for uploading.
 */
package com.pa.health.anysign;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.org.bjca.anysign.android.api.core.domain.SignResult;

import com.cylevo.callback.ActionCallback;
import com.cylevo.callback.ObjectCallback;

import java.lang.ref.WeakReference;

public class AnySignPresenter implements AnySignContract.AnySignPresenter {
    private AnySignContract.AnySignView view;
    private AnySignContract.AnySignModel repository;
    private String claimsApplyId;
    private String customerNo;
    private String signType;
    private AnySignManager manager;
    private AnySign anySign;
    private Context context;
    /**
     * Messages run on the main looper, and the handler callback keeps only a weak reference to
     * this presenter.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new MessageHandler(this));

    public AnySignPresenter(Context context, String claimsApplyId, String customerNo, String signType) {
        this.context = context;
        // The context must be an activity implementing the view interface; createManager also
        // casts it to Activity.
        this.view = (AnySignContract.AnySignView) context;
        this.repository = new AnySignRepository(context);
        this.claimsApplyId = claimsApplyId;
        this.customerNo = customerNo;
        this.signType = signType;
    }

    @Override
    public void submitSign(String signKey, String pdfKey) {
        view.showProgress();
        repository.uploadSign(signKey, pdfKey, new ObjectCallback<AnySign>(AnySign.class) {
            @Override
            public void onData(AnySign anySign) throws Exception {
                AnySignPresenter.this.anySign = anySign;
                view.hideProgress();
                // When e-signing is disabled, only the view is told and no manager is created.
                if (anySign.getEsignEnable() == false) {
                    view.disableESign();
                } else {
                    view.anySignSuccess(anySign);
                    // The manager must exist before startSigning, which otherwise does nothing.
                    createManager(anySign);
                    startSigning();
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onFailure(1, errorMsg);
                return true;
            }
        });
    }

    @Override
    public void submitClaimsImageSign(String claimsApplyId, String signKey, String pdfKey, String signRequest, String customerNo, String signType) {
        view.showProgress();
        repository.uploadClaimsImageSign(claimsApplyId, signKey, pdfKey, signRequest, customerNo, signType, new ActionCallback() {
            @Override
            public void onSuccess() throws Exception {
                view.hideProgress();
                view.claimsImageSignUploadSuccess();
            }

            @Override
            public boolean handleError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onFailure(2, errorMsg);
                return true;
            }
        });
    }

    @Override
    public void loadData() {
        // Frees the SDK resources of the current manager; the field still refers to it afterwards.
        if (this.manager != null) {
            this.manager.release();
        }
    }

    private void createManager(AnySign anySign) {
        // A new forwarder is passed as the callback. build() hands it to the SDK listener, which
        // keeps it reachable for the dialog's lifetime.
        this.manager = new AnySignManager.Builder((Activity) context)
                .setCallback(new SignResultForwarder())
                .setServiceId(anySign.getChannel())
                .setContentTitle(anySign.getBusinessId())
                .setContentDescription(anySign.getDocStyleTid())
                .setContentType(anySign.getContentType())
                .setEncAlgorithm(anySign.getServerEncType())
                .setSignerName(anySign.getUName())
                .setIdCardType(anySign.getIdType())
                .setIdNumber(anySign.getIdNumber())
                .setRuleType(anySign.getRuleType())
                .setKeyword(anySign.getKw())
                .setKeywordAlignType(anySign.getKwPos())
                .setKeywordCount(anySign.getKwOffset())
                .setKeywordOffset(anySign.getPageNo())
                .setKeywordIndex(anySign.getKwIndex())
                .setSignX(anySign.getLeft())
                .setSignY(anySign.getTop())
                .setSignPageNo(anySign.getRight())
                .setSignHeight(anySign.getBottom())
                .setDialogWidth(anySign.getSignImageWidth())
                .setDialogHeight(anySign.getSignImageHeight())
                .setScale(anySign.getScale())
                .setIpAddress(anySign.getOcr())
                .setOcrEnable(anySign.getOcrEnable())
                .setLanguage(anySign.getLanguage())
                .build();
    }

    private void startSigning() {
        if (manager != null) {
            manager.showSignature((Application) context.getApplicationContext());
        }
    }

    private class SignResultForwarder implements AnySignManager.SignCallback {

        @Override
        public void onSignResult2(SignResult signResult) {
            // The manager travels as msg.obj so the handler can read its sign request. The bundle
            // carries the claim and customer values, plus the business ID and keyword as the sign
            // and pdf keys.
            Message message = handler.obtainMessage(0, manager);
            Bundle bundle = new Bundle();
            bundle.putString("claimsApplyId", claimsApplyId);
            bundle.putString("signKey", anySign.getBusinessId());
            bundle.putString("pdfKey", anySign.getKw());
            bundle.putString("customerNo", customerNo);
            bundle.putString("signType", signType);
            message.setData(bundle);
            // Delivered about 500 ms later on the main thread.
            handler.sendMessageDelayed(message, 500);
        }
    }

    static class MessageHandler implements Handler.Callback {
        WeakReference<AnySignContract.AnySignPresenter> listenerRef;

        public MessageHandler(AnySignContract.AnySignPresenter listener) {
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 0 is handled. Every message returns false, so Handler's own
            // handleMessage also runs and does nothing here.
            if (msg.what == 0) {
                Bundle data = msg.getData();
                if (data == null) return false;
                AnySignManager manager = (AnySignManager) msg.obj;
                AnySignContract.AnySignPresenter listener = listenerRef.get();
                // Drops the upload once the presenter has been garbage collected.
                if (listener == null) return false;
                listener.submitClaimsImageSign(
                        data.getString("claimsApplyId"),
                        data.getString("signKey"),
                        data.getString("pdfKey"),
                        manager.getSignRequest(),
                        data.getString("customerNo"),
                        data.getString("signType"));
            }
            return false;
        }
    }
}
