/*
 * Groups the view, model and presenter interfaces for loading forced-read prompts. The presenter
 * takes partner, type, subtype, country and language values. The model turns these into a Flowable
 * of a TopResponse wrapping the prompt list. The view then receives either a list of
 * ExceptionsBean or a failure message.
 */
package com.pa.health.insurance.commonmvp;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.insurance.bean.ForceReadPromptListBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.component.bean.ExceptionsBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class ForceReadPromptContract {
    public interface ForceReadPromptView extends BaseView {
        void getForceReadPromptSuccess(ArrayList<ExceptionsBean> responseBean);
        void getForceReadPromptFailed(String msg);
    }

    public interface ForceReadPromptModel extends BaseModel {
        Flowable<TopResponse<ForceReadPromptListBean>> fetchForceReadPrompt(String partnerId, String forceReadTypeId,
                                                                                                                 String forceReadSubtypeId, String country, String language);

    }

    public interface ForceReadPromptPresenter extends Presenter{
        void loadForceReadPrompt(String partnerId, String forceReadTypeId,
                                 String forceReadSubtypeId, String country, String language);
    }
}
