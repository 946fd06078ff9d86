/*
 * Pairs the guide screen's view, which receives the auth type and step items, with a presenter
 * that loads the guide from a Context.
 */
package com.health.deviceauthguide;

import android.content.Context;

import com.base.mvp.BaseView;
import com.health.sp.AuthType;

import java.util.List;

interface DeviceAuthGuideContract {

    interface View2 extends BaseView {
        void onDeviceAuthGuideSuccess(AuthType authType, List<AuthGuideItem> list);
    }

    interface Presenter extends com.base.mvp.Presenter {
        void loadAuthGuide(Context context);
    }
}
