/*
 * MVP contract for the video/live list. The model returns Flowables for a paged live list and for
 * event reports. The presenter accepts list and event requests. The view receives either the
 * content or an error message, each flagged as a refresh or not.
 */
package com.pa.health.shortvedio.videolivelist;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

public interface VideoLiveListContract {
    interface ContractModel extends BaseModel {
        /**
         * The implementing model names the third parameter opFrom and sends it as op_from.
         */
        Flowable<TopResponse<ContentEntity>> fetchLiveList(int pageNo, int pageSize, String deepLink);
        Flowable<TopResponse<NetworkResponseBean>> reportEvent(String eventId, String content);
    }

    interface ContractView extends BaseView {
        void showVideoList(boolean isRefresh, ContentEntity bean);

        void showError(boolean isRefresh, String errorMessage);
    }

    interface ContractPresenter extends Presenter {
        void onEventReported(String eventId, String content);

        void showLiveList(boolean isNextPage, int tabId, int pageNo, String deepLink);
    }
}
