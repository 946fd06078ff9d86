/*
 * Empty Serializable root shared by the player's model classes.
 */
package com.calbedor.live.player.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
