// Stand-in for the yzx IM SDK (com.yzxIM.IMManager), which no registry serves, written from this
// app's callers. Conversations and messages are held in memory. A message from the other side
// comes in through deliver(); it is stored, counted as unread and handed on the main thread to the
// listeners. Like a single-listener SDK it keeps one listener of each kind: the last one set.
package com.yzxIM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yzxIM.data.db.ChatMessage;
import com.yzxIM.data.db.ConversationInfo;
import com.yzxIM.listener.IConversationListener;
import com.yzxIM.listener.MessageListener;

public class IMManager {
	private static final IMManager instance = new IMManager();
	// The latest conversation first.
	private final List<ConversationInfo> conversations = new ArrayList<ConversationInfo>();
	private MessageListener sendMsgListener;
	private IConversationListener conversationListener;

	public static IMManager getInstance(Context context) {
		return instance;
	}

	/**
	 * The one way in for the other side (the backend stand-in or a test, from any thread): a text
	 * message from targetId, whose conversation is titled name. Handled on the main thread.
	 */
	public static void deliver(final String targetId, final String name, final String content) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				instance.receive(targetId, name, content);
			}
		});
	}

	/** For tests: forgets every conversation and listener. */
	public static void reset() {
		instance.conversations.clear();
		instance.sendMsgListener = null;
		instance.conversationListener = null;
	}

	public void setSendMsgListener(MessageListener listener) {
		sendMsgListener = listener;
	}

	public void setConversationListener(IConversationListener listener) {
		conversationListener = listener;
	}

	public int getUnreadCountAll() {
		int count = 0;
		for (ConversationInfo c : conversations) {
			count += c.getMsgUnRead();
		}
		return count;
	}

	/** The conversations, the latest first. */
	public List<ConversationInfo> getConversationList() {
		return new ArrayList<ConversationInfo>(conversations);
	}

	/** Sends a text reply in the conversation; the send listener gets it back through onSendMsgRespone. */
	public void sendMessage(ConversationInfo conversation, String content) {
		ChatMessage message = new ChatMessage(conversation.getTargetId(), content, true);
		add(conversation, message);
		if (sendMsgListener != null) {
			sendMsgListener.onSendMsgRespone(message);
		}
	}

	private void receive(String targetId, String name, String content) {
		ConversationInfo conversation = null;
		for (ConversationInfo c : conversations) {
			if (c.getTargetId().equals(targetId)) {
				conversation = c;
			}
		}
		boolean created = conversation == null;
		if (created) {
			conversation = new ConversationInfo(targetId, name);
		}
		ChatMessage message = new ChatMessage(targetId, content, false);
		add(conversation, message);
		conversation.setMsgUnRead(conversation.getMsgUnRead() + 1);
		if (sendMsgListener != null) {
			sendMsgListener.onReceiveMessage(Collections.singletonList(message));
		}
		if (conversationListener != null) {
			if (created) {
				conversationListener.onCreateConversation(conversation);
			} else {
				conversationListener.onUpdateConversation(conversation);
			}
		}
	}

	private void add(ConversationInfo conversation, ChatMessage message) {
		conversation.getMessages().add(message);
		conversations.remove(conversation);
		conversations.add(0, conversation);
	}
}
