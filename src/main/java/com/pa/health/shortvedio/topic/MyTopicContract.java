/*
 * Interfaces that tie together the topic list's model, view and presenter. The model turns a
 * cursor, page size and source tag into a Flowable response. The view receives either a
 * TopicEntity page or an error message.
 */
package com.pa.health.shortvedio.topic;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.shortvedio.bean.topic.TopicEntity;

import io.reactivex.Flowable;

public class MyTopicContract {
    public interface TopicModel extends BaseModel {
        Flowable<TopResponse<TopicEntity>> fetchTopics(String maxSortId, int pageSize,String opFrom);
    }

    public interface TopicView extends BaseView {
        /**
         * isRefresh true means the data is a further page to append, and false means it replaces
         * the list.
         */
        void onTopicLoaded(boolean isRefresh,TopicEntity data);
        void onLoadFailed(String errorMsg);
    }

    public interface TopicPresenter extends Presenter {
    }
}
