// Stand-in for the yzx IM SDK (com.yzxIM.data.db.ConversationInfo), which no registry serves,
// written from this app's callers: the conversation with one other side (targetId), its messages
// (oldest first) and how many of them are unread.
package com.yzxIM.data.db;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
	private final String targetId;
	private final String conversationTitle;
	private final List<ChatMessage> messages = new ArrayList<ChatMessage>();
	private int msgUnRead;

	public ConversationInfo(String targetId, String conversationTitle) {
		this.targetId = targetId;
		this.conversationTitle = conversationTitle;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getConversationTitle() {
		return conversationTitle;
	}

	public List<ChatMessage> getMessages() {
		return messages;
	}

	public int getMsgUnRead() {
		return msgUnRead;
	}

	public void setMsgUnRead(int msgUnRead) {
		this.msgUnRead = msgUnRead;
	}
}
