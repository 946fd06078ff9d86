/*
 * Runs the list requests built by the fragments and turns each response into the callbacks that
 * BaseVideoListFragment handles. loadData checks the ShortVideoRouter switch, subscribes to the
 * stream, and passes either a ContentEntity or a failure to the view after hiding loading.
 * extractEntity accepts a ContentEntity as it is and converts a matching content-flow response
 * into one. The getters only build streams from the model for subclasses to return from
 * requestPage. reportAction sends a report and then notifies the view through onPageChanged.
 */
package com.cylevo.shortvideo.list;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.uploadfile.provider.UploadProviderHelper;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.shortvideo.bean.flowinfo.ContentFlowInfoListBean;
import com.cylevo.shortvideo.util.ShortVideoRouter;
import com.cylevo.util.ToastUtil2;

import io.reactivex.Flowable;

import java.util.List;

public class BaseVideoListPresenterImpl<T> extends BasePresenter<InsurantContract.ContentListModel, InsurantContract.ContentListView> implements InsurantContract.ContentListPresenter<T> {

    public BaseVideoListPresenterImpl(InsurantContract.ContentListView view) {
        super(new ContentListModelImpl(), view);
    }

    @Override
    public void loadData(boolean isLoadMore, Flowable<TopResponse<T>> observable) {
        // When the switch is off, only a toast is shown and the stream is never subscribed, so
        // neither onDataLoaded nor onLoadFailed reaches the view.
        if (!ShortVideoRouter.isEnabled()) {
            showNetworkError();
            return;
        }

        subscribe(observable, new BaseObserver<T>() {
            @Override
            public void onSuccess(T data) {
                if (view != null) {
                    ContentEntity contentEntity = extractEntity(data);
                    // Loading is hidden before either callback, so the view's error or empty state
                    // is drawn after the loading view is hidden.
                    view.hideLoadingView();
                    if (contentEntity == null) {
                        view.onLoadFailed(isLoadMore, "");
                    } else {
                        view.onDataLoaded(isLoadMore, contentEntity);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onLoadFailed(isLoadMore, e.getMessage());
                }
            }
        });
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getShortVideoList(boolean isLoadMore, int categoryId, int pageNo, int pageSize, int pageSource, String opFrom) {
        // The getters ignore isLoadMore and return an unsubscribed stream. Nothing is sent until
        // loadData subscribes to it.
        return model.getShortVideoList(categoryId, pageNo, pageSize, pageSource, opFrom);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getCollectionList(boolean isLoadMore, int userId, int pageNo, int pageSize, int pageSource, String channel, String opFrom) {
        return model.getCollectionList(userId, pageNo, pageSize, pageSource, channel, opFrom);
    }

    @Override
    public Flowable<TopResponse<ContentEntity>> getAgentWorksList(boolean isLoadMore, int agentId, int pageNo, int pageSize, int pageSource, int vid, String opFrom) {
        return model.getAgentWorksList(agentId, pageNo, pageSize, pageSource, vid, opFrom);
    }

    @Override
    public Flowable<TopResponse<ContentFlowInfoListBean>> getFlowInfoList(boolean isLoadMore, int blockId, int pageNo, int pageSize, String activityId, String flowId, String opFrom) {
        return model.getFlowInfoList(blockId, pageNo, pageSize, activityId, flowId, opFrom);
    }

    @Override
    public void reportAction(int oldStyle, int videoId, int like, int pageNo, String opFrom, String token) {
        // When the upload provider is unavailable, only a toast is shown and nothing is reported.
        if (!UploadProviderHelper.isAvailable()) {
            showNetworkError();
            return;
        }

        subscribe(model.reportAction(videoId, like, pageNo, opFrom), new BaseObserver<NetworkResponseBean>() {

            @Override
            public void onSuccess(NetworkResponseBean data) {
                handleReportResult(data);
            }

            public void handleReportResult(NetworkResponseBean data) {
                if (view != null) {
                    // The view is told about the page change only when the response body is not
                    // null. The loading view is hidden in either case.
                    if (data != null) {
                        //向服务端上报完成后再进行页面更新
                        view.onPageChanged(oldStyle, pageNo);
                    }
                    view.hideLoadingView();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null && e != null) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        ToastUtil2.getInstance().showToast(e.getMessage());
                    }
                    view.hideLoadingView();
                }
            }
        });
    }

    private void showNetworkError() {
        ToastUtil2.getInstance().showToast(BaseApplication.getInstance().getString(com.cylevo.lib.R.string.shortvideo_network_error_tip));
    }

    private ContentEntity extractEntity(T data) {
        if (data != null) {
            // Only the first flow entry is examined, and it must have content type 7, style 11 and
            // non-null data. Its videos then become a new entity with no live items.
            if (data instanceof ContentEntity) {
                return (ContentEntity) data;
            } else if (data instanceof ContentFlowInfoListBean) {
                ContentFlowInfoListBean bean = (ContentFlowInfoListBean) data;
                if (bean.getContentList() != null && !bean.getContentList().isEmpty()) {
                    ContentFlowInfoListBean.ContentFlowInfo contentFlowInfo = bean.getContentList().get(0);
                    if (contentFlowInfo != null && contentFlowInfo.getContentData() != null
                            && contentFlowInfo.getContentType() == 7
                            && contentFlowInfo.getContentStyle() == 11) {

                        List<Videos> videosList = contentFlowInfo.getContentData().getVideos();
                        ContentEntity entity = new ContentEntity();
                        entity.setVideos(videosList);
                        return entity;
                    }
                }
            }
        }
        // An unsupported or empty response becomes an empty entity, not null. The fragment then
        // shows the empty view on a first page, or marks that there is no more data when items are
        // already listed.
        return new ContentEntity();
    }
}
