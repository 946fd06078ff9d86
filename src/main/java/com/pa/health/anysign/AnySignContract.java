/*
 * Declares the three roles of the signing feature. The view reports progress, failures and
 * results. The presenter loads data and submits a signature either as data or as an uploaded
 * image. The model sends both kinds to the server through a BaseCallback.
 */
package com.pa.health.anysign;

import com.cylevo.callback.BaseCallback;

public class AnySignContract {

    public interface AnySignView {
        void onFailure(int code, String message);

        void showProgress();

        void hideProgress();

        /**
         * 上传签名图片成功
         */
        void claimsImageSignUploadSuccess();

        void anySignSuccess(AnySign any);

        void disableESign();
    }

    public interface AnySignPresenter {

        void loadData();

        void submitSign(String sign, String vouchersNo);
        
        /**
         * Takes the same six strings in the same order as AnySignModel.uploadClaimsImageSign,
         * which adds only the callback.
         */
        void submitClaimsImageSign(String fileSignType, String fileType,String pageCode, String fileData, String signType, String vouchersNo);

    }

    public interface AnySignModel {

        void uploadSign(String data, String vouchersNo, BaseCallback callback);

        void uploadClaimsImageSign(String fileSignType, String fileType, String pageCode, String fileData, String signType, String vouchersNo, BaseCallback callback);
    }
}
