/*
 * Keeps the robot chat's messages in one in-memory list owned by a lazily created singleton.
 * Callers create or reset the list with initMessage or getMsglist, add and remove AppMessage
 * objects, and update single fields of a message found by msgId. Each update holds mDataLock,
 * finds the message with getMessagePosition and skips it when none matches; the int-returning
 * updates also return that position, or -1.
 */
package com.pa.onlineservice.robot.bean;

import com.pa.netty.message.AppMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 信息处理类  本地存放机器人信息
 */
public class LocalMessage implements Serializable {

    /**
     * volatile so the double-checked null test in getInstance sees a fully built instance across
     * threads.
     */
    private static volatile LocalMessage instance = null;

    /**
     * Null until initMessage or getMsglist creates it; addMessage and deleteMessage need it
     * non-null, while lookups treat null as not found.
     */
    private ArrayList<AppMessage> msglist;

    private static final Object mDataLock = new Object();

    public static LocalMessage getInstance() {
        if (instance == null) {
            synchronized (LocalMessage.class) {
                if (instance == null) {
                    instance = new LocalMessage();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the list lazily without taking mDataLock and returns the live list.
     */
    public ArrayList<AppMessage> getMsglist() {
        if (msglist == null) {
            msglist = new ArrayList<>();
        }
        return msglist;
    }

    /**
     * Clears the old list and then replaces it, so a reference taken earlier from getMsglist is
     * left empty and no longer tracks the store.
     */
    public void initMessage() {
        synchronized (mDataLock) {
            if (msglist != null) {
                msglist.clear();
            }
            msglist = new ArrayList<>();
        }
    }

    public void addMessage(AppMessage message) {
        synchronized (mDataLock) {
            msglist.add(message);
        }
    }

    public void deleteMessage(AppMessage message) {
        synchronized (mDataLock) {
            msglist.remove(message);
        }
    }


    public void modifyMessageEva(String msgId, int evaState) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setEvaState(evaState);
            }
        }

    }

    public void modifyMessageQaChoose(String msgId, List list){
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setQalist(list);
            }
        }
    }

    public int tipsMessageChoose(String msgId) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setTipsChoose(true);
            }
            return position;
        }
    }

    public int modifyQueueTipsWaiting(String msgId) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setTipsWaiting(true);
            }
            return position;
        }
    }

    public int modifyQueueTipsContent(String msgId, String content) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setQueueTipsContent(content);
            }
            return position;
        }
    }

    public void modifyMessageQaChooseList(String msgId, List list) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setQalist(list);
            }
        }
    }

    /**
     * This overload always sets send state 1; the next one takes any state.
     */
    public void modifyMessageSendState(String msgId) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setSendState(1);
            }
        }
    }

    public void modifyMessageSendState(String msgId, int state) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setSendState(state);
            }
        }
    }

    public void modifyMessageZKState(String msgId, boolean flag) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setTextzkflag(flag);
            }
        }

    }

    /**
     * @param msgId 按 msgId 查找消息     Return :消息下标，未找到返回 -1
     */
    public int getMessagePosition(String msgId) {
        if (msglist == null) {
            return -1;
        }
        // Searches from the newest end, so with duplicate ids at positions 2 and 5 it returns 5. A
        // null msgId throws NullPointerException once the list is non-empty. It takes no lock
        // itself; the update methods call it while holding mDataLock.
        int size = msglist.size();
        if (size < 1) {
            return -1;
        }
        // 从后往前循环
        for (int i = size - 1; i >= 0; i--) {
            if (msgId.equals(msglist.get(i).getMsgId())) {
                return i;
            }

        }
        return -1;
    }

    /**
     * Empties the current list but keeps the same object, unlike initMessage.
     */
    public void clear() {
        synchronized (mDataLock) {
            if (msglist != null) {
                msglist.clear();
            }
        }
    }

    /**
     * Marks the survey as clicked and stores isTest as its show value in one locked step.
     */
    public void modifyMessageSurvey(String msgId, int isTest) {
        synchronized (mDataLock) {
            int position = getMessagePosition(msgId);
            if (position != -1) {
                msglist.get(position).setSurveyClick(true);
                msglist.get(position).setSurveyShow(isTest);
            }
        }
    }

}
