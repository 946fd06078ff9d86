/*
 * Declares an empty interface with no methods or supertypes.
 */
package com.health.api.task;

public interface TaskApiBase {
}
