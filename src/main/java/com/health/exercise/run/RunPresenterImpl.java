/*
 * Connects RunModelImpl to a RunView: each load subscribes to one model stream and sends success
 * to a handler and failure to the matching error method on the view. The handlers convert server
 * beans to view beans on a new thread and hand the result to the view on the Android main thread.
 * Page data is shown only after its router properties have been turned into award buttons and
 * stored on the same RunBean, so the fragment finds the buttons when it reads them. Every callback
 * checks view for null before using it.
 */
package com.health.exercise.run;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.AdcertisingBannerBean;
import com.health.bean.AwardButtonBean;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.RouterPropertiesBean;
import com.health.bean.RunBean;
import com.pa.health.lib.common.bean.BannerModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动达人
 */
public class RunPresenterImpl extends BasePresenter<RunContract.RunModel, RunContract.RunView>
        implements RunContract.RunPresenter {

    RunPresenterImpl(RunContract.RunView view) {
        // Each presenter creates its own RunModelImpl.
        super(new RunModelImpl(), view);
    }

    @Override
    public void loadRunData() {
        subscribe(model.fetchRunData(), new BaseObserver<RunBean>() {
            @Override
            public void onSuccess(RunBean data) {
                if (view != null) {
                    handleRunBean(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // The throwable's message, which may be null, becomes the page error text.
                    view.showError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loadAdvertising() {
        subscribe(model.fetchAdvertising(), new BaseObserver<ExerciseAdvertisingBean>() {
            @Override
            public void onSuccess(ExerciseAdvertisingBean data) {
                if (view != null) {
                    handleAdvertising(data);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // Banner failures go to showBannerError, apart from the page error state.
                    view.showBannerError(e.getMessage());
                }
            }
        });
    }

    private void handleAdvertising(ExerciseAdvertisingBean data) {
        // When the response or its list is null, no banner method is called at all, so the banner
        // keeps its previous state.
        if (data != null && data.getButadd() != null) {
            // the whole list is emitted as a single item
            Observable.<List<AdcertisingBannerBean>>fromArray(new List[]{data.getButadd()})
                    .map(new Function<List<AdcertisingBannerBean>, List<BannerModel>>() {
                        @Override
                        public List<BannerModel> apply(List<AdcertisingBannerBean> button) throws Exception {
                            List<BannerModel> bannerModels = new ArrayList<>();
                            // Maps the picture URL to the thumbnail and the router URL to the
                            // link; no insurance id is set here, so click tracking gets whatever
                            // BannerModel holds by default.
                            for (AdcertisingBannerBean bannerBean : button) {
                                BannerModel bannerModel = new BannerModel();
                                bannerModel.setThumbnailImage(bannerBean.getPicUrl());
                                bannerModel.setLinkUrl(bannerBean.getRouterUrl());
                                bannerModels.add(bannerModel);
                            }
                            return bannerModels;
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<BannerModel>>() {
                        @Override
                        public void accept(List<BannerModel> bannerModelList) throws Exception {
                            if (view != null) {
                                view.showBanner(bannerModelList);
                            }
                        }
                    });
        }
    }

    private void handleRunBean(RunBean data) {
        // Without router properties the bean is shown directly, with no award buttons attached.
        if (data != null && data.getRouterProperties() != null) {
            // the whole list is emitted as a single item
            Observable.<List<RouterPropertiesBean>>fromArray(new List[]{data.getRouterProperties()})
                    .map(new Function<List<RouterPropertiesBean>, List<AwardButtonBean>>() {
                        @Override
                        public List<AwardButtonBean> apply(List<RouterPropertiesBean> button) throws Exception {
                            List<AwardButtonBean> list = new ArrayList<>();
                            for (RouterPropertiesBean buttonBean : button) {
                                AwardButtonBean awardButtonBean = new AwardButtonBean();
                                awardButtonBean.setButtonCaption(buttonBean.getUrlDes());
                                awardButtonBean.setButtonUrl(buttonBean.getUrl());
                                // Every converted button carries the same event id.
                                awardButtonBean.setEventId("Health_sportsman_runjump");
                                list.add(awardButtonBean);
                            }
                            return list;
                        }
                    }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<AwardButtonBean>>() {
                        @Override
                        public void accept(List<AwardButtonBean> button) throws Exception {
                            if (view != null) {
                                // The list is stored on the bean before showRunBean, which reads
                                // it through updateBottomButtons.
                                data.setAwardButtonList(button);
                                view.showRunBean(data);
                            }
                        }
                    });
        } else if (view != null) {
            view.showRunBean(data);
        }
    }
}
