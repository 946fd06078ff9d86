/*
 * Presenter that runs the two personal-center requests through the model and reports the results
 * to the view. Each load method shows loading, then subscribes to the model's Flowable with a
 * BaseObserver. On success it casts the payload to the expected bean, hides loading and passes the
 * bean to the view. On failure it passes the exception message to the matching error method and
 * then hides loading.
 */
package com.pa.health.tabmine.newminefragment.BdFragment.Contract;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.tabmine.newminefragment.bean.BusinessDataBean;
import com.pa.health.tabmine.newminefragment.bean.MineGeneralSettingBean;

/**
 * 模板化个人中心Presenter实现
 */
public class TemplateMinePresentImpl extends BasePresenter<MineContract.MineModel,MineContract.MineView> implements MineContract.MinePresenter {
    public TemplateMinePresentImpl(MineContract.MineView view) {
       // Builds its own MineModelImpl, so the view is the only thing a caller supplies.
       super(new MineModelImpl(),view);
    }

    /**
     * 获取通用配置信息
     */
    public  void loadGeneralSetting(String pageCode,String sceneCodes){
        // showLoading runs before the request starts, and hideLoading runs whichever way the
        // request ends.
        view.showLoading();
        subscribe(model.getGeneralConfig(pageCode,sceneCodes), new BaseObserver() {

            @Override
            public void onSuccess(Object d) {

                // The cast assumes the observer delivers the bean itself; any other payload type
                // throws ClassCastException here.
                handleGeneralSetting((MineGeneralSettingBean) d);
            }

            public void handleGeneralSetting(MineGeneralSettingBean settingBean){
                view.hideLoading();
                view.showGeneralSetting(settingBean);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showSettingError(e.getMessage());
                view.hideLoading();
            }
        });
    }

    /**
     * Same flow as loadGeneralSetting, except that results go to showBusinessData and errors go to
     * showBusinessError.
     */
    public void loadBusinessData(){
        view.showLoading();
        subscribe(model.getBusinessData(), new BaseObserver() {

            @Override
            public void onSuccess(Object d) {
               handleBusinessData((BusinessDataBean) d);
            }

            public void handleBusinessData(BusinessDataBean businessDataBean){
                view.hideLoading();
                view.showBusinessData(businessDataBean);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showBusinessError(e.getMessage());
                view.hideLoading();
            }
        });
    }
}
