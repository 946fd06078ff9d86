/*
 * Groups the three interfaces of the photo-commit flow: the presenter API a screen calls, the
 * network layer the presenter delegates to, and the view callbacks it reports into.
 */
package com.pa.health.lib.photo;

import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.common.bean.CommitSupplementImage;
import com.pa.health.lib.photo.bean.CaseImage;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.SupplyClaimInfo;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class PhotoContract {

    /**
     * 提交数据
     */
    public interface PhotoCommitApi{

        void commitClaimImages(String claimNo, List<Photo> photos, String supplementNo);

        void commitSupplementImages(String claimNo, String submitDate, String supplyNo, List<Photo> photos);

        void commitCaseImage(String caseNo, String imageId);

        void querySupplementInfo(String overdueReturnNos, String supplyBatchNos);
    }

    /**
     * 网络请求层
     */
    public interface PhotoNetworkApi{

        /**
         * photos is the JSON array string built by the presenter, and accessToken is the current
         * user token from AppPrefs.
         */
        void postClaimImages(String claimNo, String photos, String notUploadReason, String uid,
                             String accessToken, BaseCallback baseCallback);

        void postSupplementImages(String claimNo, String submitDate, String requestNo, String photos,
                                  String accessToken, BaseCallback baseCallback);

        void postCaseImage(String ossIds, String caseNo, String uid, String accessToken, BaseCallback baseCallback);


        void postSupplementInfo(String overdueReturnNos, String supplyBatchNos, String accessToken, BaseCallback basecallback);
    }

    /**
     * view层
     */
    public interface PhotoView2 {
        /**
         * commitSuccess and commitFailure serve only commitClaimImages; the other requests report
         * errors through onFailure.
         */
        void commitSuccess(CommitSuccess commitSuccess);

        void commitFailure(int failureType, String msg);

        void commitSupplementClaimSuccess(CommitSupplementImage s);

        void caseImageCommit(CaseImage commitInfo);

        /**
         * failureType is the server code, except for querySupplementInfo, which always passes 6.
         */
        void onFailure(int failureType, String msg);
        
        void showSupplementInfo(SupplyClaimInfo response);
        
        void showProgress();

        void hideProgress();

    }
}
