/*
 * Defines the three roles of the QR code flow: the presenter receives run details, the data source
 * fetches them with a callback, and the view shows progress, errors or the URL.
 */
package com.dorlevo;

import com.cylevo.callback.BaseCallback;

public class QrCodeContract {
    public interface QrCodeView {
        void showProgress();

        void hideProgress();

        void setHttpException(String err);

        void getQrCode(String url);
    }

    public interface QrCodePresenter {
        void loadQrCode(String type,String longitude,String latitude,String runTime,
                        String runLong);
    }

    public interface QrCodeDataSource {
        void fetchQrCode(String type,String longitude,String latitude,String runTime,
                         String runLong,BaseCallback callback);
    }

}
