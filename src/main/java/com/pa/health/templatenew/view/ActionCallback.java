/*
 * Single-method callback that FloorItemClickListener hands to FloorClickHelper so confirmed clicks
 * can proceed.
 */
package com.pa.health.templatenew.view;

/**
 * 回调接口
 */
public interface ActionCallback {
    void onActionConfirmed();
}
