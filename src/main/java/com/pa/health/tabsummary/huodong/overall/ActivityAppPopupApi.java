package com.pa.health.tabsummary.huodong.overall;

import com.pa.health.lib.common.bean.TopResponse;
import com.pa.health.tabsummary.huodong.overall.bean.ActivityAppPopupBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Description:活动弹窗
 */
public interface ActivityAppPopupApi {

    /**
     * 获取活动弹层信息
     */
    @POST("activity/queryActivityAppPopup.json")
    Flowable<TopResponse<ActivityAppPopupBean>> fetchAppPopup(
            @Body RequestBody requestBody
    );
}
