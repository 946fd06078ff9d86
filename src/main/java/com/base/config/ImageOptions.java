/*
 * Holds the values handed to the image loader's init: a builder collects url, context and cache
 * name, and its build copies them into the final public fields of a new ImageOptions.
 */
package com.base.config;

import android.content.Context;

public class ImageOptions {

    /**
     * width and height always stay 0; url, context and cacheName stay null unless set.
     */
    public static class Builder{
        String url;
        int width = 0;
        int height = 0;
        Context context;
        String cacheName;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCacheName(String cacheName) {
            this.cacheName = cacheName;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }

    public final String url;
    public final int width;
    public final int height;
    public final Context context;
    public final String cacheName;

    /**
     * Each build copies the builder's current values, so later setter calls on the same builder do
     * not change an ImageOptions already built, and build can be called more than once.
     */
    private ImageOptions(Builder builder){
        url = builder.url;
        width = builder.width;
        height = builder.height;
        context = builder.context;
        cacheName = builder.cacheName;
    }
}
