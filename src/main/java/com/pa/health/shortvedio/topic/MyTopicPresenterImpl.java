/*
 * Runs topic page requests for the fragment and forwards each outcome to the view. It builds its
 * own MyTopicModelImpl and passes the view to the base class. On success or failure it first
 * delivers the data or the error, and then hides the loading view.
 */
package com.pa.health.shortvedio.topic;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.shortvedio.bean.topic.TopicEntity;

public class MyTopicPresenterImpl extends BasePresenter<MyTopicContract.TopicModel, MyTopicContract.TopicView>
        implements MyTopicContract.TopicPresenter {

    public MyTopicPresenterImpl(MyTopicContract.TopicView view) {
        super(new MyTopicModelImpl(), view);
    }


    /**
     * Does nothing when no model is set. The isRefresh flag is captured by the observer, so the
     * reply is handled as an append or a reload to match the request that produced it.
     */
    public void requestTopics(boolean isRefresh,String maxSortId, int pageSize,String opFrom) {
        if (model != null) {
            subscribe(model.fetchTopics(maxSortId,pageSize,opFrom),
                    new BaseObserver() {
                        @Override
                        public void onSuccess(Object data) {
                            // The response data is cast directly to TopicEntity, which matches the
                            // model's Flowable type.
                            onTopicSuccess((TopicEntity) data);
                        }

                        public void onTopicSuccess(TopicEntity data) {
                            // When view is null, the result is dropped, including the call to
                            // hideLoadingView.
                            if (MyTopicPresenterImpl.this.view != null) {
                                MyTopicPresenterImpl.this.view.onTopicLoaded(isRefresh,data);
                                MyTopicPresenterImpl.this.view.hideLoadingView();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (MyTopicPresenterImpl.this.view != null) {
                                // Only the throwable's message is passed on. A null message makes
                                // the fragment use its default failure text.
                                MyTopicPresenterImpl.this.view.onLoadFailed(t.getMessage());
                                MyTopicPresenterImpl.this.view.hideLoadingView();
                            }
                        }
                    });
        }
    }
}
