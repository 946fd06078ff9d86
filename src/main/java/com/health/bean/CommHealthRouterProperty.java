package com.health.bean;

/**
 * A bottom button of the weight and blood sugar pages: its caption (urlDes) and route (url).
 */
public class CommHealthRouterProperty extends RouterPropertiesBean {
}
