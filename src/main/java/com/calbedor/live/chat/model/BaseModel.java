/*
 * Empty base that makes every chat model Serializable through inheritance.
 */
package com.calbedor.live.chat.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
