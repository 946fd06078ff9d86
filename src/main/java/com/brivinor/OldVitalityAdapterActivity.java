/*
 * Handles a router path that forwards a web address to the general web route through AppProvider
 * and then closes itself, so it never shows its own screen. The address comes from the injected
 * urlString field.
 */
package com.brivinor;

import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.app.BaseActivity;

@Route(name = "老 vip web页", path = "/vitalityGroup/oldVipWeb")
public class OldVitalityAdapterActivity extends BaseActivity{
    /**
     * This field is filled from the "urlString" extra by the matching Autowired injector. It stays
     * null if injection has not run before onCreate.
     */
    @Autowired(name = "urlString", desc = "")
    protected String urlString;
    private AppProvider appProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        Uri uri = Uri.parse("/app/generalWeb");
        try {
            // If appending the parameter throws, the bare "/app/generalWeb" route is opened with
            // no address.
            uri = ComponentUtil.appendQueryParameter(uri, "urlString", urlString);
        } catch (Exception e) {
        }
        appProvider.openUriWithCallback(uri, mContext, null);
        // The activity finishes right after handing off, so Back does not return to this empty
        // screen.
        finish();
    }
}
