/*
 * Declares an empty public class with no fields or methods.
 */
package com.pa.health.ambassador.member;

public class SubApplicationApi {
}
