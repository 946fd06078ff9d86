/*
 * Base for presenters that may show an image dialog built from advert data, found under a
 * caller-chosen key in the JSON a task request returns. createTaskObserver wraps the task request
 * and, on success, runs loadIntercept. That either parses the advert list, takes the first image
 * of the first entry, downloads it with Glide and scales it, or at once yields a
 * NullInterceptDialogBean when there is no usable data. Dialog results and errors in the dialog
 * pipeline both reach the listener's onSuccess; only a failed task request reaches onFailure.
 */
package com.health.task.intercept;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.base.mvp.BaseView;
import com.base.nethelper.BaseObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.bean.InterceptDialogBean;
import com.health.bean.NullInterceptDialogBean;
import com.health.comm.operationposition.HealthAdvertisingBean;
import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class AbstractInterceptPresenter<M extends BaseModel, V extends BaseView> extends BasePresenter<M, V> {
    /**
     * Subscription of the latest dialog load, assigned in createTaskObserver. It is disposed
     * before each new load and on destroy, so a new load cancels the previous one.
     */
    protected Disposable disposable;

    public AbstractInterceptPresenter(M model, V baseView) {
        super(model, baseView);
    }

    /**
     * 加载广告
     *
     * @param object data
     * @param key    key
     */
    protected final Observable<AbstractInterceptDialogBean> loadIntercept(final JSONObject object, final String key) {
        // Cancels the previous load first, so its result is not delivered once a new load starts.
        disposePending();
        // A missing object, key or entry, or a list that is empty or fails to parse, all fall
        // through to the placeholder result below.
        if (object != null && key != null && object.containsKey(key) && !isAdvertDataEmpty(object, key)) {
            return Observable.create(new ObservableOnSubscribe<List<HealthAdvertisingBean.MembersFloat>>() {
                @Override
                public void subscribe(ObservableEmitter<List<HealthAdvertisingBean.MembersFloat>> emitter) throws Exception {
                    // Parsing runs on the io scheduler through subscribeOn; everything after
                    // observeOn, including the maps and the Glide request, runs on the main
                    // thread.
                    List<HealthAdvertisingBean.MembersFloat> list = JSONObject.parseArray(object.getString(key), HealthAdvertisingBean.MembersFloat.class);
                    emitter.onNext(list);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }
            }).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<List<HealthAdvertisingBean.MembersFloat>, HealthAdvertisingBean.MembersFloat>() {
                @Override
                public HealthAdvertisingBean.MembersFloat apply(List<HealthAdvertisingBean.MembersFloat> membersFloats) throws Exception {
                    // Only the first advert and, below, its first image are used. An empty or null
                    // images list makes these steps throw, which ends the stream with an error
                    // that createTaskObserver turns into a placeholder.
                    return membersFloats.get(0);
                }
            }).map(new Function<HealthAdvertisingBean.MembersFloat, List<HealthAdvertisingBean.ImagesBean>>() {
                @Override
                public List<HealthAdvertisingBean.ImagesBean> apply(HealthAdvertisingBean.MembersFloat membersFloat) throws Exception {
                    return membersFloat.images;
                }
            }).map(new Function<List<HealthAdvertisingBean.ImagesBean>, HealthAdvertisingBean.ImagesBean>() {
                @Override
                public HealthAdvertisingBean.ImagesBean apply(List<HealthAdvertisingBean.ImagesBean> imagesBeans) throws Exception {
                    return imagesBeans.get(0);
                }
            }).flatMap(new Function<HealthAdvertisingBean.ImagesBean, ObservableSource<AbstractInterceptDialogBean>>() {
                @Override
                public ObservableSource<AbstractInterceptDialogBean> apply(final HealthAdvertisingBean.ImagesBean imagesBean) throws Exception {
                    return Observable.create(new ObservableOnSubscribe<AbstractInterceptDialogBean>() {
                        @Override
                        public void subscribe(final ObservableEmitter<AbstractInterceptDialogBean> emitter) throws Exception {
                            // Both the ready and the failed callbacks emit this bean, so a failed
                            // download still yields a dialog bean with the URL and link but no
                            // bitmap.
                            final AbstractInterceptDialogBean dialogBean = new InterceptDialogBean();
                            dialogBean.imageUrl = imagesBean.imageUrl;
                            dialogBean.router = imagesBean.appLink;
                            Glide.with(BaseApplication.getInstance()).asBitmap().load(dialogBean.imageUrl).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    LogUtil.d("AbstractInterceptPresenter", "onResourceReady=" + Thread.currentThread().getName());
                                    // The bitmap is fitted to the screen before it is handed on.
                                    dialogBean.bitmap = InterceptBitmapScaler.scaleBitmap(bitmap);
                                    emitter.onNext(dialogBean);
                                    if (!emitter.isDisposed()) {
                                        emitter.onComplete();
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable drawable) {
                                    // This callback neither emits nor completes the stream.
                                    LogUtil.d("AbstractInterceptPresenter", "onLoadCleared");
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    LogUtil.d("AbstractInterceptPresenter", "onLoadFailed");
                                    emitter.onNext(dialogBean);
                                    if (!emitter.isDisposed()) {
                                        emitter.onComplete();
                                    }
                                }

                            });
                        }
                    });
                }
            });
        }

        // Emits a NullInterceptDialogBean once and then completes, so a subscriber gets exactly
        // one value on this branch.
        return Observable.create(new ObservableOnSubscribe<AbstractInterceptDialogBean>() {
            @Override
            public void subscribe(ObservableEmitter<AbstractInterceptDialogBean> emitter) throws Exception {
                NullInterceptDialogBean dialogBean = new NullInterceptDialogBean();
                emitter.onNext(dialogBean);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Builds the observer for a task request whose JSON carries advert data under key. A null
     * listener means neither results nor failures are passed on.
     */
    protected final BaseObserver<JSONObject> createTaskObserver(final String key, @Nullable final BaseObserver<AbstractInterceptDialogBean> listener) {
        return new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject object) {
                LogUtil.d("AbstractInterceptPresenter", "getTaskBack:success=" + JSONObject.toJSONString(object));
                // With no view attached, the dialog is not loaded and the listener is not called.
                if (view != null) {
                    // The subscription is stored so that a later load or onDestroy can cancel it.
                    disposable = loadIntercept(object, key).subscribe(new Consumer<AbstractInterceptDialogBean>() {
                        @Override
                        public void accept(AbstractInterceptDialogBean dialogBean) throws Exception {
                            if (listener != null) {
                                listener.onSuccess(dialogBean);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error in the dialog pipeline, such as a missing image entry, is
                            // reported as a successful placeholder rather than as a failure.
                            NullInterceptDialogBean dialogBean = new NullInterceptDialogBean();
                            if (listener != null) {
                                listener.onSuccess(dialogBean);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (listener != null) {
                    // Only a failure of the task request itself is passed on as a failure.
                    listener.onFailure(e);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a dialog load still in progress, so the listener is not called after the presenter
        // is destroyed.
        disposePending();
    }

    private void disposePending() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // Unparseable data counts as empty
    private boolean isAdvertDataEmpty(JSONObject object, String key) {
        boolean result;
        try {
            // The pipeline parses the same data again later; here only whether the result is empty
            // matters. Example: the value "[]" gives an empty list, so the method returns true.
            List<HealthAdvertisingBean.MembersFloat> list = JSONObject.parseArray(object.getString(key), HealthAdvertisingBean.MembersFloat.class);
            result = !ListUtil.isNotEmpty(list);
        } catch (Exception e) {
            e.printStackTrace();
            result = true;
        }

        return result;
    }
}
