package com.fenrenix.push.util;

import com.pingan.papush.base.BasePushProvider;
import com.pingan.papush.oppopush.OppoPushProvider;
import com.pingan.papush.vivopush.VivoPushProvider;

/**
 * The push channel of a vendor ("oppo", "vivo"); null for a vendor without one.
 */
public class PushChannelFactory {

    public static BasePushProvider getProvider(String vendor) {
        if ("oppo".equals(vendor)) {
            return OppoPushProvider.getInstance();
        }
        if ("vivo".equals(vendor)) {
            return VivoPushProvider.getInstance();
        }
        return null;
    }
}
