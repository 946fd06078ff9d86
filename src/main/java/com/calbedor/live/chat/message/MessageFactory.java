/*
 * Turns chat payloads into typed message objects and builds outgoing system messages. Classes are
 * registered in a shared map under the name their getObjectName returns. handleMessageModel looks
 * up a MessageModel's object name there and parses its JSON content into that class with Gson.
 */
package com.calbedor.live.chat.message;

import android.text.TextUtils;

import com.calbedor.live.chat.model.MessageModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class MessageFactory {

	/**
	 * Fill this through registerMessageType before handleMessageModel runs, or payloads fall back
	 * to UnknownMessage.
	 */
	public static Map<String, Class<? extends MessageContent>> mChatMessageClassMap = new HashMap<String, Class<? extends MessageContent>>();


	public static void registerMessageType(
			Class<? extends MessageContent> chatMessageClass)
			throws IllegalAccessException, InstantiationException {
		if (chatMessageClass == null) {
			throw new IllegalArgumentException("ChatMessageClass 为空！");
		} else {
			// Creates one instance only to read its name; this needs an accessible no-argument
			// constructor, and any exception propagates to the caller.
			MessageContent message = chatMessageClass.newInstance();
			String objectName = message.getObjectName();
			if (TextUtils.isEmpty(objectName))
				throw new IllegalArgumentException(
						chatMessageClass.getName()
								+ " method getObjectName() 不能返回空或空字符串！");
			else if (!mChatMessageClassMap.containsKey(objectName)) {
				mChatMessageClassMap.put(objectName, chatMessageClass);
			}
		}
	}

	public static MessageContent handleMessageModel(MessageModel model) {
		MessageContent messageContent = null;
		// A null model, an empty name or empty content all return null without parsing.
		if (model != null) {
			String objectName = model.getObjectName();
			String content = model.getContent();
			if (!TextUtils.isEmpty(objectName) && !TextUtils.isEmpty(content)) {
				if (mChatMessageClassMap.containsKey(objectName)) {
					Class<? extends MessageContent> chatMessage = mChatMessageClassMap
							.get(objectName);
					Gson gson = new Gson();
					try {
						messageContent = gson.fromJson(content,
								chatMessage);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

				} else {
					// Names that are not registered are still parsed, as UnknownMessage, which
					// keeps only the user field.
					Gson gson = new Gson();
					try {
						messageContent = gson.fromJson(content,
								UnknownMessage.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}

				}
			}
		}
		return messageContent;
	}

	public static String createMessageExtra(boolean isAdmin, String status, String identifier, boolean orientation) {
		MessageExtra extra = new MessageExtra();
		// Example: isAdmin false, identifier "-1", orientation true gives flag "-1", identifier
		// "android" and orientation 1; the identifier argument lands in flag.
		extra.setFlag(isAdmin ? "管理员" : identifier);
		extra.setStatus(status);
		extra.setIdentifier("android");
		extra.setOrientation(orientation ? 1 : 2);
		String msg = "";
		Gson gson=new Gson();
		try {
			msg = gson.toJson(extra);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public static MessageUser createSystemMessageUser() {
		MessageUser user = new MessageUser();
		user.setId("-1");
		user.setName("示例平台");
		user.setPortrait("");
		return user;
	}

	public static MessageUser createMessageUser(int uid, String username, String portrait, boolean isAdmin) {
		MessageUser user = new MessageUser();
		user.setId(String.valueOf(uid));
		user.setName(isAdmin ? "管理员" : username);
		user.setPortrait(portrait);
		return user;
	}

	public static TextMessage createSystemMessage(boolean isAdmin, String content, String status, boolean orientation) {
		TextMessage message = new TextMessage();
		message.setContent(content);
		message.setUser(createSystemMessageUser());
		message.setExtra(createMessageExtra(isAdmin, status, message.getUser().getId(), orientation));
		return message;
	}
}
