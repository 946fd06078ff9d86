/*
 * Groups the three interfaces of one resource-URL lookup. The presenter's load asks the data
 * source to request by resource code and service name, then passes progress, error or result to
 * the view.
 */
package com.cylevo.resource;

import com.cylevo.bean.ResourceUrlBean;
import com.cylevo.callback.BaseCallback;

public class ResourceContract {

    public interface ResourceUrlView {

        void showError(String msg);

        void hideProgress();

        void showProgress();

        void showResourceUrl(ResourceUrlBean bean);
    }

    public interface ResourceUrlPresenter {
        /**
         * @param resourceCode 资源编码
         * @param serviceName  业务名称
         * @param showProgress 是否显示加载框
         */
        void load(String resourceCode, String serviceName, boolean showProgress);

    }

    public interface ResourceUrlDataSource {

        void request(String resourceCode, String serviceName, BaseCallback baseCallback);

    }

}
