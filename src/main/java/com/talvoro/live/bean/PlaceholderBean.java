package com.talvoro.live.bean;

/**
 * 描述:占位符bean,不实现bean功能
 */

public class PlaceholderBean {
}
