/*
 * Common serializable fields for parsed responses, where code and status start as the string "0"
 * so they are non-null before a parser sets them.
 */
package com.lanrovel.video.tengxuncallvideo.net;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 5375804597574885028L;



    public String code = "0";
    public String status = "0";


    public String message;
    public String msg;

    public String error;
    public int errorCode;



}
