/*
 * Wraps one untyped attachment object, stored exactly as given, possibly null.
 */
package com.cylevo.event;

public class AttachmentEvent {
    public Object attachment;
    public AttachmentEvent(Object attachment) {
        this.attachment = attachment;
    }
}
