package com.pa.health.lib.common.event;

/**
 * A web page's notice that the health templates changed (goCommonNotify "healthTemplateRefreshNotification"):
 * the health page reloads.
 */
public class HealthRefreshEvent {
}
