/*
 * Implements NetWorkUpLoadProvider for ARouter lookups with a single network check and no state.
 */
package com.pa.health.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.component.network.NetWorkUpLoadProvider;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil2;

@Route(path = "/netWorkUpLoadProvider/uploadfile", name = "App对外暴露的接口")
public class NetWorkUpLoadProviderImpl implements NetWorkUpLoadProvider {
    @Override
    public void init(Context context) {
    }


    @Override
    public boolean isUploadEnabled() {
        // Answers true without any check while BaseApplication has no instance yet; otherwise it
        // reports DensityUtil2.isNetworkAvailable.
        return BaseApplication.getInstance()==null?true: DensityUtil2.isNetworkAvailable(BaseApplication.getInstance()) ;
    }
}
