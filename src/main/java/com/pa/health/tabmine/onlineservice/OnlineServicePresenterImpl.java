/*
 * Connects the online-service view to the API. loadServiceInfo shows progress, cleans productId
 * and pageCode, and sends the request. On reply it hides progress and passes either the link or
 * the error message back to the view.
 */
package com.pa.health.tabmine.onlineservice;

import android.content.Context;

import com.pa.health.bean.OnlineServiceInfo;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.StringUtils2;

/**
 * @Description 在线客服公共类
 */

public class OnlineServicePresenterImpl implements OnlineServiceContract.OnlineServicePresenter {
    //OnlineServiceApi实现类，可获取在线客服内容
    private OnlineServiceContract.OnlineServiceApi api;
    //OnlineServiceContract.OnlineServiceView；接口实现类
    private OnlineServiceContract.OnlineServiceView view;

    public OnlineServicePresenterImpl(Context context) {
        // The context must implement OnlineServiceView, or this cast throws ClassCastException.
        // The same context builds the API client.
        view = (OnlineServiceContract.OnlineServiceView) context;
        api = new OnlineServiceApiImpl(context);
    }

    @Override
    public void loadServiceInfo(String entrance, String productId, String pageCode) {
        view.showProgress();

        //防止传过来是null
        if (StringUtils2.isEmpty(productId))
            productId = "";
        else {
            // 非数字的productId置空
            try {
                // productId must parse as an int or it becomes empty. For example, "12a" and
                // "3000000000" (beyond int range) are both sent as an empty string.
                Integer.parseInt(productId);
            } catch (Exception e) {
                productId = "";
            }
        }

        if (StringUtils2.isEmpty(pageCode))
            pageCode = "";
        api.requestOnlineService(entrance, productId, pageCode, new ObjectCallback<OnlineServiceInfo>(OnlineServiceInfo.class) {
            @Override
            public void onData(OnlineServiceInfo onlineServiceInfo) throws Exception {
                view.hideProgress();
                // A null reply hides progress but makes neither a success nor an error call on the
                // view.
                if (onlineServiceInfo != null)
                    view.serviceOnLineSuccess(onlineServiceInfo.getServiceOnLineLinkUrl());

            }

            @Override
            public boolean handleError(int errorCode, String message) {
                // Progress is hidden before the message is passed on, so the loading view also
                // closes on failure.
                view.hideProgress();
                view.setHttpException(message);
                return true;
            }
        });
    }
}
