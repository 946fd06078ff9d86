/*
 * Launches the mini program described by the JSON body and answers with the launch result. Empty
 * bodies, and bodies that parse to null, return without answering.
 */
package com.pa.health.jsbridge.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.jsbridge.common.bean.RedEnvelopeBean;
import com.pa.health.jsbridge.common.bean.RedEnvelopeCallbackBean;
import com.cylevo.miniprogram.MiniProgramLauncher;

public class RedEnvelopeHandleJsCall  extends AbstractHandleJsCall {


    private void redEnvelope(String body, String callbackId, JsCallback resultCallback){
        if(TextUtils.isEmpty(body)){
            return;
        }
        RedEnvelopeBean redEnvelopeBean = JSON.parseObject(body, RedEnvelopeBean.class);
        if(redEnvelopeBean == null){
            return;
        }
        // The boolean result is used twice, as the status and inside RedEnvelopeCallbackBean; for
        // example, false gives a failed status carrying false.
        boolean redEnvelopeResult = MiniProgramLauncher.launchMiniProgram( redEnvelopeBean.getUserName(), redEnvelopeBean.getPath(), redEnvelopeBean.getMiniProgramType());
        resultCallback.respondWithStatus(callbackId,redEnvelopeResult,new RedEnvelopeCallbackBean(redEnvelopeResult) );
    }

}
