/*
 * Common row type for the detail list; getItemType selects the layout.
 */
package com.health.criditaward;

import java.io.Serializable;

/**
 * 健康尊享礼    ---  列表Bean接口
 */
public interface ICreditAward extends Serializable {

    int getItemType();
}
