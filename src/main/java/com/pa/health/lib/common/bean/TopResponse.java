/*
 * Holds one backend reply whose payload type T the caller picks. code is kept as a String, so any
 * success check compares text, and data may be null.
 */
package com.pa.health.lib.common.bean;

import java.io.Serializable;

/**
 * The backend envelope {"code":"1","msg":"...","data":...}; code "1" means success.
 */
public class TopResponse<T> implements Serializable {

    private String code;
    private String msg;
    /**
     * Because of type erasure, a deserializer must be given the full generic type, such as
     * TopResponse<ShareInfoBean>, to build data as T.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
