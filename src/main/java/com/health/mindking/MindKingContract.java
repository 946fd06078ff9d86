/*
 * Groups the three MVP interfaces for the share-question screen. The presenter's loadShareQuestion
 * takes a task id, the model turns that id into a Flowable request, and the view receives either
 * the loaded bean or a failure message.
 */
package com.health.mindking;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.bean.ShareHealthQuestionBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

class MindKingContract {

    public interface MindKingView extends BaseView {

        void ontShareQuestionSuccess(ShareHealthQuestionBean shareQuestion);
        void ontShareQuestionFailed(String message);
    }

    public interface MindKingPresenter extends Presenter {

        void loadShareQuestion(String taskId);
    }

    public interface MindKingModel extends BaseModel {

        Flowable<TopResponse<ShareHealthQuestionBean>> requestShareQuestion(String taskId);
    }

}
