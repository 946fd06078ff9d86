/*
 * Singleton that builds each outgoing AppMessage and reads the server's connect and reconnect
 * replies. Every builder wraps a protobuf body with a header from getHeaderBuilder, which stamps
 * version, op, message type, user id and a timestamp in seconds. Connect, text and the other
 * business messages take the next value of a local id counter, while close, ack and heartbeat use
 * id 0. A connect-success or reconnect-success reply resets that counter to the server's client
 * message id and stores the session id, and clear() wipes counter, session and type strings but
 * leaves userId.
 */
package com.pa.netty.manager;

import android.util.Log;

import com.pa.netty.NettyTcpClient;
import com.pa.netty.config.Config;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.MessageType;
import com.pa.netty.protobuf.MessageProtobuf;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * the message factory（msg类体）
 */

public class MsgManager {
    /**
     * Volatile so that a thread taking the unlocked path in getInstance sees a fully constructed
     * instance.
     */
    private volatile static MsgManager manager;
    //本地消息id 累加
    private AtomicLong lastMsgId = new AtomicLong(0);
    // session id
    private String sessionId = "";
    //用户id （accountid)
    private int userId = 0;

    /**
     * These three strings are copied into the ConnMsg body by buildConnMsg; they start empty and
     * clear() sets them back to empty.
     */
    private String firstType = "";
    private String secondType = "";
    private String thirdType = "";

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both passed the outer one from each creating an
     * instance.
     */
    public static MsgManager getInstance() {
        if (manager == null) {
            synchronized (MsgManager.class) {
                if (manager == null) {
                    manager = new MsgManager();
                }
            }
        }
        return manager;
    }
    //重置数据
    public void clear() {
        // A fresh AtomicLong replaces the old one, so the next incrementAndGet returns 1; userId
        // is not reset here.
        lastMsgId = new AtomicLong(0);
        sessionId = "";
        firstType = "";
        secondType = "";
        thirdType = "";
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setUserId(int userId){
        this.userId = userId;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    /**
     * The three type strings must already be set, as they are read at build time. The header id is
     * the next counter value, for example 1 right after clear().
     */
    public synchronized AppMessage buildConnMsg() {
        MessageProtobuf.ConnMsg body = MessageProtobuf.ConnMsg.newBuilder()
                .setFirstType(firstType)
                .setSecondType(secondType)
                .setThirdType(thirdType)
                .build();


        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(), MessageType.CONNECT.getOp(), 0, MessageType.CONNECT.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    /**
     * Last header builder, header and message produced; every build method overwrites them, and
     * all methods that write them are synchronized on this instance.
     */
    MessageProtobuf.Header.Builder build;
    MessageProtobuf.Header header;
    AppMessage appMessage;

    /**
     * The session id comes from the parameter, not from the stored sessionId field, so the caller
     * decides which session the request names.
     */
    public synchronized AppMessage buildReConnMsg(String sessionId) {
        MessageProtobuf.ReConnMsg body = MessageProtobuf.ReConnMsg.newBuilder()
                .setSessionId(sessionId)
                .build();

        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(), MessageType.RECONNECT.getOp(), 0, MessageType.RECONNECT.getMsgType());
        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    public synchronized AppMessage buildCloseMsg() {
        MessageProtobuf.CloseMsg body = MessageProtobuf.CloseMsg.newBuilder()
                .build();

        // Close, ack and heartbeat headers carry id 0 and do not advance the counter, so they use
        // up no sequence number.
        MessageProtobuf.Header.Builder builder = getHeaderBuilder(0, MessageType.CLOSECONNECT.getOp(), 0, MessageType.CLOSECONNECT.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    /**
     * msgId names the message being acknowledged and goes only into the body; the header id stays
     * 0.
     */
    public synchronized AppMessage buildAckMsg(long msgId) {
        MessageProtobuf.AckMsg body = MessageProtobuf.AckMsg.newBuilder()
                .setMsgId(msgId)
                .build();

        MessageProtobuf.Header.Builder builder = getHeaderBuilder(0, MessageType.ACK.getOp(), 0, MessageType.ACK.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    /**
     * Carries the id of the message being rated plus the score; unlike ack, this advances the
     * counter.
     */
    public synchronized AppMessage buildEvaMsg(long msgId, int score) {
        MessageProtobuf.EvaMsg body = MessageProtobuf.EvaMsg.newBuilder()
                .setMsgId(msgId)
                .setScore(score)
                .build();

        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(), MessageType.EVA.getOp(), 0, MessageType.EVA.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    /**
     * The type argument is written to the body's direction field.
     */
    public synchronized AppMessage buildTextMsg(String content, int type) {
        MessageProtobuf.TextMsg body = MessageProtobuf.TextMsg.newBuilder()
                .setContent(content)
                .setDirection(type)
                .build();

        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.TEXT.getOp(),0,MessageType.TEXT.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    public synchronized AppMessage buildToHumanMsg() {
        MessageProtobuf.ToHumanMsg body = MessageProtobuf.ToHumanMsg.newBuilder().build();

        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.TOHUMAN.getOp(),0,MessageType.TOHUMAN.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    public synchronized AppMessage buildPicUploadMsg(String picKey) {
        MessageProtobuf.PicUploadMsg body = MessageProtobuf.PicUploadMsg.newBuilder().setPicKey(picKey).build();
        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.PICUPLOAD.getOp(),0,MessageType.PICUPLOAD.getMsgType());
        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    public synchronized AppMessage buildLeaveQueueMsg() {
        MessageProtobuf.LeaveQueueMsg body = MessageProtobuf.LeaveQueueMsg.newBuilder().build();

        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.LEAVEQUEEN.getOp(),0,MessageType.LEAVEQUEEN.getMsgType());

        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    /**
     * questionItems is a raw List, so the compiler does not check its element types before they
     * reach addAllOption.
     */
    public synchronized AppMessage buildQAMessage(int direction, List questionItems) {
        MessageProtobuf.QAMsg body = MessageProtobuf.QAMsg.newBuilder().setDirection(direction).addAllOption(questionItems).build();
        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.QA.getOp(),0,MessageType.QA.getMsgType());
        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    public synchronized AppMessage buildHeartMsg() {
        MessageProtobuf.HeartBeatMsg body = MessageProtobuf.HeartBeatMsg.newBuilder().build();
        MessageProtobuf.Header.Builder builder = getHeaderBuilder(0,MessageType.HEARTBEAT.getOp(),0,MessageType.HEARTBEAT.getMsgType());
        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }


    /**
     * content is stored in the body's ext field.
     */
    public synchronized AppMessage buildSurveyRespMsg(long msgId, String title, String content) {
        MessageProtobuf.SurveyRespMsg body = MessageProtobuf.SurveyRespMsg.newBuilder()
                .setMsgId(msgId)
                .setTitle(title)
                .setExt(content)
                .build();
        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.SURVEYRESP.getOp(),0,MessageType.SURVEYRESP.getMsgType());
        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }

    public synchronized AppMessage buildNewSurveyRespMsg(long msgId, String title, String content,long sourceMsgId){
        MessageProtobuf.SurveyReasonRespMsg body = MessageProtobuf.SurveyReasonRespMsg.newBuilder()
                .setMsgId(msgId)
                .setTitle(title)
                .setExt(content)
                .setSourceMsgId(sourceMsgId)
                .build();
        // The op is SURVEYRESP's while the message type is NEWSURVEYRES's; the body adds
        // sourceMsgId to the fields used by buildSurveyRespMsg.
        MessageProtobuf.Header.Builder builder = getHeaderBuilder(lastMsgId.incrementAndGet(),MessageType.SURVEYRESP.getOp(),0,MessageType.NEWSURVEYRES.getMsgType());
        header = builder.build();
        appMessage = new AppMessage(header,body);
        return appMessage;
    }
    /**
     * Starts a new builder on each call. reqAck fills the reqEva field, and every builder here
     * passes 0. The timestamp is whole seconds, so 12,345 ms becomes 12. userId is whatever
     * setUserId last stored, 0 if never set.
     */
    public synchronized MessageProtobuf.Header.Builder getHeaderBuilder(long id, int op, int reqAck, int msgType) {
        build = MessageProtobuf.Header.newBuilder();
        build.setVersion(Config.VERSION);
        build.setOp(op);
        build.setReqEva(reqAck);
        build.setId(id);
        build.setTimestamp(System.currentTimeMillis() / 1000);
        build.setMsgType(msgType);
        build.setUserId(userId);
        return build;
    }

    /**
     * Routes a server reply by header message type. Connect success is handed to the dispatcher's
     * listener and then stored; reconnect success is stored and its code checked, but it is never
     * dispatched. Any other type is ignored here.
     */
    public void parseMsg(AppMessage connMsg, NettyTcpClient client){
        int msgType = connMsg.getHeader().getMsgType();
        if (msgType == MessageType.CONNECTSUC.msgType) {//连接成功
            // The listener sees the reply before sessionId and the counter are updated from it.
            client.getMsgDispatcher().receivedMsg(connMsg);
            parseConnSucMsg(connMsg, client);
        } else if (msgType == MessageType.RECONNECTSUC.msgType) {//重连成功
            parseReConnSucMsg(connMsg, client);
        }
    }


    public void parseConnSucMsg(AppMessage msg, NettyTcpClient client) {
        Object obj = msg.getBody();
        // The cast relies on parseMsg having matched CONNECTSUC; a body of another type throws
        // ClassCastException.
        MessageProtobuf.ConnSuccMsg body = (MessageProtobuf.ConnSuccMsg) obj;
        sessionId = body.getSessionId();
        // Replacing the counter makes the next incrementAndGet return one more than the server's
        // value, so 41 from the server gives the next message id 42.
        lastMsgId = new AtomicLong(body.getClientMsgId());
        Log.e("lst", "收到连接成功消息"+"  sessionId = " + sessionId+"lastMsgId="+lastMsgId);
    }
    /**
     * The counter and session id are taken from the reply before the code is checked, so on code
     * 500 the counter keeps the server's value while the session id is wiped.
     */
    public void parseReConnSucMsg(AppMessage msg, NettyTcpClient client) {
        Object obj = msg.getBody();
        MessageProtobuf.ReConnSuccMsg body = (MessageProtobuf.ReConnSuccMsg) obj;
        lastMsgId = new AtomicLong(body.getClientMsgId());
        sessionId = body.getSessionId();
        int code = body.getCode();
        Log.e("lst", "收到重连接成功消息========"+"新sessionId="+sessionId+"    code="+code+"lastMsgId="+lastMsgId);
        // 500表示重连服务异常,重新请求连接
        if (code == Config.RECONNECT_FAILER_CODE) {
            // The session is cleared before resetConnect(false) runs, so getSessionId returns an
            // empty string during and after the reset.
            sessionId = "";
            client.resetConnect(false);
        }
    }


    /**
     * Each parse method below casts the body to the named protobuf type, so a body of any other
     * type throws ClassCastException.
     */
    public void parseTextMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.TextMsg body = (MessageProtobuf.TextMsg) obj;
        body.getType();
        body.getContent();
    }

    public void parseFaqMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.FaqMsg body = (MessageProtobuf.FaqMsg) obj;
        body.getContent();
    }

    public void parseTextLinkMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.TextLinkMsg body = (MessageProtobuf.TextLinkMsg) obj;
        body.getTemplate();
        body.getContent();
    }

    public void parseProductMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.ProductMsg body = (MessageProtobuf.ProductMsg) obj;
    }

    public void parseTipsMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.TipsMsg body = (MessageProtobuf.TipsMsg) obj;
    }

    public void parseHeadIconMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.HeadIconMsg body = (MessageProtobuf.HeadIconMsg) obj;
    }

    public void parseQAMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.QAMsg body = (MessageProtobuf.QAMsg) obj;
    }


    public void parsePicMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.PicMsg body = (MessageProtobuf.PicMsg) obj;
    }

    public void parseMediaMsg(AppMessage msg) {
        Object obj = msg.getBody();
        MessageProtobuf.MediaMsg body = (MessageProtobuf.MediaMsg) obj;
    }
}
