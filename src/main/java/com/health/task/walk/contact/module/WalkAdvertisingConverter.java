/*
 * Turns advertising-position responses into walk-page beans and wraps the advertising request
 * itself. requestJson runs the request on the IO scheduler, or emits an empty JSONObject when no
 * model is given. parseMembers reads one key's array as MembersFloat items. The two factory
 * methods return RxJava functions for flatMap: mapToHealthTasks builds one HealthTaskBean per
 * item, and mapToFloorBean builds one banner floor from an image list. Each returned function
 * captures the scene code and stamps it on every bean it builds.
 */
package com.health.task.walk.contact.module;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.task.walk.bean.HealthTaskBean;
import com.health.task.walk.bean.WalkTaskAdvertisingFloorBean;
import com.pa.health.lib.common.bean.BannerModel;
import com.cylevo.util.ListUtil;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WalkAdvertisingConverter {

    /**
     * Returns a flatMap function, and the sceneCode given here is set through setSceneCodes on
     * every task it produces.
     */
    public static Function<List<HealthAdvertisingBean.MembersFloat>, ObservableSource<List<HealthTaskBean>>> mapToHealthTasks(final String sceneCode) {
        return new Function<List<HealthAdvertisingBean.MembersFloat>, ObservableSource<List<HealthTaskBean>>>() {
            @Override
            public ObservableSource<List<HealthTaskBean>> apply(final List<HealthAdvertisingBean.MembersFloat> membersFloats) throws Exception {
                // The list must not be null, since Observable.just rejects null and the error
                // reaches the subscriber's onError.
                return Observable.just(membersFloats)
                        .map(new Function<List<HealthAdvertisingBean.MembersFloat>, List<HealthTaskBean>>() {
                            @Override
                            public List<HealthTaskBean> apply(List<HealthAdvertisingBean.MembersFloat> membersFloats1) throws Exception {
                                List<HealthTaskBean> taskBeans = new ArrayList<>();
                                // Loops over the captured outer membersFloats rather than the map
                                // parameter; both are the same list because just emits it
                                // unchanged.
                                for (HealthAdvertisingBean.MembersFloat floats : membersFloats) {
                                    HealthTaskBean bean = new HealthTaskBean();
                                    bean.setSceneCodes(sceneCode);
                                    bean.setTaskName(floats.title);
                                    bean.setAddCreditInfo(floats.subTitle);
                                    bean.setAddGoldInfo(floats.configDescribe);
                                    // Only the first image supplies the icon and router link; a
                                    // task with no images keeps both unset.
                                    if (ListUtil.isNotEmpty(floats.images)) {
                                        bean.setIconUrl(floats.images.get(0).imageUrl);
                                        bean.setRouterUrl(floats.images.get(0).appLink);
                                    }
                                    taskBeans.add(bean);
                                }
                                return taskBeans;
                            }
                        });
            }
        };

    }

    /**
     * Returns a flatMap function that emits exactly one floor bean per image list; the sceneCode
     * becomes each banner's event.
     */
    public static Function<List<HealthAdvertisingBean.ImagesBean>, Publisher<WalkTaskAdvertisingFloorBean>> mapToFloorBean(final String sceneCode) {
        return new Function<List<HealthAdvertisingBean.ImagesBean>, Publisher<WalkTaskAdvertisingFloorBean>>() {
            @Override
            public Publisher<WalkTaskAdvertisingFloorBean> apply(List<HealthAdvertisingBean.ImagesBean> images) throws Exception {
                return Flowable.just(images)
                        .map(new Function<List<HealthAdvertisingBean.ImagesBean>, WalkTaskAdvertisingFloorBean>() {
                            @Override
                            public WalkTaskAdvertisingFloorBean apply(List<HealthAdvertisingBean.ImagesBean> imagesBeans) throws Exception {
                                List<BannerModel> models = new ArrayList<BannerModel>();
                                // An empty image list yields a floor with no banners instead of an
                                // error.
                                if(ListUtil.isNotEmpty(imagesBeans)){
                                    for (HealthAdvertisingBean.ImagesBean image : imagesBeans) {
                                        BannerModel model = new BannerModel();
                                        model.setThumbnailImage(image.imageUrl);
                                        model.setLinkUrl(image.appLink);
                                        // Null titles become empty strings, while null image URLs
                                        // and links are passed through as they are.
                                        model.setEventTitle(image.title == null?"":image.title);
                                        model.setEvent(sceneCode);
                                        models.add(model);
                                    }
                                }
                                WalkTaskAdvertisingFloorBean floorBean = new WalkTaskAdvertisingFloorBean();
                                floorBean.setBannerList(models);
                                // canUsed is true only when at least one banner was built; for
                                // example, two images give two banners and canUsed true, and zero
                                // images give canUsed false.
                                floorBean.setCanUsed(ListUtil.isNotEmpty(models));
                                return floorBean;
                            }
                        });
            }
        };
    }

    public static Flowable<JSONObject> requestJson(AdvertisingContract.AdvertisingModel operationRequest, String positionCode, String... keys) {
        // Without a model the stream emits an empty JSONObject, so the extractors downstream find
        // no keys and fall back to their empty results.
        if (operationRequest == null) {
            return Flowable.just(new JSONObject());/*走兜底逻辑*/
        }
        // subscribeOn moves the request to the IO pool, and onBackpressureBuffer keeps items
        // queued rather than dropped when downstream is slower; handleResult is applied last to
        // the JSON stream.
        return operationRequest.requestAdvertising(positionCode, keys)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .compose(BasePresenter.<JSONObject>handleResult());
    }

    /**
     * Returns null rather than throwing when the value under key cannot be parsed as a
     * MembersFloat array. A null jsonObject also ends in null because the NullPointerException is
     * caught, so callers must check the result with ListUtil.isEmpty.
     */
    public static List<HealthAdvertisingBean.MembersFloat> parseMembers(JSONObject jsonObject, String key) {
        List<HealthAdvertisingBean.MembersFloat> membersList = null;
        try {
            membersList = JSONObject.parseArray(jsonObject.getString(key), HealthAdvertisingBean.MembersFloat.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return membersList;
    }

}
