/*
 * Serializable bag of seven public strings for a guide popup's text, image, router, buttons and
 * product id, each empty by default.
 */
package com.pa.health.comp.service.bean;

import java.io.Serializable;

public class InsuranceGuideDetail implements Serializable {
    /*标题*/
    public String title = "";
    /*首行内容*/
    public String document = "";
    /*图片地址*/
    public String pictureUrl = "";
    /*路由*/
    public String router = "";
    /*取消按钮名称*/
    public String cancleButtName = "";
    /*确定按钮名称*/
    public String confirmButtName = "";
    /*商品id*/
    public String productId = "";
}
