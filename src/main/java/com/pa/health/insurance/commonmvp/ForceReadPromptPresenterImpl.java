/*
 * Runs the forced-read prompt request and reports the result to the view. loadForceReadPrompt
 * shows the loading view, gets a Flowable from the model and subscribes to it through the base
 * presenter with an observer. On success the prompts are copied into ExceptionsBean objects; on
 * failure the error message is passed on. Whenever a view is attached, the loading view is hidden
 * on both outcomes.
 */
package com.pa.health.insurance.commonmvp;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.ForceReadPromptListBean;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.lib.component.bean.ExceptionsBean;

import io.reactivex.Flowable;

import java.util.ArrayList;

public class ForceReadPromptPresenterImpl extends BasePresenter<ForceReadPromptContract.ForceReadPromptModel, ForceReadPromptContract.ForceReadPromptView>
        implements ForceReadPromptContract.ForceReadPromptPresenter {


    public ForceReadPromptPresenterImpl(ForceReadPromptContract.ForceReadPromptView view) {
        // The model is created here, so each presenter has its own ForceReadPromptModelImpl.
        super(new ForceReadPromptModelImpl(), view);
    }

    @Override
    public void loadForceReadPrompt(String partnerId, String forceReadTypeId,
                                    String forceReadSubtypeId, String country, String language) {
        // The view may be null, so each use of it is guarded.
        if( view!=null){
            view.showLoadingView();
        }
        Flowable<TopResponse<ForceReadPromptListBean>> Flowable =
                model.fetchForceReadPrompt(partnerId, forceReadTypeId,
                        forceReadSubtypeId, country, language);
        subscribe(Flowable, new BaseObserver<ForceReadPromptListBean>(){

            @Override
            public void onSuccess(ForceReadPromptListBean t) {
                handleResult(t);
            }

            /**
             * Converts the prompts into {@link ExceptionsBean}s and passes them to the view.
             */
            public void handleResult(final ForceReadPromptListBean responseBean){
                // If no view is attached, nothing happens, not even the mapping.
                if( view!=null){
                    view.hideLoadingView();
                    ArrayList<ExceptionsBean> forceReadPrompts =new ArrayList<>();
                    // A null bean, a null list and an empty list all give an empty list, which is
                    // still delivered as success.
                    if(responseBean!= null&&responseBean.getForceReadPrompt()!=null&&responseBean.getForceReadPrompt().size()>0){
                        for(int i=0;i<responseBean.getForceReadPrompt().size();i++){
                            ExceptionsBean promptsBean = new ExceptionsBean();
                            // Only url and name are copied, and name becomes the title; two
                            // prompts give two beans in the same order.
                            promptsBean.setUrl(responseBean.getForceReadPrompt().get(i).getUrl());
                            promptsBean.setTitle(responseBean.getForceReadPrompt().get(i).getName());
                            forceReadPrompts.add(promptsBean);
                        }
                    }
                    view.getForceReadPromptSuccess(forceReadPrompts);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if( view!=null){
                    view.hideLoadingView();
                    // With a null throwable the loading view is hidden, but neither view callback
                    // runs.
                    if(e!=null){
                        view.getForceReadPromptFailed(e.getMessage());
                    }
                }
            }
        });
    }
}
