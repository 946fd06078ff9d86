/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.health.misc;

public class Placeholder {
}
