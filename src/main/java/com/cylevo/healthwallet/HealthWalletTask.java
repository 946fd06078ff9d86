/*
 * Presenter that queries the user's wallet account and, when none is open, launches a web page to
 * open one, then reports the outcome through HealthWalletCallback. openWallet registers on
 * EventBus, queries through HealthWalletModel and branches on the account type. An EmptyEventIndia
 * event arriving later counts as success. onOpenAccountResult, called after the page, posts a
 * delayed failure unless that event already came. Every outcome that finds no callback set calls
 * onDestroy, which unregisters the task, drops the callback and clears the handler.
 */
package com.cylevo.healthwallet;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.HealthQbOpenInfo;
import com.pa.health.lib.common.event.EmptyEventIndia;

import de.greenrobot.event.EventBus;

public class HealthWalletTask extends BasePresenter<HealthWalletModel, BaseView> {

    /**
     * Main-looper handler for the delayed failure; onDestroy sets it to null, which is why
     * onOpenAccountResult checks it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private HealthWalletCallback callback;

    /**
     * Set only when the web page is launched (type 2) and cleared by onOpenAccountResult, so the
     * delayed check is posted at most once per launch.
     */
    private boolean waitingOpenResult;
    /**
     * Only ever set to true, so after one event this instance always skips the delayed failure.
     */
    private boolean eventReceived;

    public HealthWalletTask(BaseView view) {
        super(new HealthWalletModel(), view);
    }

    /**
     * 开通小钱包账户
     *
     * @param callback HealthWalletCallback
     */
    public void openWallet(HealthWalletCallback callback) {
        // Stored before the request so that the event handler and the delayed check can reach it
        // later.
        this.callback = callback;
        // With no view, nothing happens at all, including EventBus registration.
        if (view != null) {
            // Registered before the request, so an EmptyEventIndia posted while the web page is
            // open reaches onEventMainThread.
            registerEventBus();
            view.showLoadingView();
            subscribe(model.queryAccountInfo(), new BaseObserver() {
                @Override
                public void onSuccess(Object data) {
                    handleOpenInfo((HealthQbOpenInfo) data);
                }

                // Each outcome hides the loading view first; a null info or a missing account type
                // is reported as an error with a null message.
                public void handleOpenInfo(final HealthQbOpenInfo info) {
                    if (view != null) {
                        view.hideLoadingView();
                        if (info == null || info.getAccountType() == null) {
                            if (HealthWalletTask.this.callback != null) {
                                HealthWalletTask.this.callback.onWalletError(null);
                            } else {
                                HealthWalletTask.this.onDestroy();
                            }
                            return;
                        }

                        // The account type is parsed as an integer: 1 reports ready at once, 2
                        // opens the web page and waits, 3 passes the server message as an error,
                        // and any other value does nothing further.
                        switch (Integer.parseInt(info.getAccountType())) {
                            case 1://已开通账户，直接回调接口
                                if (HealthWalletTask.this.callback != null) {
                                    HealthWalletTask.this.callback.onWalletReady();
                                } else {
                                    HealthWalletTask.this.onDestroy();
                                }
                                break;
                            case 2://未开通，跳转H5打开账户
                                waitingOpenResult = true;
                                // The getBootPage result is passed as urlString to the
                                // /app/commonWebView route.
                                String params = HealthQbOpenInfo.getBootPage(info.getBootPage(), "native","openHealthAccountSuccess");
                                ARouter.getInstance()
                                        .build("/app/commonWebView")
                                        .withString("urlString", params)
                                        .navigation();
                                break;
                            case 3://无法开通
                                if (HealthWalletTask.this.callback != null) {
                                    HealthWalletTask.this.callback.onWalletError(info.getMessage());
                                } else {
                                    HealthWalletTask.this.onDestroy();
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // A failed request reports the throwable's message, or tears the task down
                    // when no callback is set.
                    if (view != null) {
                        view.hideLoadingView();
                        if (callback != null) {
                            callback.onWalletError(e.getMessage());
                        } else {
                            HealthWalletTask.this.onDestroy();
                        }
                    }
                }
            });
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posted events here on the main thread by this method name. Because the
     * parameter is Object, every event arrives, and all but EmptyEventIndia are ignored.
     * EmptyEventIndia reports ready even if no web page was launched.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof EmptyEventIndia) {
            eventReceived = true;
            if (callback != null) {
                callback.onWalletReady();
            } else {
                onDestroy();
            }
        }
    }

    /**
     * With a launch pending, waits 400 ms before reporting failure so that an EmptyEventIndia
     * arriving in that window wins. For example, if the event comes 100 ms after this call,
     * eventReceived is true and the runnable does nothing. Without a pending launch, the task is
     * torn down at once.
     */
    public void onOpenAccountResult() {
        //跳转开通页后若一直未收到开通结果事件，延迟回调失败
        if (waitingOpenResult && handler != null) {
            waitingOpenResult = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!eventReceived) {
                        if (callback != null) {
                            callback.onWalletError(null);
                        } else {
                            onDestroy();
                        }
                    }
                }
            }, 400);
        } else {
            onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        callback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    /**
     * onWalletError receives null when no message is available: missing info, or the delayed
     * timeout.
     */
    public interface HealthWalletCallback {
        void onWalletReady();

        void onWalletError(String errorMsg);
    }

}
