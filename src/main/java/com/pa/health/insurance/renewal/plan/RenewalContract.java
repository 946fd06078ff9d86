/*
 * Groups the renewal plan callbacks. A view shows progress, a loaded StandardGroupRenewalInfo or
 * an error, and can close itself. A submitter sends a policy number and id with a BaseCallback,
 * and a listener takes coded errors and untyped results.
 */
package com.pa.health.insurance.renewal.plan;

import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.cylevo.callback.BaseCallback;

/**
 * 相关的dataSource
 */
public class RenewalContract {

    public interface RenewalView {

        /**
         * 加载中
         */
        void showProgress();

        /**
         * 加载完毕
         */
        void hideProgress();

        /**
         * 请求续保方案成功
         */
        void renewalPlanSuccess(final StandardGroupRenewalInfo bean);

        /**
         * 请求失败
         * @param errorInfo 错误提示信息
         */
        void onFailure(String errorInfo);

        /**
         * 结束当前的页面
         */
        void finish();

    }

    /**
     * Implemented by RenewalPresenter, which forwards the call to InsuranceApi together with the
     * current user's id and token.
     */
    public interface RenewalSubmitter {

        /**
         * 重新提交的到后台
         */
        void submit(String policyNo, String id, BaseCallback callback);
    }

    public interface RenewalListener {

        void onError(String code, String description);

        /**
         * The result is a plain Object, so implementers must check and cast it themselves.
         */
        void onEventMainThread(Object result);

    }
}
