/*
 * Image-loading listener that sets a loaded bitmap as a view's background once loading completes,
 * falling back to plain white when no bitmap arrives. The target is the view given to the
 * constructor, not the view the loader passes back.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pa.health.lib.photo.utils.BitmapUtils;
import com.cylevo.util.LogUtil;

public class ViewBackgroundLoadListener extends SimpleImageLoadingListener {

    private Context context;

    private View view;

    public ViewBackgroundLoadListener(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        LogUtil.log("mView.toString() : " + this.view.toString());
        // The white fallback is read through ContextCompat, so it needs the stored context.
        if (null != this.view && null != loadedImage) {
            ViewCompat.setBackground(this.view, BitmapUtils.toDrawable(loadedImage));
        } else {
            ViewCompat.setBackground(this.view, ContextCompat.getDrawable(context, android.R.color.white));
        }
    }
}
