/*
 * Adapts PhotoNetworkApi onto InsuranceApi: each method forwards its arguments and callback to a
 * single InsuranceApi request without changing them.
 */
package com.pa.health.lib.photo;

import android.content.Context;

import com.bradavik.api.InsuranceApi;
import com.cylevo.callback.BaseCallback;

public class PhotoNetworkClient implements PhotoContract.PhotoNetworkApi {

    private InsuranceApi apiClient;

    public PhotoNetworkClient(Context applicationContext) {
        // Uses whatever context the caller passes; PhotoCommitPresenter passes the context it was
        // constructed with.
        apiClient = new InsuranceApi(applicationContext);
    }

    @Override
    public void postClaimImages(String claimNo, String photos, String notUploadReason, String uid,
                                String accessToken, BaseCallback baseCallback) {
        apiClient.commitClaimsRecord(claimNo, photos, notUploadReason, uid, accessToken,baseCallback);
    }

    @Override
    public void postCaseImage(String ossIds, String caseNo, String uid,
                              String accessToken, BaseCallback baseCallback) {
        // InsuranceApi.commitCaseImage takes caseNo before ossIds, the reverse of this method's
        // parameter order.
        apiClient.commitCaseImage(caseNo, ossIds, uid, accessToken, baseCallback);
    }

    @Override
    public void postSupplementInfo(String rqsOverdueReturnNos, String rsqSupplyBatchNos,
                                   String accessToken, BaseCallback basecallback) {
        // Arguments pass straight through, so the result reaches basecallback unchanged.
        apiClient.querySupplementInfo(rqsOverdueReturnNos, rsqSupplyBatchNos, accessToken, basecallback);
    }

    @Override
    public void postSupplementImages(String claimNo, String submitDate,
                                     String requestNo, String photos, String accessToken, BaseCallback baseCallback) {
        apiClient.commitSupplementImage(claimNo, submitDate, requestNo, photos, accessToken, baseCallback);
    }
}
