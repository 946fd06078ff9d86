package com.pa.health.template.base;

/**
 * Base of the floor factories. It extends this package's generic TemplateViewHolderFactory; the
 * registry com.pa.health.template.TemplateViewHolderFactory, which shares its simple name, is the
 * one that the factories build their sub-floors through.
 */
public abstract class BaseTemplate extends TemplateViewHolderFactory {
}
