package com.base.nethelper;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Receives the unwrapped data of a request (see BasePresenter.subscribe): onSuccess with the data,
 * onFailure with the error (a ResultException for a code other than "1").
 */
public abstract class BaseObserver<T> extends DisposableSubscriber<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        onFailure(t);
    }

    @Override
    public void onComplete() {
    }
}
