/*
 * An empty Serializable type with no fields or methods.
 */
package com.pa.health.shortvedio.bean.comment;

import java.io.Serializable;

public class ThumbupBean implements Serializable {
}
