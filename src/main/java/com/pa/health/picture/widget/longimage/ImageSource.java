/*
 * Wraps the URI that SubsamplingScaleImageView decodes from. The string factory turns a path with
 * no scheme into a file URI, and both factories reject null.
 */
package com.pa.health.picture.widget.longimage;

import android.net.Uri;

/**
 * Where SubsamplingScaleImageView reads its image: a URI; a plain path is taken as a file.
 */
public final class ImageSource {

    private final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(String uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        if (!uri.contains("://")) {
            uri = "file://" + (uri.startsWith("/") ? uri : "/" + uri);
        }
        return new ImageSource(Uri.parse(uri));
    }

    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri);
    }

    public Uri getUri() {
        return uri;
    }
}
