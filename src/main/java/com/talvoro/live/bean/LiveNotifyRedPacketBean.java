/*
 * Serializable class holding only a serialization id and no data fields.
 */
package com.talvoro.live.bean;

import java.io.Serializable;

/**
 * 描述:直播间红包提醒接口实体类
 */

public class LiveNotifyRedPacketBean implements Serializable {
    private static final long serialVersionUID = -3922866706379070830L;


}
