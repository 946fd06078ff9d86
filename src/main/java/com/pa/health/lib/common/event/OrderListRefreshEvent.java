package com.pa.health.lib.common.event;

/**
 * The user's orders have changed on a web page (H5刷新订单列表, 更新保单列表): my policies sync
 * the list again and each of its tabs reloads.
 */
public class OrderListRefreshEvent {
}
