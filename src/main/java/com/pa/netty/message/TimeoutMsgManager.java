/*
 * Tracks pending messages in an insertion-ordered list plus an id-keyed map, reporting state 2
 * through the client's dispatcher when deleteMessage finds one and state 1 when handleTimeout
 * finds one older than 30 seconds. initMessage must run first: until then msglist is null and
 * addMessage does nothing.
 */
package com.pa.netty.message;

import com.pa.netty.interf.SClientInterface;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeoutMsgManager {

	private Map<Long, AppMessage> msgMap;
	private ArrayList<AppMessage> msglist;
	private ArrayList<AppMessage> timeoutlist;
	/**
	 * Static, so every instance shares one lock and their add, delete and timeout passes never
	 * overlap.
	 */
	private static final Object mListenerLock = new Object();

	private SClientInterface imsClient;
	
	public TimeoutMsgManager(SClientInterface imsClient) {
		this.imsClient = imsClient;
	}

	public ArrayList<AppMessage> getMsglist() {
		return msglist;
	}

	public void setMsglist(ArrayList<AppMessage> msglist) {
		this.msglist = msglist;
	}

	public void initMessage() {
		if (msglist != null) {
			msglist.clear();
		}
		msgMap = new ConcurrentHashMap<Long, AppMessage>();
		msglist = new ArrayList<AppMessage>();
	}

	public void addMessage(AppMessage am) {
		synchronized (mListenerLock) {
			if (msglist == null)
				return;
			msglist.add(am);
			msgMap.put(am.getHeader().getId(), am);
		}
	}

	public void deleteMessage(long id) {
		synchronized (mListenerLock) {
			if(msglist == null)
				return;
			if(msgMap == null) 
				return;
			AppMessage am = msgMap.get(id);
			if (am == null)
				return;
			msglist.remove(am);
			msgMap.remove(id);
			imsClient.getMsgDispatcher().notifyMsgState(am, 2);
		}
	}

	public void handleTimeout() {
		synchronized (mListenerLock) {
			int i = 0, len = 0;
			if ((msglist != null && msglist.size() >= 1 )) {
				timeoutlist = new ArrayList<AppMessage>();
				long timestamp = System.currentTimeMillis() / 1000;
				AppMessage am;
				len = msglist.size();
				// Stops at the first message 30 seconds old or younger, so it relies on msglist
				// being in send-time order; with timestamps 100, 105, 140 at time 140, the first
				// two time out and the scan stops at the third.
				for (int j = 0; j < len; j++) {
					am = msglist.get(j);
					if ((timestamp - am.getHeader().getTimestamp()) > 30) {
						timeoutlist.add(am);
						imsClient.getMsgDispatcher().notifyMsgState(am, 1);
					} else {
						break;
					}
				}
				len = timeoutlist.size();
				for (i = 0; i < len; i++) {
					msglist.remove(timeoutlist.get(i));
				}
			} else {
				msglist = new ArrayList<AppMessage>();
			}
		}
		
	}

}
