package com.pa.health.ambassador.bean;

import java.io.Serializable;

/**
 * 开通分享赏金 (openPersonSharePrize) 的返回; 调用方只看是否成功
 */
public class OpenPersonSharePrize implements Serializable {
}
