/*
 * Adapts the contract's typed calls to InsuranceApi requests, turning numeric fields into strings
 * and passing the caller's callback straight through. Two InsuranceApi instances are built on the
 * same context; the pre-info, update and create calls go through one, and the detail query goes
 * through the other.
 */
package com.pa.health.insurance.perinfo.insurantinfo.longinsurance;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.pa.health.insurance.perinfo.insurantinfo.generalinsurance.InsurantInfoContract;
import com.cylevo.callback.BaseCallback;

public class InsurantRemoteClient implements InsurantInfoContract.InsurantApi{

    private InsuranceApi userClient = null;
    private InsuranceApi insurantClient = null;

    public InsurantRemoteClient(Context context){
        userClient = new InsuranceApi(context);
        insurantClient = new InsuranceApi(context);
    }

    @Override
    public void initInsurant(String systemId, String accessToken, BaseCallback callback){
        userClient.queryInsurantPreInfo(systemId, accessToken, callback);
    }

    @Override
    public void queryInsurant(String systemId, String accessToken, String insurantId, BaseCallback callback){
        insurantClient.queryInsurantInfoV2(systemId, accessToken, insurantId, callback);
    }

    @Override
    public void updateInsurant(String systemId, String accessToken, String insurantId, String name, Integer certifiType, String certifiNumber, String mobile, Integer sex, long birth, String addr, Integer relationship, Integer socialMadicare, String rawBirth1, String cardIobsKey, String taxRegistration, String taxNumber, String birthEnable, BaseCallback callback){
        // Numeric values are sent as text by string concatenation, so a null Integer such as an
        // unset sex is sent as the word null, and birth as its decimal digits.
        userClient.updateInsurantInfoV2(systemId, accessToken, insurantId, name, certifiType+"", certifiNumber,
                mobile, sex+"", birth + "", addr, relationship+"", socialMadicare+"", rawBirth1, cardIobsKey, taxRegistration, taxNumber, birthEnable, callback);
    }

    @Override
    public void addInsurant(String systemId, String accessToken, String name, Integer certifiType, String certifiNumber, String fixedMobile, Integer sex, long birth, String addr, Integer relationship, Integer socialMadicare, String rawBirth1, String cardIobsKey, String taxRegistration, String taxNumber, BaseCallback callback){
        // Same string conversions as the update, without an insurant id.
        userClient.createInsurantInfoV2(systemId, accessToken, name, certifiType+"", certifiNumber,
                fixedMobile, sex+"", birth + "", addr, relationship+"", socialMadicare+"", rawBirth1, cardIobsKey, taxRegistration, taxNumber, callback);
    }
}
