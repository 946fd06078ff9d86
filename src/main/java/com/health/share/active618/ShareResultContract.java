/*
 * Declares the three roles of the share-result report in a model-view-presenter split: the
 * presenter takes eight string arguments, asks the model for a Flowable of the server's
 * TopResponse wrapping ShareResult, and answers the view through one of its two callbacks.
 */
package com.health.share.active618;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.share.bean.ShareResult;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class ShareResultContract {

    /**
     * Package-private, so only classes in this package such as ShareResultModel can implement it;
     * the parameter order must match ShareApi.joinActivity.
     */
    interface Model extends BaseModel{
        Flowable<TopResponse<ShareResult>> joinActivity(String activityId,
                                                                    String orderNo,
                                                                    String logicId,
                                                                    String bizSourceCate,
                                                                    String bizSourceType,
                                                                    String bizSourceId,
                                                                    String blackBox,
                                                                    String blackBoxType);
    }
    public interface View2 extends BaseView {
        /**
         * Each request ends in one of these two calls.
         */
        void onShareResultSuccess(ShareResult shareResult);
        void onShareResultFailed(String msg);
    }

    public interface Presenter extends com.base.mvp.Presenter {
        void  joinActivity(String activityId,
                           String orderNo,
                           String logicId,
                           String bizSourceCate,
                           String bizSourceType,
                           String bizSourceId,
                           String blackBox,
                           String blackBoxType);
    }
}
