/*
 * Empty class with no fields or methods.
 */
package com.cylevo.exposure;

public class Placeholder {
}
