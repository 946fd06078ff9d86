// Stand-in for the MSA OAID SDK, which no registry serves: the device does not support OAID; the
// listener hears "not supported" with an empty OAID, and the answer code is the SDK's
// "device not supported" (1008612, as the app's caller reads it).
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return 1008612;
    }
}
