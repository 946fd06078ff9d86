package com.pingan.anydoor.yztlogin.mobilesdk;

/**
 * Receives the result of a mobile authentication request.
 */
public interface IResultCallbackListener {

    /**
     * Called with the outcome of the request.
     * @param status whether the request succeeded.
     * @param text The result or message for some status.
     */
    void resultCallBack(boolean status, String text);
}
