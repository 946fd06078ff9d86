/*
 * Presenter for the live list: it subscribes to the model's fetch and report observables and sends
 * results back to the fragment. fetchLiveList results go to showVideoList on success. On failure
 * the loading view is hidden and showError is called. Report results are received and ignored.
 * Each callback first checks that the view is still set, so a result that arrives after the view
 * is detached is dropped.
 */
package com.pa.health.shortvedio.videolivelist;

import android.content.Context;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.shortvideo.bean.ContentEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

public class LiveListPresenterImpl extends BasePresenter<VideoLiveListContract.ContractModel, VideoLiveListContract.ContractView> implements VideoLiveListContract.ContractPresenter {

    private Context context;

    public LiveListPresenterImpl(VideoLiveListContract.ContractView view, Context context) {
        super(new VideoLiveListModel(), view);
        this.context = context;
    }

    /**
     * 直播列表
     */
    @Override
    public void showLiveList(final boolean isRefresh, int pageIndex, int pageSize, String opFrom) {
        // isRefresh holds the caller's isLoadMore value and is handed back unchanged, so the
        // fragment can tell a first page from an appended one.
        subscribe(this.model.fetchLiveList(pageIndex, pageSize, opFrom),
                new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The success payload is cast to ContentEntity, so the model's fetch must
                        // emit that type.
                        handleEntity((ContentEntity) o);
                    }

                    public void handleEntity(ContentEntity entity) {
                        if (LiveListPresenterImpl.this.view != null) {
                            LiveListPresenterImpl.this.view.showVideoList(isRefresh, entity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (LiveListPresenterImpl.this.view != null) {
                            LiveListPresenterImpl.this.view.hideLoadingView();
                            // The loading view is hidden before showError, so the error page or
                            // toast is not covered by a spinner.
                            LiveListPresenterImpl.this.view.showError(isRefresh, e.getMessage());
                        }
                    }
                });
    }


    @Override
    public void onEventReported(String strName, String param) {

        // Sends a tracking event through the model. The result and any failure are received but
        // change nothing on screen.
        subscribe(this.model.reportEvent(strName,param), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((NetworkResponseBean) o);
            }

            @Override
            public void onFailure(Throwable e) {

            }

            public void handleResponse(NetworkResponseBean bean) {

            }
        });

    }
}
