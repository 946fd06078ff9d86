/*
 * Runs a video call screen: it reads the meeting id, token, user name and server choice from the
 * launching intent, asks for camera and microphone access, then asks OKHelper to create the room.
 * OKHelper's onEnterRoomInfo stores the room in the UserInfo singleton and starts the SDK login
 * through SDKHelper, and onLoginSuccess enters the room, hands avRootView over for rendering and
 * sets up chat. While waiting, a ring tone loops and a 30-second timer offers a dialog to keep
 * waiting or leave; the ILiveEventHandler callbacks switch to the call layout when the other party
 * arrives and end the call when video is lost. Hang-up, back, failures and being logged in
 * elsewhere quit the room through OKHelper and SDKHelper, and onDestroy unregisters the listeners
 * from those shared singletons. Images picked from the gallery are compressed, uploaded and then
 * reported to the server together with the current room and a chosen category.
 */
package com.lanrovel.video.tengxuncallvideo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanrovel.video.tengxuncallvideo.bussiness.OKHelper;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.BussinessConstants;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.EnterRoomInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.model.UserInfo;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.EnterRoomView;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.ExitRoomView;
import com.lanrovel.video.tengxuncallvideo.bussiness.view.RoomHelper;
import com.lanrovel.video.tengxuncallvideo.net.Request;
import com.lanrovel.video.tengxuncallvideo.net.RequestMaker;
import com.lanrovel.video.tengxuncallvideo.net.response.LoadFileResponse;
import com.lanrovel.video.tengxuncallvideo.net.updateImageResponse;
import com.lanrovel.video.tengxuncallvideo.net.uploadimage.FormFile;
import com.lanrovel.video.tengxuncallvideo.net.uploadimage.UpLoadImageHelper;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.MessageObservable;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.SDKHelper;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.LoginView;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.OfflineView;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.RoomView;
import com.lanrovel.video.tengxuncallvideo.trtcsdk.view.TipsView;
import com.lanrovel.video.tengxuncallvideo.ui.Constants;
import com.lanrovel.video.tengxuncallvideo.ui.adapter.ChatMsgAdapter;
import com.lanrovel.video.tengxuncallvideo.ui.adapter.TupianAadapter;
import com.lanrovel.video.tengxuncallvideo.ui.utils.DialogUtils;
import com.lanrovel.video.tengxuncallvideo.ui.utils.DisplayUtil;
import com.lanrovel.video.tengxuncallvideo.ui.utils.NoDoubleClickUtils;
import com.lanrovel.video.tengxuncallvideo.ui.utils.ToastUtil;
import com.tencent.TIMConnListener;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.data.msg.ILiveCustomMessage;
import com.tencent.ilivesdk.data.msg.ILiveTextMessage;
import com.tencent.ilivesdk.listener.ILiveEventHandler;
import com.tencent.ilivesdk.listener.ILiveMessageListener;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.qcloud.videocall.R;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ixreza.agent.android.instrumentation.OkHttpInstrumentation;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 视频通话界面
 */
@Instrumented
public class VideoCallMainActivity extends Activity implements View.OnClickListener, OKHelper.CallBack,
        EnterRoomView, ExitRoomView, LoginView, OfflineView, RoomView, TipsView, ILiveMessageListener {
    private static final String                  TAG                = "VideoCallMainActivity";
    /**
     * Cleared by the first accepted back press that is not closing the chat input, which starts
     * quitting the room; a later back press skips the quit calls and finishes directly.
     */
    private              boolean                 bFirstBackPress    = true;
    /**
     * Set by the first onRecvVideoEvent that arrives while isRoomMember is false; a second such
     * event is then treated as the other party having joined and switches the screen to the call
     * layout.
     */
    private              boolean                 isJoin             = false;
    /**
     * Set only in onRoomMemberIn. It decides whether losing video ends the call or just shows the
     * waiting layout again, and whether the first back press also exits RoomHelper's room.
     */
    private              boolean                 isRoomMember       = false;
    /**
     * Read from the intent extras and written into the static BussinessConstants.SERVER_PATH,
     * which netRoomService and getUploadImageInfo use as the prefix of their URLs: true selects
     * SERVER_PATH_GW, false or a missing key selects SERVER_PATH_Test.
     */
    private              boolean                 environment        = false;
    /**
     * Sent as the Constants.tokenName header on both requests built here and passed to OKHelper's
     * createRoom and quitRoom.
     */
    private              String                  tokenValue;
    /**
     * Render target passed to SDKHelper in onLoginSuccess; swapVideoView(1, 0) is called on it
     * when the other party appears.
     */
    private              AVRootView              avRootView;

    /**
     * Waiting layout: hidden once the other party joins, shown again if video is lost before
     * anyone joined.
     */
    private              RelativeLayout          rl_root_layout;
    private              LinearLayout            ll_control;
    private              LinearLayout            ll_video_view;
    private              TextView                tvRoomId;
    private TextView tv_woshiyisheng;
    private              ListView                lvChatMsg;
    private              EditText                etMsg;
    private              ChatMsgAdapter          msgAdapter;
    /**
     * Backing list of msgAdapter; sent and received messages are appended here and then
     * notifyChatUpdate refreshes the ListView.
     */
    private              ArrayList<ILiveMessage> chatMsg            = new ArrayList<>();
    /**
     * Local copies of the toggles: onClick flips a flag and passes the new value to SDKHelper, so
     * these start as front camera, beauty and microphone on, with the log panel and chat input
     * off.
     */
    private              boolean                 bFrontCamera       = true;
    private              boolean                 bBeautyEnable      = true;
    private              boolean                 bMicEnable         = true;
    private              boolean                 bLogEnable         = false;
    private              boolean                 bChatEnable        = false;
    private              ImageView               ivSwitch;
    private              ImageView               ivBeauty;
    private              ImageView               ivMic;
    private              ImageView               ivLog;
    /**
     * Looping ring created in startMusic and released then nulled by stopMusic, so it is non-null
     * only while a ring has been started and not yet stopped.
     */
    private              MediaPlayer             mediaPlayer;
    /**
     * Used only to delay startMusic in onRoomEnter; stopMusic removes its pending callbacks and
     * sets it to null, after which onRoomEnter posts nothing more.
     */
    private              Handler                 handler            = new Handler();
    /**
     * Meeting id from the intent, passed to createRoom and sent in the body of the room-create
     * request.
     */
    private              String                  meetingID;
    /**
     * Set when the local user hangs up or presses back, so a later onRoomNoVideo does not run the
     * quit sequence again.
     */
    private              boolean                 isVideoFinish      = false;

    /**
     * Intent extra sent as parientsID with every uploaded image.
     */
    private String parientsid;

    /**
     * Bottom dialog for choosing an image category, built on the first tap of ll_tupian and reused
     * afterwards.
     */
    private Dialog mShareDialog;

    /**
     * Code of the grid item last tapped in mShareDialog; it is set before the gallery opens and
     * read by the uploads in onActivityResult as imgType.
     */
    private String                                 itemcode;
    /**
     * One-shot 30-second waiting timer from countTime; cancleTask cancels and nulls both this and
     * timerTask.
     */
    private Timer                                  timer;
    private TimerTask                              timerTask;
    /**
     * Waiting dialog shown when the timer fires; dismissed when the other party appears.
     */
    private Dialog                                 dlg1;
    /**
     * Upload request from RequestMaker, replaced on each gallery result and shared by every upload
     * in that batch.
     */
    private Request                                request;
    /**
     * Display name from the intent: stored as the nickname, passed to ChatMsgAdapter and used as
     * sender of outgoing chat messages, with a fixed fallback when it is null.
     */
    private String                                 userName;
    /**
     * Its click runs the hang-up branch of onClick.
     */
    private LinearLayout                           ll_guaduan;
    /**
     * Latched true by the first onRoomNoVideo that passes the isVideoFinish check, so every later
     * no-video event is ignored.
     */
    private boolean                                isNoVideo          = false;

    /**
     * Tapping it opens mShareDialog, the first step towards picking and uploading images.
     */
    private LinearLayout ll_tupian;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ActivityInfo start and end calls bracket onCreate by class name.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        //注意使此界面屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reads four string extras; each is null if the caller did not supply it.
        Intent intent = getIntent();
        parientsid = intent.getStringExtra("parientsid");
        meetingID = intent.getStringExtra("meetingID");
        tokenValue = intent.getStringExtra("tokenValue");
        userName = intent.getStringExtra("userName");
        // The caller must pass extras, since getExtras is used without a null check; a missing
        // environment key reads as false.
        Bundle bundle = getIntent().getExtras();
        environment = bundle.getBoolean("environment");
        if (environment) {
            BussinessConstants.SERVER_PATH = BussinessConstants.SERVER_PATH_GW;
        } else {
            BussinessConstants.SERVER_PATH = BussinessConstants.SERVER_PATH_Test;
        }
        // Inflates the layout first, because the loading dialog and every callback below touch
        // these views.
        initView();
        DialogUtils.showLoadingDialog(VideoCallMainActivity.this);
        // If camera and microphone are already granted, the 30-second wait starts and OKHelper is
        // asked to create the room now; otherwise checkPermission has requested them and
        // onRequestPermissionsResult performs the same two steps once they are granted.
        if (checkPermission()) {
            countTime();
            OKHelper.getInstance().createRoom(meetingID, tokenValue);
        }
        // Registers this activity for room enter and exit results, SDK login and offline events;
        // onDestroy removes each registration.
        OKHelper.getInstance().addEnterRoomView(this);
        OKHelper.getInstance().addExitRoomView(this);
        SDKHelper.getInstance().addLoginView(this);
        SDKHelper.getInstance().addOfflineView(this);
        // Loads any cached user data into the UserInfo singleton.
        UserInfo.getInstance().getCache(this);
        // Registers this activity as OKHelper's CallBack, whose RoomFailed runs the quit sequence;
        // onDestroy sets it back to null.
        OKHelper.getInstance().setOnclickBa(this);
        // Most overrides only log; member-in, no-video, disconnect and video events are the ones
        // that change the call state.
        ILiveSDK.getInstance().addEventHandler(new ILiveEventHandler() {

            @Override
            public void onLoginSuccess(String id) {
                super.onLoginSuccess(id);
                Log.i(TAG, "=======onLoginSuccess=======" + id);
            }

            @Override
            public void onLoginFailed(String id, String s, int status, String imsg) {
                super.onLoginFailed(id, s, status, imsg);
                Log.i(TAG, "=======onLoginFailed=======" + imsg);
            }

            @Override
            public void onRoomMemberIn(int i, String s, String id) {
                super.onRoomMemberIn(i, s, id);
                Log.i(TAG, "=======onRoomMemberIn=======" + i);
                // The other party joined: the controls replace the waiting layout, the waiting and
                // loading dialogs close, render views 1 and 0 are swapped, and the ring and the
                // 30-second timer stop.
                isRoomMember = true;
                ll_control.setVisibility(View.VISIBLE);
                rl_root_layout.setVisibility(View.GONE);
                if (dlg1 != null && dlg1.isShowing()) {
                    dlg1.dismiss();
                }
                DialogUtils.dismissDialog();
                avRootView.swapVideoView(1, 0);
                stopMusic();
                cancleTask();
            }

            @Override
            public void onRoomMemberOut(int i, String s, String id) {
                super.onRoomMemberOut(i, s, id);
                Log.i(TAG, "=======onRoomMemberOut=======" + i);
            }

            @Override
            public void onRoomHasVideo(int roomId, int srcType, String userId) {
                super.onRoomHasVideo(roomId, srcType, userId);
                Log.i(TAG, "=========onRoomHasVideo===========");
            }

            @Override
            public void onRoomNoVideo(int roomId, int srcType, String userId) {
                super.onRoomNoVideo(roomId, srcType, userId);
                Log.i(TAG, "=========onRoomNoVideo===========" + isVideoFinish);
                // Runs at most once, because isNoVideo latches, and never after a local hang-up or
                // back press. If a member had joined, the call is over: quit on the server, leave
                // the SDK room and exit RoomHelper's room, or finish at once when there is no room
                // info. If nobody had joined, only the waiting layout is shown again.
                if (!isVideoFinish && !isNoVideo) {
                    if (isRoomMember) {
                        tv_woshiyisheng.setVisibility(View.GONE);
                        stopMusic();
                        cancleTask();
                        if (UserInfo.getInstance().getCurRoomInfo() != null) {
                            Log.i(TAG, "=========getCurRoomInfo()===========");
                            OKHelper.getInstance().quitRoom("" + UserInfo.getInstance().getCurRoomInfo().getRoomId(), tokenValue);
                            SDKHelper.getInstance().exitTrtcRoom();
                            if (RoomHelper.getInstance().roomInfo != null) {
                                RoomHelper.getInstance().roomInfo.ExitRoom();
                            }
                        } else {
                            finish();
                            Log.i(TAG, "=========getCurRoomInfo()==2=========");
                        }
                    } else {
                        rl_root_layout.setVisibility(View.VISIBLE);
                    }
                    isNoVideo = true;
                }
            }

            @Override
            public void onRoomDisconnected(int roleType, String groupId, final int errCode, String errMsg) {
                super.onRoomDisconnected(roleType, groupId, errCode, errMsg);
                Log.i(TAG, "=========onRoomDisconnected======errCode=====" + errCode + "=======errMsg==========" + errMsg);
                // Work is posted to the UI thread before leaving the SDK room and finishing; only
                // errCode 1005 does this, and every other code is just logged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (errCode == 1005) {
                            SDKHelper.getInstance().exitTrtcRoom();
                            finish();
                        }
                    }
                });

            }

            @Override
            public void onGroupDisband(int i, String s) {
                super.onGroupDisband(i, s);
                Log.i(TAG, "=========onGroupDisband===========");
            }

            @Override
            public void onCreateRoomSuccess(int i, String s) {
                super.onCreateRoomSuccess(i, s);
                Log.i(TAG, "=========onCreateRoomSuccess===========");
            }

            @Override
            public void onJoinRoomSuccess(int i, String s) {
                super.onJoinRoomSuccess(i, s);
                Log.i(TAG, "=========onJoinRoomSuccess===========");
            }

            @Override
            public void onJoinRoomFailed(int roomId, String module, int errCode, String errMsg) {
                super.onJoinRoomFailed(roomId, module, errCode, errMsg);
                Log.i(TAG, "=========onJoinRoomFailed===========");
            }

            @Override
            public void onRecvVideoEvent(int ret, final String email) {
                super.onRecvVideoEvent(ret, email);
                Log.i(TAG, "=========onRecvVideoEvent===========");
                // Ignored once a member has joined. The first event only sets isJoin; from the
                // second one on, the screen switches to the call layout exactly as in
                // onRoomMemberIn. Each qualifying event also reports the room to the server
                // through netRoomService.
                if (!isRoomMember) {
                    if (isJoin) {
                        ll_control.setVisibility(View.VISIBLE);
                        rl_root_layout.setVisibility(View.GONE);
                        if (dlg1 != null && dlg1.isShowing()) {
                            dlg1.dismiss();
                        }
                        DialogUtils.dismissDialog();
                        avRootView.swapVideoView(1, 0);
                        stopMusic();
                        cancleTask();
                        Log.i(TAG, "=========isJoin===========");
                    }
                    isJoin = true;
                    netRoomService();
                }
            }
        });
        // Shows a long toast when the IM connection drops; onDestroy clears this listener.
        NetWorkStatus();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Reports the current room to the create endpoint. It needs UserInfo's current room info from
     * onEnterRoomInfo and throws NullPointerException before sending if it is missing. Network
     * failure is ignored; a 2xx reply whose JSON code is non-zero shows the server's message,
     * leaves the SDK room and finishes the activity.
     */
    private void netRoomService() {
        int iliveRoomId = UserInfo.getInstance().getCurRoomInfo().getRoomId();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("roomCreatorPhone", "");
            jsonObject.put("roomCreatorType", "user");
            jsonObject.put("roomID", iliveRoomId);
            jsonObject.put("roomType", "1");
            jsonObject.put("meetingID", meetingID);
            jsonObject.put("enterType", "1005");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString());
        // POSTs the JSON with the token header to the create path under
        // BussinessConstants.SERVER_PATH.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .header(Constants.tokenName, tokenValue)
                .url(BussinessConstants.SERVER_PATH + "interrogation/account/video/room/create")
                .post(requestBody)
                .build();
        Log.i(TAG, "推流->url: " + request.url().toString());
        Log.i(TAG, "推流->post: " + (jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString()));
        OkHttpClient okHttpClient = OKHelper.getInstance().okHttpClient;
        Call call = okHttpClient instanceof OkHttpClient ? OkHttpInstrumentation.newCall3(okHttpClient, request) : okHttpClient.newCall(request);
        // Enqueued on the shared OKHelper client, so both callbacks run on an OkHttp worker thread
        // and must post UI work.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) {
                // The body is read on the worker thread; an IOException while reading drops the
                // reply without any message.
                final String responseStr;
                try {
                    responseStr = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a 2xx reply is parsed. Code 0 leaves the call running, any other
                        // code ends it, and parse errors are only printed.
                        if (response.isSuccessful()) {
                            try {
                                Log.i(TAG, "==========推流成功===========" + responseStr);
                                JSONObject jsonObject = new JSONObject(responseStr);
                                int code = jsonObject.getInt("code");
                                String message = jsonObject.getString("message");
                                if (code != 0) {
                                    ToastUtil.showToast(VideoCallMainActivity.this, message);
                                    SDKHelper.getInstance().exitTrtcRoom();
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "========videocallmainactivity=====onDestroy==");
        // Stops the ring and the timer, then removes the listeners registered with OKHelper,
        // SDKHelper, MessageObservable, ILiveSDK and TIMManager so the shared singletons stop
        // calling back into this destroyed activity, and logs out of the live SDK.
        cancleTask();
        stopMusic();
        OKHelper.getInstance().removeEnterRoomView(this);
        OKHelper.getInstance().removeExitRoomView(this);

        ILiveSDK.getInstance().clearEventHandler();
        // The logout result is only logged.
        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Log.i(TAG, "========iLiveLogout========" + data.toString());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.i(TAG, "====iLiveLogout====errCode========" + errCode + "==========errMsg=========" + errMsg);
            }
        });
        SDKHelper.getInstance().removeLoginView(this);
        MessageObservable.getInstance().deleteObserver(this);
        SDKHelper.getInstance().onDestoryRoom();
        SDKHelper.getInstance().removeRoomView(this);
        SDKHelper.getInstance().removeTipsView(this);
        SDKHelper.getInstance().removeOfflineView(this);
        OKHelper.getInstance().onDestoryRoom();
        ILiveSDK.getInstance().clearEventHandler();
        TIMManager.getInstance().setConnectionListener(null);
        OKHelper.getInstance().setOnclickBa(null);
        DialogUtils.dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // NoDoubleClickUtils filters rapid repeats. Any accepted press marks the call as ended
        // locally and stops the ring and the timer, even when the press only closes an open chat
        // input. Otherwise the first press quits on the server and in the SDK and, if a member had
        // joined, exits RoomHelper's room, without calling finish itself; without room info, or on
        // any later press, it finishes directly.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            isVideoFinish = true;
            stopMusic();
            cancleTask();
            if (bChatEnable) {
                changeChatStatus(false);
            } else if (bFirstBackPress) {
                bFirstBackPress = false;
                if (UserInfo.getInstance().getCurRoomInfo() != null) {
                    SDKHelper.getInstance().exitTrtcRoom();
                    OKHelper.getInstance().quitRoom("" + UserInfo.getInstance().getCurRoomInfo().getRoomId(), tokenValue);
                    if (isRoomMember && RoomHelper.getInstance().roomInfo != null) {
                        RoomHelper.getInstance().roomInfo.ExitRoom();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. ll_switch, ll_voice and ll_beauty flip their flag and pass it
        // to SDKHelper, ll_log and ll_chat toggle their panels, and ll_role, ll_feedback and
        // tv_woshiyisheng do nothing.
        CrashTrail.getInstance().onClickEventEnter(view, this);
        if (view.getId() == R.id.ll_switch) {
            bFrontCamera = !bFrontCamera;
            SDKHelper.getInstance().switchCamera(bFrontCamera);
            ivSwitch.setImageResource(R.drawable.ic_qiehuan_jintou);
        } else if (view.getId() == R.id.ll_voice) {
            bMicEnable = !bMicEnable;
            SDKHelper.getInstance().enableMic(bMicEnable);
            ivMic.setImageResource(bMicEnable ? R.drawable.ic_jinying : R.drawable.ic_jinying_close);
        } else if (view.getId() == R.id.ll_log) {
            changeLogStatus(!bLogEnable);
        } else if (view.getId() == R.id.ll_beauty) {
            bBeautyEnable = !bBeautyEnable;
            SDKHelper.getInstance().enableBeauty(bBeautyEnable);
            ivBeauty.setImageResource(bBeautyEnable ? R.mipmap.beauty2 : R.mipmap.beauty);
        } else if (view.getId() == R.id.ll_role) {
        } else if (view.getId() == R.id.ll_chat) {
            changeChatStatus(!bChatEnable);
        } else if (view.getId() == R.id.ll_feedback) {
        }  else if (view.getId() == R.id.ll_guaduan) {
            // Hang-up: same steps as the first back press, except that RoomHelper's room is exited
            // whether or not a member joined; without room info it finishes at once.
            isVideoFinish = true;
            stopMusic();
            cancleTask();
            if (UserInfo.getInstance().getCurRoomInfo() != null) {
                int buddyId = UserInfo.getInstance().getCurRoomInfo().getRoomId();
                OKHelper.getInstance().quitRoom("" + UserInfo.getInstance().getCurRoomInfo().getRoomId(), tokenValue);
                SDKHelper.getInstance().exitTrtcRoom();
                if (RoomHelper.getInstance().roomInfo != null) {
                    RoomHelper.getInstance().roomInfo.ExitRoom();
                }
            } else {
                finish();
            }
        }else if (view.getId() == R.id.ll_tupian) {
            // The dialog is built on the first tap and then reused.
            if(mShareDialog == null){
                initShareDialog();
            }
            mShareDialog.show();
        }else if (view.getId() == R.id.tv_woshiyisheng) {

        }else if (view.getId() == R.id.ll_video_view) {
            // Tapping the video area behaves exactly like the back key.
            onBackPressed();
        }
    }

    @Override
    public void onRoomEnter() {
        // Room entered: after 1500 ms the loading dialog closes and the ring starts. A callback
        // still pending when stopMusic runs is removed, and once stopMusic has nulled handler
        // nothing is posted, so a late room entry does not ring.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissDialog();
                    startMusic();
                }
            }, 1500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0x1000 is the code checkPermission uses. The call goes ahead when both requested
        // permissions are granted, or when only one was requested and it is granted; for example,
        // with camera granted earlier, only RECORD_AUDIO is requested, length is 1, and a grant
        // proceeds. Any denial shows a toast and finishes.
        if (requestCode == 0x1000) {
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                OKHelper.getInstance().createRoom(meetingID, tokenValue);
                countTime();
            } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                OKHelper.getInstance().createRoom(meetingID, tokenValue);
                countTime();
            } else {
                ToastUtil.showToast(this, "用户没有允许需要的权限，使用会受到限制！");
                finish();
            }
        }

    }

    @Override
    public void onEnterRoomInfo(EnterRoomInfo info) {
        // The server answered createRoom: the user id and nickname are stored and cached, the SDK
        // is initialised with the returned app id and account type, login starts with the user
        // signature, and the room is recorded as current with this user as host. onLoginSuccess
        // reads the room info stored here.
        UserInfo.getInstance().setUserId(info.getUserId());
        UserInfo.getInstance().setNickName(userName);
        UserInfo.getInstance().writeToCache(this);
        SDKHelper.getInstance().initTrtcSDK(this, info.getSdkAppId(), info.getAccountType());
        Log.i(TAG, "======info.getUserId()=====" + info.getUserId());
        SDKHelper.getInstance().loginTrtcSDK(info.getUserId(), info.getUserSig());
        UserInfo.getInstance().setCurRoomInfo(info);
        UserInfo.getInstance().setHost(true);
        UserInfo.getInstance().setCurRoomHost(UserInfo.getInstance().getUserId());
    }

    @Override
    public void onEnterRoomFailed(int code, String msg) {
        // createRoom failed: the problem is reported, the loading dialog closes, a toast shows and
        // the activity finishes.
        SDKHelper.getInstance().uploadProblem("示例onEnterRoomFailed: " + code + "|" + msg);
        Log.i(TAG, "=========进入房间失败==onEnterRoomFailed=============" + msg);
        DialogUtils.dismissDialog();
        ToastUtil.showToast(this, "服务器异常");
        finish();
    }

    @Override
    public void onQuitRoomResult(int errCode, String errMsg) {
        // Only a non-zero code is reported; nothing here finishes the activity.
        if (errCode != 0) {
            SDKHelper.getInstance().uploadProblem("示例onQuitRoomResult: " + errCode + "|" + errMsg);
        }
    }

    @Override
    public void onLoginSuccess(String id) {
        //进入房间
        EnterRoomInfo info = UserInfo.getInstance().getCurRoomInfo();
        // Reads the room info from onEnterRoomInfo without a null check. Room and tips views and
        // the render view are registered before enterTrtcRoom, then incoming messages are observed
        // and the chat adapter is created over chatMsg.
        tvRoomId.setText(info.getRoomId() + "");
        SDKHelper.getInstance().addRoomView(this);
        SDKHelper.getInstance().addTipsView(this);
        SDKHelper.getInstance().setTrtcRenderView(avRootView);
        SDKHelper.getInstance().enterTrtcRoom(
                UserInfo.getInstance().isHost(),
                UserInfo.getInstance().getCurRoomInfo().getRoomId(),
                UserInfo.getInstance().getCurRoomInfo().getPrivateMapKey());
        //消息接收监听
        MessageObservable.getInstance().addObserver(this);
        //聊天消息列表
        msgAdapter = new ChatMsgAdapter(this, chatMsg, userName);
        lvChatMsg.setAdapter(msgAdapter);
    }

    @Override
    public void onLoginFailed(String id, int code, String msg) {
        SDKHelper.getInstance().uploadProblem("示例login failed:" + id + "|" + code + "|" + msg);
        ToastUtil.showToast(this, "网络异常，请稍后再试");
        finish();
        Log.i(TAG, "=========SDK登录失败==onLoginFailed=============" + msg);
    }

    private boolean checkPermission() {
        // Below API 23 permissions are granted at install time, so it returns true. Otherwise it
        // collects whichever of CAMERA and RECORD_AUDIO are missing, requests them under 0x1000
        // and returns false, leaving the next step to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissionList = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (needRequestPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, needRequestPermissionList.toArray(new String[]{}), 0x1000);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onEnterRoomFailed(String id, int code, String msg) {
        // SDK room entry failed: the problem is reported, the room is quit on the server and in
        // the SDK, and a toast shows; it needs current room info and does not finish here.
        Log.i(TAG, "=========进入房间失败==onEnterRoomFailed======errCode=======" + code + "===errMsg====" + msg);
        SDKHelper.getInstance().uploadProblem("示例onEnterRoomFailed:" + id + "|" + code + "|" + msg);
        OKHelper.getInstance().quitRoom("" + UserInfo.getInstance().getCurRoomInfo().getRoomId(), tokenValue);
        SDKHelper.getInstance().exitTrtcRoom();
        ToastUtil.showToast(this, "网络异常，请检查网络");
    }

    @Override
    public void onOffline(int errCode, String errMsg) {
        // The account was logged in elsewhere. With room info, the room is quit on the server and
        // in the SDK without finishing here; without it, the activity finishes at once. The toast
        // shows in both cases.
        Log.i(TAG, "=========账号被挤掉============" + errCode + "============" + errMsg);
        if (UserInfo.getInstance().getCurRoomInfo() != null) {
            Log.i(TAG, "=========getCurRoomInfo============");
            OKHelper.getInstance().quitRoom("" + UserInfo.getInstance().getCurRoomInfo().getRoomId(), tokenValue);
            SDKHelper.getInstance().exitTrtcRoom();
        } else {
            finish();
        }
        ToastUtil.showToast(this, "您的帐号在其他地方登录");
    }

    @Override
    public void onRoomExit() {
        // Finishes the activity; the quit paths above that have room info do not call finish
        // themselves.
        finish();
    }

    @Override
    public void onRoomDisconnected(String id, int code, String msg) {
        Log.i(TAG, "=========进入房间==onRoomDisconnected=============" + msg);
        SDKHelper.getInstance().uploadProblem("示例onRoomDisconnected->:" + id + "|" + code + "|" + msg);
    }

    @Override
    public void onRoomException(int code, int werror, String msg) {
        Log.i(TAG, "=========onRoomException==============" + msg);
        SDKHelper.getInstance().uploadProblem("示例event:" + code + "|" + werror + "|" + msg);
    }

    @Override
    public void onChangeRoleSuccess() {
    }

    @Override
    public void onChangeRoleFailed(String id, int code, String msg) {
        SDKHelper.getInstance().uploadProblem("示例change failed:" + id + "|" + code + "|" + msg);
    }

    @Override
    public void onFeedBackResult(String id, int code, String msg) {
    }

    /**
     * Writes SDK tips into tv_status, which is visible only while the log toggle is on.
     */
    @Override
    public void onTipsInfo(String tips) {
        ((TextView) (findViewById(R.id.tv_status))).setText(tips);
    }

    @Override
    public void onSendMessageSuccess(ILiveTextMessage msg) {
        // Only a successful send adds the outgoing message to the list; the input closes after
        // both success and failure.
        chatMsg.add(msg);
        notifyChatUpdate();
        changeChatStatus(false);
    }

    @Override
    public void onSendMessageFailed(String text, int code, String msg) {
        SDKHelper.getInstance().uploadProblem("示例SendMsg:" + text + "|" + code + "|" + msg);
        changeChatStatus(false);
    }

    @Override
    public void onNewMessage(ILiveMessage msg) {
        // For type 5 the message is shown only when its ext bytes spell TEXT: the text comes from
        // the data bytes and the sender from nickName in the JSON desc, both decoded with the
        // platform default charset. Type 0 is added as is and other types are logged. A custom
        // message whose desc fails to parse is dropped silently.
        ILiveLog.ki(TAG, "onNewMessage", new ILiveLog.LogExts().put("msgType", msg.getMsgType()).put("conversationType", msg.getConversationType()).put("sender", msg.getSender()));
        switch (msg.getMsgType()) {
            case 5: // 自定义消息
                ILiveCustomMessage message = (ILiveCustomMessage) msg;
                String exts = new String(message.getExts());
                if (exts.equals("TEXT")) {
                    try {
                        JSONObject data = (JSONObject) new JSONTokener(message.getDesc()).nextValue();
                        ILiveTextMessage textMessage = new ILiveTextMessage(new String(message.getData()));
                        textMessage.setSender(data.getString("nickName"));
                        chatMsg.add(textMessage);
                        notifyChatUpdate();
                    } catch (Exception e) {
                    }
                }
                break;
            case 0: // 文本消息
                chatMsg.add(msg);
                notifyChatUpdate();
                break;
            default:
                ILiveLog.w(TAG, "onNewMessage-> message type: " + msg.getMsgType());
                break;
        }
    }

    /*ui相关*/
    private LinearLayout initClickableLayout(int resId) {
        // Finds the layout, routes its clicks to onClick and returns it; callers here ignore the
        // result.
        LinearLayout ll = (LinearLayout) findViewById(resId);
        ll.setOnClickListener(this);
        return ll;
    }

    /**
     * Opening shows and focuses etMsg and toggles the soft keyboard; closing hides the keyboard
     * using etMsg's window token before removing the field from layout.
     */
    private void changeChatStatus(boolean enable) {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bChatEnable = enable;
        if (bChatEnable) {
            etMsg.setVisibility(View.VISIBLE);
            etMsg.requestFocus();
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(etMsg.getWindowToken(), 0);
            etMsg.clearFocus();
            etMsg.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Must run before anything else in onCreate, since every later step uses these views.
        // Auto-orientation of the render view is turned off.
        setContentView(R.layout.room_video_activity);
        avRootView = (AVRootView) findViewById(R.id.av_root_view); //AVSDK控件
        avRootView.setAutoOrientation(false);
        tvRoomId = (TextView) findViewById(R.id.tv_room_id);

        rl_root_layout = findViewById(R.id.rl_layout);
        ll_tupian = (LinearLayout) findViewById(R.id.ll_tupian);
        tv_woshiyisheng = (TextView) findViewById(R.id.tv_woshiyisheng);
        tv_woshiyisheng.setOnClickListener(this);
        ll_tupian.setOnClickListener(this);

        ll_video_view = findViewById(R.id.ll_video_view);
        ll_control = findViewById(R.id.ll_control);
        ll_video_view.setOnClickListener(this);

        initClickableLayout(R.id.ll_chat);
        initClickableLayout(R.id.ll_switch);
        initClickableLayout(R.id.ll_beauty);
        initClickableLayout(R.id.ll_voice);
        initClickableLayout(R.id.ll_log);
        initClickableLayout(R.id.ll_role);
        initClickableLayout(R.id.ll_feedback);
        ll_guaduan = (LinearLayout) findViewById(R.id.ll_guaduan);
        ll_guaduan.setOnClickListener(this);
        ivSwitch = (ImageView) findViewById(R.id.iv_switch);
        ivBeauty = (ImageView) findViewById(R.id.iv_beauty);
        ivMic = (ImageView) findViewById(R.id.iv_mic);
        ivLog = (ImageView) findViewById(R.id.iv_log);
        lvChatMsg = (ListView) findViewById(R.id.lv_chat_msg);
        etMsg = (EditText) findViewById(R.id.et_msg);
        etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Caps input at 255 characters: a 300-character paste is cut to its first 255, the
                // cursor moves to the end and a toast shows. The setText call runs this watcher
                // again, which then sees 255 characters and does nothing.
                if (charSequence.length() > 255) {
                    etMsg.setText(charSequence.toString().substring(0, 255));
                    etMsg.setSelection(255);
                    Toast.makeText(VideoCallMainActivity.this, "超过输入最大字数", Toast.LENGTH_SHORT).show();
                } else {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key-down sends the trimmed text as a group message, with
                // userName or a fixed fallback as sender, then clears the field. It returns true
                // for every action, so the keyboard's own handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    etMsg.setSelection(etMsg.getText().length());
                    if (TextUtils.isEmpty(v.getText())) {
                        v.setText(etMsg.getText().toString().trim());
                    } else {
                        v.setText(etMsg.getText().toString().trim());
                    }
                    if (userName != null) {
                        SDKHelper.getInstance().sendGroupMessage(v.getText().toString().trim(), userName);
                    } else {
                        SDKHelper.getInstance().sendGroupMessage(v.getText().toString().trim(), "用户");
                    }
                    v.setText("");
                }
                return true;
            }
        });
    }

    private void changeLogStatus(boolean enable) {
        // Shows or hides tv_status, swaps the icon and tells SDKHelper whether to produce tips for
        // onTipsInfo.
        bLogEnable = enable;
        findViewById(R.id.tv_status).setVisibility(bLogEnable ? View.VISIBLE : View.GONE);
        ivLog.setImageResource(bLogEnable ? R.mipmap.log2 : R.mipmap.log);
        SDKHelper.getInstance().enableTipsInfo(bLogEnable);
    }

    private void NetWorkStatus() {
        TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "===========onConnected=========");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(TAG, "===========onDisconnected=========" + desc);
                // Only a disconnection is shown to the user; connect and Wi-Fi auth events are
                // logged.
                ToastUtil.showToastLong(VideoCallMainActivity.this, "网络信号不佳");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i(TAG, "===========onWifiNeedAuth=========" + name);

            }
        });
    }

    private void notifyChatUpdate() {
        // msgAdapter is created only in onLoginSuccess, so this must not run before login.
        msgAdapter.notifyDataSetChanged();
    }

//添加播放音频代码

    private void startMusic() {
        // Creates a new player on every call, so any earlier one must have gone through stopMusic;
        // looping keeps it ringing until stopMusic runs.
        mediaPlayer = MediaPlayer.create(VideoCallMainActivity.this, R.raw.callring);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true);
        // create has already prepared the player, so it starts at once.
        mediaPlayer.start();
    }

    //销毁播放音频代码
    private void stopMusic() {
        // Stops the player if it is playing, releases it and nulls it, swallowing an
        // IllegalStateException from a player in a bad state. It also clears and nulls handler, so
        // after this onRoomEnter can no longer start the ring.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {

        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Handles only gallery results with request code 100, the code set in the category dialog.
        // A fresh upload request is made, then a background thread compresses each picked file
        // with Luban and uploads each compressed file separately, tagged with the current
        // itemcode.
        if (resultCode == RESULT_OK && requestCode == 100) {
            request = RequestMaker.getInstance().loadFileImage();
            Log.i(TAG, "=========pathList=========" + Album.parseResult(data).size());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<String> pathList = Album.parseResult(data);
                        for (int i = 0; i < pathList.size(); i++) {
                            final File srcFile = new File(pathList.get(i));
                            Luban.with(VideoCallMainActivity.this)
                                    .load(srcFile)
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File files) {
                                            String filePath = files.getAbsolutePath();
                                            try {
                                                // Each compressed image gets its own stream list,
                                                // so each upload carries only that image.
                                                List<InputStream> fileStreams = new ArrayList<>();
                                                fileStreams.add(new FileInputStream(filePath));
                                                FormFile formFile = new FormFile("imgs", fileStreams, "picture");
                                                UpLoadImageHelper.getInstance(VideoCallMainActivity.this).LoadForImage(request, formFile, new UpLoadImageHelper.OnUploadForImageCompleteListener() {
                                                    @Override
                                                    public void LoadForImageSuccess(LoadFileResponse response, String data) {
                                                        // Status "0" means the image was stored: the
                                                        // returned URL is reported with the current room id,
                                                        // parientsid and itemcode through
                                                        // getUploadImageInfo, while any other status shows a
                                                        // failure toast.
                                                        if (response.status.equals("0")) {
                                                            if (response != null && response.data != null) {
                                                                int roomId = UserInfo.getInstance().getCurRoomInfo().getRoomId();
                                                                getUploadImageInfo(response.data, roomId + "", parientsid, itemcode);
                                                            }
                                                        } else {
                                                            showToast("上传失败");
                                                        }
                                                    }

                                                    @Override
                                                    public void onUploadForImageSuccess(updateImageResponse response, String data) {
                                                    }

                                                    @Override
                                                    public void onUploadForImageArrayFailed() {
                                                    }
                                                });
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    }).launch();    //启动压缩
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private void initShareDialog() {
        // Bottom dialog that closes on an outside tap or back, filled with a category grid.
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View shareView = View.inflate(this, R.layout.dialog_video_picture, null);
        GridView gridView = shareView.findViewById(R.id.gridView);

        // Seven fixed codes fill the grid; the one the user picks becomes imgType of the uploads
        // that follow.
        List<String> list = new ArrayList<>();
        list.add("7401");
        list.add("7402");
        list.add("7403");
        list.add("7404");
        list.add("7405");
        list.add("7406");
        list.add("7407");
        TupianAadapter adapter = new TupianAadapter(VideoCallMainActivity.this,list);
        gridView.setAdapter(adapter);

        shareView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VideoCallMainActivity.class);
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        // Picking a code stores it in itemcode, closes the dialog and opens the gallery for up to
        // nine images under request code 100, the code onActivityResult checks for.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, VideoCallMainActivity.class);
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
                TupianAadapter aadapter = (TupianAadapter) parent.getAdapter();
                 itemcode = (String) aadapter.getItem(position);
                Album.album(VideoCallMainActivity.this)
                        .requestCode(100) // 请求码。
                        .toolBarColor(ContextCompat.getColor(VideoCallMainActivity.this, R.color.colorPrimary)) // Toolbar 颜色。
                        .statusBarColor(ContextCompat.getColor(VideoCallMainActivity.this, R.color.colorPrimaryDark)) // StatusBar 颜色。
                        .title("图库") // 配置title。
                        .selectCount(9) // 最大可选中数量。
                        .columnCount(3) // 相册展示列数。
                        .camera(false) // 是否显示拍摄入口。
                        .start(); // 开启相册。
            }
        });

        window.setContentView(shareView);
        // Applied after setContentView so the window spans the full screen width.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void  showToast(String data){
        Toast.makeText(this,data,Toast.LENGTH_SHORT).show();
    }

    //定时器 30S
    private void countTime() {
        // Schedules one run after 30 * 1000 ms on a new Timer thread; the task posts
        // showPaiDuiDialog to the UI thread because dialogs must be shown there. Each call
        // replaces timer and timerTask.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPaiDuiDialog();
                    }
                });
            }
        };
        timer.schedule(timerTask, 30 * 1000);
    }
    //弹出框
    private void showPaiDuiDialog() {
        // Builds a new 270 by 190 dp centred dialog on every call. tv_jixu dismisses it and starts
        // another 30-second wait; tv_quxiao dismisses it and runs onBackPressed, which ends the
        // call.
        dlg1 = new Dialog(VideoCallMainActivity.this, R.style.dialog_cancle_order);
        View v = View.inflate(VideoCallMainActivity.this, R.layout.dialog_paidui, null);
        dlg1.setContentView(v);
        Window window = dlg1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.dip2px(VideoCallMainActivity.this, 270);
        lp.height = DisplayUtil.dip2px(VideoCallMainActivity.this, 190);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        TextView tv_jixu = (TextView) v.findViewById(R.id.tv_jixu);
        TextView tv_quxiao = (TextView) v.findViewById(R.id.tv_quxiao);
        tv_jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VideoCallMainActivity.class);
                dlg1.dismiss();
                countTime();
            }
        });
        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, VideoCallMainActivity.class);
                dlg1.dismiss();
                onBackPressed();
            }
        });
        dlg1.show();
    }

    public void cancleTask() {
        // Cancels the Timer and its task and nulls both; calling it again does nothing, since each
        // is null-checked.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void RoomFailed(int code, String msg) {
        // OKHelper failure callback, posted to the UI thread. It runs the same steps as the
        // hang-up button: stop the ring and the timer, quit on the server and in the SDK, exit
        // RoomHelper's room, or finish when there is no room info.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopMusic();
                cancleTask();
                if (UserInfo.getInstance().getCurRoomInfo() != null) {
                    int buddyId = UserInfo.getInstance().getCurRoomInfo().getRoomId();
                    OKHelper.getInstance().quitRoom("" + UserInfo.getInstance().getCurRoomInfo().getRoomId(), tokenValue);
                    SDKHelper.getInstance().exitTrtcRoom();
                    if (RoomHelper.getInstance().roomInfo != null) {
                        RoomHelper.getInstance().roomInfo.ExitRoom();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Reports one uploaded image URL to addParientsImg with the token header. A 2xx reply toasts
     * success and any other reply or network failure toasts failure; the body is never read, so
     * the response is closed first. Exceptions while building the request are swallowed.
     */
    public void getUploadImageInfo(String imgUrl, String roomID, String parientsID, String imgType) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("parientsID", parientsID);
            jsonObject.put("roomID", roomID);
            jsonObject.put("imgType", imgType);
            jsonObject.put("imgUrl", imgUrl);
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), jsonObject instanceof JSONObject ? JSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString());
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(BussinessConstants.SERVER_PATH + "roomservice/weapp/video_room/addParientsImg")
                    .addHeader(Constants.tokenName, tokenValue)
                    .post(formBody)
                    .build();
            OkHttpClient okHttpClient = OKHelper.getInstance().okHttpClient;
            Call call = okHttpClient instanceof OkHttpClient ? OkHttpInstrumentation.newCall3(okHttpClient, request) : okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    VideoCallMainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(VideoCallMainActivity.this, "上传失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    response.close();
                    if (!response.isSuccessful()) {
                        VideoCallMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VideoCallMainActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(VideoCallMainActivity.this, "上传失败");

                                    }
                                });
                            }
                        });
                    } else {
                        VideoCallMainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(VideoCallMainActivity.this, "上传成功");

                            }
                        });
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private Context getContext() {
        // Used by checkPermission as the context for the permission checks.
        return VideoCallMainActivity.this;
    }

    @Override
    public void finish() {
        // Reports the finish to ActivityInfo after the normal finish.
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // The remaining lifecycle callbacks only pass class names to ActivityInfo and
        // AppStaticUtils around the framework calls.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
