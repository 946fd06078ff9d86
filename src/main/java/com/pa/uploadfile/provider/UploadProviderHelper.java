/*
 * Reports whether network upload is available by looking up the provider registered at the ARouter
 * path "/netWorkUpLoadProvider/uploadfile" and asking it. The lookup is cached in a static field
 * once it succeeds. While it returns null, every call looks it up again and isAvailable answers
 * false.
 */
package com.pa.uploadfile.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.network.NetWorkUpLoadProvider;

public class UploadProviderHelper extends ComponentBase {

    private static NetWorkUpLoadProvider provider;

    private static final NetWorkUpLoadProvider getProvider() {
        if (provider == null) {
            provider = (NetWorkUpLoadProvider) ARouter
                    .getInstance()
                    .build("/netWorkUpLoadProvider/uploadfile")
                    .navigation();
        }
        return provider;
    }

    public static boolean isAvailable() {
        if(getProvider() == null) {
            return false;
        }
        return getProvider().isUploadEnabled();
    }
}
