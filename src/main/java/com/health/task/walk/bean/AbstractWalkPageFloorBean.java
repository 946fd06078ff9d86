/*
 * Abstract base for walk-page floor data in which each instance records the floor type that its
 * subclass reports.
 */
package com.health.task.walk.bean;

import com.health.bean.AbstractWalkPageDataUsedBean;

/**
 * 走路挣钱页面业务数据
 *
 */

public abstract class AbstractWalkPageFloorBean extends AbstractWalkPageDataUsedBean {


    /**
     * Assigned while the base constructor runs, so the override is called before any subclass
     * field is initialised and must return a constant.
     */
    public int floorType = getFloorTypeValue();

    public abstract @AdapterFloorType
    int getFloorTypeValue();


}
