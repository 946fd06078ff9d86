/*
 * Runs the version request through the base presenter's subscribe helper and turns the observer's
 * callbacks into either a view update or a debug log line.
 */
package com.pa.health.lib.appupdate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.cylevo.util.LogUtil;

/**
 * 更新Presenter
 *
 */
public class UpdatePresenterImpl extends BasePresenter<UpdateContract.UpdateModel, UpdateContract.UpdateView> implements UpdateContract.UpdatePresenter {

    public UpdatePresenterImpl(Context context, UpdateContract.UpdateView view) {
        super(new UpdateRepository(), view);
    }

    @Override
    public void checkUpgrade(String terminal, String currentUserToken,@NonNull UpdateContract.UpdateView view) {
        subscribe(
                model.fetchVersion(terminal, currentUserToken),
                new BaseObserver() {

                    @Override
                    public void onSuccess(Object data) {
                        // The success payload is cast to UpgradeBean, so it must be that bean; any
                        // other type would throw ClassCastException here.
                        deliver((UpgradeBean) data);
                    }

                    public void deliver(UpgradeBean bean) {
                        if(view!=null) {
                            view.showUpgradeInfo(bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failures reach no view; only the exception message is logged, so the
                        // caller sees nothing on a network error.
                        LogUtil.d("UpdateUtil", throwable.getMessage());
                    }
                });
    }

}
