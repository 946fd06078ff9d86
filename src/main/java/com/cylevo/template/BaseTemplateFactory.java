package com.cylevo.template;

/**
 * Base of the template factories, which map a floor type to the class that creates its view holder.
 */
public abstract class BaseTemplateFactory {
}
