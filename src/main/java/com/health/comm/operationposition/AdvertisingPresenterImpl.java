/*
 * Fetches a page's advertising config through the model and turns the returned JSON object into
 * one HealthAdvertisingBean for the view. Each response key is sorted by suffix: a key ending in
 * 01 feeds an ExerciseDeployBean observable, and any other key feeds a banner-list observable. A
 * later key of the same kind replaces an earlier one. The two observables are zipped into the
 * final bean, and blank parts become null before the view is told. The zip subscription is kept in
 * a field so that onDestroy can dispose it.
 */
package com.health.comm.operationposition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.ExerciseDeployBean;
import com.health.comm.operationposition.AdvertisingContract.AdvertisingModel;
import com.health.comm.operationposition.AdvertisingContract.AdvertisingPresenter;
import com.health.comm.operationposition.AdvertisingContract.AdvertisingView;
import com.pa.health.lib.common.bean.BannerModel;
import com.cylevo.util.ListUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback that reaches the view first checks that the view is still non-null.
 */
public class AdvertisingPresenterImpl extends BasePresenter<AdvertisingModel, AdvertisingView> implements AdvertisingPresenter {

    /**
     * Holds only the most recent zip subscription; each handleAdvertising call overwrites it.
     */
    private Disposable disposable;

    public AdvertisingPresenterImpl(AdvertisingView view) {
        // The model handed to the base class is a new AdvertisingHelper, which supplies
        // requestAdvertising.
        super(new AdvertisingHelper(), view);
    }

    @Override
    public void loadAdvertising(String pageCode, String... sceneCodes) {
        // subscribe comes from BasePresenter; the success payload is cast to JSONObject, so the
        // model's response data has to be a fastjson JSONObject.
        subscribe(model.requestAdvertising(pageCode, sceneCodes), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((JSONObject) data);
            }

            public void handleResponse(JSONObject object) {
                // Nothing is parsed or built once the view is gone, because the result could not
                // be delivered.
                if (view != null) {
                    handleAdvertising(object);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // The throwable's message is passed as is and may be null.
                    view.onAdvertisingFailed(e.getMessage());
                }
            }
        });
    }

    /**
     * 处理广告数据
     *
     * @param object 网络返回数据
     */
    public void handleAdvertising(JSONObject object) {
        // Start from placeholder observables (null key) so the zip still emits when the response
        // lacks one of the two kinds.
        Observable<List<BannerModel>> bannerModelObservable = buildBannerObservable(object, null);
        Observable<ExerciseDeployBean> beanObservable = buildBeanObservable(object, null);

        // Keys are visited in the key set's order, so when two keys share a kind the last one
        // visited wins; for keys A01, B02 and C03, the bean comes from A01 and the banners from
        // whichever of B02 or C03 is visited last.
        for (String key : object.keySet()) {
            if (key.endsWith("01")) {
                //01结尾的key构建运营位数据
                beanObservable = buildBeanObservable(object, key);
            } else if (key.endsWith("02")) {
                //02结尾的key构建轮播图数据
                bannerModelObservable = buildBannerObservable(object, key);
            } else {
                //其他情况暂时处理成有轮播图的情况
                bannerModelObservable = buildBannerObservable(object, key);
            }
        }
        // zip pairs the single emission of each source; no subscribeOn or observeOn is applied
        // here, so the chain runs synchronously on the calling thread.
        disposable = Observable.zip(bannerModelObservable,
                beanObservable,
                new BiFunction<List<BannerModel>, ExerciseDeployBean, HealthAdvertisingBean>() {
                    @Override
                    public HealthAdvertisingBean apply(List<BannerModel> bannerModels, ExerciseDeployBean bean) throws Exception {
                        HealthAdvertisingBean healthAdvertisingBean = new HealthAdvertisingBean();
                        // An empty banner list, as the placeholder emits, becomes null so the view
                        // can test for absence.
                        healthAdvertisingBean.bannerModels = ListUtil.isEmpty(bannerModels) ? null : bannerModels;

                        // A bean with neither a title nor a subtitle is reported as null, whatever
                        // buttons or images it holds.
                        boolean isAdvBlank = (TextUtils.isEmpty(bean.title)
                                && TextUtils.isEmpty(bean.subTitle));

                        healthAdvertisingBean.advertisingBindBean = isAdvBlank ? null : bean;

                        return healthAdvertisingBean;
                    }
                })
                .subscribe(new Consumer<HealthAdvertisingBean>() {
                    @Override
                    public void accept(HealthAdvertisingBean healthAdvertisingBean) throws Exception {
                        notifySuccess(healthAdvertisingBean);
                    }

                    // Delivery is skipped if the view has gone by the time the zip emits.
                    public void notifySuccess(HealthAdvertisingBean adBean) throws Exception {
                        if (view != null) {
                            view.onAdvertisingSuccess(adBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        notifyFailure(throwable);
                    }

                    public void notifyFailure(Throwable throwable) throws Exception {
                        if (view != null) {
                            // Any error from parsing or mapping reaches the view as an empty
                            // message; the throwable itself is not passed on.
                            view.onAdvertisingFailed("");
                        }
                    }
                });
    }

    /**
     * Returns a one-shot observable of banners for key; a null object or key, an absent key, or an
     * unparseable or empty value yields a single empty list instead, because an empty source would
     * make the zip complete with no result at all.
     */
    private Observable<List<BannerModel>> buildBannerObservable(final JSONObject object, String key) {
        if (object == null
                || key == null
                || !object.containsKey(key)
                || isMembersEmpty(object, key)) {
            return Observable.create(new ObservableOnSubscribe<List<BannerModel>>() {
                @Override
                public void subscribe(ObservableEmitter<List<BannerModel>> e) throws Exception {
                    e.onNext(new ArrayList<BannerModel>());

                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                }
            });
        }

        // The value is parsed again at subscription time; isMembersEmpty has only checked it, and
        // its result decides which branch runs.
        return Observable.create(new ObservableOnSubscribe<List<HealthAdvertisingBean.MembersFloat>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HealthAdvertisingBean.MembersFloat>> e) throws Exception {
                // parseArray maps each array element to a MembersFloat by field name.
                List<HealthAdvertisingBean.MembersFloat> list = JSONObject.parseArray(object.getString(key), HealthAdvertisingBean.MembersFloat.class);
                e.onNext(list);

                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        })
                .map(new Function<List<HealthAdvertisingBean.MembersFloat>, HealthAdvertisingBean.MembersFloat>() {
                    @Override
                    public HealthAdvertisingBean.MembersFloat apply(List<HealthAdvertisingBean.MembersFloat> list) throws Exception {
                        // Only the first member is used; the isMembersEmpty check guarantees the
                        // list has at least one.
                        return list.get(0);
                    }
                })
                .map(new Function<HealthAdvertisingBean.MembersFloat, List<HealthAdvertisingBean.ImagesBean>>() {
                    @Override
                    public List<HealthAdvertisingBean.ImagesBean> apply(HealthAdvertisingBean.MembersFloat membersFloat) throws Exception {
                        // If the member has no images, the loop below iterates null and fails, and
                        // the error reaches the zip's failure consumer.
                        return membersFloat.images;
                    }
                })
                .flatMap(new Function<List<HealthAdvertisingBean.ImagesBean>, ObservableSource<List<BannerModel>>>() {
                    @Override
                    public ObservableSource<List<BannerModel>> apply(final List<HealthAdvertisingBean.ImagesBean> imagesBeans) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<List<BannerModel>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<BannerModel>> e) throws Exception {
                                // Each image becomes one banner with imageUrl as its thumbnail and
                                // appLink as its link, while title and h5Link are not copied; for
                                // example, two images give a two-item list in the same order.
                                List<BannerModel> list = new ArrayList<>();
                                for (HealthAdvertisingBean.ImagesBean imagesBean : imagesBeans) {
                                    BannerModel bean = new BannerModel();
                                    bean.setThumbnailImage(imagesBean.imageUrl);
                                    bean.setLinkUrl(imagesBean.appLink);
                                    list.add(bean);
                                }

                                e.onNext(list);

                                if (!e.isDisposed()) {
                                    e.onComplete();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds the operation-slot bean from the first member under key, or emits one new
     * ExerciseDeployBean when the value is missing, unparseable or empty, for the same zip reason
     * as the banner builder.
     */
    private Observable<ExerciseDeployBean> buildBeanObservable(final JSONObject object, String key) {
        if (object == null
                || key == null
                || !object.containsKey(key)
                || isMembersEmpty(object, key)) {
            return Observable.create(new ObservableOnSubscribe<ExerciseDeployBean>() {
                @Override
                public void subscribe(ObservableEmitter<ExerciseDeployBean> e) throws Exception {
                    e.onNext(new ExerciseDeployBean());

                    if (!e.isDisposed()) {
                        e.onComplete();
                    }
                }
            });
        }

        return Observable.create(new ObservableOnSubscribe<List<HealthAdvertisingBean.MembersFloat>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HealthAdvertisingBean.MembersFloat>> e) throws Exception {
                List<HealthAdvertisingBean.MembersFloat> list = JSONObject.parseArray(object.getString(key), HealthAdvertisingBean.MembersFloat.class);
                e.onNext(list);

                if (!e.isDisposed()) {
                    e.onComplete();
                }
            }
        })
                .map(new Function<List<HealthAdvertisingBean.MembersFloat>, HealthAdvertisingBean.MembersFloat>() {
                    @Override
                    public HealthAdvertisingBean.MembersFloat apply(List<HealthAdvertisingBean.MembersFloat> list) throws Exception {
                        return list.get(0);
                    }
                })
                .flatMap(new Function<HealthAdvertisingBean.MembersFloat, ObservableSource<ExerciseDeployBean>>() {
                    @Override
                    public ObservableSource<ExerciseDeployBean> apply(final HealthAdvertisingBean.MembersFloat
                                                               membersFloat) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<ExerciseDeployBean>() {
                            @Override
                            public void subscribe(ObservableEmitter<ExerciseDeployBean> e) throws Exception {
                                ExerciseDeployBean exerciseDeployBean = new ExerciseDeployBean();
                                // The member's title, subTitle and configDescribe become the
                                // bean's title, subtitle and corner text.
                                exerciseDeployBean.title = membersFloat.title;
                                exerciseDeployBean.subTitle = membersFloat.subTitle;
                                exerciseDeployBean.cornText = membersFloat.configDescribe;

                                ExerciseDeployBean.ExerciseDeployBtBean exerciseDeployBtBean = new ExerciseDeployBean.ExerciseDeployBtBean();
                                // Only the first image is consulted; with no images, the button
                                // gets no router and the image gets no URL.
                                final HealthAdvertisingBean.ImagesBean imagesBean = ListUtil.isNotEmpty(membersFloat.images) ? membersFloat.images.get(0) : null;

                                exerciseDeployBean.buttonList = new ArrayList<>();

                                // The single button takes its text from extendField1 and the fixed
                                // type 1.
                                exerciseDeployBtBean.buttonText = membersFloat.extendField1;
                                exerciseDeployBtBean.buttonType = "1";

                                if (imagesBean != null) {
                                    exerciseDeployBtBean.router = imagesBean.appLink;
                                }
                                exerciseDeployBean.buttonList.add(exerciseDeployBtBean);

                                // imageList holds exactly one ImageBean, whose picUrl is set only
                                // when a first image exists.
                                exerciseDeployBean.imageList = new ArrayList<>();
                                ExerciseDeployBean.ImageBean imageBean = new ExerciseDeployBean.ImageBean();

                                if (imagesBean != null) {
                                    imageBean.picUrl = imagesBean.imageUrl;
                                }
                                exerciseDeployBean.imageList.add(imageBean);
                                e.onNext(exerciseDeployBean);

                                if (!e.isDisposed()) {
                                    e.onComplete();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending zip stops a late emission from calling into the view after
        // destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 解析失败或没有数据时返回true
     */
    private boolean isMembersEmpty(JSONObject object, String key) {
        // A null result from parseArray, an empty list or any thrown exception counts as empty;
        // for example, the value [] returns true, and so does a string that is not a JSON array.
        try {
            List<HealthAdvertisingBean.MembersFloat> membersFloatList = JSONObject.parseArray(object.getString(key), HealthAdvertisingBean.MembersFloat.class);
            return !ListUtil.isNotEmpty(membersFloatList);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
