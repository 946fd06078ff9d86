/*
 * Runs the open-health-credit flow for one FragmentActivity: the constructor joins the activity's
 * lifecycle and creates a presenter whose results come back through the OpenCreditView methods.
 * startOpenCredit either fetches at once for a logged-in user, or opens the login page with start
 * type 400 and waits on EventBus until onEventMainThread sees a login carrying that type. Results
 * show either a height/weight entry dialog or a result dialog, report to the caller's listener and
 * send analytics events. The listener is wrapped in a proxy that tears the flow down after any
 * method marked OpenCreditLifecycleEnd. isSessionValid guards each listener call and itself tears
 * down once the activity is dead or the callback has been cleared.
 */
package com.health.openhealthcredit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.appointment.LoadingDialog;
import com.base.image.ImageLoader;
import com.health.bean.OpenCreditBean;
import com.health.provider.AppInterfaceHelper;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.common.event.PayloadEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseApplication;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditLifecycleEnd;
import com.cylevo.healthmoudle.opencredit.OpenCreditListener;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import de.greenrobot.event.EventBus;

/**
 * 健康开通信用分的观察者类，绑定Activity的生命周期。
 *
 * </p> 开通过程中的loading通过{@link #showLoadingView()}和{@link #isDialogShowing()}方法来控制显示与隐藏。
 */
public class HealthOpenObserver implements LifecycleObserver, OpenCreditContract.OpenCreditView {

    /**
     * Created in the constructor with this observer as its view; fetch and submit results come
     * back through showOpenCredit, showError, showOpenCreditResult and showMessage.
     */
    private OpenCreditContract.OpenCreditPresenter presenter;

    /**
     * Host activity: its lifecycle drives onResume and onDestroy, and its fragment manager hosts
     * both dialogs.
     */
    private FragmentActivity activity;

    /**
     * Height/weight entry dialog built in showOpenCredit; dismissDialogs dismisses it and sets it
     * back to null.
     */
    private OpenCreditSuccessDialog successDialog;

    /**
     * Result dialog built in showReplenishDialog; cleared the same way as successDialog.
     */
    private ReplenishHAndWSuccessDialog replenishDialog;

    /**
     * Set by each startOpenCredit call and reused by the later fetch and submit, by event posts
     * and by trackEvent when an event has no channel code.
     */
    private String channelCode;
    //区别下调用外层是哪个页面
    private String pageName;

    /**
     * loginCancelled turns true once the login page has been reached, so the next onResume tears
     * down if the user returned without logging in. waitingForResult is set when a fetch starts
     * after login, so onResume shows loading unless a dialog is already up.
     */
    private boolean loginCancelled = false, waitingForResult = false;

    /**
     * Proxy around the caller's listener; onDestroy sets it to null, and isSessionValid treats
     * null as an ended session.
     */
    private OpenCreditListener creditCallback;

    private HealthOpenObserver() {
    }

    /**
     * An empty tag falls back to the activity's simple class name. For example, a null tag on an
     * activity class named HomeActivity gives pageName "HomeActivity".
     */
    public HealthOpenObserver(FragmentActivity activity, String tag) {
        this.activity = activity;
        pageName = TextUtils.isEmpty(tag) ? activity.getClass().getSimpleName() : tag;
        presenter = new OpenCreditPresenterImpl(this);
        this.activity.getLifecycle().addObserver(this);
    }

    /**
     * 开始开通<strong><font color="#D4237A">健康信用分</font></strong>
     * <p>该方法会判断登录，如果没有登录会自动弹出登录界面，并且等待登录结果，返回成功就会自动加载健康开通信用分，并弹出结果</p>
     * <p>你可以不用传入listener对象，但是传了则会根据情况回调listener</p>
     *
     * @param channelCode 所属渠道code
     * @param listener    回调对象
     */
    public void startOpenCredit(String channelCode, @Nullable OpenCreditListener listener) {
        //神策埋点开始
        trackEvent(new SensorsPropertiesBuilder().putString("channel_code", channelCode));
        this.channelCode = channelCode;
        // A null listener is replaced by EmptyOpenCreditListener, so the proxy never wraps null
        // and later calls need no per-call null check.
        creditCallback = createCallbackProxy(listener == null ? new EmptyOpenCreditListener() : listener);
        //判断是否登录
        if (!AppInterfaceHelper.isLoggedIn()) {
            trackEvent(new SensorsPropertiesBuilder().putString("user_status", "未登录"));
            //注册对象
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            StringBuilder builder = new StringBuilder();
            // Builds the login route with start type id 400; onEventMainThread compares against
            // the same 400 to tell logins started here from any other login.
            builder.append("/loginGroup/login").append("?").append("intent_key_start_type_id").append("=").append(400);
            //跳转到登录页
            ARouter.getInstance().navigation(AppProvider.class)
                    .openUriWithCallback(Uri.parse(builder.toString()), activity, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Arrival at the login page is recorded so that onResume can tell the
                            // user came back from it.
                            loginCancelled = true;
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            // If the login route cannot be resolved, nothing will ever answer, so
                            // the flow is torn down at once.
                            onDestroy();
                        }
                    });
        } else if (null != presenter) {
            // Already logged in: fetch directly, with no EventBus registration.
            presenter.fetchOpenCredit(this.channelCode);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtil.debug("HealthOpenObserver", "onDestroy");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        dismissDialogs();
        //断开与activity生命周期的关联
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
        if (null != creditCallback) {
            creditCallback = null;
        }
        loginCancelled = false;
        // The HealthCallbackProvider refresh is requested on every teardown, including repeated
        // ones.
        ARouter.getInstance().navigation(HealthCallbackProvider.class).refresh();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Returning from the login page still logged out means login was abandoned, so the flow
        // ends. After a successful login, onEventMainThread has already reset this flag.
        if (loginCancelled) {
            if (!AppInterfaceHelper.isLoggedIn()) {
                onDestroy();
            }
        } else {
            if (waitingForResult) {
                waitingForResult = false;
                // Loading is shown again only if no result dialog has appeared in the meantime, so
                // it never covers a dialog.
                boolean isSuccessDialogShowing = successDialog != null && successDialog.isDialogShowing();
                boolean isReplenishDialogShowing = replenishDialog != null && replenishDialog.isDialogShowing();
                if (!isSuccessDialogShowing && !isReplenishDialogShowing) {
                    showLoadingView();
                }
            }
        }
    }

    /**
     * 登录事件订阅函数
     *
     * @param event
     */
    public void onEventMainThread(Object event) {
        if (event instanceof PayloadEvent) {
            Object payload = ((PayloadEvent) event).payload;
            //由开通信用分拉起的登录
            if (payload instanceof Login) {
                Login login = (Login) payload;
                if (login.getStartTypeID().intValue() == 400) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        // Unregistering first keeps any later login event from starting a second
                        // fetch.
                        EventBus.getDefault().unregister(this);
                    }
                    if (null != presenter && isSessionValid()) {
                        loginCancelled = false;//保证这一点Resume时不受其影响
                        waitingForResult = true;
                        try {
                            // Listener exceptions are caught so that the fetch below still runs.
                            creditCallback.onRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        presenter.fetchOpenCredit(channelCode);
                    }
                }
            }
        }
    }

    @Override
    public void showOpenCredit(OpenCreditBean openCreditBean) {
        // The join event is posted after a 500 ms delay whether or not the session is still valid.
        postJoinEvent(openCreditBean.joinStatus);
        if (isSessionValid()) {
            try {
                creditCallback.onJoinResult(openCreditBean.joinStatus, pageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //查询开通信用分成功 且需要身高体重补充 则显示对应样式弹窗 否则直接显示开通结果
            if (openCreditBean.needKipReplenishDialog()) {
                //信用分结果埋点
                trackEvent(new SensorsPropertiesBuilder()
                        .putString("channel_code", channelCode)
                        .putString("text", String.format("1:%s;2:%s;3:%s;", openCreditBean.desc, openCreditBean.bottomTitle, openCreditBean.bottonDes))
                        .putString("health_credit_score", openCreditBean.creditScore)
                        .putString("user_status", openCreditBean.getSensorsStatus()));
                // Hides loading and any earlier dialog before the new one is built, so only one
                // dialog is shown at a time.
                dismissDialogs();
                successDialog = OpenCreditSuccessDialog.saveViewState()
                        .setTitle(openCreditBean.getTitleCreditScore())
                        .setSubTitle(openCreditBean.desc)
                        .setReplenishTitle(openCreditBean.bottomTitle)
                        .setButtonText(openCreditBean.bottonDes)
                        .setConfirmListener(new OpenCreditSuccessDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String height, String weight) {
                                trackEvent(new SensorsPropertiesBuilder()
                                        .putString("content_name", "确认身高体重")
                                        .putString("user_height", height)
                                        .putString("user_weight", weight));
                                //确认提交身高体重 加载补充信用分
                                if (null != presenter) {
                                    // The presenter ignores this call when height or weight is
                                    // empty.
                                    presenter.submitOpenCredit(channelCode, height, weight);
                                }
                                if (isSessionValid()) {
                                    try {
                                        creditCallback.onTrack(openCreditBean.bottonDes, pageName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
                        .setCloseCallback(new Runnable() {
                            @Override
                            public void run() {
                                trackEvent(new SensorsPropertiesBuilder().putString("content_name", "关闭录入身高体重弹窗"));
                                if (isSessionValid()) {
                                    try {
                                        // If onLifecycleEnd carries OpenCreditLifecycleEnd, the
                                        // proxy runs onDestroy right after it.
                                        creditCallback.onError(pageName);
                                        creditCallback.onLifecycleEnd(pageName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
                        .setWheelScrollCallbacks(new Runnable() {
                            @Override
                            public void run() {
                                trackEvent(new SensorsPropertiesBuilder().putString("content_name", "滑动身高"));
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                trackEvent(new SensorsPropertiesBuilder().putString("content_name", "滑动体重"));
                            }
                        })
                        .build();
                if (null != successDialog) {
                    // The fragment tag joins the channel, page and dialog kind. For example,
                    // channel "c1" and page "P" give "c1_P_openCredit_dialog".
                    successDialog.showSafely(activity.getSupportFragmentManager(), String.format("%s_%s_%s", channelCode, pageName, "openCredit_dialog"));
                }
            } else {
                showOpenCreditResult(false, openCreditBean);
            }
        }
    }

    @Override
    public void showError(String error) {
        // A null error is tracked as the text "null", and the tracked change_result marks the
        // opening as failed.
        trackEvent(new SensorsPropertiesBuilder()
                .putString("channel_code", channelCode)
                .putString("change_result", "开通失败")
                .putString("error", error == null ? "null" : error));
        if (isSessionValid()) {
            ToastUtil2.getInstance().show(error);
            try {
                creditCallback.onNavigate(error, pageName);
                creditCallback.onLifecycleEnd(pageName);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void showOpenCreditResult(boolean success, final OpenCreditBean openCreditBean) {
        if (success) {
            boolean replayResult = openCreditBean.isHadReplenishHeightWeight();
            if (!replayResult) {
                postReplenishEvent();
            }
            //上报埋点
            if (replayResult) {
                ToastUtil2.getInstance().show(openCreditBean.desc);
                trackEvent(new SensorsPropertiesBuilder()
                        .putString("channel_code", channelCode)
                        .putString("change_result", "补充身高体重失败")
                        .putString("error", openCreditBean.desc));
            }
            // An invalid session has already been torn down here, so no dialog is built.
            if (!isSessionValid()) {
                return;
            }
            try {
                if (replayResult) {
                    creditCallback.onJump(pageName);
                    // Checked again because onJump may itself have ended the session through the
                    // proxy.
                    if (isSessionValid()) {
                        creditCallback.onLifecycleEnd(pageName);
                    }
                    return;
                } else {
                    creditCallback.onMessage(pageName, openCreditBean.status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(openCreditBean.imageUrl)) {
            // The image loads asynchronously, so the activity is checked again in each callback. A
            // failed load still shows the dialog, only without an image.
            ImageLoader.getInstance().loadBitmapAsync(openCreditBean.imageUrl, new ImageLoader.BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (isActivityAlive(activity)) {
                        showReplenishDialog(openCreditBean, bitmap);
                    } else {
                        onDestroy();
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (isActivityAlive(activity)) {
                        showReplenishDialog(openCreditBean, null);
                    } else {
                        onDestroy();
                    }
                }
            });
        } else {
            showReplenishDialog(openCreditBean, null);
        }
    }

    @Override
    public void showMessage(String message) {
        // Reached when the height/weight submit fails; a null or empty message is tracked as
        // "null" and passed to onEvent as "".
        trackEvent(new SensorsPropertiesBuilder()
                .putString("channel_code", channelCode)
                .putString("change_result", "补充身高体重失败")
                .putString("error", TextUtils.isEmpty(message) ? "null" : message));
        //提示错误
        if (isSessionValid()) {
            ToastUtil2.getInstance().show(message);
            try {
                creditCallback.onEvent(pageName, message == null ? "" : message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Besides answering the question, this shows loading when neither dialog is visible before
     * returning false.
     */
    public boolean isDialogShowing() {
        boolean bSuccessDialogShowing = successDialog != null && successDialog.isDialogShowing();
        if (bSuccessDialogShowing) {
            return true;
        }
        boolean bReplenishDialogShowing = replenishDialog != null && replenishDialog.isDialogShowing();
        if (bReplenishDialogShowing) {
            return true;
        }
        showLoadingView();//要发起请求，又没显示弹窗，就显示loading
        return false;
    }

    @Override
    public void showLoadingView() {
        // The check keeps a second loading dialog from being stacked on one that is already
        // showing.
        if (isActivityAlive(activity) && !LoadingDialog.isCurrentShowing()) {
            LoadingDialog.show(activity, "", false, null);
        }
    }

    @Override
    public void hideLoadingView() {
        // Clearing this flag stops a later onResume from bringing loading back.
        waitingForResult = false;
        if (isActivityAlive(activity) && LoadingDialog.isCurrentShowing()) {
            LoadingDialog.dismissIfShowing();
        }
    }

    /**
     * The real listener runs first. If it throws, the exception leaves invoke before the
     * annotation check, so no teardown happens and the caller's catch block absorbs it.
     */
    private OpenCreditListener createCallbackProxy(@NonNull OpenCreditListener listener) {
        return (OpenCreditListener) Proxy.newProxyInstance(
                getClass().getClassLoader(),
                new Class<?>[]{OpenCreditListener.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Object result = method.invoke(listener, args);
                        try {
                            // Only methods marked OpenCreditLifecycleEnd end the session; other
                            // listener methods leave the flow running.
                            boolean isLifecycleEnd = method.isAnnotationPresent(OpenCreditLifecycleEnd.class);
                            LogUtil.debug("HealthOpenObserver", "mCallBack." + method.getName());
                            if (isLifecycleEnd) {
                                onDestroy();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return result;
                    }
                }
        );
    }

    private void postJoinEvent(String joinStatus) {
        // pageName and channelCode are read when the runnable runs, 500 ms later, not when it is
        // posted.
        BaseApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.post(new CreditJoinEvent(2, joinStatus, pageName, channelCode, 500L));
            }
        }, 500);
    }

    private void postReplenishEvent() {
        BaseApplication.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.post(new CreditReplenishEvent(pageName, channelCode, 500L));
            }
        }, 500);
    }

    private void showReplenishDialog(final OpenCreditBean openCreditBean, Bitmap imageBitmap) {
        // This can be reached from an image callback after the activity is gone, in which case the
        // flow is torn down instead of showing a dialog.
        if (!isActivityAlive(activity)) {
            onDestroy();
            return;
        }
        dismissDialogs();
        //上报开通结果埋点
        trackEvent(new SensorsPropertiesBuilder()
                .putString("text", String.format("4:%s;5:%s;", openCreditBean.imageUrl, openCreditBean.bottonDes))
                .putString("button_text", openCreditBean.bottonDes)
                .putBoolean("is_router", openCreditBean.needKipRouterPage())
                .putString("router_url", TextUtils.isEmpty(openCreditBean.bottonRouter) ? "null" : openCreditBean.bottonRouter)
                .putString("health_credit_score", openCreditBean.creditScore)
        );
        ReplenishHAndWSuccessDialog.ReplenishHAndWSuccessDialogBuilder builder = ReplenishHAndWSuccessDialog.saveViewState()
                .setTitle(openCreditBean.title)
                .setSubTitle(openCreditBean.creditScore)
                .setButtonText(openCreditBean.bottonDes)
                .setConfirmCallback(new Runnable() {
                    @Override
                    public void run() {
                        trackEvent(new SensorsPropertiesBuilder().putString("content_name", "点击按钮"));
                        // Navigation happens only when the bean asks for a router page and
                        // supplies a non-empty route. The listener is told which case applied in
                        // either event.
                        if (openCreditBean.needKipRouterPage() && !TextUtils.isEmpty(openCreditBean.bottonRouter)) {
                            ARouter.getInstance().navigation(AppProvider.class)
                                    .openUri(Uri.parse(openCreditBean.bottonRouter));
                        }
                        if (isSessionValid()) {
                            try {
                                creditCallback.onStatusChanged(openCreditBean.needKipRouterPage(), pageName);
                                // Checked again because onStatusChanged may itself have ended the
                                // session through the proxy.
                                if (isSessionValid()) {
                                    creditCallback.onLifecycleEnd(pageName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setCloseCallback(new Runnable() {
                    @Override
                    public void run() {
                        trackEvent(new SensorsPropertiesBuilder().putString("content_name", "关闭补充成功弹窗"));
                        if (isSessionValid()) {
                            try {
                                creditCallback.onShowDialog(pageName);
                                if (isSessionValid()) {
                                    creditCallback.onLifecycleEnd(pageName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .setButtonPrimary(openCreditBean.needKipRouterPage());
        // The bitmap is optional: without it, the dialog is built with no content image.
        replenishDialog = (imageBitmap != null ? builder.setContentBitmap(imageBitmap) : builder).build();
        if (null != replenishDialog) {
            replenishDialog.showSafely(activity.getSupportFragmentManager(), String.format("%s_%s_%s", channelCode, pageName, "replenish_dialog"));
        }
    }

    /**
     * This check has a side effect: a dead activity or a cleared callback triggers onDestroy.
     * Because onDestroy clears the callback, every later check returns false.
     */
    private boolean isSessionValid() {
        boolean bRet = isActivityAlive(activity);
        if (bRet) {
            bRet = (creditCallback != null);
        }
        if (!bRet) {
            onDestroy();
        }
        return bRet;
    }

    public boolean isLoginCancelled() {
        return loginCancelled;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    private void dismissDialogs() {
        hideLoadingView();
        if (successDialog != null && successDialog.isDialogShowing()) {
            successDialog.dismiss();
        }
        if (replenishDialog != null && replenishDialog.isDialogShowing()) {
            replenishDialog.dismiss();
        }
        successDialog = null;
        replenishDialog = null;
    }

    /**
     * Activity 是否已经销毁了结束生命周期
     *
     * @param activity
     * @return
     */
    public static boolean isActivityAlive(@Nullable FragmentActivity activity) {
        // Below API 17 the activity also counts as dead when its LifecycleRegistry reports
        // DESTROYED. On later versions only ActivityUtils decides.
        boolean bRet = ActivityUtils.isAlive(activity);
        if (bRet) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
                if (activity.getLifecycle() instanceof LifecycleRegistry) {
                    if (((LifecycleRegistry) activity.getLifecycle()).getCurrentState() == Lifecycle.State.DESTROYED) {
                        bRet = false;
                    }
                }
            }
        }
        return bRet;
    }

    private void trackEvent(SensorsPropertiesBuilder propertiesBuilder) {
        if (propertiesBuilder != null) {
            // Fills in the current channelCode when the caller did not set one. A null builder
            // skips this and the log step and is passed to the tracker as is.
            if (!propertiesBuilder.hasProperty("channel_code")) {
                propertiesBuilder.putString("channel_code", channelCode);
            }
            LogUtil.debug("HealthOpenObserver", "神策埋点：" + propertiesBuilder.toJson());
        }
        //神策埋点
        SensorsTracker.getInstance().track("health_join_healthcredit", propertiesBuilder);
    }
}
