/*
 * Wraps a SessionRequestImpl built from the given Context and forwards refresh to it unchanged.
 */
package com.pa.health.usercenter.modifyphone;

import android.content.Context;

public class SessionManager {

    private final SessionContract.SessionRequest sessionRequest;

    public SessionManager(Context context) {
        sessionRequest = new SessionRequestImpl(context);
    }

    public void refresh() {
        sessionRequest.refresh();
    }
}
