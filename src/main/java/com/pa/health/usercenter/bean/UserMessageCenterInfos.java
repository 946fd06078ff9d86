/*
 * Serializable holder for the message-center entry list. Each UserMessageInfo describes one
 * message type with its route, tracking id, display data, unread count and latest message. The
 * items are plain mutable beans, and clearNewMsgCount is the one method that does more than copy a
 * value.
 */
package com.pa.health.usercenter.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息中心入口列表
 */
public class UserMessageCenterInfos implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -6715707297934399607L;
	// 消息类型
	private List<UserMessageInfo> msgTypeList;

	public List<UserMessageInfo> getMsgTypeList() {
		return msgTypeList;
	}

	public void setMsgTypeList(List<UserMessageInfo> msgTypeList) {
		this.msgTypeList = msgTypeList;
	}

	/**
	 * 消息项
	 */
	public class UserMessageInfo implements Serializable{
		
		/**
		 * UserMessageInfo is a non-static inner class, so every instance holds a hidden reference
		 * to its enclosing UserMessageCenterInfos and must be created through one. Serializing an
		 * item also serializes that outer object.
		 */
		private static final long serialVersionUID = 8514479037519337917L;
		private String router; //路由地址
		private String trackingId;//	打点ID
		private int msgType;// 消息类型
		private String name;// 消息名称
		private String icon;// 消息图标
		private int newMsgCount;// 新消息数量
		private String lastMsgTitle;//最新消息
		private String lastMsgTime;//最新消息时间
		
		public String getRouter() {
			return router;
		}

		public void setRouter(String router) {
			this.router = router;
		}

		public String getTrackingId() {
			return trackingId;
		}

		public void setTrackingId(String trackingId) {
			this.trackingId = trackingId;
		}
		
		public void setMsgType(int msgType) {
			this.msgType = msgType;
		}
		
		public void setName(String name) {
			this.name = name;
		}
		
		public void setIcon(String icon) {
			this.icon = icon;
		}
		
		public void setNewMsgCount(int newMsgCount) {
			this.newMsgCount = newMsgCount;
		}
		
		public void setLastMsgTitle(String lastMsgTitle) {
			this.lastMsgTitle = lastMsgTitle;
		}
		
		public void setLastMsgTime(String lastMsgTime) {
			this.lastMsgTime = lastMsgTime;
		}
		
		public int getMsgType() {
			return msgType;
		}
		
		public String getName() {
			return name;
		}
		
		public String getIcon() {
			return icon;
		}
		
		public int getNewMsgCount() {
			return newMsgCount;
		}
		
		/**
		 * Resets only the unread count to 0; the latest message title and time are left as they
		 * were.
		 */
		public void clearNewMsgCount() {
			this.newMsgCount = 0;
		}
		
		public String getLastMsgTitle() {
			return lastMsgTitle;
		}
		
		public String getLastMsgTime() {
			return lastMsgTime;
		}
	}
}
