package com.base.mvp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.TopResponse;
import com.pa.network.bean.ResultException;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter: holds the model and the view, and runs requests so that their results reach
 * the view on the main thread. Requests still running are dropped by unRegisterDispose/onDestroy.
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> implements Presenter {

    protected M model;
    protected V view;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public BasePresenter(Context context, M model, V view) {
        this(model, view);
    }

    /** Works on the io thread, delivers on the main thread. */
    public static <T> FlowableTransformer<T, T> io2main() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Unwraps the envelope: code "1" gives the data, any other code a ResultException(code, msg). */
    public static <T> FlowableTransformer<TopResponse<T>, T> handleResult() {
        return new FlowableTransformer<TopResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<TopResponse<T>> upstream) {
                return upstream.flatMap(new Function<TopResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(TopResponse<T> response) throws Exception {
                        if ("1".equals(response.getCode())) {
                            if (response.getData() == null) {
                                return Flowable.error(new ResultException(response.getCode(), JSON.toJSONString(response)));
                            }
                            return Flowable.just(response.getData());
                        }
                        return Flowable.error(new ResultException(response.getCode(), response.getMsg()));
                    }
                });
            }
        };
    }

    /** Runs the request and hands its data (or error) to the observer on the main thread. */
    @SuppressWarnings("unchecked")
    protected <T> void subscribe(Flowable<? extends TopResponse<? extends T>> flowable, BaseObserver<T> observer) {
        Flowable<TopResponse<T>> request = (Flowable<TopResponse<T>>) flowable;
        registerDispose(request.compose(BasePresenter.<TopResponse<T>>io2main())
                .compose(BasePresenter.<T>handleResult())
                .subscribeWith(observer));
    }

    protected void registerDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void unRegisterDispose() {
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        unRegisterDispose();
        model = null;
        view = null;
    }
}
