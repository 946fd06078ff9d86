/*
 * Groups the three MVP roles for the author's live list: the model fetches a page as an RxJava
 * Flowable, the presenter loads a page, and the view receives either the loaded entity with its
 * load-more flag or an error code and message.
 */
package com.pa.health.shortvedio.videohome.fragment.live;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.pa.health.lib.common.bean.TopResponse;
import com.cylevo.shortvideo.bean.ContentEntity;

import io.reactivex.Flowable;

public interface LiveContract {

    interface Model extends BaseModel {

        Flowable<TopResponse<ContentEntity>> getLiveList(String targetType, int pageNo, int pageSize, String fromSource, int agentId);
    }


    interface Presenter extends com.base.mvp.Presenter {
        void loadLives(boolean loadMore, int page, int pageSize, String fromSource, int agentId);
    }


    interface View2 extends BaseView {

        void onLivesLoaded(boolean load, ContentEntity contentEntity);

        void onLoadError(int code, String msg);
    }
}
