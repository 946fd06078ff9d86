/*
 * Presenter with no model that builds a fixed three-step guide and hands it straight to the view.
 */
package com.health.deviceauthguide;

import android.content.Context;

import com.base.mvp.BaseModel;
import com.base.mvp.BasePresenter;
import com.health.sp.AuthType;

import java.util.ArrayList;
import java.util.List;

public class DeviceAuthGuidePresenterImpl extends BasePresenter<BaseModel, DeviceAuthGuideContract.View2> implements DeviceAuthGuideContract.Presenter {

    DeviceAuthGuidePresenterImpl(DeviceAuthGuideContract.View2 view) {
        super(null, view);
    }

    @Override
    public void loadAuthGuide(Context context) {
        // 视图类型 1、2、3 对应 AuthGuideAdapter 中的三个引导项
        List<AuthGuideItem> list = new ArrayList<>();
        list.add(new AuthGuideItem(1));
        list.add(new AuthGuideItem(2));
        list.add(new AuthGuideItem(3));
        // Delivers during the call itself, always with AuthType.HW; when the view is null the list
        // is dropped.
        if (view != null) view.onDeviceAuthGuideSuccess(AuthType.HW, list);
    }
}
