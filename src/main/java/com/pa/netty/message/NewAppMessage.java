/*
 * Holds one chat history response as a serializable list of entries. Each entry keeps its header
 * and body as raw strings along with its session id, message id and direction. No field is parsed
 * or checked here.
 */
package com.pa.netty.message;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * 聊天历史记录 (brilliant-bot/bot/busiMsgRecord/history.json): 每条是 JSON 形式的 protobuf 消息头和消息体
 */
public class NewAppMessage implements Serializable {
    /**
     * There is no initializer, so the list stays null until setList is called or a parser fills
     * it.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条历史消息
     */
    public static class ListBean implements Serializable {
        /**
         * Header and body are kept as text. Turning them back into messages is left to the caller.
         */
        private String header;
        private String body;
        /**
         * ListBean is Serializable too, because serializing the outer object writes every entry of
         * the list.
         */
        private String hisSessionId;
        private String msgId;
        /**
         * An int with no initializer, so it reads 0 when never set.
         */
        private int direction;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getHisSessionId() {
            return hisSessionId;
        }

        public void setHisSessionId(String hisSessionId) {
            this.hisSessionId = hisSessionId;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }
    }
}
