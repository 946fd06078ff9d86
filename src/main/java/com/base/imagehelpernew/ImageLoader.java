/*
 * Static entry point between ImageRequest and the engines. newBuilder or create makes a request,
 * and that request's into or getBitmap calls back into load or loadBitmap here. Both look up the
 * engine class named by the request in a shared cache, creating the engine by reflection on first
 * use, and fall back to GlideImageLoader when no class is named or creation fails. The deprecated
 * singleton and its fields take no part in this path.
 */
package com.base.imagehelpernew;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylevo.lib.R;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    @Deprecated
    private static @Nullable
    volatile ImageLoader instance;
    @Deprecated
    private Context context;
    /**
     * Holds one engine per class for the life of the process, so engines are shared by every
     * request and must not keep per-request state.
     */
    private static Map<Class<? extends ImageEngine>, ImageEngine> loaderCache = new HashMap<>();

    @Deprecated
    private int centerCropMode = 1;
    @Deprecated
    private int fitCenterMode = 2;
    @Deprecated
    private int centerInsideMode = 3;
    @Deprecated
    private int defaultMode = 4;

    @Deprecated
    private int placeholderResId = R.drawable.bg_image_gray;
    @Deprecated
    private int maxWidth = 720;
    @Deprecated
    private int maxHeight = 1280;

    @Deprecated
    private ImageLoader() {
    }

    @Deprecated
    public static ImageLoader getInstance() {
        // Because the field is volatile, the unlocked check sees a fully built instance. The
        // second check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void setContext(Context context) {
        this.context = context;
    }

    public static @NonNull
    ImageRequest newBuilder() {
        return new ImageRequest();
    }

    public static @NonNull
    ImageRequest create() {
        return newBuilder();
    }

    public static @NonNull
    ImageRequest newBuilder(Context context) {
        return new ImageRequest(context);
    }

    protected static void load(@NonNull ImageRequest request) {
        if (request == null) {
            return;
        }

        ImageEngine engine = getLoader(request.getLoaderClass());
        if (engine == null) {
            engine = getDefaultLoader();
            if (engine == null) {
                return;
            }
        }
        loadWith(engine, request);
    }

    // Engines are created once per class and cached.
    private static ImageEngine getLoader(Class<? extends ImageEngine> type) {
        if (type == null) {
            return null;
        }

        // The lookup is repeated under the lock, so a thread that lost the race returns the engine
        // another thread just cached instead of creating a second one.
        ImageEngine engine = loaderCache.get(type);
        if (engine == null) {
            synchronized (ImageLoader.class) {
                engine = loaderCache.get(type);
                if (engine != null) {
                    return engine;
                }
                try {
                    // Needs an accessible no-arg constructor. On failure the stack trace is
                    // printed, nothing is cached and null is returned, so the caller falls back to
                    // the default engine.
                    engine = type.newInstance();
                    loaderCache.put(type, engine);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return engine;
    }

    private static ImageEngine getDefaultLoader() {
        return getLoader(GlideImageLoader.class);
    }

    private static void loadWith(@NonNull ImageEngine engine, @NonNull ImageRequest request) {
        engine.load(request);
    }

    /**
     * Resolves the engine exactly as load does; which thread the callback runs on is up to the
     * chosen engine.
     */
    protected static void loadBitmap(@NonNull ImageRequest request, boolean forceDownload, @NonNull ImageEngine.BitmapCallback callback) {
        if (request == null || callback == null) {
            return;
        }

        ImageEngine engine = getLoader(request.getLoaderClass());
        if (engine == null) {
            engine = getDefaultLoader();
            if (engine == null) {
                return;
            }
        }
        engine.loadBitmap(request, forceDownload, callback);
    }
}
