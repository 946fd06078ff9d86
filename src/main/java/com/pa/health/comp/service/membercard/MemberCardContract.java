/*
 * Groups the interfaces of a model-view-presenter split for member cards. The presenter drives the
 * view's loading and result callbacks from what the model's callback-based queries return.
 */
package com.pa.health.comp.service.membercard;

import com.pa.health.comp.service.bean.MemberCardCode;
import com.pa.health.comp.service.bean.MemberCardList;
import com.cylevo.callback.BaseCallback;

public class MemberCardContract {
    public interface MemberCardModel {
        void queryCardList(String customerNo, BaseCallback callback);

        void queryCardCode(String customerNo, String subPolicyNo, String memberCardNo, BaseCallback callback);
    }

    /**
     * MemberCardPresenterImpl passes showError type 1 when the card list query fails and type 2
     * when the card code query fails, so the view can tell the two apart.
     */
    public interface MemberCardView {
        /**
         * 显示loading
         */
        void showLoading();

        /**
         * 隐藏loading
         */
        void hideLoading2();

        /**
         * 请求数据异常
         */
        void showError(int type, String message);

        /**
         * 请求数据成功
         */
        void showCardList(MemberCardList response);

        /**
         * 请求数据成功
         */
        void showCardCode(MemberCardCode response);
    }

    public interface MemberCardPresenter {
        void fetchCardList(String customerNo, boolean isShowLoading);

        void fetchCardCode(String customerNo, String subPolicyNo, String memberCardNo);
    }
}
