/*
 * Drives the QR code view. loadQrCode shows progress and hands the run details to a
 * QrCodeDataSourceImpl built from the context. The callback then hides progress and passes the
 * view either the qrCodeUrl field or the error message.
 */
package com.dorlevo;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cylevo.callback.ObjectCallback;

public class QrCodePresenterImpl implements QrCodeContract.QrCodePresenter {
    private QrCodeContract.QrCodeView view;
    private QrCodeContract.QrCodeDataSource dataSource;
    private Context context;
    private final String qrCodeUrlKey = "qrCodeUrl";
    private final String tag = this.getClass().getSimpleName();
    public QrCodePresenterImpl(QrCodeContract.QrCodeView view,Context context){
        this.view = view;
        dataSource = new QrCodeDataSourceImpl(context);
        this.context = context;
    }

    @Override
    public void loadQrCode(String type, String longitude, String latitude, String runTime, String runLong) {
        view.showProgress();
        dataSource.fetchQrCode(type, longitude, latitude, runTime, runLong, new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject jsonObject) throws Exception {
                view.hideProgress();
                // A null response or a missing or empty qrCodeUrl still calls getQrCode, with an
                // empty string, so every successful response reaches the view.
                if(jsonObject!=null && !TextUtils.isEmpty(jsonObject.getString(qrCodeUrlKey))){
                    view.getQrCode(jsonObject.getString(qrCodeUrlKey));
                }else{
                    view.getQrCode("");
                }
            }

            @Override
            public boolean handleError(int errorCode, String message) {
                // Progress is hidden on failure too, so the spinner does not stay up, and the
                // server message goes to setHttpException.
                view.hideProgress();
                view.setHttpException(message);
                return true;
            }
        });
    }
}
