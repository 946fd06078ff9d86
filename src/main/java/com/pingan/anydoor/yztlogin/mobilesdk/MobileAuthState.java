/*
 * Process-wide singleton holding the carrier credentials and a per-carrier enabled flag. Its
 * config object is created once and afterwards only changed in place, so callers that keep the
 * reference returned by getConfig see later updates.
 */
package com.pingan.anydoor.yztlogin.mobilesdk;

public class MobileAuthState {
    private static MobileAuthState instance;

    private MobileAuthConfig config = new MobileAuthConfig();

    private boolean cmccEnabled = false;
    private boolean cuccEnabled = false;
    private boolean ctccEnabled = false;

    private MobileAuthState() {

    }

    /**
     * Lazy creation with double-checked locking; the second null check stops two threads that both
     * passed the first from each building an instance.
     */
    public static MobileAuthState getInstance() {
        if (instance == null) {
            synchronized (MobileAuthState.class) {
                if (instance == null) {
                    instance = new MobileAuthState();
                }
            }
        }
        return instance;
    }

    /**
     * Copies field by field instead of storing the argument, so the caller's object stays separate
     * from shared state; a null argument throws.
     */
    public void updateConfig(MobileAuthConfig config) {
        this.config.cmccAppId = config.cmccAppId;
        this.config.cmccAppSecret = config.cmccAppSecret;
        this.config.cuccAppId = config.cuccAppId;
        this.config.cuccAppSecret = config.cuccAppSecret;
        this.config.ctccAppId = config.ctccAppId;
        this.config.ctccAppSecret = config.ctccAppSecret;
    }

    public MobileAuthConfig getConfig() {
        return config;
    }

    public boolean getCmccEnabled() {
        return cmccEnabled;
    }

    public void setCmccEnabled(boolean cmccEnabled) {
        this.cmccEnabled = cmccEnabled;
    }

    public boolean getCuccEnabled() {
        return cuccEnabled;
    }

    public void setCuccEnabled(boolean cuccEnabled) {
        this.cuccEnabled = cuccEnabled;
    }

    public boolean getCtccEnabled() {
        return ctccEnabled;
    }

    public void setCtccEnabled(boolean ctccEnabled) {
        this.ctccEnabled = ctccEnabled;
    }
}
