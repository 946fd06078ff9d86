package com.pa.health.push;

/**
 * @desc :推送相关接口
 */
public class PushContracts {

    /**
     * A new push client id arrived; phone is the logged-in user's, or "".
     */
    public interface ClientIdListener {
        void onClientId(String clientId, String phone);
    }

    public interface CidUploader {
        void uploadCid(String clientId, String phone);
    }

}
