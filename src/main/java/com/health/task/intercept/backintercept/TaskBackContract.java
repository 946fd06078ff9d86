/*
 * Pairs a presenter that fetches back-intercept dialog data with a view that receives the result.
 * The callback, clicked view and notify flag given to the request come back unchanged in either
 * view method, so the view can resume the interrupted action.
 */
package com.health.task.intercept.backintercept;

import android.view.View;

import androidx.annotation.Nullable;

import com.base.mvp.BaseView;
import com.base.mvp.Presenter;
import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;

/**
 * @Desc 返回健康页跳转拦截
 ***/
public interface TaskBackContract {
    interface TaskBackPresenter extends Presenter {
        /**
         * 获取返回拦截弹窗的数据
         *
         * @param sceneCodes 页面场景编码
         * @param callback 请求结束后执行的回调
         * @param view 被点击的控件
         * @param loading 是否显示加载框
         * @param notifyResult 是否需要处理请求结果
         */
        void requestTaskBack(String sceneCodes,@Nullable Runnable callback,@Nullable View view, boolean loading, boolean notifyResult);
    }

    interface TaskBackView extends BaseView {

        void onTaskBackSuccess(AbstractInterceptDialogBean bean, Runnable callback, View view, boolean notify);

        void onTaskBackFailed(String msg, Runnable callback, View view, boolean notify);
    }
}
