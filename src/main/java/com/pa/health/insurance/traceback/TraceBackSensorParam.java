/*
 * Carries the fields of one trace-back record and turns them into a JSON object string with
 * fastjson in toString. Each new instance gets a fresh UUID and the app's version code when it is
 * constructed. Callers fill in the other fields, and any left unset stay null.
 */
package com.pa.health.insurance.traceback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil2;

import java.io.Serializable;

/**
 * 留痕实体类
 */
public class TraceBackSensorParam implements Serializable {
    public String UUID;
    public String systemCode;
    public String channelCode = "213";//投保渠道：213
    public String codeVersion;
    public String contentVersion = "";
    public String productId;
    public String productName;
    public String originalOrderNo;
    public String originalPolicyNo;

    public TraceBackSensorParam() {
        this.UUID = getUUID();
        codeVersion = getVersionCode();
    }


    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        json.put("UUID", this.UUID);
        json.put("systemCode", this.systemCode);
        json.put("channelCode", this.channelCode);
        json.put("productId", this.productId);
        json.put("productName", this.productName);
        json.put("originalOrderNo", this.originalOrderNo);
        json.put("originalPolicyNo", this.originalPolicyNo);
        json.put("codeVersion", this.codeVersion);
        json.put("contentVersion", this.contentVersion);
        return json.toJSONString();
    }

    /**
     * 获取UUID
     */
    public String  getUUID(){
        // The long timestamp and the random int, from 100000 to 999999, are added as numbers
        // before any string is joined: 5000 + 123456 gives 128456. Then "_android_" and the device
        // id are appended, and the whole string is passed to DensityUtil2.digest.
        return DensityUtil2.digest(System.currentTimeMillis() + (int) ((Math.random() * 9 + 1) * 100000)
                + "_" + "android" + "_" + DensityUtil2.getDeviceId(BaseApplication.getInstance()));
    }

    /**
     * 获取版本号
     */
    public String getVersionCode(){
        return String.valueOf(DensityUtil2.getVersionCode((Context) BaseApplication.getInstance()));
    }
}
