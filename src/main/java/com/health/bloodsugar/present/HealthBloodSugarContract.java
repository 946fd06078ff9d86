/*
 * Declares the three MVP roles for the blood sugar screen. The Model returns the list request as a
 * Flowable of TopResponse. The View receives list results, loading-dialog toggles and the outcome
 * of syncing readings from the health SDK. The Presenter offers the two operations that drive
 * those View callbacks.
 */
package com.health.bloodsugar.present;

import androidx.annotation.StringRes;

import com.base.mvp.BaseModel;
import com.base.mvp.BaseView;
import com.health.bean.HealthBloodSugarBean;
import com.health.bean.RecordBloodPressureSugarSuccessBean;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

public class HealthBloodSugarContract {
    public interface Model extends BaseModel {
        /**
         * 血糖列表接口
         * @param showDialog
         * @return Flowable<TopResponse<HealthBloodSugarBean>>
         */
        Flowable<TopResponse<HealthBloodSugarBean>> requestBloodSugar(boolean showDialog);
    }

    /**
     * The presenter calls the SDK-related callbacks on the Android main thread, because its sync
     * stream is observed there.
     */
    public interface View extends BaseView {
        /**
         * 获取血糖单接口成功
         * @param sugarBean
         * @param showProgress
         * @param forceRefresh
         * @param fromCache
         */
        void getBloodSugarSuccess(HealthBloodSugarBean sugarBean, boolean showProgress, boolean forceRefresh, boolean fromCache);

        /**
         * 获取血糖单接口失败
         * @param showProgress
         * @param message
         */
        void getBloodSugarFailed(boolean showProgress, String message);

        /**
         * 显示进度框
         */
        void showLoadingDialog();

        /**
         * 关闭进度框
         */
        void dismissLoadingDialog(boolean isSugarRecord);

        /**
         * 华为SDK同步数据失败
         *
         * @param hasAuth
         * @param isRepeat
         */
        void onSyncSDKFailed(boolean hasAuth, boolean isRepeat);

        /**
         * 华为SDK读取数据超时
         *
         * @param msgResId ：提示消息资源ID(string.xml)
         */
        void onSyncSDKOutTime(@StringRes int msgResId);

        /**
         * Called after readings read from the SDK have been saved. The presenter passes the save
         * result without a null check, after dismissing the dialog.
         */
        void onSyncHealthBloodSugarSuccess(RecordBloodPressureSugarSuccessBean successBean);

        /**
         * Called when saving the synced readings fails, with the throwable's message, which may be
         * null.
         */
        void onSyncHealthBloodSugarFailed(String message);
    }

    public interface Presenter extends com.base.mvp.Presenter {
        /**
         * 加载血糖单接口
         * @param showProgress
         * @param forceRefresh
         * @param fromCache
         */
        void loadBloodSugar(boolean showProgress, boolean forceRefresh, boolean fromCache);

        /**
         * 同步华为健康数据
         *
         * @param orgid
         */
        void syncHiHealthData(String orgid);
    }
}
