/*
 * Empty serializable marker object with no fields or methods.
 */
package com.health.misc;

import java.io.Serializable;

public class HelloRunTaskUpdateEvent implements Serializable {
}
