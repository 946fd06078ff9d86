/*
 * Registers the app with the push SDK and passes the token it returns to BasePushProvider.
 * getInstance hands out one shared provider. start needs a non-null context and non-empty appKey
 * and appSecret, both inherited from the base class; without them it returns after at most a log
 * line.
 */
package com.pingan.papush.oppopush;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.pingan.papush.base.BasePushProvider;
import com.pingan.papush.base.PushCallback;
import com.pingan.papush.base.PushLog;

public class OppoPushProvider extends BasePushProvider {

    private static OppoPushProvider instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static OppoPushProvider getInstance() {
        if (instance == null) {
            instance = new OppoPushProvider("oppo");
        }
        return instance;
    }

    public OppoPushProvider(String channel) {
        super(channel);
    }

    @Override
    public boolean isSupported(Context context) {
        return PushManager.isSupportPush(context);
    }

    @Override
    public void start(Context context, PushCallback callback) {
        if (null == context) {
            return;
        }
        // Without both credentials nothing is registered and the callback is not stored.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            PushLog.debug(tag, "empty key no exec startService..." + appKey + ":" + appSecret);
            return;
        }
        PushLog.debug(tag, name + " startService.");
        init(context.getApplicationContext());
        this.callback = callback;
        PushManager.getInstance().register(context.getApplicationContext(), appKey, appSecret, new PushAdapter() {
            @Override
            public void onRegister(int code, String data) {
                super.onRegister(code, data);
                PushLog.debug(OppoPushProvider.this.tag, code + " startService onRegister = " + data);
                // Only code 0 passes the token on; any other code is logged and dropped.
                if(code == 0){
                    OppoPushProvider.this.onTokenReceived(data);
                }
            }
        });
    }

    @Override
    public String getChannel() {
        // Returns this literal whatever channel string the constructor received.
        return "oppo";
    }
}
