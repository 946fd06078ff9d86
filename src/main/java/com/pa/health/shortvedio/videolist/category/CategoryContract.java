package com.pa.health.shortvedio.videolist.category;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.CategoryEntity;
import com.cylevo.shortvideo.bean.NetworkResponseBean;

import io.reactivex.Flowable;

/**
 * Declares the MVP pieces of the category screen. The Model builds the category request and the
 * event request as Flowables, and the CategoryView receives either the loaded CategoryEntity or an
 * error text. Presenter adds nothing to the base presenter type.
 */
public interface CategoryContract {
    interface Model extends BaseModel {
        Flowable<TopResponse<CategoryEntity>> requestCategories(String opFrom);
        Flowable<TopResponse<NetworkResponseBean>> postEvent(String eventId, String content);
    }

    interface Presenter extends com.base.mvp.Presenter {
    }

    interface CategoryView extends BaseView {
        void showCategories(CategoryEntity data);
        void showError(String errorTip);
    }

}
