/*
 * Implements the signing model over InsuranceApi and appends the current user id and token from
 * AppPrefs at each call.
 */
package com.pa.health.anysign;

import android.content.Context;

import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class AnySignRepository implements AnySignContract.AnySignModel {

    private InsuranceApi service;

    public AnySignRepository(Context context) {
        service = ApiClientFactory.getApi(context);
    }

    @Override
    public void uploadSign(String data, String vouchersNo, BaseCallback callback) {
        // Here uid and token come after the request values, whereas uploadClaimsImageSign sends
        // them first.
        service.uploadSign(data, vouchersNo, AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(), callback);
    }

    /**
     * 上传图片方式签名
     */
    @Override
    public void uploadClaimsImageSign(String fileSignType, String fileType, String pageCode, String fileData, String docId, String vouchersNo, BaseCallback callback) {
        // The interface calls the sixth argument signType, but here it is named docId; Java
        // matches arguments by position, so whatever is passed as signType is sent in the docId
        // slot.
        service.uploadClaimsImageSign(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),
                fileSignType, fileType, pageCode, fileData, docId, vouchersNo, callback);
    }

}
