package com.health.task.walk.contact;

import com.base.mvp.Presenter;

/**
 * 走路模块展示数据所需要用到的业务
 */
public interface WalkTaskPresenterContract extends Presenter {
}
