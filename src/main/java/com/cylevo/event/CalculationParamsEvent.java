package com.cylevo.event;

/**
 * The price detail page (获取试算参数) asks for the calculation its sheet was opened with.
 */
public class CalculationParamsEvent {
}
