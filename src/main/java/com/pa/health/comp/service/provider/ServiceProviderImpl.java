/*
 * Registers an implementation of ServiceProvider under the route path /servicesprovider/services.
 * Each of its methods opens a page through ARouter. Two of them put their one string argument into
 * a Bundle under a fixed key, the other three navigate with no extras, and init does nothing.
 */
package com.pa.health.comp.service.provider;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.service.ServiceProvider;

@Route(path = "/servicesprovider/services", name = "服务模块")
public class ServiceProviderImpl implements ServiceProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void connectServiceWithUrl(String subPolicyNo) {
        // The key string here must match the key that the target route reads. A null argument is
        // stored as a null string value.
        Bundle bundle = new Bundle();
        bundle.putString("intent_name_sub_policy_no", subPolicyNo);
        ARouter.getInstance().build("/services/membercard").with(bundle).navigation();
    }

    @Override
    public void disconnectServiceWithUrl(String docuNo) {
        Bundle bundle = new Bundle();
        bundle.putString("docuno", docuNo);
        ARouter.getInstance().build("/services/repay").with(bundle).navigation();
    }

    @Override
    public void connectService() {
        ARouter.getInstance().build("/services/claimsApply").navigation();
    }

    @Override
    public void disconnectService() {
        ARouter.getInstance().build("/services/claimsList").navigation();
    }

    @Override
    public void refreshService() {
        ARouter.getInstance().build("/services/authIDCard").navigation();
    }
}
