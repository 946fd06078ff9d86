/*
 * Starts the push client and turns clicked notifications into a JSON string for the click handler.
 * start stores the callback, initializes the client and turns push on. The registration id it
 * reads is only logged, and the token reaches onTokenReceived through MyVivoReceiver.
 * parseNotificationMessage merges the message title and content, the id and action from its skip
 * content, and the "ex" parameter into one object that also carries a "from" tag.
 */
package com.pingan.papush.vivopush;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.papush.base.BasePushProvider;
import com.pingan.papush.base.PushCallback;
import com.pingan.papush.base.PushLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Map;

import org.json.JSONObject;

@Instrumented
public class VivoPushProvider extends BasePushProvider {

    private static VivoPushProvider instance;

    /**
     * Created on the first call and shared with MyVivoReceiver.
     */
    public static VivoPushProvider getInstance() {
        if (instance == null) {
            instance = new VivoPushProvider("vivo");
        }
        return instance;
    }

    private VivoPushProvider(String channel) {
        super(channel);
    }

    @Override
    public boolean isSupported(Context context) {
        return PushClient.getInstance(context).isSupport();
    }

    @Override
    public void start(Context context, PushCallback callback) {
        PushLog.debug(tag, name + " startService.");
        this.callback = callback;
        PushClient.getInstance(context).initialize();
        enablePush(context);
        String regId = PushClient.getInstance(context).getRegId();
        PushLog.debug(tag, name + " startService regId:" + regId);
    }

    public void enablePush(Context context){
        // State changes are only logged; start does not wait for them.
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                PushLog.debug(VivoPushProvider.this.tag,"turnOnPush onStateChanged:"+state);
            }
        });
    }

    public String parseNotificationMessage(UPSNotificationMessage message){
        // A null message yields null, as does any failure outside the inner try blocks, such as
        // skipContent that is not valid JSON.
        if(null == message){
            return null;
        }
        try {
            String title = message.getTitle();
            String content=message.getContent();
            String skipContent=message.getSkipContent();
            PushLog.debug(tag,"getMsg skipContent="+skipContent);
            final JSONObject object = new JSONObject();
            // putOpt skips a null value, so a missing title or content adds no key.
            object.putOpt("title",title);
            object.putOpt("content",content);
            object.putOpt("from","vivo");
            if(!TextUtils.isEmpty(skipContent)){
                // Example: skipContent {"id":"7","action":"{\"k\":1}"} adds "id":"7" and "action"
                // as the nested object {"k":1}; empty id or action strings add nothing.
                JSONObject push = new JSONObject(skipContent);
                String id = push.optString("id");
                String action = push.optString("action");
                if(!TextUtils.isEmpty(id)){
                    object.putOpt("id",id);
                }
                if(!TextUtils.isEmpty(action)){
                    try{
                        // A bad action drops only this key; the rest of the object is still
                        // returned.
                        object.putOpt("action",new JSONObject(action));
                    }catch(Exception e){
                        // action is not valid JSON: log and skip it
                        PushLog.error(tag,"action error="+e.getMessage());
                    }
                }
            }
            Map<String, String> params = message.getParams();
            if(null != params && !params.isEmpty()){
                String ex = params.get("ex");
                if(!TextUtils.isEmpty(ex)){
                    try{
                        // Same rule for "ex": it is stored as a nested object and dropped alone if
                        // it is not valid JSON.
                        object.putOpt("ex",new JSONObject(ex));
                    }catch(Exception e){
                        // ex is not valid JSON: log and skip it
                        PushLog.error(tag,"ex error="+e.getMessage());
                    }
                }
            }
            // object is never null, so the first branch is the one taken.
            String result = object instanceof JSONObject ? JSONObjectInstrumentation.toString(object) : object.toString();
            return result;
        } catch (Exception e) {
            PushLog.error(tag,"getMsg error="+e.getMessage());
        }
        return null;
    }
}
