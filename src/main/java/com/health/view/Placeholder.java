/*
 * Declares an empty public class with no fields or methods.
 */
package com.health.view;

public class Placeholder {
}
