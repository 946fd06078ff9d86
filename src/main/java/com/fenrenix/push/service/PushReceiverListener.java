package com.fenrenix.push.service;

import android.content.Context;

import java.util.Map;

/**
 * Receives pushed messages.
 */
public abstract class PushReceiverListener {

    /**
     * @return true when the message was handled here and needs no notification
     */
    public abstract boolean onMessage(Context context, String title, String content, Map<String, String> extras);
}
