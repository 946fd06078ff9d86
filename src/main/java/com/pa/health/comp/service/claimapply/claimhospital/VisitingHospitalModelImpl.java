/*
 * Turns a page number and an optional keyword into a form body for the hospital list request and
 * returns the API's Flowable. No request is made until something subscribes.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import android.text.TextUtils;

import com.base.mvp.BaseApiClient;
import com.pa.health.comp.service.api.ClaimApi;
import com.pa.health.comp.service.bean.ClaimsVisitingHospitalBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

import okhttp3.FormBody;

public class VisitingHospitalModelImpl extends BaseApiClient<ClaimApi> implements VisitingHospitalContract.VisitingHospitalModel {

    public VisitingHospitalModelImpl() {
        super(ClaimApi.class);
    }

    @Override
    public Flowable<TopResponse<ClaimsVisitingHospitalBean>> fetchHospitals(int pageNo,String searchKeyword) {
        //拼装参数 FormBody.Builder
        FormBody.Builder build = new FormBody.Builder();
        // The start argument from the contract is sent under the name pageNo.
        build.add("pageNo", String.valueOf(pageNo));
        build.add("requestHospitalType", String.valueOf(2));
        build.add("directPay", String.valueOf(2));
        build.add("ifNearHospital", String.valueOf(2) );
        // A null or empty keyword leaves the searchKeyWord field out of the body entirely, rather
        // than sending an empty value.
        if(!TextUtils.isEmpty(searchKeyword)) {
            build.add("searchKeyWord", searchKeyword);
        }
        return mServiceApi.getHospitalInfoList(build.build());
    }
}
