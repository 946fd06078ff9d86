/*
 * Loads the insurance-rights privileges from the walk-task model and delivers them to the page in
 * a WalkInsuranceFloorBean that is reused across loads. The privilege list is taken out of
 * WalkInsuranceRightsBean, the request runs through io2main, and the callback is invoked only when
 * the list is non-empty. Each load and clear dispose the earlier subscription, and errors end in
 * ResultObserver's empty onFailure.
 */
package com.health.task.walk.contact.module;

import com.base.mvp.BasePresenter;
import com.health.bean.PrivilegeBean;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.task.walk.bean.WalkInsuranceFloorBean;
import com.health.task.walk.bean.WalkInsuranceRightsBean;
import com.health.task.walk.contact.WalkTaskContract;
import com.health.task.walk.contact.WalkTaskPresenterImpl;
import com.cylevo.util.ListUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 描述: 步行页面 聚合数据
 */
public class WalkInsurancePresenterImpl extends WalkTaskBasePresenter<WalkInsuranceFloorBean> {

    private io.reactivex.subscribers.DisposableSubscriber<List<PrivilegeBean>> subscription;
    WalkInsuranceFloorBean floorBean;

    public WalkInsurancePresenterImpl(WalkTaskContract.WalkTaskModel model, AdvertisingContract.AdvertisingModel operationRequest) {
        super(model, operationRequest);
    }
    @Override
    public void loadData(boolean refresh, final WalkTaskPresenterImpl.DataCallback<WalkInsuranceFloorBean> callback) {
        // Both models and the callback are required; otherwise the method returns without calling
        // back.
        if (model == null || operationRequest == null
                || callback == null
        ) return;
        if(floorBean == null){
            floorBean = new WalkInsuranceFloorBean();
        }
        // If getPrivilegeList returns null, map signals an error because RxJava rejects null
        // values, and the load ends silently.
        Flowable<List<PrivilegeBean>> flowable =model.getInsuranceRights().map(new Function<WalkInsuranceRightsBean, List<PrivilegeBean>>() {
            @Override
            public  List<PrivilegeBean> apply(WalkInsuranceRightsBean walkInsuranceRightsBean) throws Exception {
                return  walkInsuranceRightsBean.getPrivilegeList();
            }
        });
        // Disposing here stops an older result from replacing the floor after a newer request
        // starts.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        flowable
                .compose(BasePresenter.<List<PrivilegeBean>>io2main())
                .subscribe(subscription = new ResultObserver<List<PrivilegeBean>>() {

                    @Override
                    public void onSuccess(List<PrivilegeBean> beanList) {
                        convertPrivileges(beanList);
                    }

                    public void convertPrivileges(List<PrivilegeBean> beanList) {
                        floorBean.setPrivilegeList(beanList);
                        // canUsed mirrors whether any privileges arrived; an empty list updates
                        // the floor but calls nothing back.
                        floorBean.setCanUsed(ListUtil.isNotEmpty(floorBean.getPrivilegeList()));
                        if(floorBean.isCanUsed()){
                            callback.onSuccess(floorBean);
                        }

                    }
                });
    }

    @Override
    public void clear() {
        super.clear();
        if (subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
    }

}
