/*
 * Plain serializable holder of app id and secret pairs for the three carriers, copied into shared
 * state.
 */
package com.pingan.anydoor.yztlogin.mobilesdk;

import java.io.Serializable;

public class MobileAuthConfig implements Serializable {
    public String cmccAppId;
    public String cmccAppSecret;
    public String cuccAppId;
    public String cuccAppSecret;
    public String ctccAppId;
    public String ctccAppSecret;
}
