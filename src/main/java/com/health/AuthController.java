package com.health;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.cylevo.util.hwHealth.HwHealthUtil;
import com.cylevo.util.hwHealth.bean.HwAllTypeAuthStatusBean;
import com.cylevo.util.hwHealth.bean.HwOneTypeAuthStatusBean;
import com.cylevo.util.hwHealth.callback.AllTypeAuthCallback;
import com.cylevo.util.hwHealth.callback.AuthResultListener;
import com.health.sp.AuthType;
import com.health.sp.HuaWeiAccreditEnum;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Authorization of a health-data source (Huawei Health): asks the health kit for the data
 * authorization and follows the host page while the kit's authorization page is open, and reads
 * the authorization state of each data type. Results arrive on the main thread; nothing arrives
 * after release().
 */
public class AuthController {
    /** No answer of the kit after this long counts as a timeout. */
    private static final int TIMEOUT_MS = 5000;
    /** After a granted request, the host page must leave for the kit's page within this time. */
    private static final int NO_RESPONSE_MS = 3000;

    /**
     * Result of an authorization state query.
     */
    public interface AuthCallback {
        /**
         * @param requestFailure the state could not be read (the kit is not installed)
         * @param data           the state of each data type, or null
         */
        void onAuthCallback(boolean requestFailure, @Nullable Map<HuaWeiAccreditEnum, HwOneTypeAuthStatusBean> data);

        /** no answer within duration milliseconds */
        void onTimeout(int duration);
    }

    /**
     * Steps of an authorization request.
     */
    public interface AuthCallback2 {
        /**
         * The kit's answer to the request.
         *
         * @param resultCode 0 on success, -1 when the kit is not installed, else the kit's code
         * @param isAuth     the kit took the request (its authorization page follows)
         * @param info       the kit's message
         */
        void onAuthResult(int resultCode, boolean isAuth, String info);

        /** the kit did not answer in time */
        void onTimeout();

        /** the kit took the request but its page did not open */
        void onNoResponse();

        /** the kit's authorization page opened over the host page */
        void onAuthPageOpened();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int requestType;
    private AuthCallback2 authCallback;
    private boolean released;
    private boolean waitingPage;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!released && authCallback != null) {
                authCallback.onTimeout();
            }
        }
    };

    private final Runnable noResponseTask = new Runnable() {
        @Override
        public void run() {
            if (!released && waitingPage && authCallback != null) {
                waitingPage = false;
                authCallback.onNoResponse();
            }
        }
    };

    /**
     * For authorization state queries.
     */
    public AuthController() {
        this(0, null);
    }

    /**
     * @param requestType the page asking (1 = data source manager, 2 = authorization guide)
     */
    public AuthController(int requestType, AuthCallback2 authCallback) {
        this.requestType = requestType;
        this.authCallback = authCallback;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Asks the kit of the source for the data authorization.
     */
    public void requestAuth(AuthType authType) {
        if (released || authCallback == null) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        handler.removeCallbacks(noResponseTask);
        waitingPage = false;
        if (authType != null && authType != AuthType.HW) {
            // only Huawei Health has a kit in this app
            authCallback.onAuthResult(-1, false, "");
            return;
        }
        handler.postDelayed(timeoutTask, TIMEOUT_MS);
        HwHealthUtil.requestHealthAuthorization(new AuthResultListener() {
            @Override
            public void onAuthResult(final int resultCode, final boolean success, final String message) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeCallbacks(timeoutTask);
                        if (released || authCallback == null) {
                            return;
                        }
                        if (success) {
                            waitingPage = true;
                            handler.postDelayed(noResponseTask, NO_RESPONSE_MS);
                        }
                        authCallback.onAuthResult(resultCode, success, message);
                    }
                });
            }
        });
    }

    /**
     * The host page went to the background: after a granted request this is the kit's page
     * opening.
     */
    public void onHostStop() {
        handler.removeCallbacks(noResponseTask);
        if (!released && waitingPage && authCallback != null) {
            waitingPage = false;
            authCallback.onAuthPageOpened();
        }
    }

    /**
     * Reads the authorization state of every Huawei data type.
     *
     * @param isDisable the source is being switched off
     */
    public void requestAuth(final AuthType authType, boolean isDisable, final AuthCallback callback) {
        if (released || callback == null) {
            return;
        }
        final boolean[] answered = {false};
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (!answered[0] && !released) {
                    answered[0] = true;
                    callback.onTimeout(TIMEOUT_MS);
                }
            }
        };
        handler.postDelayed(timeout, TIMEOUT_MS);
        final HwHealthUtil.HwHealthType[] types = HwHealthUtil.HwHealthType.values();
        HwHealthUtil.queryAllTypeAuthStatus(new AllTypeAuthCallback() {
            @Override
            public void onAllTypeResult(final HwAllTypeAuthStatusBean bean, int requestCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.removeCallbacks(timeout);
                        if (answered[0] || released) {
                            return;
                        }
                        answered[0] = true;
                        Map<HuaWeiAccreditEnum, HwOneTypeAuthStatusBean> data = new LinkedHashMap<>();
                        if (bean != null && bean.getAuthStatusBeanMap() != null) {
                            for (Map.Entry<HwHealthUtil.HwHealthType, HwOneTypeAuthStatusBean> entry : bean.getAuthStatusBeanMap().entrySet()) {
                                data.put(toAccreditEnum(entry.getKey()), entry.getValue());
                            }
                        }
                        callback.onAuthCallback(bean == null || !bean.isInstalled(), data);
                    }
                });
            }
        }, types, requestType);
    }

    private static HuaWeiAccreditEnum toAccreditEnum(HwHealthUtil.HwHealthType type) {
        switch (type) {
            case WEIGHT:
                return HuaWeiAccreditEnum.HW_SDK_Weight;
            case SLEEP:
                return HuaWeiAccreditEnum.HW_SDK_Sleep;
            case STEP_NUM:
                return HuaWeiAccreditEnum.HW_SDK_STEP;
            case BLOOD_PRESSURE:
                return HuaWeiAccreditEnum.HW_SDK_PRESSURE;
            default:
                return HuaWeiAccreditEnum.HW_SDK_GLUCOSE;
        }
    }

    /**
     * Drops every pending result.
     */
    public void release() {
        released = true;
        authCallback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
