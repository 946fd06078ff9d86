/*
 * Groups the three roles of the advert and recommendation screen. The presenter receives load
 * requests, the API performs the network calls with callbacks, and the view receives parsed
 * results, errors and loading-state changes.
 */
package com.pa.health.comp.service.advert;

import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.cylevo.callback.BaseCallback;

public class ServiceContract {

    /**
     * 广告相关接口
     */
    public interface ServicePresenter {
        /**
         * The reset flag is not used by the API. It is carried through to ServiceView.showAdverts
         * so the view can decide whether to replace or extend what it shows.
         */
        void loadAdverts(String positionCode,boolean reset);

        void loadRecommends(String positionType,boolean reset);
    }

    public interface ServiceApi{
        void loadAdvertList(String positionType,BaseCallback callback);

        void loadProducts(String positionType,BaseCallback callback);
    }

    public interface ServiceView{
        void showAdverts(ClaimsCommonAdvertList list,boolean reset);
        void showRecommends(ProductsRecommendVos recommendVos);
        void showError(int requestCode,String errMsg);
        void hideLoading2();
    }

}
