package com.base.mvp;

/**
 * Marker for the data layer of a screen (usually a {@link BaseApiClient}).
 */
public interface BaseModel {
}
