package com.pa.health.anysign.mvp;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.pa.health.anysign.AnySign;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * Desc： 电子签名
 */
public interface SignContract {

    /**
     * Network side of the signing flow. Callers never pass addValidate; the implementation fills
     * it in.
     */
    interface SignModel extends BaseModel {

        /**
         * 获取电子签名参数
         *
         * @param claimsType   类型
         * @param customerName 客户名称
         * @return http response {@link AnySign}
         */
        Flowable<TopResponse<AnySign>> fetchSignConfig(String claimsType, String customerName);

        /**
         * 上传滑动电子签名图片
         *
         * @param claimApplyId 理赔申请ID
         * @param signKey      业务签名代码
         * @param pdfKey       电子签名与pdf之间的绑定关联值
         * @param encData      签名密文数据
         * @param customerNo   用户的序列
         * @param signType     签名类型
         */
        Flowable<TopResponse<Object>> uploadSignImage(String claimApplyId, String signKey, String pdfKey, String encData, String customerNo, String signType);
    }

    /**
     * Flow: fetchSignConfig loads the configuration and, when signing is enabled, launches
     * signing. The signing result then triggers uploadSignImage. cancelSign only affects a signer
     * that has already been built.
     */
    interface SignPresenter extends Presenter {

        /**
         * 获取电子签名参数
         *
         * @param claimsType   类型
         * @param customerName 客户名称
         */
        void fetchSignConfig(String claimsType, String customerName);

        /**
         * 上传滑动电子签名图片
         *
         * @param claimApplyId 理赔申请ID
         * @param signKey      业务签名代码
         * @param pdfKey       电子签名与pdf之间的绑定关联值
         * @param encData      签名密文数据
         * @param customerNo   用户的序列
         * @param signType     签名类型
         */
        void uploadSignImage(String claimApplyId, String signKey, String pdfKey, String encData, String customerNo, String signType);

        /**
         * 电子签名取消
         */
        void cancelSign();
    }

    /**
     * setSignHttpException receives reqType 1 when the config fetch fails and reqType 2 when the
     * upload fails. Each failure comes with the exception message.
     */
    interface SignView extends BaseView {

        /**
         * sign
         *
         * @param sign {@link AnySign}
         */
        void setAnySignSuccess(AnySign sign);

        /**
         * disable sign
         */
        void disableESign();

        /**
         * 上传签名图片 success
         */
        void setImageSignUploadSuccess();

        /**
         * setHttpException
         */
        void setSignHttpException(int reqType, String ex);
    }

}
