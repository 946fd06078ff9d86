/*
 * Declares the single refresh call used by SessionManager.
 */
package com.pa.health.usercenter.modifyphone;

public class SessionContract {

    public interface SessionRequest {
        void refresh();
    }
}
