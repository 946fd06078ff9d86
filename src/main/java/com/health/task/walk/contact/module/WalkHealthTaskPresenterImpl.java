/*
 * Builds the walk page's health-task floor from advertising position "jztaskrecommend".
 * loadHealthTasks requests six task keys and turns every top-level key of the response into a
 * group through loadTaskGroup and WalkAdvertisingConverter.mapToHealthTasks. It then zips the
 * groups, so the first task of each non-empty group forms the list. loadData stores that list in a
 * floor bean reused across loads and calls back only when the list is non-empty. Failures end in
 * ResultObserver's empty onFailure, so the callback then hears nothing.
 */
package com.health.task.walk.contact.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.task.walk.bean.HealthTaskBean;
import com.health.task.walk.bean.WalkHealthTaskFloorBean;
import com.health.task.walk.contact.WalkTaskContract;
import com.health.task.walk.contact.WalkTaskPresenterImpl;
import com.cylevo.util.ListUtil;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 步行页面 健康任务
 */
public class WalkHealthTaskPresenterImpl extends WalkTaskBasePresenter<WalkHealthTaskFloorBean> {

    private io.reactivex.subscribers.DisposableSubscriber<List<HealthTaskBean>> subscription;
    /**
     * Created on the first load and reused, so each success replaces its task list and its canUsed
     * flag.
     */
    WalkHealthTaskFloorBean floorBean;

    public WalkHealthTaskPresenterImpl(WalkTaskContract.WalkTaskModel model, AdvertisingContract.AdvertisingModel operationRequest) {
        super(model, operationRequest);
    }

    @Override
    public void loadData(boolean refresh, final WalkTaskPresenterImpl.DataCallback<WalkHealthTaskFloorBean> callback) {
        // Returns without calling back when either model or the callback is missing.
        if (model == null || operationRequest == null
                || callback == null
        ) return;
        if (floorBean == null) {
            floorBean = new WalkHealthTaskFloorBean();
        }
        // Disposing the earlier load stops a slower old result from overwriting the floor after a
        // newer one.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        loadHealthTasks().observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription = new ResultObserver<List<HealthTaskBean>>() {

                    @Override
                    public void onSuccess(List<HealthTaskBean> healthTaskBeans) {
                        onTasksLoaded(healthTaskBeans);
                    }

                    public void onTasksLoaded(List<HealthTaskBean> healthTaskBeans) {
                        floorBean.setTaskList(healthTaskBeans);
                        floorBean.setCanUsed(ListUtil.isNotEmpty(floorBean.getTaskList()));
                        // An empty result sets canUsed to false, but the callback is not called,
                        // so the page keeps whatever it last received.
                        if (floorBean.isCanUsed()) {
                            callback.onSuccess(floorBean);
                        }
                    }
                });

    }

    private Flowable<List<HealthTaskBean>> loadHealthTasks() {
        if (operationRequest == null) {
            return Flowable.just(Collections.<HealthTaskBean>emptyList());
        }
        return WalkAdvertisingConverter.requestJson(operationRequest
                        , "jztaskrecommend"
                        , "jztnwztask"
                        , "jzjksmtask"
                        , "jzjktztask"
                        , "jzxygltask"
                        , "jzxtgltask"
                        , "jzjknltask")
                .flatMap(new Function<JSONObject, Publisher<List<HealthTaskBean>>>() {
                    @Override
                    public Publisher<List<HealthTaskBean>> apply(final JSONObject jsonObject) throws Exception {
                        List<Flowable<List<HealthTaskBean>>> flowableList = new ArrayList<>();
                        // Re-parsing into a LinkedHashMap gives an ordered view of the response
                        // keys; this order sets the order of the groups and so of the tasks. Every
                        // top-level key is taken, and a key whose value does not parse as members
                        // becomes an empty group.
                        Map<String, Object> taskMap = JSON.parseObject(JSON.toJSONString(jsonObject),
                                new TypeReference<LinkedHashMap<String, Object>>() {

                                });
                        for (Map.Entry<String, Object> entry : taskMap.entrySet()) {
                            String key = entry.getKey();
                            // LATEST backpressure is enough because each group emits a single
                            // list.
                            flowableList.add(loadTaskGroup(jsonObject, key).toFlowable(BackpressureStrategy.LATEST));
                        }
                        // 每组只取第一条任务
                        return Flowable.zip(flowableList, new Function<Object[], List<HealthTaskBean>>() {
                            @Override
                            public List<HealthTaskBean> apply(Object[] lists) throws Exception {
                                List<HealthTaskBean> result = new ArrayList<>();
                                if (lists != null && lists.length > 0) {
                                    for (Object list : lists) {
                                        // Non-list items are skipped, and the raw cast assumes
                                        // each list holds HealthTaskBean as built by
                                        // mapToHealthTasks.
                                        if (list instanceof List) {
                                            List tempList = (List) list;
                                            if (ListUtil.isNotEmpty(tempList)) {
                                                result.add((HealthTaskBean) tempList.get(0));
                                            }
                                        }
                                    }
                                }
                                return result;
                            }
                        });
                    }
                });
    }

    private Observable<List<HealthTaskBean>> loadTaskGroup(JSONObject jsonObject, String key) {
        // Missing or unparsable groups become empty lists, so zip still receives one item from
        // each source.
        if (jsonObject == null || key == null || !jsonObject.containsKey(key)) {
            return Observable.just(Collections.<HealthTaskBean>emptyList());
        }

        final List<HealthAdvertisingBean.MembersFloat> membersList = WalkAdvertisingConverter.parseMembers(jsonObject, key);
        if (ListUtil.isEmpty(membersList)) {
            return Observable.just(Collections.<HealthTaskBean>emptyList());
        }

        // Each non-empty group is converted on its own new thread, and its key becomes the scene
        // code of its tasks.
        return Observable.just(membersList)
                .subscribeOn(Schedulers.newThread())
                .flatMap(WalkAdvertisingConverter.mapToHealthTasks(key));
    }

    @Override
    public void clear() {
        super.clear();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
