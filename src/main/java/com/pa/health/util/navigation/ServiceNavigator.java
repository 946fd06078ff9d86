/*
 * Static entry points that open service screens. Some call a ServiceProvider resolved once through
 * ARouter and cached; others navigate ARouter paths directly. The three list screens share one
 * pattern: they pass the current user's binding state in a Bundle before navigating.
 */
package com.pa.health.util.navigation;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.PAHApplication;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.component.service.ServiceProvider;

public class ServiceNavigator {
    private static ServiceProvider serviceProvider;

    /**
     * Lookup happens on first use; if navigation returns null, it is tried again on the next call.
     */
    private static final ServiceProvider getServiceProvider() {
        if (serviceProvider == null)
            serviceProvider =  (ServiceProvider) ARouter.getInstance().build("/servicesprovider/services").navigation();

        return serviceProvider;
    }

    public static void openServiceHome() {
        // Delegates to the provider's connectService.
        getServiceProvider().connectService();
    }

    public static void openServiceDetail() {
        // Delegates to the provider's disconnectService.
        getServiceProvider().disconnectService();
    }

    public static void openDirectSettlement() {
        ARouter.getInstance().build("/services/directSettlement").navigation();
    }

    public static void openPreAuthorization() {
        ARouter.getInstance().build("/services/preAuthorization").navigation();
    }

    public static void openAppointmentList() {
        Bundle bundle = new Bundle();
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null) {
            // The key is true only when getHasBound() equals 1. With no current user the bundle
            // stays empty and the key is absent.
            bundle.putBoolean("intent_key_has_bound", user.getHasBound().equals(1));
        }
        ARouter.getInstance().build("/services/appointmentList").with(bundle).navigation();

    }

    public static void openPrelicensingList() {
        Bundle bundle = new Bundle();
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null) {
            bundle.putBoolean("intent_key_has_bound", user.getHasBound().equals(1));
        }
        ARouter.getInstance().build("/services/prelicensingList").with(bundle).navigation();

    }

    public static void openDirectPayList() {
        Bundle bundle = new Bundle();
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null) {
            bundle.putBoolean("intent_key_has_bound", user.getHasBound().equals(1));
        }
        ARouter.getInstance().build("/services/directPayList").with(bundle).navigation();
    }

    public static void openServiceCategory() {
        // Delegates to the provider's refreshService.
        getServiceProvider().refreshService();
    }

}
