/*
 * Turns an ImageRequest into a Glide request and runs it, either into the request's view or as a
 * Bitmap handed to a callback. Both load and loadBitmap get a RequestManager from
 * getRequestManager, pick one image source from the request in a fixed priority order, and apply
 * the RequestOptions that buildOptions derives from the same request. In every request field, -1
 * or null means unset, and each option is added only when the caller set it. load may clear the
 * request's bitmap config for GIF sources, and it does so before buildOptions reads the request,
 * so that order must be kept.
 */
package com.base.imagehelpernew;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.view.robotphotoview.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pa.image.pahglidemodule.transform.BlurTransformation;
import com.pa.image.pahglidemodule.transform.CircleCropTransformation;
import com.pa.image.pahglidemodule.transformation.RoundedCornersTransformation2;
import com.cylevo.app.BaseApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The default engine: ImageLoader falls back to it when a request names no engine class or that
 * class cannot be instantiated.
 */
public class GlideImageLoader implements ImageEngine {

    /**
     * Returns without requesting anything when there is no target view or no usable source. The
     * GIF branch only runs for ImageView targets, so a GIF request aimed at any other view takes
     * the Drawable path and ends up as that view's background.
     */
    @Override
    public void load(@NonNull ImageRequest request) {
        if (request == null) {
            return;
        }

        View view = request.getView();
        if (view == null) {
            return;
        }

        RequestManager requestManager = getRequestManager(request);
        if (request.isGif() && view instanceof ImageView) {
            // ImageRequest defaults to RGB_565, so without this reset buildOptions would add the
            // PREFER_RGB_565 format hint to the GIF load.
            request.setBitmapConfig(null);
            RequestBuilder<GifDrawable> gifRequestBuilder = requestManager.asGif();

            // Sources are tried in the order resource id, non-empty URL, existing file, then URI,
            // and the first one set wins. For example, a request with both a resource id and a URL
            // loads the resource.
            if (-1 != request.getResourceId()) {
                gifRequestBuilder = gifRequestBuilder.load(request.getResourceId());
            } else if (!TextUtils.isEmpty(request.getUrl())) {
                gifRequestBuilder = gifRequestBuilder.load(request.getUrl());
            } else if (request.getFile() != null && request.getFile().exists()) {
                gifRequestBuilder = gifRequestBuilder.load(request.getFile());
            } else if (request.getUri() != null) {
                gifRequestBuilder = gifRequestBuilder.load(request.getUri());
            } else if (-1 != request.getPlaceholder() || -1 != request.getError()) {
                // With no source but a placeholder or error id, an empty string is loaded so the
                // request still runs and the drawables from buildOptions can be shown. With
                // neither, nothing is requested at all.
                gifRequestBuilder = gifRequestBuilder.load("");
            } else {
                return;
            }

            if (-1 != request.getCrossFadeDuration()) {
                gifRequestBuilder = gifRequestBuilder.transition(DrawableTransitionOptions.withCrossFade(500));
            }
            // buildOptions runs only after the bitmap config was cleared above, so it sees the
            // null config.
            gifRequestBuilder.apply(buildOptions(request)).into((ImageView) view);
            return;
        }

        // GIFs that were not flagged still load here, because Glide's Drawable decoding can
        // produce an animated GifDrawable.
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        if (-1 != request.getResourceId()) {
            requestBuilder = requestBuilder.load(request.getResourceId());
        } else if (!TextUtils.isEmpty(request.getUrl())) {
            // This is a substring test, so a URL such as .../a.gif?x=1 also counts. Its config is
            // cleared as in the GIF branch, but the image is still loaded as a Drawable.
            if (request.getUrl().contains(".gif")) {
                request.setBitmapConfig(null);
            }
            requestBuilder = requestBuilder.load(request.getUrl());
        } else if (request.getFile() != null && request.getFile().exists()) {
            // Same .gif substring test, applied to the file name; the URI branch below applies it
            // to the URI's string form.
            if (!TextUtils.isEmpty(request.getFile().getName()) && request.getFile().getName().contains(".gif")) {
                request.setBitmapConfig(null);
            }
            requestBuilder = requestBuilder.load(request.getFile());
        } else if (request.getUri() != null) {
            if (!TextUtils.isEmpty(request.getUri().toString()) && request.getUri().toString().contains(".gif")) {
                request.setBitmapConfig(null);
            }
            requestBuilder = requestBuilder.load(request.getUri());
        } else if (-1 != request.getPlaceholder() || -1 != request.getError()) {
            requestBuilder = requestBuilder.load("");
        } else {
            return;
        }

        if (-1 != request.getCrossFadeDuration()) {
            requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade(500));
        }

        // Options are built after the source is chosen so that any bitmap config cleared while
        // choosing is taken into account.
        requestBuilder = requestBuilder.apply(buildOptions(request));
        if (view instanceof ImageView) {
            requestBuilder.into((ImageView) view);
            return;
        }
        // Views that are not ImageViews get the image as their background.
        requestBuilder.into(new CustomViewTarget<View, Drawable>(view) {
            // A failure leaves the view's background untouched; the error drawable is not applied
            // to non-ImageView targets.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (view == null || resource == null) {
                    return;
                }
                view.setBackgroundDrawable(resource);
            }

            // When the request is cleared, the last background stays on the view.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * Decodes the first available source into a Bitmap: URL, then existing file, then URI.
     * Resource ids are not considered. With none of these set, it returns without ever calling the
     * callback.
     */
    @Override
    public void loadBitmap(@NonNull ImageRequest request, boolean forceDownload, @NonNull BitmapCallback callback) {
        if (request == null || callback == null) {
            return;
        }

        RequestManager requestManager = getRequestManager(request);
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        if (!TextUtils.isEmpty(request.getUrl())) {
            requestBuilder = requestBuilder.load(request.getUrl());
        } else if (request.getFile() != null && request.getFile().exists()) {
            requestBuilder = requestBuilder.load(request.getFile());
        } else if (request.getUri() != null) {
            requestBuilder = requestBuilder.load(request.getUri());
        } else {
            return;
        }
        requestBuilder = requestBuilder.apply(buildOptions(request));

        FutureTarget<Bitmap> futureTarget;
        // A fixed size is requested only when both dimensions are set. Otherwise submit() asks
        // Glide for the image at its original size.
        if (-1 != request.getWidth() && -1 != request.getHeight()) {
            futureTarget = requestBuilder.submit(request.getWidth(), request.getHeight());
        } else {
            futureTarget = requestBuilder.submit();
        }
        Observable<Bitmap> srcFlow = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // get() blocks until the load ends and throws if it fails, which is how load
                // failures reach onErrorReturn.
                emitter.onNext(futureTarget.get());
            }
        }).onErrorReturn(new Function<Throwable, Bitmap>() {
            @Override
            public Bitmap apply(Throwable throwable) throws Exception {
                return null;
            }
        });
        // Unless forceDownload is set, the blocking get() runs on the io scheduler and the
        // callback fires on that thread. With forceDownload, it runs synchronously on the caller's
        // thread, which Glide's get() only permits off the main thread.
        Observable<Bitmap> schedulerFlow = !forceDownload ? srcFlow.subscribeOn(Schedulers.io()) : srcFlow;
        schedulerFlow.subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                if (callback != null) {
                    callback.onBitmapReady(bitmap);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onBitmapReady(null);
                }
            }
        });

    }

    /**
     * A placeholder or error Drawable takes precedence over the matching resource id. For example,
     * a placeholder drawable together with a placeholder id uses only the drawable.
     */
    private RequestOptions buildOptions(@NonNull ImageRequest config) {
        RequestOptions options = new RequestOptions();
        if (config.getPlaceholderDrawable() != null) {
            options = options.placeholder(config.getPlaceholderDrawable());
        } else if (-1 != config.getPlaceholder()) {
            options = options.placeholder(config.getPlaceholder());
        }

        if (config.getErrorDrawable() != null) {
            options = options.error(config.getErrorDrawable());
        } else if (-1 != config.getError()) {
            options = options.error(config.getError());
        }

        // Only RGB_565 changes the decode format, so a null config or any other config keeps
        // Glide's default.
        if (config.getBitmapConfig() != null) {
            if (Bitmap.Config.RGB_565 == config.getBitmapConfig()) {
                options = options.format(DecodeFormat.PREFER_RGB_565);
            }
        }

        // One dimension on its own is ignored; both must be set to override the size.
        if (-1 != config.getWidth() && -1 != config.getHeight()) {
            options = options.override(config.getWidth(), config.getHeight());
        }

        // The list becomes one ordered transformation chain, so a scale step, when present, runs
        // before any crop or corner rounding.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        int transformType = config.getTransformType();
        // -1 (WITH_IMAGE_VIEW) adds no scale step. Any value other than FIT_CENTER or
        // CENTER_INSIDE, including CENTER_CROP, falls through to a center crop.
        if (transformType != -1) {
            switch (transformType) {
                case ImageScaleType.FIT_CENTER:
                    transformations.add(new FitCenter());
                    break;
                case ImageScaleType.CENTER_INSIDE:
                    transformations.add(new CenterInside());
                    break;
                default:
                    transformations.add(new CenterCrop());
                    break;
            }
        }
        // Only one of these three branches applies. For example, circleCrop true together with
        // radius(8) yields just the circle crop, and the corner radii are ignored.
        if (config.isCircleCrop()) {
            transformations.add(new CircleCropTransformation());
        } else if (-1 != config.getBlurRadius()) {
            transformations.add(new RoundedCornersTransformation2(BaseApplication.getInstance(), config.getBlurRadius(), false));
        } else {
            // Each corner whose radius is not -1 adds its own transformation, so radius(8) adds
            // four, one per corner.
            if (-1 != config.getTopLeftRadius()) {
                transformations.add(new RoundedCornersTransformation(config.getTopLeftRadius(), 0, RoundedCornersTransformation.CornerType.TOP_LEFT));
            }
            if (-1 != config.getTopRightRadius()) {
                transformations.add(new RoundedCornersTransformation(config.getTopRightRadius(), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
            }
            if (-1 != config.getBottomLeftRadius()) {
                transformations.add(new RoundedCornersTransformation(config.getBottomLeftRadius(), 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT));
            }
            if (-1 != config.getBottomRightRadius()) {
                transformations.add(new RoundedCornersTransformation(config.getBottomRightRadius(), 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT));
            }
        }
        if (-1.0F != config.getBorderWidth()) {
            transformations.add(new BlurTransformation(BaseApplication.getInstance(), config.getBorderWidth()));
        }
        // When nothing was collected, no transform is set, so Glide's into(ImageView) still
        // applies scaling from the view's scaleType.
        if (transformations.size() > 0) {
            options = options.transform(transformations.toArray(new BitmapTransformation[0]));
        }

        return options;
    }

    /**
     * Picks the narrowest lifecycle owner available: support fragment, platform fragment,
     * FragmentActivity, Activity, then the target view. When none is set, the request is tied to
     * the application and is not cancelled together with any screen.
     */
    private RequestManager getRequestManager(ImageRequest config) {
        RequestManager requestManager;
        if (config.getSupportFragment() != null) {
            requestManager = Glide.with(config.getSupportFragment());
        } else if (config.getFragment() != null) {
            requestManager = Glide.with(config.getFragment());
        } else if (config.getFragmentActivity() != null) {
            requestManager = Glide.with(config.getFragmentActivity());
        } else if (config.getActivity() != null) {
            requestManager = Glide.with(config.getActivity());
        } else if (config.getView() != null) {
            requestManager = Glide.with(config.getView());
        } else {
            requestManager = Glide.with(BaseApplication.getInstance());
        }
        return requestManager;
    }
}
