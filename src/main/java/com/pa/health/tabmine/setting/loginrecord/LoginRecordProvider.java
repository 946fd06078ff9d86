package com.pa.health.tabmine.setting.loginrecord;

import com.pa.health.lib.component.BaseProvider;

/**
 * 登录记录Provider
 */

public interface LoginRecordProvider extends BaseProvider {
}
