/*
 * Defines the three roles of the content-list screen: a view that receives pages and failures, a
 * presenter that builds and runs page requests, and a model that turns request parameters into
 * Flowable responses. A presenter getter returns a Flowable, and loadData runs it and hands the
 * page or failure to the view.
 */
package com.cylevo.shortvideo.list;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;

import io.reactivex.Flowable;

public interface InsurantContract {
    interface ContentListView extends BaseView {
        void onPageChanged(int pageNo, int pageSize);

        /**
         * isRefresh separates a refresh from a later-page load, both for a loaded page and for a
         * failure. A failure carries its error code as a string.
         */
        void onDataLoaded(boolean isRefresh, ContentEntity contentEntity);

        void onLoadFailed(boolean isRefresh, String errorCode);
    }

    interface ContentListPresenter<T> extends Presenter {
        /** Runs the page request and hands the page (or the failure) to the view. */
        void loadData(boolean isLoadMore, Flowable<TopResponse<T>> observable);

        /**
         * Each getter takes isLoadMore plus screen-specific ids and returns a typed Flowable that
         * loadData can run. Their parameter lists differ from those of the matching model methods.
         */
        Flowable<TopResponse<ContentEntity>> getShortVideoList(boolean isLoadMore, int categoryId, int pageNo, int pageSize, int pageSource, String opFrom);

        Flowable<TopResponse<ContentEntity>> getCollectionList(boolean isLoadMore, int userId, int pageNo, int pageSize, int pageSource, String channel, String opFrom);

        Flowable<TopResponse<ContentEntity>> getAgentWorksList(boolean isLoadMore, int agentId, int pageNo, int pageSize, int pageSource, int vid, String opFrom);

        Flowable<TopResponse<ContentFlowInfoListBean>> getFlowInfoList(boolean isLoadMore, int blockId, int pageNo, int pageSize, String activityId, String flowId, String opFrom);

        void reportAction(int oldStyle, int videoId, int like, int pageNo, String opFrom, String token);
    }

    /**
     * In ContentListModelImpl, an int of -1 or an empty uuId means that field is left out of the
     * request form.
     */
    interface ContentListModel extends BaseModel {

        Flowable<TopResponse<ContentEntity>> getShortVideoList(int status, int pageNo, int pageSize, int categoryId, String op_from);

        Flowable<TopResponse<ContentEntity>> getCollectionList(int status, int pageSize, int targeType, int agentId, String uuId, String op_from);

        Flowable<TopResponse<ContentEntity>> getAgentWorksList(int status, int pageNo, int pageSize, int targetTpe, int agentId, String op_from);

        Flowable<TopResponse<ContentFlowInfoListBean>> getFlowInfoList(int status, int pageNo, int pageSize, String tagkeys, String tagT2keys, String op_from);

        Flowable<TopResponse<NetworkResponseBean>> reportAction(int targetId, int targeType, int action, String op_from);
    }
}
