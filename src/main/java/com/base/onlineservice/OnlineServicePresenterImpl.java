/*
 * Presenter that subscribes to model Flowables through BasePresenter.subscribe and turns each
 * result into a callback on the view or callback passed to that call. The context argument is
 * unused, and the view given to the constructor is only passed to the base class. Every outcome,
 * failure included, ends in exactly one callback, so callers can always dismiss their loading
 * state.
 */
package com.base.onlineservice;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;

/**
 * @desc Presenter实现类
 **/
public class OnlineServicePresenterImpl extends BasePresenter<OnlineServiceContract.OnlineServiceModel, OnlineServiceContract.ChannelView> implements OnlineServiceContract.OnlineServicePresenter {

    /**
     * The context is ignored; the manager passes null as the view, relying on per-call views.
     */
    public OnlineServicePresenterImpl(Context c, OnlineServiceContract.ChannelView view) {
        super(new OnlineServiceModelImpl(), view);
    }


    @Override
    public void checkChannel(String first, String second, String third, @NonNull final OnlineServiceContract.ChannelView view) {
        subscribe(model.fetchChannel(first, second, third), new BaseObserver<UBean>() {
            @Override
            public void onSuccess(UBean uBean) {
                handleChannel(uBean);
            }

            public void handleChannel(UBean uBean) {
                // Only the exact string "new" selects the new channel; "old", UBean's default or
                // any other value selects the old one.
                if (uBean.getChannel().equals("new")) {
                    view.onNewChannel();
                } else {
                    view.onOldChannel();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request falls back to the old channel.
                view.onOldChannel();
            }
        });
    }

    @Override
    public void queryServiceUrl(String label1, String label, String second, String type, String type1, OnlineServiceContract.ServiceUrlView callback) {
        subscribe(model.fetchServiceInfo(label1, label, second, type, type1), new BaseObserver<OnlineServiceInfo>() {
            @Override
            public void onSuccess(OnlineServiceInfo onlineServiceInfo) {
                handleServiceInfo(onlineServiceInfo);
            }

            public void handleServiceInfo(OnlineServiceInfo serviceInfo) {
                // A missing body reports null, as does a failure; a present body may still carry a
                // null link.
                if (serviceInfo != null) {
                    callback.onServiceUrl(serviceInfo.getServiceOnLineLinkUrl());
                } else {
                    callback.onServiceUrl(null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onServiceUrl(null);
            }
        });
    }
}
