package com.cylevo.integral.event.contract;

import com.base.mvp.BaseModel;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.lib.common.bean.TopResponse;

import io.reactivex.Flowable;

/**
 * @desc 积分事件接口
 */
public interface IntegralEventContract extends BaseModel {
    /**
     * 触发积分事件
     */
    Flowable<TopResponse<IntegralEvent>> reportEvent(String eventId, String id, String blackBox);
}
