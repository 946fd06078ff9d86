/*
 * Declares a progress-listener interface that extends ImageLoadingProgressListener with a
 * four-argument onProgressUpdate taking a string, a view and two ints.
 */
package com.nostra13.universalimageloader.core.d;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public interface b_2 extends ImageLoadingProgressListener {
    void onProgressUpdate(String s, View view, int i, int j);
}
