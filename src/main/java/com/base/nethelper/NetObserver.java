package com.base.nethelper;

/**
 * Observer of a request whose result is handled by the caller in onSuccess/onFailure.
 */
public abstract class NetObserver<T> extends BaseObserver<T> {
}
