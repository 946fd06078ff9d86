/*
 * Callback-based insurant operations for InsurantOperationContract. They use a separate
 * InsuranceApi client built from an Android Context, not the Flowable-returning mServiceApi of the
 * other models. Before each call, the add, update and delete methods read the current Login from
 * InsuranceCallbackFacade. deleteInsurantById instead takes the token from AppPrefs. Results reach
 * the caller only through the supplied BaseCallback.
 */
package com.pa.health.insurance.recognizee.presenter2;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.pa.health.insurance.recognizee.contract.InsurantOperationContract;
import com.pa.health.lib.common.bean.Login;
import com.cylevo.callback.BaseCallback;

public class RecognizeeModel implements InsurantOperationContract.InsurantOperationModel {

    private InsuranceApi client = null;


    public RecognizeeModel(Context context) {
        // A new client is created per RecognizeeModel, bound to the Context given here.
        this.client = new InsuranceApi(context);
    }


    @Override
    public void addInsurant(String insurantInfo, BaseCallback callback) {
        // Login is read per call, so the credentials used are whatever is current at the moment of
        // the call.
        Login login = InsuranceCallbackFacade.getLogin();
        // String concatenation turns userId and accessToken into text; a null value is sent as the
        // string "null".
        this.client.queryWithUserId(insurantInfo, "" + login.getUserId(), "" + login.getAccessToken(), callback);
    }

    @Override
    public void updateInsurant(String insurantInfo, String insurantId, BaseCallback callback) {
        Login login = InsuranceCallbackFacade.getLogin();
        this.client.updateInsurant(insurantInfo, insurantId, "" + login.getUserId(), "" + login.getAccessToken(), callback);
    }


    @Override
    public void deleteInsurant(String userToken, BaseCallback callback) {
        Login login = InsuranceCallbackFacade.getLogin();
        // Unlike add and update, the login values are passed without string conversion, and
        // userToken comes last before the callback.
        this.client.removeInsurantInfo(login.getUserId(), login.getAccessToken(), userToken, callback);
    }

    @Override
    public void deleteInsurantById(String userId, String insurantId, BaseCallback callback) {
        // The token comes from AppPrefs.getCurrentUserToken(), not from Login, and the request
        // goes through checkInsurantByRelation.
        this.client.checkInsurantByRelation(AppPrefs.getCurrentUserToken(), userId, insurantId, callback);

    }


}
