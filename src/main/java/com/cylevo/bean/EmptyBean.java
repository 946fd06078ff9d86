/*
 * Declares a public class with no fields or methods of its own.
 */
package com.cylevo.bean;

public class EmptyBean {
}
