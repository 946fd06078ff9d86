package com.health.task.creditstatue;

/**
 * title : 信用开通状态查询 回调
 */
public abstract class CreditStatueCallback {
    //成功
    public abstract void onSuccess();

    //失败
    public abstract void onFailure(String errorMessage);
}
