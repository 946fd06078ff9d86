/*
 * Serializable result of the migration pop-up call: the target address, the image address and an
 * int flag for showing the pop-up.
 */
package com.pa.health.tabsummary.appmigration;

import java.io.Serializable;

public class AppMigrationBean implements Serializable {
    public String androidDownUrl;//跳转地址
    public String imageUrl;//弹窗图片地址
    public int isShow;//是否显示弹窗
}
