/*
 * Unchecked exception that carries an error code string next to its message.
 */
package com.pa.network.bean;

import java.io.Serializable;

public class ResultException extends RuntimeException implements Serializable {
    private static final long serialVersionUID = 1441864083681083935L;
    private String errCode = "";

    /**
     * 携带的信息，以及错误码
     *
     * @param code 错误码
     * @param msg  消息信息
     */
    public ResultException(String code, String msg) {
        super(msg);
        // Replaces the empty-string default; a null code is stored as null.
        errCode = code;
    }

    public String getErrCode() {
        return errCode;
    }
}
