/*
 * No state or methods, so only its type distinguishes it.
 */
package com.cylevo.event;

public class RefreshFeaturedHeaderEvent {
}
