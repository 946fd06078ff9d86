/*
 * Sends a QR code request to the insurance API, adding the signed-in user's id and token from
 * AppPrefs to the caller's run details.
 */
package com.dorlevo;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class QrCodeDataSourceImpl implements QrCodeContract.QrCodeDataSource {

    private InsuranceApi qrCodeApi;
    public QrCodeDataSourceImpl(Context context){
        qrCodeApi =  ApiClientFactory.create(context);
    }
    @Override
    public void fetchQrCode(String type, String longitude, String latitude,
                            String runTime, String runLong, BaseCallback callback) {
        // Uid and token are read on each call, so the request carries whatever the prefs hold at
        // that moment.
        qrCodeApi.shareMyParkRun(type,longitude,latitude,runTime,runLong,
                AppPrefs.getCurrentUid(),AppPrefs.getCurrentUserToken(),
                callback);
    }
}
