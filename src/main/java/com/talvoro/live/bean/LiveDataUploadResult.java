/*
 * Serializable class with no data fields; only its serialization id is declared.
 */
package com.talvoro.live.bean;

import java.io.Serializable;

public class LiveDataUploadResult implements Serializable {

    private static final long serialVersionUID = -2578389060375115443L;


}
