/*
 * Declares the chat message operations that MessageProcessor implements. The send methods build
 * one outgoing message kind each and end in sendMsg. receiveMsg is the entry point
 * IMSEventListener uses for incoming messages. The remaining hooks update local message state and
 * trigger list refreshes. Every send method takes isJoinTimeoutManager, which decides whether the
 * message is first dispatched to the chat list and waited for before the client sends it.
 */
package com.pa.onlineservice.robot.im;

import com.pa.netty.message.AppMessage;

import java.util.List;

public interface IMessageProcessor {

    void sendMsg(AppMessage message, boolean isJoinTimeoutManager);


    void sendEvaMsg(long sessionId, int thumbFlag, boolean isJoinTimeoutManager, long eChatId);

    /**
     * In MessageProcessor the second argument is passed to buildTextMsg as the message type.
     */
    void sendTextMsg(String content, int waitCount, boolean isJoinTimeoutManager);

    void sendQAMsg(int cat_type, List list, List list2, boolean isJoinTimeoutManager, long eChatId, long timeStamp);

    void sendQAMsgNew(int cat_type, List list, List list2, boolean isJoinTimeoutManager, long eChatId, long timeStamp);

    void sendCloseMsg(boolean isJoinTimeoutManager);

    void sendToHumanMsg(boolean isJoinTimeoutManager);

    void sendLeaveQueueMsg(boolean isJoinTimeoutManager, long id, long timetamp);

    void sendPicUploadMsg(String path, String url, boolean isJoinTimeoutManager);

    void sendSurveyRespMsg(long sessionId, String content, String surveyCode, boolean isJoinTimeoutManager);

    void newSurveyRespMsg(long sessionId, String value, String content, long surveyCode, long eChatId, int score, boolean isJoinTimeoutManager);

    void sendRecoonMsg(String content, boolean isJoinTimeoutManager);


    void receiveMsg(AppMessage appMessage);

    void refreshMsg(int refreshCode);

    void notifyTimeoutMsg(AppMessage appMessage);

    void notifyMsgState(AppMessage appMessage, int state);

    /**
     * Returns the value that LocalMessage.modifyQueueTipsContent gives back.
     */
    int modifyQueueTipsMsg(String queueTipmsgId, String queueTipContent);
}
