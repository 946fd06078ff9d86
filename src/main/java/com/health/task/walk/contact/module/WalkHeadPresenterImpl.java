/*
 * Loads the walk page's head data from the walk-task model and hands it to the page callback,
 * keeping the last successful head bean. When a later load fails, a stored usable bean is
 * delivered again as a success; otherwise the callback gets code 0 with the error message. Each
 * loadData disposes the previous subscription first, and clear disposes the current one.
 */
package com.health.task.walk.contact.module;

import com.base.nethelper.BaseObserver;
import com.health.task.walk.bean.WalkTaskHeadBean;
import com.health.task.walk.contact.AbstractWalkTaskPresenter;
import com.health.task.walk.contact.WalkTaskContract;
import com.health.task.walk.contact.WalkTaskPresenterImpl;

/**
 * 描述: 步行页面 聚合数据
 */
public class WalkHeadPresenterImpl extends WalkTaskBasePresenter<WalkTaskHeadBean> {

    private io.reactivex.subscribers.DisposableSubscriber<WalkTaskHeadBean> subscription;
    private WalkTaskHeadBean headBean;

    public WalkHeadPresenterImpl(WalkTaskContract.WalkTaskModel model) {
        super(model);
    }

    @Override
    public void loadData(boolean refresh, final WalkTaskPresenterImpl.DataCallback<WalkTaskHeadBean> callback) {
        if (model == null
                || callback == null
        ) return;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // io2main is applied to the head request before subscribing, so the result handlers here
        // run on the thread it selects.
        model.getHeadData()
                .compose(AbstractWalkTaskPresenter.<WalkTaskHeadBean>io2main())
                .subscribe(subscription = new BaseObserver<WalkTaskHeadBean>() {

                    @Override
                    public void onSuccess(WalkTaskHeadBean walkTaskHeadBean) {
                        onHeadLoaded(walkTaskHeadBean);
                    }

                    public void onHeadLoaded(WalkTaskHeadBean walkTaskHeadBean) {
                        // The bean is stored before the callback runs, so the onFailure of a later
                        // load can fall back to it.
                        headBean = walkTaskHeadBean;
                        callback.onSuccess(headBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // For example, if the first load succeeds with canUsed true and a reload
                        // fails, the callback receives the first bean again instead of an error.
                        if (headBean != null && headBean.isCanUsed()) {
                            callback.onSuccess(headBean);
                        } else {
                            callback.onFailure(0, e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void clear() {
        super.clear();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
