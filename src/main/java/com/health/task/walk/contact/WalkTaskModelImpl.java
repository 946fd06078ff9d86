/*
 * Supplies the walk page's head data and insurance rights from WalkTaskApi. Each TopResponse is
 * unwrapped through BasePresenter.handleResult, so subscribers get the bare bean or an error. Head
 * data is then reshaped: its router properties become award buttons and the original list is
 * dropped.
 */
package com.health.task.walk.contact;

import com.base.mvp.BaseApiClient;
import com.base.mvp.BasePresenter;
import com.health.bean.AwardButtonBean;
import com.health.bean.RouterPropertiesBean;
import com.health.task.walk.bean.WalkInsuranceRightsBean;
import com.health.task.walk.bean.WalkTaskHeadBean;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class WalkTaskModelImpl
        extends BaseApiClient<WalkTaskApi>
        implements WalkTaskContract.WalkTaskModel {

    public WalkTaskModelImpl() {
        super(WalkTaskApi.class);
    }

    @Override
    public Flowable<WalkTaskHeadBean> getHeadData() {
        return mServiceApi.fetchWalkHomeData()
                .compose(BasePresenter.<WalkTaskHeadBean>handleResult())
                .map(new Function<WalkTaskHeadBean, WalkTaskHeadBean>() {
                    @Override
                    public WalkTaskHeadBean apply(WalkTaskHeadBean bean) throws Exception {
                        List<AwardButtonBean> awardButtonBeanList = new ArrayList<>();
                        for (RouterPropertiesBean routerBean : bean.getRouterProperties()) {
                            AwardButtonBean buttonBean = new AwardButtonBean();
                            buttonBean.setButtonCaption(routerBean.getUrlDes());
                            buttonBean.setButtonUrl(routerBean.getUrl());
                            buttonBean.setEventId("bottom_button");
                            awardButtonBeanList.add(buttonBean);
                        }
                        // Clearing the router list after the copy leaves awardButtonList as the
                        // only copy passed downstream.
                        bean.setRouterProperties(null);
                        bean.setAwardButtonList(awardButtonBeanList);
                        return bean;
                    }
                });
    }

    @Override
    public Flowable<WalkInsuranceRightsBean> getInsuranceRights() {
        // The task code is fixed to "sport". Only this stream subscribes on the io scheduler and
        // buffers backpressure; the head stream leaves scheduling to its subscriber.
        return mServiceApi.fetchInsuranceRights("sport")
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .compose(BasePresenter.<WalkInsuranceRightsBean>handleResult());
    }
}
