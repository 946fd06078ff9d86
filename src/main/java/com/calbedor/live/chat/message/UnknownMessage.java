/*
 * handleMessageModel parses into this type when an object name is unregistered.
 */
package com.calbedor.live.chat.message;

public class UnknownMessage extends MessageContent {

    @Override
    public String getObjectName() {
        return ObjectName.UNKNOWN;
    }
}
