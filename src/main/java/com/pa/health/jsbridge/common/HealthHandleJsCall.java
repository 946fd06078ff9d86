/*
 * Lets a page join the health credit program and observe join results.
 * addHealthCreditJoinSuccessObserver registers this instance on the default EventBus and stores
 * one callback id and channel. Each later CreditJoinEvent or CreditReplenishEvent answers that
 * stored callback with "success". asynJoinHealthCredit opens the credit page through the
 * HealthCallbackProvider service. It answers its own callback with "fail" on navigation and with
 * "complete" when the flow's lifecycle ends, and at that point it also removes the EventBus
 * registration.
 */
package com.pa.health.jsbridge.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.jsbridge.AbstractHandleJsCall;
import com.pa.health.jsbridge.JsCallback;
import com.pa.health.jsbridge.common.bean.OpenHealthCreditBean;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class HealthHandleJsCall extends AbstractHandleJsCall {


    private String mObserverCallbackId;
    private JsCallback mObserverResultCallback;

    private void addHealthCreditJoinSuccessObserver(String body, String callbackId, JsCallback resultCallback) {
        // The check prevents registering twice, which EventBus does not allow. A repeated call
        // only replaces the stored id and channel.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the latest observer is kept; earlier callback ids stop getting results.
        this.mObserverCallbackId = callbackId;
        this.mObserverResultCallback = resultCallback;
    }

    private void asynJoinHealthCredit(String body, String callbackId, JsCallback resultCallback) {
        String openChannel = "";
        try {
            // A null or malformed body is caught below and leaves openChannel empty; optString
            // also gives "" when the key is missing.
            JSONObject jsonObject = new JSONObject(body);
            openChannel = jsonObject.optString("openChannel");
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Context activity = resultCallback.getWebHost().getWebActivityContext();
        // With any other kind of context nothing opens and no answer is sent.
        if (activity instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity)activity;
            ARouter.getInstance().navigation(HealthCallbackProvider.class)
                    .openCreditPage(fragmentActivity,openChannel,"asynJoinHealthCredit",new OpenCreditAdapter(){
                        @Override
                        public void onMessage(String s, String s1) {

                        }

                        @Override
                        public void onJoinResult(String s, String s1) {


                        }

                        @Override
                        public void onNavigate(String s, String s1) {
                            callbackResult(resultCallback,callbackId,"fail");
                        }

                        @Override
                        public void onLifecycleEnd(String s) {
                            // Ending the lifecycle also drops the EventBus registration, so
                            // observer answers stop even when the observer was added by a
                            // different call.
                            callbackResult(resultCallback,callbackId,"complete");
                            if (EventBus.getDefault().isRegistered(HealthHandleJsCall.this)){
                                EventBus.getDefault().unregister(HealthHandleJsCall.this);
                            }
                        }
                    });
        }
    }

    private void callbackResult(JsCallback resultCallback,String callbackId,String result) {
        OpenHealthCreditBean response = new OpenHealthCreditBean(result);
        resultCallback.respondWithValue(callbackId,response);
    }

    /**
     * EventBus delivers events on the main thread to methods named onEventMainThread. This one
     * takes Object, so it receives every posted event, and the type check keeps only the two
     * credit events.
     */
    public void onEventMainThread(Object object) {
        if (object instanceof CreditJoinEvent || object instanceof CreditReplenishEvent) {
            if (!TextUtils.isEmpty(mObserverCallbackId) && mObserverResultCallback != null) {
                callbackResult(mObserverResultCallback,mObserverCallbackId,"success");
            }
        }
    }

}
