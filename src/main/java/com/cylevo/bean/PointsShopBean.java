/*
 * Serializable holder of two public link strings, read and written directly.
 */
package com.cylevo.bean;

import java.io.Serializable;

public class PointsShopBean implements Serializable{
    private static final long serialVersionUID = 1335806779760094279L;
    public String routerUrl;
    public String iosUpgradeUrl;
}
