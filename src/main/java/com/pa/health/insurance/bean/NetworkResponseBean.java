package com.pa.health.insurance.bean;

import java.io.Serializable;

/**
 * 网络响应数据bean
 */
public class NetworkResponseBean implements Serializable {
}
