/*
 * Declares a Serializable class with no fields besides its serialization id.
 */
package com.talvoro.live.bean;

import java.io.Serializable;

public class LiveAttentionBean implements Serializable {
    private static final long serialVersionUID = -2957886653901990931L;


}
