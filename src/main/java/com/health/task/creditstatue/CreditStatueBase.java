/*
 * Decides whether a page must stop and wait for a health-credit check before going on. A cached
 * result for the current day clears the flag at once; otherwise the subclass runs
 * queryCreditStatue and reports through the callback.
 */
package com.health.task.creditstatue;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cylevo.util.LogUtil;

/**
 * title : 信用状态检查基类
 */
public abstract class CreditStatueBase {
    protected final String TAG = "HealthTaskCreditStatueManager";

    /**
     * Starts true and is only cleared, never set again, so once cleared every later call returns
     * false at once.
     */
    protected volatile boolean intercept = true;
    protected FragmentActivity activity;

    public CreditStatueBase(@NonNull FragmentActivity context) {
        activity = context;
        LogUtil.d(TAG, "1.new HealthTaskCreditStatueManager()-->" + context.getClass().getSimpleName());
    }

    /**
     * 判断是否要拦截
     *
     * @return 是否要拦截
     */
    public boolean shouldIntercept(@NonNull String openChannel, CreditStatueCallback callback) {
        LogUtil.d(TAG, "2.isNeedIntercept()-->isIntercept=" + intercept);
        if (intercept) {
            boolean isOpenEd = CreditStatusTask.isOpenedToday();
            LogUtil.d(TAG, "2.1:getAccountIsHadOpenHealthCredit-->" + isOpenEd);
            // When the cache answers, the callback is not called; the false return value is the
            // only signal to the caller.
            if (isOpenEd) {
                intercept = false;
            } else {
                //未开通 去查询个人是否开通
                queryCreditStatue(openChannel, callback);
            }
        }
        return intercept;
    }

    /**
     * 查询个人是否开通
     */
    protected abstract void queryCreditStatue(@NonNull String openChannel, @NonNull CreditStatueCallback callback);
}
