/*
 * Holds only a count of new messages, in a public int that reads 0 until assigned.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class NewMsgCountBean implements Serializable {
    private static final long serialVersionUID = -7859030872729470353L;

    public int newMsgCount;
}
