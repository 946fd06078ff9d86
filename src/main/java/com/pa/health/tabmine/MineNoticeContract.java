/*
 * MVP interfaces for the mine page notice: the model yields the request stream, the view only
 * shows a title string, and the presenter adds nothing beyond the base Presenter.
 */
package com.pa.health.tabmine;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabmine.newminefragment.bean.MineNoticeBean;

import io.reactivex.Flowable;

public class MineNoticeContract {
    /**
     * Returns the Flowable stream for the notice request, which MineNoticePresenterImpl subscribes to.
     */
    public interface MineNoticeModel extends BaseModel {
        Flowable<TopResponse<MineNoticeBean>> fetchSuspendLayer(String operationType);
    }

    public interface MineNoticeView extends BaseView {
        void showNoticeTitle(String title);
    }

    public interface MineNoticePresenter extends Presenter {
    }
}
