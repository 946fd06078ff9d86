/*
 * Lazily created single processor between the chat UI, the local message list and the IM client.
 * Outgoing operations check getNetStatus and record any choice or rating in LocalMessage. They
 * then build an AppMessage through MsgManager and pass it to sendMsg, which hands it to
 * IMSClientBootstrap on the CThreadPoolExecutor background pool. Incoming, timeout and state
 * callbacks from IMSEventListener update LocalMessage or dispatch CEventCenter events. Connection
 * status is written by IMSConnectStatusListener and read by getNetStatus.
 */
package com.pa.onlineservice.robot.im;

import android.content.Context;
import android.util.Log;

import com.pa.netty.manager.MsgManager;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.MessageType;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.event.CEventCenter;
import com.pa.onlineservice.robot.manager.CThreadPoolExecutor;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;

import java.util.List;

public class MessageProcessor implements IMessageProcessor{

    /**
     * Last code written by IMSConnectStatusListener: 100 connecting, 200 connected, 300 failed. It
     * starts at 0, so getNetStatus is false until the first onConnected.
     */
    private int connectStatus;
    private static final String TAG = MessageProcessor.class.getSimpleName();
    private static volatile MessageProcessor manager;
    /**
     * Only stored and read through its accessors; nothing else in this class uses it.
     */
    private String queueTipMsgId = null;


    public static MessageProcessor getInstance() {
        if (manager == null) {
            synchronized (MessageProcessor.class) {
                if (manager == null) {
                    manager = new MessageProcessor();
                }
            }
        }
        return manager;
    }

    public void setConnectStatus(int status) {
        connectStatus = status;
    }

    /**
     * @return false 网络异常/ims长连接异常, true 网络连接正常
     */
    public boolean getNetStatus() {
        // Both the device network and the IM connection must be up; a connected network with
        // status 100 or 300 still counts as offline.
        return getNet() && connectStatus == 200;
    }

    private boolean getNet() {
        return DensityUtil2.isNetworkConnected((Context) BaseApplication.getInstance());
    }

    @Override
    public void sendMsg(final AppMessage msg, final boolean isJoinTimeoutManager) {
        // When offline, close messages are dropped silently. Every other message gets a toast and
        // is dropped rather than queued.
        if (!getNetStatus()) {
            if (msg.getHeader().getMsgType() == MessageType.CLOSECONNECT.msgType) {
                return;
            }
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        // The active check and the send run off the caller's thread, so callers return before the
        // message is sent.
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (IMSClientBootstrap.getInstance().isActive()) {
                    // Outgoing messages get flag 0: header id 42 with timestamp 1700 gives
                    // "0421700".
                    msg.setMsgId(getMsgId(0, msg.getHeader().getId(), msg.getHeader().getTimestamp()));
                    if (isJoinTimeoutManager) {
                        // Dispatching first lets the chat list add the message. The loop then
                        // polls every 20 ms until LocalMessage has it, so later timeout or state
                        // callbacks, which look messages up by msgId, find the entry. An interrupt
                        // is printed and polling continues.
                        CEventCenter.dispatchEvent("chat_single_message", msg.getHeader().getMsgType(), 0, msg);
                        // wait until the message has been added to the local list
                        while (LocalMessage.getInstance().getMessagePosition(msg.getMsgId()) == -1) {
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // sendMessage checks the active flag again before handing the message to the
                    // client.
                    IMSClientBootstrap.getInstance().sendMessage(msg, isJoinTimeoutManager);
                } else {
                    Log.e(TAG, "发送消息失败");
                }
            }
        });
    }

    private String getMsgId(int flag, long id, long timetamp) {
        // Concatenates the parts with no separator: flag 1, id 12 and timestamp 345 give "112345".
        // The leading digit separates outgoing ids (0) from received or locally referenced ones
        // (1).
        return "" + flag + id + timetamp;
    }

    @Override
    public void sendEvaMsg(final long sessionId, final  int thumbFlag, boolean isJoinTimeoutManager, final long eChatId) {
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        // Rebuilds the flag-1 id format from receiveMsg to find the stored evaluation message, and
        // marks thumbFlag on it before the evaluation is sent.
        String msgId = getMsgId(1, sessionId, eChatId);
        LocalMessage.getInstance().modifyMessageEva(msgId, thumbFlag);
        AppMessage msg = MsgManager.getInstance().buildEvaMsg(sessionId, thumbFlag);
        sendMsg(msg, isJoinTimeoutManager);
        refreshMsg(1);
    }

    @Override
    public void sendTextMsg(String msg, int type, boolean isJoinTimeoutManager) {
        AppMessage appMsg = MsgManager.getInstance().buildTextMsg(msg, type);
        sendMsg(appMsg, isJoinTimeoutManager);
    }

    @Override
    public void sendQAMsg(int cat_type, List explainList, List tagList, boolean isJoinTimeoutManager, long eChatId, long timeStamp) {
        // The network is checked here as well as in sendMsg, so the local choice is recorded only
        // when the message can be sent.
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        String msgId = getMsgId(1, eChatId, timeStamp);
        LocalMessage.getInstance().modifyMessageQaChoose(msgId, tagList);
        StringBuffer content = new StringBuffer();
        // Joins the tags with "、": ["A","B","C"] gives "A、B、C", and an empty list gives an empty
        // string.
        for (int i = 0; i < tagList.size(); i++) {
            content.append(tagList.get(i));
            if (i != tagList.size() - 1) {
                content.append("、");
            }
        }
        AppMessage tMsg = MsgManager.getInstance().buildTextMsg(content.toString(), cat_type);
        // This text echo is only added to the local list, with send state 2. The server receives
        // the QA message built from explainList.
        tMsg.setSendState(2);
        LocalMessage.getInstance().addMessage(tMsg);
        sendMsg(MsgManager.getInstance().buildQAMessage(cat_type, explainList), isJoinTimeoutManager);
        refreshMsg(0);
    }

    @Override
    public void sendQAMsgNew(int cat_type, List explainList, List tagList, boolean isJoinTimeoutManager, long eChatId, long timeStamp) {
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        String msgId = getMsgId(1, eChatId, timeStamp);
        LocalMessage.getInstance().modifyMessageQaChoose(msgId, tagList);
        // Only the first tag is echoed; an empty tagList makes get(0) throw.
        AppMessage tMsg = MsgManager.getInstance().buildTextMsg(tagList.get(0).toString(), cat_type);
        tMsg.setSendState(2);
        LocalMessage.getInstance().addMessage(tMsg);
        sendMsg(MsgManager.getInstance().buildQAMessage(cat_type, explainList), isJoinTimeoutManager);
        refreshMsg(0);
    }

    @Override
    public void sendCloseMsg(boolean isJoinTimeoutManager) {
        // There is no network check here; when offline, sendMsg drops close messages without a
        // toast.
        AppMessage msg = MsgManager.getInstance().buildCloseMsg();
        sendMsg(msg, isJoinTimeoutManager);
    }

    @Override
    public void sendToHumanMsg(boolean isJoinTimeoutManager) {
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        ToastUtil2.getInstance().show("转人工处理中");
        AppMessage msg = MsgManager.getInstance().buildToHumanMsg();
        sendMsg(msg, isJoinTimeoutManager);
    }

    @Override
    public void sendLeaveQueueMsg(boolean isJoinTimeoutManager, long id, long timetamp) {
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }

        String msgId = getMsgId(1, id, timetamp);
        // The tips message with this id is marked as chosen before the leave-queue message is
        // built and sent.
        LocalMessage.getInstance().tipsMessageChoose(msgId);
        AppMessage msg = MsgManager.getInstance().buildLeaveQueueMsg();
        sendMsg(msg, isJoinTimeoutManager);
    }

    @Override
    public void sendPicUploadMsg(String path, String url, boolean isJoinTimeoutManager) {
        AppMessage messaage = MsgManager.getInstance().buildPicUploadMsg(path);
        messaage.setPicUrl(url);
        // Always passes true whatever isJoinTimeoutManager says, so the picture message is added
        // to the chat list and waited for before sending.
        sendMsg(messaage, true);
    }

    @Override
    public void sendSurveyRespMsg(final long sessionId, String value, String content, boolean isJoinTimeoutManager) {
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        // The user's answer is echoed locally with type 0 and send state 2. The server receives
        // the separate survey response message.
        AppMessage msg = MsgManager.getInstance().buildTextMsg(content, 0);
        msg.setSendState(2);
        LocalMessage.getInstance().addMessage(msg);
        sendMsg(MsgManager.getInstance().buildSurveyRespMsg(sessionId,value,content), isJoinTimeoutManager);
        refreshMsg(0);

    }

    @Override
    public void newSurveyRespMsg(long sessionId, String value, String  content, long surveyCode, long eChatId, int score, boolean isJoinTimeoutManager) {
        if (!getNetStatus()) {
            ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
            return;
        }
        // The rated survey message is found by the flag-1 id built from sessionId and eChatId, and
        // the score is recorded on it before the response is sent.
        String msgId = getMsgId(1, sessionId, eChatId);
        LocalMessage.getInstance().modifyMessageSurvey(msgId,score);
        AppMessage msg = MsgManager.getInstance().buildTextMsg(content, 0);
        msg.setSendState(2);
        LocalMessage.getInstance().addMessage(msg);
        sendMsg(MsgManager.getInstance().buildNewSurveyRespMsg(sessionId,value,content,surveyCode), isJoinTimeoutManager);
        refreshMsg(0);
    }

    @Override
    public void sendRecoonMsg(String modifyMsg, boolean isJoinTimeoutManager){
        AppMessage msg = MsgManager.getInstance().buildReConnMsg(modifyMsg);
        sendMsg(msg, isJoinTimeoutManager);
    }

    @Override
    public void receiveMsg(AppMessage appMessage) {
        // Received messages get flag-1 ids from their header id and timestamp before being
        // dispatched to the chat list. Any exception, such as a missing header, is logged and the
        // message is skipped.
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    appMessage.setMsgId(getMsgId(1, appMessage.getHeader().getId(), appMessage.getHeader().getTimestamp()));
                    CEventCenter.dispatchEvent("chat_single_message", appMessage.getHeader().getMsgType(), 0, appMessage);
                } catch (Exception e) {
                    Log.e(TAG, "消息处理出错，reason=" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void refreshMsg(final int refreshCode) {
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // refreshCode travels as the event's second argument; callers in this class
                    // use 0 and 1.
                    CEventCenter.dispatchEvent("chat_message_refresh", refreshCode, 0, null);
                } catch (Exception e) {
                    Log.e(TAG, "消息处理出错，reason=" + e.getMessage());
                }
            }
        });
    }

    public void exitRoom() {
        // exitRoom, goOther and goNewFinsh each dispatch one event name with argument -1 on the
        // background pool and log any failure.
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    CEventCenter.dispatchEvent("chat_message_exit", -1, 0, null);
                } catch (Exception e) {
                    Log.e(TAG, "消息处理出错，reason=" + e.getMessage());
                }
            }
        });
    }

    public void goOther() {
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    CEventCenter.dispatchEvent("chat_survey", -1, 0, null);
                } catch (Exception e) {
                    Log.e(TAG, "消息处理出错，reason=" + e.getMessage());
                }
            }
        });
    }

    public void goNewFinsh() {
        CThreadPoolExecutor.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    CEventCenter.dispatchEvent("chat_survey_new", -1, 0, null);
                } catch (Exception e) {
                    Log.e(TAG, "消息处理出错，reason=" + e.getMessage());
                }
            }
        });
    }


    @Override
    public void notifyTimeoutMsg(AppMessage appMessage) {
        // The timed-out message is located by the msgId set in sendMsg, its send state is changed,
        // and a refresh with code 1 follows.
        LocalMessage.getInstance().modifyMessageSendState(appMessage.getMsgId());
        refreshMsg(1);
    }

    @Override
    public void notifyMsgState(AppMessage appMessage, int state) {
        // Same lookup as notifyTimeoutMsg, but the client's state value is stored on the message.
        LocalMessage.getInstance().modifyMessageSendState(appMessage.getMsgId(), state);
        refreshMsg(1);
    }

    @Override
    public int modifyQueueTipsMsg(String queueTipmsgId, String queueTipContent) {
        return LocalMessage.getInstance().modifyQueueTipsContent(queueTipmsgId, queueTipContent);
    }

    public String getQueueTipMsgId() {
        return queueTipMsgId;
    }

    public void setQueueTipMsgId(String queueTipMsgId) {
        this.queueTipMsgId = queueTipMsgId;
    }
}
