/*
 * Base class for chat message payloads; each subclass names its own type through getObjectName and
 * carries the sending user.
 */
package com.calbedor.live.chat.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

public abstract class MessageContent implements Serializable {

    public MessageUser user;
    
    public abstract String getObjectName();
    /**
     * Gson serializes the runtime subclass, not just this base class; returns "" if
     * JsonSyntaxException is thrown.
     */
    public final String getMessageContent() {
    	Gson gson=new Gson();
		String msg = "";
		try {
			msg = gson.toJson(this);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return msg;
    }
    public MessageUser getUser() {
    	return user;
    }
    public void setUser(MessageUser user) {
    	this.user =user;
    }
}
