/*
 * Exposes scanning through ARouter at "/scanprovider/scan". startScan opens the page at
 * "/scan/QRCodeScan", and init does nothing.
 */
package com.pa.health.scan;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.scan.ScanProvider;

/**
 * 扫码模块: 打开扫码页 /scan/QRCodeScan
 */
@Route(path = "/scanprovider/scan", name = "扫码模块")
public class ScanProviderImpl implements ScanProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void startScan() {
        ARouter.getInstance().build("/scan/QRCodeScan").navigation();
    }
}
