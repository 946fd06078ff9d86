/*
 * Forwards a URL to the services component, which is found through ARouter and cached in a static
 * field.
 */
package com.pa.health.comp.service.util.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.service.ServiceProvider;

public class ServiceHelper {
    private static ServiceProvider provider;

    /**
     * A null lookup result stays uncached and is retried on the next call.
     */
    private static final ServiceProvider getProvider() {
        if (provider == null)
            provider = (ServiceProvider) ARouter.getInstance().build("/servicesprovider/services").navigation();
        return provider;
    }

    public static void connectServiceWithUrl(String url){
        getProvider().connectServiceWithUrl(url);
    }

}
