/*
 * Groups the three roles of the online-service flow. The API sends the request, the presenter
 * prepares parameters and calls the API, and the view receives the link, errors and progress
 * changes. Only nested interfaces are declared; the outer class has no members.
 */
package com.pa.health.tabmine.onlineservice;

import com.cylevo.callback.BaseCallback;

public class OnlineServiceContract {

    public interface OnlineServiceApi {
        /**
         * 请求在线客服信息数据
         * @param baseCallback
         */
        void requestOnlineService(String entrance, String productId, String pageCode, BaseCallback baseCallback);
    }

    //处理接口返回的数据
    public interface OnlineServicePresenter {
        /**
         * 设置在线客服信息数据
         */
        void loadServiceInfo(String entrance, String productId, String pageCode);
    }

    //负责更新UI
    public interface OnlineServiceView {
        //在线客服请求成功返回的数据
        void serviceOnLineSuccess(String serviceOnLineLinkUrl);

        //处理返回的异常
        void setHttpException(String Message);

        //加载框显示
        void showProgress();

        //加载框隐藏
        void hideProgress();
    }
}
