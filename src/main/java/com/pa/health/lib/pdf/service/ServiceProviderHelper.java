/*
 * Looks up a ServiceProvider through the ARouter path "/servicesprovider/services" and passes a
 * service URL to its disconnectServiceWithUrl.
 */
package com.pa.health.lib.pdf.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.service.ServiceProvider;

public class ServiceProviderHelper {

    private static ServiceProvider serviceProvider;

    private static final ServiceProvider getServiceProvider() {
        // Cached in a static field; if navigation returns null, the lookup runs again on the next
        // call.
        if (serviceProvider == null) {
            serviceProvider = (ServiceProvider) ARouter.getInstance().build("/servicesprovider/services").navigation();
        }
        return serviceProvider;
    }

    public static void invokeService(String serviceUrl) {
        getServiceProvider().disconnectServiceWithUrl(serviceUrl);
    }
}
