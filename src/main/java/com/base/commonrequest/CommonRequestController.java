/*
 * Lets a screen load an entrance image, query a retention popup and submit an appointment through
 * one object, which also acts as the View2 that receives the presenter's results. Each load method
 * first stores the caller's listener and target in fields, then asks the presenter to start the
 * request. The matching View2 callback later reads those fields, so a second load of the same kind
 * replaces the earlier listener before the earlier answer arrives. release passes the screen's
 * destruction on to the presenter's onDestroy.
 */
package com.base.commonrequest;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.commonrequest.entranceimage.EntranceImageBean;
import com.base.commonrequest.entranceimage.EntranceImageListener;
import com.base.commonrequest.staydialog.StayDialogEventListener;
import com.base.commonrequest.staydialog.StayDialogExtra;
import com.base.commonrequest.staydialog.StayDialogResBean;
import com.base.commonrequest.staydialog.StayDialogShowListener;
import com.base.commonrequest.staydialog.StayDialogTextConfig;
import com.base.image.ImageLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.health.sp.AppPrefs;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ListUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Calendar;
import java.util.List;

/**
 * 通用请求弹窗控制器
 */
public class CommonRequestController implements CommonRequestContract.View2{
    private CommonRequestContract.Presenter presenter;
    private Activity activity;
    /**
     * Minimum gap between handled clicks: 10 * 85 = 850 milliseconds.
     */
    public final int clickInterval = 10 * 85;
    /**
     * Time of the last handled click; starting at zero lets the first click pass.
     */
    private long lastClickTime = 0;
    ImageView imageView;
    StayDialogShowListener stayDialogCallback;
    EntranceImageListener entranceImageCallback;
    StayDialogEventListener stayDialogCloseListener;

    public CommonRequestController(Activity activity) {
        this.activity = activity;
        initPresenter();
    }

    /**
     * Passes the application context rather than the activity, with this controller as the view
     * that receives results.
     */
    private void initPresenter() {
        presenter = new CommonRequestPresenterImpl(activity.getApplicationContext(), this);
    }



    /**
     * Returns without any request when image is null, since the success path sets visibility and a
     * click listener on it. An empty typeCode makes the presenter use the config call without a
     * type.
     */
    public void loadEntranceImage(ImageView image, String pageCode, String sceneCode, String typeCode, EntranceImageListener callback) {
        if (image == null) {
            return;
        }
        this.entranceImageCallback = callback;
        this.imageView = image;
        if (presenter != null) {
            presenter.fetchConfig(pageCode, sceneCode, typeCode);
        }
    }

    /**
     * The extra's key is sent as pageCode and its value as insId; a null extra starts nothing and
     * leaves the earlier listener in place.
     */
    public void loadStayDialog(StayDialogExtra extra, StayDialogShowListener callback) {
        if (extra == null) {
            return;
        }
        this.stayDialogCallback = callback;
        if (presenter != null) {
            presenter.queryStayDialog(extra.getKey(), extra.getValue());
        }
    }

    /**
     * dialog is dereferenced whenever a presenter exists, so it must not be null.
     */
    public void submitAppointment(StayDialogTextConfig dialog, StayDialogEventListener callback) {
        this.stayDialogCloseListener = callback;
        if (presenter != null) {
            presenter.submitAppointment(dialog.getRouterUrl(), dialog.getPageName(), dialog.getPopName(), dialog.getInsuranceName(),
                    dialog.getTitle(), dialog.getSubtitle(), dialog.getButtonType(), dialog.getLeftText(), dialog.getRightText());
        }
    }

    @Override
    public void showEntranceImage(final String pageCodeAndSceneCode, final JSONObject entity) {
        // If the key is empty, the entity is null or the key is missing, the listener's onRetry is
        // called instead of loading anything.
        if (TextUtils.isEmpty(pageCodeAndSceneCode) || entity == null || !entity.containsKey(pageCodeAndSceneCode)) {
            if (entranceImageCallback != null) {
                entranceImageCallback.onRetry();
            }
            return;
        }
        List<EntranceImageBean> beans = parseEntranceImages(entity, pageCodeAndSceneCode);
        // Only the first bean and its first image are used; an unparsable or empty list, a null
        // first bean, or an empty or null-headed image list all end in onRetry.
        if (ListUtil.isNotEmpty(beans)) {
            final EntranceImageBean bean = parseEntranceImages(entity, pageCodeAndSceneCode).get(0);
            if (bean != null && ListUtil.isNotEmpty(bean.getImages()) && bean.getImages().get(0) != null) {
                EntranceImageBean.ImagesBean mImagesBean = bean.getImages().get(0);
                final String link = mImagesBean.getAppLink();
                final int loginCondition = mImagesBean.getAppLoginCondition();
                String offerPic = mImagesBean.getImageUrl();
                // The view becomes visible only after the picture has loaded, and onLoad fires at
                // that same moment.
                ImageLoader.getInstance().loadImageWithListener(activity, offerPic, imageView, new SimpleTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object bitmap, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                        imageView.setVisibility(View.VISIBLE);
                        if (entranceImageCallback != null) {
                            entranceImageCallback.onLoad();
                        }

                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, CommonRequestController.class);

                        // Example: after a handled click at 500 ms, a click at 1000 ms is ignored
                        // because 500 is not above 850, while a click at 1400 ms passes because
                        // 900 is.
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        if (currentTime - lastClickTime > clickInterval) {
                            lastClickTime = currentTime;
                            if (entranceImageCallback != null) {
                                entranceImageCallback.onError();
                            }
                            // When login condition 1 applies and no user id is stored,
                            // "&mustLogin=1" is appended, turning page?id=3 into
                            // page?id=3&mustLogin=1; the link is expected to already carry a query
                            // string.
                            if (loginCondition == 1 && TextUtils.isEmpty(AppPrefs.getCurrentUid())) {
                                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(link + "&mustLogin=1"));
                            } else {
                                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(link));
                            }
                        }
                    }
                });
            } else {
                if (entranceImageCallback != null) {
                    entranceImageCallback.onRetry();
                }
            }
        } else {
            if (entranceImageCallback != null) {
                entranceImageCallback.onRetry();
            }
        }
    }


    @Override
    public void onEntranceImageError(String message) {
        if (entranceImageCallback != null) {
            entranceImageCallback.onRetry();
        }
    }

    /**
     * Returns null rather than an empty list when the value under key cannot be parsed as a JSON
     * array of EntranceImageBean.
     */
    private List<EntranceImageBean> parseEntranceImages(JSONObject entity, String key) {
        List<EntranceImageBean> entranceImageList = null;
        try {
            entranceImageList = JSONObject.parseArray(entity.getString(key), EntranceImageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entranceImageList;
    }

    @Override
    public void showStayDialog(StayDialogResBean bean) {
        // Nothing happens without a listener or a bean. popFlag false means no popup, so onShow
        // lets the caller close directly; true hands the bean over for later display.
        if (stayDialogCallback == null) {
            return;
        }
        if (bean == null) {
            return;
        } else {
            if (!(bean.getPopFlag())) {
                // 不弹，直接退出流程
                stayDialogCallback.onShow();
            } else {
                stayDialogCallback.onShowWithBean(bean);
            }
        }
    }

    /**
     * A failed query is treated like popFlag false, so the screen can still close; the message is
     * ignored.
     */
    @Override
    public void onStayDialogError(String message) {
        if (stayDialogCallback == null) {
            return;
        }

        stayDialogCallback.onShow();
    }



    @Override
    public void onAppointmentSuccess() {
        if (stayDialogCloseListener == null) {
            return;
        }
        stayDialogCloseListener.onEvent();
    }

    /**
     * No loading indicator is shown for these requests.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    public void release() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
