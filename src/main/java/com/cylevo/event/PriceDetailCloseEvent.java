package com.cylevo.event;

/**
 * The price detail page (关闭价格详情) asks to close its sheet.
 */
public class PriceDetailCloseEvent {
}
