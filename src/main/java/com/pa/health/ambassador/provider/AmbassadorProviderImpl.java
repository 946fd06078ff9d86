/*
 * Exposes the ambassador module to other modules through the router. Both navigation entry points
 * fetch the app-level AppProvider from ARouter and hand it a path-style URI, one for the
 * share-reward page and one for the open-share-reward page.
 */
package com.pa.health.ambassador.provider;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.component.ambassador.AmbassadorProvider;
import com.pa.health.lib.component.app.AppProvider;

@Route(name = "健康大使模块", path = "/ambassadorprovider/ambassador")
public class AmbassadorProviderImpl implements AmbassadorProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void openAmbassadorHome() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).navigate(Uri.parse("/ambassador/sharereward"));

    }

    @Override
    public void refreshAmbassador() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AppProvider.class).navigate(Uri.parse("/ambassador/opensharereward"));
    }

}
