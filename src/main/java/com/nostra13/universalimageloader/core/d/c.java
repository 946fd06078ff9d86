/*
 * Gives a base ImageLoadingListener whose started, complete, failed and cancelled callbacks ignore
 * their arguments, so a subclass overrides only the callbacks it cares about.
 */
package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Empty implementation of {@link ImageLoadingListener}. Each method does nothing.
 */
public class c implements ImageLoadingListener {

    @Override public void onLoadingStarted(String s, View view) {
    }

    @Override public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    /**
     * The FailReason is dropped here, so a failure passes silently unless a subclass overrides
     * this method.
     */
    @Override public void onLoadingFailed(String s, View view, FailReason reason) {
    }

    @Override public void onLoadingCancelled(String s, View view) {
    }
}
