/*
 * Mutable builder that holds everything needed for one image load: the source, the lifecycle
 * owner, placeholders, decode config, transformations and the target view. Setters and their alias
 * methods return this for chaining. into or getBitmap then hands the request to ImageLoader, and
 * the engine reads it back through the protected getters. Numeric fields use -1 and object fields
 * use null to mean unset, and engines skip any option left at that value. An engine may clear
 * bitmapConfig while loading, so loading a request can change it.
 */
package com.base.imagehelpernew;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public class ImageRequest {
    // with //
    private Context context;
    /**
     * These are lifecycle owner candidates; getRequestManager uses the first non-null one in the
     * order supportFragment, fragment, fragmentActivity, activity.
     */
    private Activity activity;
    private FragmentActivity fragmentActivity;
    private androidx.fragment.app.Fragment supportFragment;
    private Fragment fragment;

    // load resource //
    private String url;
    private Uri uri;
    private File file;
    @DrawableRes
    private int resourceId = -1;
    /**
     * Honoured only when the target is an ImageView; any other view is loaded through the Drawable
     * path.
     */
    private boolean gif = false;
    private Class<? extends ImageEngine> loaderClass;

    // placeholder //
    @DrawableRes
    private int placeholder = -1;
    @DrawableRes
    private int error = -1;
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    /**
     * Defaults to RGB_565, so requests prefer the 16-bit format until this is set to another
     * config or cleared; engines clear it for GIF sources.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    /**
     * Paired with height: both must be set for the size override and for the fixed size of a
     * Bitmap load.
     */
    private int width = -1;
    private int height = -1;
    /**
     * When true, this takes precedence over blurRadius and all four corner radii.
     */
    private boolean circleCrop = false;
    private int blurRadius = -1;
    private int topLeftRadius = -1;
    private int topRightRadius = -1;
    private int bottomLeftRadius = -1;
    private int bottomRightRadius = -1;
    private int crossFadeDuration = -1;

    /**
     * Holds an ImageScaleType value; -1 leaves scaling to the target ImageView.
     */
    private int transformType = -1;
    private float borderWidth = -1;

    // target //
    private View view;

    private boolean unusedFlag = false;
    private boolean spareFlag = false;

    public ImageRequest() {
    }

    public ImageRequest(Context context) {
        this.context = context;
    }

    /**
     * In load, a non-empty url outranks a file or uri but not a resourceId.
     */
    public ImageRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Passing -1 puts the resource id back to unset.
     */
    public ImageRequest setResourceId(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageRequest enableGif() {
        this.gif = true;
        return this;
    }

    public ImageRequest setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /**
     * If a placeholder Drawable is also set, the Drawable wins over this id.
     */
    public ImageRequest setPlaceholder(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageRequest setError(@DrawableRes int error) {
        this.error = error;
        return this;
    }

    public ImageRequest setErrorDrawable(Drawable error) {
        this.errorDrawable = error;
        return this;
    }

    public ImageRequest setPlaceholderDrawable(Drawable placeholder) {
        this.placeholderDrawable = placeholder;
        return this;
    }

    /**
     * Null, or any config other than RGB_565, leaves Glide's default decode format.
     */
    public ImageRequest setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    public ImageRequest setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
        return this;
    }

    public ImageRequest setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }

    /**
     * A corner left at -1 stays square. For example, (8, 8, -1, -1) rounds only the top two
     * corners.
     */
    public ImageRequest setCornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        return this;
    }

    /**
     * A null view is ignored. The view is stored before loading because the engine reads it
     * through getView.
     */
    // Builder names used by callers (same fields as the setters above).
    public ImageRequest load(String url) {
        return setUrl(url);
    }

    public ImageRequest load(@DrawableRes int resourceId) {
        return setResourceId(resourceId);
    }

    public ImageRequest placeholder(@DrawableRes int placeholder) {
        return setPlaceholder(placeholder);
    }

    public ImageRequest placeholder(Drawable placeholder) {
        return setPlaceholderDrawable(placeholder);
    }

    public ImageRequest error(@DrawableRes int error) {
        return setError(error);
    }

    public ImageRequest error(Drawable error) {
        return setErrorDrawable(error);
    }

    public ImageRequest asGif() {
        return enableGif();
    }

    public ImageRequest asGif(boolean gif) {
        return setGif(gif);
    }

    public ImageRequest roundCorners(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        return setCornerRadii(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
    }

    /**
     * Accepts any ImageScaleType value, not just FIT_CENTER. WITH_IMAGE_VIEW (-1) removes the
     * scale step again.
     */
    public ImageRequest fitCenterMode(@ImageScaleType int transformType) {
        this.transformType = transformType;
        return this;
    }

    /**
     * Applies the same radius to every corner. For example, radius(12) produces four corner
     * transformations of 12 each.
     */
    public ImageRequest radius(int radius) {
        return setCornerRadii(radius, radius, radius, radius);
    }

    public ImageRequest roundCorner(int radius) {
        return radius(radius);
    }

    public ImageRequest roundedCorners(int radius) {
        return radius(radius);
    }

    public ImageRequest cornerRadii(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        return setCornerRadii(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
    }

    public ImageRequest resize(int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        return setCornerRadii(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
    }

    /**
     * Returns the same instance without copying it, so calling it is optional.
     */
    public ImageRequest build() {
        return this;
    }

    public void into(View view) {
        if (view == null) {
            return;
        }
        this.view = view;
        ImageLoader.load(this);
    }

    /**
     * The source is checked before an engine is resolved. With no non-empty URL, no existing file
     * and no URI, it returns without calling the callback, and a resourceId alone is not enough.
     */
    public void getBitmap(boolean forceDownload, ImageEngine.BitmapCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(url) && (file == null || !file.exists()) && uri == null) {
            return;
        }
        ImageLoader.loadBitmap(this, forceDownload, callback);
    }

    protected Class<? extends ImageEngine> getLoaderClass() {
        return loaderClass;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected FragmentActivity getFragmentActivity() {
        return fragmentActivity;
    }

    protected Fragment getFragment() {
        return fragment;
    }

    protected androidx.fragment.app.Fragment getSupportFragment() {
        return supportFragment;
    }

    protected String getUrl() {
        return url;
    }

    protected File getFile() {
        return file;
    }

    protected Uri getUri() {
        return uri;
    }

    public int getResourceId() {
        return resourceId;
    }

    protected boolean isGif() {
        return gif;
    }

    @DrawableRes
    protected int getPlaceholder() {
        return placeholder;
    }

    @DrawableRes
    protected int getError() {
        return error;
    }

    protected Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    protected Drawable getErrorDrawable() {
        return errorDrawable;
    }

    protected Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
    }

    protected boolean isCircleCrop() {
        return circleCrop;
    }

    protected int getBlurRadius() {
        return blurRadius;
    }

    protected int getTopLeftRadius() {
        return topLeftRadius;
    }

    protected int getTopRightRadius() {
        return topRightRadius;
    }

    protected int getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    protected int getBottomRightRadius() {
        return bottomRightRadius;
    }

    protected int getCrossFadeDuration() {
        return crossFadeDuration;
    }

    protected int getTransformType() {
        return transformType;
    }

    protected float getBorderWidth() {
        return borderWidth;
    }

    protected View getView() {
        return view;
    }
}
