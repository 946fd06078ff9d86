/*
 * Static startup hooks: each passes its argument unchanged to one singleton, either the network
 * client's init, this package's ImageLoader init, or setContext on a separate ImageLoader in
 * com.base.imagehelpernew.
 */
package com.base.config;

import android.content.Context;

import com.base.image.ImageLoader;
import com.base.nethelper.NetClient;

public class AppInitializer {

    public static final void initNetHelper(HttpConfig config){
        NetClient.getInstance().init(config);
    }

    public static final void initImageLoader(ImageOptions options){
        ImageLoader.getInstance().init(options);
    }

    public static final void initImageHelper(Context context){
        com.base.imagehelpernew.ImageLoader.getInstance().setContext(context);
    }
}
