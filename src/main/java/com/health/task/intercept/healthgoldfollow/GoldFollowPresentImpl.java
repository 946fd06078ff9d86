/*
 * Requests dialog data from the advertising model with the fixed key "HRCTaskDistribute" and the
 * given scene codes, then reports the outcome to the view. The Method and arguments pass through
 * untouched, so the view can run the intercepted call on either outcome. A network error leads to
 * onFollowFailed, just like an unusable bean.
 */
package com.health.task.intercept.healthgoldfollow;

import com.base.nethelper.BaseObserver;
import com.health.comm.operationposition.AdvertisingContract;
import com.health.comm.operationposition.AdvertisingHelper;
import com.health.task.intercept.AbstractInterceptPresenter;

import java.lang.reflect.Method;

/**
 * description：健康积分跟进弹窗
 */
public class GoldFollowPresentImpl extends AbstractInterceptPresenter<AdvertisingContract.AdvertisingModel,GoldFollowContract.GoldFollowView>
        implements GoldFollowContract.GoldFollowPresenter {

    public GoldFollowPresentImpl(GoldFollowContract.GoldFollowView view) {
        super(new AdvertisingHelper(), view);
    }
    /**
     * 获取健康积分跟进弹窗数据
     */
    @Override
    public void requestFollow(String sceneCodes, Method method, Object[] args) {
        subscribe(model.requestAdvertising("HRCTaskDistribute",sceneCodes) ,createTaskObserver(sceneCodes,new BaseObserver<AbstractInterceptDialogBean>() {
            @Override
            public void onSuccess(AbstractInterceptDialogBean bean) {
                if(view != null){
                    // Success needs all three checks. A null bean, a nil bean, or one missing
                    // imageUrl or router is treated as a failure.
                    if(bean != null && !bean.isNil() && bean.isUsed()){
                        view.onFollowSuccess(method, args,bean);
                    }else{
                        view.onFollowFailed(method,args);
                    }
                }
            }
            @Override
            public void onFailure(Throwable e) {
                if(view != null){
                    view.onFollowFailed(method,args);
                }
            }
        }));

    }
}
