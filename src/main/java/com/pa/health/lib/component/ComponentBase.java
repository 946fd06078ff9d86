/*
 * Abstract base class with no members; subclasses inherit only its type.
 */
package com.pa.health.lib.component;

public abstract class ComponentBase {
}
