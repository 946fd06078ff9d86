/*
 * Immutable HTTP settings made through a nested builder: the builder collects a base url and
 * optional OkHttp interceptors, and build copies them, along with fixed timeouts, into final
 * public fields.
 */
package com.base.config;

import okhttp3.Interceptor;

public class HttpConfig {

    public static class Builder{
        /* 设置URL*/
        String url;
        /**
         * The three timeouts have no setters, so every built config carries 30 for each; no unit
         * is fixed in this file.
         */
        long connectTimeout = 30;
        long readTimeout = 30;
        long writeTimeout = 30;
        Interceptor[] interceptors = null;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * The varargs array is kept by reference, not copied, and a call with no arguments stores
         * an empty array rather than null.
         */
        public Builder setInterceptors(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(this);
        }
    }

    public final String url;
    public final long connectTimeout;
    public final long readTimeout;
    public final long writeTimeout;
    public final Interceptor[] interceptors;

    private HttpConfig(Builder builder){
        url = builder.url;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        interceptors = builder.interceptors;
    }
}
