/*
 * Groups the interfaces of the WeChat signing and auto-renewal screens into views, presenters and
 * network callbacks. WechatPayPresenterImpl drives a WechatPayView and a RenewalView through a
 * SignCallback. RenewalPresenterImpl drives a RenewalView through a PreEntrustCallback. Both
 * callback implementations pass the given BaseCallback straight to the API.
 */
package com.cylevo.pay;

import com.cylevo.callback.BaseCallback;

public class WechatPayContract {

    /**
     * Shared by both views, so presenters show and hide progress and report HTTP error text the
     * same way.
     */
    public interface BaseView {

        void showProgress();

        void hideProgress();

        void setHttpException(String msg);
    }

    public interface WechatPayView extends BaseView {

        /**
         * 拉起微信支付
         */
        void onOpenWeChatPay();

        /**
         * 错误弹窗显示
         */
        void showWeChatSignFailureDialog();
    }

    public interface RenewalView extends BaseView {

        /**
         * 取消微信自动续费回调
         */
        void onCancelAutoRenewalWechatSuccess();

        /**
         * 微信授权回调
         */
        void onWeChatAutoRenewalSuccess();
    }

    public interface WechatPayPresenter {

        /**
         * 预签约
         */
        void checkPreSign();

        /**
         * 这里主要是查签约接口
         */
        void signContract();

        /**
         * 返回界面
         */
        void onResume();

        /**
         * 内存泄漏
         */
        void release();

        /**
         * 是否正在等待从微信签约返回
         */
        boolean isPending();
    }

    public interface RenewalPresenter {

        /**
         * 取消微信自动续费预签约
         */
        void cancelAutoRenewal(String contractNo);

        /**
         * 内存泄漏
         */
        void release();
    }

    public interface SignCallback {

        void sign(String contractNo, BaseCallback callback);

        void signWithEntrust(String contractNo, String payType, BaseCallback callback);
    }

    public interface PreEntrustCallback {

        void preEntrust(String contractNo, BaseCallback callback);
    }
}
