package com.pa.health.template.base;

/**
 * Base of the floor factories that build their sub-floors through the registry
 * (com.pa.health.template.TemplateViewHolderFactory), whose simple name they use.
 */
public abstract class BaseTemplate extends TemplateViewHolderFactory {
}
