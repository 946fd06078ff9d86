/*
 * Describes one rights item as public fields: id, names, code, description, button text, route,
 * image, sort order, two type codes, and related task and reward codes.
 */
package com.health.bean;

import java.io.Serializable;

public class HealthLivingRightsBean implements Serializable {

    public int id;
    public String rightsName;
    public String rightsShortName;
    public String rightsCode;
    public String rightsDes;
    public String buttonDes;
    public String routingUrl;
    public String headPicUrl;
    public int rightsSort;
    public int type;
    public int rightsType;
    public String taskDetailRightsCode;
    public String rewardCode;
}
