package com.pa.health.lib.component.hospital;

import com.pa.health.lib.component.BaseProvider;

/**
 * 点击医院后的回调
 */
public interface HospitalCallbackProvider extends BaseProvider {

}
