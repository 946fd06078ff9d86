/*
 * Talks to the meeting server over HTTP for one video room session and keeps that session alive
 * with a heartbeat. createRoom posts the meeting id with a token. A reply with code 0 notifies the
 * registered EnterRoomView listeners and then, on the main looper, starts a loop that sends
 * heartBeat every five seconds while bEnterRoom stays true. quitRoom and onDestoryRoom clear the
 * flags that stop this loop, and quitRoom also posts a quit request whose result goes to
 * ExitRoomView listeners. OkHttp delivers its callbacks on worker threads, so each listener
 * notification is posted back to the main looper; the hang-up CallBack raised from a heartbeat
 * reply is the one exception.
 */
package com.lanrovel.video.tengxuncallvideo.bussiness;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanrovel.video.tengxuncallvideo.bussiness.model.BussinessConstants;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.EnterRoomInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.LoginInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.PaiDuiInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.RoomInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.UserInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.EnterRoomView;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.ExitRoomView;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.PaiDuiView;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.SyncRoomListView;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.SyncUserInfoView;
import com.lanrovel.video.tengxuncallvideo.ui.Constants;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Failures passed to listeners carry 1 for a network error, 2 when a reply cannot be parsed and 3
 * when building the request throws; otherwise they carry the HTTP status or the server's own code
 * field.
 */
public class OKHelper {

    private final static String TAG = "zhuds";
    /**
     * The only hang-up listener; setOnclickBa replaces it, and while it is null a hang-up request
     * from the server is only logged.
     */
    private CallBack onclickBa;

    private static OKHelper instance;
    //主线程
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Listener lists; the add methods skip a view that is already present, and the lists are
     * walked only inside runnables posted to the main looper.
     */
    private List<SyncUserInfoView> syncUserInfoViews = new LinkedList<>();
    private List<EnterRoomView> enterRoomViews = new LinkedList<>();
    private List<ExitRoomView> exitRoomViews = new LinkedList<>();
    private List<SyncRoomListView> syncRoomListViews = new LinkedList<>();
    private List<PaiDuiView> paiduiListViews = new LinkedList<>();
    /**
     * removeCallbacks only drops posts made through the same Handler, so heartBeatRun has to be
     * posted through this handler and not through mMainHandler, even though both use the main
     * looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());//心跳
    /**
     * Token sent with every heartbeat, taken from the last createRoom call; quitRoom sends its own
     * token argument instead.
     */
    private String tokenValue;//心跳
    /**
     * Set only inside the runnable that parseEnterRoom posts to the main looper, and cleared by
     * quitRoom and onDestoryRoom.
     */
    private volatile boolean bEnterRoom = false;//心跳用
    // Set by createRoom and cleared by quitRoom and onDestoryRoom, so an enter reply that
    // arrives after the user quit starts no heartbeat.
    private volatile boolean enterPending = false;
    /**
     * Sends one heartbeat and re-posts itself 5 * 1000 = 5000 ms later, so it repeats until a run
     * finds bEnterRoom false; a run still queued when the flag is cleared then sends nothing and
     * does not re-post.
     */
    private Runnable heartBeatRun = new Runnable() {
        @Override
        public void run() {
            if (bEnterRoom) {
                // The user id goes into the request's userId field, and the room id, turned into
                // text by appending an empty string, goes into roomID.
                heartBeat(UserInfo.getInstance().getUserId(), ILiveRoomManager.getInstance().getRoomId() + "");
                mainHandler.postDelayed(heartBeatRun, 5 * 1000);
            }
        }
    };
    /**
     * Shared by every request here; the 5 s read timeout matches the heartbeat period, so a slow
     * heartbeat reply can still be pending when the next heartbeat is sent.
     */
    public OkHttpClient okHttpClient = new OkHttpClient.Builder().readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(3L, TimeUnit.SECONDS).connectTimeout(3L, TimeUnit.SECONDS).build();

    private OKHelper() {

    }

    /**
     * Lazily builds the single instance; synchronized so that two threads calling at the same
     * moment get the same object.
     */
    public static synchronized OKHelper getInstance() {
        if (instance == null) {
            instance = new OKHelper();
        }

        return instance;
    }

    public void addLoginView(SyncUserInfoView view) {
        if (!syncUserInfoViews.contains(view)) {
            syncUserInfoViews.add(view);
        }
    }

    public void addEnterRoomView(EnterRoomView view) {
        if (!enterRoomViews.contains(view)) {
            enterRoomViews.add(view);
        }
    }

    public void removeEnterRoomView(EnterRoomView view) {
        enterRoomViews.remove(view);
    }

    /**
     * Saves the token that later heartbeats send and raises enterPending before the request goes
     * out; the reply, or any failure, reaches EnterRoomView listeners on the main thread.
     */
    public void createRoom(String meetingID, String tokenValue) {
        this.tokenValue = tokenValue;
        enterPending = true;
        try {
            //第一步，获取client对象
            OkHttpClient client = okHttpClient;
            //第二步，创建json对象，相当于请求的参数体
            JSONObject params = new JSONObject();
            params.put("meetingID", meetingID);

            //创建requestbody对象
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            //第三步，请求参数体
            final Request request = new Request.Builder().header(Constants.tokenName, tokenValue).url(BussinessConstants.SERVER_PATH + "interrogation/account/video/room/init").post(body).build();
            Log.i(TAG, "createRoom->url: " + request.url().toString());
            Log.i(TAG, "createRoom->post: " + params.toString());
            //第四步，发起请求并处理响应
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {//请求失败
                    // A network error or timeout is reported as code 1.
                    notifyEnterRoomFailed(1, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {//请求结束
                    if (!response.isSuccessful()) {
                        notifyEnterRoomFailed(response.code(), response.message());
                        // The body is closed by hand on this path because it is never read; on
                        // success, string() reads the body and closes it.
                        response.body().close();
                    } else {
                        parseEnterRoom(response.body().string());
                    }
                }
            });
        } catch (Exception e) {
            // Building the JSON or the request threw before any network call, so this is reported
            // as code 3.
            notifyEnterRoomFailed(3, e.toString());
        }
    }

    public void addExitRoomView(ExitRoomView view) {
        if (!exitRoomViews.contains(view)) {
            exitRoomViews.add(view);
        }
    }

    public void removeExitRoomView(ExitRoomView view) {
        exitRoomViews.remove(view);
    }

    /**
     * Clears both flags before sending, so a queued heartbeat run sends nothing and a pending
     * enter reply starts no loop, even if this request fails. userName is sent as roomID, and
     * userTransID is sent as the token header.
     */
    public void quitRoom(String userName, String userTransID) {
        bEnterRoom = false;
        enterPending = false;
        try {
            //第一步，获取client对象
            OkHttpClient client = okHttpClient;
            //第二步，创建json对象，相当于请求的参数体
            JSONObject params = new JSONObject();

            params.put("creatorType", "user");
            params.put("roomID", userName);

            //创建requestbody对象
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            //第三步，请求参数体
            final Request request = new Request.Builder().header(Constants.tokenName, userTransID).url(BussinessConstants.SERVER_PATH + "interrogation/tencent/double/video/room/quit").post(body).build();
            Log.i(TAG, "quitRoom->url: " + request.url().toString());
            Log.i(TAG, "quitRoom======参数======: " + params.toString());
            //第四步，发起请求并处理响应
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {//请求失败
                    notifyQuitRoomResult(1, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {//请求结束
                    if (!response.isSuccessful()) {
                        notifyQuitRoomResult(response.code(), response.message());
                        response.body().close();
                    } else {
                        parseQuitRoom(response.body().string());
                    }
                }
            });
        } catch (Exception e) {
            notifyQuitRoomResult(3, e.toString());
        }
    }

    /**
     * Sends one heartbeat and notifies no listeners; failures are only logged, and the loop goes
     * on because heartBeatRun re-posts itself without waiting for this reply.
     */
    public void heartBeat(String userTransID, String userID) {
        try {
            //第一步，获取client对象
            OkHttpClient client = okHttpClient;
            //第二步，创建json对象，相当于请求的参数体
            JSONObject params = new JSONObject();
            params.put("userId", userTransID);
            params.put("roomID", userID);
            params.put("userType", "0");
            params.put("creatorType", "user");
            params.put("applicationSource", "app");
            //创建requestbody对象
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
            //第三步，请求参数体 /heartbeat/connection
            final Request request = new Request.Builder().url(BussinessConstants.SERVER_PATH + "interrogation/heartbeat/connection").header(Constants.tokenName, tokenValue).post(body).build();
            Log.i(TAG, "heartBeat->url: " + request.url().toString());
            Log.i(TAG, "heartBeat->body: " + params.toString());
            //第四步，发起请求并处理响应
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {//请求失败
                    Log.i(TAG, "heartBeat->exception: " + e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {//请求结束
                    if (!response.isSuccessful()) {
                        Log.i(TAG, "heartBeat->response: " + response.code() + "|" + response.message());
                        response.body().close();
                    } else {
                        // A successful reply may tell the client to hang up; parseHeartBeat checks
                        // for this.
                        parseHeartBeat(response.body().string());
                    }
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "heartBeat->exception: " + e.toString());
        }
    }

    /**
     * Unlike quitRoom, this removes a queued heartBeatRun at once and sends nothing to the server.
     */
    public void onDestoryRoom() {
        bEnterRoom = false;
        enterPending = false;
        mainHandler.removeCallbacks(heartBeatRun);
    }

    private void notifyLoginSuccess(final LoginInfo info) {
        // Each notify method posts with zero delay, so the listener loop runs on the main thread
        // after the OkHttp worker thread has handed off the result.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncUserInfoView view : syncUserInfoViews) {
                    view.onSyncSuccess(info);
                }
            }
        }, 0);
    }

    private void notifyPaiduiSuccess(final PaiDuiInfo info) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (PaiDuiView view : paiduiListViews) {
                    view.onpaiduiInfo(info);
                }
            }
        }, 0);
    }

    private void notifyLoginFailed(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncUserInfoView view : syncUserInfoViews) {
                    view.onSyncFailed(errCode, errMsg);
                }
            }
        }, 0);
    }

    private void notifyPaiduiFailed(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (PaiDuiView view : paiduiListViews) {
                    view.onpaiduiFailed(errCode, errMsg);
                }
            }
        }, 0);
    }

    private void parseLoginInfo(String response) {
        try {
            Log.i(TAG, "parseLoginInfo->rsp: " + response);
            // The cast throws if the body is not a JSON object, and the catch then reports code 2.
            JSONObject rsp = (JSONObject) new JSONTokener(response).nextValue();
            int rspCode = rsp.getInt("code");
            // Code 0 means success; any other value is passed to the listeners together with the
            // server's message.
            if (0 != rspCode) {
                notifyLoginFailed(rspCode, rsp.getString("message"));
            } else {
                notifyLoginSuccess(new LoginInfo(rsp));
            }
        } catch (Exception e) {
            notifyLoginFailed(2, e.toString());
        }
    }

    private void parsePaiduiInfo(String response) {
        try {
            Log.i(TAG, "parseLoginInfo->rsp: " + response);
            JSONObject rsp = (JSONObject) new JSONTokener(response).nextValue();
            int rspCode = rsp.getInt("code");
            if (0 != rspCode) {
                notifyPaiduiFailed(rspCode, rsp.getString("message"));
            } else {
                notifyPaiduiSuccess(new PaiDuiInfo(rsp));
            }
        } catch (Exception e) {
            notifyLoginFailed(2, e.toString());
        }
    }

    private void notifyEnterRoom(final EnterRoomInfo info) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EnterRoomView view : enterRoomViews) {
                    view.onEnterRoomInfo(info);
                }
            }
        }, 0);
    }

    private void notifyEnterRoomFailed(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EnterRoomView view : enterRoomViews) {
                    view.onEnterRoomFailed(errCode, errMsg);
                }
            }
        }, 0);
    }

    private void notifyQuitRoomResult(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (ExitRoomView view : exitRoomViews) {
                    view.onQuitRoomResult(errCode, errMsg);
                }
            }
        }, 0);
    }

    private void parseEnterRoom(String response) {
        try {
            Log.i(TAG, "parseEnterRoom->rsp: " + response);
            JSONObject rsp = (JSONObject) new JSONTokener(response).nextValue();
            int rspCode = rsp.getInt("code");
            if (0 != rspCode) {
                notifyEnterRoomFailed(rspCode, rsp.getString("message"));
            } else {
                // The data field is read as text and parsed again into an object; if it is missing
                // or not an object, the exception reports code 2 and no success notification is
                // sent, even though code was 0.
                String data = rsp.getString("data");
                JSONObject dataJsonObject = new JSONObject(data);
                notifyEnterRoom(new EnterRoomInfo(dataJsonObject));
                //开始发送心跳
                // Set the flag before the first run, otherwise it would see false and no
                // heartbeat would ever be sent. Listeners are notified of entry before the first
                // heartbeat is queued.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // quitRoom or onDestoryRoom ran between the reply arriving and this
                        // runnable, so the loop is not started.
                        if (!enterPending) {
                            return;
                        }
                        // Set on the main thread, where quitRoom and the heartbeat loop use it.
                        bEnterRoom = true;
                        // Drop a run still queued from an earlier room so only one loop runs.
                        mainHandler.removeCallbacks(heartBeatRun);
                        // Called directly so the first heartbeat goes out now instead of 5 s
                        // later.
                        heartBeatRun.run();
                    }
                });
            }
        } catch (Exception e) {
            notifyEnterRoomFailed(2, e.toString());
        }
    }

    private void parseQuitRoom(String response) {
        try {
            Log.i(TAG, "parseQuitRoom->退出房间: " + response);
            JSONObject rsp = (JSONObject) new JSONTokener(response).nextValue();
            // Success and failure both go through here with the server's own code, so listeners
            // see 0 for a completed quit.
            notifyQuitRoomResult(rsp.getInt("code"), rsp.getString("message"));
        } catch (Exception e) {
            notifyQuitRoomResult(2, e.toString());
        }
    }

    private void parseHeartBeat(String response) {
        try {
            Log.i(TAG, "parseEnterRoom->rsp: " + response);
            JSONObject rsp = (JSONObject) new JSONTokener(response).nextValue();
            // The code is only logged; the hang-up decision depends on data.isNeedToHangUp alone,
            // whatever the code is.
            int result = rsp.getInt("code");
            Log.i(TAG, "parseHeartBeat->result: " + result + "|" + rsp.getString("message"));
            JSONObject jsonObject = rsp.getJSONObject("data");
            Log.e("parseHeartBeat",jsonObject.toString());
            // Only the text "1" triggers a hang-up; any other value leaves the call running, and a
            // missing field throws into the catch, where it is only logged.
            if ("1".equals(jsonObject.getString("isNeedToHangUp"))) {
                if (onclickBa != null) {
                    // Runs on the OkHttp worker thread rather than the main looper, unlike the
                    // listener notifications, and passes the heartbeat's code, which may be 0.
                    onclickBa.RoomFailed(result, rsp.getString("message"));
                } else {
                    Log.e("parseHeartBeat", "onclickBa==null");
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "parseHeartBeat->exception: " + e.toString());
        }
    }

    /**
     * Hands the same list object to every listener.
     */
    private void notifySyncRoomList(final List<RoomInfo> rooms) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncRoomListView view : syncRoomListViews) {
                    view.onSyncRoomList(rooms);
                }
            }
        }, 0);
    }

    private void notifySyncRoomFailed(final int errCode, final String errMsg) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (SyncRoomListView view : syncRoomListViews) {
                    view.onSyncRoomFailed(errCode, errMsg);
                }
            }
        }, 0);
    }

    /**
     * Passing null means hang-up requests are no longer delivered.
     */
    public void setOnclickBa(CallBack onclickBa) {
        this.onclickBa = onclickBa;
    }

    /**
     * Receives the server's hang-up request, raised from a heartbeat reply.
     */
    public interface CallBack {
        void RoomFailed(int errorcode, String message);
    }
}
