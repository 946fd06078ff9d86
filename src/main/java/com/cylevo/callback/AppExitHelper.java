/*
 * Posts staged form fields to a server over OkHttp and hands the JSON answer back on the main
 * thread. A send call copies and clears the staged fields, builds the form and enqueues the call.
 * The call is recorded both in this instance's list and in a static map keyed by the helper's
 * context. When it completes it is removed from both, and the result goes through deliverBody or
 * deliverError, which drop it when the call was cancelled or the activity is finishing. The static
 * methods cancel by context or all at once, while release cancels only this instance's calls.
 */
package com.cylevo.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.base.nethelper.NetClient;
import com.bradavik.api.ParamsProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the legacy form-post client. Fields are staged with addParam and posted by sendRequest /
 * sendOperationRequest to getBaseUrl() + path + ".json" through the app's HTTP stack. The
 * {code,msg,data} answer reaches the callback on the main thread: code "1" through handleBody,
 * anything else (and HTTP or network failures) through handleError. Requests of a screen are
 * cancelled when the screen goes (onActivityDestroy / releaseActivity / releaseFragment), all of
 * them on exit.
 */
public abstract class AppExitHelper {

    /**
     * Running calls per owning context, shared by every instance and guarded by synchronizing on
     * the map itself; a context's entry is removed as soon as its list is empty.
     */
    private static final Map<Context, List<Call>> PENDING = new HashMap<>();
    /**
     * Results are posted through this handler, so handleBody and handleError always run on the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Fallback client, created the first time NetClient offers none, then reused.
     */
    private static OkHttpClient plainClient;

    protected final Context context;
    /**
     * Fields for the next request; insertion order becomes form order, and a repeated key keeps
     * its first position but takes the last value.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    /**
     * This instance's running calls, guarded by synchronizing on the list; release cancels them.
     */
    private final List<Call> calls = new ArrayList<>();

    public AppExitHelper(Context context) {
        this.context = context;
    }

    public abstract String getBaseUrl();

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void clearParams() {
        params.clear();
    }

    public void sendRequest(String path, String tag, BaseCallback callback) {
        sendRequest(path, tag, callback, null);
    }

    public void sendRequest(String path, String tag, BaseCallback callback, ParamsProcessor processor) {
        post(path, callback, processor);
    }

    public void sendOperationRequest(String operation, String tag, BaseCallback callback) {
        sendOperationRequest(operation, tag, callback, null);
    }

    public void sendOperationRequest(String operation, String tag, BaseCallback callback, ParamsProcessor processor) {
        post(operation, callback, processor);
    }

    private void post(String path, final BaseCallback callback, ParamsProcessor processor) {
        // Copying and clearing first keeps fields added for a later request out of this one; the
        // processor edits the copy, and the fields are consumed even when canProceed then stops
        // the request.
        HashMap<String, String> fields = new LinkedHashMap<>(params);
        params.clear();
        if (processor != null) {
            processor.process(fields);
        }
        if (callback != null && !callback.canProceed()) {
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null value is sent as an empty string, so addParam("name", null) posts name with
            // no value.
            form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        final Request request;
        try {
            // A base ending in "api/" and path "order/list" give ".../api/order/list.json"; OkHttp
            // rejects a malformed URL with IllegalArgumentException, which is reported as code -1.
            request = new Request.Builder().url(getBaseUrl() + path + ".json").post(form.build()).build();
        } catch (IllegalArgumentException e) {
            deliverError(callback, -1, e.getMessage());
            return;
        }
        final Call call = client().newCall(request);
        // The context is captured so registering and unregistering use the same key.
        final Context owner = context;
        // Registered before enqueue so a cancel by context issued right after still finds the
        // call.
        register(owner, call);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                unregister(owner, c);
                forget(c);
                // A cancelled call also ends in onFailure; its error is dropped so a closed screen
                // hears nothing.
                if (!c.isCanceled()) {
                    deliverError(callback, -1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                unregister(owner, c);
                forget(c);
                // The body is read here on OkHttp's thread, and its raw text is passed on.
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // For example, status 500 reaches handleError as code 500 with the raw body as
                    // message.
                    deliverError(callback, response.code(), body);
                } else {
                    deliverBody(callback, c, body);
                }
            }
        });
    }

    private void deliverBody(final BaseCallback callback, final Call call, final String body) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread, because the call may have been cancelled or
                // the activity may have begun finishing after the response arrived.
                if (call.isCanceled() || !isAlive()) {
                    return;
                }
                JSONObject object = null;
                try {
                    object = JSONObject.parseObject(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that is empty or not a JSON object ends here with code -100.
                if (object == null) {
                    handleError(callback, -100, "解析数据错误");
                    return;
                }
                String code = object.getString("code");
                // Only a code of exactly "1" is success, and handleBody gets the whole raw body,
                // not just its data.
                if ("1".equals(code)) {
                    callback.handleBody(body);
                } else {
                    int status;
                    try {
                        // Code "-2" gives status -2; a missing or non-numeric code makes parseInt
                        // throw, so the status is 0.
                        status = Integer.parseInt(code);
                    } catch (Exception e) {
                        status = 0;
                    }
                    handleError(callback, status, object.getString("msg"));
                }
            }
        });
    }

    private void deliverError(final BaseCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is not checked here; only a finishing activity drops the error.
                if (isAlive()) {
                    handleError(callback, code, msg);
                }
            }
        });
    }

    /**
     * Every error passes through here, so a subclass can override it to handle errors before or
     * instead of the callback.
     */
    protected void handleError(BaseCallback callback, int code, String msg) {
        callback.handleError(code, msg);
    }

    private void forget(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    /** Cancels the requests this client still has running. */
    public void release() {
        List<Call> running;
        synchronized (calls) {
            // The list is snapshotted and cleared under the lock, then cancelled outside it; the
            // cancelled calls' onFailure then delivers nothing.
            running = new ArrayList<>(calls);
            calls.clear();
        }
        for (Call call : running) {
            unregister(context, call);
            call.cancel();
        }
    }

    /** The screen size in pixels as "widthxheight". */
    protected String getScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    private boolean isAlive() {
        // A context that is not an Activity, such as the application, always counts as alive.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private static synchronized OkHttpClient client() {
        // The app-wide client is checked on every call; the plain one is used only while it is
        // null.
        OkHttpClient client = NetClient.getInstance().getOkHttpClient();
        if (client != null) {
            return client;
        }
        if (plainClient == null) {
            plainClient = new OkHttpClient();
        }
        return plainClient;
    }

    private static void register(Context owner, Call call) {
        synchronized (PENDING) {
            List<Call> calls = PENDING.get(owner);
            if (calls == null) {
                calls = new ArrayList<>();
                PENDING.put(owner, calls);
            }
            calls.add(call);
        }
    }

    private static void unregister(Context owner, Call call) {
        synchronized (PENDING) {
            List<Call> calls = PENDING.get(owner);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    PENDING.remove(owner);
                }
            }
        }
    }

    private static void cancel(Context owner) {
        List<Call> calls;
        synchronized (PENDING) {
            // The list is taken out under the lock and cancelled outside it, so the unregister
            // calls made by the failing callbacks find nothing left to remove.
            calls = PENDING.remove(owner);
        }
        if (calls != null) {
            for (Call call : calls) {
                call.cancel();
            }
        }
    }

    /** The app ends: every pending request is cancelled. */
    public static void exit(Context context) {
        // Every context's calls are gathered and the map emptied in one locked step before any
        // call is cancelled.
        List<Call> calls = new ArrayList<>();
        synchronized (PENDING) {
            for (Iterator<List<Call>> it = PENDING.values().iterator(); it.hasNext(); ) {
                calls.addAll(it.next());
            }
            PENDING.clear();
        }
        for (Call call : calls) {
            call.cancel();
        }
    }

    public static void onActivityDestroy(Activity activity) {
        cancel(activity);
    }

    public static void releaseActivity(Activity activity) {
        cancel(activity);
    }

    /** The fragment's view goes: its requests (made with its activity) go when that activity is finishing. */
    public static void releaseFragment(Fragment fragment) {
        // getActivity is null once the fragment is detached, and then nothing is cancelled here.
        Activity activity = fragment.getActivity();
        if (activity != null && activity.isFinishing()) {
            cancel(activity);
        }
    }
}
