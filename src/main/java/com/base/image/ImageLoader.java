/*
 * Wraps Glide, reached mostly through GlideLoader, and Universal Image Loader behind one lazily
 * created singleton, loading urls or local files into ImageViews, view backgrounds, custom
 * targets, blocking Bitmaps and Files, or an async Bitmap callback. init must run first: it stores
 * the context used by the overloads that take no Activity or view, and several of them do nothing
 * while it is null. Most Glide paths get their RequestOptions from the eight-argument
 * buildOptions, which turns placeholder, size, scale code, cache flags and transformation into
 * Glide options, and many store the result in the shared request field first. Activity overloads
 * usually proceed only for an alive activity. loadBitmapAsync fetches on RxJava's io scheduler and
 * reports to BitmapCallback on the main thread.
 */
package com.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.config.ImageOptions;
import com.base.view.robotphotoview.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pa.image.pahglidemodule.manager.GlideCacheManager;
import com.pa.image.pahglidemodule.manager.GlideInitManager;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.pa.image.pahglidemodule.transformation.CornerTransformation;
import com.pa.image.pahglidemodule.transformation.DefaultTransformation;
import com.pa.image.pahglidemodule.transformation.RoundTransformation;
import com.pa.image.pahglidemodule.transformation.RoundedCornersTransformation2;
import com.pa.image.pahglidemodule.transform.BlurTransformation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

    /**
     * Scale codes read only by buildOptions: 1, 3 and 4 pick centerCrop, circleCrop and
     * centerInside, and any other value, including scaleFitCenter's 2, ends in fitCenter.
     */
    private int scaleCenterCrop = 1;
    private int scaleFitCenter = 2;
    private int scaleCircleCrop = 3;
    private int scaleCenterInside = 4;
    /**
     * Fallback placeholder and error image: buildOptions uses it for any negative placeholderRes,
     * and loadImageWithRequestListener maps -1 to it before calling buildOptions.
     */
    private int placeholderResId = R.drawable.bg_image_gray;

    /**
     * Pixel size used by buildOptions only when width or height is negative; callers passing 0, 0
     * skip it and send override(0, 0) to Glide instead.
     */
    private int defaultWidth = 720;
    private int defaultHeight = 1280;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ImageLoader instance;
    /**
     * Last options built by many load methods; each such call overwrites it before use, so it
     * carries nothing from one load to the next.
     */
    private RequestOptions request;
    /**
     * Set only by init; the url-only overloads, the blocking loads and several corner
     * transformations use it instead of a caller's Activity, and some of those return early while
     * it is null.
     */
    private Context context;

    private ImageLoader(){

    }

    /**
     * The first null check avoids the lock once the instance exists; the second, under the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before the context-based overloads: it stores options.context and forwards the same
     * context, url, width and height to GlideInitManager; a null options throws
     * NullPointerException.
     */
    public void init(ImageOptions options) {
        this.context = options.context;
        GlideInitManager.getInstance().init(options.context, options.url,
                options.width, options.height);
    }


    public void resumeRequests(Activity activity) {
        if (ActivityUtils.isActivityAlive(activity)) {
            GlideLoader.withActivity(activity).resumeRequests();
        }
    }


    /**
     * Counterpart of resumeRequests with the same alive check; requests paused here stay paused
     * until resumeRequests runs for the same activity.
     */
    public void pauseRequests(Activity activity) {
        if (ActivityUtils.isActivityAlive(activity)) {
            GlideLoader.withActivity(activity).pauseRequests();
        }
    }

    /**
     * @description 加载图片
     */
    public void loadImage(Activity activity, String imageUrl, ImageView view,
                          int placeholderRes, int w, int h) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // w and h are in dp: DensityUtil.dp2px turns them into pixels for override, and the
            // result goes through fitCenter with no transformation.
            request = buildOptions(placeholderRes, DensityUtil.dp2px(activity, w), DensityUtil.dp2px(activity, h));
            GlideLoader.withActivity(activity).asDrawable().load(imageUrl).apply(request).into(view);
        }
    }


    /**
     * @description 加载图片
     */
    public void loadRoundedImage(Activity activity, String imageUrl, ImageView view,
                                 int placeholderRes, int w, int h) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Same dp-to-pixel sizing as the loadImage with w and h, plus DefaultTransformation as
            // the bitmap transformation.
            request = buildOptions(placeholderRes, DensityUtil.dp2px(activity, w), DensityUtil.dp2px(activity, h),
                    new DefaultTransformation());
            GlideLoader.withActivity(activity).asDrawable().load(imageUrl).apply(request).into(view);
        }
    }

    public void loadImageWithCrossFade(Activity activity, String imageUrl, ImageView view,
                                       int placeholderRes) {

        if (ActivityUtils.isActivityAlive(activity)) {
            // The target is a square whose side is the screen width, index 0 of getScreenSize; a
            // 1080-pixel-wide screen gives override(1080, 1080), and the fade lasts 500 ms.
            final int imgWidth = DensityUtil.getScreenSize((Context) activity)[0];
            final int imgHeight = imgWidth;

            request = buildOptions(placeholderRes, imgWidth, imgHeight, new DefaultTransformation());
            GlideLoader.withActivity(activity)
                    .asDrawable()
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .load(imageUrl)
                    .apply(request)
                    .into(view);
        }
    }


    //通过transform改变图片的显示区域
    public void loadImageWithTransform(Activity activity, String imageUrl, ImageView view,
                                       int placeholderRes, int radius) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Size 0, 0 goes to override unchanged, and the corner transformation is built from
            // the context stored by init rather than from activity.
            request = buildOptions(placeholderRes, 0, 0,
                    new RoundedCornersTransformation2(context, radius));
            GlideLoader.withActivity(activity).asDrawable()
                    .load(imageUrl)
                    .apply(request)
                    .into(view);
        }
    }

    public void loadImageWithTransform2(Activity activity, String imageUrl, ImageView view,
                                       int placeholderRes, int radius) {
        // Unlike loadImageWithTransform there is no alive check, and the result reaches the view
        // through a SimpleTarget, whose no-argument constructor asks Glide for the original image
        // size instead of the view's size.
        GlideLoader.withActivity(activity).asDrawable()
                .load(imageUrl)
                .transform(new RoundedCornersTransformation2(context, radius))
                .placeholder(placeholderRes)
                .into(new SimpleTarget<Drawable>(){
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                    }
                });
    }

    /**
     * @description 加载图片
     */
    public void loadImage(Activity activity, String imageUrl, ImageView view,
                          int placeholderRes) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Same square, screen-width sizing as loadImageWithCrossFade, without the fade
            // transition.
            final int imgWidth = DensityUtil.getScreenSize((Context) activity)[0];
            final int imgHeight = imgWidth;

            request = buildOptions(placeholderRes, imgWidth, imgHeight, new DefaultTransformation());
            GlideLoader.withActivity(activity).asDrawable().load(imageUrl).apply(request).into(view);
        }
    }

    /**
     * @description 加载圆角图片
     */
    public void loadRoundedImage(Activity activity, String imageUrl, ImageView view, int placeholderRes,
                                 float radiusBottom) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Decodes as a Bitmap at a fixed 100 by 100 pixels with fitCenter, then applies a
            // RoundTransformation built from the activity with radiusBottom.
            RequestOptions options = buildOptions(placeholderRes, 100, 100
                    , new RoundTransformation(activity, radiusBottom), null
                    , false, scaleFitCenter, null);

            GlideLoader.withActivity(activity).asBitmap().load(imageUrl).apply(options).into(view);
        }
    }

    /**
     *  异步 加载图片  Bitmap
     * */
    public void loadBitmapAsync(String url, BitmapCallback callback){
        // Null options select the plain Glide load in the worker, and no ErrorCallback is
        // notified.
        loadBitmapAsync(url, null, callback, null);
    }


    public void loadBitmapAsync(String url, int width, int height, BitmapCallback callback,
                                ErrorCallback errorCallback){
        RequestOptions options = new RequestOptions();
        // Glide's RequestOptions changes this new instance in place, so the returned value need
        // not be kept; width and height are pixels passed straight to override.
        options.override(width, height);

        loadBitmapAsync(url, options, callback, errorCallback);
    }

    /**
     *  @description  异步加载图片
     */
    public void loadBitmapAsync(String url, RequestOptions request, BitmapCallback callback,
                                final ErrorCallback errorCallback){
        // Without a context from init the method returns before any work, and neither callback is
        // invoked.
        if(context == null)
            return;

        // submit().get() blocks, so the fetch runs on RxJava's io scheduler via subscribeOn, and
        // observeOn moves results to the Android main thread before the observer sees them.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) {

                try {
                    Bitmap bitmap = null;
                    // Here request is the method parameter, which shadows the field of the same
                    // name; null means Glide's default options.
                    if(request == null) {
                        bitmap = GlideLoader.withContext(context)
                                .asBitmap()
                                .load(url)
                                .submit()
                                .get();
                    }else{
                        bitmap =  GlideLoader.withContext(context)
                                .asBitmap()
                                .apply(request)
                                .load(url)
                                .submit()
                                .get();
                    }

                    emitter.onNext(bitmap);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    // The observer receives a RuntimeException carrying a string from resources,
                    // while errorCallback gets the raw exception message and runs on the io
                    // thread, not the main thread.
                    emitter.onError(new RuntimeException(context.getString(R.string.tip_image_load_error)));

                    if(errorCallback != null)
                        errorCallback.onError2(url, e.getMessage());

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption of the blocking get is reported with the network error string.
                    emitter.onError(new RuntimeException(context.getString(R.string.tip_network_error)));

                    if(errorCallback != null)
                        errorCallback.onError2(url, e.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                    // Any other exception, such as a runtime error thrown by Glide, is reported
                    // the same way as an interruption.
                    emitter.onError(new RuntimeException(context.getString(R.string.tip_network_error)));

                    if(errorCallback != null)
                        errorCallback.onError2(url, e.getMessage());
                } finally {
                    // RxJava's emitter drops onComplete once onError has been sent, so the
                    // observer sees one terminal event either way.
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onNext(Bitmap result) {
                        // Runs on the main thread; the bitmap goes to BitmapCallback.onSuccess
                        // when a callback was given.
                        deliver(result);
                    }

                    private void deliver(Bitmap image){
                        if(callback != null)
                            callback.onSuccess(image);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is the localized text set in subscribe, not the original
                        // exception's.
                        if(callback != null)
                            callback.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * @description 加载占位图片
     */
    @Deprecated
    public void loadPlaceholderImage(Context context, String imageUrl, ImageView view, int placeholderRes) {
        // Placeholder with centerInside at size 0, 0, loaded through the given context with no
        // alive check.
        request = buildOptions(placeholderRes, scaleCenterInside);
        GlideLoader.withContext(context).asDrawable().load(imageUrl).apply(request).into(view);
    }


    public void loadBackground(Activity activity, String url, final View view) {
       // No alive check or placeholder; once ready, the drawable becomes the view's background
       // through the SimpleTarget.
       GlideLoader.withActivity(activity)
               .asDrawable()
               .load(url)
               .into(new SimpleTarget<Drawable>() {
                   @Override
                   public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                             view.setBackgroundDrawable(resource);
                   }
               });

    }

    public void loadImageWithPlaceholder(Activity activity, String url, final ImageView imageView, int placeholder) {

        GlideLoader.withActivity(activity)
                .asDrawable()
                .load(url)
                .placeholder(placeholder)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }

    /**
     * @description 普通加载图片，不做任何占位图片
     */
    public void loadImage(Activity activity, String imageUrl, final ImageView imageView) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // No options are applied, so Glide's defaults hold, and the view changes only when the
            // drawable is ready.
            GlideLoader.withActivity(activity).asDrawable().load(imageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }
            });
        }
    }

    public void loadImageWithListener(Activity activity, String imageUrl, final ImageView imageView, final SimpleTarget listener) {
        // The view is set first, then listener, if given, receives the same drawable and
        // transition; it is not called on failure.
        GlideLoader.withActivity(activity).asDrawable().load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                if (listener != null)
                    listener.onResourceReady(resource, transition);
            }
        });

    }


    /**
     * The short forms all end in the eight-argument buildOptions with no disk strategy, memory
     * cache kept and the default decode format.
     */
    public RequestOptions buildOptions(int placeholderRes, int width, int height) {
        return buildOptions(placeholderRes, width, height, null, null, false, scaleFitCenter, null);
    }


    public RequestOptions buildOptions(int placeholderRes, int width, int height, BitmapTransformation transform) {
        return buildOptions(placeholderRes, width, height, transform, null, false, scaleFitCenter, null);
    }

    /**
     * Size 0, 0 with the given scale code; the placeholder loaders use it with centerInside and
     * loadCornerImageWithPlaceholder with fitCenter.
     */
    public RequestOptions buildOptions(int placeholderRes, int scaleType) {
        return buildOptions(placeholderRes, 0, 0, null, null, false, scaleType, null);
    }


    /**
     * 构建请求参数：占位图、尺寸、缩放类型、磁盘缓存策略、变换、内存缓存与解码格式
     * placeholderRes 小于0时使用默认占位图；width/height 小于0时使用默认尺寸
     */
    @SuppressLint("CheckResult")
    public RequestOptions buildOptions(int placeholderRes, int width, int height, BitmapTransformation transform,
                                                 DiskCacheStrategy diskCacheStrategy,
                                                 boolean skipMemoryCache, int scaleType, DecodeFormat format) {
        RequestOptions options = new RequestOptions();
        // Placeholder and error share one image; e.g. -1 gives bg_image_gray for both, while 0 is
        // not negative and is passed through as given.
        if (placeholderRes < 0) {
            options.placeholder(placeholderResId).error(placeholderResId);
        } else {
            options.placeholder(placeholderRes).error(placeholderRes);
        }

        // Either side negative replaces both: width 300 with height -1 yields override(720, 1280).
        if (width < 0 || height < 0) {
            options.override(defaultWidth, defaultHeight);
        } else {
            options.override(width, height);
        }

        if (scaleType == scaleCenterCrop) {
            options.centerCrop();
        } else if (scaleType == scaleCircleCrop) {
            options.circleCrop();
        } else if (scaleType == scaleCenterInside) {
            options.centerInside();
        } else {
            options.fitCenter();
        }

        // Null keeps Glide's default disk cache strategy; callers pass NONE for loads that should
        // skip the disk cache.
        if (diskCacheStrategy != null) {
            options.diskCacheStrategy(diskCacheStrategy);
        }

        if (transform != null)
            options.transform(transform);

        // Set on every call, so false explicitly keeps memory caching on and true bypasses it.
        options.skipMemoryCache(skipMemoryCache);

        if (format != null)
            options.format(format);

        return options;
    }


    public void clearCache(Context context) {
        try {
            // Any exception while clearing is printed and swallowed, so the caller gets no signal
            // of failure.
            GlideCacheManager.getInstance().clearCache(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint("CheckResult")
    public void loadCenterCropImage(ImageView imageView, String imageUrl, final @DrawableRes int placeholderDrawableId, int radius) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // A view inflated under a ContextThemeWrapper reports the wrapper; one level is unwrapped
        // so the alive check sees the context beneath, while an Activity, itself a
        // ContextThemeWrapper, is kept as is.
        if (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (ActivityUtils.isContextAlive(context)) {
            RoundedCornersTransformation2 transformation = null;
            // A radius of 0 or less skips rounding.
            if (radius > 0)
                transformation = new RoundedCornersTransformation2(context, radius);

            RequestOptions options = new RequestOptions();
            // Scaling here is fitCenter, the placeholder doubles as the error image, and size is
            // left to Glide.
            options.placeholder(placeholderDrawableId)
                    .error(placeholderDrawableId)
                    .fitCenter();

            if (transformation != null)
                options.transform(transformation);

            GlideLoader.withContext(context).asDrawable().load(imageUrl)
                    .apply(options)
                    .into(imageView);
        }
    }

    @SuppressLint("CheckResult")
    public void loadImage(ImageView imageView, String imageUrl, final @DrawableRes int placeholderDrawableId, int radius) {
        if (imageView == null) {
            return;
        }
        // No unwrapping or alive check here; with no scale call, Glide's into(ImageView) takes
        // scaling from the view's ScaleType unless the radius transformation is set.
        Context context = imageView.getContext();


        RoundedCornersTransformation2 transformation = null;
        if (radius > 0)
            transformation = new RoundedCornersTransformation2(context, radius);

        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderDrawableId)
                .error(placeholderDrawableId);

        if (transformation != null)
            options.transform(transformation);

        GlideLoader.withContext(context).asDrawable().load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public void loadImage(ImageView imageView, String imageUrl, final @DrawableRes int placeholderDrawableId) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        RequestOptions options = new RequestOptions();
        // Decodes as a Bitmap and center-crops, with the placeholder doubling as the error image.
        options.placeholder(placeholderDrawableId)
                .error(placeholderDrawableId)
                .centerCrop();

        GlideLoader.withContext(context)
                .asBitmap()
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 监听【可用于提供占位图和图片资源监听】
     */
    public void loadImageWithRequestListener(ImageView imageView, String imageUrl, int placeholderRes, RequestListener<Drawable> requestListener) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // -1 maps to the default placeholder, and other negatives reach the same one inside
        // buildOptions; circleCrop with no disk cache and skipped memory cache means each call
        // fetches the image again.
        RequestOptions options = buildOptions(placeholderRes == -1 ? placeholderResId : placeholderRes, 0, 0, null, DiskCacheStrategy.NONE, true, scaleCircleCrop, null);
        GlideLoader.withContext(context).asDrawable().load(imageUrl).apply(options).listener(requestListener).into(imageView);
    }


    /**
     * Blocks the calling thread until Glide finishes, so it belongs on a background thread; it
     * returns null after interruption or a failed load, while other exceptions propagate.
     */
    public Bitmap loadBitmap(String imageUrl) {
        Bitmap myBitmap = null;
        try {
            myBitmap = GlideLoader.withContext(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return myBitmap;
    }

    public File loadFile(String url) {
        File file = null;

        try {
            // asFile yields the file Glide holds for this url in its disk cache; null comes back
            // on interruption or failure.
            file = GlideLoader.withContext(context)
                    .asFile()
                    .load(url)
                    .submit()
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return file;
    }

    public Bitmap loadBitmap(String imageUrl, int placeholderRes, int radius) {
        Bitmap bitmap = null;
        // Returns null when init has not set a context; otherwise blocks like loadBitmap, with
        // fitCenter, size 0, 0 and rounded corners of the given radius.
        if(context != null){
            RequestOptions options = buildOptions(placeholderRes, 0, 0,
                    new RoundedCornersTransformation2(context, radius));

            try {
                bitmap = GlideLoader.withContext(context)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(options)
                        .submit()
                        .get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }



    public void loadImage(String imageUrl, ImageView imageView, int placeholderRes) {
        loadImage(imageUrl, imageView, placeholderRes, false);
    }

    public void loadImage(String imageUrl, ImageView imageView, int placeholderRes, boolean withIO) {
        // Defaults: centerCrop, no rounding, animation left on.
        loadImage(imageUrl, imageView, placeholderRes, scaleCenterCrop, 0, withIO);
    }
    // radius = 圆角度数 0：不添加
    public void loadImage(String imageUrl, ImageView imageView, int placeholderRes, int scaleType, int radius, boolean withIO) {
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (ActivityUtils.isContextAlive(context)) {
            RoundedCornersTransformation2 transformation = null;
            if (radius > 0)
                transformation = new RoundedCornersTransformation2(context, radius);

            // A scale code of 0 or below falls back to centerCrop; e.g. 0 becomes 1, while 2 stays
            // fitCenter.
            if(scaleType <= 0)
                scaleType = scaleCenterCrop;

            request = buildOptions(placeholderRes, 0, 0, transformation, null,
                    false, scaleType, null);

            // The value returned by dontAnimate() replaces request, so the extra option applies only when
            // withIO is true.
            if (withIO)
                request = request.dontAnimate();

            GlideLoader.withContext(context).asDrawable().load(imageUrl)
                    .apply(request)
                    .into(imageView);
        }
    }

    /**
     * @description 加载占位图片
     */
    @Deprecated
    public void loadPlaceholderImage(Activity activity, String imageUrl, ImageView view, int placeholderRes) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Activity variant of the deprecated placeholder load: centerInside at size 0, 0, only
            // for an alive activity.
            request = buildOptions(placeholderRes, scaleCenterInside);
            GlideLoader.withActivity(activity).asDrawable().load(imageUrl).apply(request).into(view);
        }
    }


    /**
     * @description 加载占位图片
     */
    @Deprecated
    public void loadPlaceholderImage(String imageUrl, ImageView imageView, final int placeholderRes) {
        if (context != null) {
            // Same as the Activity variant, but through the context stored by init and skipped
            // while it is null.
            request = buildOptions(placeholderRes, scaleCenterInside);
            GlideLoader.withContext(context).asDrawable().load(imageUrl).apply(request).into(imageView);
        }
    }


    /**
     * @description 加载图片
     */
    public void loadRoundedImageSized(String imageUrl, ImageView imageView, final int placeholderRes,
                                      int radius) {
        if(context != null){
            // Rounded corners at size 0, 0 with fitCenter, loaded through init's context;
            // loadRoundedImage and loadRoundImage with url first both reach this method.
            request = buildOptions(placeholderRes, 0, 0, new RoundedCornersTransformation2(context, radius));
            GlideLoader.withContext(context).asDrawable().load(imageUrl).apply(request).into(imageView);
        }
    }

    // radius 单位为 dp
    public void loadCornerImage(String imageUrl, ImageView imageView, int placeholderRes, int radius) {
        if (context != null) {
            // radius is in dp and converted to pixels first; of the four flags passed to
            // setCorners, only the last two are true.
            CornerTransformation transformation = new CornerTransformation(context, DensityUtil.dp2px(context, radius));
            transformation.setCorners(false, false, true, true);
            GlideLoader.withContext(context).asDrawable().load(imageUrl).transform(transformation).into(imageView);
        }
    }

    // radius 单位为 dp
    public void loadCornerImageWithPlaceholder(String imageUrl, ImageView imageView, int placeholderRes, int radius) {
        if (context != null) {
            CornerTransformation transformation = new CornerTransformation(context, DensityUtil.dp2px(context, radius));
            transformation.setCorners(false, false, true, true);
            // Same corner setup as loadCornerImage, with the placeholder options from buildOptions
            // applied before the corner transformation.
            request = buildOptions(placeholderRes, scaleFitCenter);
            GlideLoader.withContext(context).asDrawable().load(imageUrl).apply(request).transform(transformation).into(imageView);
        }
    }

    /**
     * @description 加载圆角图片
     */
    public void loadRoundedBackground(Activity activity, String imageUrl, boolean isFile, final View view, int placeholderRes,
                                      float radius) {
        if (ActivityUtils.isActivityAlive(activity)) {
            request = buildOptions(placeholderRes, 0, 0, new RoundTransformation(activity, radius), DiskCacheStrategy.NONE, true, scaleFitCenter, null);
            String imageURI = imageUrl;
            if (isFile) {
                final File file = new File(imageUrl);
                imageURI = Uri.fromFile(file).toString();
            }
            // The rounded drawable becomes the view's background rather than its image content.
            GlideLoader.withActivity(activity).asDrawable().load(imageURI).apply(request).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                      view.setBackgroundDrawable(resource);
                }
            });

        }
    }

    /**
     * @description 加载圆角图片
     */
    public void loadRoundedImage(Activity activity, String imageUrl, boolean isFile, final ImageView view, int placeholderRes,
                                 float radius) {
        if (ActivityUtils.isActivityAlive(activity)) {
            request = buildOptions(placeholderRes, 0, 0,
                    new RoundTransformation(activity, radius),
                    DiskCacheStrategy.NONE, true, scaleFitCenter, null);
            String imageURI = imageUrl;
            if (isFile) {
                final File file = new File(imageUrl);
                imageURI = Uri.fromFile(file).toString();
            }

           // dontAnimate shows the result without a transition; the request carries no caching, as
           // in loadRoundedBackground.
           GlideLoader.withActivity(activity).asDrawable().dontAnimate()
                   .load(imageURI).apply(request).into(view);
        }
    }



    /**
     * @description 加载图片
     */
    public void loadImageBitmap(Activity activity, String imageUrl, final ImageView view, final int placeholderRes,
                                final SimpleTarget listener, int radius) {
        if (ActivityUtils.isActivityAlive(activity)) {

            // The rounding transformation uses init's context, and a radius of 0 or less leaves it
            // null, so buildOptions adds none.
            RoundedCornersTransformation2 transformation = null;
            if(radius > 0)
                transformation = new RoundedCornersTransformation2(context, radius);

            request = buildOptions(placeholderRes, 0, 0,
                    transformation,
                    DiskCacheStrategy.NONE, true, scaleFitCenter, null);

            // imageUrl is always read as a local file path here; a non-null listener receives the
            // bitmap in place of the view, which is then left unchanged.
            GlideLoader.withActivity(activity)
                    .asBitmap()
                    .load(Uri.fromFile(new File(imageUrl)))
                    .placeholder(placeholderRes)
                    .apply(request)
                    .into(listener != null ? listener :
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            view.setImageBitmap(resource);
                        }
                    });
        }
    }

    /**
     * 加载圆角图片，这里的圆角区分左上，左下，右上，右下
     */
    public void loadRoundedCornersImage(String imageUrl, ImageView imageView, int topLeftRadius, int topRightRadius,
                                        int bottomLeftRadius, int bottomRightRadius, final int placeholderRes) {
        if(context != null){
            // CenterCrop runs first, then four passes each round one corner with its own radius
            // and zero margin.
            MultiTransformation multiTransformation = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(topLeftRadius, 0, RoundedCornersTransformation.CornerType.TOP_LEFT),
                    new RoundedCornersTransformation(topRightRadius, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT),
                    new RoundedCornersTransformation(bottomLeftRadius, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT),
                    new RoundedCornersTransformation(bottomRightRadius, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));

            // Uses Glide directly rather than GlideLoader, with the placeholder also used as the
            // error image.
            Glide.with(context).load(imageUrl)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .apply(RequestOptions.bitmapTransform(multiTransformation))
                    .into(imageView);

        }
    }


    /**
     * @description 加载圆角图片（圆角用当前 context 换算）
     */
    public void loadRoundedImage(String imageUrl, ImageView imageView, int placeholderRes, int radius) {
        loadRoundedImageSized(imageUrl, imageView, placeholderRes, radius);
    }

    public void loadImage(String imageUrl, ImageView imageView, int placeholderRes, int radius) {
        // Only reorders arguments for loadImage(ImageView, String, int, int).
        loadImage(imageView, imageUrl, placeholderRes, radius);
    }

    public void loadImageWithPlaceholder(String imageUrl, ImageView imageView, int placeholderRes) {
        // An Activity context goes to the SimpleTarget-based loader; any other context, or a null
        // view, goes to the centerCrop path, which returns at once for null.
        if (imageView != null && imageView.getContext() instanceof Activity) {
            loadImageWithPlaceholder((Activity) imageView.getContext(), imageUrl, imageView, placeholderRes);
        } else {
            loadImage(imageUrl, imageView, placeholderRes);
        }
    }

    public void loadRoundImage(String imageUrl, ImageView imageView, int placeholderRes, int radius) {
        loadRoundedImage(imageUrl, imageView, placeholderRes, radius);
    }

    /**
     * @description 加载圆形图片
     */
    public void loadCircleImage(String imageUrl, ImageView imageView, int placeholderRes, boolean withIO) {
        // circleCrop through the shared path, with no corner rounding.
        loadImage(imageUrl, imageView, placeholderRes, scaleCircleCrop, 0, withIO);
    }

    /**
     * @description 加载高斯模糊背景
     */
    public void loadBlurredImage(Activity activity, String imageUrl, boolean isFile, final View view, int placeholderRes,
                                 float radius) {
        if (ActivityUtils.isActivityAlive(activity)) {
            // Blur transformation built from the activity, memory cache skipped, default disk
            // strategy; isFile turns the path into a file uri as in loadRoundedBackground.
            request = buildOptions(placeholderRes, 0, 0, new BlurTransformation(activity, radius), null, true, scaleFitCenter, null);
            String imageURI = isFile ? Uri.fromFile(new File(imageUrl)).toString() : imageUrl;
            GlideLoader.withActivity(activity).asDrawable().load(imageURI).apply(request).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackgroundDrawable(resource);
                }
            });
        }
    }

    /**
     * Loads through Universal Image Loader (set up by com.common.init.ImageLoader.init) and reports
     * to its listener.
     */
    public void loadImage(String imageUrl, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUrl, listener);
    }

    /** Universal Image Loader into an ImageAware target, the placeholder shown while loading or on failure. */
    public void loadImage(String imageUrl, ImageAware imageAware, int placeholderRes, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageAware,
                placeholderOptions(placeholderRes), listener);
    }

    /** Universal Image Loader into an ImageView, the placeholder shown while loading or on failure. */
    public void loadImage(String imageUrl, ImageView imageView, int placeholderRes, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView,
                placeholderOptions(placeholderRes), listener);
    }

    /**
     * Universal Image Loader into an ImageView with download progress; a local file path is loaded
     * as a file:// uri.
     */
    public void loadImage(String imageUrl, ImageView imageView, int placeholderRes, ImageLoadingListener listener,
                          ImageLoadingProgressListener progressListener) {
        String uri = imageUrl != null && imageUrl.startsWith("/") ? "file://" + imageUrl : imageUrl;
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView,
                placeholderOptions(placeholderRes), listener, progressListener);
    }

    /**
     * One image serves while loading, on failure and for an empty uri, with memory and disk
     * caching both on; a new options object is built on each call.
     */
    private DisplayImageOptions placeholderOptions(int placeholderRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageOnFail(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** 接口 **/
    public interface BitmapCallback{
        /**
         * Called on the Android main thread after a successful async load.
         */
        void onSuccess(Bitmap image);

        /**
         * Receives the localized error text, also on the main thread.
         */
        void onFailure(String message);
    }

    public interface ErrorCallback{
        /**
         * Called from the io thread inside the worker with the raw exception message, separately
         * from BitmapCallback.onFailure.
         */
        void onError2(String url, String message);
    }

}
