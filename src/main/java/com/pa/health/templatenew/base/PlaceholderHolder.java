/*
 * Empty class with no fields or methods.
 */
package com.pa.health.templatenew.base;

public class PlaceholderHolder
{
}
