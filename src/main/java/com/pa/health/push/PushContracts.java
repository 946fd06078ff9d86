package com.pa.health.push;

/**
 * @desc :推送相关接口
 */
public class PushContracts {

    /**
     * Both interfaces declare no methods; implementations only hold their collaborators.
     */
    public interface ClientIdListener {

    }

    public interface CidUploader {
    }

}
