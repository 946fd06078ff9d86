/*
 * Presenter that builds its own MineNoticeModelImpl, subscribes to the suspend-layer stream
 * through BasePresenter.subscribe, and passes only the notice title on to the view.
 */
package com.pa.health.tabmine;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.tabmine.newminefragment.bean.MineNoticeBean;

public class MineNoticePresenterImpl extends BasePresenter<MineNoticeContract.MineNoticeModel, MineNoticeContract.MineNoticeView> implements MineNoticeContract.MineNoticePresenter {

    public MineNoticePresenterImpl(MineNoticeContract.MineNoticeView view) {
        super(new MineNoticeModelImpl(), view);
    }

    public void loadNotice(String operationType) {
        subscribe(model.fetchSuspendLayer(operationType), new BaseObserver() {

            @Override
            public void onSuccess(Object noticeBean) {
                // The observer delivers an untyped Object, so it is cast back to MineNoticeBean
                // before display.
                showNotice((MineNoticeBean) noticeBean);
            }

            public void showNotice(MineNoticeBean noticeBean) {
                if (view != null && noticeBean != null) {
                    view.showNoticeTitle(noticeBean.title);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
