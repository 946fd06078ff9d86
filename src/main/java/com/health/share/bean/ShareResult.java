/*
 * Empty body for joinActivity responses; success carries no fields.
 */
package com.health.share.bean;

import java.io.Serializable;

public class ShareResult implements Serializable {
}
